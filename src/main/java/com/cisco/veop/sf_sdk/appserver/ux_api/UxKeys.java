/*
 * Reads screens, settings and version info from the app server's UX API and writes settings back.
 * Every call goes through request, which resolves the url, adds the JSON and session headers, and
 * sends it through ResponseCache on the caller's thread. It then hands back the whole reply as an
 * in-memory stream or throws the failure. loadScreen parses a screen with UxAppServerCommon.load
 * and stores it in mCache, and loadCachedScreen serves from that cache first. fetchScreen parses
 * an action's reply without caching it.
 */
package com.cisco.veop.sf_sdk.appserver.ux_api;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.sf_sdk.ComponentManager;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.tlc.constants.SdkVersion;
import com.cisco.veop.sf_sdk.util.JsonFactoryHolder;
import com.cisco.veop.sf_sdk.util.Logger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The UX API's data source and the keys of the screen data it serves. The UX API lives on the app
 * server under {AppConfig.appServerBaseUrl}/ux: ux/info (its version), ux/screens/{name} (a screen
 * document, read by UxAppServerCommon.load) and ux/settings; a screen action's url is fetched as
 * given, relative urls under the base url.
 */
public class UxKeys
{
    private static final String TAG = "UxKeys";

    // keys of ScreenData.embedded
    public static final String ACTION = "action";
    public static final String CHANNEL_LIST = "channelList";
    public static final String EVENTS = "events";
    public static final String LOCAL_CHANNELS_MENU_ITEMS = "localChannelsMenuItems";
    public static final String MENU_ITEMS = "menuItems";
    public static final String MENU_ITEM_LIST = "menuItemList";
    public static final String STORYLINE_LABELS = "storylineLabels";
    public static final String STREAMING_SESSION = "streamingSession";
    public static final String TIME_FORMAT = "timeFormat";

    /**
     * A screen's key is also its relative url: request puts a key with no leading slash under
     * /ux/, so "screens/KActionMenu" is fetched from {base}/ux/screens/KActionMenu.
     */
    private static final String SCREENS = "screens/";

    // the screens read so far, by key
    private final Map<String, ScreenData> mCache = new HashMap<String, ScreenData>();

    /**
     * The key of the screen with this name ("KActionMenu"): its path under the UX API.
     */
    public static String screenKey(String name)
    {
        return SCREENS + name;
    }

