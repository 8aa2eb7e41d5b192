/*
 * Holds the single current playback session and the player choices that outlive it. Playback
 * queries and commands go to the session when one is set. With none, queries fall back to neutral
 * values (UNKNOWN, 0, null) and commands do nothing. The muted, hidden and subtitle flags and the
 * chosen streams are stored here first, then pushed to the session through apply or selectStreams.
 * The session reports its start through notifyPlaybackStart, which passes it on to the registered
 * MediaListeners.
 */
package com.cisco.veop.sf_sdk.core;

import com.cisco.veop.sf_sdk.playback.EventTracker;
import com.cisco.veop.sf_sdk.playback.MediaStreamDescriptor;
import com.cisco.veop.sf_sdk.playback.Player;
import com.cisco.veop.sf_sdk.playback.SeekRange;
import com.cisco.veop.sf_sdk.transport.PlaybackSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's playback context: the one playback session at a time, and the choices that outlive a
 * session (muted, hidden, subtitles, preferred media streams), handed to each session as it starts.
 */
public class AppContext {

    public interface MediaListener {
        void onPlaybackStart(AppContext appContext);
    }

    public static class MediaListenerAdapter implements MediaListener {
        @Override
        public void onPlaybackStart(AppContext appContext) {
        }
    }

    /**
     * Created eagerly; getInstance and getSharedInstance both return this instance.
     */
    private static final AppContext mInstance = new AppContext();

    private final List<MediaListener> mMediaListeners = new ArrayList<MediaListener>();
    /**
     * The streams last asked for, kept when the session is cleared.
     */
    private final List<MediaStreamDescriptor> mSelectedStreams = new ArrayList<MediaStreamDescriptor>();
    private PlaybackSession mSession;
    private boolean mSubtitlesEnabled;
    private boolean mMuted;
    private boolean mHidden;

    public static AppContext getInstance() {
        return mInstance;
    }

    public static AppContext getSharedInstance() {
        return mInstance;
    }

    public static Player getPlayer() {
        return mInstance.getCurrentPlayer();
    }

    public void setSession(PlaybackSession session) {
        // Only replaces the reference: the previous session is neither stopped nor told.
        mSession = session;
    }

    /**
     * Starts the session set: it asks the app server for its stream and plays it.
     */
    public void load() {
        if (mSession != null) {
            mSession.load();
        }
    }

    public void clear() {
        // Drops the session but keeps the flags and chosen streams for the next one.
        mSession = null;
    }

    public Player getCurrentPlayer() {
        return mSession;
    }

    public EventTracker.PlaybackState getPlaybackState() {
        // Matched by enum name, so every state name the session reports must also exist in
        // EventTracker.PlaybackState, or valueOf throws IllegalArgumentException.
        return mSession != null ? EventTracker.PlaybackState.valueOf(mSession.getPlaybackState().name()) : EventTracker.PlaybackState.UNKNOWN;
    }

    public Player.MediaType getMediaType() {
        return mSession != null ? mSession.getType() : Player.MediaType.UNKNOWN;
    }

    public Player.MediaType getPlaybackType() {
        return getMediaType();
    }

    public Player.PlayerMode getPlayerMode() {
        // LINEAR and LIVE_RESTART play as LINEAR, and CATCHUP, VOD and TRAILER as VOD; no session
        // (UNKNOWN) or any other type gives NONE.
        switch (getMediaType()) {
            case LINEAR:
            case LIVE_RESTART:
                return Player.PlayerMode.LINEAR;
            case PVR:
                return Player.PlayerMode.PVR;
            case CATCHUP:
            case VOD:
            case TRAILER:
                return Player.PlayerMode.VOD;
            default:
                return Player.PlayerMode.NONE;
        }
    }

    /**
     * Where the live-restart playback stands, to start it again from there.
     */
    public long getLiveOffset() {
        // The session's current position, or 0 without a session.
        return mSession != null ? mSession.getCurrentPosition() : 0;
    }

    public SeekRange getSeekRange() {
        return mSession != null ? mSession.getSeekRange() : null;
    }

    public void setPaused(boolean paused) {
        if (mSession != null) {
            mSession.setPaused(paused);
        }
    }

    public void seekTo(long position) {
        if (mSession != null) {
            mSession.seekTo(position);
        }
    }

    public boolean isMuted() {
        return mMuted;
    }

    public void setMuted(boolean muted) {
        mMuted = muted;
        // The flag is stored before apply runs, so the session can take up the new value.
        if (mSession != null) {
            mSession.apply();
        }
    }

    public boolean isHidden() {
        return mHidden;
    }

    public void setHidden(boolean hidden) {
        mHidden = hidden;
        if (mSession != null) {
            mSession.apply();
        }
    }

    public boolean isSubtitlesEnabled() {
        return mSubtitlesEnabled;
    }

    public void setSubtitlesEnabled(boolean subtitlesEnabled) {
        mSubtitlesEnabled = subtitlesEnabled;
        if (mSession != null) {
            mSession.apply();
        }
    }

    /**
     * The streams the player plays, or without one the streams asked for.
     */
    public List<MediaStreamDescriptor> getSelectedStreams() {
        List<MediaStreamDescriptor> playing = (mSession != null) ? mSession.getSelectedStreams() : null;
        // The fallback is a copy, so callers cannot change the stored choice through it.
        return (playing != null) ? playing : new ArrayList<MediaStreamDescriptor>(mSelectedStreams);
    }

    public void setSelectedStreams(List<MediaStreamDescriptor> streams) {
        // Copies the caller's list, so later changes to it have no effect here; streams must not
        // be null.
        mSelectedStreams.clear();
        mSelectedStreams.addAll(streams);
        if (mSession != null) {
            // The session is given the stored list itself, not a copy.
            mSession.selectStreams(mSelectedStreams);
        }
    }

    /**
     * Applies the parental rating the stream announced to the session playing.
     */
    public void checkParentalControl() {
        if (mSession != null) {
            mSession.checkParentalControl();
        }
    }

    public void addMediaListener(MediaListener listener) {
        // A listener equal to one already registered is not added again.
        if (!mMediaListeners.contains(listener)) {
            mMediaListeners.add(listener);
        }
    }

    public void removeMediaListener(MediaListener listener) {
        mMediaListeners.remove(listener);
    }

    /**
     * Called by the session when its playback has started.
     */
    public void notifyPlaybackStart() {
        // Iterates a copy so a listener may add or remove listeners while it is being told.
        for (MediaListener listener : new ArrayList<MediaListener>(mMediaListeners)) {
            listener.onPlaybackStart(this);
        }
    }
}
