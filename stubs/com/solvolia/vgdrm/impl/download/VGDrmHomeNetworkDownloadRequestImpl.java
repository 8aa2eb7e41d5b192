package com.solvolia.vgdrm.impl.download;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.solvolia.vgdrm.api.download.VGDrmHomeNetworkDownloadRequest;
import com.solvolia.vgdrm.api.generic.VGDrmSourceType;
import com.solvolia.vgdrm.api.generic.VGDrmURLType;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;
import com.solvolia.vgdrm.impl.generic.VGDrmRequestImpl;
import com.solvolia.vgdrm.impl.security.VGDrmSecureSessionImpl;

/**
 * Stand-in for the DRM agent's home-network download request (native in the real SDK): the
 * values of a FakeVgDrmAgent request.
 */
public class VGDrmHomeNetworkDownloadRequestImpl extends VGDrmRequestImpl implements VGDrmHomeNetworkDownloadRequest {

    public VGDrmHomeNetworkDownloadRequestImpl() {
        super(VGDrmSourceType.VGDRM_SOURCE_TYPE_HOMENETWORK_DLNA);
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
    public void setSecureSession(VGDrmSecureSession secureSession) {
        FakeVgDrmAgent.get().setRequestValue(recordId, "secureSession",
                (secureSession != null) ? ((VGDrmSecureSessionImpl) secureSession).getHandle() : 0L);
    }
}
