/*
 * Viewing session for home-network DLNA sources. The public constructor creates the native session
 * with the given stream-viewing-session type, and setStartPos passes a start position to it before
 * start. clone wraps the existing native handle instead of creating a new session.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.media.VGDrmHomeNetworkStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;

public final class VGDrmHomeNetworkStreamViewingSessionImpl extends VGDrmStreamViewingSessionImpl
        implements VGDrmHomeNetworkStreamViewingSession {

    private static final String CLASS_NAME = "VGDrmHomeNetworkStreamViewingSessionImpl";

    public VGDrmHomeNetworkStreamViewingSessionImpl(VGDrmStreamViewingSession.VGDrmStreamViewingSessionType streamViewingSessionType) {
        super();
        // Creates the native viewing session
        this.createViewingSession(streamViewingSessionType.getValue(), VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA.getValue());
    }

    @Override
    public void setStartPos(int startPos) {
        // A start position can be set only in the CREATED state, before startAsync.
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setURL called in bad state");
        }

        this.natSetStartPos(this.viewingSessionHandle, startPos);
    }

    /*
     * (non-Javadoc)
     * @see com.solvolia.vgdrm.api.media.VGDrmViewingSession#clone()
     */
    @Override
    public VGDrmHomeNetworkStreamViewingSessionImpl clone() {
        // The clone shares the native handle, but its state stays NOT_CREATED and it is never
        // added to the session manager. Its setters, startAsync, stop and getLocalURL therefore
        // throw.
        return new VGDrmHomeNetworkStreamViewingSessionImpl(this.viewingSessionHandle);
    }

    /*
     * Private constructor, used by clone method
     */
    private VGDrmHomeNetworkStreamViewingSessionImpl(long viewingSessionHandle) {
        super();
        this.viewingSessionHandle = viewingSessionHandle;
    }

    /*
     * Native methods
     */
    private native int natSetStartPos(long viewingSessionHandle, int startPos);
}
