package com.solvolia.vgdrm.impl.generic;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.solvolia.vgdrm.api.generic.VGDrmAsset;
import com.solvolia.vgdrm.api.generic.VGDrmAssetList;
import com.solvolia.vgdrm.impl.download.VGDrmDownloadAssetImpl;

/**
 * Stand-in for the DRM agent's asset list (native in the real SDK): walks a list of
 * FakeVgDrmAgent.
 */
public class VGDrmAssetListImpl implements VGDrmAssetList {

    private final long nativeHandle;

    public VGDrmAssetListImpl(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    @Override
    public VGDrmAsset next() {
        long assetHandle = FakeVgDrmAgent.get().nextInList(nativeHandle);
        return (assetHandle != VGDrmAssetImpl.INVALID_ASSET_HANDLE) ? new VGDrmDownloadAssetImpl(assetHandle) : null;
    }
}
