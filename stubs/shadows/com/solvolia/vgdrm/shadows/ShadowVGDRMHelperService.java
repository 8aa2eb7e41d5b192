package com.solvolia.vgdrm.shadows;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowService;

/**
 * Answers VGDRMHelperService's native methods with FakeVgDrmAgent; extends ShadowService, as
 * Robolectric needs the shadows to follow the class hierarchy.
 */
@Implements(className = "com.solvolia.vgdrm.impl.generic.VGDRMHelperService", isInAndroidSdk = false)
public class ShadowVGDRMHelperService extends ShadowService {

    /**
     * The agent needs no notice of the service's start.
     */
    @Implementation
    protected void natOnStarted() {
    }

    @Implementation
    protected int natCheck() {
        return FakeVgDrmAgent.get().runHelperCheck();
    }

    @Implementation
    protected boolean natValidatePipeParamsAndSetSharedVal(byte[] pipParams) {
        return FakeVgDrmAgent.get().validateHelperParams(pipParams);
    }

    @Implementation
    protected byte[] natGetCheckPipeParams(byte[] pipeParams, byte val) {
        return FakeVgDrmAgent.get().getHelperPipeParams(pipeParams, val);
    }
}
