/*
 * Reads one swimlane object from the TLC configuration. Its params object, if present, becomes a
 * name-to-string map that getParam reads.
 */
package com.cisco.veop.sf_sdk.tlc.models;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A swimlane of a TLC screen: its id and title, and the UI function (with its params) that fills
 * it, if any.
 */
public class SwimlaneItem {
    private final String id;
    private final String title;
    private final String functionName;
    private final Map<String, String> params = new HashMap<String, String>();

    public SwimlaneItem(JSONObject json) {
        id = json.optString("id", null);
        title = json.optString("title", null);
        functionName = json.optString("functionName", null);
        JSONObject p = json.optJSONObject("params");
        if (p != null) {
            // Each value is stored through optString, so a non-string value is kept in its string
            // form. Absent params leave the map empty, and getParam then returns null.
            for (Iterator<String> it = p.keys(); it.hasNext(); ) {
                String name = it.next();
                params.put(name, p.optString(name));
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getParam(String name) {
        return params.get(name);
    }
}
