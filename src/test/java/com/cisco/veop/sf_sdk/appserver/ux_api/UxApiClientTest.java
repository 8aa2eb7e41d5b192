package com.cisco.veop.sf_sdk.appserver.ux_api;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.playback.EventTracker;
import com.cisco.veop.sf_sdk.dm.*;
import com.cisco.veop.sf_sdk.tlc.TlcActionHandler;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CompletableFuture;

/**
 * Server-driven screens from the app's start: remote ones from the app-server stand-in, tlc:// (and
 * locally served) ones built in the app by their handlers over the local TV stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UxApiClientTest
{
    /**
     * Both callbacks complete the same future, so join returns the screen or the error and does
     * not throw for a failed request. If neither callback fires, join blocks indefinitely.
     */
    private static Object request(String url)
    {
        DmAction action = new DmAction();
        action.setUrl(url);
        action.setMethod("GET");
        CompletableFuture<Object> outcome = new CompletableFuture<>();
        UxApiClient.getInstance().requestScreen(action, null, new ScreenCallback()
        {
            public void onResult(ScreenData screen) { outcome.complete(screen); }
            public void onError(Exception error) { outcome.complete(error); }
        });
        return outcome.join();
    }

    /**
     * Fails unless the list under the key holds exactly one item, then returns that item.
     */
    private static DmMenuItem onlyItem(ScreenData screen, String key)
    {
        DmMenuItemList items = (DmMenuItemList) screen.embedded.get(key);
        assertEquals(1, items.items.size());
        return items.items.get(0);
    }

    @Test
    public void aScreenFromAnotherServerGetsNoSessionId() throws Exception
    {
        AppTestSupport.startApp();
        java.util.List<String> sent = new java.util.ArrayList<>();
        // Port 0 lets the system choose a free port, and the server is bound to loopback only.
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            // String.valueOf turns a missing header into "null", which is what the final assertion
            // compares against.
            sent.add(String.valueOf(exchange.getRequestHeaders().getFirst("X-Session-Id")));
            // 404 with length -1 sends no body; the screen request's outcome is ignored, because
            // only the headers it sent matter.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        other.start();
        try
        {
            request("http://127.0.0.1:" + other.getAddress().getPort() + "/screen");
        }
        finally
        {
            other.stop(0);
        }
        // Exactly one request must arrive, and it must carry no session id.
        assertEquals(java.util.List.of("null"), sent);
    }

    @Test
    public void remoteActionMenuUnknownEventAndVersion() throws Exception
    {
        AppTestSupport.startApp();
        // A real event id is read straight from the server's first channel schedule entry, so the
        // action-menu request asks for an event that exists.
        String eventId = new ObjectMapper().readTree(new URL(AppConfig.appServerBaseUrl + "/channels/events?limit=1&count=1"))
                .path("channels").get(0).path("schedule").get(0).path("id").asText();
        ScreenData menu = (ScreenData) request("/ux/screens/actionMenu?eventId=" + eventId);
        assertEquals("KActionMenu", menu.getName());
        assertEquals(eventId, ((DmEventList) menu.embedded.get(UxKeys.EVENTS)).items.get(0).getId());
        DmMenuItem watch = onlyItem(menu, UxKeys.MENU_ITEMS);
        assertEquals("Watch", watch.getTitle());
        assertEquals("POST", watch.actions.get(0).getMethod());
        // An unknown event id must reach onError as an HttpException with code 404.
        assertEquals(404, ((ResponseCache.HttpException) request("/ux/screens/actionMenu?eventId=nope")).responseCode);
        assertEquals("2.1", UxApiClient.getInstance().getVersion());
    }

    @Test
    public void tlcHandlersBuildTheirScreens() throws Exception
    {
        AppTestSupport.startApp();
        TlcActionHandler.DataSource tv = TlcActionHandler.getDataSource();
        DmEvent onAir = null, future = null;
        // onAir is the event whose span covers the current time. future is the first later event
        // seen after onAir has been found. If no event is on air, onAir stays null and the next
        // request line throws.
        for (DmEvent event : tv.getChannel(101L).events.items)
        {
            long now = System.currentTimeMillis();
            if (event.startTime <= now && now < event.startTime + event.duration) onAir = event;
            if (onAir != null && event.startTime > now && future == null) future = event;
        }
        DmMenuItem watch = onlyItem((ScreenData) request("tlc://actionMenu?channelId=101&eventId=" + onAir.getId()), UxKeys.MENU_ITEMS);
        assertEquals("Watch", watch.getTitle());
        assertTrue(watch.actions.get(0).getUrl().startsWith("tlc://timeline?"));
        assertEquals("POST", watch.actions.get(0).getMethod());
        // An event that has not started yet is expected to offer "Remind" instead of "Watch".
        assertEquals("Remind", onlyItem((ScreenData) request("tlc://actionMenu?channelId=101&eventId=" + future.getId()), UxKeys.MENU_ITEMS).getTitle());

        DmStreamingSessionObject hub = (DmStreamingSessionObject) ((ScreenData) request("tlc://hub")).embedded.get(UxKeys.STREAMING_SESSION);
        assertEquals("localtv://play?channelId=101", hub.getSessionPlaybackUrl());
        for (String page : new String[] {"hubPage:KHub:tlc://hub", "fullContent:KFullcontent:tlc://embeddedHubApps"})
        {
            String[] p = page.split(":", 3);
            ScreenData screen = (ScreenData) request("tlc://" + p[0]);
            assertEquals(p[1], screen.getName());
            assertEquals(p[2], screen.links.get(0).getUrl());
        }
        // the app's player, paused on a channel, leaves the full screen the local stream
        AppCache cache = AppCache.getSharedInstance();
        // Playback needs the cached channel list and a current event for its first channel, and
        // both load in the background.
        AppTestSupport.waitFor(() -> cache.getCachedChannelList() != null && cache.getCurrentEvent(cache.getCachedChannelList().items.get(0)) != null);
        DmChannel channel = cache.getCachedChannelList().items.get(0);
        PlaybackUtils.getSharedInstance().playChannel(channel, cache.getCurrentEvent(channel));
        AppTestSupport.waitFor(() -> AppContext.getInstance().getPlaybackState() == EventTracker.PlaybackState.PLAYING);
        PlaybackUtils.getSharedInstance().pausePlayback();
        AppTestSupport.waitFor(() -> AppContext.getInstance().getPlaybackState() == EventTracker.PlaybackState.PAUSED);
        // Asked for channel 102 while paused on the first channel, the full screen is expected to
        // carry the local stream URL for 102.
        DmStreamingSessionObject full = (DmStreamingSessionObject) ((ScreenData) request("tlc://fullScreen?serviceId=102")).embedded.get(UxKeys.STREAMING_SESSION);
        assertEquals("localtv://play?channelId=102", full.getSessionPlaybackUrl());
        // Stopping here leaves no playback running for the screen requests that follow.
        PlaybackUtils.getSharedInstance().stopPlayback();

        // Registers a launcher activity for one package with Robolectric's package manager, so the
        // embedded-apps screen has an installed app to list.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.video";
        app.activityInfo.name = "com.example.video.Main";
        shadowOf(SdkContext.getSharedInstance().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.video"), app);
        DmMenuItemList apps = (DmMenuItemList) ((ScreenData) request("tlc://embeddedHubApps")).embedded.get(UxKeys.MENU_ITEM_LIST);
        // Two items are expected, and the first must be an "appsById" entry holding one asset.
        assertEquals(2, apps.items.size());
        assertEquals("appsById", apps.items.get(0).uiFunctionName);
        assertEquals(1, ((java.util.List<?>) apps.items.get(0).extendedParams.get("UX_MENU_ITEM_EXTENDED_PARAMS_ASSETS")).size());

        assertEquals(3, ((DmMenuItemList) ((ScreenData) request("tlc://settingsLocalChannels")).embedded.get(UxKeys.LOCAL_CHANNELS_MENU_ITEMS)).items.size());
        // clientCode 0 is expected to yield an action with a single "partialreload" child;
        // clientCode 12 yields one targeting "KError".
        DmAction reload = (DmAction) ((ScreenData) request("tlc://clientEvent?clientCode=0")).embedded.get(UxKeys.ACTION);
        assertEquals(1, reload.children.size());
        assertEquals("partialreload", reload.children.get(0).getType());
        // a locally served action's screen is built here too, by the handler its last segment names
        reload = (DmAction) ((ScreenData) request("/ux/screens/clientEvent?clientCode=0&locallyServed=true")).embedded.get(UxKeys.ACTION);
        assertEquals("partialreload", reload.children.get(0).getType());
        assertEquals("KError", ((DmAction) ((ScreenData) request("tlc://clientEvent?clientCode=12")).embedded.get(UxKeys.ACTION)).getTarget());
        assertTrue(request("tlc://noSuchScreen") instanceof IOException);
    }

    @Test
    public void readsAStreamingSessionWithAThresholdObjectAndANullDrmType() throws Exception
    {
        // parsed on another thread, so that a parse that never ends fails the test
        DmStreamingSessionObject session = CompletableFuture.supplyAsync(() -> (DmStreamingSessionObject) StreamingSessionParser.getInstance().parseStream(
                new java.io.ByteArrayInputStream("{'pcThreshold':{'now':{'value':12}},'url':'u','drmType':null}".replace('\'', '"').getBytes())))
                .get(5, java.util.concurrent.TimeUnit.SECONDS);
        // 12 comes from the nested 'now' object's 'value'.
        assertEquals(12, session.getCurrentParentalRatingThresholdValue());
        assertEquals("u", session.getSessionPlaybackUrl());
    }

    @After
    public void tearDown()
    {
        FakeVgDrmAgent.reset();
    }
}
