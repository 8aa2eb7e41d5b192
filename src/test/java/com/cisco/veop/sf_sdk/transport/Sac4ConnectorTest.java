/*
 * Tests the proximity check to the home base. With SAC4 on and Wi-Fi reported, app start creates a
 * secure session, and the agent's secure-session status broadcasts, sent by secureSession, drive
 * the listeners of AppServerProximity. Status 0 reports proximity at once; a loss is reported only
 * after 10 s of looper time and then pauses playback, and stopping the check closes the session
 * and reports the loss the same way. tearDown stops the check and resets the static flag and the
 * fake agent.
 */
package com.cisco.veop.sf_sdk.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.sf_sdk.appserver.api.AppServerProximity;
import com.cisco.veop.sf_sdk.config.VGDrmManager;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.playback.EventTracker.EventState;
import com.cisco.veop.sf_sdk.playback.Player;
import com.solvolia.vgdrm.agent.FakeVgDrmAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Sac4ConnectorTest
{

    private final List<Boolean> heard = new ArrayList<>();
    /**
     * Each proximity report is added as a Boolean: true in proximity, false on loss.
     */
    private final AppServerProximity.ProximityListener listener = heard::add;

    @Before
    public void setUp() throws Exception
    {
        // SAC4 on, over Wi-Fi; the app server stand-in lists a home base
        AppConfig.sac4Enabled = true;
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Set before startApp so the app sees Wi-Fi when it starts.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppTestSupport.startApp();
        AppServerProximity.getInstance().addListener(listener);
        // Waits for the secure session, which secureSession puts into each broadcast.
        AppTestSupport.waitFor(() -> VGDrmManager.getInstance().getSecureSession() != null);
    }

    @After
    public void tearDown()
    {
        AppServerProximity.getInstance().stop();
        AppConfig.sac4Enabled = false;
        FakeVgDrmAgent.reset();
    }

    // the agent's report of the home base's secure session and proximity (0: yes)
    private void secureSession(int status)
    {
        Intent intent = new Intent(FakeVgDrmAgent.ACTION).addCategory(FakeVgDrmAgent.CATEGORY_SECURE_SESSION_STATUS);
        intent.putExtra("vgdrmSecureSessionObj", VGDrmManager.getInstance().getSecureSession());
        // The same code goes into both fields of the status.
        intent.putExtra("vgdrmSecureSessionStatus", new FakeVgDrmAgent.Status(status, status));
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lossOfTheHomeBasePausesPlayback() throws Exception
    {
        secureSession(0);
        assertEquals(Arrays.asList(true), heard);

        File playlist = new File(RuntimeEnvironment.getApplication().getFilesDir(), "m1.m3u8");
        Files.write(playlist.toPath(), "#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXTINF:6,\na.ts\n#EXT-X-ENDLIST\n".getBytes(StandardCharsets.UTF_8));
        // A one-segment local VOD playlist, set as the app's current session so the proximity loss
        // acts on it.
        PlaybackSession session = new PlaybackSession(Player.MediaType.VOD, null, new DmEvent(), 0);
        AppContext.getInstance().setSession(session);
        // Hands the session the playlist's file URL as a successful session result, which starts
        // playback.
        session.onSuccess(null, Uri.fromFile(playlist).toString());
        AppTestSupport.waitFor(() -> session.getPlaybackState() == EventState.PLAYING);

        // the loss is told 10 s later, unless the home base is back by then
        secureSession(FakeVgDrmAgent.COMMUNICATION_ERROR);
        // Right after the error broadcast nothing new is heard.
        assertEquals(Arrays.asList(true), heard);
        // Advancing the looper clock 10 s runs the delayed report: false is heard and the session
        // is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList(true, false), heard);
        assertEquals(EventState.PAUSED, session.getPlaybackState());
    }

    @Test
    public void stoppingInProximityClosesTheSessionAndTellsOfTheLoss()
    {
        secureSession(0);
        // on the main thread, as the app stops it (the first commit's stop waited here for ever)
        AppServerProximity.getInstance().stop();
        // Stopping clears the secure session at once.
        assertNull(VGDrmManager.getInstance().getSecureSession());
        // The loss is still told through the delayed path, so the clock must advance before false
        // is heard.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(Arrays.asList(true, false), heard);
    }
}
