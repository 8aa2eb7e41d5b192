package com.solvolia.vgdrm.shadows;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers VGDrmCatalogImpl's native methods with FakeVgDrmAgent, whose one local catalog every
 * handle stands for.
 */
@Implements(className = "com.solvolia.vgdrm.impl.generic.VGDrmCatalogImpl", isInAndroidSdk = false)
public class ShadowVGDrmCatalogImpl {

    @Implementation
    protected int natGetTotalOfAssets(long handle) {
        return FakeVgDrmAgent.get().getTotalOfAssets();
    }

    @Implementation
    protected long natGetAssetByRecordId(long handle, long recordId) {
        return FakeVgDrmAgent.get().getAssetByRecordId(recordId);
    }

    @Implementation
    protected int natDeleteAsset(long handle, long recordId) {
        return FakeVgDrmAgent.get().deleteAsset(recordId);
    }

    @Implementation
    protected int natDeleteAllAssets(long handle) {
        return FakeVgDrmAgent.get().deleteAllAssets();
    }

    @Implementation
    protected long natCreateList(long handle, int startIndex, int count) {
        return FakeVgDrmAgent.get().createList(startIndex, count);
    }

    /**
     * The local catalog lives as long as the agent.
     */
    @Implementation
    protected void natDestroyCatalog(long handle) {
    }
}
