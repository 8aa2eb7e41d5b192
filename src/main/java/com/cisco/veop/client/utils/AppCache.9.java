package com.cisco.veop.client.utils;

import android.text.TextUtils;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.AppServerRequest;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.dm.DmStoreClassificationList;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_ui.utils.DocumentManager;
import com.cisco.veop.sf_ui.utils.InfoHolder;
import com.cisco.veop.sf_ui.utils.UserSettingsManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

// Builds screen data for the guide, channel, event, action menu and settings screens.
public class AppCache extends LifecycleController {

	public static class AppCacheData {
		public final Map<Object, Object> items = new HashMap<>();
	}

	public interface IAppCacheDataListener {
		void onAppCacheDataAvailable(AppCacheData data);

		void onAppCacheDataException(Exception exception);
	}
	
	// =========================================================================
	// SCREEN DATA SOURCE ROUTINES - NON CACHED
	// =========================================================================
	
	private void getStoreMenuContent(AppCacheData screenData, DmStoreClassification rootClassification) {
		try {
			// Each key is filled only when absent. A reused screenData keeps what it already has
			// and fetches only the missing entries.
			if (!screenData.items.containsKey("SCREEN_DATA_STORE_MENU_CLASSIFICATION")) {
				screenData.items.put("SCREEN_DATA_STORE_MENU_CLASSIFICATION", rootClassification);
			}
			
			if (!screenData.items.containsKey("SCREEN_DATA_STORE_MENU_MENU_ITEMS")) {
				DmStoreClassification subMenu = AppServerApi.getInstance().getClassificationMenu(rootClassification);
				screenData.items.put("SCREEN_DATA_STORE_MENU_MENU_ITEMS", subMenu.classifications);
			}
			
			// the first promotion classification of the sub menu becomes the featured one
			if (!screenData.items.containsKey("SCREEN_DATA_STORE_MENU_FEATURED_CLASSIFICATION")) {
				// The featured entry is the first promotion in menu order. When there is none, the
				// key stays absent.
				DmStoreClassificationList subMenuClassifcations = (DmStoreClassificationList) screenData.items.get("SCREEN_DATA_STORE_MENU_MENU_ITEMS");
				if (subMenuClassifcations != null) {
					for (DmStoreClassification classification : subMenuClassifcations.items) {
						if (getClassificationIsPromotion(classification)) {
							screenData.items.put("SCREEN_DATA_STORE_MENU_FEATURED_CLASSIFICATION", classification);
							break;
						}
					}
				}
			}
			
			// export results
			screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
		} catch (Exception e) {
			// Errors are only logged and no listener is told; the completion flag is not set in
			// that case.
			Logger.logException(e);
		}
	}
	
