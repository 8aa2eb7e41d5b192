/*
 * Books OTT downloads and then controls each one through the asset returned for it. The remaining
 * calls take no asset, so they are switches that apply to every download.
 */
package com.solvolia.vgdrm.api.download;

/**
 * Downloads OTT streams into the local catalog. Downloads run only while enabled; on a cellular
 * network only once allowed there.
 */
public interface VGDrmOTTDownloader {

    /**
     * Books the asset; its progress comes in download broadcasts.
     */
    VGDrmDownloadAsset addDownloadAssetRequest(VGDrmOTTDownloadRequest request);

    void pauseAssetDownload(VGDrmDownloadAsset asset);

    void resumeAssetDownload(VGDrmDownloadAsset asset);

    void allowDownloadOnCellularNetwork();

    void disallowDownloadOnCellularNetwork();

    void allowDownloadWhileStreaming();

    void enableDownload();

    void disableDownload();
}
