/*
 * Single helper that adds a query pair to a url being built in place.
 */
package com.cisco.veop.sf_sdk.appserver;

import android.net.Uri;

/**
 * Helpers for building app-server urls.
 */
public class UrlUtils
{

    /**
     * Appends "name=value" (encoded) to the url, after "?" or, if the url has a query, "&".
     */
    public static void appendQueryParameter(StringBuilder url, String name, String value)
    {
        // Uri.encode escapes both name and value, spaces as %20. The separator check looks for a ?
        // anywhere in the url so far.
        url.append((url.indexOf("?") >= 0) ? '&' : '?').append(Uri.encode(name)).append('=').append(Uri.encode(value));
    }
}
