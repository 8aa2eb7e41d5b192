/*
 * A stream is booked with addDownloadAssetRequest, and the returned asset is the handle that the
 * pause and resume calls take.
 */
package com.solvolia.vgdrm.api.download;

/**
 * Downloads streams from the home network into the local catalog.
 */
public interface VGDrmHomeNetworkDownloader {

    /**
     * Books the asset; its progress comes in download broadcasts.
     */
    VGDrmDownloadAsset addDownloadAssetRequest(VGDrmHomeNetworkDownloadRequest request);

    void pauseAssetDownload(VGDrmDownloadAsset asset);

    void resumeAssetDownload(VGDrmDownloadAsset asset);
}
