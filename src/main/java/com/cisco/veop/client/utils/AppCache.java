package com.cisco.veop.client.utils;

import android.text.TextUtils;
import android.util.Pair;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.dm.DmMenuItemList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassificationList;
import com.cisco.veop.sf_sdk.util.LifecycleController;
import com.cisco.veop.sf_ui.utils.TimerManager;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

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
		public void onTimerTick(TimerManager.Period period, long currentTime) {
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

}
