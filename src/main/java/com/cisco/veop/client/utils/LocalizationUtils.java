/*
 * Lazily created singleton that returns string resources through SdkContext's resources, which
 * resolve them for the current configuration's locale.
 */
package com.cisco.veop.client.utils;

import android.content.res.Resources;

import com.cisco.veop.sf_sdk.SdkContext;

/**
 * The application's texts, looked up in its resources in the current UI language.
 */
public class LocalizationUtils
{
    private static LocalizationUtils sSharedInstance = null;

    public static synchronized LocalizationUtils getSharedInstance()
    {
        if (sSharedInstance == null)
        {
            sSharedInstance = new LocalizationUtils();
        }
        return sSharedInstance;
    }

    /**
     * The text of a string resource; "" for an id the resources do not have.
     */
    public String getString(int stringId)
    {
        // Only a missing id is caught and turned into ""; other failures propagate to the caller.
        try
        {
            return SdkContext.getSharedInstance().getResources().getString(stringId);
        }
        catch (Resources.NotFoundException e)
        {
            return "";
        }
    }
}
