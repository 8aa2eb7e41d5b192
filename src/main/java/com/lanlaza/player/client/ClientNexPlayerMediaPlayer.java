/*
 * Plays media through NexPlayer while tracking dynamic ad insertion breaks signalled by DASH
 * SCTE-35 event messages. An inner event receiver, registered in the constructor, turns each batch
 * of messages into break entries in the shared DaiBreakManager and into reporting URLs. On each
 * time update it sends the URLs whose times were just crossed, and it marks playback unseekable
 * while inside a break. Seeks are remapped through DaiBreakManager, and startPlayback resets the
 * tracker for every new URI.
 */
package com.lanlaza.player.client;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.analytics.AnalyticsWrapper;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.playback.EventTracker;
import com.cisco.veop.sf_sdk.playback.MediaStream;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.DaiBreakManager;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.lanlaza.nexplayerengine.NexEmsgData;
import com.lanlaza.nexplayerengine.NexEventReceiver;
import com.lanlaza.nexplayerengine.NexPlayer;
import com.lanlaza.player.NexPlayerMediaPlayer;
import com.lanlaza.player.NexPlayerVideoDisplay;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class ClientNexPlayerMediaPlayer extends NexPlayerMediaPlayer {
    private static final String LOG_TAG = "ClientNexPlayerMediaPlayer";

    // DAI
    private DAIEventTracker daiTracker;

    /**
     * Unless the screen-controls quirk is set, the video surface is marked secure before any
     * playback starts.
     */
    public ClientNexPlayerMediaPlayer(Context context, NexPlayerVideoDisplay display) {
        super(context, display);

        if (!AppConfig.quirks_disableFeatureScreenControls) {
            mNexPlayerVideoDisplay.setSurfaceSecure(true);
        }

        // The single tracker lives as long as this player and is cleared per playback by
        // startPlayback rather than recreated.
        daiTracker = new DAIEventTracker(this);
        mNexPlayer.addEventReceiver(daiTracker);
    }

    @Override
    protected String getUserAgent() {
        ScreenManager screenManager = ScreenManager.getSharedInstance();
        if (screenManager instanceof MainActivity) {
            return ((MainActivity) screenManager).getUserAgent();
        }
        return super.getUserAgent();
    }

    @Override
    public void seekPlayback(long seekTo) {
        // The requested position is remapped by DaiBreakManager, and that adjusted value is the
        // one used for both the tracker and the engine.
        long daiSeekTo = DaiBreakManager.getSharedInstance().adjustSeekTime(seekTo);
        // Moving the tracker's last time to the seek target means onTime only reports events
        // between the target and the next tick, so reports in the skipped span are not sent.
        daiTracker.lastPlaybackTime = daiSeekTo;
        super.seekPlayback(daiSeekTo);
    }

    /**
     * Sums ad time already played: a break that ended before the current position counts in full,
     * and a break the position is strictly inside counts from its start. With breaks at 10000
     * (5000 long) and 30000 (2000 long), position 12000 gives 2000 and position 40000 gives 7000.
     */
    @Override
    public long getEndPlaybackOffset() {
        long durationOffset = 0;
        for(DaiBreakManager.DaiBreak daiBreak: DaiBreakManager.getSharedInstance().getBreaks()) {
            long breakStartTime = daiBreak.getStartTime();
            long breakEndTime = daiBreak.getStartTime() + daiBreak.getDuration();

            long currentPlayTime = mNexPlayer.getCurrentPosition();
            if (currentPlayTime > breakEndTime) {
                durationOffset += daiBreak.getDuration();
            } else if (currentPlayTime > breakStartTime && currentPlayTime < breakEndTime) {
                durationOffset+=(currentPlayTime - breakStartTime);
            }
        }
        return durationOffset;
    }

    @Override
    @RequiresApi(api = 18)
    public void startPlayback(String mediaUri, long timeInMillis, boolean startPlaying) {
        Logger.info(LOG_TAG, "startPlayback: url: " + mediaUri + ", startPosition: " + timeInMillis + ", state: " + mPlayerStateMappingTable.get(mNexPlayer.getState()) + ", play: " + startPlaying);

        // The previous session is stopped and the pause and seek flags are cleared so no state
        // from the last URI carries over.
        stopPlayer();
        mIsPaused = false;
        mIsSeeking = false;

        if (mVqanEnable) {
            startVqanSession();
        }

        mNexPlayer.setProperty(NexPlayer.NexProperty.USERAGENT_STRING, getUserAgent());

        // WebVTT is switched off when closed captions are the chosen text stream or WebVTT is
        // disabled, so only one caption source renders.
        if (mSelectedTextStreamType == MediaStream.StreamType.TEXT_CC || !mIsWebVTTEnabled) {
            Logger.debug(LOG_TAG, "disable webvtt");
            mNexPlayer.setProperty(NexPlayer.NexProperty.ENABLE_WEBVTT, 0);
        } else {
            mNexPlayer.setProperty(NexPlayer.NexProperty.ENABLE_WEBVTT, 1);
        }

        mPlaybackUri = mediaUri;
        mPlaybackState = EventTracker.EventState.SETUP;
        mStartPlaybackTime = timeInMillis;
        // mStartPlaybackTime must be set first, because reset() copies it into the tracker's last
        // playback time.
        daiTracker.reset();
        mPlaybackDescriptor.reset();
        mSMPTETracks = new HashSet<>();
        mNexPlayerVideoDisplay.onPlaybackStart();

        mNexPlayer.setVolume(mIsMuted ? 0.f : 1.f);
        AnalyticsWrapper.getInstance().addNexClient(mNexPlayer);

        // A case-insensitive "http" prefix also matches "https"; an empty or null URI counts as
        // local.
        boolean streaming = !TextUtils.isEmpty(mPlaybackUri)
                && mPlaybackUri.toLowerCase(Locale.US).startsWith("http");

        mNexPlayer.open(mPlaybackUri, null, null, streaming ? 1 : 0, 0);

        // Only a true flag reaches pauseResumePlayback, so passing false leaves the stream opened
        // but not started.
        if (startPlaying) {
            pauseResumePlayback(startPlaying);
        }
    }

    /**
     * False until the first time update of a session and false on any update that falls inside a
     * break.
     */
    @Override
    protected boolean checkIfSeekable() {
        return daiTracker.isSeekable;
    }

    /**
     * Kinds of tracker entries: REPORTING carries a URL to request, BREAK carries an ad break's
     * start and duration.
     */
    public enum PlayerEventType {
        NONE,
        REPORTING,
        BREAK
    }

    /**
     * Receives NexPlayer callbacks for one player; onDashScte35Event fills sessionEvents, and
     * onTime acts on them.
     */
    private class DAIEventTracker extends NexEventReceiver {
        private List<PlayerEvent> sessionEvents = new ArrayList<>();
        private List<PlayerEvent> sessionBreaks = new ArrayList<>();
        private ClientNexPlayerMediaPlayer player;
        public long offset = 0;
        public boolean isSeekable = false;

        /**
         * This value is read from mStartPlaybackTime when the tracker is built and at each
         * reset(). After that only onTime() and seekPlayback() change it.
         */
        long lastPlaybackTime = mStartPlaybackTime;

        public DAIEventTracker(ClientNexPlayerMediaPlayer player) {
            this.player = player;
        }

        /**
         * Each playback starts from its own start position and is not seekable until its first
         * onTime(); sessionBreaks is not touched here.
         */
        public void reset() {
            sessionEvents.clear();
            offset = 0;
            isSeekable = false;
            lastPlaybackTime = mStartPlaybackTime;
            // Breaks from the previous URI are dropped from the shared manager so seek adjustment
            // and end offset start empty.
            DaiBreakManager.getSharedInstance().clearBreaks();
            Logger.verbose("dai", "play session started");
        }

        @Override
        public void onTime(NexPlayer mp, int timeMs) {
            Logger.verbose("dai", "playtime update: " + timeMs);
            // Set before the loop so any break the current time falls in can turn it back off for
            // this tick.
            isSeekable = true;

            for (PlayerEvent evt : sessionEvents) {
                long presentation_time = evt.presentationTime;

                // An event fires when lastPlaybackTime <= time < timeMs, so with last 9000 and now
                // 10000 an event at 9500 fires now and one at 10000 waits for the next tick. The
                // type test comes first, so url is never read for break entries, which have none.
                if (evt.eventType == PlayerEventType.REPORTING && lastPlaybackTime <= presentation_time && presentation_time < timeMs && !evt.url.isEmpty()) {
                    Logger.verbose("dai", "Reporting event " + presentation_time + " playerTime: " + timeMs + " url " + evt.url);
                    evt.isReported = true;
                    final String eventUrl = evt.url;
                    // The request is handed to AsyncExecutor, and any exception from it is logged
                    // rather than thrown back into the player callback.
                    AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
                        @Override
                        public void execute() {
                            try {
                                AppServerApi.getSharedInstance().sendRequest(eventUrl);
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                    });
                } else if (evt.eventType == PlayerEventType.BREAK && evt.durationTime > 0 && timeMs >= presentation_time && presentation_time + evt.durationTime >= timeMs) {
                    // Both ends are inclusive: a break at 60000 lasting 30000 blocks seeking at
                    // 60000 through 90000 and allows it again at 90001.
                    isSeekable = false;
                }
            }
            // Stored after the loop so the next tick's window starts where this one ended.
            lastPlaybackTime = timeMs;
        }

        @Override
        public void onDashScte35Event(NexPlayer mp, NexEmsgData[] emsgData) {
            // Each batch replaces the manager's breaks, so the manager holds only the latest
            // batch, while sessionEvents keeps growing until reset().
            offset = 0;
            DaiBreakManager.getSharedInstance().clearBreaks();
            Logger.verbose("dai", "onDashScte35Event");
            for (int i = 0; i < emsgData.length; i++) {
                try {
                    // The emsg payload is decoded as UTF-8 and then used either as a break marker
                    // or as a reporting URL.
                    String messageData = new String(emsgData[i].mMessageData, "UTF8");
                    Logger.verbose("dai", "[Scte35] (" + (i + 1) + "/" + emsgData.length + ") id: " + emsgData[i].mId + ", eventTime: [" + emsgData[i].mStartTime + "-" + emsgData[i].mEndTime + "], schemeIdUri: (" + emsgData[i].mSchemeIdUri + ")"
                            + ", value: (" + emsgData[i].mValue + ")"
                            + ", presentation_time: " + emsgData[i].mPresentationTime
                            + ", duration: " + emsgData[i].mEventDuration
                            + ", timescale: " + emsgData[i].mTimescale
                            + ", messageData: " + emsgData[i].mMessageDataSize + "(" + (messageData) + ")");

                    if (messageData.equals("adbreak")) {
                        // If the start position lies past the end of this break, it is pushed back
                        // by the break's length: start 120000 with a break 60000 + 30000 becomes
                        // 150000.
                        if ( player.mStartPlaybackTime > emsgData[i].mStartTime + emsgData[i].mEventDuration) {
                            player.mStartPlaybackTime += emsgData[i].mEventDuration;
                        }

                        DaiBreakManager.getSharedInstance().addBreak(emsgData[i].mStartTime, emsgData[i].mEventDuration);

                        // Break event.
                        sessionEvents.add(new PlayerEvent(emsgData[i].mStartTime, emsgData[i].mEventDuration));
                    } else {
                        // Any payload other than "adbreak" is kept as the URL to request when
                        // playback crosses its start time.
                        sessionEvents.add(new PlayerEvent(emsgData[i].mStartTime, messageData, false));
                    }
                } catch (Exception e) {
                }
            }
        }

        /**
         * One timed entry from an emsg; which constructor built it sets eventType and which fields
         * are filled.
         */
        private class PlayerEvent {
            public long presentationTime;
            public long durationTime;
            public String url;
            public boolean isReported;
            public PlayerEventType eventType;

            public PlayerEvent(long presentationTime, String url, boolean reported) {
                this.presentationTime = presentationTime;
                this.url = url;
                this.isReported = reported;
                eventType = PlayerEventType.REPORTING;
            }

            /**
             * Break entries keep url null, which is why onTime checks the type before reading url.
             */
            public PlayerEvent(long presentationTime, long durationTime) {
                this.presentationTime = presentationTime;
                this.durationTime = durationTime;
                eventType = PlayerEventType.BREAK;
            }
        }
    }

}
