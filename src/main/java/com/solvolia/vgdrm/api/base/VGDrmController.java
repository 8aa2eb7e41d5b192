/*
 * Covers the agent's lifecycle and device activation. The results of initDrm and activateDevice
 * come back as int status codes through the listeners set here, not as return values.
 * setConfiguration takes a Context and string key/value pairs.
 */
package com.solvolia.vgdrm.api.base;

import android.content.Context;

import java.util.HashMap;

/**
 * Controls the agent: its configuration, initialization and the activation of this device.
 * Initialization and activation report their results to the listeners set here.
 */
public interface VGDrmController {

    /**
     * Why a device is activated. The tree passes these through activation parameters; it names
     * no constant.
     */
    enum VGDrmActivationReason {
    }

    /**
     * Which kind of activation is asked for. The tree passes these through activation parameters;
     * it names no constant.
     */
    enum VGDrmActivationType {
    }

    String getDrmVersion();

    void setConfiguration(Context context, HashMap<String, String> configuration);

    void initDrm(Context context);

    void shutDownDrm(Context context);

    void setOnInitializationListener(VGDrmOnInitializationListener listener);

    void setOnActivationListener(VGDrmOnActivationListener listener);

    boolean isConnectionRequired();

    boolean isDeviceActivated();

    /**
     * authenticationType is a plain int, and secret is the credential that goes with userName.
     */
    void activateDevice(int authenticationType, String userName, String secret,
            VGDrmActivationReason reason, String deviceName, VGDrmActivationType type);

    void deactivateDevice();

    String getDeviceID();

    String getUniqueDeviceIdentifier();
}
