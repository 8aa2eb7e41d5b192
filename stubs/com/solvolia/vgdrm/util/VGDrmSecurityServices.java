package com.solvolia.vgdrm.util;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;

/**
 * Stand-in for the DRM agent's security services: asks FakeVgDrmAgent.
 */
public class VGDrmSecurityServices {

    /**
     * @return The session-guard parameters for a challenge, as a flat JSON object.
     */
    public static String getSessionGuardParameters(String challenge) {
        return FakeVgDrmAgent.get().getSessionGuardParameters(challenge);
    }
}
