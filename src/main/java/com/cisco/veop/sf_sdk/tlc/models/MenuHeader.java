/*
 * Reads one header object from the TLC configuration into immutable fields. When the object holds
 * a nested action object, that object is copied into a DmAction.
 */
package com.cisco.veop.sf_sdk.tlc.models;

import com.cisco.veop.sf_sdk.dm.DmAction;

import org.json.JSONObject;

/**
 * A header of a TLC screen's menu: id, title, type ("text" when absent) and the action it
 * triggers, whose url may hold {name} tokens filled from the request.
 */
public class MenuHeader {
    private final String id;
    private final String title;
    private final String type;
    private final DmAction action;

    /**
     * Every field is read with a null fallback, so an absent key gives null rather than an empty
     * string. An action that is absent or not an object leaves action null.
     */
    public MenuHeader(JSONObject json) {
        id = json.optString("id", null);
        title = json.optString("title", null);
        type = json.optString("type", null);
        JSONObject a = json.optJSONObject("action");
        if (a != null) {
            action = new DmAction();
            action.setTrigger(a.optString("trigger", null));
            action.setTarget(a.optString("target", null));
            // The url is stored as given; its {name} tokens are left for the caller to fill.
            action.setUrl(a.optString("url", null));
            action.setType(a.optString("type", null));
            action.setUiFunctionName(a.optString("uiFunctionName", null));
        } else {
            action = null;
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public DmAction getAction() {
        return action;
    }
}
