package com.cisco.veop.client.utils;

import android.text.TextUtils;
import android.util.Pair;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_sdk.config.VgDrmAssetCatalog;
import com.cisco.veop.sf_sdk.core.EventManager;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.dm.DmMenuItemList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassificationList;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.solvolia.vgdrm.api.download.VGDrmDownloadAsset;
import com.cisco.veop.sf_ui.utils.TimerManager;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.advanced_purchase.AdvancedPurchase;
import com.cisco.veop.client.widgets.TrickmodeBarView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_sdk.appserver.api.BrandingJsonParser;
import com.cisco.veop.sf_sdk.appserver.api.PurchaseOffers;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.dm.DmStreamingSessionObject;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.utils.DocumentManager;
import java.util.Calendar;
import java.util.Set;
import com.cisco.veop.client.screens.FullContentContentView;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.dm.DmMenuItem;
import com.cisco.veop.sf_sdk.util.Clock;
import il.co.stingtv.R;
import java.util.HashMap;
import java.util.Map;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi.EventSource;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi.SortOrder;
import java.util.ArrayList;
import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.screens.SearchContentView;
import com.cisco.veop.sf_sdk.appserver.api.AppServerSettings;
import com.cisco.veop.sf_ui.config_parser.ConfigParser;
import java.io.IOException;
import com.cisco.veop.client.screens.MainHubContentView.ClassificationMainSectionContentFilterDescriptor;
import com.cisco.veop.client.screens.MainHubContentView.MainSectionContentFilterDescriptor;
import com.cisco.veop.sf_sdk.dm.DmAction;
import java.util.Iterator;
import com.cisco.veop.sf_sdk.dm.DmChannelGenre;
import com.cisco.veop.sf_sdk.dm.DmChannelGenreList;
import com.cisco.veop.sf_sdk.appserver.api.AppServerRequest;
import com.cisco.veop.sf_ui.utils.InfoHolder;
import com.cisco.veop.sf_ui.utils.UserSettingsManager;
import com.cisco.veop.sf_sdk.appserver.api.DeviceApi;

/**
 * The AppCache class maintains a cache of data fetched from the data management component (DM)
 * for the client UI.
 */
public class AppCache extends  LifecycleController {
	

	/**
	 * Listener used to be notified when a channel is updated.
	 */ 
	public interface IAppCacheChannelUpdateListener {

		/**
		 * Event fired when a channel has been updated.
		 * 
		 * @param channel
		 *            The updated channel.
		 * @param previousChannel
		 *            The previous channel instance.
		 */
		void onAppCacheChannelUpdate(DmChannel channel,
				DmChannel previousChannel);
	}

	/**
	 * Callback executed to notify a change in the watchlist.
	 */
	public interface IAppCacheWatchListUpdateListener {
		
		/**
		 * Event fired when the watchlist list has changed
		 */
		void onAppCacheWatchListChangeUpdate();
	}
	

    /**
     * The listeners are weak keys, so a registered listener that nothing else references is
     * dropped without being unregistered. Callers must keep their own strong reference for as long
     * as they want updates.
     */
    private final WeakHashMap<IAppCacheChannelUpdateListener, Object> mChannelUpdateListeners = new WeakHashMap<IAppCacheChannelUpdateListener, Object>();
    
    
    /**
     * Listener used to be notified when the current event of a channel is being updated
     * */
    public interface IAppCacheCurrentEventUpdateListener 
    {
        /**
         * Event fired when the list of current events changes
         * @param newCurrentEventList The new list of current events, as pairs of channels.
         */

        void onAppCacheCurrentEventUpdate(List<Pair<DmChannel, DmChannel>> newCurrentEventList);
    }

	/**
	 * Listener used to be notified when an event of a channel is updated.
	 */ 
	public interface IAppCacheEventUpdateListener {

		/**
		 * Event fired when an event of a channel has been updated.
		 * 
		 * @param channel
		 *            The channel of the event.
		 * @param previousEvent
		 *            The previous event.
		 * @param nextEvent
		 *            The next Event.
		 */
		void onAppCacheEventUpdate(DmChannel channel, DmEvent previousEvent, DmEvent nextEvent);
	}

	/**
	 * Callback executed to deliver the list of channels.
	 */
	public interface IAppCacheGetChannelsListener
	{
		/**
		 * Event fired when all the channels were retrieved
		 * 
		 */
		void onAppCacheGetChannels(DmChannelList listOfAllLastKnownChannels);
	}
    
	private static final String LOG_TAG = "AppCache";

    /**
     * Default page size for content requests. The other counts below are request sizes chosen per
     * screen.
     */
    public final static int DEFAULT_COUNT = 21;

    public final static int DEFAULT_FILTER_COUNT = 11;
    
    public final static int TV_VOD_EDITOR_FILTER_COUNT = 15;

    public final static int DEFAULT_CHANNEL_COUNT = 50;

    public final static int ACTION_MENU_SERIES_PAGE_FILTER_COUNT = 255;
    
    public final static int DEFAULT_RECOMMENDATIONS_DURATION = 10;

    public final static int DEFAULT_LIBRARY_COUNT = 100;

    /**
     * Despite its name this is a fixed cap of 100, not an unbounded request.
     */
    public final static int UNLIMITED_FILTER_COUNT = 100;

	/**
	 * Keys naming cached data sets. Their string values must stay stable, since the same key must
	 * be used to store and to read each entry.
	 */
	public static final String LINEAR_EVENTS_ON_CHANNELS = "LINEAR_EVENTS_ON_CHANNELS";
	public static final String DEVICE_SETTINGS_LAST_PLAYED_CHANNEL = "DEVICE_SETTINGS_LAST_PLAYED_CHANNEL";
	
    public static final String SCREEN_DATA_MAIN_SECTION = "SCREEN_DATA_MAIN_SECTION";
    public static final String SCREEN_DATA_FETCHING_COMPLETE  = "SCREEN_DATA_FETCHING_COMPLETE";
    public static final String SCREEN_DATA_ZAPLIST_CHANNELS  = "SCREEN_DATA_ZAPLIST_CHANNELS";
    public static final String SCREEN_DATA_TIMELINE_CHANNELS  = "SCREEN_DATA_TIMELINE_CHANNELS";
    public static final String SCREEN_DATA_TIMELINE_EVENTS_NEXT  = "SCREEN_DATA_TIMELINE_EVENTS_NEXT";
    public static final String SCREEN_DATA_TIMELINE_PLAYER_LIVE_RESTART_EVENT  = "SCREEN_DATA_TIMELINE_PLAYER_LIVE_RESTART_EVENT";
    public static final String SCREEN_DATA_TIMELINE_PLAYER_EVENT  = "SCREEN_DATA_TIMELINE_PLAYER_EVENT";
    public static final String SCREEN_DATA_TIMELINE_PLAYER_CHANNEL  = "SCREEN_DATA_TIMELINE_PLAYER_CHANNEL";
    public static final String SCREEN_DATA_TIMELINE_EVENTS_CATCHUP  = "SCREEN_DATA_TIMELINE_EVENTS_CATCHUP";
    public static final String SCREEN_DATA_GUIDE_GRID_EVENTS = "SCREEN_DATA_GUIDE_GRID_EVENTS";
    public static final String SCREEN_DATA_GUIDE_PREVIEW_EVENTS = "SCREEN_DATA_GUIDE_PREVIEW_EVENTS";
    public static final String SCREEN_DATA_GUIDE_CHANNELS  = "SCREEN_DATA_GUIDE_CHANNELS";
    public static final String SCREEN_DATA_GUIDE_CATCHUP_EVENTS  = "SCREEN_DATA_GUIDE_CATCHUP_EVENTS";
    public static final String SCREEN_DATA_FULL_CONTENT_ITEMS  = "SCREEN_DATA_FULL_CONTENT_ITEMS";
    public static final String SCREEN_DATA_FULL_CONTENT_MENU_ITEMS  = "SCREEN_DATA_FULL_CONTENT_MENU_ITEMS";
    public static final String SCREEN_DATA_SHOW_DETAILS  = "SCREEN_DATA_SHOW_DETAILS";
    public static final String SCREEN_DATA_ACTION_MENU_LIVE_RESTART  = "SCREEN_DATA_ACTION_MENU_LIVE_RESTART";
    public static final String SCREEN_DATA_ACTION_MENU_TRAILER  = "SCREEN_DATA_ACTION_MENU_TRAILER";
    public static final String SCREEN_DATA_ACTION_MENU_EVENT  = "SCREEN_DATA_ACTION_MENU_EVENT";
    public static final String SCREEN_DATA_ACTION_MENU_CHANNEL  = "SCREEN_DATA_ACTION_MENU_CHANNEL";
    public static final String SCREEN_DATA_ACTION_MENU_RELATED_EVENTS  = "SCREEN_DATA_ACTION_MENU_RELATED_EVENTS";
    public static final String SCREEN_DATA_CATCHUP_MENU_ITEMS  = "SCREEN_DATA_CATCHUP_MENU_ITEMS";
    public static final String SCREEN_DATA_CATCHUP_MENU_ITEMS_CHANNEL  = "SCREEN_DATA_CATCHUP_MENU_ITEMS_CHANNEL";
    public static final String SCREEN_DATA_CATCHUP_MENU_ITEMS_DATE  = "SCREEN_DATA_CATCHUP_MENU_ITEMS_DATE";
    public static final String SCREEN_DATA_CATCHUP_CONTENT_ITEMS  = "SCREEN_DATA_CATCHUP_CONTENT_ITEMS";
    public static final String SCREEN_DATA_FUTURE_MENU_ITEMS  = "SCREEN_DATA_FUTURE_MENU_ITEMS";
    public static final String SCREEN_DATA_FUTURE_MENU_ITEMS_CHANNEL  = "SCREEN_DATA_FUTURE_MENU_ITEMS_CHANNEL";
    public static final String SCREEN_DATA_FUTURE_MENU_ITEMS_DATE  = "SCREEN_DATA_FUTURE_MENU_ITEMS_DATE";
    public static final String SCREEN_DATA_FUTURE_CONTENT_ITEMS  = "SCREEN_DATA_FUTURE_CONTENT_ITEMS";
    public static final String SCREEN_DATA_SEARCH_SUGGESTIONS  = "SCREEN_DATA_SEARCH_SUGGESTIONS";
    public static final String SCREEN_DATA_SEARCH_CONTENT_ITEMS  = "SCREEN_DATA_SEARCH_CONTENT_ITEMS";
    public static final String SCREEN_DATA_CHANNEL_PAGE_EVENT  = "SCREEN_DATA_CHANNEL_PAGE_EVENT";
    public static final String SCREEN_DATA_CHANNEL_PAGE_CHANNEL  = "SCREEN_DATA_CHANNEL_PAGE_CHANNEL";
    public static final String SCREEN_DATA_CHANNEL_PAGE_CATCHUP_EVENTS  = "SCREEN_DATA_CHANNEL_PAGE_CATCHUP_EVENTS";
    public static final String SCREEN_DATA_CHANNEL_PAGE_NEXT_EVENTS  = "SCREEN_DATA_CHANNEL_PAGE_NEXT_EVENTS";

    public static final String SCREEN_DATA_LIBRARY_MENU_ITEMS  = "SCREEN_DATA_LIBRARY_MENU_ITEMS";
    public static final String SCREEN_DATA_LIBRARY_CONTENT_ITEMS  = "SCREEN_DATA_LIBRARY_CONTENT_ITEMS";
    
    public static final String SCREEN_DATA_STORE_MENU_CLASSIFICATION  = "SCREEN_DATA_STORE_MENU_CLASSIFICATION";
    public static final String SCREEN_DATA_STORE_MENU_FEATURED_CLASSIFICATION  = "SCREEN_DATA_STORE_MENU_FEATURED_CLASSIFICATION";
    public static final String SCREEN_DATA_STORE_MENU_MENU_ITEMS  = "SCREEN_DATA_STORE_MENU_MENU_ITEMS";
    public static final String SCREEN_DATA_STORE_MENU_VOD_RENTALS  = "SCREEN_DATA_STORE_MENU_VOD_RENTALS";
    public static final String SCREEN_DATA_STORE_CONTENT_CLASSIFICATION  = "SCREEN_DATA_STORE_CONTENT_CLASSIFICATION";
    public static final String SCREEN_DATA_STORE_CONTENT_MENU_ITEMS  = "SCREEN_DATA_STORE_CONTENT_MENU_ITEMS";
    public static final String SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS  = "SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS";

    public static final String SCREEN_DATA_MAINHUB_FILTER_RECOMMENDATION_BECAUSE_YOU_WATCHED_CONTENT  = "SCREEN_DATA_MAINHUB_FILTER_RECOMMENDATION_BECAUSE_YOU_WATCHED_CONTENT";
    public static final String SCREEN_DATA_MAINHUB_FILTER_RECOMMENDATION_BECAUSE_YOU_WATCHED  = "SCREEN_DATA_MAINHUB_FILTER_RECOMMENDATION_BECAUSE_YOU_WATCHED";
    public static final String SCREEN_DATA_MAINHUB_FILTER_RECOMMENDATION_PREFERENCE  = "SCREEN_DATA_MAINHUB_FILTER_RECOMMENDATION_PREFERENCE";
    public static final String SCREEN_DATA_MAINHUB_FILTER_FAVORITE_CHANNELS  = "SCREEN_DATA_MAINHUB_FILTER_FAVORITE_CHANNELS";
    public static final String SCREEN_DATA_MAINHUB_FILTER_RECOMMENDATION_TOPLIST  = "SCREEN_DATA_MAINHUB_FILTER_RECOMMENDATION_TOPLIST";
    public static final String SCREEN_DATA_MAINHUB_FILTER_RECENTLY_VIEWED  = "SCREEN_DATA_MAINHUB_FILTER_RECENTLY_VIEWED";
    public static final String SCREEN_DATA_MAINHUB_FILTER_WATCHLIST  = "SCREEN_DATA_MAINHUB_FILTER_WATCHLIST";
    public static final String SCREEN_DATA_MAINHUB_FILTER_WATCH_AGAIN  = "SCREEN_DATA_MAINHUB_FILTER_WATCH_AGAIN";
    public static final String SCREEN_DATA_MAINHUB_FILTER_TV_FOR_YOU  = "SCREEN_DATA_MAINHUB_FILTER_TV_FOR_YOU";
    public static final String SCREEN_DATA_MAINHUB_FILTER_TV_ON_AIR  = "SCREEN_DATA_MAINHUB_FILTER_TV_ON_AIR";
    public static final String SCREEN_DATA_MAINHUB_FILTER_TV_CHANNELS_RECENT  = "SCREEN_DATA_MAINHUB_FILTER_TV_CHANNELS_RECENT";

    public static final String SCREEN_DATA_MAINHUB_FILTER_LIBRARY_RECORDINGS  = "SCREEN_DATA_MAINHUB_FILTER_LIBRARY_RECORDINGS";
    public static final String SCREEN_DATA_MAINHUB_FILTER_LIBRARY_VOD_RENTALS  = "SCREEN_DATA_MAINHUB_FILTER_LIBRARY_VOD_RENTALS";
    public static final String SCREEN_DATA_MAINHUB_FILTER_LIBRARY_SERIES_RECORDINGS  = "SCREEN_DATA_MAINHUB_FILTER_LIBRARY_SERIES_RECORDINGS";
    public static final String SCREEN_DATA_MAINHUB_FILTER_LIBRARY_MOVIES_AND_SHOWS_RECORDINGS  = "SCREEN_DATA_MAINHUB_FILTER_LIBRARY_MOVIES_AND_SHOWS_RECORDINGS";
    public static final String SCREEN_DATA_MAINHUB_FILTER_LIBRARY_BOOKINGS  = "SCREEN_DATA_MAINHUB_FILTER_LIBRARY_BOOKINGS";
    public static final String SCREEN_DATA_MAINHUB_FILTER_LIBRARY_NEXT_TO_SEE_RECORDINGS  = "SCREEN_DATA_MAINHUB_FILTER_LIBRARY_NEXT_TO_SEE_RECORDINGS";

    public static final String SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION  = "SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION";
    public static final String SCREEN_DATA_MAINHUB_FILTER_STORE_FOR_YOU  = "SCREEN_DATA_MAINHUB_FILTER_STORE_FOR_YOU";
    public static final String SCREEN_DATA_MAINHUB_FILTER_STORE_ROOT  = "SCREEN_DATA_MAINHUB_FILTER_STORE_ROOT";

    public static final String SCREEN_DATA_MAINHUB_FILTER_TV_FEATURED  = "SCREEN_DATA_MAINHUB_FILTER_TV_FEATURED";

    public static final String SCREEN_DATA_MAINHUB_FILTER_TV_VOD_EDITOR  = "SCREEN_DATA_MAINHUB_FILTER_TV_VOD_EDITOR";
    
	public static final String SCREEN_DATA_SETTINGS_DEVICES_LIST = "SCREEN_DATA_SETTINGS_DEVICES_LIST";
	public static final String SCREEN_DATA_SETTINGS_HOUSEHOLD_INFO = "SCREEN_DATA_SETTINGS_HOUSEHOLD_INFO";
	public static final String SCREEN_DATA_SETTINGS_DOCUMENTS = "SCREEN_DATA_SETTINGS_DOCUMENTS";
	public static final String SCREEN_DATA_SETTINGS_DISK_QUOTA_INFO = "SCREEN_DATA_SETTINGS_DISK_QUOTA_INFO";
	
	public static final String SCREEN_DATA_EVENT_CONTENT_INSTANCE = "SCREEN_DATA_EVENT_CONTENT_INSTANCE";

	public static final String SCREEN_DATA_SERIES_PAGE_NEXT_EVENT = "SCREEN_DATA_SERIES_PAGE_NEXT_EVENT";
	
	public static final String SCREEN_DATA_ACTION_MENU_LINEAR_SERIES_ITEMS = "SCREEN_DATA_ACTION_MENU_LINEAR_SERIES_ITEMS";
	
	public static final String SCREEN_DATA_BOXSET_STORE_CONTENT_CONTENT_ITEMS  = "SCREEN_DATA_BOXSET_STORE_CONTENT_CONTENT_ITEMS";

	public static final String SCREEN_DATA_SEARCH_RESULTS_TV = "SCREEN_DATA_SEARCH_RESULTS_TV";

	public static final String SCREEN_DATA_SEARCH_RESULTS_CATCHUP = "SCREEN_DATA_SEARCH_RESULTS_CATCHUP";

	public static final String SCREEN_DATA_SEARCH_RESULTS_LIBRARY = "SCREEN_DATA_SEARCH_RESULTS_LIBRARY";

	public static final String SCREEN_DATA_SEARCH_RESULTS_STORE = "SCREEN_DATA_SEARCH_RESULTS_STORE";
	
    /**
     * Returns the poster of the first cached channel whose id matches the given channel's id.
     * @param channel The channel
     * @return The channel poster, or null if no cached channel matches
     */
    public DmImage getChannelPosterFromChannel(DmChannel channel) {
    	DmImage imageChannel=null;
    	// Reads the current-events cache, not the static channel list, so a channel missing from
    	// the current events gets no poster even if it is otherwise known.
    	for (DmChannel ch : mCurrentEventsList.items) {
    		// The id comparison ignores case, and the first match wins if ids repeat. A null
    		// argument, or a null id on it, throws here before any lookup.
    		if (channel.id.equalsIgnoreCase(ch.id)) {
    			// The poster is taken from the cached copy of the channel, not from the argument,
    			// so the cached image wins over whatever the caller's instance holds.
    			imageChannel = ClientUiMapping.getChannelPoster(ch, true);
    			break;
    		}
		}
    	return imageChannel;
	}

    /**
     * Marks that a cache update has begun, set and cleared by the update flow.
     */
    private boolean mIsUpdateAppCacheExecutionStarted = false;

    private boolean mPrefetchFinished = false;

    /**
     * Timestamps of the last full update and the last current-events update. Zero means the update
     * has not yet run.
     */
    private long mUpdateAppCacheTime = 0;

    private long mUpdateCurrentEventsTime = 0;
    
    /**
     * Cached list of channels with their current events.
     */
    private DmChannelList mCurrentEventsList = new DmChannelList();
    
    /**
     * Null until a static channel list has been set, so readers must handle null.
     */
    private DmChannelList mStaticChannelList = null;

    /**
     * The channel id strings are weak keys, so an entry can disappear once no other reference to
     * that id string remains. A missing entry does not mean the channel is not entitled.
     */
    private final WeakHashMap<String, Boolean> mChannelEntitlementMap = new WeakHashMap<String, Boolean>();
	/**
	 * These are also weak keys: registration alone does not keep a listener alive.
	 */
	private final WeakHashMap<IAppCacheCurrentEventUpdateListener, Object> mCurrentEventUpdateListeners = new WeakHashMap<IAppCacheCurrentEventUpdateListener, Object>();
    private final WeakHashMap<IAppCacheEventUpdateListener, Object> mEventUpdateListeners = new WeakHashMap<IAppCacheEventUpdateListener, Object>();
    private final WeakHashMap<IAppCacheWatchListUpdateListener, Object> mWatchListUpdateListeners = new WeakHashMap<IAppCacheWatchListUpdateListener, Object>();

    /**
     * Timer ticks are forwarded to handleTimerTick, so refresh work runs on whatever thread
     * TimerManager delivers ticks on.
     */
    private final TimerManager.TimerListener mTimerListener = new TimerManager.TimerListener() {
		
		@Override
		public void onTimerTick(TimerManager.TimerPeriod period, long currentTime) {
			handleTimerTick();
		}
	};

