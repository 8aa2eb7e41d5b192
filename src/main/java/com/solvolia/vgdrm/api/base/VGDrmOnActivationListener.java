/*
 * Receives the activation outcome as a status and an extended status, both ints.
 */
package com.solvolia.vgdrm.api.base;

/**
 * Hears the result of VGDrmController.activateDevice.
 */
public interface VGDrmOnActivationListener {

    void onActivationResult(int status, int extendedStatus);
}
