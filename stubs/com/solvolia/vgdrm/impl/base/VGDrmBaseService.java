package com.solvolia.vgdrm.impl.base;

/**
 * Stand-in for the DRM agent's base service (native in the real SDK): only its switch to read
 * config.props from external storage, which FakeVgDrmAgent honours when it starts.
 */
public class VGDrmBaseService {

    public static boolean useConfigPropsFromSDCard = false;
}
