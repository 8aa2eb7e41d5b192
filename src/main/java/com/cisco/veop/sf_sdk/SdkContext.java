/*
 * A ContextWrapper kept as a static singleton, through which the SDK finds its directories and
 * default preferences. The three directory getters create their folder on demand and return its
 * absolute path. The clear methods delete those trees, and Glide's disk cache, through FileUtils.
 * getSharedInstance returns null until setSharedInstance has run, which AppServerApi checks before
 * turning on response caching.
 */
package com.cisco.veop.sf_sdk;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.cisco.veop.sf_sdk.util.FileUtils;

import java.io.File;
import java.util.List;

/**
 * The application context the SDK works in, set once at start by the activity.
 */
public class SdkContext extends ContextWrapper
{

    /**
     * Null until setSharedInstance; each later call replaces it.
     */
    private static SdkContext mSharedInstance = null;

    public static synchronized SdkContext getSharedInstance()
    {
        return mSharedInstance;
    }

    public static synchronized void setSharedInstance(Context context)
    {
        // Wraps the application context of whatever context is passed, so an activity given here
        // is not kept alive by the singleton.
        mSharedInstance = new SdkContext(context.getApplicationContext());
    }

    private SdkContext(Context base)
    {
        super(base);
    }

    public String getVeopCachePath()
    {
        File dir = new File(getCacheDir(), "veop");
        // Run on every call; its result is not checked, so the path comes back even if the folder
        // could not be made.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getVeopConfigPath()
    {
        File dir = new File(getFilesDir(), "veop_config");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public String getVeopTempPath()
    {
        // Lies inside the cache folder, so clearVeopCacheDir removes the temp files too.
        File dir = new File(getVeopCachePath(), "TempFiles");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public void clearVeopCacheDir()
    {
        // The getter recreates the folder just before it is deleted.
        FileUtils.delete(getVeopCachePath());
    }

    /**
     * Glide's disk cache, in its default place under the app's cache dir.
     */
    public void clearGlideCacheDir()
    {
        FileUtils.delete(new File(getCacheDir(), "image_manager_disk_cache").getAbsolutePath());
    }

    public void clearVeopConfigDir()
    {
        FileUtils.delete(getVeopConfigPath());
    }

    public void clearVeopTempDir()
    {
        FileUtils.delete(getVeopTempPath());
    }

    /**
     * Clears the app's default preferences except the keys listed.
     */
    public void resetVeopPreferences(Context context, List<String> keysToKeep)
    {
        // Uses the default preferences of the context passed in, not this wrapper's.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : prefs.getAll().keySet())
        {
            // A null keysToKeep clears every key.
            if (keysToKeep == null || !keysToKeep.contains(key))
            {
                editor.remove(key);
            }
        }
        // commit writes the change to disk before returning, on the calling thread.
        editor.commit();
    }

    private Boolean mRadioPlayback = false;

    /**
     * Whether the stream that plays is a radio channel's, as the streaming session says.
     */
    public void setRadioPlayback(Boolean radioPlayback)
    {
        mRadioPlayback = radioPlayback;
    }
}
