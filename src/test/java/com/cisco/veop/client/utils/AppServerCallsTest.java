/*
 * Exercises the app server's operations through the app's own callers (AppCache,
 * FavoriteChannelsUtils, WatchlistUtils, AppServerApi) and checks the data and errors they return.
 * await hands an action an AtomicReference and polls until something is set in it. load wraps an
 * AppCache loader in a listener that records the whole data once it carries the fetching-complete
 * key, or the exception reported instead, and item picks one key from that data. The listener
 * field keeps the current listener strongly reachable for as long as the loader may call it. The
 * last test runs a second local HTTP server to check which requests carry the session header.
 */
package com.cisco.veop.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.screens.FullContentContentView.FullContentType;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterDescriptor;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterType;
import com.cisco.veop.client.screens.SearchContentView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.DeviceApi;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.dm.DmStoreClassificationList;
import com.cisco.veop.sf_ui.utils.InfoHolder;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import il.co.stingtv.R;

/**
 * The app server's operations through the app's callers, against the stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServerCallsTest
{

    /**
     * Only the latest listener is held; each load replaces it, so loads must run one at a time.
     */
    private Object listener;

    /**
     * Runs an action that reports to the reference: the first thing reported.
     */
    private static Object await(Consumer<AtomicReference<Object>> action) throws Exception
    {
        AtomicReference<Object> result = new AtomicReference<>();
        action.accept(result);
        AppTestSupport.waitFor(() -> result.get() != null);
        return result.get();
    }

    /**
     * Runs an AppCache loader: its complete data, or the exception it reported.
     */
    private Object load(Consumer<AppCache.IAppCacheDataListener> loader) throws Exception
    {
        return await(result -> {
            AppCache.IAppCacheDataListener l = new AppCache.IAppCacheDataListener()
            {
                // Partial deliveries are ignored; only data carrying the fetching-complete key
                // ends the wait, and the whole data object is returned so callers can read several
                // keys.
                public void onAppCacheDataAvailable(AppCache.AppCacheData data) { if (data.items.containsKey("SCREEN_DATA_FETCHING_COMPLETE")) result.set(data); }
                public void onAppCacheDataException(Exception e) { result.set(e); }
            };
            listener = l; // AppCache holds its listeners weakly
            loader.accept(l);
        });
    }

    private Object item(Consumer<AppCache.IAppCacheDataListener> loader, Object key) throws Exception
    {
        // When the loader reported an exception, load returns that exception and this cast throws
        // ClassCastException.
        return ((AppCache.AppCacheData) load(loader)).items.get(key);
    }

    private static DmChannel channel(String id)
    {
        DmChannel channel = new DmChannel();
        channel.id = id;
        return channel;
    }

    /**
     * A minimal VOD event whose id doubles as its title, enough for calls that only need the id.
     */
    private static DmEvent event(String id)
    {
        DmEvent event = new DmEvent();
        event.id = event.title = id;
        event.type = "EVENT_CONTENT_TYPE_VOD";
        return event;
    }

    private static List<String> ids(DmChannelList list)
    {
        List<String> ids = new ArrayList<>();
        for (DmChannel channel : list.items) ids.add(channel.id);
        return ids;
    }

    private static List<String> ids(DmEventList list)
    {
        List<String> ids = new ArrayList<>();
        for (DmEvent event : list.items) ids.add(event.id);
        return ids;
    }

    private DmEventList seeAll(FullContentType type, MainSectionContentFilterDescriptor filter) throws Exception
    {
        return (DmEventList) item(l -> AppCache.getSharedInstance().getFullContentDataAsync(type, null, filter, null, null, null, 20, null, l), "SCREEN_DATA_FULL_CONTENT_ITEMS");
    }

    private static boolean airs(DmEvent event, long time)
    {
        // Same half-open window as the timeline checks use: the event airs at its start but not at
        // its end.
        return event.startTime <= time && time < event.startTime + event.duration;
    }

    @Test
    public void channelWindowsByCountAndDurationPagedByAnchorAndOffset() throws Exception
    {
        AppTestSupport.startApp();
        AppCache cache = AppCache.getSharedInstance();
        long now = System.currentTimeMillis();

        // the timeline: the next 11 events from now, and catch-up up to now (a duration)
        AppCache.AppCacheData timeline = (AppCache.AppCacheData) load(l -> cache.getTimelineDataAsync(true, true, channel("ch3"), l));
        DmChannelList next = (DmChannelList) timeline.items.get("SCREEN_DATA_TIMELINE_EVENTS_NEXT");
        assertEquals(List.of("ch3"), ids(next));
        assertEquals(11, next.items.get(0).events.items.size());
        assertTrue(airs(next.items.get(0).events.items.get(0), now));
        List<DmEvent> catchup = ((DmChannelList) timeline.items.get("SCREEN_DATA_TIMELINE_EVENTS_CATCHUP")).items.get(0).events.items;
        // Catch-up runs up to now, so its last event is the one airing now.
        assertTrue(catchup.size() > 2 && airs(catchup.get(catchup.size() - 1), now));
        for (int i = 1; i < catchup.size(); i++)
        {
            // Each catch-up event starts exactly where the previous one ends, with no gap or
            // overlap.
            assertEquals(catchup.get(i - 1).startTime + catchup.get(i - 1).duration, catchup.get(i).startTime);
        }

        // hub rails: two channels on air from the third on; a genre's catch-up channels airing now
        MainSectionContentFilterDescriptor onAir = new MainSectionContentFilterDescriptor(MainSectionContentFilterType.TV_ON_AIR);
        // Offset 2 skips the first two channels and a count of 2 takes the next two, giving ch3
        // and ch4.
        onAir.offset = 2;
        DmChannelList page = (DmChannelList) item(l -> cache.getMainHubContentDataAsync(onAir, null, 2, l), onAir);
        assertEquals(List.of("ch3", "ch4"), ids(page));
        assertTrue(airs(page.items.get(1).events.items.get(0), now));
        MainSectionContentFilterDescriptor genre = new MainSectionContentFilterDescriptor(MainSectionContentFilterType.TV_ON_AIR);
        genre.genreId = "movies";
        // A genre filter combined with catch-up only leaves just ch2 among the channels.
        genre.isCatchupOnly = true;
        DmChannelList movies = (DmChannelList) item(l -> cache.getMainHubContentDataAsync(genre, null, 5, l), genre);
        assertEquals(List.of("ch2"), ids(movies));
        assertTrue(airs(movies.items.get(0).events.items.get(0), now));
    }

    @Test
    public void searchAndTheStoreTree() throws Exception
    {
        AppTestSupport.startApp();
        AppCache cache = AppCache.getSharedInstance();

        // TV search: the linear airings whose title has the text, not the store's "Harbour Lights"
        DmEventList found = (DmEventList) item(l -> cache.getSearchResultsDataAsync(SearchContentView.SearchContext.TV, "HARBOUR", 10, l, false), "SCREEN_DATA_SEARCH_RESULTS_TV");
        assertEquals(10, found.items.size()); // the 10 asked for, of a week of ch2's 4.5-hour cycle
        for (DmEvent event : found.items)
        {
            assertEquals("Night Harbour", event.title);
        }

        // Synchronous counterpart of the menu loaders: the data is returned directly instead of
        // through a listener.
        AppCache.AppCacheData store = cache.getStoreMenuData(null);
        List<String> menu = new ArrayList<>();
        for (DmStoreClassification classification : ((DmStoreClassificationList) store.items.get("SCREEN_DATA_STORE_MENU_MENU_ITEMS")).items)
        {
            menu.add(classification.id);
        }
        assertEquals(List.of("featured", "movies", "series"), menu);
        assertEquals("featured", ((DmStoreClassification) store.items.get("SCREEN_DATA_STORE_MENU_FEATURED_CLASSIFICATION")).id);
    }

    @Test
    public void aSeriesSeasonsAndAnEpisodesShow() throws Exception
    {
        AppTestSupport.startApp();
        AppCache cache = AppCache.getSharedInstance();

        DmEventList seasons = (DmEventList) item(l -> cache.getStoreContentDataAsync(event("s1"), null, null, null, 10, l), "SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS");
        // A series lists its seasons as events: two, with ids like "s1-1" and titles naming the
        // season.
        assertEquals("s1-1", seasons.items.get(0).id);
        assertEquals("Harbour Lights - Season 2", seasons.items.get(1).title);
        assertEquals(2, seasons.items.size());

        // Given an episode id, the series page type resolves the event to the show it belongs to.
        DmEvent show = cache.getEventInfoByActionMenuType(null, event("s1-1-2"), ActionMenuContentView.ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE);
        assertEquals("s1", show.id);
        assertEquals("Harbour Lights", show.title);
    }

    @Test
    public void recommendationsSeeAllInTheServersOrder() throws Exception
    {
        AppTestSupport.startApp();
        // the most watched first (the trailer left out); the preferred genre's movies
        assertEquals(List.of("m2", "s1", "m1", "s2", "m3", "m4"), ids(seeAll(FullContentType.RECOMMENDATION_TOPLIST, new MainSectionContentFilterDescriptor(MainSectionContentFilterType.RECOMMENDATION_TOPLIST))));
        MainSectionContentFilterDescriptor drama = new MainSectionContentFilterDescriptor(MainSectionContentFilterType.RECOMMENDATION_PREFERENCE);
        drama.genre = "drama";
        // The preference rail for genre "drama" returns only the drama movies, in the server's
        // order.
        assertEquals(List.of("m1", "m4"), ids(seeAll(FullContentType.RECOMMENDATION_PREFERENCE, drama)));
    }

    @Test
    public void recentlyViewedItsChannelsAndClearing() throws Exception
    {
        AppTestSupport.startApp();
        assertEquals(List.of("m1", "s1-1-1"), ids(seeAll(FullContentType.RECENTLY_VIEWED, null)));
        // only store content was watched: no channel
        Object channels = item(l -> AppCache.getSharedInstance().getFullContentDataAsync(FullContentType.RECENTLY_VIEWED_CHANNELS, null, null, null, null, null, 20, null, l), "SCREEN_DATA_FULL_CONTENT_ITEMS");
        // Recently viewed holds only store items, so the channel variant returns an empty list.
        assertEquals(List.of(), ids((DmChannelList) channels));

        AppCache.getSharedInstance().clearRecentWatched();
        // Clearing takes effect asynchronously: the list is polled up to 50 times, 100 ms apart
        // (about 5 s), until it is empty.
        for (int i = 0; i < 50 && !seeAll(FullContentType.RECENTLY_VIEWED, null).items.isEmpty(); i++) Thread.sleep(100);
        assertEquals(List.of(), ids(seeAll(FullContentType.RECENTLY_VIEWED, null)));
    }

    @Test
    public void settingsShowTheRecordingQuotaAndTheHouseholdsDevices() throws Exception
    {
        AppTestSupport.startApp();
        AppCache cache = AppCache.getSharedInstance();
        InfoHolder.PositionInfo quota = (InfoHolder.PositionInfo) item(l -> cache.getSettingsDataAsync(null, l), "SCREEN_DATA_SETTINGS_DISK_QUOTA_INFO");
        // The quota label ends with the 20-hour total, and a positive position means some of it is
        // already used.
        assertTrue(quota.getLabel().endsWith(" of 20 hours"));
        assertTrue(quota.getPosition() > 0);
        List<?> devices = (List<?>) item(cache::getSettingsDevicesDataAsync, "SCREEN_DATA_SETTINGS_DEVICES_LIST");
        assertEquals(2, devices.size());
        // The household has two devices, the second named "Phone".
        assertEquals("Phone", ((DeviceApi.Device) devices.get(1)).name);
    }

    @Test
    public void searchSuggestionsAndChannelGenres() throws Exception
    {
        AppTestSupport.startApp();
        AppCache cache = AppCache.getSharedInstance();
        // titles once each, TV's first
        assertEquals(List.of("Night Harbour", "Harbour Lights"), item(l -> cache.getSearchSuggestionsDataAsync(SearchContentView.SearchContext.TV, "harbour", 2, l), "SCREEN_DATA_SEARCH_SUGGESTIONS"));

        // a classification of channel genres: its menu is the genres
        DmStoreClassification tv = new DmStoreClassification();
        tv.id = "tv";
        // This extended param makes the store menu list the channel genres instead of store
        // classifications, each as id and title.
        tv.extendedParams.put("STORE_CLASSIFICATION_EXTENDED_PARAMS_CONTENT_DATAMODEL", "channelGenres");
        List<String> menu = new ArrayList<>();
        for (DmStoreClassification genre : ((DmStoreClassificationList) item(l -> cache.getStoreMenuDataAsync(tv, l), "SCREEN_DATA_STORE_MENU_MENU_ITEMS")).items)
        {
            menu.add(genre.id + ":" + genre.title);
        }
        assertEquals(List.of("news:News", "movies:Movies", "kids:Kids", "sport:Sport", "music:Music"), menu);
    }

    @Test
    public void serverErrorsReachTheCallersAsTheErrorsTheyCheck() throws Exception
    {
        AppTestSupport.startApp();

        Object unknown = load(l -> AppCache.getSharedInstance().getActionMenuEpisodeDataAsync(null, event("no-such-event"), l, false));
        // An unknown event reaches the listener as an HttpException carrying the server's 404.
        assertEquals(404, ((ResponseCache.HttpException) unknown).responseCode);

        // the stand-in keeps 3 favourites (ch1 is one) and 5 watchlist items
        List<Object> results = new ArrayList<>();
        // With one favourite already stored and a limit of three, ch2 and ch3 are accepted and ch4
        // is refused.
        for (String id : new String[] {"ch2", "ch3", "ch4"})
        {
            results.add(await(r -> FavoriteChannelsUtils.getSharedInstance().favoriteChannelAdd(channel(id), null, new FavoriteChannelsUtils.IFavoriteChannelActionListener()
            {
                public void onFavoriteChannelActionSucceeded(DmChannel channel, DmEvent event) { r.set(id); }
                public void onFavoriteChannelActionFailed(DmChannel channel, DmEvent event, Exception e) { r.set(e); }
            })));
        }
        assertEquals("ch3", results.get(1));
        // The refusal the listener receives maps to the exceed-maximum message resource.
        assertEquals(R.array.DIC_ERROR_FAVORITE_CHANNEL_EXCEED_MAX_COUNT, FavoriteChannelsUtils.getSharedInstance().getFavoriteChannelErrorMessageResourceId((Exception) results.get(2)));

        results.clear();
        // Five watchlist adds succeed, up to s1 at index 4; the sixth, s2, is refused and maps to
        // the watchlist's exceed-maximum message.
        for (String id : new String[] {"m1", "m2", "m3", "m4", "s1", "s2"})
        {
            results.add(await(r -> WatchlistUtils.getSharedInstance().watchlistAdd(null, event(id), false, null, new WatchlistUtils.IWatchlistActionListener()
            {
                public void onWatchlistActionSucceeded(DmChannel channel, DmEvent event) { r.set(id); }
                public void onWatchlistActionFailed(DmChannel channel, DmEvent event, Exception e) { r.set(e); }
            })));
        }
        assertEquals("s1", results.get(4));
        assertEquals(R.array.DIC_ERROR_WATCHLIST_EXCEED_MAX_COUNT, WatchlistUtils.getSharedInstance().getWatchlistErrorMessageResourceId((Exception) results.get(5)));
    }

    @Test
    public void theSessionIdGoesOnlyToTheAppServer() throws Exception
    {
        AppTestSupport.startApp();
        List<String> sent = new ArrayList<>();
        // Port 0 lets the system pick a free loopback port. The handler records the session
        // header; getFirst returns null when the header is absent, and String.valueOf turns that
        // into "null".
        HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        other.createContext("/", exchange -> {
            sent.add(String.valueOf(exchange.getRequestHeaders().getFirst(AppServerApi.SESSION_HEADER)));
            // The declared length 2 matches the two bytes of "{}" written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        other.start();
        try
        {
            AppServerApi.getInstance().getRecommendationGroupEvents("http://127.0.0.1:" + other.getAddress().getPort() + "/group");
        }
        finally
        {
            // Stopped in finally so the server is released even when the call throws.
            other.stop(0);
        }
        // Exactly one request reached this server, and it carried no session header.
        assertEquals(List.of("null"), sent);
        // the app server refuses a keep-alive without the session
        AppServerApi.getInstance().keepAlive();
    }
}
