/*
 * Adds one int setting to the stream viewing session: the start position.
 */
package com.solvolia.vgdrm.api.media;

/**
 * A viewing session for a stream from the home network.
 */
public interface VGDrmHomeNetworkStreamViewingSession extends VGDrmStreamViewingSession {

    void setStartPos(int startPos);
}
