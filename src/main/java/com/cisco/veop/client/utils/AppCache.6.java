package com.cisco.veop.client.utils;

import android.text.TextUtils;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.screens.MainHubContentView.ClassificationMainSectionContentFilterDescriptor;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterDescriptor;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.dm.DmAction;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_sdk.util.Logger;

import il.co.stingtv.R;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Holds cached content/data used by the Main Hub screens.
 */
public class AppCache extends LifecycleController {

	/**
	 * Class that holds data related to the main screens.
	 */
	public static class AppCacheData {
	    // actual data structure
	    public final Map<Object, Object> items;

	    // constructor
	    public AppCacheData() {
	        // Keys are mixed: filter descriptors, classification ids and fixed string keys all
	        // share this one map.
	        items = new HashMap<Object, Object>();
	    }
	}

	// callback to be implemented by the creator/user of the AppCacheData
	public interface IAppCacheDataListener {
	    /**
	     * Called on the main thread once the requested data has been stored in the cache data.
	     */
	    void onAppCacheDataAvailable(AppCacheData data);
	    /**
	     * Called instead of onAppCacheDataAvailable when collecting or delivering the data fails.
	     */
	    void onAppCacheDataException(Exception exception);
	}

	// indicates if prefetch was already completed
	private boolean mPrefetchFinished = false;
	// channels with their events, used as the source of the zap list
	private DmChannelList mCurrentEventsList = new DmChannelList();

	
	/**
	 * Handle case when only the classifications that should contain the "because you watched" swimlane
	 * were returned and an extra call is needed to get the content of the classification.
	 * Only the first action of the classification is checked for the content url.
	 */
	private void handleBecauseYouWatchedClassificationData(AppCacheData data, DmStoreClassification classification) {
	    String contentType = (String) classification.extendedParams.get("STORE_CLASSIFICATION_EXTENDED_PARAMS_CONTENT_DATAMODEL");
	    if (contentType != null && contentType.equals("recommendationGroups")) {
	        // The key combines a fixed prefix with the classification id, so each classification's
	        // content is fetched at most once per cache data.
	        if (!data.items.containsKey("SCREEN_DATA_MAINHUB_FILTER_RECOMMENDATION_BECAUSE_YOU_WATCHED" + classification.id)) {
	            String url = "";
	            Iterator<DmAction> iterator = classification.actions.iterator();
	            // Only the first action is checked. When that action is not a content action, or
	            // its url is empty, nothing is fetched.
	            if (iterator.hasNext()) {
	                DmAction action = iterator.next();
	                if (action.getType() == "content") {
	                    url = action.getUrl();
	                }
	            }
	            if (!TextUtils.isEmpty(url)) {
	                DmEventList eventList = AppServerApi.getInstance().getRecommendationGroupEvents(url);
	                data.items.put("SCREEN_DATA_MAINHUB_FILTER_RECOMMENDATION_BECAUSE_YOU_WATCHED" + classification.id, eventList);
	            }
	        }
	    }
	}
	
