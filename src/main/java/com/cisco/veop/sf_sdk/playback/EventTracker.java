/*
 * Declares the controls and queries a player exposes for one playback, with the enums for its
 * states and output modes; callers steer playback through the stop, pause, seek and
 * stream-selection methods and read progress back through position, duration and the
 * PlaybackDescriptor.
 */
package com.cisco.veop.sf_sdk.playback;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * What a player reports and obeys while it plays one piece of content: its state, position,
 * duration, speed, output mode and media streams.
 */
public interface EventTracker {

    /**
     * The state of the player, as analytics track it; SEEK_START marks a seek asked for.
     */
    enum EventState {SETUP, PLAYING, PAUSED, STOPPED, SEEK_START}

    /**
     * The state of the playback as the app sees it: the player's, or UNKNOWN without a session.
     */
    enum PlaybackState {UNKNOWN, SETUP, PLAYING, PAUSED, STOPPED, SEEK_START}

    /**
     * How the video is fitted into its output area; Player.OutputMode and
     * PlaybackDevice.setPlaybackOutputType use these same constants.
     */
    enum OutputMode {FIT, SCALE, STRETCH}

    /**
     * Holds only normal speed; the list is unmodifiable, so adding to it throws
     * UnsupportedOperationException.
     */
    List<Float> DEFAULT_PLAYBACK_SPEEDS = Collections.unmodifiableList(Arrays.asList(1.0f));

    void stopPlayback();

    void stopPlayback(boolean sendDisposedEvent);

    /**
     * true pauses, false resumes.
     */
    void pauseResumePlayback(boolean pause);

    void seekPlayback(long seekTime);

    void mutePlayback(boolean mute);

    boolean isMuted();

    void hideVideo(boolean hide);

    boolean isVideoHidden();

    void setShowSubtitles(boolean showSubtitles);

    boolean getShowSubtitles();

    long getDuration();

    long getCurrentPosition();

    long getEndPlaybackOffset();

    /**
     * Returns the player-side EventState, which has no UNKNOWN; that value exists only in
     * PlaybackState.
     */
    EventState getPlaybackState();

    PlaybackDescriptor getPlaybackDescriptor();

    float getPlaybackSpeed();

    void setPlaybackSpeed(float speed);

    List<Float> getAvailablePlaybackSpeed();

    OutputMode getPlaybackOuputType();

    void setPlaybackOutputType(OutputMode outputType);

    List<MediaStream> getAvailableMediaStreams();

    List<MediaStream> getSelectedMediaStreams();

    void setPreferredMediaStreams(List<MediaStream> mediaStreams);

    void selectMediaStream(MediaStream mediaStream);

    void enableWebVTT(boolean enable);

    String getPlayerId();
}