    /**
     * A copy-on-write list lets listeners be added or removed while the list is being iterated,
     * without ConcurrentModificationException.
     */
    private final List<IAppCacheGetChannelsListener> getChannelListenerList = new CopyOnWriteArrayList<IAppCacheGetChannelsListener>();
    /**
     * This field also holds the list strongly through the field above, so this weak reference
     * cannot be cleared while this instance is alive.
     */
    private final WeakReference<List<IAppCacheGetChannelsListener>> weakReferenceGetChannelListener = new WeakReference<List<IAppCacheGetChannelsListener>>(getChannelListenerList);
	
	/** Reference to the singleton */
	protected static AppCache mSharedInstance;
	
	//=============================================================================================
	// public static functions
	//=============================================================================================

	/**
	 * Store a reference to the singleton
	 * 
	 * @param sharedInstance the instance to share
	 */
	public static void setSharedInstance(AppCache sharedInstance) {
		// No guard on overwrite: a later call replaces the shared instance, and null is accepted.
		mSharedInstance = sharedInstance;
	}

	/**
	 * Get a reference to the singleton
	 * 
	 * @return the shared instance
	 */
	public static AppCache getSharedInstance() {
		// Returns null until setSharedInstance has been called.
		return mSharedInstance;
		
	}
	
	/**
	 * Test if this instance contains usable data. Returns true for null,
	 * for an empty list, and for objects that are not a known list type.
	 * 
	 * @param dm
	 *            - the instance to test
	 * 
	 * @return boolean indicating if the data is empty or not.
	 */
    public static boolean isEmptyDmList(Object dm) 
    {
        // A null argument counts as empty, so callers can pass an unfetched result without
        // checking it first.
        if (null == dm)
        {
            return true;
        }

        if (dm instanceof DmEventList) 
        {
            return ((DmEventList) dm).items.isEmpty();
        } 
        if (dm instanceof DmChannelList) 
        {
            return ((DmChannelList) dm).items.isEmpty();
        }
        if (dm instanceof DmStoreClassificationList) 
        {
            return ((DmStoreClassificationList) dm).items.isEmpty();
        } 
        if (dm instanceof DmMenuItemList) 
        {
        	return ((DmMenuItemList) dm).items.isEmpty();
        } 
        
        // Any type not listed above counts as empty, so a new list type must be added here or
        // callers will always treat it as having no data.
        return true;
    }


    /**
     * Determine the preferred image orientation (portrait/landscape) that should be shown for a specific event.
     * @param event The event
     * @param isShop true if shopping content (else tv-content)
     * @return The preferred image orientation
     */
    public static ClientUiCommon.UiImageOrientationType getEventPreferredImageOrientation(DmEvent event, boolean isShop) 
    {
        // Landscape is the fallback when no branch below matches, for example a non-shop event
        // whose source is none of the known types.
        ClientUiCommon.UiImageOrientationType preferredImageOrientation = ClientUiCommon.UiImageOrientationType.ORIENTATION_LANDSCAPE;

        // The checks run in order, and the first match decides. Linear and catch-up events use the
        // TV setting, recordings use the DVR setting, and only then does isShop apply. A shop flag
        // therefore never overrides the orientation of a linear, catch-up or recorded event.
        if (getEventIsLinearEvent(event) || getEventIsCatchup(event)) 
        {
            preferredImageOrientation = ClientUiCommon.getTvContentIsLandscape() ? ClientUiCommon.UiImageOrientationType.ORIENTATION_LANDSCAPE : ClientUiCommon.UiImageOrientationType.ORIENTATION_PORTRAIT;
        }
        else if (getEventIsLibraryItem(event)) 
        {
            preferredImageOrientation = ClientUiCommon.getDvrContentIsLandscape() ? ClientUiCommon.UiImageOrientationType.ORIENTATION_LANDSCAPE : ClientUiCommon.UiImageOrientationType.ORIENTATION_PORTRAIT;
        } 
        else if (isShop) 
        {
            preferredImageOrientation = ClientUiCommon.getShopContentIsLandscape() ? ClientUiCommon.UiImageOrientationType.ORIENTATION_LANDSCAPE : ClientUiCommon.UiImageOrientationType.ORIENTATION_PORTRAIT;
        } 
        else if (getEventIsVodAsset(event)) 
        {
            preferredImageOrientation = ClientUiCommon.getVodContentIsLandscape() ? ClientUiCommon.UiImageOrientationType.ORIENTATION_LANDSCAPE : ClientUiCommon.UiImageOrientationType.ORIENTATION_PORTRAIT;
        }

        return preferredImageOrientation;
    }


    /**
     * Determine if a specific event is a linear event.
     * @param event The event
     * @return true for linear event
     */
    public static boolean getEventIsLinearEvent(DmEvent event) 
    {
        // TextUtils.equals treats two nulls as equal, but the literal is never null, so a null
        // source always gives false here and in the other source and type checks below.
        return ((null != event) && TextUtils.equals(event.source, "EVENT_SOURCE_TYPE_LINEAR"));
    }


    /**
     * Determine if a specific event is a library item.
     * @param event The event
     * @return true for library item
     */
    public static boolean getEventIsLibraryItem(DmEvent event) 
    {
        return ((null != event) && TextUtils.equals(event.source, "EVENT_SOURCE_TYPE_PVR"));
    }


    /**
     * Determine if a specific event is a vod asset.
     * @param event The event
     * @return true for vod asset
     */
    public static boolean getEventIsVodAsset(DmEvent event) 
    {
        return ((null != event) && TextUtils.equals(event.source, "EVENT_SOURCE_TYPE_VOD"));
    }


    /**
     * Determine if a specific event is a group
     * @param event The event
     * @return true for group
     */
    public static boolean getEventIsGroupAsset(DmEvent event) 
    {
        return ((null != event) && TextUtils.equals(event.type, "EVENT_CONTENT_TYPE_GROUP"));
    }

    /**
     * Determine if a specific event is a stand alone event.
     * @param event The event
     * @return true for stand alone
     */
    public static boolean getEventIsStandalone(DmEvent event) 
    {
        return ((null != event) && TextUtils.equals(event.type, "EVENT_CONTENT_TYPE_STANDALONE"));
    }


    /**
     * Determine if a specific event is a catch-up event.
     * @param event The event
     * @return true for catch-up
     */
    public static boolean getEventIsCatchup(DmEvent event) 
    {
        return ((null != event) && TextUtils.equals(event.source, "EVENT_SOURCE_TYPE_CATCHUP"));
    }

