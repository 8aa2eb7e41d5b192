/*
 * Keeps one SdkCore, created on first request and shared across the app, where widgets pass a View
 * together with a ViewOptions name and enabled flag.
 */
package com.cisco.veop.sf_sdk.core;

import android.view.View;

/**
 * The SDK's core, where SDK widgets register their views with their options.
 */
public class SdkCore
{

    public static class ViewOptions
    {

        public final String name;
        public final boolean enabled;

        public ViewOptions(String name, boolean enabled)
        {
            this.name = name;
            this.enabled = enabled;
        }
    }

    private static SdkCore mInstance = null;

    public static synchronized SdkCore getInstance()
    {
        // getInstance is synchronized on the class, so two first calls can't each create an
        // instance.
        if (mInstance == null)
        {
            mInstance = new SdkCore();
        }
        return mInstance;
    }

    public synchronized void registerView(View view, ViewOptions options)
    {
        // Nothing reads the registered views, so none are kept.
    }
}
