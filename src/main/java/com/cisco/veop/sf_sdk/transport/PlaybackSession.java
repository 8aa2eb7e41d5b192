/*
 * State lives in two places, mState, which the session sets itself, and the controller once it
 * exists; getPlaybackState picks between them. Work crosses threads: load fetches off the main
 * thread, and every continuation (startSession, onSuccess, onError) is posted back to the main
 * thread. Each continuation first checks mHalted, so a halt during setup drops the late result.
 * The player reports through the listener methods, which copy positions into mDescriptor and move
 * mState. Shutdown runs halt, then release; release also drops the provider's receivers and the
 * controller.
 */
package com.cisco.veop.sf_sdk.transport;

import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.analytics.AnalyticsWrapper;
import com.cisco.veop.sf_sdk.ComponentManager;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmStreamingSessionObject;
import com.cisco.veop.sf_sdk.playback.EventTracker;
import com.cisco.veop.sf_sdk.playback.MediaSessionProvider;
import com.cisco.veop.sf_sdk.playback.MediaStream;
import com.cisco.veop.sf_sdk.playback.MediaStreamDescriptor;
import com.cisco.veop.sf_sdk.playback.PlaybackController;
import com.cisco.veop.sf_sdk.playback.PlaybackDescriptor;
import com.cisco.veop.sf_sdk.playback.PlaybackDevice;
import com.cisco.veop.sf_sdk.playback.PlaybackStatus;
import com.cisco.veop.sf_sdk.playback.SeekRange;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.navigation.ScreenManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One playback: a channel or an event of one media type from a start offset. load() asks the app
 * server for the streaming session, has the media session provider turn it into a URL and plays
 * that on the app's player (MainActivity's); the player's events come back here. After halt and
 * release the session still answers what it played and where it stood.
 */
public class PlaybackSession implements PlaybackDevice, PlaybackController.PlayerListener, MediaSessionProvider.PlaybackCallback {

    /**
     * Key in the provider's app info; only an Integer value under it is taken as the rating.
     */
    private static final String PARENTAL_RATING_KEY = "parental_rating";

    /**
     * The catch-up window of a catch-up playback.
     */
    public class Catchup {
        /**
         * How far, in seconds, the playback stood before the end of the catch-up content.
         */
        public long getPlaybackEndOffset() {
            // Positions are in milliseconds, so buffer end 90000 and position 30000 give 60. A
            // position past the end is clamped to 0 before dividing.
            return Math.max(0, mDescriptor.getBufferEndTime() - mDescriptor.getCurrentPosition()) / 1000;
        }
    }

    private final MediaType mType;
    private final DmChannel mChannel;
    private final DmEvent mEvent;
    private final long mOffset;
    /**
     * The session's own copy, updated field by field from the player's descriptor, so positions
     * stay readable after release drops the controller.
     */
    private final PlaybackDescriptor mDescriptor = new PlaybackDescriptor();
    /**
     * Non-null only for CATCHUP sessions.
     */
    private final Catchup mCatchup;

    /**
     * The state reported while there is no controller, or after halt.
     */
    private EventTracker.EventState mState = EventTracker.EventState.SETUP;
    /**
     * Set in startSession. halt stops the request on it, and release unregisters its receivers and
     * clears it.
     */
    private MediaSessionProvider mProvider;
    private MediaSessionProvider.SessionRequest mRequest;
    private DmStreamingSessionObject mStreamingSession;
    private PlaybackController mController;
    /**
     * Never reset once set; every player action and every posted continuation checks it.
     */
    private boolean mHalted;
    /**
     * A value of -1 means no rating has been announced; checkParentalControl ignores negative
     * values.
     */
    private int mParentalRating = -1;

    public PlaybackSession(MediaType type, DmChannel channel, DmEvent event, long offset) {
        mType = type;
        mChannel = channel;
        mEvent = event;
        mOffset = offset;
        // Other types get null from getCatchup.
        mCatchup = (type == MediaType.CATCHUP) ? new Catchup() : null;
    }

    public DmChannel getChannel() {
        return mChannel;
    }

    public DmEvent getEvent() {
        return mEvent;
    }

    public MediaType getType() {
        return mType;
    }

    /**
     * The offset the session was asked to start from, in milliseconds.
     */
    public long getOffset() {
        return mOffset;
    }

    public Catchup getCatchup() {
        return mCatchup;
    }

    public PlaybackDescriptor getPlaybackDescriptor() {
        return mDescriptor;
    }

    public long getCurrentPosition() {
        return mDescriptor.getCurrentPosition();
    }

