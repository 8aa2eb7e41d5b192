package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.analytics.AnalyticsConstant;
import com.cisco.veop.client.analytics.AnalyticsWrapper;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.BrandingUtils;
import com.cisco.veop.client.utils.PincodeUtils;
import com.cisco.veop.client.utils.WatchlistUtils;
import com.cisco.veop.client.widgets.ClientContentView;
import com.cisco.veop.client.widgets.EventScrollerItemCommon;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.client.widgets.TrickmodeBarView;
import com.cisco.veop.client.widgets.guide.composites.horizontal.QuickActionMenuView;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.sf_ui.utils.NotificationManager;

import il.co.stingtv.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public abstract class ActionMenuContentView extends ClientContentView
{
	/**
	 * Log tag for this class.
	 */
	private static final String TAG = "com.cisco.veop.client.screens.ActionMenuContentView";

	/**
	 * Shared across all instances; entries are only added in the constructor shown here.
	 */
	static List<ActionMenuContentView> ACTION_MENU_OBJECT_LIST = new ArrayList<>();
	private static NotificationManager.Notification mRentNotificationHandle = null;

    /**
     * Reason key for blocking video while the action menu is shown.
     */
    private static final String BLOCK_VIDEO_REASON_ACTION_MENU = "BLOCK_VIDEO_REASON_ACTION_MENU";

    /**
     * Resume thresholds in milliseconds: 30000 is 30 seconds and 60000 is 60 seconds.
     */
    protected static final long RESUME_START_DURATION_MS = 30000L;
    protected static final long RESUME_END_DURATION_MS = 60000L;

    private final List<AppCache.IAppCacheDataListener> mAppCacheDataListeners = new ArrayList<>();
    protected Context mContext = null;
    protected ScrollView mContentScroller = null;
    protected TrickmodeBarView mTrickmodes = null;
    protected RelativeLayout mActionContainer = null;
    protected EventScrollerItemCommon.EventScrollerItem mEventImage = null;
    protected EventScrollerItemCommon.EventScrollerItem mChannelLogo = null;
    protected ImageView mUnentitledLogo = null;
    protected TextView mUnsubscribedTextView = null;
    protected RelativeLayout mBackgroundParent = null;
    protected View mBackground = null;

    protected DmChannel mChannel = null;
    protected String mTopLevelFilterTag = null;
    protected DmEvent mEvent = null;
    protected DmEvent mEpisodeEvent = null;
    protected DmEvent mFilterEpisodeEvent = null;
    protected DmEvent mTrailer = null;
    protected DmEvent mLiveRestart = null;
    protected BrandingUtils.BrandingDescriptor mBranding = null;
    protected Bitmap mBlurredBitmap = null;
    protected int mBitmapCurrentIndex = -1;
    protected ActionMenuPageType mActionMenuPageType = null;
    protected MenuContentContentView.MenuContentType mMenuContentType = null;
    protected Object mCurrentFilter = null;
    protected DmEvent mSeriesEvent = null;
    protected DmEvent mNextEpisodeEvent = null;
    protected boolean mEventImagePortrait;
    protected boolean mIsSeriesEpisode = false;
    protected List<ActionMenuFilterContainer> mSeriesFilters = new ArrayList<ActionMenuFilterContainer>();
    protected Map<Object, Object> mFIltersData = new HashMap<>();
    protected List<Object> mSeasonFilters = null;
    protected DmEventList mEpisodesList = null;
    protected boolean mIsSeriesPageDataRendered = false;
    protected boolean mNextPageUpdateDisabled = false;
    protected boolean mIsFirstTimeUpdate = true;
    protected String mImageAspectRatio = null;
    protected String mImageId = null;
    protected String mBlurImageId ="";
    protected boolean mSeriesPageDisabled = false;
    protected boolean mActionsVisible = false;
    protected boolean mIsOpenSeries = false;
    protected boolean mIsVodEpisodePage = false;
    protected  int mScrollerItemWidth = 0;
    /**
     * Initialised from the global setting; instances may change it independently afterwards.
     */
    protected boolean mSeriesSeeAllEnabled = ClientUiCommon.showSeeAllinSeriesPageRail;
    protected QuickActionMenuView mQuickActionMenu = null;
    protected boolean mIsLinearClosedSeries = false;
    protected DmEventList mEpisodeEvents = null;
    /**
     * Reset in the constructor; it is set elsewhere when an updated event arrives from the cache.
     */
    boolean updatedEventWasReceived = false;
    protected final NavigationBarView.NavigationBarDescriptor mNavigationBarDescriptor;

    public ActionMenuContentView(final Context context, final NavigationStack.NavigationDelegate navigationDelegate, final NavigationBarView.NavigationBarDescriptor navigationBarDescriptor, final DmChannel channel, final DmEvent event, final ActionMenuPageType actionMenuPageType, final MenuContentContentView.MenuContentType menuContentType, DmStoreClassification seriesFilterClassification,String topLevelFilterTag)
    {
        super(context, navigationDelegate);
        
        setId(R.id.actionMenu);
        
        mContext = context;
        mChannel = channel;
        mTopLevelFilterTag = topLevelFilterTag;
        mEvent = event;
        // Reads the per-event VOD-episode flag first; line 120 clears it in the cache, so it is
        // consumed once per screen and a later screen for the same event sees false unless it is
        // set again.
        mIsVodEpisodePage = AppCache.getIsVodEpisodePage(mEvent);
        updatedEventWasReceived = false;
        AppCache.setIsVodEpisodePage(mEvent, false);
        mNavigationBarDescriptor = navigationBarDescriptor;
        mActionMenuPageType = actionMenuPageType;
        mMenuContentType = menuContentType;
        // A watchlist entry can carry its parent series in extendedParams; when it does, series
        // state is taken from that series event, otherwise the event itself serves as the series
        // event.
        if ((mEvent != null) && mEvent.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_WATCHLIST_SERIES_EVENT")) {
            mSeriesEvent = (DmEvent) mEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_WATCHLIST_SERIES_EVENT");
        }else {
            mSeriesEvent = mEvent;
        }
        // Only an episode-typed series event marks this page as a series episode; a null event
        // leaves mIsSeriesEpisode false.
        if((mSeriesEvent!=null) && (mSeriesEvent.type.equals("EVENT_CONTENT_TYPE_EPISODE")))
        {
            mIsSeriesEpisode = true;
        }
        mSeriesPageDisabled = AppCache.getEventSeriesPageDisableStatus(mEvent);
        mNextPageUpdateDisabled = AppCache.getDisableSeriesPageNextEpisode(mEvent);
        mSeriesFilterClassification = seriesFilterClassification;

        if(mEvent !=null)
            mImageAspectRatio = mEvent.getSwimlaneType();

        // With no swimlane type, or the UNKNOWN one, orientation is inferred: portrait only for a
        // VOD asset when VOD content is not landscape, and additionally either unbranded or shop
        // content not landscape. Any known swimlane type decides directly, and only RESOLUTION_2_3
        // gives portrait.
        if (TextUtils.isEmpty(mImageAspectRatio) || TextUtils.equals(mImageAspectRatio, ClientUiCommon.UiSwimlaneResolutionType.UNKNOWN.name())) {
            mEventImagePortrait = ((AppCache.getEventIsVodAsset(mEvent)) && (!ClientUiCommon.getVodContentIsLandscape())) && ((!AppCache.getEventHasBranding(mEvent) || !ClientUiCommon.getShopContentIsLandscape()));
        }else{
            mEventImagePortrait = (mImageAspectRatio != null && ClientUiCommon.UiSwimlaneResolutionType.RESOLUTION_2_3.name().equals(mImageAspectRatio)) ;
        }

        // Linear, library and live-restart events need a channel; if the caller passed none, it is
        // looked up from the event so later code can rely on mChannel for these event kinds.
        if ((AppCache.getEventIsLinearEvent(mEvent)) || (AppCache.getEventIsLibraryItem(mEvent))||(AppCache.getEventIsLiveRestart(mEvent))) {
            if (mChannel == null) {
                mChannel = AppCache.getSharedInstance().maybeGetChannelFromEvent(mEvent);
            }
        }
        
        // Add the background container:
        
        mBackgroundParent = new RelativeLayout(context);
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mBackgroundParent.setLayoutParams(layoutParams);
        mBackgroundParent.setId(R.id.actionMenuContentContainer);
        addView(mBackgroundParent);
        
        addBackgroundView(context);
        // In horizontal UI each view is appended to the shared static list and remembers its own
        // position there as mBitmapCurrentIndex; the index is the list size before the add, so the
        // first view gets 0. In vertical UI the index stays -1.
        if(ClientUiCommon.getIsUiOrientationHorizontal()&&(ACTION_MENU_OBJECT_LIST!=null)){
            mBitmapCurrentIndex = ACTION_MENU_OBJECT_LIST.size();
            ACTION_MENU_OBJECT_LIST.add(this);
        }

        // Runs after mEvent, mChannel and the series fields are set, since the page type is
        // derived from the event.
        setActionMenuPageType(mEvent);
        Map<String,Object> param = new HashMap<String,Object>();
        param.put("Event",mEvent);
        AnalyticsWrapper.getInstance().logAnalytics(AnalyticsConstant.EventType.APP_VIEWED_PROGRAM_DETAILES, param);
    }

    // Watchlist callback for all series related screens
    public void updateWatchListItemChange(DmEvent event, boolean isWatchListItem) {
        // Only show-typed events update the series watchlist flag; it is written onto
        // mSeriesEvent, which must be non-null by then, not onto the passed event.
        if(event.type.equals("EVENT_CONTENT_TYPE_SHOW"))
        {
            mSeriesEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM",Boolean.valueOf(isWatchListItem));
        }
    }
    /**
     * Reacts only when the adult filter is turned off.
     */
    ClientUiMapping.IAdultFilterListener mAdultFilterListener = new ClientUiMapping.IAdultFilterListener() {
        @Override
        public void onAdultFilterChange(boolean adultStatus) {
            if (!adultStatus) {
               handleAdultFilterContent();
            }
        }
    };

    WatchlistUtils.ISeriesEpisodeWatchListListener iSeriesEpisodeWatchListListener =
            new WatchlistUtils.ISeriesEpisodeWatchListListener() {

                @Override
                public void  onWatchListChange(DmEvent event, boolean isWatchListItem) {
                    updateWatchListItemChange(event, isWatchListItem);
                }
            };

    /**
     * Page variants this menu can render; mActionMenuPageType holds one of them, or null until
     * set.
     */
    public static enum ActionMenuPageType {

        ACTION_MENU_LINEAR_SERIES_PAGE,
        ACTION_MENU_VOD_SERIES_PAGE,
        ACTION_MENU_VOD_BOX_SET;
    }

    /**
     * Appends live-restart related actions to the given list. An unentitled OPPV linear event gets
     * SUPPORT_VOD instead of LIVE_RESTART. LIVE_RESTART needs the event to be on air now and to
     * have live restart. An event that is already a live restart gets RETURN_TO_LIVE. Nothing is
     * added when the feature is disabled.
     */
    public static void getActionsLiveRestart(final DmChannel channel, final DmEvent event, final List<ActionType> actions)
    {
        // Whether or not we support live restart.
        if (AppConfig.quirks_disableFeatureLiveRestart)
        {
            return;
        }
        // Check live restart for current linear events.
        if (AppCache.getEventIsLinearEvent(event))
        {
            final boolean isEventEntitled = AppCache.getIsEventEntitled(event);

            // Check if it's an oppv, and not entitled - gives option to support oppv.
            final boolean isOppv = AppCache.getIsOPPV(channel);
            if (isOppv && (!isEventEntitled))
            {
                actions.add(ActionType.SUPPORT_VOD);
            }
            else
            {
                final boolean eventIsCurrentlyBroadcasted = AppCache.getEventIsLinearCurrentlyBroadcasted(event);
                final boolean eventHasLiveRestart = AppCache.getEventHasLiveRestart(event);
                if (eventIsCurrentlyBroadcasted && eventHasLiveRestart)
                {
                    actions.add(ActionType.LIVE_RESTART);
                }
            }
        }
        // Check return to live for live restart events.
        else if (AppCache.getEventIsLiveRestart(event))
        {
            actions.add(ActionType.LIVE_RESTART_RETURN_TO_LIVE);
        }
    }

    /**
     * Appends WATCH for catchup events unless catchup is disabled.
     */
    public static void getActionsCatchup(final DmChannel channel, final DmEvent event, final List<ActionType> actions)
    {
        // Whether or not we support catchup.
        if (AppConfig.quirks_disableFeatureCatchup)
        {
            return;
        }
        // Check catchup for catchups.
        if (AppCache.getEventIsCatchup(event))
        {
            actions.add(ActionType.WATCH);
        }
    }

    /**
     * Always adds exactly one episode action and one series action for VOD assets, and nothing
     * otherwise. A missing watchlist flag counts as not in the watchlist, so the ADD action is
     * used. The series flag comes from navigationParams rather than the event.
     */
    public static void getActionsWatchList(final DmChannel channel, final DmEvent event, final List<ActionType> actions, final Map<String, Object> navigationParams)
    {
        // Watchlist only supported on VOD assets.
        if (!AppCache.getEventIsVodAsset(event))
        {
            return;
        }

        DmEvent seriesEvent = null;

        if (navigationParams != null && navigationParams.containsKey("PARAM_SERIES_EVENT_WATCHLIST")) {
            seriesEvent = (DmEvent) navigationParams.get("PARAM_SERIES_EVENT_WATCHLIST");
        }
        if (event.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM")) {
            // The stored value is unboxed, so a null value under this key would throw.
            if ((Boolean) event.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM")) {
                actions.add(ActionType.REMOVE_EPISODE_FROM_WATCHLIST);
            } else {
                actions.add(ActionType.ADD_EPISODE_TO_WATCHLIST);
            }
        } else {
            actions.add(ActionType.ADD_EPISODE_TO_WATCHLIST);
        }
        if(seriesEvent!=null) {
            if (seriesEvent.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM")) {
                if ((Boolean) seriesEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM"))
                    actions.add(ActionType.REMOVE_SERIES_FROM_WATCHLIST);
                else
                    actions.add(ActionType.ADD_SERIES_TO_WATCHLIST);
            } else {
                actions.add(ActionType.ADD_SERIES_TO_WATCHLIST);
            }
        } else {
            actions.add(ActionType.ADD_SERIES_TO_WATCHLIST);
        }

    }

    public interface IActionDelegate
    {
        public ClientContentView getContentView();

        public void showActionAcknowledgeMessage(final String message);
        public void showPincodeOverlay(final PincodeContentView.PincodeContentType pincodeContentType, final PincodeUtils.PincodeType pincodeType, final PincodeContentView.IPincodeContentContainerDelegate pincodeContentContainerDelegate);
        public void hidePincodeOverlay();
        public void showLevel2ActionsOverlay(final View parentView, final String title, final Object dataAndStyle, final ClientContentView.ILevel2ActionListener level2ActionListener);
        public void hideLevel2ActionsOverlay();
    }


    /**
     * Set in the constructor from the caller's classification; may be null.
     */
    private DmStoreClassification mSeriesFilterClassification = null;

    /**
     * Forwards action callbacks to this view so action handlers need not hold the view directly.
     */
    protected final IActionDelegate mActionDelegate = new IActionDelegate()
    {

        @Override
        public ClientContentView getContentView()
        {
            return ActionMenuContentView.this;
        }

        @Override
        public void showActionAcknowledgeMessage(final String message)
        {
            ActionMenuContentView.this.showActionAcknowledgeMessage(message);
        }

        @Override
        public void showPincodeOverlay(final PincodeContentView.PincodeContentType pincodeContentType, final PincodeUtils.PincodeType pincodeType, final PincodeContentView.IPincodeContentContainerDelegate pincodeContentContainerDelegate)
        {
            // Purchase pincode prompts also show the event title, so mEvent must be non-null on
            // this path.
            if(pincodeType == PincodeUtils.PincodeType.PURCHASE)
            {
                ActionMenuContentView.this.showPincodeOverlay(pincodeContentType, pincodeType, pincodeContentContainerDelegate,mEvent.getTitle());
            }else{
                ActionMenuContentView.this.showPincodeOverlay(pincodeContentType, pincodeType, pincodeContentContainerDelegate);
            }
        }

        @Override
        public void hidePincodeOverlay()
        {
            ActionMenuContentView.this.hidePincodeOverlay();
        }

        @Override
        public void showLevel2ActionsOverlay(final View parentView, final String title, final Object dataAndStyle, final ClientContentView.ILevel2ActionListener level2ActionListener)
        {
            // mTmpPosition is only filled when there is a parent view; otherwise null is passed
            // and no anchor position is used.
            if (parentView != null)
            {
                ClientContentView.getPositionOnParent(parentView, ActionMenuContentView.this, mTmpPosition);
            }
            ActionMenuContentView.this.showLevel2ActionsOverlay(true, ((parentView != null) ? mTmpPosition : null), title, dataAndStyle, level2ActionListener, parentView);
        }

        @Override
        public void hideLevel2ActionsOverlay()
        {
            // Always hides the level-2 overlay animated.
            ActionMenuContentView.this.hideLevel2ActionsOverlay(true, false);
        }
    };

    protected final TrickmodeBarView.ITrickmodesListener mTrickmodesListener = new TrickmodeBarView.ITrickmodesListener()
    {
        @Override
        public void onTrickmodesButtonClicked(final TrickmodeBarView.TrickmodeButtonType trickmodeButtonType)
        {
            handleTrickmodesButtonClicked(trickmodeButtonType);
        }
    };

    protected final AppCache.IAppCacheChannelUpdateListener mAppCacheChannelUpdateListener = new AppCache.IAppCacheChannelUpdateListener()
    {
        @Override
        public void onAppCacheChannelUpdate(final DmChannel oldChannel, final DmChannel newChannel)
        {
            handleAppCacheChannelUpdateListener(oldChannel, newChannel);
        }
    };

    protected final AppCache.IAppCacheEventUpdateListener mAppCacheEventUpdateListener = new AppCache.IAppCacheEventUpdateListener()
    {
        @Override
        public void onAppCacheEventUpdate(final DmChannel channel, final DmEvent oldEvent, final DmEvent newEvent)
        {
            handleAppCacheEventUpdateListener(channel,oldEvent, newEvent);

        }
    };

    /**
     * Descriptor changes may arrive off the main thread, so handling is posted to the main thread
     * before any view is touched.
     */
    protected final PincodeUtils.IPincodeDescriptorChangeListener mPincodeDescriptorChangeListener = new PincodeUtils.IPincodeDescriptorChangeListener()
    {
        @Override
        public void onPincodeDescriptorChange(final PincodeUtils.PincodeDescriptor oldPincodeDescriptor, final PincodeUtils.PincodeDescriptor newPincodeDescriptor)
        {
            AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
            {
                @Override
                public void execute()
                {
                    handlePincodeDescriptorChange(oldPincodeDescriptor, newPincodeDescriptor);
                }
            });
        }
    };

    protected final AppCache.IAppCacheCurrentEventUpdateListener mCurrentEventUpdateListener = new AppCache.IAppCacheCurrentEventUpdateListener()
    {
        @Override
        public void onAppCacheCurrentEventUpdate(final List<Pair<DmChannel, DmChannel>> channelList)
        {
            handleCurrentEventUpdate(channelList);
        }
    };

    /**
     * Image results are applied on the main thread. On failure the exception is logged, then
     * passed on with a null bitmap map so the handler can fall back.
     */
    protected final BrandingUtils.IBrandingImagesListener mBrandingImagesListener = new BrandingUtils.IBrandingImagesListener()
    {
        @Override
        public void onBrandingImagesComplete(final Object id, final Map<String, Bitmap> bitmapList)
        {
            AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
            {
                @Override
                public void execute()
                {
                    handleBrandingImages(bitmapList, null);
                }
            });
        }

        @Override
        public void onBrandingImagesFailed(final Object id, final Exception exception)
        {
            if (exception != null)
            {
                Logger.logException(exception);
            }

            AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
            {
                @Override
                public void execute()
                {
                    handleBrandingImages(null, exception);
                }
            });
        }
    };

    /**
     * Each cache listener sends both success and failure to one handler; exactly one of the data
     * and the exception is non-null.
     */
    protected final AppCache.IAppCacheDataListener mAppCacheSeriesEventListener = new AppCache.IAppCacheDataListener()
    {
        @Override
        public void onAppCacheDataAvailable(final AppCache.AppCacheData appCacheData)
        {
            handleSeriesEventData(appCacheData, null);
        }

        @Override
        public void onAppCacheDataException(final Exception exception)
        {
            handleSeriesEventData(null, exception);
        }
    };
    protected final AppCache.IAppCacheDataListener mAppCacheLinearSeriesListener = new AppCache.IAppCacheDataListener()
    {
        @Override
        public void onAppCacheDataAvailable(final AppCache.AppCacheData appCacheData)
        {
            handleSeriesContent(appCacheData, null);
        }

        @Override
        public void onAppCacheDataException(final Exception exception)
        {
            handleSeriesContent(null, exception);
        }
    };

    protected final AppCache.IAppCacheDataListener mAppCacheEventContentInstanceListener = new AppCache.IAppCacheDataListener()
    {
        @Override
        public void onAppCacheDataAvailable(final AppCache.AppCacheData appCacheData)
        {
            handleSeriesEpisodeData(appCacheData, null);
        }

        @Override
        public void onAppCacheDataException(final Exception exception)
        {
            handleSeriesEpisodeData(null, exception);
        }
    };
}
