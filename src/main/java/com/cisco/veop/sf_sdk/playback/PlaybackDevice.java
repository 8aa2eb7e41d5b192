/*
 * Adds access to the PlaybackController and the video output mode to a Player.
 */
package com.cisco.veop.sf_sdk.playback;

/**
 * A player that plays through a PlaybackController.
 */
public interface PlaybackDevice extends Player {

    PlaybackController getPlaybackController();

    void setPlaybackOutputType(EventTracker.OutputMode outputMode);
}
