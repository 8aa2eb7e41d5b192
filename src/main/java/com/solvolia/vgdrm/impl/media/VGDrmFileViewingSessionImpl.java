package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.media.VGDrmFileViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;
import com.solvolia.vgdrm.impl.generic.VGDrmAssetImpl;

/**
 * Viewing session for locally stored assets, created with stream type 2 and the local source type.
 */
public final class VGDrmFileViewingSessionImpl extends VGDrmViewingSessionImpl implements
        VGDrmFileViewingSession {

    private static final String CLASS_NAME = "VGDrmFileViewingSessionImpl";
    private VGDrmAsset asset;

    public VGDrmFileViewingSessionImpl() {
        super();
        // Creates the native viewing session
        this.createViewingSession(2, VGDrmSourceType.VGDRM_SOURCE_TYPE_LOCAL.getValue());
    }
    
    @Override
    public void setAsset(VGDrmAsset asset) {
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setAsset called in bad state");
        }

        // A null asset leaves both the native record id and the saved asset unchanged.
        if (asset == null) {
            return;
        }

        // Set MediaId
        VGDrmAssetImpl assetImpl = (VGDrmAssetImpl) asset;
        natSetRecordId(viewingSessionHandle, assetImpl.getRecordId());

        // Save local reference for clone
        this.asset = asset;
    }

    @Override
    public VGDrmViewingSession clone() {
        // The clone shares the native handle, so stopping either one also stops the other's native
        // session.
        VGDrmFileViewingSessionImpl clone = new VGDrmFileViewingSessionImpl(this.viewingSessionHandle);
        // The shared native session already holds the record id, so only the asset reference is
        // copied; setAsset would throw in the clone's NOT_CREATED state.
        clone.asset = this.asset;
        return clone;
    }
    
    /*
     * (non-Javadoc)
     * @see com.solvolia.vgdrm.api.media.VGDrmFileViewingSession#equals(com.solvolia.vgdrm.api.media.VGDrmFileViewingSession)
     */
    public boolean equals(VGDrmFileViewingSession fileViewingSession) {
        return super.equals(fileViewingSession);
    }

    /*
     * Private constructor, used by clone method
     */
    private VGDrmFileViewingSessionImpl(long vgDrmViewingSession) {
        // State is left NOT_CREATED and the session is not registered with the manager.
        viewingSessionHandle = vgDrmViewingSession;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "";
    }
    
    /* 
     * Native methods
     */
    private native int natSetRecordId(long viewingSessionHandle, long assetId);    
}
