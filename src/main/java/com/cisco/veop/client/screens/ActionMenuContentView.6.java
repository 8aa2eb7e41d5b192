package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.advanced_purchase.AdvancedPurchase;
import com.cisco.veop.client.analytics.AnalyticsConstant;
import com.cisco.veop.client.analytics.AnalyticsWrapper;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.AppUtils;
import com.cisco.veop.client.utils.BrandingUtils;
import com.cisco.veop.client.utils.PincodeUtils;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.EventScrollerItemCommon;
import com.cisco.veop.client.widgets.TrickmodeBarView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerWatershed;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.playback.Player;
import com.cisco.veop.sf_sdk.playback.PlaybackDevice;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.Clock;
import com.cisco.veop.sf_sdk.util.FocusListenerRegistry;
import com.cisco.veop.sf_sdk.util.ImageLoader;
import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import com.cisco.veop.sf_ui.navigation.ViewStackNavigation;

import il.co.stingtv.R;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * This class is responsible as the base class for the action menu screen.<br>
 * It's main responsibility is to create and maintain the action menu screen.<br>
 * When handling our data screen flow calls for {@link #reloadContent(boolean)} {@link #loadContent(android.content.Context)},
 * this class will use the {@link AppCache} to manage the different screen sections and data changes.<br>
 */
@SuppressLint("ViewConstructor")
public abstract class ActionMenuContentView extends ClientContentView
{
	/** Action menu current page types */
	public enum ActionMenuPageType {
		ACTION_MENU_LINEAR_SERIES_PAGE, ACTION_MENU_VOD_SERIES_PAGE, ACTION_MENU_VOD_BOX_SET
	};

	/** Store the Action menu background images cache Bitmap for later cleaning */
	static List<ActionMenuContentView> ACTION_MENU_OBJECT_LIST = new ArrayList<ActionMenuContentView>();
	/** Store the Action menu current background image cache Bitmap index */
	protected int mBitmapCurrentIndex = -1;
	/** Season filter classification used when reloading the VOD series page */
	private DmStoreClassification mSeriesFilterClassification = null;

	/** Our action menu main scroller. Stores all our action menu item views */
	protected ScrollView mContentScroller = null;
	/** Action menu {@link TrickmodeBarView} */
	protected TrickmodeBarView mTrickmodes = null;
	/** Action menu current {@link EventScrollerItemCommon.EventScrollerItem} */
	protected EventScrollerItemCommon.EventScrollerItem mEventImage = null;
	/** Current action menu channel */
	protected DmChannel mChannel = null;
	/** Current TopLevel Ero filter tag */
	protected String mTopLevelFilterTag = null;
	/** Current action menu event */
	protected DmEvent mEvent = null;
	/** Current action menu episode */
	protected DmEvent mEpisodeEvent = null;
	protected DmEvent mSeriesEvent = null;
	/** Keeps the current filtered episode event */
	protected DmEvent mFilterEpisodeEvent = null;
	/** Current action menu series next episode event */
	protected DmEvent mNextEpisodeEvent = null;
	/** Current play trailer event */
	protected DmEvent mTrailer = null;
	/**  Current play live restart event */
	protected DmEvent mLiveRestart = null;
	
	/** Current series menu contentType. NULL if normal vod series type */
	protected MenuContentContentView.MenuContentType mMenuContentType = null;

	/** Current action menu page type */
	protected ActionMenuPageType mActionMenuPageType = null;

	/** Store the action menu series season event list */
	protected List<Object> mSeasonFilters;
	protected boolean mNextPageUpdateDisabled, mIsFirstTimeUpdate, mIsOpenSeries, mIsLinearClosedSeries;

	/** Current Asset Image Id - hor tablet only.  */
	protected String mImageId;

	/**
	 * Whether an updated event was received from the data base or the data was taken from existing data.
	 */
	boolean updatedEventWasReceived = false;
	/** Our app {@link AppCache.IAppCacheEventUpdateListener}. */
	protected final AppCache.IAppCacheEventUpdateListener mAppCacheEventUpdateListener;
	/** Our main {@link AppCache.IAppCacheChannelUpdateListener}. */
	protected final AppCache.IAppCacheChannelUpdateListener mAppCacheChannelUpdateListener;

	/** Will be used to handle the pincode descriptor changes */ 
	protected final PincodeUtils.IPincodeDescriptorChangeListener mPincodeDescriptorChangeListener;
	
	/** Episode events data listener. */
	protected final AppCache.IAppCacheDataListener mAppCacheEventContentInstanceListener;
	/** The current running playback event update listener. */
	protected final AppCache.IAppCacheCurrentEventUpdateListener mCurrentEventUpdateListener;

	/** Our series data listener. */
	protected final AppCache.IAppCacheDataListener mAppCacheLinearSeriesListener;

	protected boolean isTVODRentalValidityLabelVisible()
	{
		// This is true only when the quirk is on, the user is not a guest, the event is a VOD
		// asset with TVOD offers, and the user is not entitled to it.
		return (AppConfig.quirks_showActionMenuTVODRentalValidityLabel && !AppConfig.isGuestMode()
				&& AppCache.getEventIsVodAsset(mEvent) && AppCache.isTvodOffersAvailable(mEvent)) && mEvent != null && !mEvent.isEntitled;
	}
	
	@Override
	protected void reloadContent(boolean aReloadSection)
	{
		if (aReloadSection)
		{
			updatedEventWasReceived = false;
			// A reload always asks for fresh data (the true flag) and reuses the current page type
			// and filter tag.
			AppCache.getSharedInstance().getActionMenuDataAsync(mChannel, mEvent, mAppCacheDataListener, mActionMenuPageType, true, mTopLevelFilterTag);
			if (mEpisodeEvent != null)
			{
				// Episode data is reloaded only when an episode is already selected.
				AppCache.getSharedInstance().getActionMenuEpisodeDataAsync(mChannel, mEpisodeEvent,
						mAppCacheEventContentInstanceListener, true);
			}
		}
	}

	@Override
	public void willAppear(ContentViewManager aScreenManager, ViewStackNavigation.TransitionType transitionType)
	{
		super.willAppear(aScreenManager, transitionType);

		updatedEventWasReceived = false;
		// Log analytics screen visit
		AnalyticsWrapper.getInstance().logAnalytics(AnalyticsConstant.EventType.UI_ACTION_MENU_SCREEN);
		
		// The trickmode bar follows the same appear and disappear steps as the screen.
		mTrickmodes.willAppear();
                    		
		if (AppConfig.quirks_showPlayerInActionMenu)
        {        	
            updateVideoVisibility(true);
            
            // Playback is stopped when the player is not shown inside the action menu.
            if (!mShowVideo) 
            {
            	PlaybackUtils.getSharedInstance().stopPlayback();
            }
            
	        if (mShowVideo)
	        {                	
		    	mEventImage.setVisibility(View.GONE);
	            
			    PlaybackDevice playbackDevice = (PlaybackDevice) AppContext.getInstance().getCurrentPlayer();
			    if (playbackDevice != null)
		        {
		            // Fit the video into its output area
		            playbackDevice.setPlaybackOutputType(Player.OutputMode.FIT);
		        }
	            
		    	// This listener is removed again in willDisappear under the same mShowVideo
		    	// condition.
		    	FocusListenerRegistry.getInstance().addListener(mFocusUtilsListener);
	        }
        }
	}
	
	/**
	 * Utility method. Validates if the current Playing Event is during the watershed time.
	 * 
	 * @param aWatershedRuleslist the watershed rules to check
	 * @return false if the current time is inside a rule whose rating covers the playing event, true otherwise
	 * @throws ParseException 
	 */
	private boolean validateWaterShed(List<AppServerWatershed.WatershedRule> aWatershedRuleslist) throws ParseException
	{
		int eventParentalValue = AppCache.getSharedInstance().getCurrentPlayingEventParentalRating(PlaybackUtils.getSharedInstance().getCurrentlyPlayingEvent());
		Calendar now = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		now.setTimeInMillis(Clock.getCurrentTime());
		// Formatting the clock time to "HH:mm" and parsing it back drops the date, so both sides
		// of the compare are times of day on the same base day, like the rule times parsed below.
		// For example, 21:30 on any date becomes 21:30 and falls inside a 20:00–23:59 rule.
		Date nowTime = sdf.parse(sdf.format(now.getTime()));
		
		for (AppServerWatershed.WatershedRule rule : aWatershedRuleslist)
		{
			// A rule applies only when the playing event's rating is at or below the rule's
			// rating. Rules with a lower rating than the event are passed over.
			if (eventParentalValue > rule.getParentalRating())
			{
				continue;
			} else
			{
				String startTime = rule.getStartTime();
				String endTime = rule.getEndTime();
				
				Date startDate = new SimpleDateFormat("HH:mm").parse(startTime);
				Date endDate = new SimpleDateFormat("HH:mm").parse(endTime);
				// Both ends are inclusive. A time equal to the start or the end time counts as
				// inside the window.
				if (nowTime.compareTo(startDate) >= 0 && nowTime.compareTo(endDate) <= 0)
				{
					// The first matching window decides the result, so later rules are not
					// checked.
					return false;
				}
			}
		}
		// This is also the result for an empty rule list.
		return true;
	}
	
	@Override
	public void didAppear(ContentViewManager aScreenManager, ViewStackNavigation.TransitionType transitionType)
	{
	    super.didAppear(aScreenManager, transitionType);
	    PincodeUtils.PincodeDescriptor pincodeDescriptor = PincodeUtils.getSharedInstance().getCurrentPincodeDescriptor(PincodeUtils.PincodeType.PLAYBACK);
        boolean pincodeValidationRequired = PincodeUtils.getSharedInstance().getPlaybackPincodeRelevancy(pincodeDescriptor, 
                								PlaybackUtils.getSharedInstance().getCurrentlyPlayingChannel(),
                								PlaybackUtils.getSharedInstance().getCurrentlyPlayingEvent());
	    		
		boolean watershedValid = true;
	    	    
	    try
	    {
	        // keeps the IOException handler below valid for the compiler
	        if (false)
	        {
	            throw (IOException) null;
	        }
	        List<AppServerWatershed.WatershedRule> snapshotRuleList = AppServerApi.getInstance().getWatershedRules();

	        if (snapshotRuleList != null)
	        {
	        	// When the rule list is null or empty, no watershed check runs and watershedValid
	        	// stays true.
	        	if (snapshotRuleList.size() > 0)
	        	{
	        		try
	        		{
	        			// If a rule's time string cannot be parsed, the exception is logged and
	        			// watershedValid stays true.
	        			watershedValid = validateWaterShed(snapshotRuleList);
	        		}
	        		catch (ParseException e)
	        		{
	        			Logger.logException(e);
	        		}
	        	}
	        }
	    } catch (IOException e)
	    {
	        Logger.logException(e);
	    }
	  
	    // Video is hidden only when the pincode is relevant to what is playing, the descriptor
	    // still needs validation, and no watershed window matched. A watershed match or a
	    // ParseException leaves watershedValid as it was set, so a parse failure behaves as
	    // "valid".
	    boolean checkWatershift = pincodeValidationRequired && pincodeDescriptor.validationRequired && watershedValid;
	    
	    // Current Playing Event Parental Control Validation
	    AppContext.getInstance().checkParentalControl();
	    if (checkWatershift)
	    {
	    	PlaybackUtils.getSharedInstance().hideVideo(true);
	    }
	    else 
	    {
	    	PlaybackUtils.getSharedInstance().hideVideo(false);
		}
	    
		mTrickmodes.didAppear();
		
		// Explicitly update UI components
		updateActionMenuItems();
		updateEventImage();
		if (AppCache.getEventIsVodAsset(mEvent))
	    {
	       	com.cisco.veop.sf_sdk.transport.ScreenTracker.trackScreen("ACTION_MENU_VOD");
	    }else if (AppCache.getEventIsLinearEvent(mEvent))
	    {
	       	com.cisco.veop.sf_sdk.transport.ScreenTracker.trackScreen("ACTION_MENU_LINEAR");
	    } else if(AppCache.getEventIsLiveRestart(mEvent))
	    {
	    	com.cisco.veop.sf_sdk.transport.ScreenTracker.trackScreen("ACTION_MENU_RESTART");
	    }else if(AppCache.getEventIsCatchup(mEvent))
	    {
	    	com.cisco.veop.sf_sdk.transport.ScreenTracker.trackScreen("ACTION_MENU_CATCHUP");
	    }else if(AppCache.getEventIsLibraryItem(mEvent))
	    {
	    	com.cisco.veop.sf_sdk.transport.ScreenTracker.trackScreen("ACTION_MENU_RECORDING");
	    }	    
	    
		if (mShowVideo)
        {
            AppUtils.getSharedInstance().setKeepScreenOn(true);
        }
	}

	@Override
	public void willDisappear()
	{
	    mTrickmodes.willDisappear();
		updatedEventWasReceived = false;
		
		hidePincodeOverlay();
		
		// This clears the mute set under the action menu reason key when the screen leaves.
		PlaybackUtils.getSharedInstance().mutePlayback(false, "BLOCK_VIDEO_REASON_ACTION_MENU");
		
		if (mShowVideo)
		{
			// This undoes the keep-screen-on set in didAppear when video is shown.
			AppUtils.getSharedInstance().setKeepScreenOn(false);
			FocusListenerRegistry.getInstance().removeListener(mFocusUtilsListener);
		}
				
		super.willDisappear();
	}

	@Override
	public void didDisappear()
	{
	    mTrickmodes.didDisappear();
	    clearBackgroundImage();
	    
		super.didDisappear();
	}

	@Override
	public void releaseResources()
	{
		ImageLoader.getInstance().cancelLoads(this);
		BrandingUtils.cancelLoadBrandingImages(this);
		AppCache.getSharedInstance().removeWeakEventUpdateListener(mAppCacheEventUpdateListener);
		AppCache.getSharedInstance().removeWeakChannelUpdateListener(mAppCacheChannelUpdateListener);
		PincodeUtils.getSharedInstance().removeWeakPincodeDescriptorChangeListener(mPincodeDescriptorChangeListener);
		AppCache.getSharedInstance().removeWeakCurrentEventUpdateListener(mCurrentEventUpdateListener);
				
		AppCache.getSharedInstance().removeWeakCurrentEventUpdateListener(mCurrentEventUpdateListener);
		
		mEventImage.resetScrollerItem();
		// The image id is reset so the next load does not match the old image.
		mImageId = "";

		hidePincodeOverlay();

		// Remove current cached bitmap
		if(ClientUiCommon.getIsUiOrientationHorizontal())
		{
			// The index is removed only when the list is larger than the stored index.
			if (ACTION_MENU_OBJECT_LIST.size() > mBitmapCurrentIndex)
			{
				ACTION_MENU_OBJECT_LIST.remove(mBitmapCurrentIndex);
			}
			clearBackgroundImage();
		}
	}

	@Override
	protected void loadContent(Context aContext)
	{
		// mLoadContent makes this run once until it is set again. Clearing it first stops repeated
		// calls from registering the listeners twice.
		if (!mLoadContent)
		{
			return;
		}
		mLoadContent = false;
		
		// Content items stay hidden until data arrives.
		showHideContentItems(false, false, mContentScroller);
		updatedEventWasReceived = false;
		
		AppCache.getSharedInstance().addWeakEventUpdateListener(mAppCacheEventUpdateListener);
		AppCache.getSharedInstance().addWeakChannelUpdateListener(mAppCacheChannelUpdateListener);
		AppCache.getSharedInstance().addWeakCurrentEventUpdateListener(mCurrentEventUpdateListener);
		
		loadSeriesPage();
		// With no page type yet, only the generic action menu data is requested. showContent later
		// picks the page type from the returned event and calls loadSeriesPage.
		if (mActionMenuPageType == null)
		{
			AppCache.getSharedInstance().getActionMenuDataAsync(mChannel, mEvent,
					mAppCacheDataListener, null, AdvancedPurchase.getSharedInstance().isAdvancedPurchaseEnabled(), mTopLevelFilterTag);
		}
	}

	/**
	 * This method loads the data of the currently active action menu page type.<br>
	 * 1. ACTION_MENU_LINEAR_SERIES_PAGE for channel events series.<br>
	 * 2. ACTION_MENU_VOD_SERIES_PAGE for VOD series.<br>
	 * 3. ACTION_MENU_VOD_BOX_SET for VOD box sets.
	 */
	private void loadSeriesPage()
	{
		// Without a page type there is no series page to load.
		if (mActionMenuPageType == null)
		{
			return;
		}
		updatedEventWasReceived = false;
		int itemCount;
		
		if (mIsOpenSeries)
		{
			// An open series fetches one item more than the default filter container count.
			// Otherwise up to 255 items are fetched in one request.
			itemCount = ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT + 1;
		} else
		{
			itemCount = 255;
		}
		switch (mActionMenuPageType)
		{
			case ACTION_MENU_LINEAR_SERIES_PAGE:
				setId(R.id.seriesPage);
				setScreenNameWhileLoading(getResources().getString(R.string.screen_name_series_page));
				if (mMenuContentType == null)
				{
					// load series items
					AppCache.getSharedInstance().getLinearSeriesDataAsync(mSeriesEvent, mAppCacheDataListener);
				} else
				{
					AppCache.getSharedInstance().getLibraryMenuDataAsync(mSeriesEvent, mAppCacheLinearSeriesListener);
				}
				break;
			case ACTION_MENU_VOD_SERIES_PAGE:
			{
				setId(R.id.seriesPage);
				setScreenNameWhileLoading(getResources().getString(R.string.screen_name_series_page));
				
				// clear the season id before loading the series
				mEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_SEASON_ID", "");
				
				String seriesId = (String) mEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID");

				// Get the seriesId from the mFilterEpisodeEvent when the event has none.
				if (mFilterEpisodeEvent != null && TextUtils.isEmpty(seriesId))
				{
					String filterSeriesId = (String) mFilterEpisodeEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID");
					if (!TextUtils.isEmpty(filterSeriesId))
					{
						mEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_SHOW_ID", filterSeriesId);
					}
				}

				// load the episodes of the series
				AppCache.getSharedInstance().getStoreContentDataAsync(mEvent, null, null, null, itemCount,
								mAppCacheLinearSeriesListener, mIsOpenSeries);				
			}
				break;
			case ACTION_MENU_VOD_BOX_SET:
				// load the items of the box set
				AppCache.getSharedInstance().getBoxSetStoreContentDataAsync(mEvent, null, null, null, itemCount,
								mAppCacheLinearSeriesListener, mIsOpenSeries);						
				break;
			default:
				setScreenNameWhileLoading(getResources().getString(R.string.screen_name_action_menu));
				break;
		}
		
		// Except for a closed linear series, the event id is replaced by its show id so later
		// requests address the series.
		if(mIsLinearClosedSeries == false)
		{
			String seriesId = (String) mEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID");
			if(!TextUtils.isEmpty(seriesId))
			{
				mEvent.setId(seriesId);
			}
		}
		if (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE)
		{
			// The original event is kept so it can be restored if the show info call fails or
			// returns null.
			DmEvent placeholderEvent = mEvent;
			try
			{
				// This call runs on the calling thread, so the screen waits for it.
				mEvent = AppServerApi.getInstance().getContentShowInfo(mChannel, mEvent);
			} catch (IOException e)
			{
				Logger.log("ActionMenuContentView", e.getMessage());
				mEvent = null;
			}
			if (mEvent == null)
			{
				mEvent = placeholderEvent;
			} 
			else
			{
				// The flag is set only on an event returned by the server, never on the restored
				// placeholder.
				mEvent.isContentShowInfoLoaded = true;
			}
		}
		// Action menu data is requested again with the possibly replaced event and the resolved
		// page type.
		AppCache.getSharedInstance().getActionMenuDataAsync(mChannel, mEvent,
				mAppCacheDataListener, mActionMenuPageType, AdvancedPurchase.getSharedInstance().isAdvancedPurchaseEnabled(), mTopLevelFilterTag);

	}

	/**
	 * Reload series page data for the current page type.
	 */
	private void reloadSeriesPage()
	{
		try
		{
			// Same as loadSeriesPage, but it does not touch the screen id, name or event, and the
			// VOD series request carries the current season filter.
			if (mActionMenuPageType == null)
			{
				return;
			}
			updatedEventWasReceived = false;
			int itemCount;
			if (mIsOpenSeries)
			{
				itemCount = ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT + 1;
			} else
			{
				itemCount = 255;
			}
			switch (mActionMenuPageType)
			{
				case ACTION_MENU_LINEAR_SERIES_PAGE:
					if (mMenuContentType == null)
					{
						// load series items
						AppCache.getSharedInstance().getLinearSeriesDataAsync(mSeriesEvent, mAppCacheDataListener);
					} else
					{
						AppCache.getSharedInstance().getLibraryMenuDataAsync(mSeriesEvent, mAppCacheLinearSeriesListener);
					}
					break;
				case ACTION_MENU_VOD_SERIES_PAGE:
					// load the episodes of the series with the current season filter
					AppCache.getSharedInstance().getStoreContentDataAsync(mEvent, null, null, mSeriesFilterClassification,
									itemCount, mAppCacheLinearSeriesListener, mIsOpenSeries);
					break;
				case ACTION_MENU_VOD_BOX_SET:
					// load the items of the box set
					AppCache.getSharedInstance().getBoxSetStoreContentDataAsync(mEvent, null, null, null, itemCount,
									mAppCacheLinearSeriesListener, mIsOpenSeries);
					break;
				default:
					break;
			}
		} catch (Exception e)
		{
			// Any failure while reloading is only logged and the page keeps its current data.
			Logger.logException(e);
		}
	}

	@Override
	protected void handleContent(AppCache.AppCacheData data, Exception error)
	{
		if (error != null)
		{
			Logger.logException(error);
			// The transition flag is cleared even on error, so the screen does not stay stuck in
			// transition.
			mInTransition = false;
			return;
		}
		
		try
		{
			final DmChannel extendedChannel = (DmChannel) data.items.get("SCREEN_DATA_ACTION_MENU_CHANNEL");
			final DmEvent extendedEvent = (DmEvent) data.items.get("SCREEN_DATA_ACTION_MENU_EVENT");
			final DmEvent trailer = (DmEvent) data.items.get("SCREEN_DATA_ACTION_MENU_TRAILER");
			final DmEvent liveRestart = (DmEvent) data.items.get("SCREEN_DATA_ACTION_MENU_LIVE_RESTART");
			final DmEventList relatedEvents = (DmEventList) data.items.get("SCREEN_DATA_ACTION_MENU_RELATED_EVENTS");
			mNextEpisodeEvent = (DmEvent) data.items.get("SCREEN_DATA_SERIES_PAGE_NEXT_EVENT");

			// Linear series items are read only for a linear series page with no menu content
			// type; otherwise null is passed.
			final DmEventList linearSeriesItems = ((mActionMenuPageType == ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE) && (mMenuContentType == null)) ? (DmEventList) data.items
					.get("SCREEN_DATA_ACTION_MENU_LINEAR_SERIES_ITEMS") : null;
			Boolean tempFetchingComplete = (Boolean) data.items.get("SCREEN_DATA_FETCHING_COMPLETE");
			// A missing fetching-complete entry counts as not complete.
			final boolean fetchingComplete = tempFetchingComplete != null ? tempFetchingComplete.booleanValue() : false;
				
			// The result is applied on mHandler rather than on the thread that delivered the data.
			mHandler.post(new Runnable() {
				@Override
				public void run()
				{
					showContent(extendedChannel, extendedEvent, trailer, liveRestart, relatedEvents, linearSeriesItems, mNextEpisodeEvent, fetchingComplete);
				}
			});
		} catch (Exception exception)
		{
			Logger.logException(exception);
		}
	}

	protected void showContent(DmChannel channel, DmEvent event, DmEvent trailer, DmEvent liveRestart, DmEventList relatedEvents,
			DmEventList linearSeriesItems, DmEvent nextEpisode, boolean fetchingComplete)
	{
		// With no context the view is no longer usable, so the late result is dropped.
		if (getContext() == null)
		{
			return;
		}
		/*
		 * Correct the last play position of the received event against the current one
		 */
		mEvent = event != null ? AppCache.getSharedInstance().getEventWithCorrectedLastPlayPosition(event, mEvent, updatedEventWasReceived) : mEvent;
		// A null channel keeps the current channel.
		mChannel = channel == null ? mChannel : channel;
		
		if (trailer != null)
		{
			mTrailer = trailer;
		}
		
		if (liveRestart != null)
		{
			mLiveRestart = liveRestart;
		}

		if (mChannel == null)
		{
			// If no channel is known, it is derived from the event.
			mChannel = AppCache.getSharedInstance().maybeGetChannelFromEvent(mEvent);
		}
		// The first result with no page type decides the type and starts the series load. The next
		// result is then handled by the branches below.
		if (mActionMenuPageType == null)
		{
			setActionMenuPageType(mEvent);
			loadSeriesPage();
		} else if (!mIsFirstTimeUpdate)
		{
			if (!mNextPageUpdateDisabled)
			{
				if (nextEpisode != null)
				{
					// The return value is not used here; only the call on nextEpisode matters.
					AppCache.getSharedInstance().getEventWithCorrectedLastPlayPosition(nextEpisode, mEpisodeEvent,updatedEventWasReceived);
					// mEpisodeEvent is cleared because updateEpisodeEvent only sets it when it is
					// null.
					mEpisodeEvent = null;
					updateEpisodeEvent(nextEpisode);
				} else if (mFilterEpisodeEvent != null)
				{
					mEpisodeEvent = null;
					updateEpisodeEvent(mFilterEpisodeEvent);
				}

			} else if(mFilterEpisodeEvent != null)
			{
				mEpisodeEvent = null;
				updateEpisodeEvent(mFilterEpisodeEvent);
			}
			arrangeSeriesSeasonList(mSeasonFilters);
			updateSeriesPage();
			updateSeriesPageTitle();
		} else
		{
			// The first update after the page type is known is consumed without refreshing the
			// series page.
			mIsFirstTimeUpdate = false;
		}

		if (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE || mActionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE)
		{
			setScreenName(getResources().getString(R.string.screen_name_series_page));
		} else
		{
			setScreenName(getResources().getString(R.string.screen_name_action_menu));
		}
		
	}

	protected void updateFilterEpisodeEvent(DmEvent episodeEvent)
	{
		// The first non-null episode sticks; later calls do nothing until the field is cleared.
		if (mFilterEpisodeEvent == null && episodeEvent != null)
		{
			mFilterEpisodeEvent = episodeEvent;
		}
	}

	protected void updateEpisodeEvent(DmEvent episodeEvent)
	{
		// The episode is set and its data requested only when none is set yet. Callers clear
		// mEpisodeEvent to force a change.
		if (mEpisodeEvent == null && episodeEvent != null)
		{
			mEpisodeEvent = episodeEvent;
			AppCache.getSharedInstance().getActionMenuEpisodeDataAsync(mChannel, mEpisodeEvent,
					mAppCacheEventContentInstanceListener, false);
			// A linear series page with no channel takes its channel from the library episode.
			if ((mChannel == null) && (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE))
			{
		    	updateLibraryChannel(mEpisodeEvent);
			}
		}
	} 
}
