/*
 * Robolectric tests that drive the horizontal TV guide through the running app. Each test starts
 * MainActivity, opens the guide from the shown "Guide" text and waits until channel ch1's row has
 * an event airing now. Views are then found by walking the view tree recursively with all and
 * first, not by id: channel cells, event rows (RecyclerViews whose adapter is a
 * GuideEventRowAdapter) and the time-slot header. Expected times come from ClockService, with day
 * starts taken in the system default zone, so they follow the clock the guide reads. tearDown
 * resets static flags and stops shared playback so one test's state cannot reach the next.
 */
package com.cisco.veop.client.screens;

import static com.cisco.veop.client.screens.ActionMenuContentView.ActionType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;
import com.cisco.veop.client.guide_meta.models.AuroraLinearEventModel;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.action.ActionMenuButton;
import com.cisco.veop.client.widgets.guide.components.ComponentGuideChannelCell;
import com.cisco.veop.client.widgets.guide.components.ComponentGuideEventCell;
import com.cisco.veop.client.widgets.guide.composites.common.ComponentGridChannelStrip;
import com.cisco.veop.client.widgets.guide.composites.common.ComponentGuideProgressIndicator;
import com.cisco.veop.client.widgets.guide.composites.common.DayOfWeekScrollView;
import com.cisco.veop.client.widgets.guide.composites.common.GuideConfiguration;
import com.cisco.veop.client.widgets.guide.composites.common.TimeSlotAdapter;
import com.cisco.veop.client.widgets.guide.composites.common.VerticalScrollSyncronizer;
import com.cisco.veop.client.widgets.guide.composites.horizontal.GuideEventRowAdapter;
import com.cisco.veop.client.widgets.guide.composites.horizontal.QuickActionMenuView;
import com.cisco.veop.client.widgets.guide.notifications.GuideFavouriteNotification;
import com.cisco.veop.client.widgets.guide.notifications.GuideNotificationManager;
import com.cisco.veop.client.widgets.guide.notifications.GuideRecordingNotification;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.sf_ui.navigation.ViewStack;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import il.co.stingtv.R;

