/*
 * Declares the enums that classify content and the two queries every player answers, its playback
 * mode and its EventTracker state.
 */
package com.cisco.veop.sf_sdk.playback;

/**
 * A player as the app addresses it: what kind of content it plays and in which state.
 */
public interface Player {

    enum MediaType {UNKNOWN, LINEAR, CATCHUP, PVR, VOD, LIVE_RESTART, TRAILER}

    /**
     * How the content relates to live: a live channel, a live event restarted from its start, or
     * content on demand.
     */
    enum PlaybackMode {NONE, LINEAR, LIVE_RESTART, VOD}

    /**
     * Where the content comes from: a channel, a recording, or content on demand.
     */
    enum PlayerMode {NONE, LINEAR, PVR, VOD}

    /**
     * The media types under the name the pincode rules use.
     */
    final class PlaybackType {
        /**
         * The same constant as MediaType.VOD, so comparisons with == between the two names hold.
         */
        public static final MediaType VOD = MediaType.VOD;

        private PlaybackType() {
        }
    }

    /**
     * The output modes under the player's name.
     */
    final class OutputMode {
        /**
         * The same constant as EventTracker.OutputMode.FIT; the private constructor keeps this
         * holder from being instantiated.
         */
        public static final EventTracker.OutputMode FIT = EventTracker.OutputMode.FIT;

        private OutputMode() {
        }
    }

    PlaybackMode getPlaybackMode();

    EventTracker.EventState getPlaybackState();
}
