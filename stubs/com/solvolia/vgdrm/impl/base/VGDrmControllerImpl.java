package com.solvolia.vgdrm.impl.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.solvolia.vgdrm.api.base.VGDrmController;
import com.solvolia.vgdrm.api.base.VGDrmOnActivationListener;
import com.solvolia.vgdrm.api.base.VGDrmOnInitializationListener;

import java.util.HashMap;

/**
 * Stand-in for the DRM agent's controller (native in the real SDK): passes the calls to
 * FakeVgDrmAgent and reports initialization and activation results on the main looper.
 */
public class VGDrmControllerImpl implements VGDrmController {

    private static VGDrmControllerImpl instance = null;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VGDrmOnInitializationListener initializationListener = null;
    private VGDrmOnActivationListener activationListener = null;

    public static synchronized VGDrmControllerImpl getInstance() {
        if (instance == null) {
            instance = new VGDrmControllerImpl();
        }
        return instance;
    }

    @Override
    public String getDrmVersion() {
        return FakeVgDrmAgent.get().getVersion();
    }

    @Override
    public void setConfiguration(Context context, HashMap<String, String> configuration) {
        FakeVgDrmAgent.get().setConfiguration(context, configuration);
    }

    @Override
    public void initDrm(Context context) {
        final int status = FakeVgDrmAgent.get().initialize(context);
        handler.post(new Runnable() {
            @Override
            public void run() {
                VGDrmOnInitializationListener listener = initializationListener;
                if (listener != null) {
                    listener.onInitializationResult(status);
                }
            }
        });
    }

    @Override
    public void shutDownDrm(Context context) {
        FakeVgDrmAgent.get().shutdown();
    }

    @Override
    public void setOnInitializationListener(VGDrmOnInitializationListener listener) {
        initializationListener = listener;
    }

    @Override
    public void setOnActivationListener(VGDrmOnActivationListener listener) {
        activationListener = listener;
    }

    @Override
    public boolean isConnectionRequired() {
        return FakeVgDrmAgent.get().isConnectionRequired();
    }

    @Override
    public boolean isDeviceActivated() {
        return FakeVgDrmAgent.get().isDeviceActivated();
    }

    @Override
    public void activateDevice(int authenticationType, String userName, String secret,
            VGDrmActivationReason reason, String deviceName, VGDrmActivationType type) {
        final int status = FakeVgDrmAgent.get().activateDevice(authenticationType, deviceName);
        handler.post(new Runnable() {
            @Override
            public void run() {
                VGDrmOnActivationListener listener = activationListener;
                if (listener != null) {
                    listener.onActivationResult(status, 0);
                }
            }
        });
    }

    @Override
    public void deactivateDevice() {
        FakeVgDrmAgent.get().deactivateDevice();
    }

    @Override
    public String getDeviceID() {
        return FakeVgDrmAgent.get().getDeviceId();
    }

    @Override
    public String getUniqueDeviceIdentifier() {
        return FakeVgDrmAgent.get().getUniqueDeviceIdentifier();
    }

    /**
     * The device certificate (VGDrmManager reads it by reflection).
     */
    public byte[] getVGDRMCertificate() {
        return FakeVgDrmAgent.get().getCertificate();
    }
}