    /**
     * Determine if a specific event is a trailer.
     * @param event The event
     * @return true for trailer
     */
    public static boolean getEventIsTrailer(DmEvent event) 
    {
        Boolean isTrailer = null;

        if (null != event) 
        {
        	// A null event or a missing key leaves this null, which the return turns into false. A
        	// value that is present but not a Boolean throws ClassCastException here.
        	isTrailer = (Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_TRAILER");
        }

        return ((null != isTrailer) ? isTrailer : false);
    }


    
    /*
     * Returns true when the event's collapsed items are seasons and there is exactly one of them.
     * */
    public static boolean getEventIsSeriesWithOneSeason(DmEvent event)
    {
    	boolean isSeries = false;
    	// Both a null event and an absent count give false without reading the content type.
    	if(null != event && event.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_COUNT")!=null )
    	{
    		final String seriesContentType = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE");

    		// The count is unboxed from an Integer cast, so a count stored under another numeric
    		// type throws ClassCastException; the null check on the line above only guards against
    		// a missing key. A count of 2 seasons, or any content type other than "season", yields
    		// false.
    		isSeries =  TextUtils.equals("season", seriesContentType) && ( (Integer)event.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_COUNT")==1);
    	}    	

    	return isSeries;
    }
    
    
    /**
     * Determine if a specific event is a watchlist item.
     * @param event The event
     * @return true for watchlist item
     */
    public static boolean getEventIsWatchlistItem(DmEvent event) 
    {
        Boolean isWatchlistItem = null;

        if (null != event) 
        {
            // Same rule as the trailer flag: a missing key reads as false, and a value of another
            // type throws ClassCastException.
            isWatchlistItem = (Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM");	
        }

        return ((null != isWatchlistItem) ? isWatchlistItem : false);
    }

    /**
     * Determine if a specific channel is favorite.
     * @param channel The channel
     * @return true for favorite channel
     */
    public static boolean getChannelIsFavoriteChannel(DmChannel channel) 
    {
    	
    	// A null channel counts as not favorite.
    	boolean isFavorite=false;
    	
    	if (null != channel)
		{
			isFavorite=channel.isFavorite;
		}

        return isFavorite;
    }

    /**
     * Determine if a specific event is a stand alone event or is an series episode.
     * @param event The event
     * @return true if is stand alone or series episode
     */
    public static boolean getEventIsStandaloneOrEpisode(DmEvent event) 
    {
        // Groups and other content types give false, so this is narrower than simply not being a
        // group.
        return ((null != event) && (TextUtils.equals(event.type, "EVENT_CONTENT_TYPE_STANDALONE") || TextUtils.equals(event.type, "EVENT_CONTENT_TYPE_EPISODE")));
    }


    /**
     * This utility helps to detect whether an event is an open series (its collapsed items are episodes).
     */
    public static boolean getEventIsOpenSeries(DmEvent event) {
        return event != null && TextUtils.equals("episode",
                (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE"));
    }


    /**
     * This utility helps to detect whether an event is a series event.
     */
    public static boolean getEventIsSeries(DmEvent event) {
        return event != null && TextUtils.equals(event.type, "EVENT_CONTENT_TYPE_SHOW");
    }


    /** This utility helps to detect whether an event is a box set. */
    public static boolean getEventIsBoxSet(DmEvent event) {
        return event != null && TextUtils.equals(event.type, "EVENT_CONTENT_TYPE_GROUP");
    }


    /**
     * This utility helps to detect whether an event is a series event with season and episode number.
     */
    public static boolean getEventIsClosedSeries(DmEvent event) {
        // Both the episode and the season number must be non-empty; either one alone does not make
        // a closed series.
        return event != null
                && !TextUtils.isEmpty((String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_EPISODE_NUMBER"))
                && !TextUtils.isEmpty((String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER"));
    }



    /**
     * This utility helps to detect whether an event (open series episode) belong to series OR not.
     */
    public static boolean getEventIsEpisodeOfOpenSeries(DmEvent event) {
        // An episode of an open series has a show id but no season id.
        return event != null
                && event.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID")!= null
                && event.extendedParams.get("EVENT_EXTENDED_PARAMS_SEASON_ID") == null;
    }


    /**
     * This utility helps to get the seriesID for a series event.
     */
    public static String getShowId(DmEvent event) {
        // An event without a show id yields the empty string, never null.
        return (event != null && event.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID")!= null) ? (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID") : "";
    }




    /**
     * This utility helps to get the season number of a series event.
     */
    public static String getSeasonNumber(DmEvent event) {
        // An event without a season number yields the empty string, never null.
        return (event != null
                && event.extendedParams.get(
                "EVENT_EXTENDED_PARAMS_SEASON_NUMBER") != null) ? (String) event.extendedParams.get
                ("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") : "";
    }



    /** This utility helps to detect whether an event is a season event. */
    public static boolean getEventIsSeason(DmEvent event) {
        return event != null && TextUtils.equals(event.type, "EVENT_CONTENT_TYPE_SEASON");
    }


    public static boolean getEventIsEpisode(DmEvent event) {
        Object contentTypeOrSource = (event != null) ? event.extendedParams.get("EVENT_EXTENDED_PARAMS_CONTENT_TYPE_OR_CONTENT_SOURCE") : null;
        // An episode is recognised either by its type or by the combined content type or source
        // parameter.
        return event != null && (TextUtils.equals(event.type, "EVENT_CONTENT_TYPE_EPISODE") || (contentTypeOrSource != null && TextUtils.equals((String)contentTypeOrSource, "EVENT_CONTENT_TYPE_EPISODE")));
    }


    /**
     * This utility helps to detect whether an event is a erotic content.
     */
    public static boolean getEventIsEroticContent(DmEvent event) {
        Boolean contentIsErotic = (event != null) ? ((Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_EROTIC")) : null;
        // A missing flag counts as not erotic.
        return contentIsErotic != null ? contentIsErotic : false;
    }

    public static boolean isTvodOffersAvailable(DmEvent event) {
        PurchaseOffers.OfferList offerList = (event != null) ? ((PurchaseOffers.OfferList) event.extendedParams.get("EVENT_EXTENDED_PARAMS_PURCHASES")) : null;
        // The event has offers of this kind only when the getter returns a non-null result; an
        // empty result counts as available.
        return offerList != null && PurchaseOffers.getTvodOffers(offerList) != null;
    }


    public static boolean isSvodOffersAvailable(DmEvent event) {
        PurchaseOffers.OfferList offerList = (event != null) ? ((PurchaseOffers.OfferList) event.extendedParams.get("EVENT_EXTENDED_PARAMS_PURCHASES")) : null;
        return offerList != null && PurchaseOffers.getSvodOffers(offerList) != null;
    }

    public static boolean isBundleOffersAvailable(DmEvent event) {
        // No null check: the bundle offer list returned for the event and its offers are
        // dereferenced directly.
        return ClientUiMapping.getBundleOffersList(event).offers.size() > 0;
    }


    /**
     * This utility helps to determine whether an event is entitled to the user or not.
     */
    public static boolean getEventIsEntitled(DmEvent event) {
        Boolean contentIsEntitled = (event != null) ? ((Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_ENTITLED")) : null;
        // The extended parameter wins when present, even if false; the event's own flag is used
        // only when the parameter is absent.
        if(contentIsEntitled == null && event != null && event.isEntitled) {
            contentIsEntitled = true;
        }
        return contentIsEntitled != null ? contentIsEntitled.booleanValue() : false;
    }


    /**
     * Reads the downloadable flag of an event, but always reports the event as not downloadable.
     */
    public static boolean getEventIsDownloadable(DmEvent event) {
        if(event == null) {
            return false;
        }
        Object object = event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_DOWNLOADBLE");
        // The Boolean is read and discarded, so every event reports false whatever its flag holds.
        if(object instanceof Boolean) {
            ((Boolean) object).booleanValue();
        }
        return false;
    }

    public static boolean getIsOPPV(DmChannel channel) {
        // A null isOppv on a non-null channel would throw when unboxed on return.
        Boolean isOppv = (channel != null) ?  channel.isOppv : false;
        return isOppv;
    }


    public static boolean getIsEventEntitled(DmEvent event) {
        Boolean contentIsEntitled = (event != null) ? event.isEntitled : false;
        return contentIsEntitled != null ? contentIsEntitled.booleanValue() : false;
    }


    /**
     * This utility helps to determine whether an event is playable at all (regardless of primetime
     * constraints) or not.
     */
    public static boolean getEventIsPlayable(DmEvent event) {
        Boolean contentIsPlayable = (event != null) ? ((Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_PLAYABLE")) : null;
        // A missing flag counts as not playable.
        return contentIsPlayable != null ? contentIsPlayable.booleanValue() : false;
    }


    /**
     * This utility helps to determine whether a linear event is broadcasted now or not, using the
     * current time of {@link ClockService}.
     */
    public static boolean getEventIsLinearCurrentlyBroadcasted(DmEvent event) {
        if (!getEventIsLinearEvent(event) && !getEventIsLibraryItem(event) && !getEventIsLiveRestart(event)) {
            return false;
        }
        long nowUTC = ClockService.getInstance().getCurrentTime();
        // Only these three kinds of event are checked against the clock; any other event reports
        // false. The window is half-open: start 1000, duration 500 is broadcast for now in
        // 1000..1499 and not at 1500.
        return (event.startTime <= nowUTC) && (event.startTime + event.duration > nowUTC);
    }


    /**
     * This utility returns the last played position of an event, or 0 if there is none.
     */
    public static long getEventLastPlayPosition(DmEvent event) {
        Long lastPlayPosition = (event != null) ? ((Long) event.extendedParams.get("EVENT_EXTENDED_PARAMS_LAST_PLAY_POSITION")) : null;
        // A missing position yields 0, so "no position" and "position 0" cannot be told apart.
        return lastPlayPosition != null ? lastPlayPosition : 0;
    }


    /**
     * This utility copies the last playing position of the second event into the first one, if both differ.
     */
    public DmEvent getEventWithCorrectedLastPlayPosition(DmEvent eventGuide, DmEvent eventToCompare, boolean forPlayer) {

        if(forPlayer && eventGuide != null && eventToCompare != null) {

            if(getEventLastPlayPosition(eventGuide) != getEventLastPlayPosition(eventToCompare)) {

                // The position is copied only if the guide event already has the key, so an event
                // without one is never given a position. The guide event is changed in place and
                // returned.
                if(eventGuide.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_LAST_PLAY_POSITION")) {
                    eventGuide.extendedParams.put("EVENT_EXTENDED_PARAMS_LAST_PLAY_POSITION", getEventLastPlayPosition(eventToCompare));
                }
            }
            return eventGuide;
        }

        return eventGuide;
    }


    public static long getStreamingSessionCaptureStartTime(
            DmStreamingSessionObject streamingSessionObject) {
        Long captureStartTime = (streamingSessionObject != null) ? (Long) streamingSessionObject.extendedParams.get(
                "STREAMING_SESSION_OBJECT_EXTENDED_PARAMS_ASSET_CAPTURE_START_TIME") : null;
        // A missing capture start yields 0.
        return captureStartTime != null ? captureStartTime : 0;
    }


    public static long getStreamingSessionCaptureEndTime(
            DmStreamingSessionObject streamingSessionObject) {
        Long captureEndTime = (streamingSessionObject != null) ? (Long) streamingSessionObject.extendedParams.get(
                "STREAMING_SESSION_OBJECT_EXTENDED_PARAMS_ASSET_CAPTURE_END_TIME") : null;
        // A missing capture end yields 0.
        return captureEndTime != null ? captureEndTime : 0;
    }


    public static boolean getStreamingSessionIsTrickmodeBlocked(DmStreamingSessionObject streamingSessionObject, TrickmodeBarView.TrickmodeButtonType trickmodeButtonType, Object extraObject) {
        Boolean isTrickmodeBlockFlagActive =  (streamingSessionObject != null) ? (Boolean) streamingSessionObject.extendedParams.get(
                "STREAMING_SESSION_OBJECT_EXTENDED_PARAMS_RESTRICT_TRICKMODES_FLAG") : null;


        if(isTrickmodeBlockFlagActive!= null && isTrickmodeBlockFlagActive) {

            List<String> trickmodesBlockList =  (streamingSessionObject != null) ?  (List<String>) streamingSessionObject.extendedParams.get(
                    "STREAMING_SESSION_OBJECT_EXTENDED_PARAMS_RESTRICT_TRICKMODES_LIST") : null;

            if(trickmodesBlockList != null && !trickmodesBlockList.isEmpty()) {
                // Only a set flag with a non-empty list can block; a set flag with a missing or
                // empty list blocks nothing.
                switch(trickmodeButtonType) {
                    /* PlayPause */
                    case PLAY_PAUSE_PINLOCK:
                        return trickmodesBlockList.contains("pause");

                        /* Rewind symbol */
                    case REWIND:
                        return trickmodesBlockList.contains("seek-backward");

                        /* Forward symbol */
                    case FORWARD:
                        return trickmodesBlockList.contains("seek-forward");

                    case SEEKBAR_START:
                    case SEEKBAR_END:
                        // The extra object tells whether the seek goes forward
                        if(extraObject instanceof Boolean) {
                            if(((Boolean) extraObject).booleanValue()) {
                                return trickmodesBlockList.contains("seek-forward");
                            }
                            return trickmodesBlockList.contains("seek-backward");
                        }
                    // A seekbar type with no Boolean extra falls through to default and is
                    // reported as not blocked.
                    default:
                        break;
                }
            }
        }
        return false;
    }


    public static boolean getEventIsLinearFuture(DmEvent event) {
        if (getEventIsLinearEvent(event)) {
            long nowUTC = ClockService.getInstance().getCurrentTime();
            // Only linear events can be in the future; an event starting exactly now is not.
            return event.startTime > nowUTC;
        }
        return false;
    }


    public static boolean getEventHasCatchup(DmEvent event) {
        Boolean eventHasCatchUp = (event != null) ? ((Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_CATCHUP")) : null;
        return eventHasCatchUp != null ? eventHasCatchUp.booleanValue() : false;
    }


    public static boolean getEventHasTrailer(DmEvent event) {
        String trailerId = (event != null) ? ((String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_TRAILER_ID")) : null;
        return trailerId != null;
    }


    public static boolean getEventIsLiveRestart(DmEvent event) {
        return (event != null && TextUtils.equals(event.source, "EVENT_SOURCE_TYPE_LIVE_RESTART"));
    }


    public static boolean getEventHasLiveRestart(DmEvent event) {
        String trailerId = (event != null) ? ((String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_LIVE_RESTART_ID")) : null;
        return trailerId != null;
    }


    public static boolean getEventIsRestartable(DmEvent event) {
        Boolean eventIsRestartable = (event != null) ? ((Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_RESTARTABLE")) : null;
        return eventIsRestartable != null ? eventIsRestartable.booleanValue() : false;
    }


    public static boolean getEventHasBranding(DmEvent event) {
        BrandingJsonParser.BrandingConfig branding = (event != null) ? ((BrandingJsonParser.BrandingConfig) event.extendedParams.get("EVENT_EXTENDED_PARAMS_BRANDING")) : null;
        return branding != null;
    }


    public static boolean getClassificationHasBranding(DmStoreClassification classification) {
        BrandingJsonParser.BrandingConfig branding = (classification != null) ? ((BrandingJsonParser.BrandingConfig) classification.extendedParams.get("STORE_CLASSIFICATION_EXTENDED_PARAMS_BRANDING")) : null;
        return branding != null;
    }


    public static BrandingUtils.BrandingDescriptor getEventBrandingDescriptor(DmEvent event) {
        BrandingJsonParser.BrandingConfig branding = (event != null) ? ((BrandingJsonParser.BrandingConfig) event.extendedParams.get("EVENT_EXTENDED_PARAMS_BRANDING")) : null;
        // A new descriptor is built on every call; no branding yields null.
        return (branding == null) ? null : new BrandingUtils.BrandingDescriptor(branding.images, branding.textColor);
    }


    public static boolean getClassificationIsShopsRoot(DmStoreClassification classification) {
        return classification != null && TextUtils.equals(classification.displayType, "category_shops_root");
    }


    public static boolean getClassificationIsShop(DmStoreClassification classification) {
        return classification != null && (TextUtils.equals(classification.displayType, "category_shop") ||  TextUtils.equals(classification.displayType, "category_shops_list"));
    }


    public static boolean getClassificationIsList1(DmStoreClassification classification) {
        // A shops list classification counts both as a shop and as a list.
        return classification != null && (TextUtils.equals(classification.displayType, "category_list") || TextUtils.equals(classification.displayType, "category_carousel") || TextUtils.equals(classification.displayType, "category_shops_list"));
    }

    public static boolean getClassificationIsPromotion(DmStoreClassification classification) {
        return classification != null && TextUtils.equals(classification.displayType, "category_promotions");
    }




    public static BrandingUtils.BrandingDescriptor getClassificationBrandingDescriptor(DmStoreClassification  classification) {
        BrandingJsonParser.BrandingConfig branding = (classification != null) ? ((BrandingJsonParser.BrandingConfig) classification.extendedParams.get("STORE_CLASSIFICATION_EXTENDED_PARAMS_BRANDING")) : null;
        // A new descriptor is built on every call; no branding yields null.
        return (branding == null) ? null : new BrandingUtils.BrandingDescriptor(branding.images, branding.textColor);
    }


    public static boolean getClassificationHasImprint(DmStoreClassification classification) {
        return DocumentManager.getInstance().hasImprint(classification);
    }


    public static DocumentManager.DocumentRequest getClassificationImprintDescriptor(DmStoreClassification classification) {
        return DocumentManager.getInstance().getImprintDescriptor(classification);
    }


    /**
     * Gets the primetime of the current day in millis.
     * Fill the current day and set the time to primetime
     */
    public static long getPrimeTimeMillis() {
        long nowUTC = ClockService.getInstance().getCurrentTime();
        // First fill the Calendar with the current time in order to get the current date
        Calendar primeTimeInfoCalendar = Calendar.getInstance();
        primeTimeInfoCalendar.setTimeInMillis(nowUTC);
        // Now set the primetime while leaving the date
        primeTimeInfoCalendar.set(Calendar.HOUR_OF_DAY, 20); // hour
        primeTimeInfoCalendar.set(Calendar.MINUTE, 0); // minute
        if(AppConfig.quirks_projectKD) {
            primeTimeInfoCalendar.set(Calendar.MINUTE, 15); // minute
        }
        primeTimeInfoCalendar.set(Calendar.SECOND, 0); // second
        primeTimeInfoCalendar.set(Calendar.MILLISECOND, 0); // millisecond
        return primeTimeInfoCalendar.getTimeInMillis();
    }




    /* Listener registration: the listener list is only reachable through a weak reference */
    public void removeWeakRefGetChannelsListener(IAppCacheGetChannelsListener listener) {
        // The lock is taken on the listener, not on the list, so two different listeners can
        // change the list at the same time.
        synchronized (listener) {
            if(this.weakReferenceGetChannelListener.get() != null
                    && this.weakReferenceGetChannelListener.get().contains(listener)) {
                this.weakReferenceGetChannelListener.get().remove(listener);
            }
        }
    }

    public void addWeakRefGetChannelsListener(IAppCacheGetChannelsListener listener) {
        synchronized (listener) {
            List<IAppCacheGetChannelsListener> listeners = this.weakReferenceGetChannelListener.get();
            if(listeners != null) {
                listeners.add(listener);
            }
        }
    }



    // Keep listener reference WEAK in order to dynamically avoid memory leaks
    public void addWeakCurrentEventUpdateListener(IAppCacheCurrentEventUpdateListener listener) {
        synchronized (mCurrentEventUpdateListeners) {
            mCurrentEventUpdateListeners.put(listener, null);
        }
    }


    public void removeWeakCurrentEventUpdateListener(IAppCacheCurrentEventUpdateListener listener) {
        synchronized (mCurrentEventUpdateListeners) {
            mCurrentEventUpdateListeners.remove(listener);
        }
    }


    // Keep listener reference WEAK in order to dynamically avoid memory leaks
    public void addWeakEventUpdateListener(IAppCacheEventUpdateListener listener) {
        synchronized (mEventUpdateListeners) {
            mEventUpdateListeners.put(listener, null);
        }
    }


    public void removeWeakEventUpdateListener(IAppCacheEventUpdateListener listener) {
        synchronized (mEventUpdateListeners) {
            mEventUpdateListeners.remove(listener);
        }
    }

    // Keep listener reference WEAK in order to dynamically avoid memory leaks
    public void addWeakChannelUpdateListener(IAppCacheChannelUpdateListener listener) {
        synchronized (mChannelUpdateListeners) {
            mChannelUpdateListeners.put(listener, null);
        }
    }


    // Keep listener reference WEAK in order to dynamically avoid memory leaks
    public void addWeakWatchListUpdateListener(IAppCacheWatchListUpdateListener listener) {
        synchronized (mWatchListUpdateListeners) {
            mWatchListUpdateListeners.put(listener, null);
        }
    }


    public void removeWeakChannelUpdateListener(IAppCacheChannelUpdateListener listener) {
        synchronized (mChannelUpdateListeners) {
            mChannelUpdateListeners.remove(listener);
        }
    }


    public void flushAndPrefetchData() {
        AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                // Set last updates to zero such that they are triggered immediately.
                mUpdateAppCacheTime = 0;
                mUpdateCurrentEventsTime = 0;
                mPrefetchFinished = false;
                updateAppCache(null, false);
            }

        });
    }


    public void flushAndPrefetchData(final AsyncExecutor.MainThreadTask completionExecutable, boolean forceRefreshCache) {
        AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                // Set last updates to zero such that they are triggered immediately.
                mUpdateAppCacheTime = 0;
                mUpdateCurrentEventsTime = 0;
                mPrefetchFinished = false;
                // Unlike the variant without arguments, this one also drops the static channel
                // list, so maybeGetChannelFromEvent finds nothing until the prefetch refills its
                // data.
                mStaticChannelList = null;
                updateAppCache(completionExecutable, forceRefreshCache);
            }
        });
    }


    public void updateChannelsData() {
        try {
            flushAndPrefetchData(new AsyncExecutor.MainThreadTask() {
                @Override
                public void execute() {
                    // The upsell notification is posted again, so it runs on a later main thread
                    // turn, after the completion task returns.
                    AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
                        @Override
                        public void execute() {
                            AdvancedPurchase.getSharedInstance().notifyUpsellPurchaseListeners();
                        }
                    });
                }
            }, true);
        }
        catch (Exception ex) {
            // Any exception from scheduling is swallowed with no logging.
            ex.toString();
        }
    }


    /**
     * Updates the caches whose update time has been reached.
     */
    public void onForegroundApplication(final AsyncExecutor.MainThreadTask completionExecutable) {
        long now = ClockService.getInstance().getCurrentTime();
        // The full cache update is due, so it covers the current events as well; the completion
        // task is passed on rather than run here.
        if (now >= mUpdateAppCacheTime) {
            updateAppCache(completionExecutable, false);
        } else {
            // If only the current events are due, they are refreshed, and the completion task runs
            // at once without waiting for that refresh.
            if (now >= mUpdateCurrentEventsTime) {
                updateCurrentEvents();
            }
            if (completionExecutable != null) {
                completionExecutable.execute();
            }
        }
    }


    public static DmEvent getCurrentInstanceEvent() {

        DmEvent mSelectedEvent = PlaybackUtils.getSharedInstance().getCurrentlyPlayingEvent();

        DmEvent event = null;

        try {
            event = AppServerApi.getInstance().getInstanceEvent((DmChannel) null, mSelectedEvent);

        } catch (Exception e) {
            // If the server lookup fails, a downloaded event falls back to itself; any other event
            // yields null.
            if(AppCache.getEventIsADownload(mSelectedEvent))
                event = mSelectedEvent;
            Logger.logException(e);
        }

        return event;
    }


    public static DmEvent getNextInstanceEvent() {

        DmEvent mSelectedEvent = PlaybackUtils.getSharedInstance().getCurrentlyPlayingEvent();

        DmEvent event = null;

        try {
            event = AppServerApi.getInstance().getNextInstanceEvent(mSelectedEvent);

        } catch (Exception e) {
            // Any failure is logged, and null is returned.
            Logger.logException(e);
        }

        return event;
    }



    /**
     * Gets the current event of the given channel through the {@link AppCache}.
     *
     * result: null if there are no events
     */
    public DmEvent getCurrentEvent(DmChannel channel) {
        if(channel == null) {
            return null;
        }

        // Before the prefetch finishes, the current event is taken from the channel's own event
        // list by the clock. Afterwards, it comes only from the prefetched list, and a channel
        // missing there yields null even if it carries events.
        if(!mPrefetchFinished) {
            if (!channel.events.items.isEmpty()) {
                long nowUTC = ClockService.getInstance().getCurrentTime();
                for (DmEvent event : channel.events.items) {
                    if (event.startTime <= nowUTC && event.startTime + event.duration > nowUTC) {
                        return event;
                    }
                }
            }
            return null;
        }

        // indexOf relies on DmChannel.equals, so a different instance that compares equal finds
        // the cached entry.
        int index = mCurrentEventsList.items.indexOf(channel);

        if (index >= 0) {
            DmChannel channelWithEvent = mCurrentEventsList.items.get(index);
            if (!channelWithEvent.events.items.isEmpty()) {
                // In the prefetched list, the first event of a channel is taken as its current
                // event; the clock is not consulted here.
                return channelWithEvent.events.items.get(0);
            }
        }

        return null;
    }


    public DmChannel maybeGetChannelFromEvent(DmEvent event) {
        if (event != null && !TextUtils.isEmpty(event.channelId)) {
            List<DmChannel> channels = null;
            // After the prefetch, only the prefetched list is searched; before it, the static list
            // is searched if one exists.
            if (mPrefetchFinished) {
                channels = mCurrentEventsList.items;
            }
            else if (mStaticChannelList != null) {
                channels = mStaticChannelList.items;
            }
            if (channels != null) {
                for (DmChannel channel : channels) {
                    if (TextUtils.equals(event.channelId, channel.id)) {
                        return channel;
                    }
                }
            }
        }
        return null;
    }


    /**
     * Replaces the matching channel in the cache with the new one, keeping its events.
     */
    public void updateChannel(DmChannel channelToMatch, DmChannel newChannel) {

        // Copy events from existing channel object to the new / updated one
        for (DmChannel channel : mCurrentEventsList.items) {
            // The new channel's own events are dropped and replaced by the cached channel's
            // events, so callers cannot pass new events through this call.
            if (channel.equals(channelToMatch)) {
                newChannel.events.items.clear();
                newChannel.events.items.addAll(channel.events.items);
                int index = mCurrentEventsList.items.indexOf(channel);
                if (index >= 0) {
                    mCurrentEventsList.items.remove(index);
                    // Removal and insertion at the same index keep the channel's position in the
                    // cached order.
                    mCurrentEventsList.items.add(index, newChannel);
                }
                break;
            }
        }

        // Notify channel update listeners from a copy of the registered listeners
        WeakHashMap<IAppCacheChannelUpdateListener, Object> channelUpdateListeners = new WeakHashMap<IAppCacheChannelUpdateListener, Object>();
        synchronized (mChannelUpdateListeners) {
            channelUpdateListeners.putAll(mChannelUpdateListeners);
        }

        for (IAppCacheChannelUpdateListener channelUpdateListener : (Set<IAppCacheChannelUpdateListener>) channelUpdateListeners.keySet()) {
            // Listeners are notified even when no cached channel matched and the cache was left
            // unchanged.
            channelUpdateListener.onAppCacheChannelUpdate(channelToMatch, newChannel);
        }
    }
    /**
     * Cache data container.
     */
    public static class AppCacheData
    {
        /**
         * Items holder.
         */
        public final Map<Object, Object> items = new HashMap<>();
    }

    /**
     * Listener for events related to input data retrieval.
     */
    public static interface IAppCacheDataListener {
        void onAppCacheDataAvailable(AppCacheData data);
        void onAppCacheDataException(Exception e);
    }

    /**
     * When entitlementChange is false, nothing happens and no listener is called.
     */
    public void updateWatchList(boolean entitlementChange) {
        if (entitlementChange) {
            // Listeners are copied under the lock and called outside it. A callback can then
            // register or remove listeners without changing the map being iterated, and a slow
            // listener does not block other threads waiting on the lock.
            WeakHashMap<IAppCacheWatchListUpdateListener, Object> listenersCopy = new WeakHashMap<IAppCacheWatchListUpdateListener, Object>();
            synchronized (mWatchListUpdateListeners) {
                listenersCopy.putAll(mWatchListUpdateListeners);
            }
            // Notify listeners
            for (IAppCacheWatchListUpdateListener listener : listenersCopy.keySet()) {
                listener.onAppCacheWatchListChangeUpdate();
            }
        }
    }

    /**
     * Let registered listeners know that event has been updated.
     */
    public void updateEvent(DmChannel dmChannel, DmEvent oldEvent, DmEvent newEvent)
    {
        // Replace the cached current event of the matching channel when both events are linear
        if(getEventIsLinearEvent(oldEvent) && getEventIsLinearEvent(newEvent)) {
            // Only the first channel equal to dmChannel is searched; the break below stops the
            // loop after it, even when the old event is not found there.
            for(DmChannel cachedChannel : mCurrentEventsList.items) {
                if(cachedChannel.equals(dmChannel)) {
                    // The new event is put at the old event's index, so the order of the channel's
                    // events stays unchanged. If oldEvent is absent, the cached list is left as it
                    // is.
                    int index = cachedChannel.events.items.indexOf(oldEvent);
                    if(index >= 0) {
                        cachedChannel.events.items.remove(index);
                        cachedChannel.events.items.add(index, newEvent);
                    }
                    break;
                }
            }
        }

        // Copy listeners so they are notified outside the lock
        final WeakHashMap<IAppCacheEventUpdateListener, Object> clientListeners = new WeakHashMap<IAppCacheEventUpdateListener, Object>();
        // Under lock, ensure access synchronization
        synchronized(mEventUpdateListeners) { clientListeners.putAll(mEventUpdateListeners); }

        // Notify listeners
        for(IAppCacheEventUpdateListener listener : clientListeners.keySet())
            listener.onAppCacheEventUpdate(dmChannel, oldEvent, newEvent);
    }

    /**
     * Updates dmlist with current events update.
     */
    public void updateDmListWithCurrentEventUpdate(Object dmList, List<Pair<DmChannel, DmChannel>> eventsUpdate)
    {
        // Only DmEventList and DmChannelList are handled. Any other type, or an empty list on
        // either side, returns without change.
        if(dmList == null || eventsUpdate == null || isEmptyDmList(dmList) || eventsUpdate.isEmpty())
            return;

        if (dmList instanceof DmEventList) {
            DmEventList eventList = (DmEventList) dmList;
            updateEventsWithCurrentEventUpdate(eventList.items, eventsUpdate);
        }
        else if (dmList instanceof DmChannelList) {
            DmChannelList channelList = (DmChannelList) dmList;
            updateChannelsWithCurrentEventUpdate(channelList.items, eventsUpdate);
        }
    }

    /**
     * Updates events list with current events update.
     */
    public void updateEventsWithCurrentEventUpdate(List<DmEvent> eventsList, List<Pair<DmChannel, DmChannel>> eventsUpdate)
    {
        // Each Pair holds the channel before (first) and after (second) the update. Their first
        // event is taken as the current linear event.
        if(eventsList == null || eventsUpdate == null || eventsList.isEmpty() || eventsUpdate.isEmpty())
            return;

        // For each event update, replace old linear event with new one
        for(Pair<DmChannel, DmChannel> eventUpdate : eventsUpdate) {
            DmChannel oldDmChannel = eventUpdate.first;
            DmChannel newDmChannel = eventUpdate.second;
            // A channel with no events yields null. indexOf(null) then finds nothing in a list
            // without null entries, so that update is skipped.
            DmEvent oldLinearEvent = !oldDmChannel.events.items.isEmpty() ? oldDmChannel.events.items.get(0) : null;
            DmEvent newLinearEvent = !newDmChannel.events.items.isEmpty() ? newDmChannel.events.items.get(0) : null;

            // Do we have old linear event in our events list?
            int index = eventsList.indexOf(oldLinearEvent);
            // The old event is removed even when the new one is not inserted. The list then
            // shrinks by one, for example when the new event is null or is already in the list.
            if(index >= 0) {
                // Remove old
                eventsList.remove(index);
                // Insert latest linear if we still have it
                if(newLinearEvent != null && !eventsList.contains(newLinearEvent))
                    eventsList.add(index, newLinearEvent);
            }
        }
    }

    /**
     * Updates channels list with current events update.
     */
    public void updateChannelsWithCurrentEventUpdate(List<DmChannel> channelsList, List<Pair<DmChannel, DmChannel>> eventsUpdate)
    {
        // Unlike the events-list variant, the new event is added to a matching channel even when
        // the old event was not found in it.
        if(channelsList == null || eventsUpdate == null || channelsList.isEmpty() || eventsUpdate.isEmpty())
            return;

        // For each event update, replace old linear event with new one
        for(Pair<DmChannel, DmChannel> eventUpdate : eventsUpdate) {
            DmChannel oldDmChannel = eventUpdate.first;
            DmChannel newDmChannel = eventUpdate.second;
            DmEvent oldLinearEvent = !oldDmChannel.events.items.isEmpty() ? oldDmChannel.events.items.get(0) : null;
            DmEvent newLinearEvent = !newDmChannel.events.items.isEmpty() ? newDmChannel.events.items.get(0) : null;

            // Iterate over channel items
            for(DmChannel cachedChannel : channelsList) {
                // Only the first cached channel equal to the old channel is changed for each
                // update; the break skips the rest.
                if(cachedChannel.equals(oldDmChannel)) {
                    // Do we have old linear event in our events list?
                    int index = cachedChannel.events.items.indexOf(oldLinearEvent);
                    if(index >= 0) {
                        // Remove old
                        cachedChannel.events.items.remove(index);
                    }
                    // Insert latest linear if we still have it
                    if(newLinearEvent != null && !cachedChannel.events.items.contains(newLinearEvent))
                        cachedChannel.events.items.add(Math.max(0, index), newLinearEvent);
                    break;
                }
            }
        }
    }

    /**
     * Checks whether event exists in given list.
     */
    public boolean getDmListContainsEvent(Object dmList, DmEvent event)
    {
        // A null list or event always gives false, as does any list type other than DmEventList or
        // DmChannelList.
        if(dmList == null || event == null)
            return false;

        // Check given event against each event in given list
        if(dmList instanceof DmEventList) {
            DmEventList eventList = (DmEventList)dmList;
            // contains relies on DmEvent.equals, so an equal but distinct event object counts as
            // present.
            return eventList.items.contains(event);
        }
        // Check given event (which hopefully is a linear one) against the events of all channels
        else if(dmList instanceof DmChannelList) {
            DmChannelList channelList = (DmChannelList)dmList;
            for(DmChannel dmChannel : channelList.items) {
                // Every event of every channel is checked, not only the first, current one.
                if(dmChannel.events.items.contains(event))
                	return true;
            }
        }

        // In all other cases, return false
        return false;
    }

    /**
     * Updates given list with event change.
     */
    public void updateDmListWithEventChange(Object dmList, DmEvent oldEvent, DmEvent newEvent)
    {
        // A null dmList falls through both instanceof checks, so it is tolerated like any
        // unsupported type.
        if(oldEvent == null || newEvent == null)
            return;

        if(dmList instanceof DmEventList) {
            DmEventList eventList = (DmEventList)dmList;
            // The event is replaced at the same index to keep list order. If the old event is
            // absent, the list is untouched.
            int index = eventList.items.indexOf(oldEvent);
            if(index >= 0) {
                eventList.items.remove(index);
                eventList.items.add(index, newEvent);
            }
        }
        else if(dmList instanceof DmChannelList) {
            DmChannelList channelList = (DmChannelList)dmList;
            for(DmChannel dmChannel : channelList.items) {
            	// There is no break here, so every channel containing oldEvent gets the
            	// replacement.
            	int index = dmChannel.events.items.indexOf(oldEvent);
                if(index >= 0) {
                	dmChannel.events.items.remove(index);
                	dmChannel.events.items.add(index, newEvent);
                }
            }
        }
    }

    /**
     * Gets last played channel for the given listener.
     *
     * @param listener A listener to be notified when the channel object has been obtained.
     */
    public void getLastPlayedChannel(final IAppCacheDataListener listener)
    {
        // The listener is held only weakly by the task. If it is collected before the task runs,
        // the result is dropped silently and any exception goes to the log.
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        // The work is posted to run later on the main thread through AsyncExecutor, so this method
        // returns before the listener is called.
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedLastPlayedChannel(data, weakListener);
            }
        });
    }

    /**
     * Gets main menu data for the given listener.
     *
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getMainHubDataAsync(final NavigationBarView.MainSectionDescriptor mainSectionDescriptor, final IAppCacheDataListener listener, final String mode)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        // The last played channel is read now, on the caller's thread. A change made after this
        // call is not seen by the task.
        final DmChannel lastPlayedChannel = PlaybackUtils.getSharedInstance().getLastPlayedChannel();
        // The live cached list itself is passed, not a copy, so edits made by updateEvent before
        // or during the task are visible to it.
        final DmChannelList currentEventsList = mPrefetchFinished ? mCurrentEventsList : null;
        
        // The section descriptor is stored before the task is posted, so it is already in the data
        // the listener receives.
        data.items.put("SCREEN_DATA_MAIN_SECTION", mainSectionDescriptor);

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedMainHubData(data, weakListener, mainSectionDescriptor, lastPlayedChannel, currentEventsList, mode);
            }
        });
    }

	/**
     * Gets zap list data depending on the anchor for the given listener.
     *
     * @param anchorChannel Zapping reference channel.
     * @param listener A listener to be notified when the zap list data is ready.
     */
    public void getZaplistDataAsync(final DmChannel anchorChannel, final boolean directionNext, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();
        // Captured at call time, like in getMainHubDataAsync.
        final DmChannel lastPlayedChannel = PlaybackUtils.getSharedInstance().getLastPlayedChannel();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedZaplistData(data, weakListener, anchorChannel, directionNext, lastPlayedChannel);
            }
        });
    }

    /**
     * Gets full content data for the given parent object and listener.
     *
     * @param fullContentType Type of the full content category to retrieve the data for.
     * @param fullContentParameter1 Additional information for retrieving appropriate data (from one of its forms).
     * @param fullContentParameter2 Additional information for retrieving appropriate data (from one of its forms).
     * @param fullContentParameter3 Additional information for retrieving appropriate data (from one of its forms).
     * @param sortingItem Sorting option.
     * @param anchor Anchor item in respect to which further/previous pages should be retrieved.
     * @param count Pageing count.
     * @param filter Filter descriptor.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getFullContentDataAsync(final FullContentContentView.FullContentType fullContentType, final Object fullContentParameter1, final Object fullContentParameter2, final Object fullContentParameter3, final DmMenuItem sortingItem, final Object anchor, final int count, final DmStoreClassification filter, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        // A shallow copy is passed here. Adding or removing channels in the cache later does not
        // affect the task's list, but the DmChannel objects inside are still shared.
        final DmChannelList prefetchedCurrentEvents = mPrefetchFinished ? mCurrentEventsList.shallowCopy() : null;

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedFullContentData(data, weakListener, fullContentType, fullContentParameter1, fullContentParameter2, fullContentParameter3, sortingItem, anchor, count, filter, prefetchedCurrentEvents);
            }
        });
    }
    
    /**
     * Gets linear series for the given child object and listener.
     *
     * @param fullContentParameter1 Item to retrieve linear series information for.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getLinearSeriesDataAsync(final Object fullContentParameter1, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedLinearSeriesData(data, weakListener, fullContentParameter1, null);
            }
        });
    }
    
    /**
     * Gets library submenu data for the given listener.
     *
     * @param item Library menu item.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getLibraryMenuDataAsync(final DmMenuItem item, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedLibraryMenuData(data, weakListener);
            }
        });
    }

    /**
     * Gets library content data for the given parameters and listener.
     *
     * @param libraryFilter Primary library screen filter.
     * @param sortItem Sorting descriptor.
     * @param anchor Anchor event for further/previous paging.
     * @param count Pageing count.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getLibraryContentDataAsync(final LibraryUtils.LibraryFilter libraryFilter, final DmMenuItem sortItem, final DmEvent anchor, final int count, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedLibraryContentData(data, weakListener, libraryFilter, sortItem, anchor, count);
            }
        });
    }

    /**
     * Gets watchlist content data for the given parameters and listener.
     *
     * @param sortItem Sorting descriptor.
     * @param anchor Anchor event for further/previous paging.
     * @param count Pageing count.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getWatchlistContentDataAsync(final DmMenuItem sortItem, final DmEvent anchor, final int count, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedWatchlistContentData(data, weakListener, sortItem, anchor, count);
            }
        });
    }


    /**
     * Gets main hub content data for the given parameters and listener.
     *
     * @param mainSectionContentFilterDescriptor Descriptor of the filter to apply to the content requested.
     * @param sortingItem Sorting descriptor.
     * @param count Pageing count.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getMainHubContentDataAsync(final MainHubContentView.MainSectionContentFilterDescriptor mainSectionContentFilterDescriptor, final DmMenuItem sortingItem, final int count, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedMainHubContentDataAsync(data, weakListener, mainSectionContentFilterDescriptor, sortingItem, count);
            }
        });
    }
    
    /**
     * Gets store menu data for the given content classification.
     *
     * @param storeClassification Content classification.
     */
    public AppCacheData getStoreMenuData(final DmStoreClassification storeClassification)
    {
        // This runs synchronously on the caller's thread and returns the filled data directly,
        // with no listener.
        final AppCacheData data = new AppCacheData();
        getStoreMenuContent(data, storeClassification);

        return data;
    }

    /**
     * Gets store menu data for the given listener.
     *
     * @param storeClassification Content classification of the sub menu category the data is being retrieved for.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getStoreMenuDataAsync(final DmStoreClassification storeClassification, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedStoreMenuData(data, weakListener, storeClassification);
            }
        });
    }

    /**
     * Gets store content for the given classification.
     *
     * @param storeMenuItem Store menu item classification.
     * @param classificationFilter Package filter.
     * @param sortingItem Sorting descriptor.
     * @param count Pageing count.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getStoreContentDataAsync(final Object storeMenuItem, final DmMenuItem sortingItem, final DmEvent secondaryAnchor, final DmStoreClassification classificationFilter, final int count, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedStoreContentData(data, weakListener, storeMenuItem, sortingItem, secondaryAnchor, classificationFilter, count, false);
            }
        });
    }
    
    /**
     * Gets store content for the given classification.
     *
     * @param storeMenuItem Store menu item classification.
     * @param classificationFilter Package filter.
     * @param sortingItem Sorting descriptor.
     * @param count Pageing count.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getStoreContentDataAsync(final Object storeMenuItem, final DmMenuItem sortingItem, final DmEvent secondaryAnchor, final DmStoreClassification classificationFilter, final int count, final IAppCacheDataListener listener, final boolean isCollapsed)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedStoreContentData(data, weakListener, storeMenuItem, sortingItem, secondaryAnchor, classificationFilter, count, isCollapsed);
            }
        });
    }

    /**
     * Gets store content for boxsets of the given classification.
     *
     * @param storeMenuItem Store menu item classification.
     * @param classificationFilter Package filter.
     * @param sortingItem Sorting descriptor.
     * @param count Pageing count.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getBoxSetStoreContentDataAsync(final Object storeMenuItem, final DmMenuItem sortingItem, final DmEvent secondaryAnchor, final DmStoreClassification classificationFilter, final int count, final IAppCacheDataListener listener, final boolean isCollapsed)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedBoxSetStoreContentData(data, weakListener, storeMenuItem, sortingItem, secondaryAnchor, classificationFilter, count, isCollapsed);
            }
        });
    }
    
    /**
     * Gets catchup menu data for the given listener.
     *
     * @param channel Channel to calculate catchup options for.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getCatchupMenuDataAsync(final DmChannel channel, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedCatchupMenuData(data, weakListener, channel);
            }
        });
    }
    
    /**
     * noOfDays is an inclusive upper bound on days back. isCurrentDate decides whether today is
     * included.
     */
    public void getCatchupMenuDataAsyncByDays(final DmChannel channel, final IAppCacheDataListener listener, final int noOfDays, final boolean isCurrentDate)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedCatchupMenuDataByDays(data, weakListener, channel, noOfDays, isCurrentDate);
            }
        });
    }
    
    /**
     * This mirrors getCatchupMenuDataAsyncByDays, but counts days forward from now instead of
     * backward.
     */
    public void getFutureMenuDataAsync(final DmChannel channel, final IAppCacheDataListener listener, final int noOfDays, final boolean isCurrentDate)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedFutureMenuData(data, weakListener, channel, noOfDays, isCurrentDate);
            }
        });
    }
    
    /**
     * This is the same as getEventIsChannelEntitled, so unknown channels count as subscribed.
     */
    public boolean isChannelSubscribed(final DmChannel dmChannel, DmEvent event)
    {
        return (getEventIsChannelEntitled(dmChannel, event));
    }

    /**
     * Returns channel entitlement for the given channel/event,
     */
    public boolean getEventIsChannelEntitled(DmChannel dmChannel, DmEvent event)
    {
        String channelId = null;

        // The channel id takes precedence over the event's channel id. Both being null makes the
        // result true.
        if(dmChannel != null)
            channelId = dmChannel.getId();
        else if(event != null)
            channelId = event.getChannelId();

        // A missing id or a channel never recorded defaults to entitled. Only an explicit stored
        // false denies entitlement.
        return channelId != null && mChannelEntitlementMap.containsKey(channelId) ? mChannelEntitlementMap.get(channelId) : true;
    }

    /**
     * Updates channel entitlement map
     */
    private void updateChannelEntitlementMap(DmChannel dmChannel)
    {
        // Entitlement is recorded only while advanced purchase is enabled. Otherwise the map stays
        // as it is, and unrecorded channels keep reading as entitled.
        if(AdvancedPurchase.getSharedInstance().isAdvancedPurchaseEnabled() && dmChannel != null && !TextUtils.isEmpty(dmChannel.id) && mChannelEntitlementMap != null)
            mChannelEntitlementMap.put(dmChannel.id, dmChannel.isEntitled);
    }
    
    private void getNonCachedCatchupMenuData(AppCacheData data, WeakReference<IAppCacheDataListener> listenerRef, DmChannel channel)
    {
        try {
            // The catchup day count here is fixed by ClientUiCommon rather than passed in by the
            // caller.
            int daysToDisplay = ClientUiCommon.CHANNEL_PAGE_CATCHUP_DAYS;

            // Prepare catchup menu
            if(!data.items.containsKey("SCREEN_DATA_CATCHUP_MENU_ITEMS")) {
                DmMenuItemList catchupMenuItemsList = new DmMenuItemList();

                long presentTime = ClockService.getInstance().getCurrentTime();
                // Item i covers the day i days before now. For example, a count of 7 gives today
                // ("just missed"), yesterday, and five dated entries back to six days ago.
                for(int i = 0; i < daysToDisplay; ++i) {
                    long date = Clock.addDays(presentTime, -i);
                    String title = i == 0 ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CHANNEL_PAGE_CATCHUP_JUST_MISSED) : i == 1 ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CHANNEL_PAGE_CATCHUP_YESTERDAY) : ClientUiMapping.getGridHeaderDateString(date);
                    DmMenuItem catchupMenuItem = new DmMenuItem();
                    // The id is the epoch-millisecond time string for that day, so ids differ
                    // across items built in one call.
                    catchupMenuItem.id = "" + date;
                    catchupMenuItem.title = title;
                    catchupMenuItem.extendedParams.put("SCREEN_DATA_CATCHUP_MENU_ITEMS_DATE", date);
                    catchupMenuItem.extendedParams.put("SCREEN_DATA_CATCHUP_MENU_ITEMS_CHANNEL", channel);
                    catchupMenuItemsList.items.add(catchupMenuItem);
                }

                data.items.put("SCREEN_DATA_CATCHUP_MENU_ITEMS", catchupMenuItemsList);
            }

            // Everything's prefetched
            data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            // Notify listener
            IAppCacheDataListener listener = listenerRef.get();

            if(listener != null)
                listener.onAppCacheDataAvailable(data);
        }
        catch(Exception e) {
            IAppCacheDataListener listener = listenerRef.get();

            // The exception is passed to a live listener. If the listener is gone, it is only
            // logged, never thrown.
            if(listener != null)
                listener.onAppCacheDataException(e);
            else
                Logger.log(e);
        }
    }
    