	/**
	 * Handle the guide: retrieve channels
	 */
	private void getNonCachedGuideChannelListData(AppCacheData screenData, WeakReference<IAppCacheDataListener> callback, boolean resetCache, DmChannel previousPage, int pageSize, DmChannel pageTurnDetails) {
		try {
			if (!screenData.items.containsKey("SCREEN_DATA_GUIDE_CHANNELS")) {
				// This always requests the full channel list. The paging arguments are not passed
				// on.
				DmChannelList channels = AppServerApi.getInstance().getChannelList(true, resetCache, null, 0, 0);
				screenData.items.put("SCREEN_DATA_GUIDE_CHANNELS", channels);
			}
			
			// export results
			screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
			// The listener is held weakly, so a screen that has gone away is not kept alive; its
			// result is simply dropped.
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataAvailable(screenData);
			}
		} catch (Exception e) {
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataException(e);
			} else {
				Logger.logException(e);
			}
		}
	}
	
	/**
	 * Handle the guide: retrieve events for the preview area
	 */
	private void getNonCachedGuidePreviewEventsData(AppCacheData screenData, WeakReference<IAppCacheDataListener> callback, DmChannel pageTurnDetails, int pageSize) {
		try {
			if (!screenData.items.containsKey("SCREEN_DATA_GUIDE_PREVIEW_EVENTS")) {
				/*
				 * events are fetched in two separate blocks as follows:
				 * - a block starting now, to fill in the "now" and "next" columns
				 * - a block starting at prime time, when prime time is still ahead, to fill in the "later" column
				 * - if the first two events already reach prime time, the "later" column is filled from the first block
				 */
				long currentUtcTime			= ClockService.getInstance().getTime();
				DmChannelList eventsNow		= AppServerApi.getInstance().getChannelEvents(currentUtcTime,					3L, true, true, pageTurnDetails, pageSize, 0);
				long primeTimeStartMillis	= getPrimeTimeMillis();
				// When prime time has already passed, no second request is made and both names
				// point to the same list, so the "later" column is taken from the first block.
				DmChannelList eventsPrime	= eventsNow;
				if (currentUtcTime < primeTimeStartMillis) {
					// This request asks for a 2 where the first asks for a 3, so the prime-time
					// block spans a shorter range than the block starting now.
					eventsPrime				= AppServerApi.getInstance().getChannelEvents(primeTimeStartMillis,				2L, true, true, pageTurnDetails, pageSize, 0);
				}
				
				// gather the two event lists
				// shallowCopy returns the same channel as in the first event block, whose events are then replaced
				final DmChannelList fillerInstance	= new DmChannelList();
				int numChannelsNow					= eventsNow.items.size();
				int numChannelsPrime				= eventsPrime.items.size();
				// Starting the page at the requested channel keeps both blocks aligned on the same
				// channel; when that channel is absent, the page starts at the first channel of
				// each block.
				int indexNow						= eventsNow.items.indexOf(pageTurnDetails);
				if (indexNow < 0) {
					indexNow						= 0;
				}
				int indexPrime						= eventsPrime.items.indexOf(pageTurnDetails);
				if (indexPrime < 0) {
					indexPrime						= 0;
				}
				for (int i = 0; i < pageSize; ++i) {
					// The modulo wraps the page around the channel list, so a page larger than the
					// list repeats channels from the start; an empty list makes the modulo divide
					// by zero and the whole fetch is reported as an exception.
					final DmChannel channelNow		= eventsNow.items.get((i+indexNow) % numChannelsNow); 
					DmChannel channelPrime			= eventsPrime.items.get((i+indexPrime) % numChannelsPrime);
					// The copy is emptied and refilled so the fetched channel keeps its own event
					// list; only the copy carries the combined columns.
					final DmChannel channelBooked   = channelNow.shallowCopy();
					channelBooked.events.items.clear();
					long nextTime					= 0;
					for (int j = 0; j < 2; ++j) {
						if (j < channelNow.events.items.size()) {
							final DmEvent evt		= channelNow.events.items.get(j);
							channelBooked.events.items.add(evt);
							nextTime = evt.startTime + evt.duration;
						} else {
							// placeholder event for a missing column
							DmEvent evt = DmEvent.obtainInstance();
							channelBooked.events.items.add(evt);
						}
					}
					// nextTime is the end of the last real event taken from the first block. If
					// that end already reaches prime time, the "later" column continues from the
					// first block, so no event is shown twice.
					if (nextTime >= primeTimeStartMillis) {
						channelPrime				= channelNow; // the first block already reaches prime time
					}
					for (DmEvent evt : channelPrime.events.items) {
						// With the first block, the "later" column takes the first event starting
						// at or after the end of the second event. With the prime-time block, it
						// takes the first event still running at prime time, for example one that
						// started before it and overlaps it.
						if (channelPrime == channelNow) {
							if (evt.startTime >= nextTime) {
								channelBooked.events.items.add(evt);
								break;
							}
						} else {
							if (evt.startTime + evt.duration > primeTimeStartMillis) {
								channelBooked.events.items.add(evt);
								break;
							}
						}
					}
					// insert placeholder events at the end of the list if needed, to be able to display a visual placeholder in case there are no events.
					while (channelBooked.events.items.size() < 3) {
						DmEvent evt = DmEvent.obtainInstance();
						channelBooked.events.items.add(evt);
					}
					fillerInstance.items.add(channelBooked);
				}
				
				// store the event data in a DmChannelList object for future consumption
				screenData.items.put("SCREEN_DATA_GUIDE_PREVIEW_EVENTS", fillerInstance);
			}

			// export results
			screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataAvailable(screenData);
			}
		} catch (Exception e) {
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataException(e);
			} else {
				Logger.logException(e);
			}
		}
	}
	
	/**
	 * Handle the guide: retrieve events for the Grid area
	 */
	private void getNonCachedGuideGridEventsData(AppCacheData screenData, WeakReference<IAppCacheDataListener> callback, DmChannel pageTurnDetails, int pageSize, long startTime, long duration) {
		try {
			if (!screenData.items.containsKey("SCREEN_DATA_GUIDE_GRID_EVENTS")) {
				
				// retrieve events for the requested page of channels
				final DmChannelList channels = AppServerApi.getInstance().getChannelEvents(startTime, duration, true, true, pageTurnDetails, pageSize, 0);
				
				// store the event data in a DmChannelList object for future consumption
				screenData.items.put("SCREEN_DATA_GUIDE_GRID_EVENTS", channels);
			}
			
			// export results
			screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataAvailable(screenData);
			}
		} catch (Exception e) {
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataException(e);
			} else {
				Logger.logException(e);
			}
		}
	}
	
	/**
	 * Handle the channel page:
	 * - retrieve events for the that channel starting with a certain event
	 */
	private void getNonCachedChannelPageData(AppCacheData screenData, WeakReference<IAppCacheDataListener> callback, DmChannel pageTurnDetails, DmEvent startEvent, boolean getEventsCurrent, boolean getEventsCatchUp, boolean resetCache) {
		// Starts as the caller's event and is replaced by the fetched one when that exists, so the
		// channel lookup uses the most complete channel id.
		DmEvent startOrCurrentEvent = startEvent;
		try {
			// retrieve the current event
			if (!screenData.items.containsKey("SCREEN_DATA_CHANNEL_PAGE_EVENT")) {
				if (startEvent != null) {
					DmEvent event = AppServerApi.getInstance().getEventContent(pageTurnDetails, startEvent, resetCache);
					screenData.items.put("SCREEN_DATA_CHANNEL_PAGE_EVENT", event);
				}
			}
			
			// prefer the retrieved event, fall back to the start event
			if ((DmEvent) screenData.items.get("SCREEN_DATA_CHANNEL_PAGE_EVENT") != null) {
				startOrCurrentEvent = (DmEvent) screenData.items.get("SCREEN_DATA_CHANNEL_PAGE_EVENT");
			}
			if (startOrCurrentEvent != null && !TextUtils.isEmpty(startOrCurrentEvent.channelId)) {
				// retrieve the channel object
				DmChannel filterDetails = DmChannel.obtainInstance();
				filterDetails.id        = startOrCurrentEvent.channelId;
				// At most one channel is requested, filtered by id. An empty result leaves the
				// channel entry out without raising an error.
				DmChannelList channels  = AppServerApi.getInstance().getChannelList(true, true, filterDetails, 1, 0, resetCache);
				if (!channels.items.isEmpty()) {
					screenData.items.put("SCREEN_DATA_CHANNEL_PAGE_CHANNEL", channels.items.get(0));
					// populate the channel→product map
					updateChannelEntitlementMap(channels.items.get(0));
				} 
			}
			
			// retrieve information about the current and next event on the channel
			if (getEventsCurrent && !screenData.items.containsKey("SCREEN_DATA_CHANNEL_PAGE_NEXT_EVENTS")) {
				long startTimeUtc = ClockService.getInstance().getTime();
				// One more item than the see-all threshold is requested, so the screen can tell
				// whether a "see all" entry is needed.
				final int pageSize = ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1;
				DmChannelList channels = AppServerApi.getInstance().getChannelEvents(startTimeUtc, pageSize, true, true, pageTurnDetails, 1, 0);
				screenData.items.put("SCREEN_DATA_CHANNEL_PAGE_NEXT_EVENTS", channels);
			}
			
			// retrieve the catch-up events of the channel
			if (getEventsCatchUp && !screenData.items.containsKey("SCREEN_DATA_CHANNEL_PAGE_CATCHUP_EVENTS")) {
				// This request uses the same arguments as the current events request above, so
				// both keys receive lists starting now.
				long startTimeUtc = ClockService.getInstance().getTime();
				final int pageSize = ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1;
				DmChannelList channels = AppServerApi.getInstance().getChannelEvents(startTimeUtc, pageSize, true, true, pageTurnDetails, 1, 0);				
				screenData.items.put("SCREEN_DATA_CHANNEL_PAGE_CATCHUP_EVENTS", channels);
			}
			// export results
			screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataAvailable(screenData);
			}
		} catch (Exception e) {
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataException(e);
			} else {
				Logger.logException(e);
			}
		}
	}
	
	/**
	 * Handle the series page:
	 * - retrieve episodes
	 * - retrieve the next episode
	 */
	private void getNextEpisode(AppCacheData screenData, DmEvent startEvent, String viewMode) {
		try {
			DmEventList episodes = AppServerApi.getInstance().getEpisodes(viewMode, startEvent);
			// An empty episode list leaves the next-episode key absent. Failures are only logged,
			// so the series page still loads.
			if(episodes.items.size() > 0){
				// The first returned episode is taken as the next one.
				DmEvent nextEpisode = AppServerApi.getInstance().getEventContent((DmChannel) null, episodes.items.get(0));
				screenData.items.put("SCREEN_DATA_SERIES_PAGE_NEXT_EVENT", nextEpisode);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
	}
	
	/**
	 * Handle the "action menu" pop-up window:
	 * - retrieve event information
	 * - retrieve channel information
	 * - retrieve trailer information
	 * - retrieve the live restart event for linear events
	 * - retrieve a list of related events
	 */
	private void getNonCachedActionMenuData(AppCacheData screenData, WeakReference<IAppCacheDataListener> callback, DmChannel pageTurnDetails, DmEvent startEvent, ActionMenuContentView.ActionMenuPageType pageType, boolean resetCache, String viewMode) {
		try {
			DmEvent eventData = null;
			DmEvent theEvent = startEvent;
			// A trailer is replaced by its parent event, fetched by the parent id. Because the key
			// is then present, the page-specific fetch below is skipped for trailers.
			if (getEventIsTrailer(startEvent)) {
				// we need the parent info
				DmEvent evt = DmEvent.obtainInstance();
				evt.setId((String) startEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_TRAILER_PARENT_ID"));
				eventData = AppServerApi.getInstance().getEventContent(pageTurnDetails, evt);
				screenData.items.put("SCREEN_DATA_ACTION_MENU_EVENT", eventData);
			} 
			if (!screenData.items.containsKey("SCREEN_DATA_ACTION_MENU_EVENT")) {
				if (startEvent != null) {
					if (pageType != null) { // retrieve page specific result
						switch (pageType) {
							case ACTION_MENU_VOD_BOX_SET:
								eventData = AppServerApi.getInstance().getBoxSet(pageTurnDetails, startEvent);
								// The box set result may come back without an id; the caller's id
								// is copied in so later lookups keyed on the event still work.
								if (TextUtils.isEmpty(eventData.getId()) && !TextUtils.isEmpty(startEvent.getId())) {
									eventData.setId(startEvent.getId());
								}
								break;
							case ACTION_MENU_VOD_SERIES_PAGE:
								if (!startEvent.isContentShowInfoLoaded) {
									try {
										eventData = AppServerApi.getInstance().getShowInfo(pageTurnDetails, startEvent);
									} catch (Exception e) {
										// fall back to the event content of the "~vod" id
										if(!startEvent.getId().contains("vod"))
											startEvent.setId(startEvent.getId() + "~vod");
										eventData = AppServerApi.getInstance().getEventContent(pageTurnDetails, startEvent);
										eventData.type = "EVENT_CONTENT_TYPE_SHOW"; 
									}
								} else {
									eventData = theEvent;
								}
								// copy the show id from startEvent if missing
								if (eventData.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID") == null && startEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID") != null){
									eventData.extendedParams.put("EVENT_EXTENDED_PARAMS_SHOW_ID", startEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID"));	
								}
								
								// if the id is empty, use the startEvent id
								if (TextUtils.isEmpty(eventData.getId()) && !TextUtils.isEmpty(startEvent.getId())) {
									eventData.setId(startEvent.getId());
								}
								// The next episode is looked up from the original startEvent,
								// which the fallback above may have given a suffixed id.
								getNextEpisode(screenData, startEvent, "vod");
								break;
							case ACTION_MENU_LINEAR_SERIES_PAGE:
								if(getEventIsEpisode(startEvent)){
									eventData = AppServerApi.getInstance().getEventContent(pageTurnDetails, startEvent);
								}else{
									try {
										eventData = AppServerApi.getInstance().getShowInfo(pageTurnDetails, startEvent);
									} catch (Exception e) {
										// fall back to the event content of the "~pvr" id
										if(!startEvent.getId().contains("pvr"))
											startEvent.setId(startEvent.getId() + "~pvr");
										eventData = AppServerApi.getInstance().getEventContent(pageTurnDetails, startEvent);
										eventData.type = "EVENT_CONTENT_TYPE_SHOW";
									}
									// copy the show id from startEvent if missing
									if (eventData.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID") == null && startEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID") != null){
										eventData.extendedParams.put("EVENT_EXTENDED_PARAMS_SHOW_ID", startEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID"));	
									}
									// if the id is empty, use the startEvent id
									if (TextUtils.isEmpty(eventData.getId()) && !TextUtils.isEmpty(startEvent.getId())) {
										eventData.setId(startEvent.getId());
									}
								}
								getNextEpisode(screenData, startEvent, "pvr");
								break;
							default:
								eventData = AppServerApi.getInstance().getEventContent(pageTurnDetails, startEvent);
								break;
						}
					} else { // retrieve event instance information
						eventData = AppServerApi.getInstance().getEventContent(pageTurnDetails, startEvent, resetCache);
					}
					screenData.items.put("SCREEN_DATA_ACTION_MENU_EVENT", eventData);
				}
			}
			
			// A failure here only leaves the channel entry out; the rest of the action menu is
			// still built.
			try { // retrieve the product entitlement of the channel
				DmEvent evtdata = null;
				// Library items take their channel from the fetched event; other events use the
				// caller's event, which already has the channel id.
				if (getEventIsLibraryItem(startEvent)) {
					evtdata = (DmEvent) screenData.items.get("SCREEN_DATA_ACTION_MENU_EVENT");
				} else {
					evtdata = theEvent;
				}
				if(evtdata!= null && !TextUtils.isEmpty(evtdata.channelId)){
					// retrieve the channel object
					DmChannel filterDetails = DmChannel.obtainInstance();
					filterDetails.id        = evtdata.channelId;
					DmChannelList channels  = AppServerApi.getInstance().getChannelList(true, true, filterDetails, 1, 0, resetCache);
					if (!channels.items.isEmpty()) {
						// The channel is stored only when the server returned the exact channel
						// that was asked for, so a near match from the filter is ignored.
						if (channels.items.get(0) != null && channels.items.get(0).id.equals(filterDetails.id)) {
							screenData.items.put("SCREEN_DATA_ACTION_MENU_CHANNEL", channels.items.get(0));
						}
					} 
				}
			} catch (Exception e) {
				Logger.logException(e); // the error is only logged, not reported to the client
			}
			
			// retrieve trailer info if needed
			if (!screenData.items.containsKey("SCREEN_DATA_ACTION_MENU_TRAILER")) {
				try {
					DmEvent evtData = (DmEvent) screenData.items.get("SCREEN_DATA_ACTION_MENU_EVENT");
					if (getEventHasTrailer(evtData)) {
						DmEvent evtTrailer = AppServerApi.getInstance().getTrailer(evtData);
						screenData.items.put("SCREEN_DATA_ACTION_MENU_TRAILER", evtTrailer);
					}
				} catch (IOException e) {
					Logger.logException(e);
				}
			}
			// retrieve the live restart event for linear events that support it
			if (!screenData.items.containsKey("SCREEN_DATA_ACTION_MENU_LIVE_RESTART")) {
				DmEvent evtData = (DmEvent) screenData.items.get("SCREEN_DATA_ACTION_MENU_EVENT");
				if (getEventIsLinearEvent(evtData) && getEventHasLiveRestart(evtData)) {
					try {
						DmEvent evtRestart = getEventLiveRestart(pageTurnDetails, evtData);
						screenData.items.put("SCREEN_DATA_ACTION_MENU_LIVE_RESTART", evtRestart);
					} catch (IOException e) {
						Logger.logException(e);
					}
				}
			}
			// do not retrieve related events info if none is expected or already present
			if (!screenData.items.containsKey("SCREEN_DATA_ACTION_MENU_RELATED_EVENTS")) {
				// Catch-up and live restart events never get related events, and the key stays
				// absent for them.
				if (!getEventIsCatchup(startEvent) && !getEventIsLiveRestart(startEvent)) {
					try {
						DmEvent evtData = (DmEvent) screenData.items.get("SCREEN_DATA_ACTION_MENU_EVENT");
						if (getEventIsLinearEvent(evtData)) {
							AppServerApi.ContentSourceType[] sources = new AppServerApi.ContentSourceType[] { AppServerApi.ContentSourceType.LINEAR };
							// Up to 10 related events are requested, from the linear source for
							// linear events and from the store for VOD assets.
							DmEventList relatedEvents = AppServerApi.getInstance().getRelatedEvents(startEvent, sources, false, 10, null);
							screenData.items.put("SCREEN_DATA_ACTION_MENU_RELATED_EVENTS", relatedEvents);
						}else if (getEventIsVodAsset(evtData)) {
							AppServerApi.ContentSourceType[] sources = new AppServerApi.ContentSourceType[] { AppServerApi.ContentSourceType.STORE };
							DmEventList relatedEvents = AppServerApi.getInstance().getRelatedEvents(startEvent, sources, false, 10, viewMode);
							screenData.items.put("SCREEN_DATA_ACTION_MENU_RELATED_EVENTS", relatedEvents);
						}						
					} catch (IOException e) {
						Logger.logException(e);
					}
				}
			}
			
			// export results
			screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataAvailable(screenData);
			}
		} catch (Exception e) {
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataException(e);
			} else {
				Logger.logException(e);
			}
		}
	}
	
	/**
	 * Handle the event content page for event instances
	 */
	private void getNonCachedEventContentInstanceInfo(AppCacheData screenData, WeakReference<IAppCacheDataListener> callback, DmChannel pageTurnDetails, DmEvent startEvent) {
		try {
			if (!screenData.items.containsKey("SCREEN_DATA_EVENT_CONTENT_INSTANCE") && startEvent != null) {
				DmEvent event = AppServerApi.getInstance().getEventContent(pageTurnDetails, startEvent);
				screenData.items.put("SCREEN_DATA_EVENT_CONTENT_INSTANCE", event);
			}
			
			// export results
			screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataAvailable(screenData);
			}
		} catch (Exception e) {
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataException(e);
			} else {
				Logger.logException(e);
			}
		}
	}
	
	/**
	 * Handle the show info page
	 */
	private void getNonCachedContentShowInfo(AppCacheData screenData, WeakReference<IAppCacheDataListener> callback, DmChannel pageTurnDetails, DmEvent startEvent) {
		try {
			if (!screenData.items.containsKey("SCREEN_DATA_SHOW_DETAILS") && startEvent != null) {
				DmEvent event = AppServerApi.getInstance().getShowInfo(pageTurnDetails, startEvent);
				screenData.items.put("SCREEN_DATA_SHOW_DETAILS", event);
			}
			
			// export results
			screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataAvailable(screenData);
			}
		} catch (Exception e) {
			IAppCacheDataListener listener = callback.get();
			if (listener != null) {
				listener.onAppCacheDataException(e);
			} else {
				Logger.logException(e);
			}
		}
	}
	
	/**
	 * Retrieve the live restart event; if that fails, build it from a copy of the given event
	 */
	private DmEvent getEventLiveRestart(DmChannel pageTurnDetails, DmEvent event) throws IOException {
		DmEvent restartEvent;
		try {
			restartEvent = AppServerApi.getInstance().getLiveRestart(pageTurnDetails, event);
		} catch (IOException e) {
			Logger.logException(e);
			Logger.log("AppCache", "Restart event could not be retrieved. Trying to recover by cloning the father");
			// The null check comes after the server call on purpose. It only matters when the
			// server request has failed and a copy must be built from the event.
			if (event == null) {
				throw new IOException(new IllegalArgumentException("cannot execute getLiveRestart without event"));
			}
			String liveRestartId = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_LIVE_RESTART_ID");
			if (TextUtils.isEmpty(liveRestartId)) {
				throw new IOException(new IllegalArgumentException("cannot execute getLiveRestart without live restart id"));
			}
			// The fallback copy takes the restart id as both its id and its content id. It is
			// marked as not restartable and has no restart id, so nobody tries to restart the copy
			// again.
			restartEvent = event.deepCopy();
			restartEvent.setId(liveRestartId);
			restartEvent.source = "EVENT_SOURCE_TYPE_LIVE_RESTART";
			restartEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_LIVE_RESTART_ID", null);
			restartEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_IS_RESTARTABLE", false);
			restartEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_CONTENT_ID", liveRestartId);
		}
		return restartEvent;
	}
	
	/**
	 * Handle the settings page:
	 * - ask the user settings module to prefetch the user settings
	 * - retrieve used storage information
	 * - retrieve the documents shown in the settings
	 */
	private void getNonCachedSettingsData(AppCacheData screenData, WeakReference<IAppCacheDataListener> callback, DmMenuItem dataSource) {
		// Each settings part is fetched in its own try, so one failure does not stop the others.
		// The listener is always called with whatever was gathered, and it is never told of an
		// exception.
		try {
			UserSettingsManager.getSharedInstance().prefetchUserSettings();
		} catch (Exception e) {
			Logger.logException(e);
		}
		try {
			if (!screenData.items.containsKey("SCREEN_DATA_SETTINGS_DISK_QUOTA_INFO")) {
				AppServerRequest.DiskQuotaInfo quotaInfo = AppServerApi.getInstance().getDiskQuotaInfo();
				InfoHolder.PositionInfo positionInfo = new InfoHolder.PositionInfo();
				positionInfo.setPosition	(quotaInfo.getPosition());
				positionInfo.setLabel		(quotaInfo.getLabel());
				positionInfo.setEndTime		(quotaInfo.getEndTime());
				positionInfo.setStartTime	(quotaInfo.getStartTime());
				screenData.items.put("SCREEN_DATA_SETTINGS_DISK_QUOTA_INFO", positionInfo);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}
		try {
			if (!screenData.items.containsKey("SCREEN_DATA_SETTINGS_DOCUMENTS")) {
				Map<String, DocumentManager.Document> documents = new HashMap<String, DocumentManager.Document>();

				try {
					DocumentManager.DocumentRequest request = new DocumentManager.DocumentRequest();
					request.setUri("android.resource://raw/opensource_license");
					DocumentManager.Document document = DocumentManager.getInstance().getDocument(request);
					documents.put("DOCUMENT_TYPE_OPENSOURCE_LICENSE", document);
				} catch (IOException e) {
					Logger.logException(e);
				}

				// The agreement documents are only added when the feature is enabled, and only
				// those the document manager actually returns.
				if(!AppConfig.quirks_disableFeatureRecommendationsAgreements) {
					for (String docType : new String[]{
						"DOCUMENT_TYPE_RECOMMENDATIONS_PERSONALIZATION_AGREEMENT",
						"DOCUMENT_TYPE_RECOMMENDATIONS_UPSELL_AGREEMENT"
					}) {
						DocumentManager.Document document = DocumentManager.getInstance().getDocument(docType);
						if (document != null) {
							documents.put(docType, document);
						}
					}
				}
				screenData.items.put("SCREEN_DATA_SETTINGS_DOCUMENTS", documents);
			}
		} catch (Exception e) {
			Logger.logException(e);
		}

		// export results
		screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
		IAppCacheDataListener listener = callback.get();
		if (listener != null) {
			listener.onAppCacheDataAvailable(screenData);
		}
	}
}
