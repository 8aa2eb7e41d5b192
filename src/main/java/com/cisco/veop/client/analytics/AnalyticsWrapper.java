/*
 * Fans each analytics call out to every registered IAnalytics listener through one eagerly created
 * singleton. Registration is synchronized and skips a listener already present by equals. Each
 * dispatch iterates a copy taken under the lock, so listeners run outside it, and a listener added
 * during a dispatch is first called on the next one. The updateEventState overloads turn playback
 * states into listener state updates, plus PLAYBACK_START or PLAYBACK_STOP events.
 */
package com.cisco.veop.client.analytics;

import com.cisco.veop.sf_sdk.playback.EventTracker;
import com.cisco.veop.sf_sdk.playback.PlaybackController;
import com.lanlaza.nexplayerengine.NexPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The one entry for analytics: the registered sensors (IAnalytics) get every event, playback
 * source, player and playback state the app reports.
 */
public class AnalyticsWrapper {

    private static final AnalyticsWrapper mInstance = new AnalyticsWrapper();

    private final List<IAnalytics> mListeners = new ArrayList<IAnalytics>();

    public static AnalyticsWrapper getInstance() {
        return mInstance;
    }

    public synchronized void addAnalyticsListener(IAnalytics listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * A fresh copy on every call, so iterating it cannot hit a ConcurrentModificationException
     * from addAnalyticsListener.
     */
    private synchronized List<IAnalytics> listeners() {
        return new ArrayList<IAnalytics>(mListeners);
    }

    public void logAnalytics(AnalyticsConstant.EventType eventType) {
        for (IAnalytics listener : listeners()) {
            listener.logAnalytics(eventType);
        }
    }

    public void logAnalytics(AnalyticsConstant.EventType eventType, Map<String, Object> eventAttributes) {
        for (IAnalytics listener : listeners()) {
            listener.logAnalytics(eventType, eventAttributes);
        }
    }

    public void addPlaybackSource(Object playbackSource, boolean isSessionBased, String playbackFormat) {
        for (IAnalytics listener : listeners()) {
            listener.addPlaybackSource(playbackSource, isSessionBased, playbackFormat);
        }
    }

    public void addNexClient(NexPlayer nexPlayer) {
        for (IAnalytics listener : listeners()) {
            listener.addNexClient(nexPlayer);
        }
    }

    /**
     * Playing reports a playback start to the sensors and stopped a playback stop, besides the
     * state itself.
     */
    public void updateEventState(PlaybackController controller, EventTracker.EventState state, long time) {
        // Listeners get the state first; the start or stop event follows as a separate
        // logAnalytics call, so each listener hears both.
        for (IAnalytics listener : listeners()) {
            listener.updateEventState(controller, state, time);
        }
        if (state == EventTracker.EventState.PLAYING) {
            logAnalytics(AnalyticsConstant.EventType.PLAYBACK_START);
        } else if (state == EventTracker.EventState.STOPPED) {
            logAnalytics(AnalyticsConstant.EventType.PLAYBACK_STOP);
        }
    }

    /**
     * The playback state as the player state of the same name; UNKNOWN (no session) is not
     * reported.
     */
    public void updateEventState(PlaybackController controller, EventTracker.PlaybackState state, long time) {
        if (state != EventTracker.PlaybackState.UNKNOWN) {
            // Enum valueOf by name, so a PlaybackState with no EventState of the same name throws
            // IllegalArgumentException; for example, PLAYING maps to EventState.PLAYING and then
            // logs PLAYBACK_START.
            updateEventState(controller, EventTracker.EventState.valueOf(state.name()), time);
        }
    }
}
