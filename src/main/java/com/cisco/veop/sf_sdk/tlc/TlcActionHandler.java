/*
 * Routes an action URL to the ActionHandler registered under its screen name and returns the
 * ScreenData that handler builds, and gives those handlers shared state: the app-set DataSource of
 * local channels, the screen configuration parsed once from an asset, and the channel the player
 * is on. The handler map is fixed in the private constructor of the single instance, while the
 * data source and screen map are static and read and written under the class lock.
 */
package com.cisco.veop.sf_sdk.tlc;

import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_sdk.appserver.ux_api.ScreenData;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.playback.Player;
import com.cisco.veop.sf_sdk.tlc.actions.ActionHandler;
import com.cisco.veop.sf_sdk.tlc.actions.ActionMenuHandler;
import com.cisco.veop.sf_sdk.tlc.actions.ActionMenuStubHandler;
import com.cisco.veop.sf_sdk.tlc.actions.ActionMenuTemplateHandler;
import com.cisco.veop.sf_sdk.tlc.actions.ClientEventProcessor;
import com.cisco.veop.sf_sdk.tlc.actions.EmbeddedHubMenuBuilder;
import com.cisco.veop.sf_sdk.tlc.actions.FullContentHandler;
import com.cisco.veop.sf_sdk.tlc.actions.FullscreenActionProcessor;
import com.cisco.veop.sf_sdk.tlc.actions.GuideActionMenuProcessor;
import com.cisco.veop.sf_sdk.tlc.actions.HubHandler;
import com.cisco.veop.sf_sdk.tlc.actions.HubPageHandler;
import com.cisco.veop.sf_sdk.tlc.actions.SettingsLocalChannelsHandler;
import com.cisco.veop.sf_sdk.tlc.actions.TlcActionMenuProcessor;
import com.cisco.veop.sf_sdk.tlc.models.TlcScreen;
import com.cisco.veop.sf_sdk.tlc.util.TlcHelper;
import com.cisco.veop.sf_sdk.transport.PlaybackSession;
import com.cisco.veop.sf_sdk.util.Logger;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Serves the screens of tlc://<screen>?<params> urls (and of urls with locallyServed=true, whose
 * last path segment names the screen) in the app: each screen has its ActionHandler, which builds
 * the screen from the TLC configuration (asset tlc_screens.json, {"screens": {name: screen}}) and
 * the local channels of the data source.
 */
public class TlcActionHandler {
    private static final String TAG = "TlcActionHandler";
    private static final String CONFIG_ASSET = "tlc_screens.json";

    /**
     * The local channels (numeric ids) and their events.
     */
    public interface DataSource {
        /** The line-up, the default channel first. */
        DmChannelList getChannels();

        DmChannel getChannel(Long channelId);

        DmEvent getEvent(DmChannel channel, Long eventId);
    }

    /**
     * Created eagerly, so the handler map exists before any caller asks for the instance.
     */
    private static final TlcActionHandler sInstance = new TlcActionHandler();
    private static DataSource sDataSource;
    /**
     * Null until the first getScreen call, then never null again.
     */
    private static Map<String, TlcScreen> sScreens;

    /**
     * Keys are the screen names handleAction extracts from URLs; each handler is created once and
     * serves every call.
     */
    private final Map<String, ActionHandler> mHandlers = new HashMap<String, ActionHandler>();

    private TlcActionHandler() {
        mHandlers.put("actionMenu", new TlcActionMenuProcessor());
        mHandlers.put("guideActionMenu", new GuideActionMenuProcessor());
        mHandlers.put("actionMenuPage", new ActionMenuHandler());
        mHandlers.put("actionMenuTemplate", new ActionMenuTemplateHandler());
        mHandlers.put("actionMenuStub", new ActionMenuStubHandler());
        mHandlers.put("hub", new HubHandler());
        mHandlers.put("hubPage", new HubPageHandler());
        mHandlers.put("fullContent", new FullContentHandler());
        mHandlers.put("fullScreen", new FullscreenActionProcessor());
        mHandlers.put("embeddedHubApps", new EmbeddedHubMenuBuilder());
        mHandlers.put("settingsLocalChannels", new SettingsLocalChannelsHandler());
        mHandlers.put("clientEvent", new ClientEventProcessor());
    }

    public static TlcActionHandler getInstance() {
        return sInstance;
    }

    public static synchronized DataSource getDataSource() {
        return sDataSource;
    }

    public static synchronized void setDataSource(DataSource dataSource) {
        sDataSource = dataSource;
    }

    /**
     * The TLC data of the screen; null when the configuration has none of that name.
     */
    public static synchronized TlcScreen getScreen(String name) {
        if (sScreens == null) {
            // The map is assigned before loading, so a missing or malformed asset is logged once
            // and every later lookup returns null without retrying.
            sScreens = new HashMap<String, TlcScreen>();
            try (InputStream in = SdkContext.getSharedInstance().getAssets().open(CONFIG_ASSET)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // InputStream.read returns -1 at the end, which ends the loop.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                JSONObject screens = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)).getJSONObject("screens");
                for (Iterator<String> it = screens.keys(); it.hasNext(); ) {
                    String screen = it.next();
                    // Each entry's key becomes the screen name and its JSON object the TlcScreen;
                    // a non-object value throws and stops loading, leaving the screens read so
                    // far.
                    sScreens.put(screen, new TlcScreen(screens.getJSONObject(screen)));
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return sScreens.get(name);
    }

    /**
     * Builds the screen of the action's url; a url naming no screen here throws IOException.
     */
    public ScreenData handleAction(DmAction action) throws IOException {
        String url = action.getUrl();
        int query = url.indexOf('?');
        String path = (query >= 0) ? url.substring(0, query) : url;
        // Without the scheme prefix the screen is the text after the last '/', or the whole path
        // when it has none: for "a/b/hubPage?id=7" it is "hubPage".
        String screen = path.startsWith(TlcHelper.SCHEME) ? path.substring(TlcHelper.SCHEME.length()) : path.substring(path.lastIndexOf('/') + 1);
        // LinkedHashMap keeps the query order, which the log line shows.
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (query >= 0) {
            // Pairs without '=' or with an empty name are skipped, names and values are
            // URL-decoded ('+' becomes a space), and a repeated name keeps its last value:
            // "id=7&t=x+y&flag" gives id=7 and t="x y".
            for (String pair : url.substring(query + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        ActionHandler handler = mHandlers.get(screen);
        if (handler == null) {
            // Thrown before any handler runs or anything is logged, so an unknown screen has no
            // other effect here.
            throw new IOException("no TLC screen for " + url);
        }
        Logger.log(TAG, "TLC screen " + screen + " " + params);
        return handler.process(action, params);
    }

    /**
     * The first channel of the data source's line-up; null without one.
     */
    public DmChannel getDefaultChannel() {
        // Goes through the synchronized getter so a data source set on another thread is seen.
        DataSource dataSource = getDataSource();
        DmChannelList channels = (dataSource != null) ? dataSource.getChannels() : null;
        // Relies on the data source putting the default channel first; an empty line-up gives
        // null.
        return (channels != null && !channels.items.isEmpty()) ? channels.items.get(0) : null;
    }

    /**
     * The channel the player plays; null when it plays none.
     */
    public DmChannel getCurrentChannel() {
        Player player = AppContext.getPlayer();
        // Only a PlaybackSession knows its channel, so any other player, or none, gives null.
        return (player instanceof PlaybackSession) ? ((PlaybackSession) player).getChannel() : null;
    }
}
