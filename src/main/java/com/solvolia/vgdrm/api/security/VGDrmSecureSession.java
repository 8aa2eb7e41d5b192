/*
 * The peer's IP and port are given through setters; openAsync then reports its outcome
 * asynchronously, and close ends the session.
 */
package com.solvolia.vgdrm.api.security;

import java.io.Serializable;

/**
 * A secure session with a peer on the home network. openAsync reports the session's status and
 * the peer's proximity in a secure session broadcast.
 */
public interface VGDrmSecureSession extends Serializable {

    void setPeerIP(String peerIp);

    void setPeerPort(int peerPort);

    void openAsync();

    void close();
}
