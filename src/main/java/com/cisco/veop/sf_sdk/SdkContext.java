package com.cisco.veop.sf_sdk;

import android.content.Context;
import android.content.ContextWrapper;

import java.io.File;

/**
 * The application context the SDK works in, set once at start by the activity.
 */
public class SdkContext extends ContextWrapper
{

    private static SdkContext mSharedInstance = null;

    public static synchronized SdkContext getSharedInstance()
    {
        return mSharedInstance;
    }

    public static synchronized void setSharedInstance(Context context)
    {
        mSharedInstance = new SdkContext(context.getApplicationContext());
    }

    private SdkContext(Context base)
    {
        super(base);
    }

    public String getVeopCachePath()
    {
        File dir = new File(getCacheDir(), "veop");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
