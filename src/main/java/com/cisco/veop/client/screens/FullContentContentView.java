package com.cisco.veop.client.screens;

/**
 * The "see all" grid of one content kind. Skeleton: for now only the content kinds that AppCache's
 * full-content loader and the action menu name; the hub fills in the view.
 */
public class FullContentContentView
{

    public enum FullContentType
    {
        RECOMMENDATION_PREFERENCE,
        RECOMMENDATION_TOPLIST,
        WATCH_AGAIN,
        WATCHLIST,
        RECENTLY_VIEWED,
        RECENTLY_VIEWED_CHANNELS,
        FAVORITE_CHANNELS,
        STORE,
        STORE_CONTENT,
        STORE_CONTENT_SERIES_UNCOLLAPSED,
        STORE_FOR_YOU,
        STORE_CLASSIFICATIONS,
        TV_VOD_EDITOR,
        TV_STORE_FOR_YOU,
        TV_FOR_YOU,
        TV_ON_AIR,
        TV_CHANNELS,
        TV_CATCHUP_CHANNELS,
        TV_CATCHUP_CHANNEL_EVENTS,
        TV_CHANNEL_CURRENT_EVENTS,
        TV_CHANNEL_EVENTS,
        LINEAR_EVENT_SWIMLANE,
        CHANNEL_SWIMLANE,
        SEARCH,
        CATCHUP,
        LIBRARY,
        LIBRARY_RECORDINGS,
        LIBRARY_NEXT_TO_SEE_RECORDINGS,
        LIBRARY_MOVIES_AND_SHOWS_RECORDINGS,
        LIBRARY_SERIES_RECORDINGS,
        LIBRARY_SEASON_RECORDINGS_UNCOLLAPSED,
        LIBRARY_MANAGE_RECORDINGS_RECORDINGS,
        LIBRARY_MANAGE_RECORDINGS_BOOKINGS,
        LIBRARY_BOOKINGS,
        LIBRARY_RENTALS,
        LIBRARY_MY_DOWNLOADS
    }
}