    private void getNonCachedCatchupMenuDataByDays(AppCacheData data, WeakReference<IAppCacheDataListener> listenerRef, DmChannel channel, int noOfDays, boolean isCurrentDate)
    {
        try {
            int daysToDisplay = noOfDays;

            // Prepare catchup menu
            if(!data.items.containsKey("SCREEN_DATA_CATCHUP_MENU_ITEMS")) {
                DmMenuItemList catchupMenuItemsList = new DmMenuItemList();

                long presentTime = ClockService.getInstance().getCurrentTime();
                int i = isCurrentDate ? 0 : 1;
                // The bound is inclusive. For example, noOfDays 3 with isCurrentDate false gives
                // days 1 to 3 (three items), and with true it gives days 0 to 3 (four items).
                for(i = isCurrentDate ? 0 : 1; i <= daysToDisplay; ++i) {
                    long date = Clock.addDays(presentTime, -i);
                    // Titles depend on the offset i, not the position in the list. When today is
                    // skipped, the first item is therefore titled "yesterday".
                    String title = i == 0 ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CHANNEL_PAGE_CATCHUP_JUST_MISSED) : i == 1 ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CHANNEL_PAGE_CATCHUP_YESTERDAY) : ClientUiMapping.getGridHeaderDateString(date);
                    DmMenuItem catchupMenuItem = new DmMenuItem();
                    catchupMenuItem.id = "" + date;
                    catchupMenuItem.title = title;
                    catchupMenuItem.extendedParams.put("SCREEN_DATA_CATCHUP_MENU_ITEMS_DATE", date);
                    catchupMenuItem.extendedParams.put("SCREEN_DATA_CATCHUP_MENU_ITEMS_CHANNEL", channel);
                    catchupMenuItemsList.items.add(catchupMenuItem);
                }

                data.items.put("SCREEN_DATA_CATCHUP_MENU_ITEMS", catchupMenuItemsList);
            }

            // Everything's prefetched
            data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            // Notify listener
            IAppCacheDataListener listener = listenerRef.get();

