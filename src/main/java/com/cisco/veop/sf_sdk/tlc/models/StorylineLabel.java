/*
 * Copies the id and title of one label object into immutable fields; a key absent from the object
 * is held as null.
 */
package com.cisco.veop.sf_sdk.tlc.models;

import org.json.JSONObject;

/**
 * A label of the action menu's storyline (its id and shown title).
 */
public class StorylineLabel {
    private final String id;
    private final String title;

    public StorylineLabel(JSONObject json) {
        id = json.optString("id", null);
        title = json.optString("title", null);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
