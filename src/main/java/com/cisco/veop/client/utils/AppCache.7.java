package com.cisco.veop.client.utils;

import android.text.TextUtils;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.screens.FullContentContentView;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.screens.SearchContentView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.dm.DmMenuItemList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_sdk.util.Clock;

import il.co.stingtv.R;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AppCache extends LifecycleController {

    /**
     * Loads the data for one full-content screen into appCacheData under
     * "SCREEN_DATA_FULL_CONTENT_ITEMS" and, where sorting applies, a sort/filter menu under
     * "SCREEN_DATA_FULL_CONTENT_MENU_ITEMS". Keys already present are never refetched, so a caller
     * must remove them to force a reload. The meaning of source_data, grid_item_source_data and
     * last_menu_item_id depends on full_content_type, and they are cast without checks, so a wrong
     * type surfaces as an exception passed to the listener. The result or the error is always
     * delivered through weakReference.
     */
    private void getNonCachedFullContentData(AppCacheData appCacheData, WeakReference<IAppCacheDataListener> weakReference, FullContentContentView.FullContentType full_content_type, Object grid_item_source_data, Object source_data,  Object menu_item_source_data, DmMenuItem menu_selection, Object last_menu_item_id, int window_size, DmStoreClassification previous_classification, DmChannelList cachedChannels)
    {
        try
        {
            int new_window_size;
            AppServerApi.SortOrder sorting_order = null;
            switch (full_content_type)
            {
                case RECOMMENDATION_PREFERENCE:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        MainHubContentView.MainSectionContentFilterDescriptor mainSectionContentFilterDescriptor = (MainHubContentView.MainSectionContentFilterDescriptor)source_data;
                        String str = mainSectionContentFilterDescriptor.source;
                        long time = ClockService.getInstance().now();
                        DmEventList dmEventList = AppServerApi.getInstance().getEvents(time, 10, str, mainSectionContentFilterDescriptor.id, mainSectionContentFilterDescriptor.isErotic, mainSectionContentFilterDescriptor.isAdult, mainSectionContentFilterDescriptor.isPersonal, mainSectionContentFilterDescriptor.genre, mainSectionContentFilterDescriptor.subGenre, mainSectionContentFilterDescriptor.limit, mainSectionContentFilterDescriptor.topLevelFilterTag);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList);
                    }
                    break;
                case RECOMMENDATION_TOPLIST:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        MainHubContentView.MainSectionContentFilterDescriptor mainSectionContentFilterDescriptor2 = (MainHubContentView.MainSectionContentFilterDescriptor)source_data;
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", AppServerApi.getInstance().getEvents(mainSectionContentFilterDescriptor2.source, mainSectionContentFilterDescriptor2.id, mainSectionContentFilterDescriptor2.isErotic, mainSectionContentFilterDescriptor2.isAdult, mainSectionContentFilterDescriptor2.isPersonal, mainSectionContentFilterDescriptor2.genre, mainSectionContentFilterDescriptor2.subGenre, mainSectionContentFilterDescriptor2.limit, mainSectionContentFilterDescriptor2.topLevelFilterTag));
                    }
                    break;
                case WATCH_AGAIN:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        MainHubContentView.MainSectionContentFilterDescriptor mainSectionContentFilterDescriptor3 = (MainHubContentView.MainSectionContentFilterDescriptor)source_data;
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", AppServerApi.getInstance().getEvents(mainSectionContentFilterDescriptor3.source, mainSectionContentFilterDescriptor3.id, mainSectionContentFilterDescriptor3.isErotic, mainSectionContentFilterDescriptor3.isAdult, mainSectionContentFilterDescriptor3.isPersonal, mainSectionContentFilterDescriptor3.genre, mainSectionContentFilterDescriptor3.subGenre, mainSectionContentFilterDescriptor3.limit, mainSectionContentFilterDescriptor3.topLevelFilterTag));
                    }
                    break;
                case WATCHLIST:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        if (menu_selection != null)
                        {
                            // menu_selection.id must be the exact name of a SortOrder constant;
                            // any other id makes valueOf throw IllegalArgumentException.
                            sorting_order = AppServerApi.SortOrder.valueOf(menu_selection.id);
                        }
                        // last_menu_item_id is the last event already shown, used as a paging
                        // anchor; null starts from the beginning.
                        DmEventList dmEventList2 = AppServerApi.getInstance().getEvents(sorting_order, (DmEvent) last_menu_item_id, -1, null);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList2);
                    }
                    break;
                case RECENTLY_VIEWED:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        String member1;
                        // Missing values are sent as empty strings rather than null.
                        if (grid_item_source_data != null)
                        {
                            member1 = (String) grid_item_source_data;
                        } else
                        {
                            member1 = "";
                        }
                        String member2;
                        if (source_data != null)
                        {
                            member2 = (String) source_data;
                        } else
                        {
                            member2 = "";
                        }
                        DmEventList recentlyViewedEventsList = AppServerApi.getInstance().getEvents(member1, member2, (DmEvent) last_menu_item_id, 100);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", recentlyViewedEventsList);
                    }
                    break;
                case RECENTLY_VIEWED_CHANNELS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        AppServerApi.ContentSourceType[] sources9 = {AppServerApi.ContentSourceType.LINEAR};
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", AppServerApi.getInstance().getChannels(sources9, false, 21));
                    }
                    break;
                case STORE_CONTENT:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        // Source data of any type other than these two stores nothing, although
                        // completion is still flagged.
                        if (grid_item_source_data instanceof DmStoreClassification)
                        {
                            DmStoreClassification dmStoreClassification = (DmStoreClassification)grid_item_source_data;
                            if (menu_selection != null)
                            {
                                sorting_order = AppServerApi.SortOrder.valueOf(menu_selection.id);
                            } else
                            {
                                // With no user choice, the default sort comes from the
                                // classification itself.
                                sorting_order = getClassificationSortingType(dmStoreClassification);
                            }
                            DmEventList dmEventList3 = AppServerApi.getInstance().getEvents(dmStoreClassification, sorting_order, true, (DmEvent) last_menu_item_id, 21, AppConfig.quirks_classificationDefaultSource);
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList3);
                        } else if (grid_item_source_data instanceof DmEvent)
                        {
                            // This is the same call as in STORE_CONTENT but with a trailing false
                            // argument that the uncollapsed series variant below leaves out.
                            DmEventList dmEventList4 = AppServerApi.getInstance().getEvents((DmEvent) grid_item_source_data, null, true, (DmEvent) last_menu_item_id, 21, previous_classification, false);
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList4);
                        }
                    }
                    break;
                case STORE_CONTENT_SERIES_UNCOLLAPSED:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        if (grid_item_source_data instanceof DmStoreClassification)
                        {
                            DmStoreClassification dmStoreClassification2 = (DmStoreClassification)grid_item_source_data;
                            if (menu_selection != null)
                            {
                                sorting_order = AppServerApi.SortOrder.valueOf(menu_selection.id);
                            } else
                            {
                                sorting_order = getClassificationSortingType(dmStoreClassification2);
                            }
                            DmEventList dmEventList5 = AppServerApi.getInstance().getEvents(dmStoreClassification2, sorting_order, true, (DmEvent) last_menu_item_id, 21, AppConfig.quirks_classificationDefaultSource);
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList5);
                        } else if (grid_item_source_data instanceof DmEvent)
                        {
                            DmEventList dmEventList6 = AppServerApi.getInstance().getEvents((DmEvent) grid_item_source_data, null, true, (DmEvent) last_menu_item_id, 21, previous_classification);
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList6);
                        }
                    }
                    break;
                case STORE_FOR_YOU:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        AppServerApi.ContentSourceType[] sources = {AppServerApi.ContentSourceType.STORE};
                        new_window_size = 0;
                        // A duration of 0 is passed when no descriptor is given.
                        if (source_data != null && source_data instanceof MainHubContentView.MainSectionContentFilterDescriptor)
                        {
                            new_window_size = ((MainHubContentView.MainSectionContentFilterDescriptor)source_data).duration;
                        }
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", AppServerApi.getInstance().getEvents(sources, false, 21, new_window_size));
                    }
                    break;
                case STORE_CLASSIFICATIONS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        if (menu_selection != null)
                        {
                            sorting_order = AppServerApi.SortOrder.valueOf(menu_selection.id);
                        } else
                        {
                            // Classifications default to newest first when the user has not chosen
                            // a sort.
                            sorting_order = AppServerApi.SortOrder.DATE_DESCENDING;
                        }
                        DmStoreClassification dmStoreClassification3 = AppServerApi.getInstance().getClassifications((DmStoreClassification) grid_item_source_data);
                        // An empty classification list is not cached, so the items key stays
                        // absent and the next call refetches.
                        if (!(dmStoreClassification3.classifications.items.isEmpty()))
                        {
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmStoreClassification3.classifications);
                        }
                    }
                    break;
                case FAVORITE_CHANNELS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmChannelList dmChannelList = null;
                        try
                        {
                            dmChannelList = AppServerApi.getInstance().getFavoriteChannels();
                        } catch (Exception ex)
                        {
                            Logger.warn("AppCache", ex.getMessage());
                        }
                        if (dmChannelList == null)
                        {
                            dmChannelList = getNonCachedFavoriteChannelsList(cachedChannels);
                        }
                        // Both branches currently store the same list, whatever the quirk flag
                        // says.
                        if (AppConfig.quirks_disableFeatureFilterChannels)
                        {
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmChannelList);
                        } else
                        {
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmChannelList);
                        }
                    }
                    break;
                case TV_VOD_EDITOR:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        AppServerApi.ContentSourceType[] sources2 = {AppServerApi.ContentSourceType.STORE};
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", AppServerApi.getInstance().getEvents(sources2, false, 21));
                    }
                    break;
                case TV_STORE_FOR_YOU:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        AppServerApi.ContentSourceType[] sources3 = {AppServerApi.ContentSourceType.STORE};
                        new_window_size = 0;
                        if (source_data != null && source_data instanceof MainHubContentView.MainSectionContentFilterDescriptor)
                        {
                            new_window_size = ((MainHubContentView.MainSectionContentFilterDescriptor)source_data).duration;
                        }
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", AppServerApi.getInstance().getEvents(sources3, false, 21, new_window_size));
                    }
                    break;
                case TV_FOR_YOU:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        boolean isEditorSelection = false;
                        AppServerApi.ContentSourceType[] sources4 = {AppServerApi.ContentSourceType.LINEAR};
                        new_window_size = 0;
                        if (source_data != null && source_data instanceof MainHubContentView.MainSectionContentFilterDescriptor)
                        {
                            new_window_size = ((MainHubContentView.MainSectionContentFilterDescriptor)source_data).duration;
                        }
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", AppServerApi.getInstance().getEvents(sources4, isEditorSelection, 21, new_window_size));
                    }
                    break;
                case TV_ON_AIR:
                case TV_CHANNELS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmChannelList dmChannelList2 = cachedChannels;
                        MainHubContentView.MainSectionContentFilterDescriptor mainSectionContentFilterDescriptor4 = (MainHubContentView.MainSectionContentFilterDescriptor)source_data;
                        if (mainSectionContentFilterDescriptor4 != null)
                        {
                            // Catchup-only genre filtering keeps only channels that returned at
                            // least one event, and the total is reset to match the filtered count.
                            if (!TextUtils.isEmpty(mainSectionContentFilterDescriptor4.genreId) && mainSectionContentFilterDescriptor4.isCatchupOnly)
                            {
                                dmChannelList2 = new DmChannelList();
                                DmChannelList channels = AppServerApi.getInstance().getChannels(1, true, null, 0, 0, mainSectionContentFilterDescriptor4.genreId, mainSectionContentFilterDescriptor4.isCatchupOnly, mainSectionContentFilterDescriptor4.radioFilter);
                                Iterator itChannel = channels.items.iterator();
                                while (itChannel.hasNext())
                                {
                                    DmChannel c = (DmChannel) itChannel.next();
                                    if (c.events.items.size() > 0)
                                    {
                                        dmChannelList2.items.add(c);
                                    }
                                }
                                dmChannelList2.setTotal(dmChannelList2.items.size());
                            } else if (cachedChannels == null || !TextUtils.isEmpty(mainSectionContentFilterDescriptor4.genreId))
                            {
                                long now = ClockService.getInstance().now();
                                dmChannelList2 = AppServerApi.getInstance().getChannels(now, 1, true, true, null, 0, 0, mainSectionContentFilterDescriptor4.genreId, mainSectionContentFilterDescriptor4.radioFilter);
                            }
                        }
                        // Every channel list is narrowed to subscribed channels before caching,
                        // including the cached fallback.
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", getSubscribedChannels(dmChannelList2));
                    }
                    break;
                case TV_CATCHUP_CHANNELS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmChannelList dmChannelList2 = cachedChannels;
                        long now2 = ClockService.getInstance().now();
                        // A non-empty genre id in the grid source switches to a catchup-only
                        // query, and channels with no events are then dropped.
                        if (grid_item_source_data != null && !TextUtils.isEmpty(grid_item_source_data.toString()))
                        {
                            dmChannelList2 = new DmChannelList();
                            DmChannelList channels2 = AppServerApi.getInstance().getChannels(1, true, null, 0, 0, grid_item_source_data.toString(), true, null);
                            Iterator itChannel = channels2.items.iterator();
                            while (itChannel.hasNext())
                            {
                                DmChannel c = (DmChannel) itChannel.next();
                                if (c.events.items.size() > 0)
                                {
                                    dmChannelList2.items.add(c);
                                }
                            }
                            dmChannelList2.setTotal(dmChannelList2.items.size());
                        } else if (cachedChannels == null)
                        {
                            DmChannel oldDmChannel = (DmChannel) last_menu_item_id;
                            // Pages of 20 channels follow the last channel shown; the trailing 1
                            // or 0 tells the server whether an anchor channel is present.
                            dmChannelList2 = AppServerApi.getInstance().getChannels(now2, 1L, true, true, oldDmChannel, 20, oldDmChannel != null ? 1 : 0);
                        }
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", getSubscribedChannels(dmChannelList2));
                    }
                    break;
                case TV_CATCHUP_CHANNEL_EVENTS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmMenuItem oldDmMenuItem = (DmMenuItem) source_data;
                        DmChannel oldDmChannel2 = (DmChannel) grid_item_source_data;
                        long date2 = 0;
                        // The catchup date must be present in extendedParams and parse as a
                        // number; if it is missing, toString() throws, and that exception reaches
                        // the outer catch and the listener. Because Long.parseLong never returns
                        // null, the null check below always passes.
                        Long menuItemDate = Long.parseLong(oldDmMenuItem.extendedParams.get("SCREEN_DATA_CATCHUP_MENU_ITEMS_DATE").toString());
                        if (menuItemDate != null)
                        {
                            date2 = menuItemDate.longValue();
                        }
                        long reference_time3 = date2;
                        long now3 = ClockService.getInstance().now();
                        long time_since_reference = now3 - reference_time3;
                        // Catchup window is capped at 86400000 ms (one day) and never reaches past
                        // now. Example: a menu date 3 hours ago gives a window of 3 hours ending
                        // at now; a date 2 days ago gives the full 86400000 ms from that date.
                        long window2 = Math.min(86400000L, time_since_reference);
                        DmChannelList dmChannelList3 = AppServerApi.getInstance().getCatchupChannels(reference_time3, window2, true, true, oldDmChannel2, 1, 0);
                        // The query asks for the single channel in oldDmChannel2, so only the
                        // first entry is read. An empty result throws IndexOutOfBoundsException,
                        // which is reported through onAppCacheDataException.
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmChannelList3.items.get(0).events);
                    }
                    break;
                case TV_CHANNEL_CURRENT_EVENTS:
                case TV_CHANNEL_EVENTS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmMenuItem oldDmMenuItem2 = (DmMenuItem) source_data;
                        DmChannel oldDmChannel3 = (DmChannel) grid_item_source_data;
                        long date = 0;
                        // Unlike the catchup case, this value is cast straight to Long, so it must
                        // be stored as a Long. A missing entry leaves date at 0.
                        Long menuItemDate2 = (Long) oldDmMenuItem2.extendedParams.get("SCREEN_DATA_FUTURE_MENU_ITEMS_DATE");
                        if (menuItemDate2 != null)
                        {
                            date = menuItemDate2.longValue();
                        }
                        long reference_time2 = date;
                        long now4 = ClockService.getInstance().now();
                        long window;
                        if (Clock.getDayOf(reference_time2) == Clock.getDayOf(now4))
                        {
                            // On the same day as now, the window is the distance from now to the
                            // menu date; a date earlier today makes this negative, which the
                            // branch below handles.
                            window = reference_time2 - now4;
                        } else
                        {
                            // Any other day gets a full 86400000 ms (24 hour) window starting at
                            // the menu date.
                            window = 86400000L;
                        }
                        // A date already in the past starts from now, up to the end of that day
                        if (window < 0)
                        {
                            // The window runs from now to the end of the 24 hours after
                            // reference_time2, capped at one day. Example: reference 10:00 and now
                            // 15:00 on the same day give 86400000 - 5 h = 19 h, starting at 15:00.
                            window = Math.min(86400000L, reference_time2 + 86400000L - now4);
                            reference_time2 = now4;
                        }
                        DmChannelList dmChannelList4 = AppServerApi.getInstance().getChannels(reference_time2, window, true, true, oldDmChannel3, 1, 0);
                        // As with catchup, only the first returned channel's events are cached; an
                        // empty channel list ends in the outer catch.
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmChannelList4.items.get(0).events);
                    }
                    break;
                case LINEAR_EVENT_SWIMLANE:
                case CHANNEL_SWIMLANE:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        MainHubContentView.MainSectionContentFilterDescriptor mainSectionContentFilterDescriptor5 = (MainHubContentView.MainSectionContentFilterDescriptor)source_data;
                        // Nothing is cached without a classification; the completion flag is still
                        // set.
                        if (mainSectionContentFilterDescriptor5 != null && mainSectionContentFilterDescriptor5.classification != null)
                        {
                            DmChannelList dmChannelList5 = AppServerApi.getInstance().getChannels(mainSectionContentFilterDescriptor5.classification, true);
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmChannelList5);
                        }
                    }
                    break;
                case SEARCH:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        if (grid_item_source_data instanceof SearchContentView.SearchContext)
                        {
                            SearchContentView.SearchSwimlaneDescriptor searchSwimlane = ClientUiCommon.getSearchSwimlaneDescriptor((SearchContentView.SearchContext) grid_item_source_data);
                            // If there is no swimlane descriptor and no user sort, sorting_order
                            // stays null.
                            if (searchSwimlane != null)
                            {
                                if (menu_selection != null)
                                {
                                    sorting_order = AppServerApi.SortOrder.valueOf(menu_selection.id);
                                } else
                                {
                                    sorting_order = searchSwimlane.getSortBy();
                                }
                            }
                            DmEventList dmEventList7 = null;
                            switch ((SearchContentView.SearchContext) grid_item_source_data)
                            {
                                case LIBRARY:
                                    AppServerApi.ContentSourceType[] sources5 = {AppServerApi.ContentSourceType.LIBRARY};
                                    dmEventList7 = AppServerApi.getInstance().searchEvents((String) source_data, sources5, sorting_order, false, (DmEvent) last_menu_item_id, window_size, true);
                                    break;
                                case STORE:
                                    AppServerApi.ContentSourceType[] sources6 = {AppServerApi.ContentSourceType.STORE};
                                    dmEventList7 = AppServerApi.getInstance().searchEvents((String) source_data, sources6, sorting_order, false, (DmEvent) last_menu_item_id, window_size, true);
                                    break;
                                case CATCHUP:
                                    AppServerApi.ContentSourceType[] sources7 = {AppServerApi.ContentSourceType.CATCHUP};
                                    dmEventList7 = AppServerApi.getInstance().searchEvents((String) source_data, sources7, sorting_order, false, (DmEvent) last_menu_item_id, window_size, true);
                                    break;
                                // Any search context other than the three listed here is searched
                                // as linear content, through a separate linear-search call.
                                default:
                                    AppServerApi.ContentSourceType[] sources8 = {AppServerApi.ContentSourceType.LINEAR};
                                    dmEventList7 = AppServerApi.getInstance().searchLinearEvents((String) source_data, sources8, sorting_order, false, (DmEvent) last_menu_item_id, window_size, true);
                                    break;
                            }
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList7);
                        }
                    }
                    break;
                case LIBRARY_RECORDINGS:
                case LIBRARY_NEXT_TO_SEE_RECORDINGS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmEventList dmEventList7 = null;
                        AppServerApi.EventSource eventSource = AppServerApi.EventSource.RECORDINGS;
                        String recording_state = "";
                        String recording_content_state = "";
                        String seriesFilter = "";
                        // Without a filter descriptor the state and series filters stay empty
                        // strings, and the sort defaults to newest first unless the user picked
                        // one.
                        if (source_data != null && source_data instanceof MainHubContentView.MainSectionContentFilterDescriptor)
                        {
                            recording_state = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).recordingState;
                            recording_content_state = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).recordingContentState;
                            seriesFilter = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).seriesFilter;
                            sorting_order = getRecordingSortingType((MainHubContentView.MainSectionContentFilterDescriptor) source_data, menu_selection);
                        } else if (menu_selection == null)
                        {
                            sorting_order = AppServerApi.SortOrder.DATE_DESCENDING;
                        } else
                        {
                            sorting_order = AppServerApi.SortOrder.valueOf(menu_selection.id);
                        }
                        dmEventList7 = AppServerApi.getInstance().getEvents(eventSource, sorting_order, true, (DmEvent) last_menu_item_id, 21, recording_state, recording_content_state, seriesFilter);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList7);
                    }
                    break;
                case LIBRARY_MOVIES_AND_SHOWS_RECORDINGS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmEventList dmEventList7 = null;
                        AppServerApi.EventSource eventSource = AppServerApi.EventSource.RECORDINGS_NO_SERIES;
                        String recording_state = "";
                        String recording_content_state = "";
                        String seriesFilter = "";
                        if (source_data != null && source_data instanceof MainHubContentView.MainSectionContentFilterDescriptor)
                        {
                            recording_state = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).recordingState;
                            recording_content_state = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).recordingContentState;
                            seriesFilter = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).seriesFilter;
                            sorting_order = getRecordingSortingType((MainHubContentView.MainSectionContentFilterDescriptor) source_data, menu_selection);
                        } else if (menu_selection == null)
                        {
                            sorting_order = AppServerApi.SortOrder.DATE_DESCENDING;
                        } else
                        {
                            sorting_order = AppServerApi.SortOrder.valueOf(menu_selection.id);
                        }
                        dmEventList7 = AppServerApi.getInstance().getEvents(eventSource, sorting_order, true, (DmEvent) last_menu_item_id, 21, recording_state, recording_content_state, seriesFilter);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList7);
                    }
                    break;
                case LIBRARY_SERIES_RECORDINGS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmEventList dmEventList7 = null;
                        AppServerApi.EventSource eventSource = AppServerApi.EventSource.RECORDINGS_SERIES;
                        String recording_state = "";
                        String recording_content_state = "";
                        String seriesFilter = "";
                        if (source_data != null && source_data instanceof MainHubContentView.MainSectionContentFilterDescriptor)
                        {
                            recording_state = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).recordingState;
                            recording_content_state = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).recordingContentState;
                            seriesFilter = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).seriesFilter;
                            sorting_order = getRecordingSortingType((MainHubContentView.MainSectionContentFilterDescriptor) source_data, menu_selection);
                        } else if (menu_selection == null)
                        {
                            sorting_order = AppServerApi.SortOrder.DATE_DESCENDING;
                        } else
                        {
                            sorting_order = AppServerApi.SortOrder.valueOf(menu_selection.id);
                        }
                        dmEventList7 = AppServerApi.getInstance().getEvents(eventSource, sorting_order, true, (DmEvent) last_menu_item_id, 21, recording_state, recording_content_state, seriesFilter);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList7);
                    }
                    break;
                case LIBRARY_RENTALS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmEventList dmEventList7 = null;
                        AppServerApi.EventSource eventSource = AppServerApi.EventSource.VOD;
                        String recording_state = "";
                        String recording_content_state = "";
                        String seriesFilter = "";
                        if (source_data != null && source_data instanceof MainHubContentView.MainSectionContentFilterDescriptor)
                        {
                            recording_state = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).recordingState;
                            recording_content_state = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).recordingContentState;
                            seriesFilter = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).seriesFilter;
                            sorting_order = getRecordingSortingType((MainHubContentView.MainSectionContentFilterDescriptor) source_data, menu_selection);
                        } else if (menu_selection == null)
                        {
                            sorting_order = AppServerApi.SortOrder.DATE_DESCENDING;
                        } else
                        {
                            sorting_order = AppServerApi.SortOrder.valueOf(menu_selection.id);
                        }
                        dmEventList7 = AppServerApi.getInstance().getEvents(eventSource, sorting_order, true, (DmEvent) last_menu_item_id, 21, recording_state, recording_content_state, seriesFilter);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList7);
                    }
                    break;
                case LIBRARY_BOOKINGS:
                case LIBRARY_MANAGE_RECORDINGS_BOOKINGS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmEventList dmEventList7 = null;
                        AppServerApi.EventSource eventSource = AppServerApi.EventSource.BOOKINGS;
                        String recording_state = "";
                        String recording_content_state = "";
                        String seriesFilter = "";
                        if (source_data != null && source_data instanceof MainHubContentView.MainSectionContentFilterDescriptor)
                        {
                            recording_state = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).recordingState;
                            recording_content_state = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).recordingContentState;
                            seriesFilter = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).seriesFilter;
                            sorting_order = getRecordingSortingType((MainHubContentView.MainSectionContentFilterDescriptor) source_data, menu_selection);
                        } else if (menu_selection == null)
                        {
                            sorting_order = AppServerApi.SortOrder.DATE_DESCENDING;
                        } else
                        {
                            sorting_order = AppServerApi.SortOrder.valueOf(menu_selection.id);
                        }
                        dmEventList7 = AppServerApi.getInstance().getEvents(eventSource, sorting_order, true, (DmEvent) last_menu_item_id, 21, recording_state, recording_content_state, seriesFilter);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList7);
                    }
                    break;
                case LIBRARY_MANAGE_RECORDINGS_RECORDINGS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        AppServerApi.EventSource eventSource3 = AppServerApi.EventSource.RECORDINGS;
                        String recording_state2 = "";
                        String recording_content_state2 = "";
                        String seriesFilter2 = "";
                        if (source_data != null && source_data instanceof MainHubContentView.MainSectionContentFilterDescriptor)
                        {
                            recording_state2 = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).recordingState;
                            recording_content_state2 = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).recordingContentState;
                            seriesFilter2 = ((MainHubContentView.MainSectionContentFilterDescriptor) source_data).seriesFilter;
                            sorting_order = getRecordingSortingType((MainHubContentView.MainSectionContentFilterDescriptor) source_data, menu_selection);
                        } else if (menu_selection == null)
                        {
                            sorting_order = AppServerApi.SortOrder.DATE_DESCENDING;
                        } else
                        {
                            sorting_order = AppServerApi.SortOrder.valueOf(menu_selection.id);
                        }
                        DmEventList dmEventList = AppServerApi.getInstance().getEvents(eventSource3, sorting_order, true, (DmEvent) last_menu_item_id, 21, recording_state2, recording_content_state2, seriesFilter2);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList);
                    }
                    break;
                case LIBRARY_SEASON_RECORDINGS_UNCOLLAPSED:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmEventList dmEventList7 = null;
                        AppServerApi.EventSource eventSource = AppServerApi.EventSource.RECORDINGS_SEASON_EPISODES;
                        // Series with one season, and open series, are listed as flat recordings
                        // instead of season episodes. Open series are also always sorted newest
                        // first.
                        if (getEventIsSeriesWithOneSeason((DmEvent) grid_item_source_data) || getEventIsOpenSeries((DmEvent) grid_item_source_data))
                        {
                            eventSource = AppServerApi.EventSource.RECORDINGS;
                            if (getEventIsOpenSeries((DmEvent) grid_item_source_data))
                            {
                                sorting_order = AppServerApi.SortOrder.DATE_DESCENDING;
                            }
                        }
                        dmEventList7 = AppServerApi.getInstance().getEvents((DmEvent) grid_item_source_data, eventSource, sorting_order, true, (DmEvent) last_menu_item_id, 21);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", dmEventList7);
                    }
                    break;
                default:
                    break;
            }
            // The sort/filter menu is built only on a first load with no sort chosen yet, and only
            // when the source data lets sort options show (isSortOptionHidden is false) or the
            // grid source is a search context. Once the user picks a sort, menu_selection is
            // non-null and the existing menu entry is kept.
            if (menu_selection == null && (menu_item_source_data != null || grid_item_source_data != null) && ((menu_item_source_data instanceof MainHubContentView.MainSectionContentFilterDescriptor && !((MainHubContentView.MainSectionContentFilterDescriptor)menu_item_source_data).isSortOptionHidden) || (menu_item_source_data instanceof DmStoreClassification && !((DmStoreClassification)menu_item_source_data).isSortOptionHidden) || (grid_item_source_data instanceof DmStoreClassification && !((DmStoreClassification) grid_item_source_data).isSortOptionHidden) || grid_item_source_data instanceof SearchContentView.SearchContext))
            {
                switch (full_content_type)
                {
                    case LIBRARY_RECORDINGS:
                    case LIBRARY_NEXT_TO_SEE_RECORDINGS:
                    case LIBRARY_MOVIES_AND_SHOWS_RECORDINGS:
                        // These library types are sorted locally after fetching, using the sort
                        // already chosen; no menu is built for them.
                        sortUsingTitleAndDate(appCacheData, sorting_order);
                        break;
                    case LIBRARY_SERIES_RECORDINGS:
                        sortUsingTitleAndDate(appCacheData, sorting_order);
                        break;
                    case LIBRARY_MANAGE_RECORDINGS_RECORDINGS:
                        sortUsingTitleAndDate(appCacheData, sorting_order);
                        break;
                    case LIBRARY_BOOKINGS:
                    case LIBRARY_MANAGE_RECORDINGS_BOOKINGS:
                        if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_MENU_ITEMS"))
                        {
                            DmMenuItemList dmMenuItemList = new DmMenuItemList();
                            DmMenuItem sortingMenuItem = DmMenuItem.obtainInstance();
                            sortingMenuItem.id = "SORTING";
                            sortingMenuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_FULL_CONTENT_SORT);
                            sortingMenuItem.selected = true;
                            dmMenuItemList.items.add(sortingMenuItem);
                            DmMenuItem dateSortMenuItem = DmMenuItem.obtainInstance();
                            dateSortMenuItem.id = AppServerApi.SortOrder.DATE_DESCENDING.name();
                            dateSortMenuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_DATE);
                            // The booking menu offers only newest-first date order and title
                            // order; the entry matching the current sort is marked as selected.
                            dateSortMenuItem.selected = sorting_order == AppServerApi.SortOrder.DATE_DESCENDING;
                            sortingMenuItem.items.add(dateSortMenuItem);
                            DmMenuItem titleSortMenuItem = DmMenuItem.obtainInstance();
                            titleSortMenuItem.id = AppServerApi.SortOrder.TITLE.name();
                            titleSortMenuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_TITLE);
                            titleSortMenuItem.selected = sorting_order == AppServerApi.SortOrder.TITLE;
                            sortingMenuItem.items.add(titleSortMenuItem);
                            dmMenuItemList.total = dmMenuItemList.items.size();
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_MENU_ITEMS", dmMenuItemList);
                        }
                        break;
                    case LIBRARY_SEASON_RECORDINGS_UNCOLLAPSED:
                    case WATCHLIST:
                    case RECENTLY_VIEWED:
                    case RECOMMENDATION_PREFERENCE:
                    case RECOMMENDATION_TOPLIST:
                    case STORE_FOR_YOU:
                    case STORE_CLASSIFICATIONS:
                    case LINEAR_EVENT_SWIMLANE:
                    case CHANNEL_SWIMLANE:
                    case LIBRARY_MY_DOWNLOADS:
                        break;
                    case STORE_CONTENT:
                    case STORE_CONTENT_SERIES_UNCOLLAPSED:
                    case LIBRARY_RENTALS:
                        if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_MENU_ITEMS"))
                        {
                            DmMenuItemList dmMenuItemList2 = getFilterOptions(grid_item_source_data, sorting_order, true);
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_MENU_ITEMS", dmMenuItemList2);
                        }
                        break;
                    case FAVORITE_CHANNELS:
                        break;
                    case TV_FOR_YOU:
                    case RECENTLY_VIEWED_CHANNELS:
                        break;
                    case TV_VOD_EDITOR:
                        break;
                    case TV_STORE_FOR_YOU:
                        break;
                    case TV_ON_AIR:
                    case TV_CHANNELS:
                    case TV_CATCHUP_CHANNELS:
                    case TV_CATCHUP_CHANNEL_EVENTS:
                    case TV_CHANNEL_CURRENT_EVENTS:
                    case TV_CHANNEL_EVENTS:
                        break;
                    case SEARCH:
                        if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_MENU_ITEMS"))
                        {
                            DmMenuItemList dmMenuItemList3 = new DmMenuItemList();
                            DmMenuItem sortingMenuItem2 = DmMenuItem.obtainInstance();
                            sortingMenuItem2.id = "SORTING";
                            sortingMenuItem2.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_FULL_CONTENT_SORT);
                            sortingMenuItem2.selected = true;
                            dmMenuItemList3.items.add(sortingMenuItem2);
                            DmMenuItem dateSortMenuItem2 = DmMenuItem.obtainInstance();
                            // The search date entry keeps the current direction: it stays
                            // ascending unless the current sort is descending, so a re-sort does
                            // not flip the order.
                            AppServerApi.SortOrder dateSortOrder = sorting_order == AppServerApi.SortOrder.DATE_DESCENDING ? AppServerApi.SortOrder.DATE_DESCENDING : AppServerApi.SortOrder.DATE_ASCENDING;
                            dateSortMenuItem2.id = dateSortOrder.name();
                            dateSortMenuItem2.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_DATE);
                            dateSortMenuItem2.selected = sorting_order == AppServerApi.SortOrder.DATE_ASCENDING || sorting_order == AppServerApi.SortOrder.DATE_DESCENDING;
                            sortingMenuItem2.items.add(dateSortMenuItem2);
                            DmMenuItem titleSortMenuItem2 = DmMenuItem.obtainInstance();
                            titleSortMenuItem2.id = AppServerApi.SortOrder.TITLE.name();
                            titleSortMenuItem2.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_TITLE);
                            titleSortMenuItem2.selected = sorting_order == AppServerApi.SortOrder.TITLE;
                            sortingMenuItem2.items.add(titleSortMenuItem2);
                            dmMenuItemList3.total = dmMenuItemList3.items.size();
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_MENU_ITEMS", dmMenuItemList3);
                        }
                        break;
                    default:
                        // Every FullContentType that can reach this switch needs a case here, even
                        // an empty one. A new enum value without a case throws, and the outer
                        // catch reports it to the listener instead of the data.
                        throw new RuntimeException("Unexpected fullContentType: " + full_content_type);
                }
            }
            // The completion flag is set even when a case stored nothing, such as an empty
            // classification list or a search with a non-SearchContext source. Listeners must
            // therefore not assume the items key is present.
            appCacheData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
            // The listener is held weakly, so a screen that has already gone away is not kept
            // alive and simply gets no callback.
            IAppCacheDataListener listener = weakReference.get();
            if (listener != null)
            {
                listener.onAppCacheDataAvailable(appCacheData);
            }
        } catch (Exception ex)
        {
            IAppCacheDataListener listener = weakReference.get();
            if (listener != null)
            {
                listener.onAppCacheDataException(ex);
            } else
            {
                // With no listener left the error cannot reach any screen, so it is only logged.
                Logger.logException(ex);
            }
        }
    }

    public static class AppCacheData
    {
        /**
         * A loosely typed holder shared between the loader and the screen. Keys are the
         * SCREEN_DATA_* strings, and the value types depend on the content type. HashMap is not
         * synchronized, so writer and reader must not overlap.
         */
        public final Map<Object, Object> items = new HashMap<Object, Object>();
    }
    /**
     * Exactly one of the two callbacks is made per load, and only while the listener is still
     * reachable.
     */
    public interface IAppCacheDataListener
    {
        void onAppCacheDataAvailable(AppCacheData appCacheData);
        void onAppCacheDataException(Exception ex);
    }
}
