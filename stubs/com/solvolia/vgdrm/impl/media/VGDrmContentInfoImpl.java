package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.media.VGDrmContentInfo;

/**
 * Stand-in for the DRM agent's content information (native in the real SDK). Clear content
 * carries no DRM information, so the stand-in's holds none.
 */
public class VGDrmContentInfoImpl implements VGDrmContentInfo {

    void populateSelf(long viewingSessionHandle) {
    }
}
