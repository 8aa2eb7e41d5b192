package com.solvolia.vgdrm.impl.media;

import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.media.VGDrmContentInfoRequest;

/**
 * Stand-in for the DRM agent's content info request: the values a content info session sends to
 * the agent.
 */
public class VGDrmContentInfoRequestImpl implements VGDrmContentInfoRequest {

    String requestUrl = null;
    VGDrmURLType requestUrlType = VGDrmURLType.VGDRM_URL_TYPE_FULL;
    String requestAssetId = null;
    String requestCDNParameter = null;
    String requestCDNManagerParameter = null;
    Object requestUserData = null;
}
