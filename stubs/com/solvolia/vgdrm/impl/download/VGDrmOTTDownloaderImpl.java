package com.solvolia.vgdrm.impl.download;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloader;

/**
 * Stand-in for the DRM agent's OTT downloader (native in the real SDK): FakeVgDrmAgent's
 * downloads.
 */
public class VGDrmOTTDownloaderImpl implements VGDrmOTTDownloader {

    private static VGDrmOTTDownloaderImpl instance = null;

    public static synchronized VGDrmOTTDownloaderImpl getInstance() {
        if (instance == null) {
            instance = new VGDrmOTTDownloaderImpl();
        }
        return instance;
    }

    @Override
    public VGDrmDownloadAsset addDownloadAssetRequest(VGDrmOTTDownloadRequest request) {
        return new VGDrmDownloadAssetImpl(FakeVgDrmAgent.get().addDownload(((VGDrmOTTDownloadRequestImpl) request).getRecodId()));
    }

    @Override
    public void pauseAssetDownload(VGDrmDownloadAsset asset) {
        FakeVgDrmAgent.get().pauseDownload(asset.getRecordId());
    }

    @Override
    public void resumeAssetDownload(VGDrmDownloadAsset asset) {
        FakeVgDrmAgent.get().resumeDownload(asset.getRecordId());
    }

    @Override
    public void allowDownloadOnCellularNetwork() {
        FakeVgDrmAgent.get().setCellularAllowed(true);
    }

    @Override
    public void disallowDownloadOnCellularNetwork() {
        FakeVgDrmAgent.get().setCellularAllowed(false);
    }

    @Override
    public void allowDownloadWhileStreaming() {
        FakeVgDrmAgent.get().setWhileStreamingAllowed(true);
    }

    @Override
    public void enableDownload() {
        FakeVgDrmAgent.get().setDownloadEnabled(true);
    }

    @Override
    public void disableDownload() {
        FakeVgDrmAgent.get().setDownloadEnabled(false);
    }
}
