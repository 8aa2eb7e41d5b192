package com.solvolia.vgdrm.impl.download;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.solvolia.vgdrm.impl.generic.VGDrmAssetImpl;

/**
 * Stand-in for the DRM agent's download asset (native in the real SDK): the download state of a
 * FakeVgDrmAgent record.
 */
public class VGDrmDownloadAssetImpl extends VGDrmAssetImpl implements VGDrmDownloadAsset {

    private static final long serialVersionUID = 1L;

    public VGDrmDownloadAssetImpl(long nativeHandle) {
        super(nativeHandle);
    }

    @Override
    public VGDrmDownloadState getDownloadState() {
        return FakeVgDrmAgent.get().asset(nativeHandle).state;
    }

    @Override
    public long getAvailableMilliSec() {
        return FakeVgDrmAgent.get().asset(nativeHandle).available;
    }

    @Override
    public int getDownloadFailureReason() {
        return FakeVgDrmAgent.get().asset(nativeHandle).failureReason;
    }

    @Override
    public int getDownloadFailurePayload() {
        return FakeVgDrmAgent.get().asset(nativeHandle).failurePayload;
    }
}
