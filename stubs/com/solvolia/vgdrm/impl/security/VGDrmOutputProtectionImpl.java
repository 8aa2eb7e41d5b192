package com.solvolia.vgdrm.impl.security;

import com.solvolia.vgdrm.api.security.VGDrmOutputProtection;

/**
 * Stand-in for the DRM agent's output protection; nothing in the app uses it.
 */
public class VGDrmOutputProtectionImpl implements VGDrmOutputProtection {

    private static final VGDrmOutputProtectionImpl instance = new VGDrmOutputProtectionImpl();

    public static VGDrmOutputProtectionImpl getInstance() {
        return instance;
    }
}
