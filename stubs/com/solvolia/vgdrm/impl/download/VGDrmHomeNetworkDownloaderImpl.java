package com.solvolia.vgdrm.impl.download;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloader;

/**
 * Stand-in for the DRM agent's home-network downloader (native in the real SDK): FakeVgDrmAgent's
 * downloads, which refuse home-network content.
 */
public class VGDrmHomeNetworkDownloaderImpl implements VGDrmHomeNetworkDownloader {

    private static VGDrmHomeNetworkDownloaderImpl instance = null;

    public static synchronized VGDrmHomeNetworkDownloaderImpl getInstance() {
        if (instance == null) {
            instance = new VGDrmHomeNetworkDownloaderImpl();
        }
        return instance;
    }

    @Override
    public VGDrmDownloadAsset addDownloadAssetRequest(VGDrmHomeNetworkDownloadRequest request) {
        return new VGDrmDownloadAssetImpl(FakeVgDrmAgent.get().addDownload(((VGDrmHomeNetworkDownloadRequestImpl) request).getRecodId()));
    }

    @Override
    public void pauseAssetDownload(VGDrmDownloadAsset asset) {
        FakeVgDrmAgent.get().pauseDownload(asset.getRecordId());
    }

    @Override
    public void resumeAssetDownload(VGDrmDownloadAsset asset) {
        FakeVgDrmAgent.get().resumeDownload(asset.getRecordId());
    }
}
