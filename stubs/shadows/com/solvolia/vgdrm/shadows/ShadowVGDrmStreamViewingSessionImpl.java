package com.solvolia.vgdrm.shadows;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.solvolia.vgdrm.api.media.VGDrmContentResponse;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers VGDrmStreamViewingSessionImpl's native methods with FakeVgDrmAgent.
 */
@Implements(className = "com.solvolia.vgdrm.impl.media.VGDrmStreamViewingSessionImpl", isInAndroidSdk = false)
public class ShadowVGDrmStreamViewingSessionImpl extends ShadowVGDrmViewingSessionImpl {

    @Implementation
    protected int natSetUrlType(long viewingSessionHandle, int urlType) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "urlType", urlType);
    }

    @Implementation
    protected int natSetUrl(long viewingSessionHandle, String url) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "url", url);
    }

    @Implementation
    protected int natSetSecureSession(long viewingSessionHandle, long secureSessionHandle) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "secureSession", secureSessionHandle);
    }

    /**
     * The agent fetches nothing over the network for clear content, so the status stays zero.
     */
    @Implementation
    protected void natGetLastNetworkStatus(long viewingSessionHandle, int[] networkStatus) {
    }

    @Implementation
    protected void natSetContentResponseListener(long viewingSessionHandle, VGDrmContentResponse justForJni) {
        FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "contentResponseListener", justForJni);
    }
}
