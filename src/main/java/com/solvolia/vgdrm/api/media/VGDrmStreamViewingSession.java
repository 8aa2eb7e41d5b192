/*
 * Adds what a URL-based stream needs to a viewing session: the URL and the form it is given in, a
 * secure session, a listener for the content server's responses, and the status of the last
 * network access. The nested enum tells live streams (code 0) from VOD (code 1) through getValue.
 */
package com.solvolia.vgdrm.api.media;

import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;

/**
 * A viewing session for a stream given by its URL.
 */
public interface VGDrmStreamViewingSession extends VGDrmViewingSession {

    enum VGDrmStreamViewingSessionType {
        VGDRM_VIEWING_SESSION_TYPE_LIVE_STREAM(0),
        VGDRM_VIEWING_SESSION_TYPE_VOD(1);

        private final int value;

        VGDrmStreamViewingSessionType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    void setURLType(VGDrmURLType urlType);

    void setURL(String url);

    void setSecureSession(VGDrmSecureSession secureSession);

    /**
     * @return Two status values of the session's last network access.
     */
    int[] getLastNetworkStatus();

    void setOnContentResponseListener(VGDrmOnContentResponseListener contentResponseListener);
}
