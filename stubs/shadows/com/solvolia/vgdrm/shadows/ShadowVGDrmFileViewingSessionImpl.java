package com.solvolia.vgdrm.shadows;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers VGDrmFileViewingSessionImpl's native method with FakeVgDrmAgent.
 */
@Implements(className = "com.solvolia.vgdrm.impl.media.VGDrmFileViewingSessionImpl", isInAndroidSdk = false)
public class ShadowVGDrmFileViewingSessionImpl extends ShadowVGDrmViewingSessionImpl {

    @Implementation
    protected int natSetRecordId(long viewingSessionHandle, long assetId) {
        // A Long, as the agent looks its records up by Long.
        return FakeVgDrmAgent.get().setSessionValue(viewingSessionHandle, "recordId", Long.valueOf(assetId));
    }
}
