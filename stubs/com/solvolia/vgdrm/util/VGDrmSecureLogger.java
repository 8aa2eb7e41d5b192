package com.solvolia.vgdrm.util;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;

/**
 * Stand-in for the DRM agent's secure logger: the folder of FakeVgDrmAgent's log.
 */
public class VGDrmSecureLogger {

    public static String getSecureLogPath() {
        return FakeVgDrmAgent.get().getSecureLogPath();
    }
}
