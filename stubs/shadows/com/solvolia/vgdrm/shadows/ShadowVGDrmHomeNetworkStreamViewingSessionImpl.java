package com.solvolia.vgdrm.shadows;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers VGDrmHomeNetworkStreamViewingSessionImpl's native method with FakeVgDrmAgent.
 */
@Implements(className = "com.solvolia.vgdrm.impl.media.VGDrmHomeNetworkStreamViewingSessionImpl", isInAndroidSdk = false)
public class ShadowVGDrmHomeNetworkStreamViewingSessionImpl extends ShadowVGDrmStreamViewingSessionImpl {

    @Implementation
    protected int natSetStartPos(long viewingSessionHandle, int startPos) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "startPos", startPos);
    }
}