/**
 * The TV guide of the horizontal (tablet) UI, opened from the navigation bar's Guide tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-mdpi")
public class GuideContentViewHorizontalTest
{
    /**
     * One hour in milliseconds; a guide time slot is HOUR / 2, that is 1800 seconds.
     */
    private static final long HOUR = 60 * 60 * 1000L;

    /**
     * Set by openGuide, or directly by the circular-strip test; later used for back presses and to
     * reach the current view stack.
     */
    private MainActivity activity;

    @After
    public void tearDown()
    {
        // These static flags outlive a test, so they are set back here even when a test fails
        // before restoring them itself.
        AppConfig.quirks_enableCircularScrollOnGuide = false;
        ClientUiCommon.isDefaultUiConfigDone = false;
        // The quick-action Play test starts playback on ch1 through the shared player; stopping it
        // keeps that state out of later tests.
        PlaybackUtils.getSharedInstance().stopPlayback();
    }

    @Test
    public void opensOnTheCurrentHalfHourWithChannelsEventsAndTheNowLine() throws Exception
    {
        GuideContentViewHorizontal guide = openGuide();
        List<ComponentGuideChannelCell> channels = all(guide, ComponentGuideChannelCell.class);
        // The fixture data gives five channels, and the first cell's first text view shows the
        // channel number.
        assertEquals(5, channels.size());
        assertEquals("1", all(channels.get(0), TextView.class).get(0).getText().toString());
        ImageView logo = all(channels.get(0), ImageView.class).get(0);
        // Picasso hands its results over in batches, 200 ms apart on the clock
        AppTestSupport.waitFor(() ->
        {
            // Each poll advances the main looper by 200 ms, so the wait lets time pass instead of
            // spinning on the same moment.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            return logo.getDrawable() != null;
        });

        // Rounds now down to a half hour counted from local midnight. At 10:47 local time, now -
        // dayStart is 10 h 47 min; modulo 30 min that is 17 min, giving slotStart 10:30.
        long slotStart = now() - (now() - dayStart(now())) % (HOUR / 2);
        assertEquals(slotStart, firstSlot(guide));

        // News One's programmes; after the last one fetched a placeholder runs to the grid's end
        GuideEventRowAdapter row = row(guide, "ch1");
        // Which of the three titles airs depends on the clock, so any one of them is accepted.
        assertTrue(Arrays.asList("World Report", "Business Today", "Weather Watch").contains(row.getEventAt(now()).getDmEvent().title));
        // The last item in the row is the filler with no event; it ends at local midnight today
        // plus the forward grid day count times 24 hours.
        AuroraLinearEventModel last = row.getItemAtPosition(row.getItemCount() - 1);
        assertNull(last.getDmEvent());
        assertEquals(dayStart(now()) + ClientUiCommon.GUIDE_EPG_FORWARD_GRID_DAYS_COUNT * 24 * HOUR, last.getEndTime());

        View nowLine = all(guide, ComponentGuideProgressIndicator.class).get(0);
        // The first header cell spans one 1800-second slot, so its width divided by 1800 gives
        // pixels per second.
        double pixelsPerSecond = header(guide).getChildAt(0).getWidth() / 1800.0;
        // The now line's width is the time since slotStart converted to pixels. For example, 17
        // min is 1020 s, which on a 300 px slot is 170 px; a 6 px tolerance absorbs rounding and
        // clock drift.
        assertEquals((now() - slotStart) / 1000.0 * pixelsPerSecond, nowLine.getLayoutParams().width, 6);
    }

    @Test
    public void scrollingRightFetchesTheNextWindowAndADayPickedShowsThatDay() throws Exception
    {
        GuideContentViewHorizontal guide = openGuide();
        // windows of 4 hours are fetched for the 2 hours in view: 7 hours on is not fetched yet
        long later = firstSlot(guide) + 7 * HOUR;
        assertNull(row(guide, "ch1").getEventAt(later).getDmEvent());
        // Twelve right presses scroll the grid forward; the wait then polls until ch1's row holds
        // a real event at that later time.
        for (int i = 0; i < 12; i++)
        {
            guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        AppTestSupport.waitFor(() -> row(guide, "ch1").getEventAt(later).getDmEvent() != null);

        // another day shows at the same time of day
        DayOfWeekScrollView days = all(guide, DayOfWeekScrollView.class).get(0);
        // The day after the selected one, as a position in the day picker.
        long day = days.getSelectedItemPosition() + 1;
        // The first slot's offset from its own local midnight, which must be kept when the day
        // changes.
        long timeOfDay = firstSlot(guide) - dayStart(firstSlot(guide));
        days.setSelection((int) day);
        // Expected first slot is today's midnight plus day times 24 hours plus the same offset.
        // With position 0 selected, day is 1, giving tomorrow at the same time of day.
        AppTestSupport.waitFor(() -> firstSlot(guide) == dayStart(now()) + day * 24 * HOUR + timeOfDay);
        AppTestSupport.waitFor(() -> row(guide, "ch1").getEventAt(firstSlot(guide)).getDmEvent() != null);
        // Picking position 0 must bring the grid back to today at the same time of day.
        days.setSelection(0);
        AppTestSupport.waitFor(() -> firstSlot(guide) == dayStart(now()) + timeOfDay);
    }

    @Test
    public void upAndDownMoveTheSelectorAndUnentitledChannelsAreDimmed() throws Exception
    {
        GuideContentViewHorizontal guide = openGuide();
        ComponentGridChannelStrip strip = all(guide, ComponentGridChannelStrip.class).get(0);
        // Down moves the strip's selected row from 0 to 1, and selection passes from ch1's cell to
        // ch2's.
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(1, strip.getRow());
        assertTrue(channelCell(guide, "ch2").isSelected() && !channelCell(guide, "ch1").isSelected());
        guide.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals(0, strip.getRow());
        assertTrue(channelCell(guide, "ch1").isSelected());

        // Sport Arena is not entitled
        assertEquals(0.5F, channelCell(guide, "ch4").getAlpha(), 0);
        assertEquals(0.5F, rowView(guide, "ch4").getAlpha(), 0);
        assertEquals(1F, rowView(guide, "ch1").getAlpha(), 0);
    }

    @Test
    public void aStripOfMoreThanEightChannelsIsEndlessAndWrapsWhenCircular() throws Exception
    {
        // The app is started only to get an activity; the strip is built directly rather than
        // through the guide.
        activity = AppTestSupport.startApp();
        // The circular flag is set before init, and nine channels are used, one more than the
        // eight in the test name.
        AppConfig.quirks_enableCircularScrollOnGuide = true;
        TreeSet<AuroraChannelModel> channels = new TreeSet<>();
        for (int number = 1; number <= 9; number++)
        {
            channels.add(new AuroraChannelModel(number, "c" + number, "", null));
        }
        GuideConfiguration configuration = new GuideConfiguration(activity, 1280, 120);
        ComponentGridChannelStrip strip = new ComponentGridChannelStrip(activity);
        strip.init(channels, configuration, null, new VerticalScrollSyncronizer(configuration.getGridChannelCellHeight()));
        RecyclerView.Adapter adapter = strip.getScrollView().getAdapter();
        // In circular mode the adapter reports Integer.MAX_VALUE items, so the strip never reaches
        // an end.
        assertEquals(Integer.MAX_VALUE, adapter.getItemCount());
        RecyclerView.ViewHolder holder = adapter.createViewHolder(strip.getScrollView(), 0);
        // Position 9 with nine channels wraps: 9 modulo 9 is 0, so the first channel, number 1, is
        // bound.
        adapter.bindViewHolder(holder, 9);
        assertEquals(1, ((ComponentGuideChannelCell) holder.itemView).getChannel().getNumber());

        // The item count follows the flag at the time of the call: clearing it without a new init
        // gives back the real count of 9.
        AppConfig.quirks_enableCircularScrollOnGuide = false;
        assertEquals(9, adapter.getItemCount());
    }

    @Test
    public void anEventOpensTheQuickActionMenuWhosePlayStartsTheChannel() throws Exception
    {
        GuideContentViewHorizontal guide = openGuide();
        AuroraLinearEventModel airing = row(guide, "ch1").getEventAt(now());
        QuickActionMenuView menu = guide.getQuickActionMenu();
        // Clicking the airing event's cell shows the quick action menu with that event's title and
        // time.
        eventCell(guide, airing).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertTrue(shownTexts(menu).contains(airing.getDmEvent().title));
        assertTrue(shownTexts(menu).contains(ClientUiMapping.getEventTime(airing.getDmEvent(), null, -1)));
        // Only the shown buttons are collected, by tag and in layout order: Play, Live restart,
        // Record.
        assertEquals(Arrays.asList(PLAY, LIVE_RESTART, RECORD_EVENT), all(menu, ActionMenuButton.class).stream().filter(View::isShown).map(View::getTag).collect(Collectors.toList()));

        // Back closes the menu without leaving the guide; 500 ms of looper time lets the hide
        // finish before visibility is checked.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, menu.getVisibility());
        NavigationStack navigation = ((ViewStack) activity.getCurrentViewStack()).getNavigationStack();
        // Reference equality: the same guide view must still be on top of the navigation stack.
        assertTrue(top(navigation) == guide);

        eventCell(guide, airing).performClick();
        // The Play overlay tunes to ch1 and then brings a FullscreenScreen to the top of the
        // stack.
        menu.findViewById(R.id.quickActionMenuImageOverlayPlay).performClick();
        assertEquals("ch1", PlaybackUtils.getSharedInstance().getCurrentlyPlayingChannel().id);
        AppTestSupport.waitFor(() -> navigation.<Screen>getScreenAt(0) instanceof FullscreenScreen);
    }

    @Test
    public void recordingAndFavouriteNoticesUpdateTheGuide() throws Exception
    {
        GuideContentViewHorizontal guide = openGuide();
        AuroraLinearEventModel airing = row(guide, "ch1").getEventAt(now());
        // A SCHEDULED recording notice for the airing event must make its cell's shown text begin
        // with the full record glyph.
        GuideNotificationManager.getSharedInstance().postNotification(new GuideRecordingNotification(GuideRecordingNotification.CHANGE.SCHEDULED, airing));
        AppTestSupport.waitFor(() -> shownTexts(eventCell(guide, airing)).startsWith(ClientUiMapping.GLYPH_RECORD_FULL));

        // the favourites-only guide: News One alone, then Cinema Plus added and News One removed elsewhere
        AuroraChannelModel newsOne = channelCell(guide, "ch1").getChannel();
        AuroraChannelModel cinemaPlus = channelCell(guide, "ch2").getChannel();
        NavigationStack navigation = ((ViewStack) activity.getCurrentViewStack()).getNavigationStack();
        // Pushes a second GuideScreen with a TRUE argument, the favourites-only guide, above the
        // current guide.
        navigation.push(GuideScreen.class, Arrays.asList((Object) Boolean.TRUE));
        // Waits for a new top view that already has channel cells, so the favourites guide has
        // loaded.
        AppTestSupport.waitFor(() -> top(navigation) != guide && !all(top(navigation), ComponentGuideChannelCell.class).isEmpty());
        View favourites = top(navigation);
        ComponentGridChannelStrip strip = all(favourites, ComponentGridChannelStrip.class).get(0);
        // At first the favourites strip holds a single channel.
        assertEquals(1, strip.getScrollView().getAdapter().getItemCount());

        GuideNotificationManager.getSharedInstance().postNotification(new GuideFavouriteNotification(GuideFavouriteNotification.CHANGE.ADD, cinemaPlus, null));
        // The ADD notice is checked right away, without a wait, so the strip's count must grow to
        // 2 as the notice is posted.
        assertEquals(2, strip.getScrollView().getAdapter().getItemCount());
        GuideNotificationManager.getSharedInstance().postNotification(new GuideFavouriteNotification(GuideFavouriteNotification.CHANGE.REMOVE, newsOne, null));
        // The REMOVE notice is waited for: one cell left and no event row for ch1.
        AppTestSupport.waitFor(() -> all(favourites, ComponentGuideChannelCell.class).size() == 1 && row(favourites, "ch1") == null);
        assertTrue(channelCell(favourites, "ch2") != null);
        // Removing Cinema Plus, now the only channel left, returns 0.
        assertEquals(0, strip.onFavChannelRemoved(cinemaPlus));
    }

    private GuideContentViewHorizontal openGuide() throws Exception
    {
        // Cleared before startApp so the default UI configuration is applied again for this app
        // start.
        ClientUiCommon.isDefaultUiConfigDone = false;
        activity = AppTestSupport.startApp();
        // One back press from the starting screen, then a wait until a shown "Guide" text appears
        // to be clicked.
        activity.onBackPressed();
        AppTestSupport.waitFor(() -> shownText(activity.getWindow().getDecorView(), "Guide") != null);
        shownText(activity.getWindow().getDecorView(), "Guide").performClick();
        NavigationStack navigation = ((ViewStack) activity.getCurrentViewStack()).getNavigationStack();
        // Returns only after the guide is on top and ch1's row has fetched the event airing now,
        // so every test starts with loaded data.
        AppTestSupport.waitFor(() -> top(navigation) instanceof GuideContentViewHorizontal && row(top(navigation), "ch1") != null
                && row(top(navigation), "ch1").getEventAt(now()).getDmEvent() != null);
        return (GuideContentViewHorizontal) top(navigation);
    }

    private static long now()
    {
        // The guide's clock service, not the system clock, so expected times match what the guide
        // shows.
        return ClockService.getInstance().getCurrentTime();
    }

    private static long dayStart(long time)
    {
        ZoneId zone = ZoneId.systemDefault();
        // Local midnight of the given instant in the system default zone, in epoch milliseconds.
        return Instant.ofEpochMilli(time).atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli();
    }

    private static View top(NavigationStack navigation)
    {
        // Position 0 of the navigation stack is the top screen; its CONTENT slot holds the guide
        // or hub view.
        return navigation.<Screen>getScreenAt(0).getView(ScreenSlot.CONTENT);
    }

    private static RecyclerView header(View guide)
    {
        // The time-slot header is the only RecyclerView whose adapter is a TimeSlotAdapter.
        return first(guide, RecyclerView.class, view -> view.getAdapter() instanceof TimeSlotAdapter);
    }

    private static long firstSlot(View guide)
    {
        RecyclerView header = header(guide);
        // Maps the header's first visible position to that slot's start time in epoch
        // milliseconds.
        int first = ((LinearLayoutManager) header.getLayoutManager()).findFirstVisibleItemPosition();
        return ((TimeSlotAdapter) header.getAdapter()).getItemAtPosition(first).getDateTime().getTime();
    }

    private static RecyclerView rowView(View guide, String channelId)
    {
        // Rows with no channel are skipped before getId is called on their channel.
        return first(guide, RecyclerView.class, view -> view.getAdapter() instanceof GuideEventRowAdapter
                && ((GuideEventRowAdapter) view.getAdapter()).getChannel() != null
                && ((GuideEventRowAdapter) view.getAdapter()).getChannel().getId().equals(channelId));
    }

    private static GuideEventRowAdapter row(View guide, String channelId)
    {
        RecyclerView view = rowView(guide, channelId);
        // Null when no row exists for the channel, which the favourite-removal check relies on.
        return (view != null) ? (GuideEventRowAdapter) view.getAdapter() : null;
    }

    private static ComponentGuideChannelCell channelCell(View guide, String channelId)
    {
        return first(guide, ComponentGuideChannelCell.class, cell -> cell.getChannel().getId().equals(channelId));
    }

    private static ComponentGuideEventCell eventCell(View guide, AuroraLinearEventModel event)
    {
        // Matches a cell by equals on its event model, so the row's own model instance is needed.
        return first(guide, ComponentGuideEventCell.class, cell -> event.equals(cell.getEvent()));
    }

    private static View shownText(View view, String text)
    {
        // isShown also requires every ancestor to be visible; contentEquals compares the
        // CharSequence as it stands.
        return first(view, TextView.class, textView -> textView.isShown() && text.contentEquals(textView.getText()));
    }

    private static String shownTexts(View view)
    {
        StringBuilder texts = new StringBuilder();
        // Shown texts are joined one per line, so checks can use contains or startsWith.
        all(view, TextView.class).stream().filter(View::isShown).forEach(textView -> texts.append(textView.getText()).append('\n'));
        return texts.toString();
    }

    private static <T> T first(View view, Class<T> type, Predicate<T> test)
    {
        // The first match in depth-first, parent-before-child order, or null when nothing matches.
        return all(view, type).stream().filter(test).findFirst().orElse(null);
    }

    private static <T> List<T> all(View view, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        // The view itself is added before its children, giving depth-first pre-order across the
        // whole subtree.
        if (type.isInstance(view))
        {
            found.add(type.cast(view));
        }
        for (int i = 0; (view instanceof ViewGroup) && (i < ((ViewGroup) view).getChildCount()); i++)
        {
            found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}
