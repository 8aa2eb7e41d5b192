package com.cisco.veop.client.utils;

import android.text.TextUtils;
import android.util.Pair;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.screens.SearchContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.appserver.api.DeviceApi;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_ui.config_parser.SectionFilter;
import com.cisco.veop.sf_ui.utils.TimerManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AppCache extends LifecycleController {
    
	private boolean mPrefetchFinished = false;

	// cached items
	private long mUpdateAppCacheTime = 0; // epg-cache update time
	private long mUpdateCurrentEventsTime = 0; // current-events update time
    /**
     * The reference points to the shared listener list; when it has been collected, channel
     * notifications are silently dropped.
     */
    private final WeakReference<List<IAppCacheGetChannelsListener>> weakReferenceGetChannelListener = new WeakReference<>(getChannelListenerList);
    private boolean mIsUpdateAppCacheExecutionStarted = false;
    
	private DmChannelList mCurrentEventsList = new DmChannelList();
	private DmChannelList mStaticChannelList = null;

	// Entitlement cache, per channel
	private final WeakHashMap<String, Boolean> mChannelEntitlementMap = new WeakHashMap<String, Boolean>();

	// current event update listeners
	private final WeakHashMap<IAppCacheCurrentEventUpdateListener, Object> mCurrentEventUpdateListeners = new WeakHashMap<AppCache.IAppCacheCurrentEventUpdateListener, Object>();

	public static class AppCacheData {
		public final Map<Object, Object> items = new HashMap<Object, Object>();
	}

	private final TimerManager.TimerListener mTimerListener = new TimerManager.TimerListener() {
		@Override
		public void onTimerTick(TimerManager.TimerPeriod type, long timeTick) {
			handleTimerTick();
		}
	};

	/*******************
	 * Asynchronous calls
	 *******************/
	private void getNonCachedSettingsDevicesDataAsync(final AppCacheData data, final WeakReference<IAppCacheDataListener> weakListener) {
		try {
			if (!data.items.containsKey("SCREEN_DATA_SETTINGS_DEVICES_LIST")) {
				List<DeviceApi.Device> devicesList = AppServerApi.getInstance().getDevices();
				data.items.put("SCREEN_DATA_SETTINGS_DEVICES_LIST", devicesList);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}

		// Marked complete even when the device request failed, so the listener always gets a
		// callback, possibly without the device list.
		data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

		IAppCacheDataListener listener = weakListener.get();
		if (listener != null) {
			listener.onAppCacheDataAvailable(data);
		}
	}

	private void getNonCachedSearchSuggestionsData(final AppCacheData data, final WeakReference<IAppCacheDataListener> weakListener,
			SearchContentView.SearchContext searchContext, String searchText, int limit) {
		try {
			if (!data.items.containsKey("SCREEN_DATA_SEARCH_SUGGESTIONS")) {
				AppServerApi.ContentSourceType[] sources = getSearchSources(searchContext, false);
				List<String> searchSuggestions = AppServerApi.getInstance().getSearchSuggestions(searchText, sources, false, limit);
				data.items.put("SCREEN_DATA_SEARCH_SUGGESTIONS", searchSuggestions);
			}

			data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

			IAppCacheDataListener listener = weakListener.get();
			if (listener != null) {
				listener.onAppCacheDataAvailable(data);
			}

		} catch (Exception e) {
			IAppCacheDataListener listener = weakListener.get();
			if (listener != null) {
				listener.onAppCacheDataException(e);
			} else {
				Logger.logException(e);
			}
		}
	}

	private void getNonCachedSearchResultsData(final AppCacheData data, final WeakReference<IAppCacheDataListener> weakListener, SearchContentView.SearchContext searchContext,
			String searchText, int numberOfResults, boolean showAutocomplete) {
		try {

			for (int i = 0; i < ClientUiCommon.searchSwimlaneConfig.size(); i++) {
				AppServerApi.SortOrder sort = ClientUiCommon.searchSwimlaneConfig.get(i).getSortBy();

				switch (ClientUiCommon.searchSwimlaneConfig.get(i).getSearchContext()) {

				case TV:
					if (!data.items.containsKey("SCREEN_DATA_SEARCH_RESULTS_TV")) {
						AppServerApi.ContentSourceType[] source = new AppServerApi.ContentSourceType[1];
						source[0] = AppServerApi.ContentSourceType.LINEAR;

						DmEventList searchResults = AppServerApi.getInstance().searchEvents(searchText, source, sort, false, null, numberOfResults, showAutocomplete);
						data.items.put("SCREEN_DATA_SEARCH_RESULTS_TV", searchResults);
					}
					break;

				case LIBRARY:
					// Library and catch-up results are fetched only when DVR is enabled; otherwise
					// their keys stay absent from the result.
					if (!data.items.containsKey("SCREEN_DATA_SEARCH_RESULTS_LIBRARY") && ClientUiCommon.enableDVR) {
						AppServerApi.ContentSourceType[] source = new AppServerApi.ContentSourceType[1];
						source[0] = AppServerApi.ContentSourceType.LIBRARY;

						DmEventList searchResults = AppServerApi.getInstance().searchContent(searchText, source, sort, false, null, numberOfResults, showAutocomplete);
						data.items.put("SCREEN_DATA_SEARCH_RESULTS_LIBRARY", searchResults);
					}
					break;

				case STORE:
					if (!data.items.containsKey("SCREEN_DATA_SEARCH_RESULTS_STORE")) {
						AppServerApi.ContentSourceType[] source = new AppServerApi.ContentSourceType[1];
						source[0] = AppServerApi.ContentSourceType.STORE;

						DmEventList searchResults = AppServerApi.getInstance().searchContent(searchText, source, sort, false, null, numberOfResults, showAutocomplete);
						data.items.put("SCREEN_DATA_SEARCH_RESULTS_STORE", searchResults);
					}
					break;

				case CATCHUP:
					if (!data.items.containsKey("SCREEN_DATA_SEARCH_RESULTS_CATCHUP") && ClientUiCommon.enableDVR) {
						AppServerApi.ContentSourceType[] source = new AppServerApi.ContentSourceType[1];
						source[0] = AppServerApi.ContentSourceType.CATCHUP;

						DmEventList searchResults = AppServerApi.getInstance().searchContent(searchText, source, sort, false, null, numberOfResults, showAutocomplete);
						data.items.put("SCREEN_DATA_SEARCH_RESULTS_CATCHUP", searchResults);
					}
					break;

				default:
					break;
				}

			}
			data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

			IAppCacheDataListener listener = weakListener.get();
			if (listener != null) {
				listener.onAppCacheDataAvailable(data);
			}

		} catch (Exception e) {
			IAppCacheDataListener listener = weakListener.get();
			if (listener != null) {
				listener.onAppCacheDataException(e);
			} else {
				Logger.logException(e);
			}
		}
	}

	/*******************
	 * Internal Utility function
	 *******************/
	private void handleTimerTick() {
		final long now = ClockService.getInstance().getCurrentTime();

		// The time is taken before the post, so both checks use the tick time even if the main
		// thread runs the task later.
		AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {

			@Override
			public void execute() {
				// check update epg cache time
				if (now >= mUpdateAppCacheTime) {
					updateAppCache(null, false);
				}

				// update current programs if required
				if (!mIsUpdateAppCacheExecutionStarted && now >= mUpdateCurrentEventsTime) {
					updateCurrentEvents();
				}
			}
		});
	}

	private DmChannelList getNonCachedFavoriteChannelsList(DmChannelList channels) {
		final DmChannelList result = new DmChannelList();

		try {
			final long now = ClockService.getInstance().getCurrentTime();

			// With no list given, channels are fetched with a 1 ms event window, which is just
			// enough to read each channel's current event.
			if (channels == null) {
				channels = AppServerApi.getInstance().getChannelsWithEvents(now, 1L, true, true, null, 0, 0);
			}

			// Filter the channels
			for (final DmChannel channel : channels.items) {
				if (getChannelIsFavoriteChannel(channel)) {
					result.items.add(channel);
				}
			}

		} catch (Exception e) {
			Logger.logException(e);
		}

		return result;
	}

	private void updateAppCache(final AsyncExecutor.MainThreadTask completionExceutable, final boolean forceUpdateRequest) {

		AsyncExecutor.runInBackground(new AsyncExecutor.MainThreadTask() {
			// full epg refresh
			@Override
			public void execute() {
				try {
					// check if execution started
					if (mIsUpdateAppCacheExecutionStarted) {
						return;
					}
					mIsUpdateAppCacheExecutionStarted = true;

					try {
						// The unreachable throw exists only so the compiler accepts catching
						// IOException around calls whose signatures may not declare it.
						if (false) {
							throw (IOException) null;
						}
						// The static channel list is fetched only once per start; doStart resets
						// it to null to force a new fetch.
						if (mStaticChannelList == null) {
							final DmChannelList staticChannels = AppServerApi.getInstance().getChannels(true, true, null, 0, 0, forceUpdateRequest);

							AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {

								@Override
								public void execute() {

									mStaticChannelList = staticChannels;

									// Entitlements are rebuilt from the fresh list, so channels
									// missing from it lose their cached entry.
									mChannelEntitlementMap.clear();

									for (final DmChannel channel : staticChannels.items) {
										mChannelEntitlementMap.put(channel.getId(), channel.isEntitled());
									}

									// Notify interested parties
									List<IAppCacheGetChannelsListener> listenerList = weakReferenceGetChannelListener.get();
									if (listenerList != null) {
										for (IAppCacheGetChannelsListener getChannelsListener : listenerList) {
											getChannelsListener.onAppCacheGetChannels(mStaticChannelList);
										}
									}
								}
							}, true);
						}
					} catch (IOException e) {
						// Notify interested parties
						List<IAppCacheGetChannelsListener> listenerList = weakReferenceGetChannelListener.get();
						if (listenerList != null) {
							for (IAppCacheGetChannelsListener getChannelsListener : listenerList) {
								getChannelsListener.onAppCacheGetChannels(null);
							}
						}
					}

					final long now = ClockService.getInstance().getCurrentTime();

					// The prefetch window is two hours (7,200,000 ms) of events from now.
					final long prefetchDuration = 7200000L;

					final DmChannelList channelList = AppServerApi.getInstance().getChannelsWithEvents(now, prefetchDuration, true, true, null, 0, 0);

					long nextProgramEndTime = Long.MAX_VALUE;

					for (final DmChannel channel : channelList.items) {
						if (!channel.events.items.isEmpty()) {
							// Picks the third event, or the last when fewer than three exist;
							// nextProgramEndTime is computed here but never stored, so the timer
							// schedule comes only from updateCurrentEvents.
							final DmEvent firstProgram = channel.events.items.get(Math.min(2, channel.events.items.size() - 1));
							if (firstProgram.startTime + firstProgram.duration < nextProgramEndTime) {
								nextProgramEndTime = firstProgram.startTime + firstProgram.duration;
							}
						}
					}

					// next full refresh in 110 to 115 minutes
					final long updateAppCacheTime = (int) (Math.random() * 300000.0) + 6600000L;
					AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {

						@Override
						public void execute() {
							mCurrentEventsList = channelList;

							mPrefetchFinished = true;

							mUpdateAppCacheTime = now + updateAppCacheTime;

							updateCurrentEvents();
						}
					}, true);

				} catch (Exception e) {
					Logger.logException(e);
				}

				if (completionExceutable != null) {
					completionExceutable.execute();
				}

				// Cleared only after the completion task has run and the results were posted to
				// the main thread, so a new refresh can start before those posted tasks execute.
				mIsUpdateAppCacheExecutionStarted = false;
			}
		});
	}

	private void updateCurrentEvents() {
		final long now = ClockService.getInstance().getCurrentTime();

		final List<Pair<DmChannel, DmChannel>> programChanges = new ArrayList<Pair<DmChannel, DmChannel>>();
		final List<DmChannel> updatedChannelList = new ArrayList<DmChannel>();

		long nextProgramEndTime = 0;

		for (final DmChannel channel : mCurrentEventsList.items) {
			if (channel.events.items.isEmpty()) {
				continue;
			}

			// The first stored event is taken as the previous current program, because earlier
			// events are dropped from the list when the current program changes.
			final DmEvent oldProgram = channel.events.items.get(0);

			DmEvent newProgram = null;

			for (final DmEvent event : channel.events.items) {
				if (event.startTime <= now && now < event.startTime + event.duration) {
					newProgram = event;
					break;
				}
			}

			// If we failed to find a live program, fall back to the last program
			if (newProgram == null) {
				// With no live event, for example after the prefetched window has passed, the last
				// event stands in, so its end time may already be in the past and triggers another
				// update on the next tick.
				newProgram = channel.events.items.get(channel.events.items.size() - 1);
			}

			// Zero means unset; the earliest end time over all channels becomes the next
			// current-events update time. With no channel holding events it stays 0, so every tick
			// runs an update.
			if (nextProgramEndTime == 0) {
				nextProgramEndTime = newProgram.startTime + newProgram.duration;
			} else {
				nextProgramEndTime = Math.min(nextProgramEndTime, newProgram.startTime + newProgram.duration);
			}

			// Identity comparison is used: the event objects come from the same list, so a
			// different object means the program changed.
			if (oldProgram != newProgram) {
				// generate new channel data

				// clear all programs, and first add the program information. also update
				// the image data
				final DmChannel channelToPass = channel.shallowCopy();
				channelToPass.events.items.clear();
				channelToPass.events.items.add(oldProgram);

				// Channel images and identity are copied onto the new program so listeners can
				// show it without the channel object.
				newProgram.channelImages.addAll(channel.images);
				newProgram.channelId = channel.id;
				newProgram.channelName = channel.name;
				newProgram.channelNumber = channel.number;

				final DmChannel channelToKeep = channel.shallowCopy();
				channelToKeep.events.items.clear();
				channelToKeep.events.items.add(newProgram);

				programChanges.add(new Pair<DmChannel, DmChannel>(channelToPass, channelToKeep));

				// Drop the programs before the new current program for the channel list
				final DmChannel channelForList = channel.shallowCopy();
				// indexOf finds newProgram because the shallow copy still holds the same event
				// objects; for example with the current program at index 2, events 0 and 1 are
				// removed.
				channelForList.events.items.subList(0, channelForList.events.items.indexOf(newProgram)).clear();

				updatedChannelList.add(channelForList);
			}
		}

		mUpdateCurrentEventsTime = nextProgramEndTime;

		if (!programChanges.isEmpty()) {
			for (final DmChannel channel : updatedChannelList) {
				// Relies on DmChannel equality matching the original entry; if the copy is not
				// found, indexOf returns -1 and remove throws.
				final int index = mCurrentEventsList.items.indexOf(channel);
				mCurrentEventsList.items.remove(index);
				mCurrentEventsList.items.add(index, channel);
			}

			// Listeners are copied under the lock and called outside it, so a listener may
			// register or unregister during the callback without a concurrent modification.
			final WeakHashMap<IAppCacheCurrentEventUpdateListener, Object> listeners = new WeakHashMap<IAppCacheCurrentEventUpdateListener, Object>();

			synchronized (mCurrentEventUpdateListeners) {
				listeners.putAll(mCurrentEventUpdateListeners);
			}

			for (final IAppCacheCurrentEventUpdateListener listener : listeners.keySet()) {
				listener.onAppCacheCurrentEventUpdate(programChanges);
			}
		}
	}

	public static void setDisableEventSeriesPage(DmEvent event, boolean value) {
		if (event != null) {
			// An empty string means false, because the getter tests only for a non-empty value.
			event.extendedParams.put("EVENT_EXTENDED_PARAMS_DISABLE_SERIES_PAGE", value ? "1" : "");			
		}		
	}
	
	public static void setWatchListSeriesEvent(DmEvent newEvent, DmEvent oldEvent) {
		if (newEvent != null) {
			newEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_WATCHLIST_SERIES_EVENT", oldEvent);
		}		
	}
	
	public static boolean getEventSeriesPageDisableStatus(DmEvent event) {
		// A download always counts as having the series page disabled, whatever the flag says.
		if(event!=null && (!TextUtils.isEmpty((String)(event.extendedParams.get("EVENT_EXTENDED_PARAMS_DISABLE_SERIES_PAGE")))
				|| getEventIsADownload(event))){
			return true;
		}
		return false;
	}


	public static void setDisableSeriesPageNextEpisode(DmEvent event, boolean modifierKeys) {
		if (event != null) {
			event.extendedParams.put("EVENT_EXTENDED_PARAMS_DISABLE_NEXT_EPISODE", modifierKeys ? "1" : "");			
		}
	}
	

	public static boolean getDisableSeriesPageNextEpisode(DmEvent event) {

		return event != null && 
				!TextUtils.isEmpty((String)(event.extendedParams.get("EVENT_EXTENDED_PARAMS_DISABLE_NEXT_EPISODE")));
	}

	private AppServerApi.EventSource getLibraryFilterType(LibraryUtils.LibraryFilter currentLibraryFilter) throws Exception {
		if (currentLibraryFilter == null) {
			throw new Exception("unknown library filter");
		}

		switch (currentLibraryFilter) {
		case MAIN_HUB:
			return AppServerApi.EventSource.BOOKINGS_AND_RECORDINGS;

		case LIBRARY_BOOKINGS:
			return AppServerApi.EventSource.BOOKINGS;

		case LIBRARY_RECORDINGS:
			return AppServerApi.EventSource.RECORDINGS;

		case LIBRARY_NEXT_TO_SEE:
			return AppServerApi.EventSource.VOD;

		case LIBRARY_RENTALS:
			return AppServerApi.EventSource.VOD;

		default:
			throw new Exception("unknown library filter");
		}
	}

	private AppServerApi.ContentSourceType[] getSearchSources(SearchContentView.SearchContext searchContext, boolean onlyFirst) throws Exception {
		// A null context falls back to TV; with onlyFirst false, the chosen source comes first,
		// followed by the others.
		SearchContentView.SearchContext actualSearchContext = (searchContext != null) ? searchContext : SearchContentView.SearchContext.TV;
		switch (actualSearchContext) {

		case TV:
			return onlyFirst ? new AppServerApi.ContentSourceType[] { AppServerApi.ContentSourceType.LINEAR } : new AppServerApi.ContentSourceType[] { AppServerApi.ContentSourceType.LINEAR, AppServerApi.ContentSourceType.STORE, AppServerApi.ContentSourceType.LIBRARY }; 

		case LIBRARY:
			return onlyFirst ? new AppServerApi.ContentSourceType[] { AppServerApi.ContentSourceType.LIBRARY } : new AppServerApi.ContentSourceType[] { AppServerApi.ContentSourceType.LIBRARY, AppServerApi.ContentSourceType.LINEAR, AppServerApi.ContentSourceType.STORE }; 

		case STORE:
			return onlyFirst ? new AppServerApi.ContentSourceType[] { AppServerApi.ContentSourceType.STORE } : new AppServerApi.ContentSourceType[] { AppServerApi.ContentSourceType.STORE, AppServerApi.ContentSourceType.LINEAR, AppServerApi.ContentSourceType.LIBRARY };

		default:
			throw new Exception("unknown search context");
		}

	}

	public int getCurrentPlayingEventParentalRating(DmEvent currentEvent) {
		int parentalRating = 0;
		try {
			// A missing or non-Integer rating throws on unboxing or the cast and is logged,
			// leaving the result at 0.
			parentalRating = (Integer) currentEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_PARENTAL_RATING");
		} catch (Exception e) {
			Logger.logException(e);
		}
		return parentalRating;
	}

	@Override
	protected void doStart() {
		Logger.log("AppCache", "start");
		mUpdateAppCacheTime = 0;
		mUpdateCurrentEventsTime = 0;
		mPrefetchFinished = false;

		mStaticChannelList = null;

		updateAppCache(null, false);

		// Minute ticks drive both the full refresh check and the current-program updates.
		TimerManager.getInstance().addTimerListener(TimerManager.TimerPeriod.MINUTE, mTimerListener);
	}

	@Override
	protected void doResume() {
		Logger.log("AppCache", "resume");
		TimerManager.getInstance().addTimerListener(TimerManager.TimerPeriod.MINUTE, mTimerListener);
		// Coming back to the foreground refreshes state, since timer ticks were not received while
		// paused.
		onForegroundApplication(null);
	}

	@Override
	protected void doPause() {
		Logger.log("AppCache", "pause");
		TimerManager.getInstance().removeTimerListener(TimerManager.TimerPeriod.MINUTE, mTimerListener);
	}

	@Override
	protected void doStop() {
		Logger.log("AppCache", "stop");
		TimerManager.getInstance().removeTimerListener(TimerManager.TimerPeriod.MINUTE, mTimerListener);
	}

	public static void resetTrailerId(DmEvent event) {
		if (getEventIsTrailer(event)) {
			String parentId = "";
			if(event.extendedParams.get("EVENT_EXTENDED_PARAMS_TRAILER_PARENT_ID") != null){
				parentId = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_TRAILER_PARENT_ID");
			}
			// The id is replaced only for trailers with a non-empty parent id, so ordinary events
			// keep their id.
			if(!TextUtils.isEmpty(parentId)) event.setId(parentId);
		}
	}

	public void clearRecentWatched() {
		AsyncExecutor.runInBackground(new AsyncExecutor.MainThreadTask() {
			@Override
			public void execute() {
				try {
					if (false) {
						throw (IOException) null;
					}
					AppServerApi.getInstance().clearRecentlyWatched();
				} catch (IOException e) {
					Logger.logException(e);
				}
			}
		});

	}

	//return the corresponding subscribed channels for the channel List
	public DmChannelList getSubscribedChannels(DmChannelList allChannelsList) {
		// Unsubscribed channels are filtered out only under this quirk; otherwise the same list
		// instance is returned.
		if (AppConfig.quirks_disableUnsubscribedChannels) {
			final DmChannelList result = new DmChannelList();

			for (final DmChannel channel : allChannelsList.items) {				
				if (getEventIsChannelEntitled(channel,null)) {
					result.items.add(channel);
				}
			}

			return result;
		} else {
			return allChannelsList;
		}
	}

	public static boolean isValidEventToLaunchPlayer(DmEvent event, DmChannel channel) {
		boolean  isValidEvent = true;

		// An event without a channel is playable only when it carries its own channel id; with a
		// channel, the result is always true.
		if(channel == null && event == null){
			isValidEvent =  false;
		}else if( channel == null && event != null){
			isValidEvent =  ( !TextUtils.isEmpty(event.channelId));
		}
		return isValidEvent;
	}
	
	public DmChannelList getCachedChannelList() {
		return mStaticChannelList;
	}
	
	public void getMainHubDataSync(final NavigationBarView.MainSectionDescriptor mainSectionDescriptor, IAppCacheDataListener dataListener, final String mode) {

		final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(dataListener);
		final AppCacheData data = new AppCacheData();

		data.items.put("SCREEN_DATA_MAIN_SECTION", mainSectionDescriptor);

		AsyncExecutor.runInBackground(new AsyncExecutor.MainThreadTask() {
			@Override
			public void execute() {
				getNonCachedMainHubDataSync(data, weakListener, mainSectionDescriptor, mode);
			}
		});
	}

	private void getNonCachedMainHubDataSync(final AppCacheData data, final WeakReference<IAppCacheDataListener> weakListener, NavigationBarView.MainSectionDescriptor mainSectionDescriptor, final String mode) {
		try {
			SectionFilter.applyMode(mainSectionDescriptor, mode);

			List<MainHubContentView.MainSectionContentFilterDescriptor> contentFilter = null;

			switch (mainSectionDescriptor.mainSectionType) {

			case TV:
			case LIBRARY:
			case STORE:
				contentFilter = ClientUiCommon.mainSectionToContentFiltersMap.get(mainSectionDescriptor.mainSectionType);
				break;

			case CUSTOM_SECTION:
				String menuId = "";
				if (mainSectionDescriptor instanceof NavigationBarView.ClassificationMainSectionDescriptor) {
					menuId = ((NavigationBarView.ClassificationMainSectionDescriptor) mainSectionDescriptor).menuId;
				}

				contentFilter = ClientUiCommon.customSectionToContentFiltersMap.get(menuId);
				break;

			case IA_SECTION:
				// The mode picks the kids, guest or default IA filter map; a null mode throws here
				// and is reported to the listener.
				if(mode.equals(String.valueOf(ClientUiCommon.Modes.KIDS)))
				{
					contentFilter = ClientUiCommon.kidsIaSectionToContentFiltersMap.get(mainSectionDescriptor);
				}
				else if(mode.equals(String.valueOf(ClientUiCommon.Modes.GUEST)))
				{
					contentFilter = ClientUiCommon.guestIaSectionToContentFiltersMap.get(mainSectionDescriptor);
				}
				else
				{
					contentFilter = ClientUiCommon.iaSectionToContentFiltersMap.get(mainSectionDescriptor);
				}
				break;

			default:
				break;
			}

			collectContentFiltersSync( data, contentFilter);

			// Data is delivered at once when channels and entitlements are cached; otherwise
			// delivery waits for the next static channel fetch.
			if (mStaticChannelList != null && !mChannelEntitlementMap.isEmpty()) {
				data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

				IAppCacheDataListener listener = weakListener.get();

				if (listener != null) {
					listener.onAppCacheDataAvailable(data);
				}
			} else {
				addWeakRefGetChannelsListener(new IAppCacheGetChannelsListener() {
					@Override
					public void onAppCacheGetChannels(DmChannelList channelList) {
						// This is a one-shot listener: it removes itself before handling, so a
						// later fetch does not deliver the same data twice.
						removeWeakRefGetChannelsListener(this);

						if (channelList != null) {

							data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

							IAppCacheDataListener listener = weakListener.get();

							if (listener != null) {
								listener.onAppCacheDataAvailable(data);
							}
						} else {
							IAppCacheDataListener listener = weakListener.get();

							if (listener != null) {
								// A null channel list means the fetch failed, and an IOException
								// stands for that failure.
								listener.onAppCacheDataException(new IOException());
							} else {
								Logger.logException(new IOException());
							}
						}
					}
				});
			}

		} catch (Exception e) {
			IAppCacheDataListener listener = weakListener.get();

			if (listener != null) {
				listener.onAppCacheDataException(e);
			} else {
				Logger.logException(e);
			}
		}
	}
	
	private void getChannelsInfoSync() { // check if we have in cache static channels list
		try {
			if (mStaticChannelList == null || mChannelEntitlementMap.isEmpty()) {
				final DmChannelList staticChannels = AppServerApi.getInstance().getChannels(true, true, null, 0, 0, false);

				AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {

					@Override
					public void execute() {
						// Create the static channel list
						mStaticChannelList = staticChannels;

						mChannelEntitlementMap.clear();

						for (final DmChannel channel : staticChannels.items) {
							mChannelEntitlementMap.put(channel.getId(), channel.isEntitled());
						}
					}
				}, true);
			}
		} catch (Exception e) {
			Logger.logError("AppCache", e.getMessage());
		}
	}

	/*******************
	 * Public listener definitions
	 *******************/
	public interface IAppCacheGetChannelsListener {
		public void onAppCacheGetChannels(DmChannelList channelList);
	}

	public interface IAppCacheCurrentEventUpdateListener {
		public void onAppCacheCurrentEventUpdate(List<Pair<DmChannel, DmChannel>> programChanges);
	}

	public interface IAppCacheDataListener {
		public void onAppCacheDataAvailable(AppCacheData appCacheData);

		public void onAppCacheDataException(Exception e);
	}

}
