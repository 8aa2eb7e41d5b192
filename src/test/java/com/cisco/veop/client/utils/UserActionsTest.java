/*
 * Drives favourites, watchlist, purchases and recordings through their utils against the stub app
 * server. Each test waits for the resulting update AppCache reports. Listeners registered as weak
 * are kept strongly reachable by the test for as long as they must fire. updated() consumes the
 * event updates one at a time, in arrival order. The stub's paid flag and the clock offset are
 * shared static state that the tests change, so they are reset after every test.
 */
package com.cisco.veop.client.utils;

import static com.cisco.veop.client.utils.LibraryUtils.BookingState.*;
import static com.cisco.veop.client.utils.LibraryUtils.BookingType.*;
import static com.cisco.veop.client.utils.Outcome.*;
import static org.junit.Assert.*;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_sdk.core.ResponseCache;
import com.cisco.veop.sf_sdk.dm.*;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.stubs.appserver.AppServerStub;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import il.co.stingtv.R;

/** Favourites, watchlist, purchases and recordings through the utils: to the server and back into AppCache. */
@RunWith(RobolectricTestRunner.class)
public class UserActionsTest
{

    /**
     * Resets the paid flag and the clock offset so a later test starts with unpaid purchases and
     * real time.
     */
    @After
    public void tearDown()
    {
        AppServerStub.setPurchasesPaid(false);
        ClockService.getInstance().setOffset(0);
    }

    /**
     * Events AppCache reports as updated, oldest first; updated() removes them from the front.
     */
    private final List<DmEvent> updates = new ArrayList<DmEvent>();
    /**
     * Held in a field because start() registers it through addWeakEventUpdateListener, so the test
     * itself must keep it reachable.
     */
    private final AppCache.IAppCacheEventUpdateListener listener = (channel, old, updated) -> updates.add(updated);

    /** The event AppCache is next updated with. */
    private DmEvent updated() throws Exception
    {
        // Blocks until at least one update has arrived, and each call takes exactly one, so a test
        // calls it once per update it expects.
        AppTestSupport.waitFor(() -> !updates.isEmpty());
        return updates.remove(0);
    }

    private AppCache start() throws Exception
    {
        AppCache cache = startCache();
        cache.addWeakEventUpdateListener(listener);
        return cache;
    }

    /**
     * Returns null on success or the reported Exception, so callers assert success with
     * assertNull.
     */
    private static Exception favorite(boolean add, String channelId) throws Exception
    {
        Outcome o = new Outcome();
        if (add) FavoriteChannelsUtils.getSharedInstance().favoriteChannelAdd(channel(channelId), null, o);
        else FavoriteChannelsUtils.getSharedInstance().favoriteChannelRemove(channel(channelId), null, o);
        return o.failure();
    }

    private static Exception watchlist(boolean add, DmEvent event, boolean isShow) throws Exception
    {
        Outcome o = new Outcome();
        if (add) WatchlistUtils.getSharedInstance().watchlistAdd(null, event, isShow, null, o);
        else WatchlistUtils.getSharedInstance().watchlistRemove(null, event, isShow, null, o);
        return o.failure();
    }

    /**
     * Asks for up to 20 entries, well above the limit of 5 these tests reach, so the count is not
     * cut short.
     */
    private static int watchlistSize() throws Exception
    {
        Outcome o = new Outcome();
        AppCache.getSharedInstance().getWatchlistContentDataAsync(null, null, 20, o);
        return ((DmEventList) o.item("SCREEN_DATA_MAINHUB_FILTER_WATCHLIST")).items.size();
    }

    @Test
    public void favoritesUpdateTheCacheUpToTheLimit() throws Exception
    {
        AppCache cache = startCache();
        List<DmChannel> channels = new ArrayList<DmChannel>();
        AppCache.IAppCacheChannelUpdateListener channelListener = (old, updated) -> channels.add(updated);
        cache.addWeakChannelUpdateListener(channelListener);
        // The same steps run for adding and then removing, and the channel listener keeps
        // accumulating: one update after the add, two after the remove.
        for (boolean add : new boolean[] {true, false})
        {
            assertNull(favorite(add, "ch2"));
            AppTestSupport.waitFor(() -> channels.size() == (add ? 1 : 2));
            DmChannel updated = channels.get(channels.size() - 1);
            assertEquals("ch2", updated.id);
            assertEquals(add, AppCache.getChannelIsFavoriteChannel(updated));
            // assertSame shows the cache now returns the very channel object handed to the
            // listener, not an older copy.
            assertSame(updated, cache.maybeGetChannelFromEvent(cache.getCurrentEvent(channel("ch2"))));
        }
        cache.removeWeakChannelUpdateListener(channelListener);

        // a full list (of 3); ch1 is a favourite already: adding it again is harmless
        for (String id : new String[] {"ch1", "ch2", "ch3"}) assertNull(favorite(true, id));
        // A fourth channel goes past the limit of three, and its failure maps to the
        // exceed-max-count message.
        assertEquals(R.array.DIC_ERROR_FAVORITE_CHANNEL_EXCEED_MAX_COUNT, FavoriteChannelsUtils.getSharedInstance().getFavoriteChannelErrorMessageResourceId(favorite(true, "ch5")));
    }

