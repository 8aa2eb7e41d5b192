/*
 * Filled through setters and then passed to VGDrmOTTDownloader.addDownloadAssetRequest. Unlike the
 * home-network request, it carries the asset id, DRM offer packet and token in place of a secure
 * session.
 */
package com.solvolia.vgdrm.api.download;

import com.solvolia.vgdrm.api.generic.VGDrmRequest;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;

/**
 * A request to download an OTT stream.
 */
public interface VGDrmOTTDownloadRequest extends VGDrmRequest {

    void setUrl(String url);

    void setUrlType(VGDrmURLType urlType);

    /**
     * The application's JSON kept with the asset.
     */
    void setMetadata(String metadata);

    void setContentBitrate(int bitrate);

    void setAssetId(String assetId);

    void setDrmOfferPacket(String offerPacket);

    void setDrmToken(String token);
}
