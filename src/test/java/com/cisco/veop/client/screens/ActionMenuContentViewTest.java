/*
 * Opens the action menu for live, on-demand, series, catch-up and recorded events. It checks which
 * buttons the menu shows, their order, and what each action does, from playback and restart to
 * recordings, watchlist, favourites, rental, PIN entry, guest sign-in and adult content. Each test
 * calls start() to reach the hub. open() then either taps the first tile or pushes a menu for an
 * event fetched from the server API. Texts are matched as regular expressions over shown views,
 * and taps climb to a clickable ancestor. played() checks the playback session and closes its
 * fullscreen screen. Index 0 of the navigation stack is its top.
 */
package com.cisco.veop.client.screens;

import static com.cisco.veop.client.AppTestSupport.waitFor;
import static com.cisco.veop.client.screens.ActionMenuContentView.ActionType.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.utils.PincodeUtils;
import com.cisco.veop.client.utils.PincodeUtils.PincodeType;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.ClientContentNotificationView;
import com.cisco.veop.client.widgets.EventScrollerItemCommon.EventScrollerItem;
import com.cisco.veop.client.widgets.action.ActionMenuButton;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.transport.PlaybackSession;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.sf_ui.navigation.ScreenType;
import com.cisco.veop.sf_ui.navigation.ViewStack;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.player.NexPlayerMediaPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The action menu from the hub, for each kind of event, and its actions. Texts are patterns.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionMenuContentViewTest
{
    private static final long HOUR = 3600000L;
    /**
     * The server API singleton, shared by all tests for fetching events and channels and for
     * booking.
     */
    private static final AppServerApi api = AppServerApi.getInstance();
    /**
     * The activity of the current test, set by start() and read by every helper.
     */
    private MainActivity a;

    @After
    public void restore()
    {
        // The flags set by the guest, upsell and sign-in tests are global, so they are reset here
        // whether or not the test passed.
        PlaybackUtils.getSharedInstance().stopPlayback();
        AppConfig.quirks_enableUpsellCDVR = false;
        AppConfig.guestMode = false;
        AppConfig.quirks_enableGuestModeSignInActionButton = false;
    }

    private void start() throws Exception
    {
        // a dialog left by an earlier test's app does not block this app's
        ClientContentNotificationView.DialogBuilder = null;
        a = AppTestSupport.startApp();
        // Waits for the profile chooser to stand above the hub, then backs out to the hub and
        // waits for its tiles.
        waitFor(() -> stack().size() > 1);
        a.onBackPressed();
        waitFor(() -> !views(EventScrollerItem.class).isEmpty());
    }

    private NavigationStack stack()
    {
        return ((ViewStack) a.getCurrentViewStack()).getNavigationStack();
    }

    private ActionMenuContentView menu()
    {
        // Index 0 is the top screen, so this is the content view of the menu on top. The cast
        // fails if another screen is on top.
        return (ActionMenuContentView) stack().<Screen>getScreenAt(0).getView(ScreenSlot.CONTENT);
    }

    private static DmEvent event(String id) throws Exception
    {
        DmEvent event = new DmEvent();
        event.id = id;
        // Fetches the full event by id from the server, starting from an event that holds only the
        // id.
        return api.getEventContent(null, event);
    }

    private static DmChannel channel(long start, int index) throws Exception
    {
        // The single channel at the given index for the given start time, together with its
        // events.
        return api.getChannels(start, 1, false, true, null, 1, index).items.get(0);
    }

    // as a tile does (no event: taps the first tile), until the menu shows the server's copy
    private void open(DmChannel channel, DmEvent event) throws Exception
    {
        if (event == null)
        {
            EventScrollerItem tile = (EventScrollerItem) views(EventScrollerItem.class).get(0);
            event = tile.getEventScrollerItemEvent();
            tile.performClick();
        }
        else
        {
            // Pushes a menu for the given channel and event directly, as other screens do.
            stack().push(ActionMenuScreen.class, Arrays.asList(channel, event));
        }
        DmEvent shown = event;
        // The menu counts as open only when it has buttons and shows an event object other than
        // the one passed in, that is, once it has loaded the server's copy. An identity comparison
        // is what tells the two objects apart.
        waitFor(() -> stack().getScreenAt(0) instanceof ActionMenuScreen && menu().mEvent != shown && !buttons().isEmpty());
    }

    private void act(ActionMenuContentView.ActionType action, DmEvent event)
    {
        // Calls the menu's static click handler directly, with the open menu's channel and
        // delegate. This covers actions that have no button on this menu, or acting on a different
        // event; the text view passed is a throwaway.
        ActionMenuContentView.handleActionItemClicked(action, menu().mChannel, event, null, null, new TextView(a), menu().mActionDelegate, new HashMap<>());
    }

    private List<Object> buttons()
    {
        List<Object> types = new ArrayList<>();
        // Button tags are the action types, listed in the order the buttons are found on screen.
        views(ActionMenuButton.class).forEach(view -> types.add(view.getTag()));
        return types;
    }

    private void buttons(Object... types)
    {
        // Compares the whole list, so both the set of buttons and their order must match.
        assertEquals(Arrays.asList(types), buttons());
    }

    private View text(String pattern)
    {
        List<View> texts = views(TextView.class);
        // Searches from the last view found backward, so text in a dialog added over the menu is
        // found before the same text underneath.
        for (int i = texts.size() - 1; i >= 0; i--)
        {
            View view = texts.get(i);
            // For a menu button, the text compared is its title value rather than its text view's
            // text.
            String text = (view instanceof ActionMenuButton) ? ((ActionMenuButton) view).getTitleValue() : ((TextView) view).getText().toString();
            // The whole text must match after direction marks are removed, so a pattern such as
            // "Rent \\$3\\.99" needs its regex characters escaped.
            if (text.replaceAll("[\u200E\u200F]", "").matches(pattern))
            {
                return view;
            }
        }
        return null;
    }

    private void seen(String... patterns) throws Exception
    {
        for (String pattern : patterns)
        {
            waitFor(() -> text(pattern) != null);
        }
    }

    private void tap(String... patterns) throws Exception
    {
        for (String pattern : patterns)
        {
            seen(pattern);
            View view = text(pattern);
            // Climbs to the first clickable ancestor, since the matched text view may not take
            // clicks itself.
            while (!view.isClickable())
            {
                view = (View) view.getParent();
            }
            view.performClick();
            // Lets the click's effects settle during the wait before the next pattern is looked
            // for.
            waitFor(() -> true);
        }
    }

    private List<View> views(Class<?> type)
    {
        List<View> found = new ArrayList<>();
        collect(a.getWindow().getDecorView(), type, found);
        return found;
    }

    private static void collect(View view, Class<?> type, List<View> found)
    {
        // Only shown views are collected.
        if (view.isShown() && type.isInstance(view))
        {
            found.add(view);
        }
        // Children of a hidden view are never visited, so nothing under a hidden screen is
        // collected.
        for (int i = 0; view.isShown() && (view instanceof ViewGroup) && (i < ((ViewGroup) view).getChildCount()); i++)
        {
            collect(((ViewGroup) view).getChildAt(i), type, found);
        }
    }

    private void played(String type, String id, long offset) throws Exception
    {
        PlaybackSession session = (PlaybackSession) AppContext.getInstance().getCurrentPlayer();
        // Compares type, event id and offset as one string, e.g. "VOD m3 60000", so a mismatch
        // reports all three at once.
        assertEquals(type + " " + id + " " + offset, session.getType() + " " + session.getEvent().id + " " + session.getOffset());
        // Playback must open a fullscreen screen on top.
        assertTrue(stack().getScreenAt(0) instanceof FullscreenScreen);
        PlaybackUtils.getSharedInstance().stopPlayback();
        // Pops the fullscreen screen so the menu that started playback is on top again.
        stack().popScreen();
        waitFor(() -> true);
    }

    @Test
    public void liveEventPlaysAndStartsOver() throws Exception
    {
        start();
        open(null, null);
        // An on-air event offers play, restart from the beginning and recording, in that order.
        buttons(PLAY, LIVE_RESTART, RECORD_EVENT);
        seen("World Report", "LIVE NOW \\| .*", "news");
        // Live events show no cast line.
        assertTrue(text("Cast:") == null);
        String live = menu().mEvent.id;
        tap("Watch");
        played("LINEAR", live, 0);
        tap("Start over");
        // in place of the menu
        assertEquals(2, stack().size());
        played("LIVE_RESTART", live, 0);
    }

    @Test
    public void vodAndSeriesMenusBackAndClose() throws Exception
    {
        start();
        open(null, event("m1"));
        // in the configured order (all actions), not the order they are found in
        buttons(RENT, WATCHLIST_ADD, TRAILER);
        seen("The Long Road", "120 min", "2019  drama", "Two brothers drive .*", "Cold Water", "Cast:", "Anna Berg, Tom Lind");
        assertTrue(menu().mEventImage.getBitmapUrl().endsWith("/images/m1.png"));
        tap("Trailer");
        // The trailer plays its own event, "t1", from offset 0.
        played("TRAILER", "t1", 0);
        act(WATCH, event("m4"));
        // Watching another event from a menu pushes a second menu, so the stack holds hub, m1 and
        // m4.
        waitFor(() -> stack().size() == 3 && "m4".equals(menu().mEvent.id));
        // back leaves one menu, CLOSE the whole run
        a.onBackPressed();
        waitFor(() -> stack().size() == 2 && "m1".equals(menu().mEvent.id));
        // A related title on m1's page opens a menu for it, which makes the stack 3 again.
        tap("Cold Water");
        waitFor(() -> stack().size() == 3);
        tap(ClientUiMapping.GLYPH_CLOSE);
        // Close pops every menu at once, leaving only the hub.
        assertEquals(1, stack().size());

        // an episode opens its series' page: the seasons and their episodes
        open(null, event("s1-1-1"));
        // An episode id opens the series page, with all its seasons and their episode titles.
        seen("Harbour Lights", "Season 1", "Arrival", "The Storm", "Season 2", "New Boats");
        buttons(SUPPORT_VOD, WATCHLIST_ADD);
        // season 1 has more episodes than its row shows
        tap("See all");
        waitFor(() -> stack().getScreenAt(0) instanceof FullContentScreen);
        a.onBackPressed();
        waitFor(() -> stack().getScreenAt(0) instanceof ActionMenuScreen);
    }

    // the series page shown again, as a refresh of its data does, keeps one row per season
    @Test
    public void seriesPageShownAgainKeepsItsSeasonRows() throws Exception
    {
        start();
        seasonRowsShownAgain();
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void seriesPageShownAgainKeepsItsSeasonRowsHorizontal() throws Exception
    {
        start();
        // The xlarge-land qualifier gives the horizontal layout, which builds its season rows
        // separately.
        assertTrue(ClientUiCommon.getIsUiOrientationHorizontal());
        seasonRowsShownAgain();
    }

    private void seasonRowsShownAgain() throws Exception
    {
        open(null, event("s1-1-1"));
        seen("Season 1", "Season 2");
        // Counts the season filter rows before the same series content is shown again; the count
        // must not grow.
        int rows = views(ActionMenuContentView.ActionMenuFilterContainer.class).size();
        menu().showSeriesContent(menu().mSeasonFilters, menu().mEpisodesList);
        assertEquals(rows, views(ActionMenuContentView.ActionMenuFilterContainer.class).size());
    }

    // restart and resume come only with progress to resume: over 30 s played and 60 s left
    @Test
    public void resumeAndRestartFromTheirPositions() throws Exception
    {
        start();
        // the server's last play position of m3: 60 s
        open(null, event("m3"));
        // Only the first two buttons are checked, and restart must come before resume.
        assertEquals(Arrays.asList(RESTART, RESUME), buttons().subList(0, 2));
        NexPlayer engine = ((NexPlayerMediaPlayer) a.getPlaybackController()).getNexPlayer();
        tap("Resume");
        // Waits for the player engine to reach state 3 before its position is read.
        waitFor(() -> engine.getState() == 3);
        // The position must be within 1 s of the 60 s resume point.
        assertEquals(60000L, engine.getCurrentPosition(), 1000);
        played("VOD", "m3", 60000L);
        tap("Restart");
        played("VOD", "m3", 0);
        // 20 s played is under 30 s, and duration minus 50 s leaves 50 s, under 60 s. In both
        // cases the menu falls back to play.
        for (long position : new long[] {20000L, menu().mEvent.duration - 50000L})
        {
            menu().mEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_LAST_PLAY_POSITION", position);
            // Rebuilds the buttons from the changed position without reloading the event.
            menu().updateActionMenuItems();
            assertEquals(Arrays.asList(PLAY, WATCHLIST_ADD), buttons().subList(0, 2));
        }
    }

    @Test
    public void catchupAndRecordingMenus() throws Exception
    {
        start();
        // Channels from 3 h ago over a 2 h window, so the first event has already ended and is
        // offered as catch-up.
        DmChannel news = api.getChannels(System.currentTimeMillis() - 3 * HOUR, 2 * HOUR, false, false, null, 1, 0).items.get(0);
        open(news, news.events.items.get(0));
        // A past airing offers only play.
        buttons(PLAY);
        tap("Play");
        played("CATCHUP", news.events.items.get(0).id, 0);

        // Pops the menu and returns to the hub, where the Library entry is tapped.
        stack().popScreen();
        tap("Library");
        seen("Recordings");
        // The first tile on the recordings page opens the menu of a recorded event.
        open(null, null);
        buttons(PLAY, DELETE_RECORDING);
        // The length in minutes, then a recording date in year-month-day form.
        seen("\\d+ min, recorded on \\d{4}-\\d\\d-\\d\\d .*");
        tap("Delete recording");
        tap("No");
        // After No, the confirmation is gone and the recording remains.
        assertTrue(text("Delete this recording\\?") == null && buttons().contains(DELETE_RECORDING));
        tap("Delete recording");
        tap("Yes");
        seen("The recording was deleted");
        // and its menu closes
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, stack().size());
    }

    @Test
    public void recordStopDeleteAndCancel() throws Exception
    {
        start();
        open(null, null);
        // Opens the first tile's event and records it.
        tap("Record");
        seen("The recording is scheduled");
        // on air: stop and delete, offered together
        tap("Manage recordings");
        tap("Stop recording", "Stop this recording\\?", "Yes");
        seen("The recording was stopped");
        // After the stop, the delete button appears once the menu is refreshed.
        waitFor(() -> buttons().contains(DELETE_RECORDING));
        tap("Delete recording");
        tap("Yes");
        seen("The recording was deleted");

        // the household's booking on channel 2
        DmChannel channel = channel(System.currentTimeMillis() + 4 * HOUR, 1);
        open(channel, channel.events.items.get(0));
        tap("Cancel recording");
        seen("The recording was cancelled");
    }

    @Test
    public void aFullQuotaOpensTheUpsellList() throws Exception
    {
        AppConfig.quirks_enableUpsellCDVR = true;
        start();
        // the day's airings fill the quota, those on air aside
        long now = System.currentTimeMillis();
        // Books every event of 10 channels over the 24 h around now, except those on air.
        for (DmChannel channel : api.getChannels(now - 12 * HOUR, 24 * HOUR, false, false, null, 10, 0).items)
        {
            for (DmEvent event : channel.events.items)
            {
                try
                {
                    // Refused bookings are swallowed, since those beyond the quota are expected to
                    // fail.
                    if (event.startTime > now || event.startTime + event.duration < now)
                        api.bookRecording(channel, event, "STANDALONE");
                }
                catch (Exception full)
                {
                }
            }
        }
        open(null, null);
        tap("Record");
        // With the quota full and the upsell quirk on, Record shows the space message and an
        // option to record anyway.
        seen("Not enough recording space .*", "Record anyway");
    }

    // the menu has no favourite buttons; other screens call its handler
    @Test
    public void watchlistAndFavouriteChannel() throws Exception
    {
        start();
        open(null, null);
        // The first tile's channel starts as a favourite.
        assertTrue(menu().mChannel.isFavorite);
        // The menu has no favourite buttons, so the handler is called directly, and the flag
        // changes on the open menu's channel object.
        act(FAVORITE_CHANNEL_REMOVE, menu().mEvent);
        waitFor(() -> !menu().mChannel.isFavorite);
        act(FAVORITE_CHANNEL_ADD, menu().mEvent);
        waitFor(() -> menu().mChannel.isFavorite);

        open(null, event("m1"));
        tap("Add to watchlist");
        // The button changes from add to remove once the watchlist change is applied.
        waitFor(() -> buttons().contains(WATCHLIST_REMOVE));
        tap("Remove from watchlist");
        waitFor(() -> buttons().contains(WATCHLIST_ADD));
    }

    @Test
    public void rentIsRefusedUnpaidAndRentBundleOffersTheBundle() throws Exception
    {
        start();
        open(null, event("m1"));
        tap("Rent \\$3\\.99");
        // Taps the PIN one digit at a time: splitting on the empty pattern gives one string per
        // character.
        tap(AppConfig.parentalPincode.split(""));
        tap("Rent The Long Road for \\$3\\.99\\? .*", "Continue");
        // The rental fails on the server, and its error text carries the code VOD-001. After OK,
        // the rent button is still offered.
        tap("The rental could not be completed\\. Please try again later\\. \\(VOD-001\\)", "OK");
        assertTrue(buttons().contains(RENT));

        open(null, event("m2"));
        tap("Rent bundle");
        tap("Thriller pack 9.99");
        // The bundle's page replaces the m2 menu and shows the offer "o-pack".
        waitFor(() -> "o-pack".equals(menu().mEvent.id) && !buttons().isEmpty());
        buttons(RENT, WATCHLIST_ADD);
        // in place of the menu it came from
        assertEquals(3, stack().size());
    }

    @Test
    public void unlockRefusesAWrongPinAndTakesTheRightOne() throws Exception
    {
        start();
        open(null, event("m2"));
        PincodeUtils pins = PincodeUtils.getSharedInstance();
        // Marks playback of m2 as needing a PIN, so unlock has something to validate.
        pins.setCurrentPincodeDescriptor(new PincodeUtils.PincodeDescriptor(PincodeType.PLAYBACK, null, menu().mEvent, true));
        act(UNLOCK, menu().mEvent);
        // A wrong PIN, 1111, leaves validation required.
        tap("1", "1", "1", "1");
        seen("Wrong PIN\\. Please try again\\.");
        assertTrue(pins.getCurrentPincodeDescriptor(PincodeType.PLAYBACK).validationRequired);
        tap(AppConfig.parentalPincode.split(""));
        // The right PIN clears the error text and the validation flag.
        assertTrue(text("Wrong PIN.*") == null && !pins.getCurrentPincodeDescriptor(PincodeType.PLAYBACK).validationRequired);
    }

    @Test
    public void supportSubscribeGuestAndAdult() throws Exception
    {
        start();
        open(null, event("m4"));
        tap("Support");
        tap("To watch this content, please contact customer support", "OK");
        // a channel outside the subscription offers only to subscribe
        DmChannel sport = channel(System.currentTimeMillis(), 3);
        open(sport, sport.events.items.get(0));
        tap("Subscribe");
        tap("This channel is not part of your subscription", "OK");

        // a guest gets a sign-in button with the quirk, else is asked to sign in
        AppConfig.guestMode = true;
        AppConfig.quirks_enableGuestModeSignInActionButton = true;
        open(null, event("m1"));
        // With guest mode and the sign-in quirk on, the menu offers only sign-in and trailer.
        buttons(SIGN_IN, TRAILER);
        // the sign-in page, and back to the TV client once its (here no) steps are done
        views(ActionMenuButton.class).get(0).performClick();
        // The first button switches to the login view stack at once, and the test then waits for
        // the app to return to the TV client.
        assertEquals(ScreenType.LOGIN, a.getCurrentViewStackType());
        waitFor(() -> a.getCurrentViewStackType() == ScreenType.TVC);
        AppConfig.quirks_enableGuestModeSignInActionButton = false;
        open(null, event("m1"));
        tap("Rent \\$3\\.99");
        seen("Register to watch this content", "Sign in");
        // No PIN boxes are shown to a guest.
        assertTrue(text("_ _ _ _") == null);

        // adult content offers only to unblock it in the settings: back to the hub, which has no
        // settings section yet
        AppConfig.guestMode = false;
        // Back pops the top menu, and the menu beneath it is the one given the adult flag.
        a.onBackPressed();
        menu().mEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_IS_ADULT", true);
        menu().updateActionMenuItems();
        // An adult event offers only unblocking in the settings.
        buttons(ADULT_UNBLOCK_SETTINGS);
        tap("Unblock in settings");
        // The hub has no settings section, so the tap leaves just the hub.
        assertEquals(1, stack().size());
    }

    // the bundle page replaces the menu it came from, so the menus are released out of the order
    // they were listed in; CLOSE still ends with none listed
    @Test
    @Config(qualifiers = "xlarge-land")
    public void closeAfterMenusReleasedOutOfOrder() throws Exception
    {
        start();
        assertTrue(ClientUiCommon.getIsUiOrientationHorizontal());
        open(null, event("m2"));
        tap("Rent bundle");
        tap("Thriller pack 9.99");
        waitFor(() -> "o-pack".equals(menu().mEvent.id) && !buttons().isEmpty());
        // Watching m1 from the bundle page pushes a menu, so the stack holds hub, bundle page and
        // m1 menu.
        act(WATCH, event("m1"));
        waitFor(() -> stack().size() == 3 && !buttons().isEmpty());
        tap(ClientUiMapping.GLYPH_CLOSE);
        assertEquals(1, stack().size());
        // Besides the navigation stack, the static list of menus must also be empty, even though
        // the menus were released out of their listed order.
        assertTrue(ActionMenuContentView.ACTION_MENU_OBJECT_LIST.isEmpty());
    }
}
