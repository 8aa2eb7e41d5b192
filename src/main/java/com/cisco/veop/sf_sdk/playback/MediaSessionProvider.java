/*
 * Turns a streaming session into a playable URL in three steps that share one parameter map:
 * fillSessionParams writes the provider id, URL and DRM type under fixed keys, createRequest wraps
 * the map with the provider id, and startSession reads the same keys back and answers through the
 * callback. The receiver hooks and stopSession do nothing here, and getProviderId is the single
 * source of the id, so overriding it changes both the map entry and the request.
 */
package com.cisco.veop.sf_sdk.playback;

import android.text.TextUtils;

import com.cisco.veop.sf_sdk.dm.DmStreamingSessionObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns a streaming session from the app server into the URL a player opens. This base provider
 * plays clear streams as they are and refuses a stream that names a DRM; a DRM provider extends it.
 */
public class MediaSessionProvider {

    private static final String PROVIDER_ID = "MediaSessionProvider";
    private static final String URL_KEY = "MEDIA_PARAM_URL";
    private static final String PROVIDER_ID_KEY = "MEDIA_PARAM_SESSION_PROVIDER_ID";
    /**
     * startSession reads back exactly these keys, so a subclass that fills the map itself must use
     * them.
     */
    private static final String DRM_KEY = "MEDIA_PARAM_DRM_TYPE";

    /**
     * The request to start one session, with the parameters fillSessionParams gave.
     */
    public static class SessionRequest {
        private final String mProviderId;
        /**
         * The map passed in is kept, not copied, so later changes by the caller show through
         * getParams.
         */
        private final Map<String, Object> mParams;

        public SessionRequest(String providerId, Map<String, Object> params) {
            mProviderId = providerId;
            mParams = params;
        }

        public String getProviderId() {
            return mProviderId;
        }

        public Map<String, Object> getParams() {
            return mParams;
        }
    }

    public interface PlaybackCallback {
        void onSuccess(SessionRequest request, String url);

        void onError(SessionRequest request, Exception exception);

        /**
         * Information the stream carries while it plays (parental rating, PMT change).
         */
        void onAppInfo(SessionRequest request, Map<String, Object> appInfo);
    }

    public void registerReceivers() {
    }

    public void unregisterReceivers() {
    }

    public void fillSessionParams(DmStreamingSessionObject streamingSession, Map<String, Object> params) throws Exception {
        params.put(PROVIDER_ID_KEY, getProviderId());
        params.put(URL_KEY, streamingSession.getSessionPlaybackUrl());
        params.put(DRM_KEY, streamingSession.getSessionDrmType());
    }

    public SessionRequest createRequest(Map<String, Object> params) {
        return new SessionRequest(getProviderId(), params);
    }

    /**
     * Calls exactly one callback method before returning, on the calling thread: a missing URL
     * fails first, then a DRM type other than empty or "none" in any case fails, and only a clear
     * stream succeeds with its URL.
     */
    public void startSession(SessionRequest request, PlaybackCallback callback) {
        String url = (String) request.getParams().get(URL_KEY);
        String drmType = (String) request.getParams().get(DRM_KEY);
        if (TextUtils.isEmpty(url)) {
            callback.onError(request, new Exception("No stream URL"));
        } else if (!TextUtils.isEmpty(drmType) && !"none".equalsIgnoreCase(drmType)) {
            callback.onError(request, new Exception("Protected stream (" + drmType + ") needs a DRM provider"));
        } else {
            callback.onSuccess(request, url);
        }
    }

    public void stopSession(SessionRequest request) {
    }

    /**
     * Splits a DRM blob "key=value&key=value" into its pairs.
     */
    public Map<String, String> parseDrmBlob(String drmBlob) {
        Map<String, String> values = new HashMap<String, String>();
        if (TextUtils.isEmpty(drmBlob)) {
            return values;
        }
        // Pairs without "=", or with an empty key, are skipped, a value keeps any later "=", and a
        // repeated key keeps its last value: "a=1&b=&=x&c&k=p=q" gives a=1, b empty and k=p=q.
        for (String pair : drmBlob.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                values.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        return values;
    }

    public String getProviderId() {
        return PROVIDER_ID;
    }
}
