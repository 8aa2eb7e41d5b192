/*
 * Two int codes, one for the session and one for peer proximity, each read through its own getter.
 */
package com.solvolia.vgdrm.api.security;

import java.io.Serializable;

/**
 * The status of a secure session and of the peer's proximity; 0 means established.
 */
public interface VGDrmSecureSessionStatus extends Serializable {

    int getSecureSessionStatus();

    int getProximityStatus();
}
