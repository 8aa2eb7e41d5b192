/*
 * Turns android.resource URIs or type-and-name pairs into resource ids through the shared SDK
 * context's Resources.
 */
package com.cisco.veop.sf_sdk.util;

import android.content.Context;
import android.net.Uri;

import com.cisco.veop.sf_sdk.SdkContext;

import java.util.List;

/**
 * Finds the ids of Android resources.
 */
public class ResourceIdLookup
{

    /**
     * The id named by "android.resource://package/type/name" or "android.resource://package/id";
     * 0 or less when there is none.
     */
    public static int lookup(String url)
    {
        Uri uri = Uri.parse(url);
        List<String> path = uri.getPathSegments();
        try
        {
            // A single segment must be the numeric id itself; a non-number is logged and gives 0.
            if (path.size() == 1)
            {
                return Integer.parseInt(path.get(0));
            }
            if (path.size() == 2)
            {
                return SdkContext.getSharedInstance().getResources().getIdentifier(path.get(1), path.get(0), uri.getAuthority());
            }
        }
        catch (NumberFormatException e)
        {
            Logger.logException(e);
        }
        // Any other number of segments also gives 0.
        return 0;
    }

    /**
     * The id of the app's resource of the type ("layout", "drawable", ...) with the name; 0 when
     * there is none.
     */
    public static int getResourceId(String name, String type)
    {
        Context context = SdkContext.getSharedInstance();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
