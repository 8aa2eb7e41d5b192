/*
 * Runs a content-info query as a viewing session. The constructor creates a native session with
 * stream type 3 and the OTT HLS source type. setContentInfoRequest copies the request's URL, URL
 * type, asset id, CDN parameters and user data into that session while it is still CREATED. After
 * the inherited startAsync, getContentInfo reads the info from the native handle once and caches
 * it. stop releases the native user data and drops the cached info. createViewingSession checks
 * for this class, so these sessions never get the default protection type.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.media.VGDrmContentInfo;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoRequest;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoSession;
import com.solvolia.vgdrm.api.media.VGDrmViewingSession;

public class VGDrmContentInfoSessionImpl extends VGDrmViewingSessionImpl implements
        VGDrmContentInfoSession {
    private static final String CLASS_NAME = "VGDrmContentInfoSessionImpl";
    private int STREAM_TYPE_QUERY = 3;
    private VGDrmContentInfo contentInfo = null;

    public VGDrmContentInfoSessionImpl() {
        // If native creation returns a zero handle, the base class leaves the state ERROR, and
        // setContentInfoRequest then always throws.
        this.createViewingSession(STREAM_TYPE_QUERY, VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS.getValue());
    }

    @Override
    public void setContentInfoRequest(VGDrmContentInfoRequest request) {
        // The request can only be applied while the session is CREATED, that is, after a
        // successful native create and before startAsync.
        if (this.state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("startAsync called in bad state");
        }

        // The request must be a VGDrmContentInfoRequestImpl, or the cast throws
        // ClassCastException. A null request throws NullPointerException on the next line.
        VGDrmContentInfoRequestImpl crequest = (VGDrmContentInfoRequestImpl) request;

        String requestUrl = crequest.requestUrl;
        // A null or empty URL makes no native call. The asset id and both CDN parameters below
        // follow the same rule.
        if (requestUrl != null && requestUrl.length() > 0) {
            natSetUrl(viewingSessionHandle, requestUrl);
        }

        VGDrmURLType urlType = crequest.requestUrlType;
        // Unlike the string fields, the URL type is always sent, so a null requestUrlType throws
        // NullPointerException.
        natSetUrlType(viewingSessionHandle, urlType.getValue());

        String assetId = crequest.requestAssetId;
        if (assetId != null && assetId.length() > 0){
            natSetContentId(viewingSessionHandle, assetId);
        }

        String cdnParameter = crequest.requestCDNParameter;
        if (cdnParameter != null && cdnParameter.length() > 0) {
            natSetCDNParameter(viewingSessionHandle, cdnParameter);
        }

        String cdnManagerParameter = crequest.requestCDNManagerParameter;
        if (cdnManagerParameter != null && cdnManagerParameter.length() > 0) {
            natSetCDNManagerParameter(viewingSessionHandle, cdnManagerParameter);
        }

        Object data = crequest.requestUserData;
        // The object reference itself goes to native code, and stop later releases it with
        // natReleaseUserData.
        if (data != null) {
            natSetUserData(viewingSessionHandle, data);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.solvolia.vgdrm.api.media.VGDrmViewingSession#startAsync()
     */
    @Override
    public void startAsync() {
        super.startAsync();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.solvolia.vgdrm.api.media.VGDrmViewingSession#stop()
     */
    @Override
    public void stop() {
        // The base stop runs first and throws unless the session is started, so user data is
        // released only for a started session. It clears viewingSessionHandle, so the handle is
        // kept for the release.
        final long handle = viewingSessionHandle;
        super.stop();

        natReleaseUserData(handle);
        // Clearing the cache means a later getContentInfo does not hand back info built from the
        // stopped session.
        contentInfo = null;

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.solvolia.vgdrm.api.media.VGDrmContentInfoSession#getContentInfo()
     */
    @Override
    public VGDrmContentInfo getContentInfo() {

        // Built lazily on the first call and cached, so the first call fixes what every later call
        // returns until stop clears it.
        if (contentInfo == null) {
            contentInfo = new VGDrmContentInfoImpl();
            ((VGDrmContentInfoImpl) contentInfo).populateSelf(viewingSessionHandle);
        }

        return contentInfo;

    }
    /*
     * (non-Javadoc)
     * 
     * @see com.solvolia.vgdrm.api.media.VGDrmViewingSession#clone()
     */
    
    @Override
    public VGDrmViewingSession clone() {
        return null;
    }

    @Override
    public Object getUserData() {

        // The user data is read back from native code for the current handle on each call, with no
        // Java-side copy.
        Object data =  natGetUserData(viewingSessionHandle);

         if(data == null){
             return null;
         }
        return data;
    }

    @Override
    public boolean equals(VGDrmContentInfoSession contentInfoSession) {
        if (contentInfoSession == null) {
            return false;
        }

        VGDrmContentInfoSessionImpl castedSession = (VGDrmContentInfoSessionImpl) contentInfoSession;

        // Sessions are equal when they wrap the same native handle. The argument must be a
        // VGDrmContentInfoSessionImpl, or the cast throws.
        return ((castedSession.viewingSessionHandle == viewingSessionHandle) ? true : false);

    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "";
    }

    /**
     * Each native setter returns an int status, which no caller in this class reads.
     */
    private native int natSetUrl(long viewingSessionHandle, String url);

    private native int natSetUrlType(long viewingSessionHandle, int urlType);

    private native int natSetContentId(long viewingSessionHandle, String assetId);

    private native int natSetUserData(long viewingSessionHandle, Object userData);

    private native int natReleaseUserData(long viewingSessionHandle);

    private native Object natGetUserData(long viewingSessionHandle);

    private native int natSetCDNParameter(long viewingSessionHandle, String cdnParameter);

    private native int natSetCDNManagerParameter(long viewingSessionHandle,
            String cdnManagerParameter);

}
