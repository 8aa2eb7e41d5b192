package com.cisco.veop.client.utils;

import android.text.TextUtils;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelGenre;
import com.cisco.veop.sf_sdk.dm.DmChannelGenreList;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.dm.DmMenuItemList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.dm.DmStoreClassificationList;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_sdk.util.Logger;

import il.co.stingtv.R;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

// Loads the data shown on the app's main screens, stores each result in an
// AppCacheData map and reports it to a listener.
public class AppCache extends LifecycleController {

    /**
     * The map keys are either fixed screen-data strings or filter descriptors. A key that is
     * present means its data is already loaded, and the loaders skip requests for it.
     */
    public static class AppCacheData {
        public final Map<Object, Object> items = new HashMap<>();
    }

    public static interface IAppCacheDataListener {
        public void onAppCacheDataAvailable(final AppCacheData data);
        public void onAppCacheDataException(final Exception e);
    }

    private boolean mPrefetchFinished = false;
    private DmChannelList mCurrentEventsList = new DmChannelList();

    /**
     * Adds a one-level sort menu, a SORTING parent with date and title children, unless the key is
     * already present. The child ids are SortOrder names, so the selected child's id can be passed
     * back to SortOrder.valueOf.
     */
    private void sortUsingTitleAndDate(AppCacheData appCacheData, AppServerApi.SortOrder sortOrder){
    	
        if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_MENU_ITEMS")) {

            DmMenuItemList myMenuItem = new DmMenuItemList();
            DmMenuItem sortItem = DmMenuItem.obtainInstance();
            sortItem.id = "SORTING";
            sortItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_FULL_CONTENT_SORT);
            sortItem.selected=true;
            
            myMenuItem.items.add(sortItem);
            
