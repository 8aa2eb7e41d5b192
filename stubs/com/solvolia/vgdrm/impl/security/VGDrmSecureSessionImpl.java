package com.solvolia.vgdrm.impl.security;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.solvolia.vgdrm.api.security.VGDrmSecureSession;

/**
 * Stand-in for the DRM agent's secure session (native in the real SDK): a FakeVgDrmAgent secure
 * session, which is always refused.
 */
public class VGDrmSecureSessionImpl implements VGDrmSecureSession {

    private static final long serialVersionUID = 1L;

    private final long handle = FakeVgDrmAgent.get().createSecureSession();
    private String peerIp = null;
    private int peerPort = 0;

    @Override
    public void setPeerIP(String peerIp) {
        this.peerIp = peerIp;
    }

    @Override
    public void setPeerPort(int peerPort) {
        this.peerPort = peerPort;
    }

    @Override
    public void openAsync() {
        FakeVgDrmAgent.get().openSecureSession(this, peerIp, peerPort);
    }

    @Override
    public void close() {
        FakeVgDrmAgent.get().closeSecureSession(handle);
    }

    public long getHandle() {
        return handle;
    }
}
