/*
 * Tracks whether an external screen is attached by counting the displays DisplayManager reports,
 * and notifies listeners when that answer flips. The single instance is built lazily from the
 * SDK's shared context. Its constructor records the starting state and registers for display
 * events on the main looper, so update and every listener callback run on the main thread.
 */
package com.cisco.veop.sf_sdk.util;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;

import com.cisco.veop.sf_sdk.SdkContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the displays: an external screen is connected while the device has a display besides
 * its own (HDMI, a cast or mirroring display). Listeners hear when that changes, on the main
 * thread.
 */
public class OutputControl {

    public interface OutputControlListener {
        void onOutputControlStateChanged(boolean externalScreenConnected);
    }

    private static OutputControl mInstance;

    private final DisplayManager mDisplayManager;
    private final List<OutputControlListener> mListeners = new ArrayList<OutputControlListener>();
    private boolean mExternalScreenConnected;

    private final DisplayManager.DisplayListener mDisplayListener = new DisplayManager.DisplayListener() {
        @Override
        public void onDisplayAdded(int displayId) {
            update();
        }

        @Override
        public void onDisplayRemoved(int displayId) {
            update();
        }

        // A changed display leaves the count unchanged, so nothing is done.
        @Override
        public void onDisplayChanged(int displayId) {
        }
    };

    public static synchronized OutputControl getInstance() {
        if (mInstance == null) {
            mInstance = new OutputControl(SdkContext.getSharedInstance());
        }
        return mInstance;
    }

    protected OutputControl(Context context) {
        mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // Read before registering, so isExternalScreenConnected is right from construction even if
        // no event ever arrives.
        mExternalScreenConnected = countExternalDisplays() > 0;
        mDisplayManager.registerDisplayListener(mDisplayListener, new Handler(Looper.getMainLooper()));
    }

    public boolean isExternalScreenConnected() {
        return mExternalScreenConnected;
    }

    public void addListener(OutputControlListener listener) {
        // A listener already present, by equals, is not added twice and so hears each change once.
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(OutputControlListener listener) {
        mListeners.remove(listener);
    }

    private int countExternalDisplays() {
        // One display gives 0 and no external screen; two give 1, which counts as connected.
        return mDisplayManager.getDisplays().length - 1;
    }

    private void update() {
        boolean connected = countExternalDisplays() > 0;
        if (connected == mExternalScreenConnected) {
            return;
        }
        mExternalScreenConnected = connected;
        // Iterating a copy lets a listener add or remove listeners inside its own callback.
        for (OutputControlListener listener : new ArrayList<OutputControlListener>(mListeners)) {
            listener.onOutputControlStateChanged(connected);
        }
    }
}
