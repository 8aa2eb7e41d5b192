/*
 * Keeps the running Application in a static field from onCreate on, and reads the adult-filter
 * switch from the default shared preferences.
 */
package com.cisco.veop.client;

import android.app.Application;
import android.preference.PreferenceManager;

/**
 * The app's Application; the UI reads its assets and package through the shared instance.
 */
public class ClientApplication extends Application
{

    /**
     * Null until onCreate runs, so getSharedInstance returns null before then.
     */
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

    /**
     * Whether adult content is hidden, as the user's settings say; on until they turn it off.
     */
    public boolean getAdultFilterEnabled()
    {
        return PreferenceManager.getDefaultSharedPreferences(this).getBoolean("PREFERENCE_ADULT_FILTER", true);
    }
}