    @Test
    public void watchlistTakesEventsAndSeriesUpToTheLimit() throws Exception
    {
        AppCache cache = start();
        DmEvent movie = watched().get(0);
        DmEvent episode = watched().get(1);
        AtomicInteger seriesUpdates = new AtomicInteger();
        // The counter is registered weakly, hence the reachability fence after the loop.
        AppCache.IAppCacheWatchListUpdateListener series = seriesUpdates::incrementAndGet;
        cache.addWeakWatchListUpdateListener(series);
        for (boolean add : new boolean[] {true, false})
        {
            // an event comes back to the cache marked; for a series the watchlist's listeners are told
            assertNull(watchlist(add, movie, false));
            // A plain event's change arrives as an event update, so updated() picks it up.
            DmEvent updated = updated();
            assertEquals("m1", updated.id);
            assertEquals(add, AppCache.getEventIsWatchlistItem(updated));
            assertNull(watchlist(add, episode, true));
            // A series change reaches the watchlist listener instead of the event listener: the
            // counter is 1 after the add and 2 after the remove.
            AppTestSupport.waitFor(() -> seriesUpdates.get() == (add ? 1 : 2));
            // After adding, the movie and the series make 2 entries; after removing, 0.
            assertEquals(add ? 2 : 0, watchlistSize());
        }
        // Keeps the weakly registered series listener reachable up to this point, so it cannot be
        // collected while the loop still waits on it.
        Reference.reachabilityFence(series);
        // an episode as a group: the cache is given its show
        DmEvent group = episode.deepCopy();
        group.type = "EVENT_CONTENT_TYPE_GROUP";
        assertNull(watchlist(true, group, false));
        // The update the cache receives is for the show s1, not for the episode itself.
        assertEquals("s1", updated().id);

        // a full watchlist (of 5)
        assertNull(watchlist(true, movie, false));
        Exception full = null;
        // full keeps only the last call's result, which must be a failure because the list was
        // already full before that call.
        for (DmChannel channel : cache.getCachedChannelList().items) full = watchlist(true, cache.getCurrentEvent(channel), false);
        assertEquals(R.array.DIC_ERROR_WATCHLIST_EXCEED_MAX_COUNT, WatchlistUtils.getSharedInstance().getWatchlistErrorMessageResourceId(full));
        // The refused adds leave the count at the limit of 5.
        assertEquals(5, watchlistSize());
    }

    @Test
    public void rentingIsRefusedUnpaidAndEntitlesWhenPaid() throws Exception
    {
        start();
        DmEvent movie = watched().get(0);
        assertEquals("o-m1-rent", PurchaseUtils.getOfferId(movie));
        // An event without offers yields an empty string, not null.
        assertEquals("", PurchaseUtils.getOfferId(watched().get(1))); // an episode without offers
        assertFalse(AppCache.getEventIsEntitled(movie));
        Outcome o = new Outcome();
        PurchaseUtils.getSharedInstance().tvodPurchase(movie, ClientUiCommon.PurchaseType.TVOD, o);
        // The stub refuses an unpaid purchase with HTTP 402, which arrives as a
        // ResponseCache.HttpException carrying that code.
        assertEquals(402, ((ResponseCache.HttpException) o.failure()).responseCode);

        AppServerStub.setPurchasesPaid(true);
        // Each Outcome holds a single result, so a fresh one is used for every call.
        PurchaseUtils.getSharedInstance().tvodPurchase(movie, ClientUiCommon.PurchaseType.TVOD, o = new Outcome());
        assertNull(o.failure());
        DmEvent updated = updated();
        assertEquals("m1", updated.id);
        // Entitlement is checked on the event the cache was updated with.
        assertTrue(AppCache.getEventIsEntitled(updated));
    }