            DmMenuItem sortbyDate = DmMenuItem.obtainInstance();
            sortbyDate.id = AppServerApi.SortOrder.DATE_DESCENDING.name();
            sortbyDate.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_DATE);
            sortbyDate.selected= (sortOrder==AppServerApi.SortOrder.DATE_DESCENDING);
            
            sortItem.items.add(sortbyDate);
            
            DmMenuItem sortbyTitle = DmMenuItem.obtainInstance();
            sortbyTitle.id = AppServerApi.SortOrder.TITLE.name();
            sortbyTitle.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_TITLE);
            sortbyTitle.selected= (sortOrder==AppServerApi.SortOrder.TITLE);
            

            sortItem.items.add(sortbyTitle);
            
            myMenuItem.total = myMenuItem.items.size();

            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_MENU_ITEMS", myMenuItem);
        }	
    	
    }
    
    private void getNonCachedLinearSeriesData(AppCacheData appCacheData, WeakReference<IAppCacheDataListener> listener, Object eventObj, Object sortDmMenuItemObj) {
        try {
            // When the key is already present, nothing is done and the listener is not called at
            // all. This differs from the other loaders, which always report completion.
            if (!appCacheData.items.containsKey("SCREEN_DATA_ACTION_MENU_LINEAR_SERIES_ITEMS")) {
                AppServerApi.EventSource source = AppServerApi.EventSource.RECORDINGS_SEASON_EPISODES;
                DmEvent clickedEvent = ((DmEvent)eventObj);
                // A series counts as flat when it is marked open, or when it has an episode number
                // but no season number. Flat series and single-season series are loaded as plain
                // recordings instead of season episodes, and flat series are sorted newest first.
                boolean isFlatSeries= getEventIsOpenSeries(clickedEvent) || (TextUtils.isEmpty(ClientUiMapping.getEventSeriesNumber(clickedEvent)) && !TextUtils.isEmpty(ClientUiMapping.getEventEpisodeNumber(clickedEvent)));
            	
                if (getEventIsSeriesWithOneSeason((DmEvent) eventObj) || isFlatSeries) {
                    source = AppServerApi.EventSource.RECORDINGS;
                }
                
                AppServerApi.SortOrder sortOrder= (isFlatSeries)?AppServerApi.SortOrder.DATE_DESCENDING:null;

                // The clicked event and the sort event are cast without a type check, so both must
                // be DmEvent instances or null. At most 255 episodes are loaded.
                DmEventList eventList = AppServerApi.getInstance().getEvents(((DmEvent) eventObj), source, sortOrder , true , (DmEvent)sortDmMenuItemObj , 255);
                appCacheData.items.put("SCREEN_DATA_ACTION_MENU_LINEAR_SERIES_ITEMS", eventList);
                appCacheData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
                // The listener is held weakly, so a screen that has been released gets no
                // callback. A success with no listener is silent, while a failure with no listener
                // is logged.
                final IAppCacheDataListener callbackListener = listener.get();
                if (callbackListener != null) {
                    callbackListener.onAppCacheDataAvailable(appCacheData);
                }
            }
        } catch ( final Exception e) {
            final IAppCacheDataListener callbackListener = listener.get();
            if (callbackListener != null) {
                callbackListener.onAppCacheDataException(e);
            } else {
                Logger.logException(e);
            }
        }
    }

    /**
     * Performs no loading. It only marks the fetch complete and notifies the listener.
     */
    private void getNonCachedLibraryMenuData(AppCacheData appCacheData, WeakReference<IAppCacheDataListener> listener) {
        try {
            appCacheData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            final IAppCacheDataListener callbackListener = listener.get();
            if (callbackListener != null) {
                callbackListener.onAppCacheDataAvailable(appCacheData);
            }
        } catch ( final Exception e) {
            final IAppCacheDataListener callbackListener = listener.get();
            if (callbackListener != null) {
                callbackListener.onAppCacheDataException(e);
            } else {
                Logger.logException(e);
            }
        }
    }

    /**
     * Performs no loading. The filter, menu item, offset and limit arguments are not used here.
     */
    private void getNonCachedLibraryContentData(AppCacheData appCacheData, WeakReference<IAppCacheDataListener> listener, LibraryUtils.LibraryFilter libraryFilterType, DmMenuItem selectedMenuItem, DmEvent offsetEvent, int limit) {
        try {
            appCacheData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            final IAppCacheDataListener callbackListener = listener.get();
            if (callbackListener != null) {
                callbackListener.onAppCacheDataAvailable(appCacheData);
            }
        } catch ( final Exception e) {
            final IAppCacheDataListener callbackListener = listener.get();
            if (callbackListener != null) {
                callbackListener.onAppCacheDataException(e);
            } else {
                Logger.logException(e);
            }
        }
    }

    private void getNonCachedWatchlistContentData(AppCacheData appCacheData, WeakReference<IAppCacheDataListener> listener, DmMenuItem selectedMenuItem, DmEvent offsetEvent, int limit) {
        try {
           //if key already exist in cache use it.
           if (!appCacheData.items.containsKey("SCREEN_DATA_MAINHUB_FILTER_WATCHLIST")) {
               //check sort order if not null
               AppServerApi.SortOrder sortOrder = null;
               if (selectedMenuItem != null) {
                   sortOrder = AppServerApi.SortOrder.valueOf(selectedMenuItem.id);
               }

        	   final DmEventList watchlistData = AppServerApi.getInstance().getWatchlist(sortOrder, offsetEvent, limit, null);
               
               appCacheData.items.put("SCREEN_DATA_MAINHUB_FILTER_WATCHLIST", watchlistData);
           }

            appCacheData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            final IAppCacheDataListener callbackListener = listener.get();
            if (callbackListener != null) {
                callbackListener.onAppCacheDataAvailable(appCacheData);
            }
        } catch ( final Exception e) {
            final IAppCacheDataListener callbackListener = listener.get();
            if (callbackListener != null) {
                callbackListener.onAppCacheDataException(e);
            } else {
                Logger.logException(e);
            }
        }
    }


    private AppServerApi.SortOrder getRecordingSortingType(MainHubContentView.MainSectionContentFilterDescriptor filterType, DmMenuItem selectedMenuItem) {

        // Precedence is the selected menu item first, then the descriptor's own sorting type, then
        // DATE_DESCENDING.
        AppServerApi.SortOrder sortOrder = AppServerApi.SortOrder.DATE_DESCENDING;
        if (selectedMenuItem != null) {
            // The id must be an exact SortOrder constant name. Any other value throws, and that
            // failure ends the whole content load.
            sortOrder = AppServerApi.SortOrder.valueOf(selectedMenuItem.id);
        } else if (filterType.sortingType != null) {
            sortOrder = filterType.sortingType;
		}
        return sortOrder;
    }

    private void getNonCachedMainHubContentDataAsync(AppCacheData appCacheData, WeakReference<IAppCacheDataListener> listener, final MainHubContentView.MainSectionContentFilterDescriptor filterType, DmMenuItem selectedMenuItem, int limit) {
        try {
            // A failure while loading is only logged; the fetch is still reported as complete
            try {
            switch (filterType.mainSectionContentFilterType) {
                case LINEAR_EVENTS_SWIMLANE:
                case CHANNELS_SWIMLANE: {
                    if (appCacheData.items.containsKey(filterType) == false) {
                    	
                    	if(filterType.classification != null){
	                        final DmChannelList dmChannelList = AppServerApi.getInstance().getChannels(filterType.classification,false);
	                        if(dmChannelList != null){
	                        	appCacheData.items.put(filterType, dmChannelList);	
	                        }	
                    	}
                    }

                    break;
                }
                case FAVORITE_CHANNELS: {
                	if (appCacheData.items.containsKey(filterType) == false) {
                		// The prefetched channel list is used as a fallback only after the
                		// prefetch has finished. Before that, null is passed on.
                		DmChannelList currentChannelList = mPrefetchFinished ? mCurrentEventsList : null;
                		DmChannelList favoriteChannelList;
                		try {
                			favoriteChannelList = AppServerApi.getInstance().getFavoriteChannels(limit);
                		} catch (Exception e) {
                			Logger.logException(e);
                			favoriteChannelList = null;
                		}
                		// When the favourites request throws, or returns null, the list comes from
                		// getNonCachedFavoriteChannelsList instead. Either way it is reduced to
                		// subscribed channels before it is stored.
                		final DmChannelList dmChannelList = favoriteChannelList == null ? getNonCachedFavoriteChannelsList(currentChannelList) : favoriteChannelList;
                		appCacheData.items.put(filterType, getSubscribedChannels(dmChannelList));
                	}
                	break;
                }
                case TV_FEATURED: {
                    if (appCacheData.items.containsKey(filterType) == false) {
                        DmEventList eventsForYouList = getTvFeaturedData();
                        appCacheData.items.put(filterType, eventsForYouList);
                    }
                    break;
                }
                case TV_FOR_YOU: {
                    if (appCacheData.items.containsKey(filterType) == false) {
                        AppServerApi.ContentSourceType[] contentSources =
                        new AppServerApi.ContentSourceType[]{
                                AppServerApi.ContentSourceType.LINEAR
                        };
                        DmEventList eventsForYouList = AppServerApi.getInstance().getEvents(contentSources, false, limit, filterType.duration);
                        appCacheData.items.put(filterType, eventsForYouList);
                    }
                    break;
                }
                case RECENTLY_VIEWED_CHANNELS: {
                    if (appCacheData.items.containsKey(filterType) == false) {
                        AppServerApi.ContentSourceType[] contentSources =
                                new AppServerApi.ContentSourceType[]{
                                        AppServerApi.ContentSourceType.LINEAR
                                };
                        DmChannelList recentChannelsList = AppServerApi.getInstance().getRecentChannels(contentSources, false, limit);
                        appCacheData.items.put(filterType, recentChannelsList);
                    }
                    break;
                }
                case TV_STORE_FOR_YOU: {
                    if (appCacheData.items.containsKey(filterType) == false) {
                        AppServerApi.ContentSourceType[] contentSources =
                        new AppServerApi.ContentSourceType[]{
                                AppServerApi.ContentSourceType.STORE
                        };
                        DmEventList eventsForYouList = AppServerApi.getInstance().getEvents(contentSources, false, limit, filterType.duration);
                        appCacheData.items.put(filterType, eventsForYouList);
                    }
                    break;
                }
                case TV_VOD_EDITOR: {
                    if (appCacheData.items.containsKey(filterType) == false) {
                        AppServerApi.ContentSourceType[] contentSources =
                        new AppServerApi.ContentSourceType[]{
                                AppServerApi.ContentSourceType.STORE
                        };
                        // The editor swimlane always asks for 15 items and ignores the limit
                        // argument.
                        DmEventList vodItems = AppServerApi.getInstance().getEvents(contentSources, false, 15);
                        appCacheData.items.put(filterType, vodItems);
                    }
                    break;
                }
                case TV_CHANNELS:
                case TV_ON_AIR: {
                	DmChannelList fullChannelList = null;
	                if (mPrefetchFinished) {
	                	fullChannelList = mCurrentEventsList;
	                }

                	DmChannelList dmChannelList;
                	// Genre plus catch-up-only takes its own path. Every channel of that genre is
                	// fetched, and only channels that actually carry events are kept. The total is
                	// then set to the number kept, not to the server's count.
                	if (!(TextUtils.isEmpty(filterType.genreId)) && filterType.isCatchupOnly ){
                		dmChannelList = new DmChannelList();
                		final DmChannelList fullDmChannelList = AppServerApi.getInstance().getChannels(1, true, null, 0 , 0 , filterType.genreId, filterType.isCatchupOnly, filterType.radioFilter);
                		for (final DmChannel fullChannel : fullDmChannelList.items) {
                			if (fullChannel.events.items.size() > 0) {
                				dmChannelList.items.add(fullChannel);
                			}
                		}
                		dmChannelList.setTotal(dmChannelList.items.size());
                		
                	} else if (fullChannelList == null || !(TextUtils.isEmpty(filterType.genreId)) || filterType.offset != 0) {
                        // When unsubscribed channels are disabled, fetch at least 50 channels
                		limit = (AppConfig.quirks_disableUnsubscribedChannels && limit < 50) ? 50 : limit;
                		dmChannelList = AppServerApi.getInstance().getChannels(ClockService.getInstance().getServerTime(),
                            1,
                            true,
                            true,
                               null,
                               limit , filterType.offset, filterType.genreId, filterType.radioFilter);
                	} else {
                		// This is the same list object as mCurrentEventsList. The rotation below
                		// builds a new list and does not reorder this one in place.
                		dmChannelList = fullChannelList;
                	}
                	
                	
	                //Start the list at the configured channel number
	                if (AppConfig.quirks_mainHubOnAirChannelNumber != 0) {
	                	DmChannelList orderChannelList = new DmChannelList();
	                	boolean isFound = false;
	                	// Rotates the list so the channel whose number matches the configured
	                	// value comes first and the channels before it move to the end. For
	                	// example, channels 1..10 with configured number 4 become 4..10 followed
	                	// by 1..3. A match at index 0 leaves the list as it is, and so does a
	                	// number that is not found, because isFound stays false.
	                	for (int i = 0; i < dmChannelList.items.size(); i++) {
	                		DmChannel dmChannel = dmChannelList.items.get(i);
	                		if (dmChannel.number == AppConfig.quirks_mainHubOnAirChannelNumber) {
	                			if (i > 0) {
	                				orderChannelList.items.addAll(dmChannelList.items.subList(i, dmChannelList.items.size()));
	                				orderChannelList.items.addAll(dmChannelList.items.subList(0, i));
	                				isFound = true;
	                				// firstIndex moves forward by the rotation amount, so a list
	                				// that started at firstIndex 0 and rotates at i = 3 reports
	                				// firstIndex 3.
	                				orderChannelList.firstIndex = dmChannelList.firstIndex + i;
	                			}
	                			break;
	                		}
	                	}
	
	                	if (isFound) {
	                		// Only the order changes, so the total is taken over from the source
	                		// list and not from the count of loaded items.
	                		orderChannelList.total = dmChannelList.total;
	                		dmChannelList = orderChannelList;
	                	}
	                }
	                DmChannelList subscribedDmchannelList = getSubscribedChannels(dmChannelList);

                    // Unlike the other cases, this one has no containsKey check, so TV_CHANNELS
                    // and TV_ON_AIR are rebuilt and overwrite the entry on every call.
                    appCacheData.items.put(filterType, subscribedDmchannelList);
	                break;
                }

                case RECOMMENDATION_PREFERENCE: {
                    // The three recommendation-style cases catch and log their own errors with
                    // only the message. A failure here does not reach the shared handler, and the
                    // key stays unset, so the next call retries.
                    try {
                        if (appCacheData.items.containsKey(filterType) == false) {
	                        final String contentType = filterType.source;
	                        long startTime = ClockService.getInstance().getServerTime();
	                        // The recommendation window starts at the current server time and uses
	                        // a duration of 10. The item count comes from filterType.limit, not
	                        // from the limit argument.
	                        int duration = 10;
	                        DmEventList recommendationList = AppServerApi.getInstance().getRecommendations(startTime, duration, contentType, filterType.id,
	                        		filterType.isErotic, filterType.isAdult, filterType.isPersonal, filterType.genre, filterType.subGenre, filterType.limit, filterType.topLevelFilterTag);
                            appCacheData.items.put(filterType, recommendationList);
                        }
                    } catch (Exception e) {
                        Logger.logError("AppCache", e.getMessage());
                    }
                    break;
                }
                case RECOMMENDATION_TOPLIST: {
                    try {
                        if (appCacheData.items.containsKey(filterType) == false) {
	                        final String contentType = filterType.source;
	                        DmEventList topList = AppServerApi.getInstance().getTopList(contentType, filterType.id,
	                        		filterType.isErotic, filterType.isAdult, filterType.isPersonal, filterType.genre, filterType.subGenre, filterType.limit, filterType.topLevelFilterTag);
                            appCacheData.items.put(filterType, topList);
                        }
                    } catch (Exception e) {
                        Logger.logError("AppCache", e.getMessage());
                    }
                    break;
                }
                case WATCH_AGAIN: {
                    try {
                        if (appCacheData.items.containsKey(filterType) == false) {
	                        final String contentType = filterType.source;
	                        DmEventList topList = AppServerApi.getInstance().getWatchAgain(contentType, filterType.id,
                                filterType.isErotic, filterType.isAdult, filterType.limit, filterType.topLevelFilterTag);
                            appCacheData.items.put(filterType, topList);
                        }
                    } catch (Exception e) {
                        Logger.logError("AppCache", e.getMessage());
                    }
                    break;
                }
                
                case LIBRARY_NEXT_TO_SEE_RECORDINGS: {
                    if (appCacheData.items.containsKey(filterType) == false) {

                        DmEventList dmEventList = AppServerApi.getInstance().getEvents(
                                AppServerApi.EventSource.RECORDINGS,
                                getRecordingSortingType(filterType, selectedMenuItem),
                                true,
                                null,
                                limit,
                                filterType.recordingState, filterType.recordingContentState, filterType.seriesFilter);

                        //Insert list to relevant libraryFilterType
                        appCacheData.items.put(filterType, dmEventList);
                    }
                    break;
                }
                
                case LIBRARY_MOVIES_AND_SHOWS_RECORDING: {
                    if (appCacheData.items.containsKey(filterType) == false) {

                    DmEventList dmEventList = AppServerApi.getInstance().getEvents(
                            AppServerApi.EventSource.RECORDINGS_NO_SERIES,
                            getRecordingSortingType(filterType, selectedMenuItem),
                            true,
                            null,
                            limit,
                            filterType.recordingState, filterType.recordingContentState, filterType.seriesFilter);

                        //Insert list to relevant libraryFilterType
                         appCacheData.items.put(filterType, dmEventList);
                    }
                    break;
                }
                case RECENTLY_VIEWED: {
                	if (appCacheData.items.containsKey(filterType) == false) {
                        String sourceType = filterType.source;
                        String genre = filterType.genreId;

                        DmEventList vodItems = AppServerApi.getInstance().getRecentlyViewed(sourceType, genre, (DmEvent) null, limit);

                        //Insert list to cache
                        appCacheData.items.put(filterType, vodItems);
                    }
                    break;
                }
                case LIBRARY_RENTALS: {
                	if (appCacheData.items.containsKey(filterType) == false) {
                		
                        DmEventList dmEventList = AppServerApi.getInstance().getEvents(
                                AppServerApi.EventSource.VOD,
                                AppServerApi.SortOrder.DATE_DESCENDING,
                                true,
                                null,
                                limit,
                                filterType.recordingState, filterType.recordingContentState, filterType.seriesFilter);
                        appCacheData.items.put(filterType, dmEventList);
                	}

                    break;
                }
                case LIBRARY_RECORDINGS: {
                    if (appCacheData.items.containsKey(filterType) == false) {

                        DmEventList dmEventList = AppServerApi.getInstance().getEvents(
                                AppServerApi.EventSource.RECORDINGS,
                                getRecordingSortingType(filterType, selectedMenuItem),
                                true,
                                null,
                                limit,
                                filterType.recordingState, filterType.recordingContentState, filterType.seriesFilter);
                        appCacheData.items.put(filterType, dmEventList);
                    }

                    break;
                }
                case LIBRARY_BOOKINGS: {
                    if (appCacheData.items.containsKey(filterType) == false) {

                        DmEventList dmEventList = AppServerApi.getInstance().getEvents(
                                AppServerApi.EventSource.BOOKINGS,
                                getRecordingSortingType(filterType, selectedMenuItem),
                                true,
                                null,
                                limit,
                                filterType.recordingState, filterType.recordingContentState, filterType.seriesFilter);
                        appCacheData.items.put(filterType, dmEventList);
                    }

                    break;
                }

                case LIBRARY_SERIES_RECORDINGS: {
                    if (appCacheData.items.containsKey(filterType) == false) {

                        DmEventList dmEventList = AppServerApi.getInstance().getEvents(
                                AppServerApi.EventSource.RECORDINGS_SERIES,
                                getRecordingSortingType(filterType, selectedMenuItem),
                                true,
                                null,
                                limit,
                                filterType.recordingState, filterType.recordingContentState, filterType.seriesFilter);
                        appCacheData.items.put(filterType, dmEventList);
                    }

                    break;
                }
                case WATCHLIST: {
                    //if key already exist in cache use it.
                    if (!appCacheData.items.containsKey(filterType)) {
                        //check sort order if not null
                        AppServerApi.SortOrder sortOrder = null;
                        if (selectedMenuItem != null) {
                            // valueOf throws IllegalArgumentException if the menu item id is not a
                            // SortOrder name. This is why the sort menu ids are built from
                            // SortOrder.name().
                            sortOrder = AppServerApi.SortOrder.valueOf(selectedMenuItem.id);
                        }

                        // This swimlane takes its size and source from the descriptor and always
                        // starts from the beginning, with a null offset event.
                        DmEventList watchlistData = AppServerApi.getInstance().getWatchlist(sortOrder, null, filterType.limit, filterType.source);
                        //Insert list to cache
                        appCacheData.items.put(filterType, watchlistData);
                    }
                    break;
                }

                case STORE_FOR_YOU:{
                    if (appCacheData.items.containsKey(filterType) == false) {
                        AppServerApi.ContentSourceType[] contentSources =
                        new AppServerApi.ContentSourceType[]{
                                AppServerApi.ContentSourceType.STORE
                        };
                        DmEventList eventsForYouList = AppServerApi.getInstance().getEvents(contentSources, false, limit, filterType.duration);
                        appCacheData.items.put(filterType, eventsForYouList);
                    }
                    break;
                }

                default:
                    break;
            }
            } catch (final Exception e) {
                Logger.logException(e);
            }
            appCacheData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            final IAppCacheDataListener callbackListener = listener.get();
            if (callbackListener != null) {
                callbackListener.onAppCacheDataAvailable(appCacheData);
            }
        } catch ( final Exception e) {
            final IAppCacheDataListener callbackListener = listener.get();
            if (callbackListener != null) {
                callbackListener.onAppCacheDataException(e);
            } else {
                Logger.logException(e);
            }
        }


    }

    /**
     * Builds up to 4 featured events. The current event of the last watched channel comes first,
     * and the remaining slots are filled from the channels that follow it.
     */
    private DmEventList getTvFeaturedData() {
        long startTime = ClockService.getInstance().getServerTime();
        DmEventList rv = new DmEventList();

        DmChannel lastWatchedChannel = PlaybackUtils.getSharedInstance().getLastPlayedChannel();

        DmChannelList fullChannelList = null;
        if (mPrefetchFinished) {
        	fullChannelList = mCurrentEventsList;
        }

        //Set the current event from last watched channel.
        if (lastWatchedChannel != null) {

            // If no current event is already known for the channel, a one-channel request anchored
            // on it is made. Its first event is used only when the returned channel equals the
            // last watched one and has at least one event.
            DmEvent currentEvent = getCurrentEvent(lastWatchedChannel);
            if (currentEvent == null) {

                final DmChannelList dmChannelList = AppServerApi.getInstance().getChannels(startTime,
                    1L,
                    false,
                    true,
                       lastWatchedChannel,
                       1 , -1);

                if (!dmChannelList.items.isEmpty() && lastWatchedChannel.equals(dmChannelList.items.get(0)) && !dmChannelList.items.get(0).events.items.isEmpty()) {
                    DmChannel fullChannel = dmChannelList.items.get(0);
                    currentEvent = fullChannel.events.items.get(0);
                }
            }


            // Erotic content is never featured. Such an event is dropped and its slot is filled
            // from other channels.
            if (getEventIsEroticContent(currentEvent)) {
                currentEvent = null;
            }

            if (currentEvent != null) {
                // The event is tagged with the channel's id, name, number and images so that it
                // can be shown without a separate channel lookup.
                currentEvent.channelImages.addAll(lastWatchedChannel.images);
                currentEvent.channelId = lastWatchedChannel.id;
                currentEvent.channelName = lastWatchedChannel.name;
                currentEvent.channelNumber = lastWatchedChannel.number;
                // The remove call keeps the event from being listed twice before it is put at the
                // head.
                rv.items.remove(currentEvent);
                rv.items.add(0, currentEvent);
            }
        }


        if (rv.items.size() < 4) {
            if (fullChannelList == null) {
            	fullChannelList = AppServerApi.getInstance().getChannels(startTime,
            			1L,
                    true,
                    true,
                       null,
                       0 , 0);
            } 
            int offset = 0;
            if (lastWatchedChannel != null) {
	            // For example, if the last watched channel is at index 7, filling starts at index
	            // 8. If it is missing from the list, filling starts at 0.
	            offset = fullChannelList.items.indexOf(lastWatchedChannel);

	            // Start right after the last watched channel, or from the top if it is not in the list
	            if (offset < 0) {
	            	offset = 0;
	            } else {
	            	offset ++;
	            }
            }
            // The 4 is the target size passed on, matching the size check above.
            remove_unsubscribed_channel(fullChannelList, rv, 4, offset);
        }
        return rv;
    }

    /**
     * Turns channel genres into non-leaf store classifications shown as GENRE, so genre entries
     * can be browsed like store folders.
     */
    private DmStoreClassificationList getChannelGenreList(DmStoreClassification classification) {
        DmChannelGenreList dmChannelGenreList = AppServerApi.getInstance().getChannelGenres(classification);
        DmStoreClassificationList dmStoreClassificationList = new DmStoreClassificationList();
        for (DmChannelGenre dmCCenre : dmChannelGenreList.items) {
            DmStoreClassification dmStoreClassification = new DmStoreClassification();
            dmStoreClassification.id = dmCCenre.genreId;
            dmStoreClassification.images.addAll(dmCCenre.images);
            dmStoreClassification.title = dmCCenre.name;
            dmStoreClassification.uiDisplayType = MainHubContentView.MainSectionContentFilterDescriptor.DisplayType.GENRE.name();
            dmStoreClassification.isLeaf = false;
            dmStoreClassificationList.items.add(dmStoreClassification);
        }
        return dmStoreClassificationList;
    }

    private void getNonCachedStoreMenuData(AppCacheData appCacheData, WeakReference<IAppCacheDataListener> listener, DmStoreClassification classification) {
        try {

            // The first classification stored stays in place. Later calls with another
            // classification keep the old one until the key is removed.
            if (appCacheData.items.containsKey("SCREEN_DATA_STORE_MENU_CLASSIFICATION") == false) {
                appCacheData.items.put("SCREEN_DATA_STORE_MENU_CLASSIFICATION", classification);
            }
			if (appCacheData.items.containsKey("SCREEN_DATA_STORE_MENU_MENU_ITEMS") == false) {
                // A missing content model counts as an empty string, so the code falls through to
                // the store classification request.
                String contentType = (String) classification.extendedParams.get("STORE_CLASSIFICATION_EXTENDED_PARAMS_CONTENT_DATAMODEL");
                contentType = (contentType != null) ? contentType : "";

                if (contentType.equals("channelGenres")) {
                    DmStoreClassificationList dmStoreClassificationList = getChannelGenreList(classification);
                    appCacheData.items.put("SCREEN_DATA_STORE_MENU_MENU_ITEMS", dmStoreClassificationList);
                } else {
                    final DmStoreClassification storeClassification = AppServerApi.getInstance().getStoreClassification(classification);
                    appCacheData.items.put("SCREEN_DATA_STORE_MENU_MENU_ITEMS", storeClassification.classifications);
                    // Extended params are copied into the caller's classification only when it has
                    // none and the server returned some, and only with store branding enabled. The
                    // passed object is changed in place.
                    if (classification.extendedParams.isEmpty() && !storeClassification.extendedParams.isEmpty()) {
                        if (ClientUiCommon.isStoreBrandingEnable) {
                            classification.extendedParams.clear();
                            for (final String key : storeClassification.extendedParams.keySet()) {
                                classification.extendedParams.put(key, storeClassification.extendedParams.get(key));
                            }
                        }
                    }
                }
            }
            
            if (appCacheData.items.containsKey("SCREEN_DATA_STORE_MENU_VOD_RENTALS") == false) {
                // Rentals are always requested newest first and capped at 21, regardless of any
                // descriptor.
                DmEventList eventList = AppServerApi.getInstance().getEvents(AppServerApi.EventSource.VOD, AppServerApi.SortOrder.DATE_DESCENDING, true, null, 21, null, null, null);
                appCacheData.items.put("SCREEN_DATA_STORE_MENU_VOD_RENTALS", eventList);
            }
            appCacheData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            final IAppCacheDataListener callbackListener = listener.get();
            if (callbackListener != null) {
                callbackListener.onAppCacheDataAvailable(appCacheData);
            }
        } catch ( final Exception e) {
            final IAppCacheDataListener callbackListener = listener.get();
            if (callbackListener != null) {
                callbackListener.onAppCacheDataException(e);
            } else {
                Logger.logException(e);
            }
        }
    }

}