    public PlaybackController getController() {
        return mController;
    }

    @Override
    public PlaybackController getPlaybackController() {
        return mController;
    }

    @Override
    public void setPlaybackOutputType(EventTracker.OutputMode outputMode) {
        if (mController != null) {
            mController.setPlaybackOutputType(outputMode);
        }
    }

    @Override
    public PlaybackMode getPlaybackMode() {
        // CATCHUP and any other type not listed fall to the default and report VOD.
        switch (mType) {
            case LINEAR:
                return PlaybackMode.LINEAR;
            case LIVE_RESTART:
                return PlaybackMode.LIVE_RESTART;
            case UNKNOWN:
                return PlaybackMode.NONE;
            default:
                return PlaybackMode.VOD;
        }
    }

    /**
     * SETUP until the player has the stream, then the player's state, STOPPED once halted.
     */
    @Override
    public EventTracker.EventState getPlaybackState() {
        // After halt this returns mState, which is STOPPED, even though the controller still
        // exists until release.
        return (mController != null && !mHalted) ? mController.getPlaybackState() : mState;
    }

    public SeekRange getSeekRange() {
        return new SeekRange(mDescriptor.getBufferStartTime(), mDescriptor.getBufferEndTime(), mDescriptor.getCurrentPosition(),
                mType == MediaType.LINEAR || mType == MediaType.LIVE_RESTART);
    }