    @Test
    public void aCdvrOfferNeedsItsKeyAndFeaturesComeFromTheServer() throws Exception
    {
        startCache();
        AppServerStub.setPurchasesPaid(true);
        Outcome keyless = new Outcome();
        // The keyless offer's Outcome is checked only at the end, after the other calls have had
        // time to report.
        PurchaseUtils.getSharedInstance().cdvrOfferPurchase(new DmOffer(), keyless);
        DmOffer offer = new DmOffer();
        offer.offerKey = "o-cdvr-50h";
        Outcome bought = new Outcome();
        PurchaseUtils.getSharedInstance().cdvrOfferPurchase(offer, bought);
        // A successful purchase hands back the very offer object that was bought.
        assertSame(offer, bought.get());

        assertTrue(PurchaseUtils.isPurchaseEnabledForHH() && PurchaseUtils.isCDVRPurchaseEnabledForHH());
        // the server's config can't be read: both count as disabled
        AppServerStub.stop();
        assertFalse(PurchaseUtils.isPurchaseEnabledForHH() || PurchaseUtils.isCDVRPurchaseEnabledForHH());
        // without its key the offer is not bought and nothing is reported
        assertNull(keyless.result);
    }

    /**
     * Asserts the call succeeded, then waits for the next cache update and reads its booking
     * state, so it belongs after exactly one cache-updating call.
     */
    private LibraryUtils.BookingState state(Outcome o) throws Exception
    {
        assertNull(o.failure());
        return LibraryUtils.getEventBookingState(updated());
    }

    @Test
    public void recordingsFollowTheClockUpToTheQuota() throws Exception
    {
        AppCache cache = start();
        LibraryUtils library = LibraryUtils.getSharedInstance();
        DmChannel ch2 = channel("ch2");
        Outcome o = new Outcome();
        cache.getChannelPageDataAsync(ch2, null, o, true, false, true);
        // Both events come from the next-events list of ch2's page: the first is airing now, the
        // second starts later.
        List<DmEvent> events = ((DmChannelList) o.item("SCREEN_DATA_CHANNEL_PAGE_NEXT_EVENTS")).items.get(0).events.items;
        DmEvent now = events.get(0);
        DmEvent later = events.get(1);

        library.bookRecording(ch2, later, STANDALONE, false, o = new Outcome());
        assertNull(o.failure());
        DmEvent booked = updated();
        assertEquals(BOOKED, LibraryUtils.getEventBookingState(booked));
        assertEquals(STANDALONE, LibraryUtils.getEventBookingType(booked));
        // The state follows the shifted clock with no server call. An offset of later.startTime +
        // 1000 - now makes the clock read one second after the start, which gives IN_PROGRESS.
        ClockService.getInstance().setOffset(later.startTime + 1000 - System.currentTimeMillis());
        assertEquals(IN_PROGRESS, LibraryUtils.getEventBookingState(booked));
        // At exactly start plus duration the state already reads ENDED, so the end bound counts as
        // ended.
        ClockService.getInstance().setOffset(later.startTime + later.duration - System.currentTimeMillis());
        assertEquals(ENDED, LibraryUtils.getEventBookingState(booked));
        // The clock goes back to real time before the booking is cancelled.
        ClockService.getInstance().setOffset(0);
        library.cancelRecording(ch2, later, STANDALONE, o = new Outcome());
        assertEquals(NOT_BOOKED, state(o));

        library.bookRecording(ch2, now, STANDALONE, false, o = new Outcome());
        // Booking an event that is already airing goes straight to IN_PROGRESS.
        assertEquals(IN_PROGRESS, state(o));
        library.stopRecording(ch2, now, o = new Outcome());
        assertEquals(ENDED, state(o));
        library.deleteRecording(ch2, now, o = new Outcome());
        assertEquals(NOT_BOOKED, state(o));

        // stopping what is not recording: the general message
        library.stopRecording(ch2, now, o = new Outcome());
        assertEquals(R.array.DIC_ERROR_LIBRARY_GENERAL, library.getLibraryErrorMessageResourceId(o.failure()));
        // all episodes of a 3-hour show outgrow the quota
        DmChannel ch5 = channel("ch5");
        library.bookRecording(ch5, cache.getCurrentEvent(ch5), ALL_EPISODES, false, o = new Outcome());
        assertEquals(R.array.DIC_ERROR_LIBRARY_DISK_QUOTA_EXCEEDED, library.getLibraryErrorMessageResourceId(o.failure()));
        // The quota descriptor is rebuilt from the same failure, and its label ends with the total
        // of 20 hours.
        assertTrue(library.getDiskQuotaDescriptorFromException(o.failure()).getLabel().endsWith("of 20 hours"));
    }
}
