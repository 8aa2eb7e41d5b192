/*
 * Single callback that receives the initialization outcome as an int status.
 */
package com.solvolia.vgdrm.api.base;

/**
 * Hears the result of VGDrmController.initDrm.
 */
public interface VGDrmOnInitializationListener {

    void onInitializationResult(int status);
}
