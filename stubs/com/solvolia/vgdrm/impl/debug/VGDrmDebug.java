package com.solvolia.vgdrm.impl.debug;

import android.util.Log;

/**
 * Stand-in for the DRM agent's debug log: logcat.
 */
public class VGDrmDebug {

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logE(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
