/*
 * Serves two uses. As a download quality option, toString writes titleKey, descKey, the default
 * flag and the sources as one JSON object, and fromString rebuilds an equal option from that text
 * with sources in the same order. getKey looks the title up through ClientUiMapping each time it
 * is called. The colour takes no part in the text form, so it comes back from fromString as 0.
 */
package com.cisco.veop.sf_ui.ui_configuration;

import com.cisco.veop.client.ClientUiMapping;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A configured style entry. As a download quality option it names its title and description
 * dictionary keys, the stream sources it allows and whether it is the default; its text form
 * (toString) is what the settings store, read back with fromString. As a colour style it holds
 * one colour.
 */
public class ColorStyle {

    /**
     * The limits of one stream kind (e.g. "vod") at one quality (e.g. "sd", "hd").
     */
    public static class StreamSource {

        /**
         * Immutable once built; every field is public and final.
         */
        public final String type;
        public final String maxResolution;
        public final long maxBitrate;
        public final float maxFrameRate;
        public final String quality;

        public StreamSource(String type, String maxResolution, long maxBitrate, float maxFrameRate, String quality) {
            this.type = type;
            this.maxResolution = maxResolution;
            this.maxBitrate = maxBitrate;
            this.maxFrameRate = maxFrameRate;
            this.quality = quality;
        }
    }

    protected String titleKey;
    protected String descKey;
    protected List<StreamSource> sources;
    protected boolean isDefault;
    /**
     * Set only by setColor, and neither written by toString nor read by fromString.
     */
    protected int color = 0;

    public ColorStyle(String titleKey, String descKey, List<StreamSource> sources, boolean isDefault) {
        this.titleKey = titleKey;
        this.descKey = descKey;
        this.sources = sources;
        this.isDefault = isDefault;
    }

    /**
     * The title the dictionary holds under the title key; empty when it has none.
     */
    public String getKey() {
        return ClientUiMapping.getLocalizedStringByResourceKey(titleKey);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public String toString() {
        try {
            JSONArray sourceArray = new JSONArray();
            for (StreamSource source : sources) {
                // The frame rate is written as a double and read back with getDouble, then
                // narrowed. A float widens to double exactly, so it comes back as the same float.
                // maxBitrate travels as a long.
                sourceArray.put(new JSONObject().put("type", source.type).put("maxResolution", source.maxResolution)
                        .put("maxBitrate", source.maxBitrate).put("maxFrameRate", (double) source.maxFrameRate)
                        .put("quality", source.quality));
            }
            return new JSONObject().put("titleKey", titleKey).put("descKey", descKey).put("default", isDefault)
                    .put("sources", sourceArray).toString();
        } catch (JSONException e) {
            // org.json throws JSONException for a NaN or infinite number, such as a NaN
            // maxFrameRate. toString cannot declare a checked exception, so it rethrows it
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads the text form that toString writes.
     */
    public static ColorStyle fromString(String text) throws JSONException {
        // Throws JSONException when the text is not a JSON object or when a key that toString
        // writes is missing or of the wrong type.
        JSONObject json = new JSONObject(text);
        JSONArray sourceArray = json.getJSONArray("sources");
        List<StreamSource> sources = new ArrayList<StreamSource>();
        for (int i = 0; i < sourceArray.length(); i++) {
            JSONObject source = sourceArray.getJSONObject(i);
            sources.add(new StreamSource(source.getString("type"), source.getString("maxResolution"), source.getLong("maxBitrate"),
                    (float) source.getDouble("maxFrameRate"), source.getString("quality")));
        }
        return new ColorStyle(json.getString("titleKey"), json.getString("descKey"), sources, json.getBoolean("default"));
    }
}
