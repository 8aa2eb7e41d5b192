package com.solvolia.vgdrm.impl.download;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.solvolia.vgdrm.api.download.VGDrmOTTDownloadRequest;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.impl.generic.VGDrmRequestImpl;

/**
 * Stand-in for the DRM agent's OTT download request (native in the real SDK): the values of a
 * FakeVgDrmAgent request.
 */
public class VGDrmOTTDownloadRequestImpl extends VGDrmRequestImpl implements VGDrmOTTDownloadRequest {

    public VGDrmOTTDownloadRequestImpl() {
        super(VGDrmSourceType.VGDRM_SOURCE_TYPE_OTT_HLS);
    }

    @Override
    public void setUrl(String url) {
        FakeVgDrmAgent.get().setRequestValue(recordId, "url", url);
    }

    @Override
    public void setUrlType(VGDrmURLType urlType) {
        FakeVgDrmAgent.get().setRequestValue(recordId, "urlType", urlType.getValue());
    }

    @Override
    public void setMetadata(String metadata) {
        FakeVgDrmAgent.get().setRequestValue(recordId, "metadata", metadata);
    }

    @Override
    public void setContentBitrate(int bitrate) {
        FakeVgDrmAgent.get().setRequestValue(recordId, "bitrate", bitrate);
    }

    @Override
    public void setAssetId(String assetId) {
        FakeVgDrmAgent.get().setRequestValue(recordId, "assetId", assetId);
    }

    @Override
    public void setDrmOfferPacket(String offerPacket) {
        FakeVgDrmAgent.get().setRequestValue(recordId, "offer", offerPacket);
    }

    @Override
    public void setDrmToken(String token) {
        FakeVgDrmAgent.get().setRequestValue(recordId, "token", token);
    }
}
