/*
 * Filled through setters and then passed to VGDrmHomeNetworkDownloader.addDownloadAssetRequest.
 * The OTT request takes an asset id, offer packet and token, while this one takes a secure
 * session.
 */
package com.solvolia.vgdrm.api.download;

import com.solvolia.vgdrm.api.generic.VGDrmRequest;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;

/**
 * A request to download a stream from the home network, over its secure session.
 */
public interface VGDrmHomeNetworkDownloadRequest extends VGDrmRequest {

    void setUrl(String url);

    void setUrlType(VGDrmURLType urlType);

    /**
     * The application's JSON kept with the asset.
     */
    void setMetadata(String metadata);

    void setContentBitrate(int bitrate);

    void setSecureSession(VGDrmSecureSession secureSession);
}
