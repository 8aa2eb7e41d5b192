/*
 * Parses one screen entry of the TLC configuration into a params map and three lists, built from
 * SwimlaneItem, MenuHeader and StorylineLabel objects. TlcHelper.addScreenParams reads the params
 * back through getParamNames and getParam to copy them onto a screen's menu item.
 */
package com.cisco.veop.sf_sdk.tlc.models;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The TLC data of one locally served screen (from the TLC configuration): its params, swimlanes,
 * menu headers and storyline labels. A list the configuration leaves out is null.
 */
public class TlcScreen {
    /**
     * Filled only in the constructor. It is a HashMap, so names come back in no fixed order.
     */
    private final Map<String, String> params = new HashMap<String, String>();
    /**
     * Stays null when the key is absent. An empty array gives an empty list, so callers can tell
     * the two cases apart.
     */
    private List<SwimlaneItem> swimlanes;
    private List<MenuHeader> menuHeaders;
    private List<StorylineLabel> storylineLabels;

    public TlcScreen(JSONObject json) {
        JSONObject p = json.optJSONObject("params");
        if (p != null) {
            for (Iterator<String> it = p.keys(); it.hasNext(); ) {
                String name = it.next();
                params.put(name, p.optString(name));
            }
        }
        // The local a is reused for all three arrays. Each list is created only when its key holds
        // an array, and items are added in array order.
        JSONArray a = json.optJSONArray("swimlanes");
        if (a != null) {
            swimlanes = new ArrayList<SwimlaneItem>();
            for (int i = 0; i < a.length(); i++) {
                swimlanes.add(new SwimlaneItem(a.optJSONObject(i)));
            }
        }
        a = json.optJSONArray("menuHeaders");
        if (a != null) {
            menuHeaders = new ArrayList<MenuHeader>();
            for (int i = 0; i < a.length(); i++) {
                menuHeaders.add(new MenuHeader(a.optJSONObject(i)));
            }
        }
        a = json.optJSONArray("storylineLabels");
        if (a != null) {
            storylineLabels = new ArrayList<StorylineLabel>();
            for (int i = 0; i < a.length(); i++) {
                storylineLabels.add(new StorylineLabel(a.optJSONObject(i)));
            }
        }
    }

    public List<SwimlaneItem> getSwimlanes() {
        return swimlanes;
    }

    public List<MenuHeader> getMenuHeaders() {
        return menuHeaders;
    }

    public List<StorylineLabel> getStorylineLabels() {
        return storylineLabels;
    }

    public String getParam(String name) {
        return params.get(name);
    }

    /**
     * The names of all params, for copying them onto a screen.
     */
    public Iterable<String> getParamNames() {
        // Returns the map's live key set, not a copy.
        return params.keySet();
    }
}
