/*
 * Collects HTTP response headers that native code pushes one call at a time, grouping repeated
 * header names into one list per key. Once the last header arrives, it passes itself to the
 * listener. The map is cleared right after the listener returns, so getHttpResponseHeaders only
 * shows a batch's headers during the onContentResponse callback.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.media.VGDrmContentResponse;
import com.solvolia.vgdrm.api.media.VGDrmOnContentResponseListener;

import java.util.ArrayList;
import java.util.HashMap;

class VGDrmContentReponseImpl implements VGDrmContentResponse {
    private static final String CLASS_NAME = "VGDrmContentReponseImpl";

    private HashMap<String, ArrayList<String>> allHttpHeaders = null;
    VGDrmOnContentResponseListener listener;

    public VGDrmContentReponseImpl(VGDrmOnContentResponseListener listener) {
        this.listener = listener;
    }

    // called from native code
    public void onResponse(int index, int total, String key, String value) {

        // Without a listener, nothing is collected or delivered.
        if (listener == null) {
            return;
        }

        // A header with a null or empty name, or a null value, is not stored, but its call still
        // counts toward completion below.
        if ((key != null && !key.isEmpty()) && value != null) {
            if (allHttpHeaders == null) {
                allHttpHeaders = new HashMap<String, ArrayList<String>>();
            }

            if (allHttpHeaders != null) {
                // Example: (Set-Cookie, a) followed by (Set-Cookie, b) gives Set-Cookie -> [a, b].
                if (allHttpHeaders.containsKey(key)) {
                    allHttpHeaders.get(key).add(value);
                } else {
                    ArrayList<String> valueList = new ArrayList<String>();
                    valueList.add(value);
                    allHttpHeaders.put(key, valueList);
                }
            }
        }

        // headers are collected one at a time;
        // the listener is notified once index == total

        if (index == total) {
            // If no storable header has ever arrived, the map is null and the listener is skipped.
            // Once created, the map stays non-null after clearing, so a later batch with no
            // storable headers still notifies the listener with an empty map.
            if (listener != null && (allHttpHeaders != null)) {
                listener.onContentResponse(this);
            }
            //clear the hash map
            if (allHttpHeaders != null){
                // getHttpResponseHeaders returns this same map, so a listener must copy any
                // headers it needs before returning.
                allHttpHeaders.clear();
            }
        }
    }

    @Override
    public HashMap<String, ArrayList<String>> getHttpResponseHeaders() {
        return allHttpHeaders;
    }

}
