/*
 * Tests AppCache against the server's data. Starting the cache loads five channels, each with an
 * event airing now; shifting ClockService past the earliest-ending event makes the cache roll that
 * channel to its next event and notify registered listeners. The loaders are then checked for the
 * featured rail, a channel's catch-up, the watched list and a classification section's
 * recommendation rail. The clock offset shifts the app's time for one test only, and tearDown
 * resets it to zero so the next test runs on real time.
 */
package com.cisco.veop.client.utils;

import static com.cisco.veop.client.utils.Outcome.*;
import static org.junit.Assert.*;

import android.util.Pair;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.screens.MainHubContentView.ClassificationMainSectionContentFilterDescriptor;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterDescriptor;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterType;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.dm.*;
import com.cisco.veop.sf_sdk.util.ClockService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AppCacheTest
{

    @After
    public void tearDown()
    {
        // Without this reset, the offset of the rolling test would move every later test's clock
        // as well.
        ClockService.getInstance().setOffset(0);
    }

    private static long end(DmEvent event)
    {
        // The end is exclusive: an event airs while startTime <= t < startTime + duration.
        return event.startTime + event.duration;
    }

    @Test
    public void startLoadsChannelsAndRollsTheCurrentEventAtItsEnd() throws Exception
    {
        AppCache cache = startCache();
        long now = System.currentTimeMillis();
        assertEquals(5, cache.getCachedChannelList().items.size());
        DmChannel first = null;
        for (DmChannel channel : cache.getCachedChannelList().items)
        {
            DmEvent event = cache.getCurrentEvent(channel);
            assertTrue(event.startTime <= now && now < end(event));
            // Picks the channel whose current event ends soonest, so moving the clock just past
            // that end is sure to roll at least this channel.
            if (first == null || end(event) < end(cache.getCurrentEvent(first))) first = channel;
        }
        DmEvent old = cache.getCurrentEvent(first);

        List<Pair<DmChannel, DmChannel>> changes = new ArrayList<Pair<DmChannel, DmChannel>>();
        AppCache.IAppCacheCurrentEventUpdateListener listener = changes::addAll;
        cache.addWeakCurrentEventUpdateListener(listener);
        // The offset puts the app's clock 1 s after the old event's end: with now = 10,000 and end
        // = 70,000, the offset is 61,000 and the clock reads 71,000.
        ClockService.getInstance().setOffset(end(old) + 1000 - now);
        tick();
        AppTestSupport.waitFor(() -> !changes.isEmpty());

        // Finds this channel's change among those reported. Its first element still carries the
        // old event and its second the new one, which starts exactly where the old one ended and
        // is now the cache's current event.
        Pair<DmChannel, DmChannel> change = changes.get(changes.indexOf(Pair.create(first, first)));
        assertSame(old, change.first.events.items.get(0));
        DmEvent next = change.second.events.items.get(0);
        assertEquals(end(old), next.startTime);
        assertSame(next, cache.getCurrentEvent(first));
        cache.removeWeakCurrentEventUpdateListener(listener);
    }

    @Test
    public void loadersReturnWhatTheServerComputed() throws Exception
    {
        AppCache cache = startCache();
        // the featured rail: current events, their channel's three logos copied once however often loaded
        MainSectionContentFilterDescriptor featured = new MainSectionContentFilterDescriptor(MainSectionContentFilterType.TV_FEATURED);
        Outcome o = new Outcome();
        cache.getMainHubContentDataAsync(featured, null, 4, o);
        o.get();
        // Loads the same rail a second time; three logos after two loads shows the logos are not
        // appended again on reload.
        cache.getMainHubContentDataAsync(featured, null, 4, o = new Outcome());
        List<DmEvent> rail = ((DmEventList) o.item(featured)).items;
        assertEquals(4, rail.size());
        // Rail items are the very objects the cache holds as current events, not copies.
        assertSame(cache.getCurrentEvent(channel(rail.get(0).channelId)), rail.get(0));
        assertEquals(3, rail.get(0).channelImages.size());

        // the channel page's catch-up looks back from now
        cache.getChannelPageDataAsync(channel("ch1"), null, o = new Outcome(), false, true, true);
        List<DmEvent> catchup = ((DmChannelList) o.item("SCREEN_DATA_CHANNEL_PAGE_CATCHUP_EVENTS")).items.get(0).events.items;
        assertTrue(catchup.size() > 10);
        for (DmEvent event : catchup) assertTrue(event.startTime < System.currentTimeMillis());

        // "see all" of watch again: what was watched, not the top list
        assertEquals("m1", watched().get(0).id);
        assertEquals("s1-1-1", watched().get(1).id);

        // a classification section's rail: its recommendation group's events, read from the group's content action
        ClientUiCommon.customSectionToContentFiltersMap.put("home", List.of(new ClassificationMainSectionContentFilterDescriptor("home", true, true)));
        cache.getMainHubDataAsync(new NavigationBarView.ClassificationMainSectionDescriptor("home", "home"), o = new Outcome(), null);
        List<DmEvent> group = ((DmEventList) o.item("SCREEN_DATA_MAINHUB_FILTER_RECOMMENDATION_BECAUSE_YOU_WATCHEDforYou")).items;
        assertEquals(List.of("m4"), group.stream().map(e -> e.id).collect(Collectors.toList())); // what else is drama, as m1
    }
}
