package com.solvolia.vgdrm.shadows;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers VGDrmOTTStreamViewingSessionImpl's native methods with FakeVgDrmAgent.
 */
@Implements(className = "com.solvolia.vgdrm.impl.media.VGDrmOTTStreamViewingSessionImpl", isInAndroidSdk = false)
public class ShadowVGDrmOTTStreamViewingSessionImpl extends ShadowVGDrmStreamViewingSessionImpl {

    @Implementation
    protected int natSetContentId(long viewingSessionHandle, String contentId) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "contentId", contentId);
    }

    @Implementation
    protected int natSetOfferPacket(long viewingSessionHandle, String offerPacket) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "offer", offerPacket);
    }

    @Implementation
    protected int natSetToken(long viewingSessionHandle, String token) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "token", token);
    }

    @Implementation
    protected int natSetCDNParameter(long viewingSessionHandle, String cdnParameter) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "cdn", cdnParameter);
    }

    @Implementation
    protected int natSetCDNManagerParameter(long viewingSessionHandle, String cdnManagerParameter) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "cdnManager", cdnManagerParameter);
    }

    @Implementation
    protected int natSetVendorAuthorizationData(long viewingSessionHandle, String vendorAuthorizationData) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "vendorAuth", vendorAuthorizationData);
    }
}
