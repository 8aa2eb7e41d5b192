/*
 * Adds transport-specific static log calls on top of the SDK's Logger, all under the tag
 * Transport. The usage calls for favorites, watchlist and purchase share logUsage, which chooses
 * info or error by whether an exception was passed.
 */
package com.cisco.veop.sf_sdk.transport;

import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

/**
 * The log of the transport package: the SDK's log plus the transport's own records.
 */
public class Logger extends com.cisco.veop.sf_sdk.util.Logger
{

    private static final String TAG = "Transport";

    public static void logVersionCheckDisabled()
    {
        info(TAG, "version check disabled");
    }

    public static void logResponseHeaders(ResponseCache.Request request, HttpURLConnection connection, int responseCode, Map<String, String> headers)
    {
        // Logs the method, url and status code at debug level; for example, a GET request answered
        // with 200 logs "GET <url>: 200".
        debug(TAG, request.method + " " + connection.getURL() + ": " + responseCode);
    }

    public static void logResponseError(ResponseCache.Request request, HttpURLConnection connection, IOException e)
    {
        // When connection is null, the request's own url is logged instead.
        error(TAG, request.method + " " + ((connection != null) ? connection.getURL() : request.url) + " failed: " + e);
    }

    public static void logProximityChange(String host, int port, boolean inProximity)
    {
        info(TAG, "home base " + host + ":" + port + (inProximity ? " in proximity" : " out of proximity"));
    }

    public static void logFavoriteAdd(DmChannel channel, DmEvent event, Exception e)
    {
        logUsage("favorite add", channel, event, e);
    }

    public static void logFavoriteRemove(DmChannel channel, DmEvent event, Exception e)
    {
        logUsage("favorite remove", channel, event, e);
    }

    public static void logWatchlistAdd(DmChannel channel, DmEvent event, Exception e)
    {
        logUsage("watchlist add", channel, event, e);
    }

    public static void logWatchlistRemove(DmChannel channel, DmEvent event, Exception e)
    {
        logUsage("watchlist remove", channel, event, e);
    }

    public static void logPurchaseResult(String offerId, DmEvent event, Exception e)
    {
        // No channel applies here, so the record reads channel=null.
        logUsage("purchase of offer " + offerId, null, event, e);
    }

    /**
     * One usage record: the action, the channel and event ids, and "ok" or the failure.
     */
    private static void logUsage(String action, DmChannel channel, DmEvent event, Exception e)
    {
        // For example, adding event 42 on channel 5 without error logs "favorite add channel=5
        // event=42 ok".
        String message = action + " channel=" + ((channel != null) ? channel.id : null) + " event=" + ((event != null) ? event.id : null)
                + ((e == null) ? " ok" : " failed: " + e);
        if (e == null)
        {
            info(TAG, message);
        }
        else
        {
            error(TAG, message);
        }
    }

    /**
     * Records an event of the app (NOTIFICATION, ERROR, ...) with the channel and event it concerns,
     * either of which may be null.
     */
    public static void logEvent(String type, Object channel, Object event, String message)
    {
        // Built by string concatenation, so a null channel or event prints as null.
        info(TAG, type + " [" + channel + ", " + event + "]: " + message);
    }
}
