package com.cisco.veop.client;

import android.app.Application;

/**
 * The app's Application; the UI reads its assets and package through the shared instance.
 */
public class ClientApplication extends Application
{

    private static ClientApplication mSharedInstance = null;

    public static ClientApplication getSharedInstance()
    {
        return mSharedInstance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        mSharedInstance = this;
    }
}
