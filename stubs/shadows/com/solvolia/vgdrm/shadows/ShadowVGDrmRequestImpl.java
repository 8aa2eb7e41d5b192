package com.solvolia.vgdrm.shadows;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers VGDrmRequestImpl's native methods with FakeVgDrmAgent.
 */
@Implements(className = "com.solvolia.vgdrm.impl.generic.VGDrmRequestImpl", isInAndroidSdk = false)
public class ShadowVGDrmRequestImpl {

    @Implementation
    protected int natCreateRequest(int sourceType, long[] recordIdArr) {
        return FakeVgDrmAgent.get().createRequest(sourceType, recordIdArr);
    }

    @Implementation
    protected int natSetProtectionType(long record, int protectionType) {
        return FakeVgDrmAgent.get().setRequestValue(record, "protection", protectionType);
    }
}
