package com.solvolia.vgdrm.shadows;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers VGDrmViewingSessionImpl's native methods with FakeVgDrmAgent. The shadows of its
 * subclasses extend this one, as Robolectric needs the shadows to follow the class hierarchy.
 */
@Implements(className = "com.solvolia.vgdrm.impl.media.VGDrmViewingSessionImpl", isInAndroidSdk = false)
public class ShadowVGDrmViewingSessionImpl {

    @Implementation
    protected long natCreateViewingSession(int streamType, int sourceType) {
        return FakeVgDrmAgent.get().createViewingSession(streamType, sourceType);
    }

    @Implementation
    protected int natStartAsync(long viewingSessionHandle) {
        return FakeVgDrmAgent.get().startViewingSession(viewingSessionHandle);
    }

    @Implementation
    protected void natStopViewingSession(long viewingSessionHandle) {
        FakeVgDrmAgent.get().stopViewingSession(viewingSessionHandle);
    }

    @Implementation
    protected String natGetLocalUrl(long viewingSessionHandle) {
        return FakeVgDrmAgent.get().getLocalUrl(viewingSessionHandle);
    }

    @Implementation
    protected int natSetProtectionType(long viewingSessionHandle, int protectionType) {
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "protection", protectionType);
    }
}
