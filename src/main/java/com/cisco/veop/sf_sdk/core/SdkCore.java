package com.cisco.veop.sf_sdk.core;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The SDK's core: keeps the views that SDK widgets register, with their options, for as long as
 * the views live.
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

    private final Map<View, ViewOptions> mViews = new WeakHashMap<>();

    public static synchronized SdkCore getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new SdkCore();
        }
        return mInstance;
    }

    public synchronized void registerView(View view, ViewOptions options)
    {
        mViews.put(view, options);
    }
}
