/*
 * Declares what a player must offer to start and tear down playback of a content URI, and how it
 * reports what happens to that playback. It extends EventTracker. Callers register a
 * PlayerListener through setMediaPlayerListener. Almost every callback passes back the controller
 * that raised it.
 */
package com.cisco.veop.sf_sdk.playback;

import android.os.Bundle;

public interface PlaybackController extends EventTracker {

    /**
     * The seek position is given in milliseconds.
     */
    void startPlayback(String contentUri, long seekPositionInMsec, boolean hasDrmSetup);

    /**
     * Overload that adds a printUrl flag beside the DRM flag. The other parameters match the
     * three-argument form.
     */
    void startPlayback(String contentUri, long seekPositionInMsec, boolean isDRM, boolean printUrl);

    void releaseMediaPlayerResources();

    void cleanup();

    void setMediaPlayerListener(PlayerListener playerListener);

    String getPlayerVersion();

    int getVqanLastTrackBitrate();

    /**
     * Passes an action string and an Android Bundle of extras on to a TV input service.
     */
    void sendCommandToTvInputService(String action, Bundle extras);

    /**
     * Because callbacks carry the controller, a listener shared by several controllers can tell
     * which one raised an event. onIdle is the only callback that takes no argument.
     */
    interface PlayerListener {
        void onBuffering(PlaybackController playbackController);

        void onError(PlaybackController playbackController, Exception exception);

        void onPause(PlaybackController playbackController);

        void onStart(PlaybackController playbackController);

        void onStop(PlaybackController playbackController);

        void onResume(PlaybackController playbackController);

        void onSeeking(PlaybackController playbackController);

        void onSeekComplete(PlaybackController playbackController);

        void onCompletion(PlaybackController playbackController);

        void onPrepared(PlaybackController playbackController);

        /**
         * The progress arrives as an int named perc.
         */
        void onBufferingProgress(PlaybackController playbackController, int perc);

        /**
         * The new state is passed as a PlaybackStatus value.
         */
        void onStatusChanged(PlaybackController playbackController, PlaybackStatus status);

        void onTrackChanged(PlaybackController playbackController);

        void onBitrateChanged(PlaybackController playbackController);

        void onIdle();

        void onReady(PlaybackController playerWrapper);

        void onFinished(PlaybackController playerWrapper);

        /**
         * Passes the updated PlaybackDescriptor along with the controller.
         */
        void onPlaybackDescriptorUpdated(PlaybackController playbackController, PlaybackDescriptor playbackDescriptor);

        void onPlaybackStarted(PlaybackController playbackController);

        void onPlaybackPaused(PlaybackController playbackController);

        void onPlaybackResumed(PlaybackController playbackController);

        void onPlaybackStopped(PlaybackController playbackController);

        void onPlaybackEnded(PlaybackController playbackController);

        void onPlaybackError(PlaybackController playbackController, Exception exception);

        void onBufferingStarted(PlaybackController playbackController);

        void onBufferingEnded(PlaybackController playbackController);

        void onStatusReported(PlaybackController playbackController);
    }
}