            if(listener != null)
                listener.onAppCacheDataAvailable(data);
        }
        catch(Exception e) {
            IAppCacheDataListener listener = listenerRef.get();

            if(listener != null)
                listener.onAppCacheDataException(e);
            else
                Logger.log(e);
        }
    }
    
    private void getNonCachedFutureMenuData(AppCacheData data, WeakReference<IAppCacheDataListener> listenerRef, DmChannel channel, int noOfDays, boolean isCurrentDate)
    {
        try {
            int daysToDisplay = noOfDays;

            // Prepare future menu
            if(!data.items.containsKey("SCREEN_DATA_FUTURE_MENU_ITEMS")) {
                DmMenuItemList catchupMenuItemsList = new DmMenuItemList();

                long presentTime = ClockService.getInstance().getCurrentTime();
                int i = isCurrentDate ? 0 : 1;
                for(i = isCurrentDate ? 0 : 1; i <= daysToDisplay; ++i) {
                    // A positive offset moves forward, so i 0 is "up next", i 1 is "tomorrow", and
                    // later days get a date header.
                    long date = Clock.addDays(presentTime, i);
                    String title = i == 0 ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CHANNEL_PAGE_UP_NEXT) : i == 1 ? ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CHANNEL_PAGE_CATCHUP_TOMORROW) : ClientUiMapping.getGridHeaderDateString(date);
                    DmMenuItem futureMenuItem = new DmMenuItem();
                    futureMenuItem.id = "" + date;
                    futureMenuItem.title = title;
                    // These keys differ from the catchup keys, so a consumer must read the future
                    // entries by the future-specific names.
                    futureMenuItem.extendedParams.put("SCREEN_DATA_FUTURE_MENU_ITEMS_DATE", date);
                    futureMenuItem.extendedParams.put("SCREEN_DATA_FUTURE_MENU_ITEMS_CHANNEL", channel);
                    catchupMenuItemsList.items.add(futureMenuItem);
                }

                data.items.put("SCREEN_DATA_FUTURE_MENU_ITEMS", catchupMenuItemsList);
            }

            // Everything's prefetched
            data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            // Notify listener
            IAppCacheDataListener listener = listenerRef.get();

            if(listener != null)
                listener.onAppCacheDataAvailable(data);
        }
        catch(Exception e) {
            IAppCacheDataListener listener = listenerRef.get();

            if(listener != null)
                listener.onAppCacheDataException(e);
            else
                Logger.log(e);
        }
    }
    /**
     * Gets catchup content data for the given menu item list.
     *
     * @param menuItem Menu item to retrieve the content for.
     * @param listener A listener to be notified when the menu data is ready.
     */
    public void getCatchupContentDataAsync(final DmMenuItem menuItem, final IAppCacheDataListener listener)
    {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask()
        {
            @Override
            public void execute()
            {
                getNonCachedCatchupContentData(data, weakListener, menuItem);
            }
        });
    }

    /**
     * gets the catchup content for the channel and date of a menu item
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param leadingChannelItem - the channelItem associated with the screen
     */
    private void getNonCachedCatchupContentData(final AppCacheData screenData, final WeakReference<IAppCacheDataListener> listener,
            final DmMenuItem leadingChannelItem) {
        // The listener is held only weakly. If it has been collected by the time the fetch ends,
        // the result is dropped and any exception is only logged.
        try {
            // Skipped when the caller already supplied the catchup items, so no request is sent
            // and only the completion flag is added.
            if (!screenData.items.containsKey("SCREEN_DATA_CATCHUP_CONTENT_ITEMS")) {
                final DmChannel dmChannel = (DmChannel) leadingChannelItem.extendedParams.get("SCREEN_DATA_CATCHUP_MENU_ITEMS_CHANNEL");
                final Long startTime = (Long) leadingChannelItem.extendedParams.get("SCREEN_DATA_CATCHUP_MENU_ITEMS_DATE");
                // A missing date becomes 0, so the request window starts at epoch time.
                final long start = startTime != null ? startTime : 0;
                // The window runs from the chosen date up to now and is capped at one day. For
                // example, a start eight hours ago gives 28800000 ms, and a start three days ago
                // gives 86400000 ms.
                final long duration = Math.min(86400000L, ClockService.getInstance().getCurrentTime() - start);

                DmChannelList channelList = AppServerApi.getRequest().getChannels(start, duration, true, true, dmChannel, 1, 0);

                // Only the first channel of the reply is used, because the request asks for
                // exactly one channel. An empty reply throws here and is reported through
                // onAppCacheDataException.
                screenData.items.put("SCREEN_DATA_CATCHUP_CONTENT_ITEMS", channelList.items.get(0).events);
            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * fetches the future content for the channel and date of a menu item
     *
     * @param future_channelItem - the channelItem associated with the future content screen.
     * @param listener - the callback for in which to return the result
     */
    public void getFutureContentDataAsync(final DmMenuItem future_channelItem, final IAppCacheDataListener listener) {
        // The listener is wrapped weakly so that a pending fetch does not keep a closed screen
        // alive.
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        // A new, empty bag is created for each call, so the loader always fetches.
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedFutureContentData(screenData, listenerWeakRef, future_channelItem);
            }
        });
    }

    /**
     * fetches the future content for the channel and date of a menu item
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param leadingChannelItem - the channelItem associated with the future content screen.
     */
    private void getNonCachedFutureContentData(final AppCacheData screenData,
            final WeakReference<IAppCacheDataListener> listener,
            final DmMenuItem leadingChannelItem) {
        try {
            if (!screenData.items.containsKey("SCREEN_DATA_FUTURE_CONTENT_ITEMS")) {
                final DmChannel dmChannel = (DmChannel) leadingChannelItem.extendedParams.get("SCREEN_DATA_FUTURE_MENU_ITEMS_CHANNEL");
                final Long startTime = (Long) leadingChannelItem.extendedParams.get("SCREEN_DATA_FUTURE_MENU_ITEMS_DATE");
                final long start = startTime != null ? startTime : 0;

                // a start time already passed is moved to now, fetching up to one day after the start time
                long currentTime = ClockService.getInstance().getCurrentTime();
                // A start on today's date gives start minus now. A start on any other day asks for
                // a full day from the start, even if that day has already passed.
                long duration = Clock.getDay(start) == Clock.getDay(currentTime) ? (start - currentTime) : 86400000L;
                long startTimeReq = start;

                // A negative value means the start is already past on today's date. The request
                // then begins now and ends one day after the original start. For example, a start
                // at 10:00 with now at 14:00 asks from 14:00 for 72000000 ms (20 hours).
                if (duration < 0) {

                    startTimeReq = currentTime;
                    duration = Math.min(86400000L, start + 86400000L - currentTime);
                }

                DmChannelList channelList = AppServerApi.getRequest().getChannels(startTimeReq, duration, true, true, dmChannel, 1, 0);

                // Only the first channel's events are kept. An empty channel list throws and
                // reaches the exception callback.
                screenData.items.put("SCREEN_DATA_FUTURE_CONTENT_ITEMS", channelList.items.get(0).events);

            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * fetches data for store content screens
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param leadingItem - the classification or event the screen is based on
     * @param sortItem - the selected sort menu item, or null
     * @param eventAttr - the event passed on to the fetch request
     * @param productTypeClassification - the classification passed on to the event fetch request
     * @param boxsetLimit - the limit on items fetched for this screen
     * @param shouldFetchSubEvents - passed on to the event fetch request
     */
    private void getNonCachedStoreContentData(final AppCacheData screenData,
            final WeakReference<IAppCacheDataListener> listener,
            final Object leadingItem, final DmMenuItem sortItem, final DmEvent eventAttr, final DmStoreClassification productTypeClassification, final int boxsetLimit, final boolean shouldFetchSubEvents) {
        // Each of the three results is filled only if it is absent from screenData, so the caller
        // can pre-seed any subset of them.
        try {
            if (!screenData.items.containsKey("SCREEN_DATA_STORE_CONTENT_CLASSIFICATION")) {
                if (leadingItem instanceof DmStoreClassification) {
                    DmStoreClassification category = (DmStoreClassification) leadingItem;
                    screenData.items.put("SCREEN_DATA_STORE_CONTENT_CLASSIFICATION", category);
                }
            }
            // This stays null when the content items were already present. In that case
            // getFilterOptions falls back to the classification default or DATE_DESCENDING.
            AppServerApi.SortOrder sortOrder = null;
            if (!screenData.items.containsKey("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS")) {
                if (leadingItem instanceof DmStoreClassification) {
                    DmStoreClassification classification = (DmStoreClassification) leadingItem;
                    // With no sort item chosen, the classification's own sorting type is used.
                    // Otherwise the item id must be an exact SortOrder name, or valueOf throws
                    // IllegalArgumentException and the exception callback fires.
                    sortOrder = sortItem == null ? getClassificationSortingType(classification) : AppServerApi.SortOrder.valueOf(sortItem.id);
                    if (classification != null) {
                        // This overload also passes the configured default source for
                        // classifications.
                        final DmEventList eventList = AppServerApi.getRequest().getEvents(classification, sortOrder, true, eventAttr, boxsetLimit, AppConfig.quirks_classificationDefaultSource);
                        screenData.items.put("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS", eventList);
                    } else {
                        final DmEventList eventList = AppServerApi.getRequest().getEvents(classification, sortOrder, true, eventAttr, boxsetLimit);
                        screenData.items.put("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS", eventList);
                    }

                } else if (leadingItem instanceof DmEvent) {
                    DmEvent event = (DmEvent) leadingItem;

                    // For an event the sort order is null unless one was chosen, leaving the
                    // ordering to the server.
                    sortOrder = sortItem == null ? null : AppServerApi.SortOrder.valueOf(sortItem.id);
                    final DmEventList eventList = AppServerApi.getRequest().getEvents(event, sortOrder, true, eventAttr, boxsetLimit, productTypeClassification, shouldFetchSubEvents);

                    screenData.items.put("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS", eventList);
                }
            }

            // The sort menu is built only when no sort item is selected yet, so a re-sort does not
            // rebuild the menu the user is interacting with.
            if (sortItem == null) {
                if (!screenData.items.containsKey("SCREEN_DATA_STORE_CONTENT_MENU_ITEMS")) {
                    final DmMenuItemList sortOptions = getFilterOptions(leadingItem, sortOrder, false);
                    screenData.items.put("SCREEN_DATA_STORE_CONTENT_MENU_ITEMS", sortOptions);
                }
            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * creates and returns a menu per category of sort
     *
     * @param leadingItem the ui/dm item that determines how to derive the "list" of possible filters to pick
     * @return the menu options
     */
    private DmMenuItemList getFilterOptions (Object leadingItem, SortOrder sortOrder, boolean collapseSubItems) {
        // The list holds a single top-level SORTING entry, and every sort option is added as a
        // child of that entry at index 0.
        DmMenuItemList filters = new DmMenuItemList();
        DmMenuItem menuItem = DmMenuItem.obtainInstance();

        menuItem.id = "SORTING";
        menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_FULL_CONTENT_SORT);
        // The header's selected flag carries collapseSubItems; both loaders here pass false.
        menuItem.selected = collapseSubItems;
        filters.items.add(menuItem);

        // Populate the menu items per the type of item
        boolean editorialSupported = false;
        boolean productionYearSupported = false;
        List<SortOrder> items = null;
        // Only a classification can supply its own sort options and default. For any other leading
        // item the fixed default list below is used.
        if (leadingItem instanceof DmStoreClassification) {
            DmStoreClassification classification = (DmStoreClassification) leadingItem;
            // EDITORIAL and PRODUCTION_YEAR are added to the fallback list only when they are the
            // classification's default order.
            editorialSupported = classification.defaultSortOrder == SortOrder.EDITORIAL;
            productionYearSupported = classification.defaultSortOrder == SortOrder.PRODUCTION_YEAR;
            items = classification.sortOptions;
            sortOrder = sortOrder == null ? classification.defaultSortOrder : sortOrder;
        }

        // This fallback applies when there is no classification or the classification has no
        // sortOptions. It always holds DATE_DESCENDING and TITLE, in that order.
        if (items == null) {
            items = new ArrayList<SortOrder>();
            items.add(AppServerApi.SortOrder.DATE_DESCENDING);
            items.add(AppServerApi.SortOrder.TITLE);
            if (editorialSupported) {
                items.add(AppServerApi.SortOrder.EDITORIAL);
            }
            if (productionYearSupported) {
                items.add(AppServerApi.SortOrder.PRODUCTION_YEAR);
            }
        }

        // If the caller, the classification and the default all give no order, DATE_DESCENDING is
        // marked as selected.
        sortOrder = sortOrder == null ? AppServerApi.SortOrder.DATE_DESCENDING : sortOrder;

        // Menu order follows the order of the options list. At most one child is marked selected,
        // the one equal to sortOrder.
        for (SortOrder item : items) {

            switch (item) {

                case EDITORIAL:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.EDITORIAL.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_MENU_SORT_BY_EDITORIAL);
                    menuItem.selected = sortOrder == SortOrder.EDITORIAL;
                    filters.items.get(0).items.add(menuItem);
                    break;
                case DATE_DESCENDING:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.DATE_DESCENDING.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_DATE);
                    menuItem.selected = sortOrder == SortOrder.DATE_DESCENDING;
                    filters.items.get(0).items.add(menuItem);
                    break;
                case DATE_ASCENDING:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.DATE_ASCENDING.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_DATE_ASC);
                    menuItem.selected = sortOrder == SortOrder.DATE_ASCENDING;
                    filters.items.get(0).items.add(menuItem);
                    break;
                case EXPIRY:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.EXPIRY.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_EXPIRATION_DATE);
                    menuItem.selected = sortOrder == SortOrder.EXPIRY;
                    filters.items.get(0).items.add(menuItem);
                    break;
                case TITLE:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.TITLE.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_TITLE);
                    menuItem.selected = sortOrder == SortOrder.TITLE;
                    filters.items.get(0).items.add(menuItem);
                    break;
                case TITLE_DESCENDING:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.TITLE_DESCENDING.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_TITLE_DESC);
                    menuItem.selected = sortOrder == SortOrder.TITLE_DESCENDING;
                    filters.items.get(0).items.add(menuItem);
                    break;
                case PRODUCTION_YEAR:
                    menuItem = DmMenuItem.obtainInstance();
                    menuItem.id = AppServerApi.SortOrder.PRODUCTION_YEAR.name();
                    menuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_PRODUCTION_YEAR);
                    menuItem.selected = sortOrder == SortOrder.PRODUCTION_YEAR;
                    filters.items.get(0).items.add(menuItem);
                    break;
                // Sort orders without a menu label are left out of the menu.
                default: break;

            }

        }

        // This counts the top-level entries, so it is always 1, not the number of sort options.
        filters.total = filters.items.size();
        return filters;
    }

    /**
     * fetch data for boxset screens
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param leadingItem - the classification or event the screen is based on
     * @param sortItem - the selected sort menu item, or null
     * @param eventAttr - the event passed on to the fetch request
     * @param productTypeClassification - the classification passed on to the fetch request
     * @param boxsetLimit - the limit on items fetched for this screen
     * @param shouldFetchSubEvents - passed on to the fetch request
     */
    private void getNonCachedBoxSetStoreContentData(final AppCacheData screenData,
            final WeakReference<IAppCacheDataListener> listener,
            final Object leadingItem, final DmMenuItem sortItem, final DmEvent eventAttr, final DmStoreClassification productTypeClassification, final int boxsetLimit, final boolean shouldFetchSubEvents) {
        try {
            // The classification is stored for a classification leading item even though this
            // loader fetches content only for an event leading item.
            if (!screenData.items.containsKey("SCREEN_DATA_STORE_CONTENT_CLASSIFICATION")) {
                if (leadingItem instanceof DmStoreClassification) {
                    DmStoreClassification category = (DmStoreClassification) leadingItem;
                    screenData.items.put("SCREEN_DATA_STORE_CONTENT_CLASSIFICATION", category);
                }
            }
            AppServerApi.SortOrder sortOrder = null;
            if (!screenData.items.containsKey("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS")) {
                if (leadingItem instanceof DmEvent) {
                    DmEvent event = (DmEvent) leadingItem;

                    // The sort order stays null when a sort item is absent, which also makes
                    // getFilterOptions use its defaults below.
                    sortOrder = sortItem == null ? null : AppServerApi.SortOrder.valueOf(sortItem.id);
                    final DmEventList eventList = AppServerApi.getRequest().getEvents(event, sortOrder, true, eventAttr, boxsetLimit, productTypeClassification, shouldFetchSubEvents);

                    // The boxset list is stored under its own key, separate from regular store
                    // content.
                    screenData.items.put("SCREEN_DATA_BOXSET_STORE_CONTENT_CONTENT_ITEMS", eventList);
                }
            }

            if (sortItem == null) {
                if (!screenData.items.containsKey("SCREEN_DATA_STORE_CONTENT_MENU_ITEMS")) {
                    final DmMenuItemList sortOptions = getFilterOptions(leadingItem, sortOrder, false);
                    screenData.items.put("SCREEN_DATA_STORE_CONTENT_MENU_ITEMS", sortOptions);
                }
            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * fetches the recorded seasons of an event
     *
     * @param leadingEvent - the event whose seasons need to be fetched
     * @param listener - the callback for in which to return the result
     */
    public void getLibraryMenuDataAsync(final DmEvent leadingEvent, final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedLibraryMenuData(screenData, listenerWeakRef, leadingEvent);
            }
        });
    }

    /**
     * fetches the recorded seasons of an event
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param leadingEvent - the event whose seasons need to be fetched
     */
    private void getNonCachedLibraryMenuData(final AppCacheData screenData, final WeakReference<IAppCacheDataListener> listener, final DmEvent leadingEvent) {
        try {
            if (!screenData.items.containsKey("SCREEN_DATA_LIBRARY_MENU_ITEMS")) {
                // Seasons are always requested sorted by title, with no attribute event.
                DmEventList eventList = AppServerApi.getRequest().getEvents(leadingEvent, EventSource.RECORDINGS_SEASONS, AppServerApi.SortOrder.TITLE, true, null, 0xff);
                screenData.items.put("SCREEN_DATA_LIBRARY_MENU_ITEMS", eventList);
            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * fetches the recorded episodes of an event
     *
     * @param leadingEvent - the event whose episodes need to be fetched
     * @param listener - the callback for in which to return the result
     */
    public void getLibraryContentDataAsync(final DmEvent leadingEvent, final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedLibraryContentData(screenData, listenerWeakRef, leadingEvent);
            }
        });
    }

    /**
     * fetches the recorded episodes of an event
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param leadingEvent - the event whose episodes need to be fetched
     */
    private void getNonCachedLibraryContentData(final AppCacheData screenData, final WeakReference<IAppCacheDataListener> listener, final DmEvent leadingEvent) {
        try {
            if (!screenData.items.containsKey("SCREEN_DATA_LIBRARY_CONTENT_ITEMS")) {
                // Horizontal layouts ask for 100 episodes. Other layouts ask for one more than the
                // see-all threshold.
                final int count = ClientUiCommon.getIsUiOrientationHorizontal() ? 100 : ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1;
                // A null sort order leaves episode ordering to the server.
                DmEventList eventList = AppServerApi.getRequest().getEvents(leadingEvent, EventSource.RECORDINGS_SEASON_EPISODES, null, true, null, count);
                screenData.items.put("SCREEN_DATA_LIBRARY_CONTENT_ITEMS", eventList);
            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * fetches the guide channel list, from the prefetched list when prefetching has finished
     *
     * @param anchorChannel - the channel to base the result window on
     * @param numChannels - the number of channels (as a window size) to base the result window on
     * @param listener - the callback for in which to return the result
     */
    public void getGuideChannelListAsync(
            final boolean mainGuideOperation,
            final DmChannel anchorChannel,
            final int numChannels,
            final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();
        // The last played channel is read on the calling thread, before the async task starts, so
        // the background fetch does not read it itself.
        final DmChannel lastPlayedChannel = PlaybackUtils.getSharedInstance().getLastPlayedChannel();

        if (mPrefetchFinished) {
            // screenData is new in this method, so this check always passes here.
            if (!screenData.items.containsKey("SCREEN_DATA_GUIDE_CHANNELS")) {
                // A shallow copy means later changes to the cached list structure do not alter
                // what the listener received.
                DmChannelList channelList = mCurrentEventsList.shallowCopy();
                screenData.items.put("SCREEN_DATA_GUIDE_CHANNELS", channelList);
            }
            // Even a cached result is delivered later on the main thread rather than inside this
            // call, so callers see the same asynchronous order in both paths.
            AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {

                @Override
                public void execute() {
                    try {
                        screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

                        IAppCacheDataListener listenerRef = listenerWeakRef.get();
                        if (listenerRef != null) {
                            listenerRef.onAppCacheDataAvailable(screenData);
                        }
                    } catch (final Exception ex) {
                        final IAppCacheDataListener listenerRef = listenerWeakRef.get();

                        if (listenerRef != null) {
                            listenerRef.onAppCacheDataException(ex);
                        } else {
                            Logger.logException(ex);
                        }
                    }
                }
            }, 1L);
        } else {
            // Before prefetching finishes, the list comes from the server. The mainGuideOperation
            // flag and the last played channel are passed through to that loader.
            AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

                @Override
                public void execute() {
                    getNonCachedGuideChannelListData(screenData, listenerWeakRef, mainGuideOperation, anchorChannel, numChannels, lastPlayedChannel);
                }
            });
        }
    }

    /**
     * fetches guide preview events
     *
     * @param anchorChannel - the channel to base the result window on
     * @param numChannels - the number of channels (as a window size) to base the result window on
     * @param listener - the callback for in which to return the result
     */
    public void getGuidePreviewEventsAsync(
            final DmChannel anchorChannel,
            final int numChannels,
            final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedGuidePreviewEventsData(screenData, listenerWeakRef, anchorChannel, numChannels);
            }
        });
    }

    /**
     * fetches guide catchup events
     *
     * @param anchorChannel - the channel to base the result window on
     * @param numChannels - the number of channels (as a window size) to base the result window on
     * @param listener - the callback for in which to return the result
     */
    public void getGuideCatchupEventsAsync(
            final DmChannel anchorChannel,
            final int numChannels,
            final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedGuideCatchupEventsData(screenData, listenerWeakRef, anchorChannel, numChannels);
            }
        });
    }

    /**
     * fetches guide catchup events
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to AppServer is
     *                   not performed.
     * @param listener - the callback for returning the results
     * @param anchorChannel - the channel to base the result window on
     * @param numChannels - the number of channels (as a window size) to base the result window on
     */
    private void getNonCachedGuideCatchupEventsData(final AppCacheData screenData,
            final WeakReference<IAppCacheDataListener> listener, final DmChannel anchorChannel, final int numChannels) {
        try {
            if (!screenData.items.containsKey("SCREEN_DATA_GUIDE_CATCHUP_EVENTS")) {
                final long currentTimeMillis = ClockService.getInstance().getCurrentTime();
                // The window starts CHANNEL_PAGE_CATCHUP_DAYS days before now.
                final long start = Clock.addDays(currentTimeMillis, -ClientUiCommon.CHANNEL_PAGE_CATCHUP_DAYS);

                // Horizontal layouts request from the window start with one more than the see-all
                // threshold as the length. Other layouts request the whole span from the start up
                // to now.
                if (ClientUiCommon.getIsUiOrientationHorizontal()) {
                    final int count = ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1;

                    DmChannelList channelList = AppServerApi.getRequest().getChannels(start, (long) count, true, true, anchorChannel, numChannels, 0);
                    screenData.items.put("SCREEN_DATA_GUIDE_CATCHUP_EVENTS", channelList);
                } else {
                    // The span runs from the window start up to the current time, so no future
                    // events are included.
                    final long duration = currentTimeMillis - start;

                    DmChannelList channelList = AppServerApi.getRequest().getChannels(start, duration, true, true, anchorChannel, numChannels, 0);
                    screenData.items.put("SCREEN_DATA_GUIDE_CATCHUP_EVENTS", channelList);

                }
            }

            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    /**
     * fetches guide grid events
     *
     * @param channelItem - the channel to base the result window on
     * @param numChannels - the number of channels (as a window size) to base the result window on
     * @param start - start time to base the result window on
     * @param duration - duration of the result window (base on start)
     * @param listener - the callback for in which to return the result
     */
    public void getGuideGridEventsAsync(
            final DmChannel channelItem,
            final int numChannels,
            final long start,
            final long duration,
            final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedGuideGridEventsData(screenData, listenerWeakRef, channelItem, numChannels, start, duration);
            }
        });
    }

    /**
     * fetches the next and/or catchup events of a channel for the timeline
     *
     * @param flagNext - should the next events be fetched
     * @param flagCatchup - should the catchup events be fetched
     * @param anchorChannel - the channel to fetch events for
     * @param listener - the callback for returning the results
     */
    public void getTimelineDataAsync(
            final boolean flagNext, final boolean flagCatchup, final DmChannel anchorChannel,
            final IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> listenerWeakRef = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData screenData = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {

            @Override
            public void execute() {
                getNonCachedTimelineData(screenData, listenerWeakRef, flagNext, flagCatchup, anchorChannel);
            }
        });
    }

    /**
     * fetches the next and/or catchup events of a channel for the timeline
     *
     * @param screenData - the data calculated so far. can contain some of the needed
     *                   results. if it contains all the results then a new call to
     *                   AppServer is not performed.
     * @param listener - the callback for returning the results
     * @param flagNext - should the next events be fetched
     * @param flagCatchup - should the catchup events be fetched
     * @param anchorChannel - the channel to fetch events for
     */
    private void getNonCachedTimelineData(
            final AppCacheData screenData, final WeakReference<IAppCacheDataListener> listener,
            final boolean flagNext, final boolean flagCatchup, final DmChannel anchorChannel) {
        try {
            // Each timeline part is fetched only if its flag is set and it is not already present
            // in screenData. When both flags are false, only the completion flag is sent.
            if (flagNext && !screenData.items.containsKey("SCREEN_DATA_TIMELINE_EVENTS_NEXT")) {
                final long startMillis = ClockService.getInstance().getCurrentTime();
                final long count = ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1;

                // The next events are fetched for a single channel, starting now, with one more
                // than the see-all threshold as the length.
                DmChannelList channelList = AppServerApi.getRequest().getChannels(startMillis, count, true, true, anchorChannel, 1, 0);
                screenData.items.put("SCREEN_DATA_TIMELINE_EVENTS_NEXT", channelList);
            }

            if (flagCatchup && !screenData.items.containsKey("SCREEN_DATA_TIMELINE_EVENTS_CATCHUP")) {
                // Catch-up looks back: the catch-up days before now, up to now.
                final long currentTimeMillis = ClockService.getInstance().getCurrentTime();
                final long startMillis = Clock.addDays(currentTimeMillis, -ClientUiCommon.CHANNEL_PAGE_CATCHUP_DAYS);

                DmChannelList channelList = AppServerApi.getInstance().getChannels(startMillis, currentTimeMillis - startMillis, true, true, anchorChannel, 1, 0);
                screenData.items.put("SCREEN_DATA_TIMELINE_EVENTS_CATCHUP", channelList);
            }

            // The completion flag is set after both optional fetches. An exception in either one
            // drops both parts and only the exception callback fires.
            screenData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            IAppCacheDataListener listenerRef = listener.get();
            if (listenerRef != null) {
                listenerRef.onAppCacheDataAvailable(screenData);
            }
        } catch (final Exception ex) {
            final IAppCacheDataListener listenerRef = listener.get();

            if (listenerRef != null) {
                listenerRef.onAppCacheDataException(ex);
            } else {
                Logger.logException(ex);
            }
        }
    }

    public void getTimelinePlayerDataAsync(final DmChannel channel, final DmEvent event, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);
        final AppCacheData data = new AppCacheData();

        // The data map is always new here, so the containsKey test is always true; the channel
        // list is taken from mCurrentEventsList only once prefetch has finished, otherwise the
        // background step fetches it.
        if ((mPrefetchFinished) && (!data.items.containsKey("SCREEN_DATA_TIMELINE_CHANNELS"))) {
            data.items.put("SCREEN_DATA_TIMELINE_CHANNELS", getSubscribedChannels(mCurrentEventsList));
        }

        if (channel != null) {
            data.items.put("SCREEN_DATA_TIMELINE_PLAYER_CHANNEL", channel);
        } else {
            DmChannel channelFromEvent = maybeGetChannelFromEvent(event);

            if (channelFromEvent != null) {
                data.items.put("SCREEN_DATA_TIMELINE_PLAYER_CHANNEL", channelFromEvent);
            }
        }

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedTimelinePlayerData(data, weakListener, channel, event);
            }
        });
    }

    private void getNonCachedTimelinePlayerData(AppCacheData data, WeakReference<IAppCacheDataListener> weakListener, DmChannel channel, DmEvent event) {
        try {
            // Runs only when prefetch had not finished. Channels are fetched with no filter
            // channel and zero for both numeric arguments, then reduced to subscribed channels.
            if (!data.items.containsKey("SCREEN_DATA_TIMELINE_CHANNELS")) {
                DmChannelList list = AppServerApi.getRequest().getChannels(true, true, null, 0, 0);
                data.items.put("SCREEN_DATA_TIMELINE_CHANNELS", getSubscribedChannels(list));
            }

            // Runs only when neither the caller nor maybeGetChannelFromEvent supplied a channel.
            // It matches a temporary DmChannel carrying only the event's channelId against the
            // list through indexOf, so the match depends on DmChannel equality over its id.
            if ((!data.items.containsKey("SCREEN_DATA_TIMELINE_PLAYER_CHANNEL")) && (event != null) && (!TextUtils.isEmpty(event.channelId))) {
                DmChannel tempChannel = DmChannel.obtainInstance();
                tempChannel.id = event.channelId;

                DmChannelList list = (DmChannelList) data.items.get("SCREEN_DATA_TIMELINE_CHANNELS");
                // An index of -1 means the event's channel is not among the subscribed channels;
                // the player channel key then stays absent.
                final int channelIndex = list.items.indexOf(tempChannel);
                if (channelIndex >= 0) {
                    data.items.put("SCREEN_DATA_TIMELINE_PLAYER_CHANNEL", list.items.get(channelIndex));
                }
            }

            if ((!data.items.containsKey("SCREEN_DATA_TIMELINE_PLAYER_EVENT")) && (event != null)) {
                // The original channel argument is passed even when the player channel came from
                // the event, so it can be null here.
                DmEvent eventV2 = AppServerApi.getRequest().getEventContent(channel, event);
                data.items.put("SCREEN_DATA_TIMELINE_PLAYER_EVENT", eventV2);
            }

            // The live-restart lookup uses the event as fetched above, not the one passed in; it
            // is tried only when the passed-in event is linear.
            if ((!data.items.containsKey("SCREEN_DATA_TIMELINE_PLAYER_LIVE_RESTART_EVENT")) && (getEventIsLinearEvent(event))) {
                DmEvent playerEvent = (DmEvent) data.items.get("SCREEN_DATA_TIMELINE_PLAYER_EVENT");

                if (getEventHasLiveRestart(playerEvent)) {
                    try {
                        DmEvent liveRestartEvent = getEventLiveRestart(channel, playerEvent);
                        data.items.put("SCREEN_DATA_TIMELINE_PLAYER_LIVE_RESTART_EVENT", liveRestartEvent);
                    } catch (IOException e) {
                        Logger.logException(e);
                    }
                }
            }

            // FETCHING_COMPLETE is set only after every step, so a listener can tell this final
            // result apart from any partial one.
            data.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);

            // The listener is held weakly, so a screen that has already gone away is not kept
            // alive by this task and is simply not called back.
            IAppCacheDataListener listener = weakListener.get();
            if (listener != null) {
                listener.onAppCacheDataAvailable(data);
            }
        } catch (Exception e) {
            IAppCacheDataListener listener = weakListener.get();
            if (listener != null) {
                listener.onAppCacheDataException(e);
            } else {
                // With no listener left to receive the failure, it is only logged.
                Logger.logException(e);
            }
        }
    }

    public void getChannelDataAsync(DmEvent event, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedChannelDataAsync(data, weakListener, event);
            }
        });
    }

    /**
     * Asks for at most one channel filtered by the event's channel id; an empty reply leaves the
     * channel key absent and still reports completion.
     */
    private void getNonCachedChannelDataAsync(AppCacheData data, WeakReference<IAppCacheDataListener> weakListener, DmEvent event) {
        try {
            if ((event != null) && (!TextUtils.isEmpty(event.channelId))) {
                DmChannel channel = DmChannel.obtainInstance();
                channel.id = event.channelId;

                final DmChannelList list = AppServerApi.getRequest().getChannels(true, true, channel, 1, 0, false);
                if (!list.items.isEmpty()) {
                    data.items.put("SCREEN_DATA_ACTION_MENU_CHANNEL", list.items.get(0));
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

    /**
     * Delivers twice: first tmpData with only the channel and event already known, then the full
     * result from getNonCachedChannelPageData. Listeners must accept a partial map that has no
     * FETCHING_COMPLETE key.
     */
    public void getChannelPageDataAsync(DmChannel channel, final DmEvent event, IAppCacheDataListener listener, boolean getNextEvents, boolean getCatchupEvents, boolean isCacheDisabled) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData tmpData = new AppCacheData();

        // A non-null channel argument is always preferred over the one taken from the event.
        final DmChannel channelFromEvent = (channel == null) ? maybeGetChannelFromEvent(event) : channel;
        if (channelFromEvent != null) {
            tmpData.items.put("SCREEN_DATA_CHANNEL_PAGE_CHANNEL", channelFromEvent);
        }

        if (event != null) {
            tmpData.items.put("SCREEN_DATA_CHANNEL_PAGE_EVENT", event);
        }

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                IAppCacheDataListener listener = weakListener.get();
                if (listener != null) {
                    listener.onAppCacheDataAvailable(tmpData);
                }
            }
        });

        // The second map leaves out the event; the background step is handed the event separately.
        final AppCacheData data = new AppCacheData();

        if (channelFromEvent != null) {
            data.items.put("SCREEN_DATA_CHANNEL_PAGE_CHANNEL", channelFromEvent);
        }

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedChannelPageData(data, weakListener, channel, event, getNextEvents, getCatchupEvents, isCacheDisabled);
            }
        });
    }

    /**
     * Like the channel page, this may call the listener twice: first with what is known now, then
     * with the fetched result.
     */
    public void getActionMenuDataAsync(DmChannel channel, DmEvent event, IAppCacheDataListener listener, final ActionMenuContentView.ActionMenuPageType actionMenuPageType, boolean isCacheDisabled, String filterTag) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData tmpData = new AppCacheData();

        final DmChannel channelFromEvent = (channel == null) ? maybeGetChannelFromEvent(event) : channel;
        if (channelFromEvent != null) {
            tmpData.items.put("SCREEN_DATA_ACTION_MENU_CHANNEL", channelFromEvent);
        }

        boolean isLoadData = true;

        if (event != null) {
            // For a download nothing is loaded from the server, so the first callback is already
            // final and is marked complete.
            isLoadData = !getEventIsADownload(event);
            tmpData.items.put("SCREEN_DATA_ACTION_MENU_EVENT", event);
        }

        if (!isLoadData) {
            tmpData.items.put("SCREEN_DATA_FETCHING_COMPLETE", true);
        }

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                IAppCacheDataListener listener = weakListener.get();
                if (listener != null) {
                    listener.onAppCacheDataAvailable(tmpData);
                }
            }
        });

        // With a null event or a download there is no second callback; the first one is the only
        // one.
        if ((event != null) && isLoadData) {
            final AppCacheData data = new AppCacheData();

            if (channelFromEvent != null) {
                data.items.put("SCREEN_DATA_ACTION_MENU_CHANNEL", channelFromEvent);
            }

            AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
                @Override
                public void execute() {
                    getNonCachedActionMenuData(data, weakListener, channel, event, actionMenuPageType, isCacheDisabled, filterTag);
                }
            });
        }
    }

    /**
     * Runs on the calling thread and makes blocking server calls. Returns null only when event is
     * null.
     */
    public DmEvent getEventInfoByActionMenuType(DmChannel channel, DmEvent event, ActionMenuContentView.ActionMenuPageType actionMenuPageType) {
        DmEvent result = null;

        if (event != null) {
            try {
                if (actionMenuPageType != null) {
                    switch (actionMenuPageType) {
                        case ACTION_MENU_LINEAR_SERIES_PAGE:
                            try {
                                result = (AppServerApi.getRequest().getShowInfo(channel, event));
                            } catch (Exception e) {
                                // Fallback when the series lookup fails: adds a "~pvr" suffix to
                                // the id unless it already contains "pvr", then fetches a single
                                // event and presents it as a show. Note that this changes the
                                // caller's event id in place, and the change persists.
                                String id = event.getId();

                                // The contains test stops a second call from appending the suffix
                                // again, for example "abc~pvr~pvr".
                                if (!id.contains("pvr")) {
                                    id += "~pvr";

                                    event.setId(id);
                                }

                                // If this fallback call also throws, the outer catch returns the
                                // original event, whose id has already been altered.
                                result = (AppServerApi.getRequest().getEventContent(channel, event));
                                result.type = "EVENT_CONTENT_TYPE_SHOW";
                            }
                            break;
                        case ACTION_MENU_VOD_SERIES_PAGE:
                            try {
                                result = (AppServerApi.getRequest().getShowInfo(channel, event));
                            } catch (Exception e) {
                                String id = event.getId();

                                if (!id.contains("vod")) {
                                    id += "~vod";

                                    event.setId(id);
                                }

                                result = (AppServerApi.getRequest().getEventContent(channel, event));
                                result.type = "EVENT_CONTENT_TYPE_SHOW";
                            }
                            break;
                        case ACTION_MENU_VOD_BOX_SET:
                            result = (AppServerApi.getRequest().getEventContent(channel, event));
                            // An empty id in the box-set reply is replaced with the requested
                            // event's id, when that one is non-empty.
                            if (TextUtils.isEmpty(result.getId())) {
                                if (!TextUtils.isEmpty(event.getId())) {
                                    result.setId(event.getId());
                                }
                            }
                            break;
                        default:
                            result = (AppServerApi.getRequest().getEventContent(channel, event));
                    }
                } else {
                    result = (AppServerApi.getRequest().getEventContent(channel, event));
                }
            } catch (Exception e) {
                Logger.logException(e);
                // on failure the passed-in event is returned
                result = event;
            }
        }

        return result;
    }

    public void getActionMenuEpisodeDataAsync(DmChannel channel, DmEvent event, IAppCacheDataListener listener, final boolean discardCachedData) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedActionMenuEpisodeDataAsync(data, weakListener, channel, event, discardCachedData);
            }
        });
    }

    private void getNonCachedActionMenuEpisodeDataAsync(AppCacheData data, WeakReference<IAppCacheDataListener> weakListener, DmChannel channel, DmEvent event, boolean discardCache) {
        try {
            DmEvent eventInfo = AppServerApi.getRequest().getEventContent(channel, event, discardCache);
            data.items.put("SCREEN_DATA_ACTION_MENU_EVENT", eventInfo);

            if (!data.items.containsKey("SCREEN_DATA_ACTION_MENU_TRAILER")) {
                try {
                    // The trailer is looked up from the freshly fetched episode info, not from the
                    // passed-in event; an IOException only drops the trailer.
                    DmEvent argEvent = (DmEvent) data.items.get("SCREEN_DATA_ACTION_MENU_EVENT");

                    if (getEventHasTrailer(argEvent)) {
                        DmEvent trailer = AppServerApi.getRequest().getTrailer(argEvent);
                        data.items.put("SCREEN_DATA_ACTION_MENU_TRAILER", trailer);
                    }
                } catch (IOException e) {
                    Logger.logException(e);
                }
            }

            if (!data.items.containsKey("SCREEN_DATA_ACTION_MENU_LIVE_RESTART")) {
                DmEvent argEvent = (DmEvent) data.items.get("SCREEN_DATA_ACTION_MENU_EVENT");
                // Live restart needs both a linear event and the live-restart flag; a failed
                // lookup only leaves the key unset.
                if ((getEventIsLinearEvent(argEvent)) && (getEventHasLiveRestart(argEvent))) {
                    try {
                        DmEvent liveRestartEvent = getEventLiveRestart(channel, argEvent);
                        data.items.put("SCREEN_DATA_ACTION_MENU_LIVE_RESTART", liveRestartEvent);
                    } catch (IOException e) {
                        Logger.logException(e);
                    }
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

    /**
     * tmpData is filled in but never delivered; the listener only gets the result of the
     * background fetch.
     */
    public void getEventContentInstanceInfo(final DmEvent event, final DmChannel channel, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        AppCacheData tmpData = new AppCacheData();

        if (event != null) {
            tmpData.items.put("SCREEN_DATA_EVENT_CONTENT_INSTANCE", event);
        }

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedEventContentInstanceInfo(data, weakListener, channel, event);
            }
        });
    }

    /**
     * As with getEventContentInstanceInfo, tmpData is built but never sent to the listener.
     */
    public void getContentShowInfo(final DmEvent event, final DmChannel channel, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        AppCacheData tmpData = new AppCacheData();

        if (event != null) {
            tmpData.items.put("SCREEN_DATA_SHOW_DETAILS", event);
        }

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedContentShowInfo(data, weakListener, channel, event);
            }
        });
    }

    public void getLinearEventsOnChannelAsync(final DmChannel channel, final long start, final long end, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                try {
                    // The server API takes a start time and a duration, so the duration is end
                    // minus start; for example, a start of 1000 and an end of 4000 send 3000.
                    DmChannelList list = AppServerApi.getRequest().getChannels(start, end - start, true, true, channel, 1, 0);
                    data.items.put("LINEAR_EVENTS_ON_CHANNELS", list);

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
        });
    }

    public void getSettingsDataAsync(final DmMenuItem menuItem, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedSettingsData(data, weakListener, menuItem);
            }
        });
    }

    public void getSettingsDevicesDataAsync(IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedSettingsDevicesDataAsync(data, weakListener);
            }
        });
    }

    public void getSearchSuggestionsDataAsync(final SearchContentView.SearchContext context, final String searchFilter, final int count, IAppCacheDataListener listener) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedSearchSuggestionsData(data, weakListener, context, searchFilter, count);
            }
        });
    }

    public void getSearchResultsDataAsync(final SearchContentView.SearchContext context, final String searchFilter, final int count, IAppCacheDataListener listener, final boolean globalSearch) {
        final WeakReference<IAppCacheDataListener> weakListener = new WeakReference<IAppCacheDataListener>(listener);

        final AppCacheData data = new AppCacheData();

        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                getNonCachedSearchResultsData(data, weakListener, context, searchFilter, count, globalSearch);
            }
        });
    }

    /**
     * The fetch runs in the background, but the cached list is changed only on the main thread so
     * that readers there never see it half-updated.
     */
    public void updateChannel(final DmChannel channel) {
        AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
            @Override
            public void execute() {
                try {
                    final DmChannelList updatedChannelsList = AppServerApi.getRequest().getChannels(true, false, channel, 1, 0);

                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
                        @Override
                        public void execute() {
                            if ((updatedChannelsList != null) && (updatedChannelsList.items != null)
                                    && (!updatedChannelsList.items.isEmpty()) && (mStaticChannelList != null)
                                    && (!mStaticChannelList.items.isEmpty())) {
                                // Looks up the caller's channel object by equality; if it is not
                                // already in the static list, nothing is replaced and no
                                // entitlement is recorded.
                                final int channelIndex = mStaticChannelList.items.indexOf(channel);

                                if (channelIndex >= 0) {
                                    // The remove is followed by an add at the same index, so the
                                    // channel keeps its position in the list.
                                    mStaticChannelList.items.remove(channelIndex);
                                    mStaticChannelList.items.add(channelIndex, updatedChannelsList.items.get(0));

                                    // The map is a WeakHashMap keyed by the id string, so an entry
                                    // lasts only while that string object is strongly held
                                    // somewhere else.
                                    mChannelEntitlementMap.put(updatedChannelsList.items.get(0).getId(), updatedChannelsList.items.get(0).isEntitled());
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
    }

    private void getNonCachedLastPlayedChannel(AppCacheData data, WeakReference<IAppCacheDataListener> weakListener) {
        try {
            if (!data.items.containsKey("DEVICE_SETTINGS_LAST_PLAYED_CHANNEL")) {
                String lastPlayedChannelUuid = null;
                // A failed last-played lookup is logged and treated as unknown; the code then
                // carries on with a null filter channel.
                try {
                    AppServerSettings.LastPlayedChannel lastPlayedChannel = AppServerApi.getRequest().getLastPlayedChannel();

                    if (!TextUtils.isEmpty(lastPlayedChannel.channelId)) {
                        lastPlayedChannelUuid = lastPlayedChannel.channelId;
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }

                DmChannel lastPlayedChannel = null;

                if (lastPlayedChannelUuid != null) {
                    lastPlayedChannel = DmChannel.obtainInstance();
                    lastPlayedChannel.id = lastPlayedChannelUuid;
                }

                final long nowTime = ClockService.getInstance().getCurrentTime();

                // The window starts now and runs 2 * 60 * 60 * 1000 = 7,200,000 ms, which is two
                // hours. With a null filter the first channel returned is used.
                DmChannelList list = AppServerApi.getRequest().getChannels(nowTime, 2 * 60 * 60 * 1000, true, true, lastPlayedChannel, 1, 0);
                if (!list.items.isEmpty()) {
                    data.items.put("DEVICE_SETTINGS_LAST_PLAYED_CHANNEL", list.items.get(0));
                }

                // The temporary channel goes back to the pool only after the request that used it
                // has finished.
                if (lastPlayedChannel != null) {
                    DmChannel.recycleInstance(lastPlayedChannel);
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

    private void getNonCachedMainHubData(AppCacheData data, WeakReference<IAppCacheDataListener> weakListener, NavigationBarView.MainSectionDescriptor mainSectionDescriptor, DmChannel channel, DmChannelList list, String userId) {
        try {
            // The section configuration is parsed for this user before the filter maps are read.
            ConfigParser.parse(mainSectionDescriptor, userId);

            List<MainHubContentView.MainSectionContentFilterDescriptor> filters;

            // Section types that no case handles add no filters, but the result is still marked
            // complete.
            switch (mainSectionDescriptor.mainSectionType) {
                case TV:
                    filters = ClientUiCommon.mainSectionToContentFiltersMap.get(mainSectionDescriptor.mainSectionType);
                    collectContentFilters(data, filters, channel, list);
                    break;
                case LIBRARY:
                    filters = ClientUiCommon.mainSectionToContentFiltersMap.get(mainSectionDescriptor.mainSectionType);
                    collectContentFilters(data, filters, channel, list);
                    break;
                case STORE:
                    filters = ClientUiCommon.mainSectionToContentFiltersMap.get(mainSectionDescriptor.mainSectionType);
                    collectContentFilters(data, filters, channel, list);
                    break;
                case CUSTOM_SECTION:
                    // Non-classification custom sections use an empty-string key for the filter
                    // lookup.
                    String sectionId = "";
                    if (mainSectionDescriptor instanceof NavigationBarView.ClassificationMainSectionDescriptor) {
                        sectionId = ((NavigationBarView.ClassificationMainSectionDescriptor) mainSectionDescriptor).menuId;
                    }
                    filters = ClientUiCommon.customSectionToContentFiltersMap.get(sectionId);
                    collectContentFilters(data, filters, channel, list);
                    break;
                case IA_SECTION:
                    filters = null;
                    // The user id is compared with the mode names as text, so the kids and guest
                    // users get their own IA filter maps. A null userId throws here, and the
                    // listener is told about it.
                    if (userId.equals(String.valueOf(ClientUiCommon.Modes.KIDS))) {
                        filters = ClientUiCommon.kidsIaSectionToContentFiltersMap.get(mainSectionDescriptor);
                    } else if (userId.equals(String.valueOf(ClientUiCommon.Modes.GUEST))) {
                        filters = ClientUiCommon.guestIaSectionToContentFiltersMap.get(mainSectionDescriptor);
                    } else {
                        filters = ClientUiCommon.iaSectionToContentFiltersMap.get(mainSectionDescriptor);
                    }
                    collectContentFilters(data, filters, channel, list);
                    break;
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
	                if ("content".equals(action.getType())) {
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
						DmChannelList classificationChannels = AppServerApi.getInstance().getChannels(filterDescriptor.classification, false);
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
						DmChannelList allChannels = AppServerApi.getInstance().getChannels(1, true, null, 0, 0, filterDescriptor.genreId, filterDescriptor.isCatchupOnly, filterDescriptor.radioFilter);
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
						channels = AppServerApi.getInstance().getChannels(utcTime, 1, true, true, null, 0, filterDescriptor.offset, filterDescriptor.genreId, filterDescriptor.radioFilter);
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
						    DmEventList recommendations = AppServerApi.getInstance().getRecommendations(recommendationsFilterTimestamp, 10, filterDescriptor.source, filterDescriptor.id, filterDescriptor.isErotic, filterDescriptor.isAdult, filterDescriptor.isPersonal, filterDescriptor.genre, filterDescriptor.subGenre, filterDescriptor.limit, filterDescriptor.topLevelFilterTag);
						    appCacheData.items.put(filterDescriptor, recommendations);
						}
					} catch (Exception e) {
						Logger.log("AppCache", e.getMessage());
					}
					break;

				case RECOMMENDATION_TOPLIST:
					try {
						if (!appCacheData.items.containsKey(filterDescriptor)) {
						    DmEventList recommendations = AppServerApi.getInstance().getTopList(filterDescriptor.source, filterDescriptor.id, filterDescriptor.isErotic, filterDescriptor.isAdult, filterDescriptor.isPersonal, filterDescriptor.genre, filterDescriptor.subGenre, filterDescriptor.limit, filterDescriptor.topLevelFilterTag);
						    appCacheData.items.put(filterDescriptor, recommendations);
						}					} catch (Exception e) {
						Logger.log("AppCache", e.getMessage());
					}
					break;

				case RECOMMENDATION_BECAUSE_YOU_WATCHED:
					try {
						if (!appCacheData.items.containsKey(filterDescriptor)) {
						    DmEventList recommendations = AppServerApi.getInstance().getRecommendationEvents(filterDescriptor.id, filterDescriptor.isErotic, filterDescriptor.isAdult, filterDescriptor.genre, filterDescriptor.recommendationLimit, filterDescriptor.recommendationSource, filterDescriptor.isPersonal, filterDescriptor.limit);
						    appCacheData.items.put(filterDescriptor, recommendations);
						}					} catch (Exception e) {
						Logger.log("AppCache", e.getMessage());
					}
					break;

				case RECOMMENDATION_BECAUSE_YOU_WATCHED_CONTENT:
					try {
						if (!appCacheData.items.containsKey(filterDescriptor)) {
						    DmEventList recommendations = AppServerApi.getInstance().getRecommendationEvents(filterDescriptor.id, filterDescriptor.isErotic, filterDescriptor.isAdult, filterDescriptor.genre, filterDescriptor.recommendationLimit, filterDescriptor.recommendationSource, filterDescriptor.isPersonal, filterDescriptor.limit, filterDescriptor.topLevelFilterTag);
						    appCacheData.items.put(filterDescriptor, recommendations);
						}
					} catch (Exception e) {
						Logger.log("AppCache", e.getMessage());
					}
					break;

				case WATCH_AGAIN:
					try {
						if (!appCacheData.items.containsKey(filterDescriptor)) {
						    DmEventList watchAgain = AppServerApi.getInstance().getWatchAgain(filterDescriptor.source, filterDescriptor.id, filterDescriptor.isErotic, filterDescriptor.isAdult, filterDescriptor.limit, filterDescriptor.topLevelFilterTag);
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
							DmEventList dmEventList = AppServerApi.getInstance().getRecentlyViewed(filterDescriptor.source, filterDescriptor.genreId, (DmEvent) null, 21);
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
						DmEventList tvForYouEventList = AppServerApi.getInstance().getEvents(new AppServerApi.ContentSourceType[]{eventSource1}, false, ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1, filterDescriptor.duration);
						appCacheData.items.put(filterDescriptor, tvForYouEventList);
					}
					break;

				case TV_VOD_EDITOR:

					if (!appCacheData.items.containsKey(filterDescriptor)) {
						// NOTE: currently editor's choice is returning only store vod content
						AppServerApi.ContentSourceType eventSource = AppServerApi.ContentSourceType.STORE;
						DmEventList tvVodEventList = AppServerApi.getInstance().getEvents(new AppServerApi.ContentSourceType[] { eventSource }, false, 15);
						appCacheData.items.put(filterDescriptor, tvVodEventList);
					}
					break;

				case TV_STORE_FOR_YOU:
					if (!appCacheData.items.containsKey(filterDescriptor)) {

						AppServerApi.ContentSourceType eventSource1 = AppServerApi.ContentSourceType.STORE;
						DmEventList tvForYouEventList = AppServerApi.getInstance().getEvents(new AppServerApi.ContentSourceType[]{eventSource1}, false, ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1, filterDescriptor.duration);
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
						DmEventList dmEventList = AppServerApi.getInstance().getEvents(eventSource, sortOrderBy, true, null, rowsToRetrieve, filterDescriptor.recordingState, filterDescriptor.recordingContentState, filterDescriptor.seriesFilter);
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
						DmEventList dmEventList = AppServerApi.getInstance().getEvents(eventSource, sortOrderBy, true, null, rowsToRetrieve, filterDescriptor.recordingState, filterDescriptor.recordingContentState, filterDescriptor.seriesFilter);
						appCacheData.items.put(filterDescriptor, dmEventList);
					}
					break;
				}

				case LIBRARY_RENTALS: {
					if (!appCacheData.items.containsKey(filterDescriptor)) {
						AppServerApi.EventSource eventSource = AppServerApi.EventSource.VOD;
						// find out sorting so it would be actual to the sort type applied to the rentals
						AppServerApi.SortOrder sortOrderBy = getRecordingSortingType(filterDescriptor, null);
						DmEventList dmEventList = AppServerApi.getInstance().getEvents(eventSource, sortOrderBy, true, null, 21, filterDescriptor.recordingState, filterDescriptor.recordingContentState, filterDescriptor.seriesFilter);
						appCacheData.items.put(filterDescriptor, dmEventList);
					}
					break;
				}

				case LIBRARY_RECORDINGS: {
					if (!appCacheData.items.containsKey(filterDescriptor)) {
						AppServerApi.EventSource eventSource = AppServerApi.EventSource.RECORDINGS;
						// find out sorting so it would be actual to the sort type applied to the recordings
						AppServerApi.SortOrder sortOrderBy = getRecordingSortingType(filterDescriptor, null);
						DmEventList dmEventList = AppServerApi.getInstance().getEvents(eventSource, sortOrderBy, true, null, 21, filterDescriptor.recordingState, filterDescriptor.recordingContentState, filterDescriptor.seriesFilter);
						appCacheData.items.put(filterDescriptor, dmEventList);
					}
					break;
				}

				case LIBRARY_BOOKINGS: {
					if (!appCacheData.items.containsKey(filterDescriptor)) {
						AppServerApi.EventSource eventSource = AppServerApi.EventSource.BOOKINGS;
						// find out sorting so it would be actual to the sort type applied to the bookings
						AppServerApi.SortOrder sortOrderBy = getRecordingSortingType(filterDescriptor, null);
						DmEventList dmEventList = AppServerApi.getInstance().getEvents(eventSource, sortOrderBy, true, null, 21, filterDescriptor.recordingState, filterDescriptor.recordingContentState, filterDescriptor.seriesFilter);
						appCacheData.items.put(filterDescriptor, dmEventList);
					}
					break;
				}

				case LIBRARY_SERIES_RECORDINGS: {
					if (!appCacheData.items.containsKey(filterDescriptor)) {
						AppServerApi.EventSource eventSource = AppServerApi.EventSource.RECORDINGS_SERIES;
						// find out sorting so it would be actual to the sort type applied to the recordings
						AppServerApi.SortOrder sortOrderBy = getRecordingSortingType(filterDescriptor, null);
						DmEventList dmEventList = AppServerApi.getInstance().getEvents(eventSource, sortOrderBy, true, null, 21, filterDescriptor.recordingState, filterDescriptor.recordingContentState, filterDescriptor.seriesFilter);
						appCacheData.items.put(filterDescriptor, dmEventList);
					}
					break;
				}

				case WATCHLIST:

					if (!appCacheData.items.containsKey(filterDescriptor)) {
						DmEventList dmEventList = AppServerApi.getInstance().getWatchlist(null, null,  filterDescriptor.limit, filterDescriptor.source);
						appCacheData.items.put(filterDescriptor, dmEventList);
					}
					break;

				case STORE_FOR_YOU:

					if (!appCacheData.items.containsKey(filterDescriptor)) {
						AppServerApi.ContentSourceType eventSource1 = AppServerApi.ContentSourceType.STORE;
						DmEventList tvForYouEventList = AppServerApi.getInstance().getEvents(new AppServerApi.ContentSourceType[]{eventSource1}, false, ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1, filterDescriptor.duration);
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
				event.channelImages.clear();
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
				DmChannelList channels = AppServerApi.getInstance().getChannels(startTime, 4, true, false, channel, 1, 0, "", "");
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
                        MainHubContentView.MainSectionContentFilterDescriptor descriptor = (MainHubContentView.MainSectionContentFilterDescriptor)source_data;
                        long time = ClockService.getInstance().getCurrentTime();
                        DmEventList events = AppServerApi.getInstance().getRecommendations(time, 10, descriptor.source, descriptor.id, descriptor.isErotic, descriptor.isAdult, descriptor.isPersonal, descriptor.genre, descriptor.subGenre, descriptor.limit, descriptor.topLevelFilterTag);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
                    }
                    break;
                case RECOMMENDATION_TOPLIST:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        MainHubContentView.MainSectionContentFilterDescriptor descriptor = (MainHubContentView.MainSectionContentFilterDescriptor)source_data;
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", AppServerApi.getInstance().getTopList(descriptor.source, descriptor.id, descriptor.isErotic, descriptor.isAdult, descriptor.isPersonal, descriptor.genre, descriptor.subGenre, descriptor.limit, descriptor.topLevelFilterTag));
                    }
                    break;
                case WATCH_AGAIN:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        MainHubContentView.MainSectionContentFilterDescriptor descriptor = (MainHubContentView.MainSectionContentFilterDescriptor)source_data;
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", AppServerApi.getInstance().getWatchAgain(descriptor.source, descriptor.id, descriptor.isErotic, descriptor.isAdult, descriptor.limit, descriptor.topLevelFilterTag));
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
                        DmEventList events = AppServerApi.getInstance().getWatchlist(sorting_order, (DmEvent) last_menu_item_id, -1, null);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
                    }
                    break;
                case RECENTLY_VIEWED:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        String source;
                        // Missing values are sent as empty strings rather than null.
                        if (grid_item_source_data != null)
                        {
                            source = (String) grid_item_source_data;
                        } else
                        {
                            source = "";
                        }
                        String genre;
                        if (source_data != null)
                        {
                            genre = (String) source_data;
                        } else
                        {
                            genre = "";
                        }
                        DmEventList recentlyViewedEventsList = AppServerApi.getInstance().getRecentlyViewed(source, genre, (DmEvent) last_menu_item_id, 100);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", recentlyViewedEventsList);
                    }
                    break;
                case RECENTLY_VIEWED_CHANNELS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        AppServerApi.ContentSourceType[] sources = {AppServerApi.ContentSourceType.LINEAR};
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", AppServerApi.getInstance().getRecentlyViewedChannels(sources, false, 21));
                    }
                    break;
                case STORE_CONTENT:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        // Source data of any type other than these two stores nothing, although
                        // completion is still flagged.
                        if (grid_item_source_data instanceof DmStoreClassification)
                        {
                            DmStoreClassification classification = (DmStoreClassification)grid_item_source_data;
                            if (menu_selection != null)
                            {
                                sorting_order = AppServerApi.SortOrder.valueOf(menu_selection.id);
                            } else
                            {
                                // With no user choice, the default sort comes from the
                                // classification itself.
                                sorting_order = getClassificationSortingType(classification);
                            }
                            DmEventList events = AppServerApi.getInstance().getEvents(classification, sorting_order, true, (DmEvent) last_menu_item_id, 21, AppConfig.quirks_classificationDefaultSource);
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
                        } else if (grid_item_source_data instanceof DmEvent)
                        {
                            // This is the same call as in STORE_CONTENT but with a trailing false
                            // argument that the uncollapsed series variant below leaves out.
                            DmEventList events = AppServerApi.getInstance().getEvents((DmEvent) grid_item_source_data, null, true, (DmEvent) last_menu_item_id, 21, previous_classification, false);
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
                        }
                    }
                    break;
                case STORE_CONTENT_SERIES_UNCOLLAPSED:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        if (grid_item_source_data instanceof DmStoreClassification)
                        {
                            DmStoreClassification classification = (DmStoreClassification)grid_item_source_data;
                            if (menu_selection != null)
                            {
                                sorting_order = AppServerApi.SortOrder.valueOf(menu_selection.id);
                            } else
                            {
                                sorting_order = getClassificationSortingType(classification);
                            }
                            DmEventList events = AppServerApi.getInstance().getEvents(classification, sorting_order, true, (DmEvent) last_menu_item_id, 21, AppConfig.quirks_classificationDefaultSource);
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
                        } else if (grid_item_source_data instanceof DmEvent)
                        {
                            DmEventList events = AppServerApi.getInstance().getEvents((DmEvent) grid_item_source_data, null, true, (DmEvent) last_menu_item_id, 21, previous_classification);
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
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
                        DmStoreClassification classification = AppServerApi.getInstance().getStoreClassification((DmStoreClassification) grid_item_source_data);
                        // An empty classification list is not cached, so the items key stays
                        // absent and the next call refetches.
                        if (!(classification.classifications.items.isEmpty()))
                        {
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", classification.classifications);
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
                        AppServerApi.ContentSourceType[] sources = {AppServerApi.ContentSourceType.STORE};
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", AppServerApi.getInstance().getEvents(sources, false, 21));
                    }
                    break;
                case TV_STORE_FOR_YOU:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        AppServerApi.ContentSourceType[] sources = {AppServerApi.ContentSourceType.STORE};
                        new_window_size = 0;
                        if (source_data != null && source_data instanceof MainHubContentView.MainSectionContentFilterDescriptor)
                        {
                            new_window_size = ((MainHubContentView.MainSectionContentFilterDescriptor)source_data).duration;
                        }
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", AppServerApi.getInstance().getEvents(sources, false, 21, new_window_size));
                    }
                    break;
                case TV_FOR_YOU:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        boolean isEditorSelection = false;
                        AppServerApi.ContentSourceType[] sources = {AppServerApi.ContentSourceType.LINEAR};
                        new_window_size = 0;
                        if (source_data != null && source_data instanceof MainHubContentView.MainSectionContentFilterDescriptor)
                        {
                            new_window_size = ((MainHubContentView.MainSectionContentFilterDescriptor)source_data).duration;
                        }
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", AppServerApi.getInstance().getEvents(sources, isEditorSelection, 21, new_window_size));
                    }
                    break;
                case TV_ON_AIR:
                case TV_CHANNELS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmChannelList dmChannelList = cachedChannels;
                        MainHubContentView.MainSectionContentFilterDescriptor descriptor = (MainHubContentView.MainSectionContentFilterDescriptor)source_data;
                        if (descriptor != null)
                        {
                            // Catchup-only genre filtering keeps only channels that returned at
                            // least one event, and the total is reset to match the filtered count.
                            if (!TextUtils.isEmpty(descriptor.genreId) && descriptor.isCatchupOnly)
                            {
                                dmChannelList = new DmChannelList();
                                DmChannelList channels = AppServerApi.getInstance().getChannels(1, true, null, 0, 0, descriptor.genreId, descriptor.isCatchupOnly, descriptor.radioFilter);
                                Iterator itChannel = channels.items.iterator();
                                while (itChannel.hasNext())
                                {
                                    DmChannel c = (DmChannel) itChannel.next();
                                    if (c.events.items.size() > 0)
                                    {
                                        dmChannelList.items.add(c);
                                    }
                                }
                                dmChannelList.setTotal(dmChannelList.items.size());
                            } else if (cachedChannels == null || !TextUtils.isEmpty(descriptor.genreId))
                            {
                                long now = ClockService.getInstance().getCurrentTime();
                                dmChannelList = AppServerApi.getInstance().getChannels(now, 1, true, true, null, 0, 0, descriptor.genreId, descriptor.radioFilter);
                            }
                        }
                        // Every channel list is narrowed to subscribed channels before caching,
                        // including the cached fallback.
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", getSubscribedChannels(dmChannelList));
                    }
                    break;
                case TV_CATCHUP_CHANNELS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmChannelList dmChannelList = cachedChannels;
                        long now = ClockService.getInstance().getCurrentTime();
                        // A non-empty genre id in the grid source switches to a catchup-only
                        // query, and channels with no events are then dropped.
                        if (grid_item_source_data != null && !TextUtils.isEmpty(grid_item_source_data.toString()))
                        {
                            dmChannelList = new DmChannelList();
                            DmChannelList channels = AppServerApi.getInstance().getChannels(1, true, null, 0, 0, grid_item_source_data.toString(), true, null);
                            Iterator itChannel = channels.items.iterator();
                            while (itChannel.hasNext())
                            {
                                DmChannel c = (DmChannel) itChannel.next();
                                if (c.events.items.size() > 0)
                                {
                                    dmChannelList.items.add(c);
                                }
                            }
                            dmChannelList.setTotal(dmChannelList.items.size());
                        } else if (cachedChannels == null)
                        {
                            DmChannel channel = (DmChannel) last_menu_item_id;
                            // Pages of 20 channels follow the last channel shown; the trailing 1
                            // or 0 tells the server whether an anchor channel is present.
                            dmChannelList = AppServerApi.getInstance().getChannels(now, 1L, true, true, channel, 20, channel != null ? 1 : 0);
                        }
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", getSubscribedChannels(dmChannelList));
                    }
                    break;
                case TV_CATCHUP_CHANNEL_EVENTS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmMenuItem menuItem = (DmMenuItem) source_data;
                        DmChannel channel = (DmChannel) grid_item_source_data;
                        long date = 0;
                        // The catchup date must be present in extendedParams and parse as a
                        // number; if it is missing, toString() throws, and that exception reaches
                        // the outer catch and the listener. Because Long.parseLong never returns
                        // null, the null check below always passes.
                        Long menuItemDate = Long.parseLong(menuItem.extendedParams.get("SCREEN_DATA_CATCHUP_MENU_ITEMS_DATE").toString());
                        if (menuItemDate != null)
                        {
                            date = menuItemDate.longValue();
                        }
                        long referenceTime = date;
                        long now = ClockService.getInstance().getCurrentTime();
                        long time_since_reference = now - referenceTime;
                        // Catchup window is capped at 86400000 ms (one day) and never reaches past
                        // now. Example: a menu date 3 hours ago gives a window of 3 hours ending
                        // at now; a date 2 days ago gives the full 86400000 ms from that date.
                        long window = Math.min(86400000L, time_since_reference);
                        DmChannelList channels = AppServerApi.getInstance().getChannels(referenceTime, window, true, true, channel, 1, 0);
                        // The query asks for that single channel only, so only the
                        // first entry is read. An empty result throws IndexOutOfBoundsException,
                        // which is reported through onAppCacheDataException.
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", channels.items.get(0).events);
                    }
                    break;
                case TV_CHANNEL_CURRENT_EVENTS:
                case TV_CHANNEL_EVENTS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmMenuItem menuItem = (DmMenuItem) source_data;
                        DmChannel channel = (DmChannel) grid_item_source_data;
                        long date = 0;
                        // Unlike the catchup case, this value is cast straight to Long, so it must
                        // be stored as a Long. A missing entry leaves date at 0.
                        Long menuItemDate = (Long) menuItem.extendedParams.get("SCREEN_DATA_FUTURE_MENU_ITEMS_DATE");
                        if (menuItemDate != null)
                        {
                            date = menuItemDate.longValue();
                        }
                        long referenceTime = date;
                        long now = ClockService.getInstance().getCurrentTime();
                        long window;
                        if (Clock.getDay(referenceTime) == Clock.getDay(now))
                        {
                            // On the same day as now, the window is the distance from now to the
                            // menu date; a date earlier today makes this negative, which the
                            // branch below handles.
                            window = referenceTime - now;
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
                            // referenceTime, capped at one day. Example: reference 10:00 and now
                            // 15:00 on the same day give 86400000 - 5 h = 19 h, starting at 15:00.
                            window = Math.min(86400000L, referenceTime + 86400000L - now);
                            referenceTime = now;
                        }
                        DmChannelList channels = AppServerApi.getInstance().getChannels(referenceTime, window, true, true, channel, 1, 0);
                        // As with catchup, only the first returned channel's events are cached; an
                        // empty channel list ends in the outer catch.
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", channels.items.get(0).events);
                    }
                    break;
                case LINEAR_EVENT_SWIMLANE:
                case CHANNEL_SWIMLANE:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        MainHubContentView.MainSectionContentFilterDescriptor descriptor = (MainHubContentView.MainSectionContentFilterDescriptor)source_data;
                        // Nothing is cached without a classification; the completion flag is still
                        // set.
                        if (descriptor != null && descriptor.classification != null)
                        {
                            DmChannelList channels = AppServerApi.getInstance().getChannels(descriptor.classification, true);
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", channels);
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
                            DmEventList events = null;
                            switch ((SearchContentView.SearchContext) grid_item_source_data)
                            {
                                case LIBRARY:
                                    AppServerApi.ContentSourceType[] sources5 = {AppServerApi.ContentSourceType.LIBRARY};
                                    events = AppServerApi.getInstance().searchEvents((String) source_data, sources5, sorting_order, false, (DmEvent) last_menu_item_id, window_size, true);
                                    break;
                                case STORE:
                                    AppServerApi.ContentSourceType[] sources6 = {AppServerApi.ContentSourceType.STORE};
                                    events = AppServerApi.getInstance().searchEvents((String) source_data, sources6, sorting_order, false, (DmEvent) last_menu_item_id, window_size, true);
                                    break;
                                case CATCHUP:
                                    AppServerApi.ContentSourceType[] sources7 = {AppServerApi.ContentSourceType.CATCHUP};
                                    events = AppServerApi.getInstance().searchEvents((String) source_data, sources7, sorting_order, false, (DmEvent) last_menu_item_id, window_size, true);
                                    break;
                                // Any search context other than the three listed here is searched
                                // as linear content, through a separate linear-search call.
                                default:
                                    AppServerApi.ContentSourceType[] sources8 = {AppServerApi.ContentSourceType.LINEAR};
                                    events = AppServerApi.getInstance().searchEvents((String) source_data, sources8, sorting_order, false, (DmEvent) last_menu_item_id, window_size, true);
                                    break;
                            }
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
                        }
                    }
                    break;
                case LIBRARY_RECORDINGS:
                case LIBRARY_NEXT_TO_SEE_RECORDINGS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmEventList events = null;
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
                        events = AppServerApi.getInstance().getEvents(eventSource, sorting_order, true, (DmEvent) last_menu_item_id, 21, recording_state, recording_content_state, seriesFilter);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
                    }
                    break;
                case LIBRARY_MOVIES_AND_SHOWS_RECORDINGS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmEventList events = null;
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
                        events = AppServerApi.getInstance().getEvents(eventSource, sorting_order, true, (DmEvent) last_menu_item_id, 21, recording_state, recording_content_state, seriesFilter);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
                    }
                    break;
                case LIBRARY_SERIES_RECORDINGS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmEventList events = null;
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
                        events = AppServerApi.getInstance().getEvents(eventSource, sorting_order, true, (DmEvent) last_menu_item_id, 21, recording_state, recording_content_state, seriesFilter);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
                    }
                    break;
                case LIBRARY_RENTALS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmEventList events = null;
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
                        events = AppServerApi.getInstance().getEvents(eventSource, sorting_order, true, (DmEvent) last_menu_item_id, 21, recording_state, recording_content_state, seriesFilter);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
                    }
                    break;
                case LIBRARY_BOOKINGS:
                case LIBRARY_MANAGE_RECORDINGS_BOOKINGS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmEventList events = null;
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
                        events = AppServerApi.getInstance().getEvents(eventSource, sorting_order, true, (DmEvent) last_menu_item_id, 21, recording_state, recording_content_state, seriesFilter);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
                    }
                    break;
                case LIBRARY_MANAGE_RECORDINGS_RECORDINGS:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        AppServerApi.EventSource eventSource = AppServerApi.EventSource.RECORDINGS;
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
                        DmEventList events = AppServerApi.getInstance().getEvents(eventSource, sorting_order, true, (DmEvent) last_menu_item_id, 21, recording_state, recording_content_state, seriesFilter);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
                    }
                    break;
                case LIBRARY_SEASON_RECORDINGS_UNCOLLAPSED:
                    if (!appCacheData.items.containsKey("SCREEN_DATA_FULL_CONTENT_ITEMS"))
                    {
                        DmEventList events = null;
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
                        events = AppServerApi.getInstance().getEvents((DmEvent) grid_item_source_data, eventSource, sorting_order, true, (DmEvent) last_menu_item_id, 21);
                        appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_ITEMS", events);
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
                            DmMenuItemList dmMenuItemList = getFilterOptions(grid_item_source_data, sorting_order, true);
                            appCacheData.items.put("SCREEN_DATA_FULL_CONTENT_MENU_ITEMS", dmMenuItemList);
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
                            DmMenuItemList dmMenuItemList = new DmMenuItemList();
                            DmMenuItem sortingMenuItem = DmMenuItem.obtainInstance();
                            sortingMenuItem.id = "SORTING";
                            sortingMenuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_FULL_CONTENT_SORT);
                            sortingMenuItem.selected = true;
                            dmMenuItemList.items.add(sortingMenuItem);
                            DmMenuItem dateSortMenuItem = DmMenuItem.obtainInstance();
                            // The search date entry keeps the current direction: it stays
                            // ascending unless the current sort is descending, so a re-sort does
                            // not flip the order.
                            AppServerApi.SortOrder dateSortOrder = sorting_order == AppServerApi.SortOrder.DATE_DESCENDING ? AppServerApi.SortOrder.DATE_DESCENDING : AppServerApi.SortOrder.DATE_ASCENDING;
                            dateSortMenuItem.id = dateSortOrder.name();
                            dateSortMenuItem.title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SORT_BY_DATE);
                            dateSortMenuItem.selected = sorting_order == AppServerApi.SortOrder.DATE_ASCENDING || sorting_order == AppServerApi.SortOrder.DATE_DESCENDING;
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
                        DmChannelList recentChannelsList = AppServerApi.getInstance().getRecentlyViewedChannels(contentSources, false, limit);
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
                		dmChannelList = AppServerApi.getInstance().getChannels(ClockService.getInstance().getCurrentTime(),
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
	                        long startTime = ClockService.getInstance().getCurrentTime();
	                        // The recommendation window starts at the current server time and uses
	                        // a duration of 10. The item count comes from filterType.limit, not
	                        // from the limit argument.
	                        int duration = 10;
	                        DmEventList recommendationList = AppServerApi.getInstance().getRecommendations(startTime, duration, contentType, filterType.id,
	                        		filterType.isErotic, filterType.isAdult, filterType.isPersonal, filterType.genre, filterType.subGenre, filterType.limit, filterType.topLevelFilterTag);
                            appCacheData.items.put(filterType, recommendationList);
                        }
                    } catch (Exception e) {
                        Logger.error("AppCache", e.getMessage());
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
                        Logger.error("AppCache", e.getMessage());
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
                        Logger.error("AppCache", e.getMessage());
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
        long startTime = ClockService.getInstance().getCurrentTime();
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
                currentEvent.channelImages.clear();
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
        for (DmChannelGenre channelGenre : dmChannelGenreList.items) {
            DmStoreClassification dmStoreClassification = new DmStoreClassification();
            dmStoreClassification.id = channelGenre.genreId;
            dmStoreClassification.images.addAll(channelGenre.images);
            dmStoreClassification.title = channelGenre.name;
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
				DmStoreClassification subMenu = AppServerApi.getInstance().getStoreClassification(rootClassification);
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
	private void getNonCachedGuideChannelListData(AppCacheData screenData, WeakReference<IAppCacheDataListener> callback, boolean resetCache, DmChannel anchorChannel, int pageSize, DmChannel lastPlayedChannel) {
		try {
			if (!screenData.items.containsKey("SCREEN_DATA_GUIDE_CHANNELS")) {
				// This always requests the full channel list. The paging arguments are not passed
				// on.
				DmChannelList channels = AppServerApi.getInstance().getChannels(true, resetCache, null, 0, 0);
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
	private void getNonCachedGuidePreviewEventsData(AppCacheData screenData, WeakReference<IAppCacheDataListener> callback, DmChannel anchorChannel, int pageSize) {
		try {
			if (!screenData.items.containsKey("SCREEN_DATA_GUIDE_PREVIEW_EVENTS")) {
				/*
				 * events are fetched in two separate blocks as follows:
				 * - a block starting now, to fill in the "now" and "next" columns
				 * - a block starting at prime time, when prime time is still ahead, to fill in the "later" column
				 * - if the first two events already reach prime time, the "later" column is filled from the first block
				 */
				long currentUtcTime			= ClockService.getInstance().getCurrentTime();
				DmChannelList eventsNow		= AppServerApi.getInstance().getChannels(currentUtcTime,					3L, true, true, anchorChannel, pageSize, 0);
				long primeTimeStartMillis	= getPrimeTimeMillis();
				// When prime time has already passed, no second request is made and both names
				// point to the same list, so the "later" column is taken from the first block.
				DmChannelList eventsPrime	= eventsNow;
				if (currentUtcTime < primeTimeStartMillis) {
					// This request asks for a 2 where the first asks for a 3, so the prime-time
					// block spans a shorter range than the block starting now.
					eventsPrime				= AppServerApi.getInstance().getChannels(primeTimeStartMillis,				2L, true, true, anchorChannel, pageSize, 0);
				}
				
				// gather the two event lists
				// shallowCopy returns the same channel as in the first event block, whose events are then replaced
				final DmChannelList previewChannels	= new DmChannelList();
				int numChannelsNow					= eventsNow.items.size();
				int numChannelsPrime				= eventsPrime.items.size();
				// Starting the page at the requested channel keeps both blocks aligned on the same
				// channel; when that channel is absent, the page starts at the first channel of
				// each block.
				int indexNow						= eventsNow.items.indexOf(anchorChannel);
				if (indexNow < 0) {
					indexNow						= 0;
				}
				int indexPrime						= eventsPrime.items.indexOf(anchorChannel);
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
					final DmChannel previewChannel   = channelNow.shallowCopy();
					previewChannel.events.items.clear();
					long nextTime					= 0;
					for (int j = 0; j < 2; ++j) {
						if (j < channelNow.events.items.size()) {
							final DmEvent evt		= channelNow.events.items.get(j);
							previewChannel.events.items.add(evt);
							nextTime = evt.startTime + evt.duration;
						} else {
							// placeholder event for a missing column
							DmEvent evt = DmEvent.obtainInstance();
							previewChannel.events.items.add(evt);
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
								previewChannel.events.items.add(evt);
								break;
							}
						} else {
							if (evt.startTime + evt.duration > primeTimeStartMillis) {
								previewChannel.events.items.add(evt);
								break;
							}
						}
					}
					// insert placeholder events at the end of the list if needed, to be able to display a visual placeholder in case there are no events.
					while (previewChannel.events.items.size() < 3) {
						DmEvent evt = DmEvent.obtainInstance();
						previewChannel.events.items.add(evt);
					}
					previewChannels.items.add(previewChannel);
				}
				
				// store the event data in a DmChannelList object for future consumption
				screenData.items.put("SCREEN_DATA_GUIDE_PREVIEW_EVENTS", previewChannels);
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
	private void getNonCachedGuideGridEventsData(AppCacheData screenData, WeakReference<IAppCacheDataListener> callback, DmChannel anchorChannel, int pageSize, long startTime, long duration) {
		try {
			if (!screenData.items.containsKey("SCREEN_DATA_GUIDE_GRID_EVENTS")) {
				
				// retrieve events for the requested page of channels
				final DmChannelList channels = AppServerApi.getInstance().getChannels(startTime, duration, true, true, anchorChannel, pageSize, 0);
				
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
				DmChannelList channels  = AppServerApi.getInstance().getChannels(true, true, filterDetails, 1, 0, resetCache);
				if (!channels.items.isEmpty()) {
					screenData.items.put("SCREEN_DATA_CHANNEL_PAGE_CHANNEL", channels.items.get(0));
					// populate the channel→product map
					updateChannelEntitlementMap(channels.items.get(0));
				} 
			}
			
			// retrieve information about the current and next event on the channel
			if (getEventsCurrent && !screenData.items.containsKey("SCREEN_DATA_CHANNEL_PAGE_NEXT_EVENTS")) {
				long startTimeUtc = ClockService.getInstance().getCurrentTime();
				// One more item than the see-all threshold is requested, so the screen can tell
				// whether a "see all" entry is needed.
				final int pageSize = ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD + 1;
				DmChannelList channels = AppServerApi.getInstance().getChannels(startTimeUtc, pageSize, true, true, pageTurnDetails, 1, 0);
				screenData.items.put("SCREEN_DATA_CHANNEL_PAGE_NEXT_EVENTS", channels);
			}
			
			// retrieve the catch-up events of the channel
			if (getEventsCatchUp && !screenData.items.containsKey("SCREEN_DATA_CHANNEL_PAGE_CATCHUP_EVENTS")) {
				// Catch-up looks back: the catch-up days before now, up to now.
				long currentTimeUtc = ClockService.getInstance().getCurrentTime();
				long startTimeUtc = Clock.addDays(currentTimeUtc, -ClientUiCommon.CHANNEL_PAGE_CATCHUP_DAYS);
				DmChannelList channels = AppServerApi.getInstance().getChannels(startTimeUtc, currentTimeUtc - startTimeUtc, true, true, pageTurnDetails, 1, 0);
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
					DmChannelList channels  = AppServerApi.getInstance().getChannels(true, true, filterDetails, 1, 0, resetCache);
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

						DmEventList searchResults = AppServerApi.getInstance().searchEvents(searchText, source, sort, false, null, numberOfResults, showAutocomplete);
						data.items.put("SCREEN_DATA_SEARCH_RESULTS_LIBRARY", searchResults);
					}
					break;

				case STORE:
					if (!data.items.containsKey("SCREEN_DATA_SEARCH_RESULTS_STORE")) {
						AppServerApi.ContentSourceType[] source = new AppServerApi.ContentSourceType[1];
						source[0] = AppServerApi.ContentSourceType.STORE;

						DmEventList searchResults = AppServerApi.getInstance().searchEvents(searchText, source, sort, false, null, numberOfResults, showAutocomplete);
						data.items.put("SCREEN_DATA_SEARCH_RESULTS_STORE", searchResults);
					}
					break;

				case CATCHUP:
					if (!data.items.containsKey("SCREEN_DATA_SEARCH_RESULTS_CATCHUP") && ClientUiCommon.enableDVR) {
						AppServerApi.ContentSourceType[] source = new AppServerApi.ContentSourceType[1];
						source[0] = AppServerApi.ContentSourceType.CATCHUP;

						DmEventList searchResults = AppServerApi.getInstance().searchEvents(searchText, source, sort, false, null, numberOfResults, showAutocomplete);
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
				channels = AppServerApi.getInstance().getChannels(now, 1L, true, true, null, 0, 0);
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

		AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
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

							AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {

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

					final DmChannelList channelList = AppServerApi.getInstance().getChannels(now, prefetchDuration, true, true, null, 0, 0);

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
					AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {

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
		TimerManager.getInstance().addListener(TimerManager.TimerPeriod.MINUTE, mTimerListener);
	}

	@Override
	protected void doResume() {
		Logger.log("AppCache", "resume");
		TimerManager.getInstance().addListener(TimerManager.TimerPeriod.MINUTE, mTimerListener);
		// Coming back to the foreground refreshes state, since timer ticks were not received while
		// paused.
		onForegroundApplication(null);
	}

	@Override
	protected void doPause() {
		Logger.log("AppCache", "pause");
		TimerManager.getInstance().removeListener(TimerManager.TimerPeriod.MINUTE, mTimerListener);
	}

	@Override
	protected void doStop() {
		Logger.log("AppCache", "stop");
		TimerManager.getInstance().removeListener(TimerManager.TimerPeriod.MINUTE, mTimerListener);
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
		AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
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

		AsyncExecutor.runAsync(new AsyncExecutor.MainThreadTask() {
			@Override
			public void execute() {
				getNonCachedMainHubDataSync(data, weakListener, mainSectionDescriptor, mode);
			}
		});
	}

	private void getNonCachedMainHubDataSync(final AppCacheData data, final WeakReference<IAppCacheDataListener> weakListener, NavigationBarView.MainSectionDescriptor mainSectionDescriptor, final String mode) {
		try {
			ConfigParser.parse(mainSectionDescriptor, mode);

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

				AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {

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
			Logger.error("AppCache", e.getMessage());
		}
	}

    /**
     * Fills the shared items map for each filter. Keys are mixed: fixed string keys, the filter
     * descriptor objects themselves, and classification ids. Each branch skips work whose key is
     * already present, so calling again with the same data only fetches what is missing.
     */
    private void collectContentFiltersSync(AppCacheData appCacheData, List<MainHubContentView.MainSectionContentFilterDescriptor> contentFilterDescriptor) {
        for (MainHubContentView.MainSectionContentFilterDescriptor filter : contentFilterDescriptor) {
            switch (filter.mainSectionContentFilterType) {
                case STORE_VOD_CLASSIFICATIONS:
                    // STORE_VOD_CLASSIFICATIONS collects the root classification and extracts the first promotion to get the featured content data
                    if (!appCacheData.items.containsKey("SCREEN_DATA_MAINHUB_FILTER_STORE_ROOT")) {
                        // Unlike the recommendation branches, a failure here is not caught, so it
                        // stops the whole loop and goes to the caller.
                        DmStoreClassification dmStoreClassification = (AppServerApi.getInstance()).getStoreClassification((DmStoreClassification) null);
                        appCacheData.items.put("SCREEN_DATA_MAINHUB_FILTER_STORE_ROOT", dmStoreClassification.classifications);
                        // Only one featured classification is kept across all filters, so an entry
                        // stored by an earlier filter blocks this search.
                        boolean featuredContentClassificationFound = false;
                        if (appCacheData.items.containsKey("SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION")) {
                            featuredContentClassificationFound = true;
                        }
                        // The loop stops at the first promotion. Classifications after it are not
                        // passed to handleBecauseYouWatchedClassificationData for this root.
                        for (DmStoreClassification classification : dmStoreClassification.classifications.items) {
                            // fill new classification when found
                            if (!featuredContentClassificationFound && getClassificationIsPromotion(classification)) {
                                appCacheData.items.put("SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION", classification);
                                featuredContentClassificationFound = true;
                                break;
                            }
                            handleBecauseYouWatchedClassificationData(appCacheData, classification);
                        }
                    }
                    break;
                case RECOMMENDATION_BECAUSE_YOU_WATCHED:
                    // A failed request is only logged and nothing is stored. The remaining filters
                    // still run, and a later call tries this filter again because its key is still
                    // absent.
                    try {
                        // Results are keyed by the descriptor object, so lookups depend on how the
                        // descriptor defines equality.
                        if (!appCacheData.items.containsKey(filter)) {
                            DmEventList dmEventList = (AppServerApi.getInstance()).getRecommendationEvents(filter.id, filter.isErotic, filter.isAdult, filter.genre, filter.recommendationLimit, filter.recommendationSource, filter.isPersonal, filter.limit);
                            appCacheData.items.put(filter, dmEventList);
                        }
                    } catch (Exception e) {
                        Logger.error("AppCache", e.getMessage());
                    }
                    break;
                case RECOMMENDATION_BECAUSE_YOU_WATCHED_CONTENT:
                    try {
                        if (!appCacheData.items.containsKey(filter)) {
                            // This is the same as the branch above but also passes
                            // topLevelFilterTag to the request.
                            DmEventList dmEventList = (AppServerApi.getInstance()).getRecommendationEvents(filter.id, filter.isErotic, filter.isAdult, filter.genre, filter.recommendationLimit, filter.recommendationSource, filter.isPersonal, filter.limit, filter.topLevelFilterTag);
                            appCacheData.items.put(filter, dmEventList);
                        }
                    } catch (Exception e) {
                        Logger.error("AppCache", e.getMessage());
                    }
                    break;
                case CUSTOM_CONTENT_FILTER:
                    // CUSTOM_CONTENT_FILTER collects the sub classifications of the filter's classification and extracts promotions as featured content data
                    if (filter instanceof MainHubContentView.ClassificationMainSectionContentFilterDescriptor) {
                        MainHubContentView.ClassificationMainSectionContentFilterDescriptor classificationFilter = (MainHubContentView.ClassificationMainSectionContentFilterDescriptor) filter;
                        // Cached under the classification id. The apps and my-genre swimlanes are
                        // matched by their localized names and never fetched, and leaf
                        // classifications are skipped because they have no sub classifications to
                        // return.
                        if (!appCacheData.items.containsKey(classificationFilter.classificationId)
                                && !classificationFilter.classificationId.equals(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SWIMLANE_APPS))
                                && !classificationFilter.classificationId.equals(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SWIMLANE_MY_GENRE))
                                && !classificationFilter.classification.isLeaf()) { // Don't waste a request for occurrences that we know won't return anything...
                            DmStoreClassification dmStoreClassification = (AppServerApi.getInstance()).getStoreClassification(classificationFilter.classification);
                            // Each child takes the filter's blur setting so it is rendered the
                            // same way as its swimlane.
                            if (dmStoreClassification.classifications != null && dmStoreClassification.classifications.items.size() > 0) {
                                for (DmStoreClassification classification : dmStoreClassification.classifications.items) {
                                    classification.isBlurBackground = filter.isBlurBackground;
                                }
                            }
                            appCacheData.items.put(classificationFilter.classificationId, dmStoreClassification.classifications);
                            boolean featuredContentClassificationFound = false;
                            // A featured classification from the store root or an earlier filter
                            // takes precedence over promotions found here.
                            if (appCacheData.items.containsKey("SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION")) {
                                featuredContentClassificationFound = true;
                            }
                            for (DmStoreClassification classification : dmStoreClassification.classifications.items) {
                                // fill new classification when found
                                if (!featuredContentClassificationFound && getClassificationIsPromotion(classification)) {
                                    appCacheData.items.put("SCREEN_DATA_MAINHUB_FILTER_STORE_FEATURED_CLASSIFICATION", classification);
                                }

                                // Unlike the store root branch, every sub classification is passed
                                // on here, including promotions.
                                handleBecauseYouWatchedClassificationData(appCacheData, classification);
                            }
                        }
                    }
                    break;
            }
        }
    }

    public static boolean getIsVodEpisodePage(DmEvent dmEvent) {
        // A null event or an absent flag reads as false. The flag is shared with
        // setIsVodEpisodePage, so both must use the same extended-params key and store a Boolean.
        Boolean value = dmEvent != null ? (Boolean) dmEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_EVENT_SERIES_PAGE") : null;
        return value != null ? value : false;
    }

    public static void setIsVodEpisodePage(DmEvent dmEvent, boolean isSeriesPage) {
        // A null event is ignored, so no flag is stored.
        if (dmEvent == null)
            return;
        dmEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_IS_EVENT_SERIES_PAGE", isSeriesPage);
    }

    public static AppServerApi.SortOrder getClassificationSortingType(DmStoreClassification dmStoreClassification) {
        // When no order is given, date descending is used. For example, a classification with
        // defaultSortOrder null sorts DATE_DESCENDING.
        AppServerApi.SortOrder sortOrder = dmStoreClassification.defaultSortOrder;
        if (dmStoreClassification.defaultSortOrder == null) {
            sortOrder = AppServerApi.SortOrder.DATE_DESCENDING;
        }
        return sortOrder;
    }

    /**
     * The download entry the app's catalog (EventManager's instance) keeps for the event, or null.
     */
    private static VgDrmAssetCatalog.DownloadEntry getDownloadEntry(DmEvent dmEvent) {
        EventManager catalog = EventManager.getInstance();
        return (catalog instanceof VgDrmAssetCatalog) ? (VgDrmAssetCatalog.DownloadEntry) catalog.findEvent(dmEvent) : null;
    }

    /**
     * True for the catalog's own copy of a downloaded event, not for the server's event.
     */
    public static boolean getEventIsADownload(DmEvent dmEvent) {
        VgDrmAssetCatalog.DownloadEntry entry = getDownloadEntry(dmEvent);
        return entry != null && entry.getEvent() == dmEvent;
    }

    public static boolean getEventIsDownloadedCompletely(DmEvent dmEvent) {
        VgDrmAssetCatalog.DownloadEntry entry = getDownloadEntry(dmEvent);
        return entry != null && entry.getState() == VGDrmDownloadAsset.VGDrmDownloadState.VGDRM_DOWNLOAD_COMPLETED;
    }

    public static boolean getEventHasADownload(DmEvent dmEvent) {
        return getDownloadEntry(dmEvent) != null;
    }

    public static String getDownloadId(DmEvent dmEvent) {
        VgDrmAssetCatalog.DownloadEntry entry = getDownloadEntry(dmEvent);
        return (entry != null && entry.getAsset() != null) ? String.valueOf(entry.getAsset().getRecordId()) : "";
    }

}