    /**
     * Fetches the streaming session in the background, then starts it on the main thread.
     */
    public void load() {
        // Each load resets the reported state to SETUP. mHalted is not reset, so load on a halted
        // session ends without playback.
        mState = EventTracker.EventState.SETUP;
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                try {
                    // Runs off the main thread; a failure here skips startSession and ends in
                    // failed on the main thread.
                    final DmStreamingSessionObject streamingSession = AppServerApi.getSharedInstance().getStreamingSession(mType, mChannel, mEvent);
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
                        @Override
                        public void execute() {
                            startSession(streamingSession);
                        }
                    });
                } catch (final Exception e) {
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
                        @Override
                        public void execute() {
                            // The cast selects the MediaSessionProvider callback from the two
                            // onError overloads; a bare null would be ambiguous and would not
                            // compile.
                            onError((MediaSessionProvider.SessionRequest) null, e);
                        }
                    });
                }
            }
        });
    }

    private void startSession(DmStreamingSessionObject streamingSession) {
        // halt may run while the fetch is in flight; in that case the session never creates a
        // provider.
        if (mHalted) {
            return;
        }
        mStreamingSession = streamingSession;
        ComponentManager componentManager = ComponentManager.getInstance();
        // ClientSdk supplies the DRM provider through createHelper; when there is no shared
        // manager, a base MediaSessionProvider is created.
        mProvider = (componentManager != null) ? componentManager.createHelper() : new MediaSessionProvider();
        // Registered before the session starts; in this class only release unregisters them.
        mProvider.registerReceivers();
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            mProvider.fillSessionParams(streamingSession, params);
            mRequest = mProvider.createRequest(params);
            // Passes this as the callback, so the provider answers through onSuccess, onError and
            // onAppInfo.
            mProvider.startSession(mRequest, this);
        } catch (Exception e) {
            // If fillSessionParams or createRequest throws, mRequest is still null here, and halt
            // later skips stopSession.
            onError(mRequest, e);
        }
    }

    @Override
    public void onSuccess(MediaSessionProvider.SessionRequest request, final String url) {
        // Posted to the main thread like the other continuations, and dropped there if halt came
        // first.
        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                if (mHalted) {
                    return;
                }
                // the streams asked for: once the session has its player, the context answers the streams it plays
                List<MediaStream> preferredStreams = toMediaStreams(AppContext.getInstance().getSelectedStreams());
                // Requires the shared screen manager to be MainActivity.
                mController = ((MainActivity) ScreenManager.getSharedInstance()).getPlaybackController();
                // The listener is set before startPlayback so that the player's first events
                // already reach this session.
                mController.setMediaPlayerListener(PlaybackSession.this);
                mController.setShowSubtitles(AppContext.getInstance().isSubtitlesEnabled());
                mController.setPreferredMediaStreams(preferredStreams);
                mController.mutePlayback(AppContext.getInstance().isMuted());
                mController.hideVideo(AppContext.getInstance().isHidden());
                // The mute, hide and subtitle choices are applied before the stream starts;
                // mOffset is the requested start position in milliseconds.
                mController.startPlayback(url, mOffset, false);
            }
        });
    }

    @Override
    public void onError(MediaSessionProvider.SessionRequest request, final Exception exception) {
        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                // Both provider errors and load failures end here, always on the main thread.
                failed(exception);
            }
        });
    }

    @Override
    public void onAppInfo(MediaSessionProvider.SessionRequest request, Map<String, Object> appInfo) {
        Object rating = appInfo.get(PARENTAL_RATING_KEY);
        if (rating instanceof Integer) {
            // A rating of another type, or no rating at all, leaves the previous value in place.
            mParentalRating = (Integer) rating;
        }
    }

    private void failed(Exception exception) {
        // The exception is logged even after halt; only the state change and the message are
        // skipped then.
        Logger.logException(exception);
        if (mHalted) {
            return;
        }
        // When there is no controller yet, this STOPPED is what getPlaybackState reports.
        mState = EventTracker.EventState.STOPPED;
        ScreenManager screenManager = ScreenManager.getSharedInstance();
        // The error message is shown only when the screen manager is a MainActivity.
        if (screenManager instanceof MainActivity) {
            ((MainActivity) screenManager).showPlaybackErrorMessage(exception.getMessage());
        }
    }

    /**
     * Hands the context's muted, hidden and subtitle choices to the player.
     */
    public void apply() {
        // Does nothing before the player exists or after halt; onSuccess applies the same choices
        // once at start.
        if (mController != null && !mHalted) {
            mController.mutePlayback(AppContext.getInstance().isMuted());
            mController.hideVideo(AppContext.getInstance().isHidden());
            mController.setShowSubtitles(AppContext.getInstance().isSubtitlesEnabled());
        }
    }

    public List<MediaStreamDescriptor> getSelectedStreams() {
        if (mController == null || mHalted) {
            return null;
        }
        // Returns a new list, so adding or removing items does not affect the controller's list.
        // Returns null before playback or after halt.
        return new ArrayList<MediaStreamDescriptor>(mController.getSelectedMediaStreams());
    }

    public void selectStreams(List<MediaStreamDescriptor> streams) {
        if (mController != null && !mHalted) {
            // Descriptors that are not MediaStream instances are turned into new MediaStream
            // objects first.
            mController.setPreferredMediaStreams(toMediaStreams(streams));
        }
    }

    public void setPaused(boolean paused) {
        if (mController != null && !mHalted) {
            mController.pauseResumePlayback(paused);
        }
    }

    public void pause() {
        // There is no resume counterpart here; setPaused(false) resumes playback.
        setPaused(true);
    }

    public void seekTo(long position) {
        if (mController != null && !mHalted) {
            mController.seekPlayback(position);
        }
    }

    /**
     * A stream whose announced parental rating is above the threshold of its streaming session is
     * paused.
     */
    public void checkParentalControl() {
        // For example, with a threshold of 12, a rating of 16 pauses, while a rating of 12 or -1
        // does not. Nothing happens before the streaming session arrives.
        if (mStreamingSession != null && mParentalRating >= 0
                && mParentalRating > mStreamingSession.getCurrentParentalRatingThresholdValue()) {
            setPaused(true);
        }
    }

    /**
     * Stops the playback; the session keeps what it played and where it stood.
     */
    public void halt() {
        // A second call returns at once, so release can always call it.
        if (mHalted) {
            return;
        }
        if (mController != null) {
            mController.stopPlayback();
        }
        mHalted = true;
        mState = EventTracker.EventState.STOPPED;
        if (mController != null) {
            // Analytics receives STOPPED with the last copied position, because onPlaybackStopped
            // reports nothing to analytics.
            AnalyticsWrapper.getInstance().updateEventState(mController, mState, mDescriptor.getCurrentPosition());
        }
        if (mProvider != null && mRequest != null) {
            // Skipped when setup failed before a request existed.
            mProvider.stopSession(mRequest);
        }
    }

    public void release() {
        // halt runs first, so the player is stopped and analytics is told before the listener is
        // detached.
        halt();
        if (mProvider != null) {
            mProvider.unregisterReceivers();
            mProvider = null;
        }
        if (mController != null) {
            // Once the listener is detached, no further player events reach this session;
            // mDescriptor keeps the last copied values.
            mController.setMediaPlayerListener(null);
            mController = null;
        }
    }

    private static List<MediaStream> toMediaStreams(List<MediaStreamDescriptor> streams) {
        List<MediaStream> mediaStreams = new ArrayList<MediaStream>();
        // Keeps MediaStream instances as they are and copies name, language and type from other
        // descriptors; an empty list gives an empty list.
        for (MediaStreamDescriptor stream : streams) {
            mediaStreams.add((stream instanceof MediaStream) ? (MediaStream) stream
                    : new MediaStream(stream.getName(), stream.getLanguage(), stream.getType()));
        }
        return mediaStreams;
    }

    // ---- PlaybackController.PlayerListener ----

    @Override
    public void onPlaybackDescriptorUpdated(PlaybackController playbackController, PlaybackDescriptor playbackDescriptor) {
        // Copied into the session's own descriptor so the values survive release dropping the
        // controller.
        mDescriptor.setCurrentPosition(playbackDescriptor.getCurrentPosition());
        mDescriptor.setStartTime(playbackDescriptor.getStartTime(), playbackDescriptor.getStartClockTime());
        mDescriptor.setBufferRange(playbackDescriptor.getBufferStartTime(), playbackDescriptor.getBufferEndTime());
        mDescriptor.setSeekable(playbackDescriptor.isSeekable());
        mDescriptor.setFrameRate(playbackDescriptor.getFrameRate());
    }

    @Override
    public void onPlaybackStarted(PlaybackController playbackController) {
        mState = EventTracker.EventState.PLAYING;
        // Each state change is reported to analytics with the player's current position.
        AnalyticsWrapper.getInstance().updateEventState(playbackController, mState, playbackController.getCurrentPosition());
        // Only the start notifies the app context; pause and resume do not.
        AppContext.getInstance().notifyPlaybackStart();
    }

    @Override
    public void onPlaybackPaused(PlaybackController playbackController) {
        mState = EventTracker.EventState.PAUSED;
        AnalyticsWrapper.getInstance().updateEventState(playbackController, mState, playbackController.getCurrentPosition());
    }

    @Override
    public void onPlaybackResumed(PlaybackController playbackController) {
        mState = EventTracker.EventState.PLAYING;
        AnalyticsWrapper.getInstance().updateEventState(playbackController, mState, playbackController.getCurrentPosition());
    }

    @Override
    public void onPlaybackStopped(PlaybackController playbackController) {
        // Unlike the other transitions, this one does not report to analytics; halt reports the
        // stop itself.
        mState = EventTracker.EventState.STOPPED;
    }

    @Override
    public void onPlaybackEnded(PlaybackController playbackController) {
        mState = EventTracker.EventState.STOPPED;
        AnalyticsWrapper.getInstance().updateEventState(playbackController, mState, playbackController.getCurrentPosition());
    }

    @Override
    public void onPlaybackError(PlaybackController playbackController, Exception exception) {
        // Player errors take the same path as setup errors: the error is logged, then unless the
        // session is halted the state becomes STOPPED and a message is shown.
        failed(exception);
    }

    /**
     * The callbacks with empty bodies from here down are ignored; only the started, paused,
     * resumed, stopped, ended and error callbacks change the session.
     */
    @Override
    public void onBufferingStarted(PlaybackController playbackController) {
    }

    @Override
    public void onBufferingEnded(PlaybackController playbackController) {
    }

    @Override
    public void onStatusReported(PlaybackController playbackController) {
    }

    @Override
    public void onBuffering(PlaybackController playbackController) {
    }

    @Override
    public void onError(PlaybackController playbackController, Exception exception) {
        // Handled exactly like onPlaybackError.
        failed(exception);
    }

    @Override
    public void onPause(PlaybackController playbackController) {
    }

    @Override
    public void onStart(PlaybackController playbackController) {
    }

    @Override
    public void onStop(PlaybackController playbackController) {
    }

    @Override
    public void onResume(PlaybackController playbackController) {
    }

    @Override
    public void onSeeking(PlaybackController playbackController) {
    }

    @Override
    public void onSeekComplete(PlaybackController playbackController) {
    }

    /**
     * Completion leaves mState as it is; onPlaybackEnded is the callback that sets STOPPED.
     */
    @Override
    public void onCompletion(PlaybackController playbackController) {
    }

    @Override
    public void onPrepared(PlaybackController playbackController) {
    }

    @Override
    public void onBufferingProgress(PlaybackController playbackController, int perc) {
    }

    /**
     * Status reports are ignored; the state comes only from the dedicated callbacks.
     */
    @Override
    public void onStatusChanged(PlaybackController playbackController, PlaybackStatus status) {
    }

    @Override
    public void onTrackChanged(PlaybackController playbackController) {
    }

    @Override
    public void onBitrateChanged(PlaybackController playbackController) {
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onReady(PlaybackController playerWrapper) {
    }

    /**
     * Ignored as well; only halt and release end the session.
     */
    @Override
    public void onFinished(PlaybackController playerWrapper) {
    }
}
