/*
 * Viewing session for OTT HLS streams. The public constructor creates a native session, and the
 * setters pass content id, offer packet, token, CDN parameters and vendor authorization data to it
 * while the session is CREATED. Each string setter turns null into an empty string, so the native
 * call is made even for a null argument. setSourceId and setToken are aliases for setContentId and
 * setDrmToken.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.media.VGDrmOTTStreamViewingSession;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;

public final class VGDrmOTTStreamViewingSessionImpl extends VGDrmStreamViewingSessionImpl implements
        VGDrmOTTStreamViewingSession {

    private static final String CLASS_NAME = "VGDrmOTTStreamViewingSessionImpl";

    public VGDrmOTTStreamViewingSessionImpl(VGDrmStreamViewingSession.VGDrmStreamViewingSessionType streamViewingSessionType) {
        super();
        // Creates the native viewing session
        this.createViewingSession(streamViewingSessionType.getValue(), VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
    }

    /**
     * Wraps an existing handle without creating or registering a session, so the state stays
     * NOT_CREATED.
     */
    VGDrmOTTStreamViewingSessionImpl(long vgDrmViewingSession) {
        viewingSessionHandle = vgDrmViewingSession;
    }

    @Override
    public void setContentId(String contentId) {
        // Every setter in this class requires CREATED, that is, a successful create with no
        // startAsync yet.
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setContentId called in bad state");
        }

        if (contentId == null) {
            // Null becomes an empty string, so native code always receives a non-null string. The
            // setters below follow the same rule.
            contentId = "";
        }

        natSetContentId(viewingSessionHandle, contentId);
    }

    @Override
    public void setDrmOfferPacket(String offerPacket) {
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setDrmOfferPacket called in bad state");
        }

        if (offerPacket == null) {
            offerPacket = "";
        }

        natSetOfferPacket(viewingSessionHandle, offerPacket);
    }

    
    @Override
    public void setDrmToken(String token) {
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setDrmToken called in bad state");
        }

        if (token == null) {
            token = "";
        }

        natSetToken(viewingSessionHandle, token);
    }

    @Override
    public void setCDNParameter(String cdnParameter) {
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setCDNParameter called in bad state");
        }

        if (cdnParameter == null) {
            cdnParameter = "";
        }
        
        natSetCDNParameter(viewingSessionHandle, cdnParameter);
    }

    /*
     * (non-Javadoc)
     * @see com.solvolia.vgdrm.api.media.VGDrmViewingSession#clone()
     */
    @Override
    public VGDrmOTTStreamViewingSessionImpl clone() {
        // The clone shares this session's native handle. Because it is NOT_CREATED, all its
        // setters, startAsync and stop throw.
        return new VGDrmOTTStreamViewingSessionImpl(this.viewingSessionHandle);
    }

    @Override
    public void setCDNManagerParameter(String cdnManagerParameter) {
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setCDNManagerParameter called in bad state");
        }

        if (cdnManagerParameter == null) {
            cdnManagerParameter = "";
        }
        
        natSetCDNManagerParameter(viewingSessionHandle, cdnManagerParameter);
    }    

    @Override
    public void setSourceId(String sourceId) {
    	// Source id and content id go through the same native call, so the native session keeps
    	// whichever of the two was called last.
    	setContentId(sourceId);
    }
    
    @Override
    public void setVendorAuthorizationData(String vendorAuthorizationData) {
    	if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setVendorAuthorizationData called in bad state");
        }

        if (vendorAuthorizationData == null) {
        	vendorAuthorizationData = "";
        }
        
        natSetVendorAuthorizationData(viewingSessionHandle, vendorAuthorizationData);
    }
    
    @Override
    public void setToken(String token) {
    	// Behaves exactly like setDrmToken, including its state check and null handling.
    	setDrmToken(token);
    }
    
    /* 
     * Native methods
     */
    private native int natSetContentId(long viewingSessionHandle, String contentId);
    private native int natSetOfferPacket(long viewingSessionHandle, String offerPacket);
    private native int natSetToken(long viewingSessionHandle, String token);
    private native int natSetCDNParameter(long viewingSessionHandle, String cdnParameter);
    private native int natSetCDNManagerParameter(long viewingSessionHandle, String cdnManagerParameter);
	private native int natSetVendorAuthorizationData(long viewingSessionHandle, String vendorAuthorizationData);
}
