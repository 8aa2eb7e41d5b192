package com.solvolia.vgdrm.shadows;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers VGDrmAssetImpl's native methods with FakeVgDrmAgent. An asset handle belongs to the
 * agent that gave it, so the shadow keeps that agent: finalize may run after
 * FakeVgDrmAgent.reset(), when a new agent may have given the same handle to another asset.
 */
@Implements(className = "com.solvolia.vgdrm.impl.generic.VGDrmAssetImpl", isInAndroidSdk = false)
public class ShadowVGDrmAssetImpl {

    private final FakeVgDrmAgent agent = FakeVgDrmAgent.get();

    @Implementation
    protected void natDestroyAsset(long handle) {
        agent.destroyAsset(handle);
    }

    @Implementation
    protected String natGetAssetId(long handle) {
        return agent.asset(handle).text("assetId");
    }

    @Implementation
    protected long natGetRecordId(long handle) {
        return agent.recordId(handle);
    }

    @Implementation
    protected long natGetDuration(long handle) {
        return agent.asset(handle).duration;
    }

    @Implementation
    protected String natExpirationDate(long handle) {
        return agent.getExpirationDate(handle);
    }

    @Implementation
    protected int natGetTimeLeftToExpiry(long handle) {
        return agent.getMinutesToExpiry(handle);
    }

    @Implementation
    protected int natGetContentBitrate(long handle) {
        return agent.asset(handle).number("bitrate");
    }

    @Implementation
    protected String natGetHomeDomainId(long handle) {
        return agent.getHomeDomainId(handle);
    }

    @Implementation
    protected int natGetSourceType(long handle) {
        return agent.asset(handle).sourceType;
    }

    @Implementation
    protected String natGetCustomMetadataJSON(long handle) {
        return agent.asset(handle).metadata;
    }

    @Implementation
    protected String natGetCustomMetadataByPropertyName(long handle, String propertyName) {
        return agent.getCustomMetadataProperty(handle, propertyName);
    }

    @Implementation
    protected int natSetCustomMetadataJSON(long handle, String metadata) {
        return agent.setCustomMetadata(handle, metadata);
    }
}
