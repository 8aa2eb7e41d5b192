/*
 * Robolectric tests that drive PlaybackUtils against a started app and the player engine behind
 * the activity's playback controller. They cover live full screen with trick modes, start offsets
 * per media type, language and caption choice, text stream selection, error messages, an external
 * display, and ad-break reporting. start resets navigation to the hub and records the first on-air
 * tile's channel and event, the engine and the audio preference. tearDown stops playback and
 * resets the shared singletons that tests change. Waiting is done with AppTestSupport.waitFor and
 * by idling the main looper, and views are found by a depth-first search of the shown decor view
 * tree.
 */
package com.cisco.veop.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.analytics.AnalyticsWrapper;
import com.cisco.veop.client.analytics.IAnalytics;
import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.screens.ActionMenuScreen;
import com.cisco.veop.client.screens.FullscreenScreen;
import com.cisco.veop.client.widgets.EventScrollerItemCommon.EventScrollerItem;
import com.cisco.veop.client.widgets.action.ActionMenuButton;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.playback.EventTracker;
import com.cisco.veop.sf_sdk.playback.MediaStream;
import com.cisco.veop.sf_sdk.playback.Player.MediaType;
import com.cisco.veop.sf_sdk.playback.PlaybackController;
import com.cisco.veop.sf_sdk.transport.PlaybackSession;
import com.cisco.veop.sf_sdk.util.ClosedCaptionSettings;
import com.cisco.veop.sf_sdk.util.DaiBreakManager;
import com.cisco.veop.sf_sdk.util.OutputControl;
import com.cisco.veop.sf_ui.navigation.ViewStack;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.sf_ui.utils.UserSettingsManager;
import com.lanlaza.nexplayerengine.NexCaptionRenderer;
import com.lanlaza.nexplayerengine.NexCaptionRendererForTimedText;
import com.lanlaza.nexplayerengine.NexClosedCaption;
import com.lanlaza.nexplayerengine.NexEmsgData;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.nexplayerengine.NexStreamInformation;
import com.lanlaza.player.NexPlayerMediaPlayer;
import com.lanlaza.player.client.ClientNexPlayerVideoDisplay;
import com.solvolia.vgdrm.agent.FakeVgDrmAgent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class PlaybackUtilsTest
{
    private MainActivity activity;
    private NavigationStack navigation;
    private NexPlayer engine;
    private DmChannel channel;
    private DmEvent event;
    /**
     * The audio preference as it was at start. tearDown restores it because one test changes it.
     */
    private String audio;

    /** The app on its hub; the channel and programme of the first tile on air. */
    private void start() throws Exception
    {
        activity = AppTestSupport.startApp();
        navigation = ((ViewStack) activity.getCurrentViewStack()).getNavigationStack();
        // Back presses pop frames until only the root is left. waitFor(() -> true) lets the looper
        // handle each pop before the size is checked again.
        while (navigation.size() > 1)
        {
            activity.onBackPressed();
            AppTestSupport.waitFor(() -> true);
        }
        // Only tiles with a current event count, so channel and event are never null once start
        // returns.
        Predicate<View> onAir = v -> v instanceof EventScrollerItem && ((EventScrollerItem) v).getEventScrollerItemEvent() != null;
        AppTestSupport.waitFor(() -> find(onAir) != null);
        EventScrollerItem tile = (EventScrollerItem) find(onAir);
        channel = tile.getEventScrollerItemChannel();
        event = tile.getEventScrollerItemEvent();
        // Every engine state, position and URL check reads this object. The cast assumes the
        // controller is a NexPlayerMediaPlayer.
        engine = ((NexPlayerMediaPlayer) activity.getPlaybackController()).getNexPlayer();
        audio = UserSettingsManager.getSharedInstance().getUserSettings().getAudioLanguage();
    }

    @After
    public void tearDown()
    {
        // Cleanup that depends on start runs only if start ran.
        if (activity != null)
        {
            utils().stopPlayback();
            UserSettingsManager.getSharedInstance().setAudioLanguage(audio);
        }
        // Caption mode and the DRM agent are process-wide, so they are reset even when start never
        // ran.
        ClosedCaptionSettings.getInstance().setCaptionMode(0);
        FakeVgDrmAgent.reset();
    }

    @Test
    public void playsALiveChannelFullScreenWithItsTrickModes() throws Exception
    {
        // the seeks asked for, as analytics hear them
        List<Long> seeks = new CopyOnWriteArrayList<Long>();
        // A dynamic proxy answers every IAnalytics method. It records the position argument only
        // for updateEventState calls with SEEK_START.
        AnalyticsWrapper.getInstance().addAnalyticsListener((IAnalytics) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {IAnalytics.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("updateEventState") && args[1] == EventTracker.EventState.SEEK_START) seeks.add((Long) args[2]);
                    // Every other method gets a default: boolean methods answer proxy == args[0],
                    // int methods answer 0, and the rest answer null.
                    return method.getReturnType() == boolean.class ? proxy == args[0] : method.getReturnType() == int.class ? 0 : null;
                }));
        start();
        // the channel's action menu from the hub, and its Watch button
        find(v -> v instanceof EventScrollerItem && ((EventScrollerItem) v).getEventScrollerItemEvent() == event).performClick();
        Predicate<View> watch = v -> v instanceof ActionMenuButton && v.getTag() == ActionMenuContentView.ActionType.PLAY;
        AppTestSupport.waitFor(() -> find(watch) != null);
        View button = find(watch);
        // The Watch glyph itself may not take clicks, so the loop climbs to the first clickable
        // ancestor.
        while (!button.isClickable())
        {
            button = (View) button.getParent();
        }
        button.performClick();
        playing(channel.id);
        assertTrue(navigation.getCurrentFrame() instanceof FullscreenScreen);
        PlaybackSession session = (PlaybackSession) AppContext.getInstance().getCurrentPlayer();
        // The video display must be laid out with a non-zero width in full screen.
        assertTrue(find(v -> v instanceof ClientNexPlayerVideoDisplay).getWidth() > 0);

        tap(ClientUiMapping.GLYPH_TRICKMODE_PAUSE);
        assertEquals(EventTracker.PlaybackState.PAUSED, AppContext.getInstance().getPlaybackState());
        long live = engine.getCurrentPosition();
        tap(ClientUiMapping.GLYPH_TRICKMODE_REWIND);
        // Rewind from pause steps back 15 s. For example, live 1,000,000 ms is expected to become
        // about 985,000 ms, give or take 1 s.
        assertEquals(live - 15000, engine.getCurrentPosition(), 1000);
        tap(ClientUiMapping.GLYPH_TRICKMODE_PLAY);
        assertEquals(3, engine.getState());
        tap(ClientUiMapping.GLYPH_TRICKMODE_FORWARD);
        // Forward takes the same step, returning to the paused live position within 1 s.
        assertEquals(live, engine.getCurrentPosition(), 1000);
        seconds(5);
        utils().returnToLive();
        AppTestSupport.waitFor(() -> true);
        // After returnToLive, the position must equal the upper end of the seekable range exactly,
        // not just come close.
        assertEquals(engine.getSeekableRangeInfo()[1], engine.getCurrentPosition());
        // forward stops at the live end
        tap(ClientUiMapping.GLYPH_TRICKMODE_FORWARD);
        // At the live edge, the last seek the analytics hear is the seek range's end, never a
        // point beyond it.
        assertEquals(AppContext.getInstance().getSeekRange().getEnd(), (long) seeks.get(seeks.size() - 1));

        tap(ClientUiMapping.GLYPH_TRICKMODE_STOP);
        // Stop ends the session, changes the engine state and goes back to the action menu.
        assertEquals(EventTracker.EventState.STOPPED, session.getPlaybackState());
        assertEquals(1, engine.getState());
        assertTrue(navigation.getCurrentFrame() instanceof ActionMenuScreen);
    }

    @Test
    public void playsEachKindFromItsOffset() throws Exception
    {
        start();
        // Each call checks the expected media type, the stream id and the minimum position. VOD
        // and trailer streams are named after their own asset id, the others after the tile's
        // event id.
        playsFrom(() -> utils().playVodAsset(event("m3"), 120000), MediaType.VOD, "m3", 120000);
        playsFrom(() -> utils().playLibraryItem(channel, event, 60000), MediaType.PVR, event.id, 60000);
        playsFrom(() -> utils().playCatchup(channel, event, 90000), MediaType.CATCHUP, event.id, 90000);
        playsFrom(() -> utils().playLiveRestart(channel, event, 30000), MediaType.LIVE_RESTART, event.id, 30000);
        playsFrom(() -> utils().playTrailer(channel, event("t1")), MediaType.TRAILER, "t1", 0);
    }

    @Test
    public void picksThePreferredLanguagesAndShowsCaptions() throws Exception
    {
        start();
        // Set before playChannel so that this playback picks it up.
        ClosedCaptionSettings.getInstance().setCaptionMode(1);
        UserSettingsManager.getSharedInstance().setAudioLanguage("ger");
        utils().playChannel(channel, event);
        playing(channel.id);
        // the stream offers "eng" then "deu" audio; the preference "ger" picks the second
        assertEquals(2, engine.getContentInfo().mCurrAudioStreamID);

        NexClosedCaption caption = new NexClosedCaption(20, "Hello".getBytes());
        // The renderer must hold the very caption object that was delivered, which assertSame
        // checks.
        engine.deliverCaption(caption);
        AppTestSupport.waitFor(() -> true);
        NexCaptionRenderer renderer = (NexCaptionRenderer) find(v -> v instanceof NexCaptionRenderer);
        assertSame(caption, renderer.getCaption());

        // full screen places the output; a 3GPP caption's 200x50 text box keeps its height
        navigation.push(FullscreenScreen.class, Arrays.asList());
        NexClosedCaption timed = new NexClosedCaption(32, "Hello".getBytes());
        // The coordinates form the 200x50 box named above, and the assertion reads back its height
        // of 50.
        timed.setTextboxCoordinatesFor3GPPTT(new int[] {0, 200, 0, 50});
        engine.deliverCaption(timed);
        AppTestSupport.waitFor(() -> true);
        NexCaptionRendererForTimedText box = (NexCaptionRendererForTimedText) find(v -> v instanceof NexCaptionRendererForTimedText);
        assertEquals(50, box.getTextBox().height());
    }

    @Test
    public void listsAndSelectsATextStreamOfUnknownCodec() throws Exception
    {
        start();
        utils().playChannel(channel, event);
        playing(channel.id);
        for (NexStreamInformation stream : engine.getContentInfo().mArrStreamInformation)
        {
            // The codec type of every stream with mType 2 is set to 0 before the streams are
            // listed.
            if (stream.mType == 2) stream.mRepresentCodecType = 0;
        }
        PlaybackController player = activity.getPlaybackController();
        // The test expects a listed stream with a null type. findFirst().get() throws
        // NoSuchElementException if there is none, and selecting it must not throw.
        MediaStream text = player.getAvailableMediaStreams().stream().filter(s -> s.getType() == null).findFirst().get();
        player.selectMediaStream(text);
    }

    @Test
    public void engineErrorsAndRefusedStreamsEndInTheErrorMessage() throws Exception
    {
        start();
        utils().playChannel(channel, event);
        playing(channel.id);
        engine.fail(NexPlayer.NexErrorCode.ERROR_NETWORK_PROTOCOL);
        // An engine error must end in the "cannot be played" message with the network reason.
        AppTestSupport.waitFor(() -> shows("Network error"));

        // a protected stream: the DRM agent refuses its viewing session
        utils().playVodAsset(event("s2-1-1"), 0);
        // The message must contain the agent's error code.
        AppTestSupport.waitFor(() -> shows("-41942936"));

        // the engine cannot open the stream
        PlaybackSession session = new PlaybackSession(MediaType.VOD, null, event("m3"), 0);
        // The session is made current before onSuccess hands it a stream URL, so the app handles
        // the engine's failure to open that URL.
        AppContext.getInstance().setSession(session);
        session.onSuccess(null, AppConfig.appServerBaseUrl + "/streams/none.m3u8");
        AppTestSupport.waitFor(() -> shows("HTTP error status"));
    }

    @Test
    public void anExternalScreenHidesAndMutesUntilRemoved() throws Exception
    {
        // a watcher of this test's displays, not an earlier test's
        ReflectionHelpers.setStaticField(OutputControl.class, "mInstance", null);
        start();
        utils().playChannel(channel, event);
        playing(channel.id);
        PlaybackController player = activity.getPlaybackController();
        // The user's own mute is set before the display appears, so the test can check that
        // removing the display leaves it in place.
        utils().mutePlayback(true);

        // The string is a Robolectric display qualifier of 480 by 320 dp.
        int display = ShadowDisplayManager.addDisplay("w480dp-h320dp");
        AppTestSupport.waitFor(() -> player.isVideoHidden() && player.isMuted());
        ShadowDisplayManager.removeDisplay(display);
        AppTestSupport.waitFor(() -> !player.isVideoHidden());
        // the user's own mute stays until the user lifts it
        assertTrue(player.isMuted());
        utils().mutePlayback(false);
        AppTestSupport.waitFor(() -> !player.isMuted());
    }

    @Test
    public void tracksAdBreaksAndSendsReports() throws Exception
    {
        List<String> requests = new CopyOnWriteArrayList<String>();
        // Port 0 binds any free port on loopback only, and the real port is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            // Status 204 with length -1 answers with no body, and the request is recorded before
            // that.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        String base = "http://localhost:" + server.getAddress().getPort();
        // Video-quality reports go to this local server. The finally block clears the setting.
        AppConfig.vqanReportUrl = base + "/vqan";
        try
        {
            start();
            utils().playVodAsset(event("m3"), 0);
            playing("m3");
            List<DaiBreakManager.DaiBreak> breaks = DaiBreakManager.getSharedInstance().getBreaks();
            // The asset has two ad breaks, starting at 60 s and 600 s.
            assertEquals(Arrays.asList(60000L, 600000L), Arrays.asList(breaks.get(0).getStartTime(), breaks.get(1).getStartTime()));

            utils().seekPlayback(610000);
            // The test expects a seek to 610 s, past the 600 s break's start, to settle exactly at
            // 600 s.
            AppTestSupport.waitFor(() -> engine.getCurrentPosition() == 600000);

            // a reporting event (its URL) is sent as the playback crosses it
            NexEmsgData report = new NexEmsgData();
            // The report sits 1 s into the break, and its message data is the URL that should be
            // requested with GET.
            report.mStartTime = 601000;
            report.mMessageData = (base + "/dai").getBytes();
            engine.deliverEvents(new NexEmsgData[] {report});
            // Idling 15 s of looper time moves playback past 601 s. The test then waits for both
            // the break's GET and a POST to the report URL.
            seconds(15);
            AppTestSupport.waitFor(() -> requests.containsAll(Arrays.asList("GET /dai", "POST /vqan")));

            // the next playback reports from its own start, not from where this one stopped
            utils().playTrailer(channel, event("t1"));
            AppTestSupport.waitFor(() -> engine.getState() == 3 && engine.getUrl().endsWith("/streams/t1.m3u8"));
            // Start time 0 is measured within the trailer. It must fire within 2 s, even though
            // the last playback stopped near 600 s.
            report.mStartTime = 0;
            report.mMessageData = (base + "/dai2").getBytes();
            engine.deliverEvents(new NexEmsgData[] {report});
            seconds(2);
            AppTestSupport.waitFor(() -> requests.contains("GET /dai2"));
        }
        finally
        {
            // Runs even when an assertion fails, so the port and the report URL never carry over
            // to other tests.
            server.stop(0);
            AppConfig.vqanReportUrl = "";
        }
    }

    // ---- helpers

    private static PlaybackUtils utils()
    {
        return PlaybackUtils.getSharedInstance();
    }

    private static DmEvent event(String id)
    {
        DmEvent event = new DmEvent();
        event.id = id;
        return event;
    }

    private void playsFrom(Runnable play, MediaType type, String id, long offset) throws Exception
    {
        // Each start is stopped at the end so the next kind starts from nothing.
        play.run();
        playing(id);
        assertEquals(type, AppContext.getInstance().getMediaType());
        // A lower bound only, because playing idles a further second after playback starts.
        assertTrue(engine.getCurrentPosition() >= offset);
        utils().stopPlayback();
    }

    private void playing(String id) throws Exception
    {
        // All three must hold together. For id "m3", the URL must end in "/streams/m3.m3u8" and
        // the app's state must be PLAYING.
        AppTestSupport.waitFor(() -> engine.getState() == 3 && engine.getUrl().endsWith("/streams/" + id + ".m3u8")
                && AppContext.getInstance().getPlaybackState() == EventTracker.PlaybackState.PLAYING);
        seconds(1);
    }

    private static void seconds(int seconds)
    {
        // Moves the main looper's clock forward and runs every task due in that span, so
        // timer-driven code runs without real waiting.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    private void tap(String glyph) throws Exception
    {
        // getText is a CharSequence, so contentEquals is used for the compare. If no shown view
        // carries the glyph, find returns null and the click throws NullPointerException.
        find(v -> v instanceof TextView && glyph.contentEquals(((TextView) v).getText())).performClick();
        AppTestSupport.waitFor(() -> true);
    }

    private boolean shows(String reason)
    {
        // The reason is placed inside a regex, so the message must start with the fixed prefix and
        // contain the reason anywhere after it.
        return find(v -> v instanceof TextView && ((TextView) v).getText().toString().matches("This content cannot be played.*" + reason + ".*")) != null;
    }

    private View find(Predicate<View> condition)
    {
        return find(activity.getWindow().getDecorView(), condition);
    }

    private static View find(View view, Predicate<View> condition)
    {
        // A pre-order search: a view matches only if it is shown. The loop stops at the first
        // match in any subtree, and null means there was none.
        View found = (view.isShown() && condition.test(view)) ? view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            found = find(((ViewGroup) view).getChildAt(i), condition);
        }
        return found;
    }
}
