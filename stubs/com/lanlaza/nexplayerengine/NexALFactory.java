package com.lanlaza.nexplayerengine;

import android.content.Context;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the engine's codec layer, which the stand-in does not need. */
public class NexALFactory {
    /**
     * Only a null context fails; the other arguments are ignored and no codec is loaded, although
     * the SDK factory loads its codec layer here.
     */
    public boolean init(Context context, String deviceModel, String strRenderMode, int logLevel, int cpuInfo) {
        return context != null;
    }

    public void release() {
    }
}