	/**
	 * Collects the necessary content for MainHubContentView.MainSectionContentFilterDescriptor-s.
	 * Filters whose data is already in the cache data are not fetched again.
	 * @param appCacheData - the cache data collected during the process
	 * @param contentFilters - list of content filter descriptors to collect data for
	 * @param channelsList - main hub base data as provided by the session
	 */
	private void collectContentFilters(AppCacheData appCacheData, List<MainSectionContentFilterDescriptor> contentFilters, DmChannel currentChannel, DmChannelList channelsList) {
		// nothing to collect for a missing or empty filter list
		if ((contentFilters == null) || contentFilters.isEmpty()) {
			return;
		}

		for (MainSectionContentFilterDescriptor filterDescriptor : contentFilters) {
			// Each filter has its own try block, so one failing request does not stop the
			// remaining filters from being collected.
			try {
				switch (filterDescriptor.mainSectionContentFilterType) {
				case CHANNELS_SWIMLANE:
				case LINEAR_EVENTS_SWIMLANE:
					if (filterDescriptor.classification != null) {
						DmChannelList classificationChannels = AppServerApi.getInstance().getClassificationChannels(filterDescriptor.classification, false);
						if (classificationChannels != null) {
							appCacheData.items.put(filterDescriptor, classificationChannels);
						}
					}
					break;

				case CUSTOM_CONTENT_FILTER:
					if (filterDescriptor instanceof ClassificationMainSectionContentFilterDescriptor) {
						ClassificationMainSectionContentFilterDescriptor classificationDescriptor = (ClassificationMainSectionContentFilterDescriptor)filterDescriptor;
						// The cache key here is the classification id, not the descriptor, so two
						// descriptors with the same id share one entry.
						if (!appCacheData.items.containsKey(classificationDescriptor.classificationId)) {
							// The apps and "my genre" swimlanes are recognised by their localized
							// titles and are not fetched here.
							if (classificationDescriptor.classificationId.equals(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SWIMLANE_APPS)) == false && !classificationDescriptor.classificationId.equals(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SWIMLANE_MY_GENRE))) {
								// Only classifications that have children are expanded. A leaf
								// classification gets no cache entry from this case.
								if (!classificationDescriptor.classification.isLeaf()) {
									DmStoreClassification classification = AppServerApi.getInstance().getStoreClassification(classificationDescriptor.classification);
									if (classification.classifications != null && classification.classifications.items.size() > 0)
									{
										for (DmStoreClassification dmStoreClassification : classification.classifications.items) {
											// Each child classification inherits the descriptor's
											// blur setting before the children are cached.
											dmStoreClassification.isBlurBackground = filterDescriptor.isBlurBackground;
										}
									}
									appCacheData.items.put(classificationDescriptor.classificationId, classification.classifications);
									// The featured flag is read once before the loop starts. It
									// shows whether an earlier filter has already stored a
									// featured classification.
									boolean isFeaturedClassificationAdded = appCacheData.items.containsKey("SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION");
									for (DmStoreClassification dmHomeScreenGroup : classification.classifications.items) {
										// check if the classification is a promo classification
										if (!isFeaturedClassificationAdded && getClassificationIsPromotion(dmHomeScreenGroup)) {
											appCacheData.items.put("SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION", dmHomeScreenGroup);
										}
										handleBecauseYouWatchedClassificationData(appCacheData, dmHomeScreenGroup);
									}
								}
							}
						}
					}

					break;

				case TV_ON_AIR:
				case TV_CHANNELS:
					DmChannelList channels = null;
					// A genre with catch-up only takes a separate path. Channels that have no
					// events are dropped, and the total is reset to the number of channels kept,
					// so paging matches the filtered list.
					if (TextUtils.isEmpty(filterDescriptor.genreId) == false && filterDescriptor.isCatchupOnly) {
						// if there is a genre id then get all the channels that are in the same genre
						ClockService.getInstance().getCurrentTime();
						channels = new DmChannelList();
						DmChannelList allChannels = AppServerApi.getInstance().getChannelsByGenre(1, true, null, 0, 0, filterDescriptor.genreId, filterDescriptor.isCatchupOnly, filterDescriptor.radioFilter);
						for (DmChannel dmChannel : allChannels.items) {
							if (dmChannel.events.items.size() > 0) {
								channels.items.add(dmChannel);
							}
						}
						channels.setTotal(channels.items.size());
					} else if (channelsList != null && TextUtils.isEmpty(filterDescriptor.genreId) && filterDescriptor.offset == 0){
						channels = channelsList;
					} else {
						long utcTime = ClockService.getInstance().getCurrentTime();
						channels = AppServerApi.getInstance().getChannelsWithEvents(utcTime, 1, true, true, null, 0, filterDescriptor.offset, filterDescriptor.genreId, filterDescriptor.radioFilter);
					}

					// check if quirk is on and the channel should change positions
					if (AppConfig.quirks_mainHubOnAirChannelNumber != 0) {
						int channelNumberIndex = 0;
						// find the channel in the returned list from the server
						for (int i=0; i<channels.items.size(); i++) {
							if (channels.items.get(i).number == AppConfig.quirks_mainHubOnAirChannelNumber) {
								channelNumberIndex = i;
								break;
							}
						}
						// An index of 0 means either the channel was not found or it is already
						// first, so the order is left as is.
						if (channelNumberIndex > 0) {
							// found a channel and it is not index 0, so change the positions
							DmChannelList updatedChannelsList = new DmChannelList();
							// MOVE ALL THE CHANNELS FROM THE FOUND INDEX CHANNEL TO THE END OF THE LIST TO THE BEGINNING OF THE LIST
							updatedChannelsList.items.addAll(channels.items.subList(channelNumberIndex, channels.items.size()));
							// ADD THE ELEMENTS FROM THE BEGINNING UNTIL THE FOUND CHANNEL INDEX
							updatedChannelsList.items.addAll(channels.items.subList(0, channelNumberIndex));
							// firstIndex moves by the same amount as the rotation. A firstIndex of
							// 10 with the match at index 2 gives 12. The total stays the same
							// because no channel is added or dropped.
							updatedChannelsList.firstIndex = channels.firstIndex + channelNumberIndex;
							updatedChannelsList.total = channels.total;
							channels = updatedChannelsList;
						}
					}

					// Subscription filtering runs after the reordering, so the rotation is based
					// on the full list the server returned.
					channels = getSubscribedChannels(channels);
					appCacheData.items.put(filterDescriptor, channels);

					break;

				case RECOMMENDATION_PREFERENCE:
					try {
						// When a request fails, it is only logged and no entry is stored. The
						// missing key lets a later call try that filter again.
						if (!appCacheData.items.containsKey(filterDescriptor)) {
							long recommendationsFilterTimestamp = ClockService.getInstance().getCurrentTime();
						    DmEventList recommendations = AppServerApi.getInstance().getPreferenceRecommendations(recommendationsFilterTimestamp, 10, filterDescriptor.source, filterDescriptor.id, filterDescriptor.isErotic, filterDescriptor.isAdult, filterDescriptor.isPersonal, filterDescriptor.genre, filterDescriptor.subGenre, filterDescriptor.limit, filterDescriptor.topLevelFilterTag);
						    appCacheData.items.put(filterDescriptor, recommendations);
						}
					} catch (Exception e) {
						Logger.log("AppCache", e.getMessage());
					}
					break;

				case RECOMMENDATION_TOPLIST:
					try {
						if (!appCacheData.items.containsKey(filterDescriptor)) {
						    DmEventList recommendations = AppServerApi.getInstance().getTopListRecommendations(filterDescriptor.source, filterDescriptor.id, filterDescriptor.isErotic, filterDescriptor.isAdult, filterDescriptor.isPersonal, filterDescriptor.genre, filterDescriptor.subGenre, filterDescriptor.limit, filterDescriptor.topLevelFilterTag);
						    appCacheData.items.put(filterDescriptor, recommendations);
						}					} catch (Exception e) {
						Logger.log("AppCache", e.getMessage());
					}
					break;

				case RECOMMENDATION_BECAUSE_YOU_WATCHED:
					try {
						if (!appCacheData.items.containsKey(filterDescriptor)) {
						    DmEventList recommendations = AppServerApi.getInstance().getBecauseYouWatchedRecommendations(filterDescriptor.id, filterDescriptor.isErotic, filterDescriptor.isAdult, filterDescriptor.genre, filterDescriptor.recommendationLimit, filterDescriptor.recommendationSource, filterDescriptor.isPersonal, filterDescriptor.limit);
						    appCacheData.items.put(filterDescriptor, recommendations);
						}					} catch (Exception e) {
						Logger.log("AppCache", e.getMessage());
					}
					break;

				case RECOMMENDATION_BECAUSE_YOU_WATCHED_CONTENT:
					try {
						if (!appCacheData.items.containsKey(filterDescriptor)) {
						    DmEventList recommendations = AppServerApi.getInstance().getBecauseYouWatchedContentRecommendations(filterDescriptor.id, filterDescriptor.isErotic, filterDescriptor.isAdult, filterDescriptor.genre, filterDescriptor.recommendationLimit, filterDescriptor.recommendationSource, filterDescriptor.isPersonal, filterDescriptor.limit, filterDescriptor.topLevelFilterTag);
						    appCacheData.items.put(filterDescriptor, recommendations);
						}
					} catch (Exception e) {
						Logger.log("AppCache", e.getMessage());
					}
					break;

				case WATCH_AGAIN:
					try {
						if (!appCacheData.items.containsKey(filterDescriptor)) {
						    DmEventList watchAgain = AppServerApi.getInstance().getWatchAgainEvents(filterDescriptor.source, filterDescriptor.id, filterDescriptor.isErotic, filterDescriptor.isAdult, filterDescriptor.limit, filterDescriptor.topLevelFilterTag);
						    appCacheData.items.put(filterDescriptor, watchAgain);
						}
					} catch (Exception e) {
						Logger.log("AppCache", e.getMessage());
					}
					break;

				case RECENTLY_VIEWED:
					try
					{
						if (!appCacheData.items.containsKey(filterDescriptor)) {
							DmEventList dmEventList = AppServerApi.getInstance().getRecentlyViewedEvents(filterDescriptor.source, filterDescriptor.genreId, (DmEvent) null, 21);
							appCacheData.items.put(filterDescriptor, dmEventList);
						}
					} catch (Exception e)
					{
						Logger.logException(e);
					}
					break;

				case FAVORITE_CHANNELS:
					// fetch the favorite channels only if there are not already fetched above from cache
					if (!appCacheData.items.containsKey(filterDescriptor)) {
						DmChannelList favoriteChannels;
						try{
							favoriteChannels = AppServerApi.getInstance().getFavoriteChannels();
						} catch (Exception ex) {
							Logger.log("AppCache", ex.getMessage());
							// A failed favorites request is treated the same as a null result, so
							// the non-cached favorites list built from channelsList is used
							// instead.
							favoriteChannels = null;
						}
						if (favoriteChannels == null) {
							favoriteChannels = getNonCachedFavoriteChannelsList(channelsList);
						}
						appCacheData.items.put(filterDescriptor, getSubscribedChannels(favoriteChannels));
					}
					break;

				case RECENTLY_VIEWED_CHANNELS:
					// fetch the recently seen channels only if there are not already fetched above from cache
					if (!appCacheData.items.containsKey(filterDescriptor)) {
						// The request asks for one more than the "See all" threshold so the view
						// can tell that more items exist than it shows.
						DmChannelList recentlyChannels = AppServerApi.getInstance().getRecentlyViewedChannels(new AppServerApi.ContentSourceType[] {AppServerApi.ContentSourceType.LINEAR}, false, ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1);
						appCacheData.items.put(filterDescriptor, recentlyChannels);
					}
					break;

				case TV_FEATURED:
					// prefetch the TV data
					// fetch the data only if there are not already fetched above
					if (!appCacheData.items.containsKey(filterDescriptor)) {
						appCacheData.items.put(filterDescriptor, getTvFeaturedData());
					}
					break;

				case TV_FOR_YOU:
					if (!appCacheData.items.containsKey(filterDescriptor)) {

						AppServerApi.ContentSourceType eventSource1 = AppServerApi.ContentSourceType.LINEAR;
						DmEventList tvForYouEventList = AppServerApi.getInstance().getForYouEvents(new AppServerApi.ContentSourceType[]{eventSource1}, false, ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1, filterDescriptor.duration);
						appCacheData.items.put(filterDescriptor, tvForYouEventList);
					}
					break;

				case TV_VOD_EDITOR:

					if (!appCacheData.items.containsKey(filterDescriptor)) {
						// NOTE: currently editor's choice is returning only store vod content
						AppServerApi.ContentSourceType eventSource = AppServerApi.ContentSourceType.STORE;
						DmEventList tvVodEventList = AppServerApi.getInstance().getEditorialEvents(new AppServerApi.ContentSourceType[] { eventSource }, false, 15);
						appCacheData.items.put(filterDescriptor, tvVodEventList);
					}
					break;

				case TV_STORE_FOR_YOU:
					if (!appCacheData.items.containsKey(filterDescriptor)) {

						AppServerApi.ContentSourceType eventSource1 = AppServerApi.ContentSourceType.STORE;
						DmEventList tvForYouEventList = AppServerApi.getInstance().getForYouEvents(new AppServerApi.ContentSourceType[]{eventSource1}, false, ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1, filterDescriptor.duration);
						appCacheData.items.put(filterDescriptor, tvForYouEventList);
					}
					break;

				case LIBRARY_NEXT_TO_SEE_RECORDINGS:
					if (!appCacheData.items.containsKey(filterDescriptor)) {
						AppServerApi.EventSource eventSource = AppServerApi.EventSource.RECORDINGS;
						// find out sorting so it would be actual to the sort type applied to the recordings
						AppServerApi.SortOrder sortOrderBy = getRecordingSortingType(filterDescriptor, null);

						// request only 11 items by default
						int rowsToRetrieve = 11;
						// if there is a catch "See all" item, requests one extra item to trigger having more pages
						if (ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD > 0) {
							rowsToRetrieve = ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1;
						}
						DmEventList dmEventList = AppServerApi.getInstance().getLibraryEvents(eventSource, sortOrderBy, true, null, rowsToRetrieve, filterDescriptor.recordingState, filterDescriptor.recordingContentState, filterDescriptor.seriesFilter);
						appCacheData.items.put(filterDescriptor, dmEventList);
					}
					break;

				case LIBRARY_MOVIES_AND_SHOWS_RECORDING: {
					if (!appCacheData.items.containsKey(filterDescriptor)) {
						AppServerApi.EventSource eventSource = AppServerApi.EventSource.RECORDINGS_NO_SERIES;
						// find out sorting so it would be actual to the sort type applied to the recordings
						AppServerApi.SortOrder sortOrderBy = getRecordingSortingType(filterDescriptor, null);
						// request only 11 items by default
						int rowsToRetrieve = 11;
						// if there is a catch "See all" item, requests one extra item to trigger having more pages
						if (ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD > 0) {
							rowsToRetrieve = ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1;
						}
						DmEventList dmEventList = AppServerApi.getInstance().getLibraryEvents(eventSource, sortOrderBy, true, null, rowsToRetrieve, filterDescriptor.recordingState, filterDescriptor.recordingContentState, filterDescriptor.seriesFilter);
						appCacheData.items.put(filterDescriptor, dmEventList);
					}
					break;
				}

				case LIBRARY_RENTALS: {
					if (!appCacheData.items.containsKey(filterDescriptor)) {
						AppServerApi.EventSource eventSource = AppServerApi.EventSource.VOD;
						// find out sorting so it would be actual to the sort type applied to the rentals
						AppServerApi.SortOrder sortOrderBy = getRecordingSortingType(filterDescriptor, null);
						DmEventList dmEventList = AppServerApi.getInstance().getLibraryEvents(eventSource, sortOrderBy, true, null, 21, filterDescriptor.recordingState, filterDescriptor.recordingContentState, filterDescriptor.seriesFilter);
						appCacheData.items.put(filterDescriptor, dmEventList);
					}
					break;
				}

				case LIBRARY_RECORDINGS: {
					if (!appCacheData.items.containsKey(filterDescriptor)) {
						AppServerApi.EventSource eventSource = AppServerApi.EventSource.RECORDINGS;
						// find out sorting so it would be actual to the sort type applied to the recordings
						AppServerApi.SortOrder sortOrderBy = getRecordingSortingType(filterDescriptor, null);
						DmEventList dmEventList = AppServerApi.getInstance().getLibraryEvents(eventSource, sortOrderBy, true, null, 21, filterDescriptor.recordingState, filterDescriptor.recordingContentState, filterDescriptor.seriesFilter);
						appCacheData.items.put(filterDescriptor, dmEventList);
					}
					break;
				}

				case LIBRARY_BOOKINGS: {
					if (!appCacheData.items.containsKey(filterDescriptor)) {
						AppServerApi.EventSource eventSource = AppServerApi.EventSource.BOOKINGS;
						// find out sorting so it would be actual to the sort type applied to the bookings
						AppServerApi.SortOrder sortOrderBy = getRecordingSortingType(filterDescriptor, null);
						DmEventList dmEventList = AppServerApi.getInstance().getLibraryEvents(eventSource, sortOrderBy, true, null, 21, filterDescriptor.recordingState, filterDescriptor.recordingContentState, filterDescriptor.seriesFilter);
						appCacheData.items.put(filterDescriptor, dmEventList);
					}
					break;
				}

				case LIBRARY_SERIES_RECORDINGS: {
					if (!appCacheData.items.containsKey(filterDescriptor)) {
						AppServerApi.EventSource eventSource = AppServerApi.EventSource.RECORDINGS_SERIES;
						// find out sorting so it would be actual to the sort type applied to the recordings
						AppServerApi.SortOrder sortOrderBy = getRecordingSortingType(filterDescriptor, null);
						DmEventList dmEventList = AppServerApi.getInstance().getLibraryEvents(eventSource, sortOrderBy, true, null, 21, filterDescriptor.recordingState, filterDescriptor.recordingContentState, filterDescriptor.seriesFilter);
						appCacheData.items.put(filterDescriptor, dmEventList);
					}
					break;
				}

				case WATCHLIST:

					if (!appCacheData.items.containsKey(filterDescriptor)) {
						DmEventList dmEventList = AppServerApi.getInstance().getWatchlistEvents(null, null,  filterDescriptor.limit, filterDescriptor.source);
						appCacheData.items.put(filterDescriptor, dmEventList);
					}
					break;

				case STORE_FOR_YOU:

					if (!appCacheData.items.containsKey(filterDescriptor)) {
						AppServerApi.ContentSourceType eventSource1 = AppServerApi.ContentSourceType.STORE;
						DmEventList tvForYouEventList = AppServerApi.getInstance().getForYouEvents(new AppServerApi.ContentSourceType[]{eventSource1}, false, ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1, filterDescriptor.duration);
						appCacheData.items.put(filterDescriptor, tvForYouEventList);
					}
					break;

				case STORE_VOD_CLASSIFICATIONS:
					// prefetch the VOD data
					// fetch the data only if there are not already fetched above
					if (!appCacheData.items.containsKey("SCREEN_DATA_MAINHUB_FILTER_STORE_ROOT")) {
						// fetch list of root level of vod classifications/categories
						DmStoreClassification vodRootClassifications = AppServerApi.getInstance().getStoreClassification((DmStoreClassification)null);
						appCacheData.items.put("SCREEN_DATA_MAINHUB_FILTER_STORE_ROOT", vodRootClassifications.classifications);

						boolean isFeaturedClassificationAdded = appCacheData.items.containsKey("SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION");

						for (DmStoreClassification dmHomeScreenGroup : vodRootClassifications.classifications.items) {
							// check if the classification is a promo classification
							if (!isFeaturedClassificationAdded && getClassificationIsPromotion(dmHomeScreenGroup)) {
								// stop at the first promo classification
								appCacheData.items.put("SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION", dmHomeScreenGroup);
								break;
							}
							handleBecauseYouWatchedClassificationData(appCacheData, dmHomeScreenGroup);
						}
					}
					break;

				default:
					break;
				}
			} catch (Exception ex) {
			    Logger.logException(ex);
			}
		}
	}

	private void update_eventlist(DmChannelList channels, DmEventList eventlist, int listSize, int randomOffset)
	{
		int numberofItems = channels.items.size();

		// iterate through channels list and add unique items to the event list (max listSize items)
		// NOTE: randomOffset is taken into account (the role of shuffling)
		for (int i = 0; i < numberofItems && eventlist.items.size() < listSize; i++)
		{
			// Walks the channels as a ring starting at randomOffset, so different offsets give
			// different orders without copying the list. With 5 channels and randomOffset 3, i =
			// 0, 1, 2, 3, 4 visits indexes 3, 4, 0, 1, 2.
			int index = (i + randomOffset) % numberofItems;
			DmChannel channel = channels.items.get(index);

			DmEvent event = null;

			if (channel.events.items.isEmpty() == false) {
				event = channel.events.items.get(0);
			}

			// Only the first (current) event of each channel is used. An event that is already in
			// the list is skipped, so a channel never adds it twice.
			if (event != null && !eventlist.items.contains(event))
			{
				// The event is tagged with its channel's identity and images so the list can be
				// shown without looking up the channel again.
				event.channelImages.addAll(channel.images);
				event.channelId = channel.id;
				event.channelName = channel.name;
				event.channelNumber = channel.number;
				eventlist.items.add(event);
			}
		}
	}

	private void remove_unsubscribed_channel(DmChannelList channels, DmEventList eventlist, int listSize, int randomOffset)
	{
		// remove unsubscribed channel from channel list if provision is set
		if (AppConfig.quirks_disableUnsubscribedChannels)
		{
			DmChannelList newChannels = new DmChannelList();
			for (DmChannel channel: channels.items)
			{
				if (getEventIsChannelEntitled(channel, null))
				{
					newChannels.items.add(channel);
				}
			}
			// The caller's channel list is filtered in place. Only channels that pass the
			// entitlement check stay in it for later use.
			channels.items.clear();
			channels.items.addAll(newChannels.items);
		}

		// add the first event of each channel to the event list
        update_eventlist(channels, eventlist, listSize, randomOffset);

	}

	/**
	 * If the channel holds at most one event, fetches up to 4 more events starting at the end of that event
	 * (or at the current time if there are none) and appends them to the channel, skipping an event that
	 * duplicates the channel's last event.
	 * 
	 * @param channel - instance of DmChannel that needs to be checked for its events
	 */
	public void checkChannelEventsForZapList(DmChannel channel) {
		try{
			long startTime = ClockService.getInstance().getCurrentTime();
			// Channels that already hold two or more events are left untouched. Only a channel
			// with zero or one event gets more events for zapping.
			if (channel.events.items.size() <= 1) {
				if (channel.events.items.size() != 0) {
					// When there is one event, the next events are requested from the moment it
					// ends (start plus duration). When there are none, the request starts at the
					// current time.
					startTime = channel.events.items.get(0).startTime + channel.events.items.get(0).duration;
				}
				DmChannelList channels = AppServerApi.getInstance().getChannelsWithEvents(startTime, 4, true, false, channel, 1, 0, "", "");
				if (channels != null && channels.items.size() >= 1)
				{
					// The fetched list may begin with the channel's current last event again. When
					// the ids match, that first fetched event is skipped so it is not appended
					// twice.
					if (channel.events.items.size() > 0 && channels.items.get(0).events.items.size() > 0 && TextUtils.equals(channel.events.items.get(channel.events.items.size() - 1).getId(), channels.items.get(0).events.items.get(0).getId())) {
						channel.events.items.addAll(channels.items.get(0).events.items.subList(1, channels.items.get(0).events.items.size()));
					} else {
						channel.events.items.addAll(channels.items.get(0).events.items);
					}
				}
			}
		} catch (Exception ex) {
			Logger.logException(ex);
		}
	}
	
	/**
	 * Each channel is topped up in turn. A failure inside one channel is logged by
	 * checkChannelEventsForZapList, so it does not stop the loop.
	 */
	private void checkZaplistData(DmChannelList channels) {
		try{
			for (DmChannel channel : channels.items) {
				checkChannelEventsForZapList(channel);
			}
		} catch (Exception ex) {
			Logger.logException(ex);
		}		
	}

	/**
	 * Builds the zapping list from the subscribed channels of mCurrentEventsList, stores it in the cache data
	 * and notifies the listener on the main thread.
	 * 
	 * @param appCacheData - the cache data that receives the list of zapping channels
	 * @param weakListener - instance of listener that implements {@link IAppCacheDataListener} interface. This listener will be notified once the zapping list is ready, if it is still referenced
	 */
	private void getNonCachedZaplistData(final AppCacheData appCacheData, final WeakReference<IAppCacheDataListener> weakListener, DmChannel currentChannel, boolean isRadioFilterOn, DmChannel zapListOriginalChannel) {
		try {
			// The zap list is built only from subscribed channels of mCurrentEventsList.
			DmChannelList channels = getSubscribedChannels(mCurrentEventsList);
			// Extra event fetches per channel happen only once prefetch has finished. Before that,
			// the channels are stored as they are.
			if (mPrefetchFinished) {
				checkZaplistData(channels);
			}
			appCacheData.items.put("SCREEN_DATA_ZAPLIST_CHANNELS", channels);
			// The completion flag is set before the listener is notified, so whatever the listener
			// reads already shows fetching as done.
			appCacheData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
			// notify who ever is interested in the main hub content
			AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
				@Override
				public void execute() {
					try {
						// The listener is held only weakly. If it has been collected by the time
						// the task runs, the data is stored but nobody is notified.
						IAppCacheDataListener listener = weakListener.get();
						if (listener != null) {
							listener.onAppCacheDataAvailable(appCacheData);
						}
					} catch (Exception ex) {
						// notify the caller if possible, otherwise log the exception

						IAppCacheDataListener listener = weakListener.get();
						if (listener != null) {
							listener.onAppCacheDataException(ex);
						} else {
							Logger.logException(ex);
						}
					}
				}
			}, 1L);
			
		} catch(Exception ex) {
			// notify the caller if possible, otherwise log the exception

			IAppCacheDataListener listener = weakListener.get();
			// This catch runs on the calling thread, not the main thread, so a listener notified
			// from here is called off the main thread.
			if (listener != null) {
				listener.onAppCacheDataException(ex);
			} else {
				Logger.logException(ex);
			}
		}
	}

}
