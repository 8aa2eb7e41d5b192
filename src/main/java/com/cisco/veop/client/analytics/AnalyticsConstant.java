/*
 * Enum names only: the sensors get EventType values through AnalyticsWrapper, and PlaybackSource
 * has the single value RELATED.
 */
package com.cisco.veop.client.analytics;

/**
 * The analytics event types and the names of where a playback was started from.
 */
public class AnalyticsConstant {

    public enum EventType {
        PLAYBACK_START, PLAYBACK_STOP, PLAYBACK_PAUSE, PLAYBACK_RESUME, BITRATE_CHANGE, APP_CHANNEL_CHANGE,
        APP_OFFER_PURCHASED, APP_RECORDED_CONTENT, APP_VIEWED_OFFER_DETAILS, APP_VIEWED_PROGRAM_DETAILES,
        UI_ACTION_MENU_SCREEN, UI_SERIES_PAGE, UI_USER_ACTION
    }

    public enum PlaybackSource {RELATED}
}
