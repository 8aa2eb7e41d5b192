package com.solvolia.vgdrm.shadows;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers VGDrmContentInfoSessionImpl's native methods with FakeVgDrmAgent.
 */
@Implements(className = "com.solvolia.vgdrm.impl.media.VGDrmContentInfoSessionImpl", isInAndroidSdk = false)
public class ShadowVGDrmContentInfoSessionImpl extends ShadowVGDrmViewingSessionImpl {

    @Implementation
    protected int natSetUrl(long viewingSessionHandle, String url) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "url", url);
    }

    @Implementation
    protected int natSetUrlType(long viewingSessionHandle, int urlType) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "urlType", urlType);
    }

    @Implementation
    protected int natSetContentId(long viewingSessionHandle, String assetId) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "contentId", assetId);
    }

    @Implementation
    protected int natSetUserData(long viewingSessionHandle, Object userData) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "userData", userData);
    }

    @Implementation
    protected int natReleaseUserData(long viewingSessionHandle) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "userData", null);
    }

    @Implementation
    protected Object natGetUserData(long viewingSessionHandle) {
        return FakeVgDrmAgent.get().getSessionValue(viewingSessionHandle, "userData");
    }

    @Implementation
    protected int natSetCDNParameter(long viewingSessionHandle, String cdnParameter) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "cdn", cdnParameter);
    }

    @Implementation
    protected int natSetCDNManagerParameter(long viewingSessionHandle, String cdnManagerParameter) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "cdnManager", cdnManagerParameter);
    }
}