    /**
     * Reads ux/settings as one JSON object and turns each key and value into a string with
     * String.valueOf, so a JSON null becomes "null" and a nested object becomes its toString. If
     * the request or the parse fails, the failure is logged and the map comes back empty.
     */
    public Map<String, String> getSettings()
    {
        Map<String, String> settings = new HashMap<String, String>();
        try
        {
            Map<?, ?> reply = JsonFactoryHolder.getObjectMapper().readValue(request("GET", "settings", null), Map.class);
            for (Map.Entry<?, ?> entry : reply.entrySet())
            {
                settings.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        catch (IOException e)
        {
            Logger.logException(e);
        }
        return settings;
    }

    /**
     * Stores the value under category.key; ResultCodeSet.ZERO when the server took it, else
     * NEGATIVE_ONE.
     */
    public int saveValue(String category, String key, String value)
    {
        try
        {
            Map<String, String> body = new HashMap<String, String>();
            body.put("value", value);
            // Category and key are URL-encoded so a "/" or space in them stays inside one path
            // segment; the reply is closed unread, and success means only that nothing was thrown.
            request("PUT", "settings/" + encode(category) + "/" + encode(key), JsonFactoryHolder.getObjectMapper().writeValueAsBytes(body)).close();
            return SdkVersion.ResultCodeSet.ZERO;
        }
        catch (IOException e)
        {
            Logger.logException(e);
            return SdkVersion.ResultCodeSet.NEGATIVE_ONE;
        }
    }

    public ScreenData loadScreen(String key) throws IOException
    {
        // Always asks the server; parsing runs outside the lock and only the put is locked, so
        // this newer read replaces any cached entry.
        ScreenData screen = UxAppServerCommon.load(request("GET", key, null), key, null);
        synchronized (mCache)
        {
            // The parsed instance stays in the cache; callers only ever get a new ScreenData built
            // from it.
            mCache.put(key, screen);
        }
        return new ScreenData(screen);
    }

    /**
     * The screen as last read, or read now when it never was.
     */
    public ScreenData loadCachedScreen(String key) throws IOException
    {
        ScreenData screen;
        synchronized (mCache)
        {
            screen = mCache.get(key);
        }
        // The lock is released before loadScreen, so two callers missing the same key may both
        // read it from the server; the later put wins.
        return (screen != null) ? new ScreenData(screen) : loadScreen(key);
    }

    /**
     * Sends the action's request (its url, method and body) and reads the screen in the reply.
     */
    public ScreenData fetchScreen(DmAction action, ScreenRequestOptions options) throws IOException
    {
        // A null body means no body and no Content-Type are sent; the screen is parsed with no key
        // and is not put in mCache.
        byte[] body = (action.body != null) ? action.body.getBytes(StandardCharsets.UTF_8) : null;
        return UxAppServerCommon.load(request(action.getMethod(), action.getUrl(), body), null, null);
    }

    public String getInfoJson()
    {
        try
        {
            // Returns the raw JSON text of ux/info, or null after logging a failure.
            return new String(AppServerApi.readAll(request("GET", "info", null)), StandardCharsets.UTF_8);
        }
        catch (IOException e)
        {
            Logger.logException(e);
            return null;
        }
    }

    private static String encode(String text) throws IOException
    {
        // Form encoding: a space becomes "+" and "/" becomes "%2F".
        return URLEncoder.encode(text, "UTF-8");
    }

    /**
     * The reply's body; a reply other than 2xx throws ResponseCache.HttpException.
     */
    private InputStream request(String method, String url, byte[] body) throws IOException
    {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
        {
            // Relative urls are resolved against the base url: "settings" becomes
            // {base}/ux/settings, while "/other/x" becomes {base}/other/x, outside /ux; http and
            // https urls are kept as they are.
            url = AppConfig.appServerBaseUrl + (url.startsWith("/") ? url : "/ux/" + url);
        }
        ResponseCache.Request request = ResponseCache.Request.create(url);
        // Locale.US keeps the upper-casing independent of the device locale, so "put" maps to PUT;
        // a name not in Method throws IllegalArgumentException, and null means GET.
        request.method = (method != null) ? ResponseCache.Request.Method.valueOf(method.toUpperCase(Locale.US)) : ResponseCache.Request.Method.GET;
        request.headers.put("Accept", "application/json");
        ComponentManager componentManager = ComponentManager.getInstance();
        // The session id is only sent when there is one and AppServerApi.isAppServerUrl accepts
        // the url, so an action url the check rejects goes out without it.
        if (componentManager != null && componentManager.getSessionId() != null && AppServerApi.isAppServerUrl(url))
        {
            request.headers.put(AppServerApi.SESSION_HEADER, componentManager.getSessionId());
        }
        if (body != null)
        {
            request.headers.put("Content-Type", "application/json");
            request.body = body;
        }

        // One-element arrays let the anonymous callback pass its result out; reading them right
        // after sendRequest works because sendRequest runs the request on this thread and calls
        // back before it returns.
        final byte[][] reply = new byte[1][];
        final IOException[] error = new IOException[1];
        ResponseCache.getInstance().sendRequest(request, AppConfig.getSSLSocketFactory(), AppConfig.getHostnameVerifier(), new ResponseCache.ResponseCallback()
        {
            @Override
            public void onResponse(ResponseCache.Request request, InputStream stream)
            {
                try
                {
                    // The body is read in full here because the stream is closed once onResponse
                    // returns.
                    reply[0] = AppServerApi.readAll(stream);
                }
                catch (IOException e)
                {
                    error[0] = e;
                }
            }

            @Override
            public void onError(ResponseCache.Request request, IOException e)
            {
                error[0] = e;
            }
        });
        if (error[0] != null)
        {
            // A failure is thrown before the log line, so only completed requests are logged.
            throw error[0];
        }
        Logger.log(TAG, method + " " + url);
        // A reply with neither a body nor an error gives an empty stream, never null.
        return new ByteArrayInputStream((reply[0] != null) ? reply[0] : new byte[0]);
    }
}
