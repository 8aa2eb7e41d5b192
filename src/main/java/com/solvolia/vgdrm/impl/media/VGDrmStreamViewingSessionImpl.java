/*
 * Shared configuration for streamed viewing sessions. While the session is CREATED, it pushes URL
 * type, URL, a secure-session handle and a content-response listener to the native session. The
 * last network status can be read in any state. Subclasses create the native session in their
 * constructors, and this class only configures it.
 */
package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.media.VGDrmContentResponse;
import com.solvolia.vgdrm.api.media.VGDrmOnContentResponseListener;
import com.solvolia.vgdrm.api.media.VGDrmStreamViewingSession;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.impl.security.VGDrmSecureSessionImpl;

public abstract class VGDrmStreamViewingSessionImpl extends VGDrmViewingSessionImpl implements 
        VGDrmStreamViewingSession {

    private static final String CLASS_NAME = "VGDrmStreamViewingSessionImpl";
    
    @Override
    public void setURLType(VGDrmURLType urlType) {
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setURLType called in bad state");
        }
        
        // A null urlType throws NullPointerException.
        this.natSetUrlType(this.viewingSessionHandle, urlType.getValue());
    }
    
    @Override
    public void setURL(String url) {
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setURL called in bad state");
        }

        // Null is sent as an empty string rather than skipped.
        if (url == null) {
            url = "";
        }

        natSetUrl(viewingSessionHandle, url);
    }

    @Override
    public void setSecureSession(VGDrmSecureSession secureSession) {
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setSecureSession called in bad state");
        }

        if (secureSession == null) {
            // A null secure session makes no native call.
            return;
        }

        // The argument must be a VGDrmSecureSessionImpl, or the cast throws. Only its native
        // handle is passed on.
        VGDrmSecureSessionImpl secureSessionImpl = (VGDrmSecureSessionImpl) secureSession;
        natSetSecureSession(viewingSessionHandle, secureSessionImpl.getHandle());
    }
    
    @Override
    public int[] getLastNetworkStatus() {
        // Native code fills the two slots. A new length-2 array is returned on each call, and Java
        // initializes it to zeros. There is no state check, so this also runs with a zero handle
        // after stop.
        int[] networkStatus = new int[2];
        natGetLastNetworkStatus(viewingSessionHandle, networkStatus);
        return networkStatus;
    }

    @Override
    public void setOnContentResponseListener(VGDrmOnContentResponseListener contentResponseListener) {
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setOnContentResponseListener called in bad state");
        }

        if (contentResponseListener == null) {
            return;
        }
        
        if (state != VIEWING_SESSION_STATE_CREATED) {
            throwIllegalStateException("setOnContentResponseListener called in bad state");
        }
        
        // A new wrapper is created on each call and handed to native code, which calls its
        // onResponse once per header, so each registration collects into its own header map.
        VGDrmContentResponse justForJni = new VGDrmContentReponseImpl(contentResponseListener);
        natSetContentResponseListener(viewingSessionHandle, justForJni);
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
    private native int natSetUrlType(long viewingSessionHandle, int urlType);
    private native int natSetUrl(long viewingSessionHandle, String url);
    private native int natSetSecureSession(long viewingSessionHandle, long secureSessionHandle);
    private native void natGetLastNetworkStatus(long viewingSessionHandle, int[] networkStatus);
    private native void natSetContentResponseListener(long viewingSessionHandle, VGDrmContentResponse justForJni);
}
