/*
 * Builds the shared base view of a details screen for an event or channel: artwork, a row of
 * action buttons and, on series or box-set pages, rows of seasons and episodes. The constructor
 * classifies the event into a page type. loadContent then asks AppCache for data asynchronously.
 * The listener callbacks (handleContent, handleSeriesContent, handleSeriesEpisodeData) post UI
 * work through mHandler into showContent, showSeriesContent and updateActionMenuItems. Static
 * helpers work out which ActionType entries apply to an event and send a clicked action to the
 * playback, recording, purchase, watchlist or favourite-channel services, whose results come back
 * on the main thread to re-enable the pressed button or show an acknowledgement. Subclasses supply
 * the layout widgets, such as mTrickmodes, mEventImage and mActionContainer, which the lifecycle
 * methods use without null checks, and they implement the abstract metadata and branding hooks.
 */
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
import com.cisco.veop.client.utils.AppUtils;
import com.cisco.veop.client.utils.LibraryUtils;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_ui.config_parser.NotificationFactory;
import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import java.util.Arrays;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.utils.PurchaseUtils;
import com.cisco.veop.sf_sdk.appserver.api.PurchaseOffers;
import com.cisco.veop.sf_sdk.core.AppContext;
import com.cisco.veop.sf_sdk.core.ConnectionManager;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import java.io.Serializable;
import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;
import com.cisco.veop.client.guide_meta.models.AuroraLinearEventModel;
import com.cisco.veop.client.widgets.ClientContentNotificationView;
import com.cisco.veop.client.widgets.guide.notifications.GuideNotificationManager;
import com.cisco.veop.client.widgets.guide.notifications.GuideRecordingNotification;
import com.cisco.veop.sf_sdk.appserver.api.AppServerRequest;
import com.cisco.veop.sf_sdk.playback.Player;
import com.cisco.veop.sf_ui.utils.InfoHolder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import com.cisco.veop.client.utils.FavoriteChannelsUtils;
import com.cisco.veop.client.widgets.guide.notifications.GuideFavouriteNotification;
import com.cisco.veop.sf_sdk.appserver.api.AppServerApi;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.client.advanced_purchase.AdvancedPurchase;
import com.cisco.veop.sf_sdk.appserver.api.AppServerWatershed;
import com.cisco.veop.sf_sdk.playback.PlaybackDevice;
import com.cisco.veop.sf_sdk.util.Clock;
import com.cisco.veop.sf_sdk.util.FocusListenerRegistry;
import com.cisco.veop.sf_sdk.util.ImageLoader;
import com.cisco.veop.sf_ui.navigation.ViewStackNavigation;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.cisco.veop.sf_sdk.util.DmUtils;
import android.graphics.Color;
import com.cisco.veop.client.widgets.action.ActionMenuButton;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.utils.BidiUtils;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import com.cisco.veop.sf_sdk.util.GlyphUtils;
import com.cisco.veop.sf_sdk.ComponentManager;
import com.cisco.veop.sf_sdk.transport.ClientSdk;
import com.cisco.veop.sf_ui.ui_configuration.TextCase;
import android.graphics.Paint;
import com.cisco.veop.client.widgets.EventScrollerAdapterCommon;
import com.cisco.veop.sf_ui.gesture.Scroller;
import java.util.Objects;

/**
 * Lint's ViewConstructor check is suppressed because the only constructor takes screen-specific
 * arguments. The view is therefore built in code and cannot be inflated from layout XML.
 */
@SuppressLint("ViewConstructor")
public abstract class ActionMenuContentView extends ClientContentView
{
	private static final String TAG = "com.cisco.veop.client.screens.ActionMenuContentView";

	/**
	 * Registry of live instances, filled only when the UI orientation is horizontal. The
	 * constructor appends the new view and stores its position in mBitmapCurrentIndex, and
	 * releaseResources removes the entry at that position. Being static, it is shared by every
	 * action menu on the navigation stack.
	 */
	static List<ActionMenuContentView> ACTION_MENU_OBJECT_LIST = new ArrayList<>();
	/**
	 * Handle of the rent confirmation dialog queued by handlePurchaseItemClicked. Being static, it
	 * tracks at most one pending rent dialog across all instances. clearPurchasePopup dequeues it
	 * before a new dialog is shown and again when the purchase finishes.
	 */
	private static NotificationManager.Notification mRentNotificationHandle = null;

    /**
     * Reason tag for blocking video from this screen. willDisappear passes the same text as a
     * literal when it unmutes playback.
     */
    private static final String BLOCK_VIDEO_REASON_ACTION_MENU = "BLOCK_VIDEO_REASON_ACTION_MENU";

    /**
     * Resume thresholds used by addPlaybackActions. RESTART and RESUME are offered only when more
     * than this many milliseconds have been watched and more than RESUME_END_DURATION_MS remain.
     * Otherwise a single PLAY is offered.
     */
    protected static final long RESUME_START_DURATION_MS = 30000L;
    protected static final long RESUME_END_DURATION_MS = 60000L;

    /**
     * Keeps each single-use row listener created by fetchFilterContainerContent referenced until
     * its result is handled on the main thread. At that point the listener removes itself from
     * this list.
     */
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

    /**
     * May be null at construction. It is filled from the event for linear, library and
     * live-restart items, and replaced by newer channel data in showContent, updateLibraryChannel
     * and the channel update listener.
     */
    protected DmChannel mChannel = null;
    protected String mTopLevelFilterTag = null;
    /**
     * The event the screen is about. On series pages it can be swapped for a bare event holding
     * only the show id and source (resetSeriesEvent), for the server's show info (loadSeriesPage),
     * or back to an episode (updateSeriesPageTitle).
     */
    protected DmEvent mEvent = null;
    /**
     * Episode whose actions are shown on series pages; updateActionMenuItems uses it instead of
     * mEvent unless the page is a box set. updateEpisodeEvent sets it only while it is null, so
     * callers clear it first when they want to change it.
     */
    protected DmEvent mEpisodeEvent = null;
    /**
     * The episode the series page was opened from, or the first episode found. It is set once
     * through updateFilterEpisodeEvent and decides which season is listed first and which episode
     * is scrolled into view in its row.
     */
    protected DmEvent mFilterEpisodeEvent = null;
    /**
     * Trailer and live-restart companions of the event. Cache responses overwrite them only with
     * non-null values, so a later response that lacks them keeps the earlier ones.
     */
    protected DmEvent mTrailer = null;
    protected DmEvent mLiveRestart = null;
    protected BrandingUtils.BrandingDescriptor mBranding = null;
    /**
     * Recycled by clearBackgroundImage; the background view checks isRecycled before drawing so a
     * recycled bitmap is never drawn.
     */
    protected Bitmap mBlurredBitmap = null;
    /**
     * Stays -1 until the instance is added to ACTION_MENU_OBJECT_LIST.
     */
    protected int mBitmapCurrentIndex = -1;
    /**
     * Null means a plain action menu. A non-null value makes the screen a series or box-set page
     * and selects which AppCache loader fills it.
     */
    protected ActionMenuPageType mActionMenuPageType = null;
    /**
     * STORE or LIBRARY when a closed series is shown as one row per season. Null for linear series
     * items and for open series, whose rows are keyed by ActionMenuFilter values.
     */
    protected MenuContentContentView.MenuContentType mMenuContentType = null;
    /**
     * Compared by reference with a row's identifier in configureFilterContainer to tell whether
     * that row is the current one.
     */
    protected Object mCurrentFilter = null;
    protected DmEvent mSeriesEvent = null;
    /**
     * Next episode delivered with the action menu data under SCREEN_DATA_SERIES_PAGE_NEXT_EVENT.
     * showContent makes it the shown episode unless next-episode updates are disabled.
     */
    protected DmEvent mNextEpisodeEvent = null;
    /**
     * True when the main artwork and the row items use the 2:3 portrait layout. It is decided
     * once, in the constructor.
     */
    protected boolean mEventImagePortrait;
    /**
     * True when the series event is itself an episode. updateSeriesPageTitle then copies the
     * watchlist flag to the episode instead of deriving the page type again.
     */
    protected boolean mIsSeriesEpisode = false;
    protected List<ActionMenuFilterContainer> mSeriesFilters = new ArrayList<ActionMenuFilterContainer>();
    /**
     * Maps each season filter to its loaded event list. A null value means the row has not
     * received data yet, and updateSeriesEvent waits until no value is null before choosing an
     * episode.
     */
    protected Map<Object, Object> mFIltersData = new HashMap<>();
    /**
     * Season list handed to showSeriesContent. It stays null until handleSeriesContent has run,
     * which keeps updateSeriesPage from rendering before data exists.
     */
    protected List<Object> mSeasonFilters = null;
    protected DmEventList mEpisodesList = null;
    /**
     * Guards updateSeriesPage so each loaded data set is rendered once. handleSeriesContent resets
     * it.
     */
    protected boolean mIsSeriesPageDataRendered = false;
    /**
     * When true, showContent ignores the next episode sent by the server and keeps the filter
     * episode. setActionMenuPageType also sets it for series content that is not itself a series
     * event.
     */
    protected boolean mNextPageUpdateDisabled = false;
    /**
     * Lets showContent skip the series refresh on the first response after construction.
     */
    protected boolean mIsFirstTimeUpdate = true;
    /**
     * Swimlane type of the event. It is passed to the player screen, related items, the quick
     * action menu and see-all screens so they use the same image shape.
     */
    protected String mImageAspectRatio = null;
    /**
     * Id of the event whose artwork is configured. updateEventImage compares against it so the
     * same image is not configured twice.
     */
    protected String mImageId = null;
    protected String mBlurImageId ="";
    protected boolean mSeriesPageDisabled = false;
    protected boolean mActionsVisible = false;
    protected boolean mIsOpenSeries = false;
    protected boolean mIsVodEpisodePage = false;
    /**
     * Width of one row item in pixels, set when a row scroller is configured.
     * highlightCurrentEpisode multiplies it by the episode index to scroll.
     */
    protected  int mScrollerItemWidth = 0;
    /**
     * When true, rows show the default item count plus a see-all entry instead of every item.
     */
    protected boolean mSeriesSeeAllEnabled = ClientUiCommon.showSeeAllinSeriesPageRail;
    /**
     * Optional overlay for series episodes on horizontal UIs. It is null unless a subclass creates
     * it, and each use in this class checks for null.
     */
    protected QuickActionMenuView mQuickActionMenu = null;
    /**
     * True for a linear series page opened from an episode. Such pages keep the episode as mEvent
     * instead of replacing it with the show id.
     */
    protected boolean mIsLinearClosedSeries = false;
    protected DmEventList mEpisodeEvents = null;
    /**
     * Set when AppCache reports an update of any event and cleared whenever data is requested
     * again. It is passed along to getEventWithCorrectedLastPlayPosition.
     */
    boolean updatedEventWasReceived = false;
    protected final NavigationBarView.NavigationBarDescriptor mNavigationBarDescriptor;

    /**
     * Stores the arguments, derives the series and image-shape state from the event, adds the
     * background layers and decides the page type. No data is fetched here; fetching starts in
     * loadContent.
     */
    public ActionMenuContentView(final Context context, final NavigationStack.NavigationDelegate navigationDelegate, final NavigationBarView.NavigationBarDescriptor navigationBarDescriptor, final DmChannel channel, final DmEvent event, final ActionMenuPageType actionMenuPageType, final MenuContentContentView.MenuContentType menuContentType, DmStoreClassification seriesFilterClassification,String topLevelFilterTag)
    {
        super(context, navigationDelegate);
        
        // Default id of the view. loadSeriesPage changes it to R.id.seriesPage on series pages.
        setId(R.id.actionMenu);
        
        mContext = context;
        mChannel = channel;
        mTopLevelFilterTag = topLevelFilterTag;
        mEvent = event;
        // The VOD-episode-page flag is read once and cleared on the event straight away, so it
        // affects only the screen opened right after it was set. handleRelatedItemClicked sets it
        // for VOD series episodes.
        mIsVodEpisodePage = AppCache.getIsVodEpisodePage(mEvent);
        updatedEventWasReceived = false;
        AppCache.setIsVodEpisodePage(mEvent, false);
        mNavigationBarDescriptor = navigationBarDescriptor;
        mActionMenuPageType = actionMenuPageType;
        mMenuContentType = menuContentType;
        // When the event carries the series it was opened from, that series is kept for watchlist
        // actions. Otherwise the event itself serves as the series event.
        if ((mEvent != null) && mEvent.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_WATCHLIST_SERIES_EVENT")) {
            mSeriesEvent = (DmEvent) mEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_WATCHLIST_SERIES_EVENT");
        }else {
            mSeriesEvent = mEvent;
        }
        if((mSeriesEvent!=null) && (mSeriesEvent.type.equals("EVENT_CONTENT_TYPE_EPISODE")))
        {
            mIsSeriesEpisode = true;
        }
        // Both flags come from the event's cache state. A disabled series page keeps the plain
        // action menu, and disabled next-episode updates freeze the episode shown on a series
        // page.
        mSeriesPageDisabled = AppCache.getEventSeriesPageDisableStatus(mEvent);
        mNextPageUpdateDisabled = AppCache.getDisableSeriesPageNextEpisode(mEvent);
        mSeriesFilterClassification = seriesFilterClassification;

        if(mEvent !=null)
            mImageAspectRatio = mEvent.getSwimlaneType();

        // With no usable swimlane type, portrait is chosen only for a VOD asset when VOD artwork
        // is not landscape, and, if the event has branding, only when shop artwork is not
        // landscape as well. For example, an unbranded VOD asset with portrait VOD artwork is
        // portrait, while a linear event never is. With a swimlane type, portrait means exactly
        // RESOLUTION_2_3.
        if (TextUtils.isEmpty(mImageAspectRatio) || TextUtils.equals(mImageAspectRatio, ClientUiCommon.UiSwimlaneResolutionType.UNKNOWN.name())) {
            mEventImagePortrait = ((AppCache.getEventIsVodAsset(mEvent)) && (!ClientUiCommon.getVodContentIsLandscape())) && ((!AppCache.getEventHasBranding(mEvent) || !ClientUiCommon.getShopContentIsLandscape()));
        }else{
            mEventImagePortrait = (mImageAspectRatio != null && ClientUiCommon.UiSwimlaneResolutionType.RESOLUTION_2_3.name().equals(mImageAspectRatio)) ;
        }

        // Linear, library and live-restart events need a channel for logos, playback and recording
        // actions, so one is looked up from the event when none was passed in.
        if ((AppCache.getEventIsLinearEvent(mEvent)) || (AppCache.getEventIsLibraryItem(mEvent))||(AppCache.getEventIsLiveRestart(mEvent))) {
            if (mChannel == null) {
                mChannel = AppCache.getSharedInstance().maybeGetChannelFromEvent(mEvent);
            }
        }
        
        // Add the background container:
        
        mBackgroundParent = new RelativeLayout(context);
        // The full-size container is added first so that the content views subclasses add later
        // are drawn above the background.
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mBackgroundParent.setLayoutParams(layoutParams);
        mBackgroundParent.setId(R.id.actionMenuContentContainer);
        addView(mBackgroundParent);
        
        // Needs mBackgroundParent to exist, because the background view is added to it.
        addBackgroundView(context);
        // The stored index equals the list size before the add, which is the position the view
        // lands at.
        if(ClientUiCommon.getIsUiOrientationHorizontal()&&(ACTION_MENU_OBJECT_LIST!=null)){
            mBitmapCurrentIndex = ACTION_MENU_OBJECT_LIST.size();
            ACTION_MENU_OBJECT_LIST.add(this);
        }

        // Runs after mSeriesPageDisabled and mEvent are set, since it reads both. It may replace
        // mEvent and the page and content types passed in.
        setActionMenuPageType(mEvent);
        Map<String,Object> param = new HashMap<String,Object>();
        param.put("Event",mEvent);
        // Logged at construction, so it counts once per screen instance rather than once per
        // appearance.
        AnalyticsWrapper.getInstance().logAnalytics(AnalyticsConstant.EventType.APP_VIEWED_PROGRAM_DETAILES, param);
    }

    // Watchlist callback for all series related screens
    public void updateWatchListItemChange(DmEvent event, boolean isWatchListItem) {
        // Only a show event updates the stored flag. The flag goes onto mSeriesEvent, which must
        // be non-null, whichever show reported the change. Episode changes are ignored here.
        if(event.type.equals("EVENT_CONTENT_TYPE_SHOW"))
        {
            mSeriesEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM",Boolean.valueOf(isWatchListItem));
        }
    }
    /**
     * Registered with ClientUiMapping when the adult-unblock action opens settings. When the adult
     * filter is switched off, the subclass hook handleAdultFilterContent runs; switching it on
     * does nothing here.
     */
    protected ClientUiMapping.IAdultFilterListener mAdultFilterListener = new ClientUiMapping.IAdultFilterListener() {
        @Override
        public void onAdultFilterChange(boolean adultStatus) {
            if (!adultStatus) {
               handleAdultFilterContent();
            }
        }
    };

    /**
     * Passed in the action parameters as PARAM_SERIES_WATCHLIST_LISTENER so that a watchlist
     * change made elsewhere reaches updateWatchListItemChange.
     */
    WatchlistUtils.ISeriesEpisodeWatchListListener iSeriesEpisodeWatchListListener =
            new WatchlistUtils.ISeriesEpisodeWatchListListener() {

                @Override
                public void  onWatchListChange(DmEvent event, boolean isWatchListItem) {
                    updateWatchListItemChange(event, isWatchListItem);
                }
            };

    /**
     * Kind of multi-item page. setActionMenuPageType decides how an event maps to each value.
     */
    public static enum ActionMenuPageType {

        ACTION_MENU_LINEAR_SERIES_PAGE,
        ACTION_MENU_VOD_SERIES_PAGE,
        ACTION_MENU_VOD_BOX_SET;
    }

    /**
     * Appends at most one action: SUPPORT_VOD for an unentitled event on an OPPV channel,
     * LIVE_RESTART for a linear event that is on air and restartable, or
     * LIVE_RESTART_RETURN_TO_LIVE when the event is already a live-restart session. The list is
     * only appended to, never cleared.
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
            // The OPPV check comes before the airing check, so an unentitled OPPV event gets
            // SUPPORT_VOD even when it is not on air.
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
     * Catchup events get WATCH. handleActionItemClicked turns WATCH into opening another action
     * menu screen for the same channel and event.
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
     * Builds the two-entry list shown by showWatchListSeriesSelection: first the episode toggle,
     * then the series toggle. A missing watchlist flag counts as not in the watchlist. For
     * example, an event flagged true with no series event given yields
     * [REMOVE_EPISODE_FROM_WATCHLIST, ADD_SERIES_TO_WATCHLIST]. Non-VOD events add nothing.
     */
    public static void getActionsWatchList(final DmChannel channel, final DmEvent event, final List<ActionType> actions, final Map<String, Object> navigationParams)
    {
        // Watchlist only supported on VOD assets.
        if (!AppCache.getEventIsVodAsset(event))
        {
            return;
        }

        DmEvent seriesEvent = null;

        // navigationParams may be null. The series event is then unknown, and the series entry
        // falls back to ADD.
        if (navigationParams != null && navigationParams.containsKey("PARAM_SERIES_EVENT_WATCHLIST")) {
            seriesEvent = (DmEvent) navigationParams.get("PARAM_SERIES_EVENT_WATCHLIST");
        }
        if (event.extendedParams.containsKey("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM")) {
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

    /**
     * Narrow callback surface the static action handlers use to reach the screen that raised an
     * action: its navigation stack and context, the toast, the pincode overlay and the level-2
     * action overlay.
     */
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
     * Classification of the series filter passed in by the caller. It is sent with VOD series
     * store requests and checked for a server-side season sort order before seasons are sorted
     * locally.
     */
    private DmStoreClassification mSeriesFilterClassification = null;

    /**
     * Adapter from IActionDelegate to this view's own overlay and toast methods. It is passed to
     * every static handler invoked from this screen.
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
            // Purchase pincodes show the event title, so mEvent must be set. Other pincode types
            // use the plain overlay.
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
            // With a parent view, the overlay is anchored at that view's position relative to this
            // screen, computed into the shared mTmpPosition. Without one, no position is passed.
            if (parentView != null)
            {
                ClientContentView.getPositionOnParent(parentView, ActionMenuContentView.this, mTmpPosition);
            }
            ActionMenuContentView.this.showLevel2ActionsOverlay(true, ((parentView != null) ? mTmpPosition : null), title, dataAndStyle, level2ActionListener, parentView);
        }

        @Override
        public void hideLevel2ActionsOverlay()
        {
            ActionMenuContentView.this.hideLevel2ActionsOverlay(true, false);
        }
    };

    /**
     * Forwards trickmode bar clicks to handleTrickmodesButtonClicked.
     */
    protected final TrickmodeBarView.ITrickmodesListener mTrickmodesListener = new TrickmodeBarView.ITrickmodesListener()
    {
        @Override
        public void onTrickmodesButtonClicked(final TrickmodeBarView.TrickmodeButtonType trickmodeButtonType)
        {
            handleTrickmodesButtonClicked(trickmodeButtonType);
        }
    };

    /**
     * Registered through the addWeak methods in loadContent and removed in releaseResources,
     * together with the event and current-event listeners below.
     */
    protected final AppCache.IAppCacheChannelUpdateListener mAppCacheChannelUpdateListener = new AppCache.IAppCacheChannelUpdateListener()
    {
        @Override
        public void onAppCacheChannelUpdate(final DmChannel oldChannel, final DmChannel newChannel)
        {
            handleAppCacheChannelUpdateListener(oldChannel, newChannel);
        }
    };

    /**
     * Routes event updates to handleAppCacheEventUpdateListener. A null new event there stands for
     * a deletion.
     */
    protected final AppCache.IAppCacheEventUpdateListener mAppCacheEventUpdateListener = new AppCache.IAppCacheEventUpdateListener()
    {
        @Override
        public void onAppCacheEventUpdate(final DmChannel channel, final DmEvent oldEvent, final DmEvent newEvent)
        {
            handleAppCacheEventUpdateListener(channel,oldEvent, newEvent);

        }
    };

    /**
     * Pincode changes are handled on the main thread because they end in updateEventMetadata,
     * which touches views.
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

    /**
     * Receives pairs of old and new channels whose current event changed.
     */
    protected final AppCache.IAppCacheCurrentEventUpdateListener mCurrentEventUpdateListener = new AppCache.IAppCacheCurrentEventUpdateListener()
    {
        @Override
        public void onAppCacheCurrentEventUpdate(final List<Pair<DmChannel, DmChannel>> channelList)
        {
            handleCurrentEventUpdate(channelList);
        }
    };

    /**
     * Both outcomes reach handleBrandingImages on the main thread, with either the bitmaps or the
     * exception set and the other argument null.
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
     * Series event data listener; both success and failure go to handleSeriesEventData.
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
    /**
     * Used for the store, box-set and library loads of series pages; results go to
     * handleSeriesContent.
     */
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

    /**
     * Used for the per-episode requests made by updateEpisodeEvent and reloadContent; results go
     * to handleSeriesEpisodeData.
     */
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

    /**
     * Computes recording actions for a linear or library event. Nothing is added when DVR is off,
     * the library is disabled, the household has no DVR or the user is a guest. Candidates are
     * collected in a local list. When showManage is set and there is more than one candidate, they
     * are replaced by a single MANAGE_RECORDING entry (something already booked) or SERIES_RECORD
     * entry (not booked) that opens them as a submenu.
     */
    public static void getActionsRecordings(DmChannel channel, DmEvent event, List<ActionType> actions, boolean ignoreSeries, boolean showManage)
    {
       if (!ClientUiCommon.enableDVR || AppConfig.quirks_disableLibrary)
       {
          return;
       }
       
       if (!AppConfig.hasDvrInHousehold || AppConfig.isGuestMode())
       {
          return;
       }
       
       List<ActionType> localRecordingActions = new ArrayList<ActionType>();
       
       // Standalone events are managed per event. Other events are treated as episodes and also
       // get series-level options.
       if (AppCache.getEventIsLinearEvent(event) || AppCache.getEventIsLibraryItem(event))
       {
          if (AppCache.getEventIsStandalone(event))
          {
             switch (LibraryUtils.getEventBookingState(event))
             {
                case NOT_BOOKED:
                   
                   // An event can be recorded when it starts in the future or is on air now. A
                   // past event gets no record action.
                   boolean eventInFuture = event.startTime > ClockService.getInstance().getCurrentTime() ? true : false;
                   boolean eventInHistory = AppCache.getEventIsLinearCurrentlyBroadcasted(event);
                   final boolean isOPPV = AppCache.getIsOPPV(channel);
                   final boolean isEventEntitled = AppCache.getIsEventEntitled(event);
                   
                   // SUPPORT_VOD goes straight into the output, bypassing the local list, and ends
                   // the standalone case.
                   if (isOPPV && !isEventEntitled)
                   {
                      actions.add(ActionType.SUPPORT_VOD);
                      break;
                   }
                   
                   if (LibraryUtils.getEventIsRecordable(event))
                   {
                      if (eventInHistory || eventInFuture)
                      {
                         localRecordingActions.add(ActionType.RECORD_EVENT);
                      }
                   }
                   break;
                
                case BOOKED:
                   localRecordingActions.add(ActionType.CANCEL_BOOKING);
                   break;
                
                // An ongoing recording can be stopped or deleted.
                case IN_PROGRESS:
                   localRecordingActions.add(ActionType.STOP_RECORDING);
                   localRecordingActions.add(ActionType.DELETE_RECORDING);
                   break;
                
                case ENDED:
                case FAILED:
                   localRecordingActions.add(ActionType.DELETE_RECORDING);
                   break;
             }
             
          }
          else
          {
             switch (LibraryUtils.getEventBookingState(event))
             {
                case NOT_BOOKED:
                   boolean eventInFuture = event.startTime > ClockService.getInstance().getCurrentTime() ? true : false;
                   boolean eventInHistory = AppCache.getEventIsLinearCurrentlyBroadcasted(event);
                   
                   if (LibraryUtils.getEventIsRecordable(event))
                   {
                      if (eventInHistory || eventInFuture)
                      {
                         localRecordingActions.add(ActionType.RECORD_EPISODE);
                      }
                   }
                   break;
                
                case BOOKED:
                   localRecordingActions.add(ActionType.CANCEL_EPISODE);
                   break;
                
                case IN_PROGRESS:
                   localRecordingActions.add(ActionType.STOP_RECORDING);
                   localRecordingActions.add(ActionType.DELETE_RECORDING);
                   break;
                
                case ENDED:
                case FAILED:
                   localRecordingActions.add(ActionType.DELETE_EPISODE);
                   break;
             }
             
             // Series-level options depend on how the episode is booked. With booking type NONE or
             // STANDALONE, a recordable episode gets RECORD_SEASON (closed series with season
             // recording enabled) and RECORD_ALL_EPISODES. A season booking offers to cancel the
             // season or extend it to all episodes. An all-episodes booking offers only its
             // cancellation.
             if (!ignoreSeries)
             {
                switch (LibraryUtils.getEventBookingType(event))
                {
                   case NONE:
                   case STANDALONE:
                      if (LibraryUtils.getEventIsRecordable(event) || AppCache.getEventIsLibraryItem(event))
                      {
                         if (!AppCache.getEventIsEpisodeOfOpenSeries(event) && AppConfig.quirks_enable_season_recording)
                         {
                            localRecordingActions.add(ActionType.RECORD_SEASON);
                         }
                         
                         localRecordingActions.add(ActionType.RECORD_ALL_EPISODES);                            
                      }
                      break;
                   
                   case SEASON:
                      if (AppConfig.quirks_enable_season_recording) localRecordingActions.add(ActionType.CANCEL_SEASON);
                      localRecordingActions.add(ActionType.RECORD_ALL_EPISODES);
                      break;
                   
                   case ALL_EPISODES:
                      localRecordingActions.add(ActionType.CANCEL_ALL_EPISODES);
                      break;
                }
             }
          }
       }
       
       // Several recording options are offered through a single entry when requested
       if (localRecordingActions.size() > 1 && showManage)
       {
          // Example: a future, recordable, not-booked episode of a closed series with booking type
          // NONE and season recording on yields RECORD_EPISODE, RECORD_SEASON and
          // RECORD_ALL_EPISODES. With showManage, the button row gets one SERIES_RECORD entry
          // instead. If the episode were already booked, the entry would be MANAGE_RECORDING.
          if (LibraryUtils.getEventBookingState(event) != LibraryUtils.BookingState.NOT_BOOKED)
          {
             actions.add(ActionType.MANAGE_RECORDING);
          }
          else
          {
             actions.add(ActionType.SERIES_RECORD);
          }
       }
       else
       {
          // With a single candidate, or when showManage is false, the candidates are copied in
          // order. handleActionItemClicked uses the false case to fill the submenu.
          for (ActionType a : localRecordingActions)
          {
             actions.add(a);
          }
       }
    }

    /**
     * Offers the add or remove toggle for the channel's favourite state. Nothing is added for
     * guests or when there is no channel.
     */
    public static void getActionsFavoriteChannel(DmChannel channel, DmEvent event, List<ActionType> actions) 
    {
       if (channel == null || AppConfig.isGuestMode())
       {
          return;
       }
       final boolean isFavorite = AppCache.getChannelIsFavoriteChannel(channel);

       if (isFavorite)
       {
          actions.add(ActionType.FAVORITE_CHANNEL_REMOVE);
       }
       else
       {
          actions.add(ActionType.FAVORITE_CHANNEL_ADD);
       }
    }

    /**
     * Only catchup and VOD events can be shared.
     */
    public static void getActionsSocialSharing(DmEvent event, List<ActionType> actions) 
    {
       if (event == null) return;

       if(AppCache.getEventIsCatchup(event) || AppCache.getEventIsVodAsset(event))
       {
          actions.add(ActionType.SOCIAL_SHARING);
       }
    }

    /**
     * True when the app was opened through a deep link or carries a promotion id. Guests in that
     * state get a registration prompt instead of the support action.
     */
    private static Boolean isDeepLinking() {
        return AppConfig.getIsDeepLinking() || !TextUtils.isEmpty(AppConfig.getPromotionId());
    }

    /**
     * Shows a Cancel/Register dialog if no other dialog is showing. Register starts sign-in for
     * the guest after saving the current navigation stack in ContentViewManager. Cancel clears the
     * deep-link flag and promotion id, which makes isDeepLinking false, so the prompt is not
     * offered again for this link.
     */
    private static void showRegistrationSuggestion() {
        NotificationManager.NotificationListener notificationListener = new NotificationManager.NotificationListenerAdapter() {
            @Override
            public void onNotificationButtonClicked(final NotificationManager.Notification notification, final Object contextData) {
                NotificationManager.getInstance().dequeue(notification);
                final boolean register = (Boolean) contextData;

                if (register) {
                    try {
                        AppConfig.setIsDeepLinking(true);
                        ContentViewManager.mNavigationStackBackup = ContentViewManager.getActiveViewStack().getNavigationStack();
                        AppUtils.getSharedInstance().loadSignInPageForGuest();
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                } else {
                    AppConfig.setIsDeepLinking(false);
                    AppConfig.setPromotionId("");
                }
            }
        };

        String title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT_SUPPORT);
        String message = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_GUEST_MODE_ERROR_ALERT_MESSAGE);
        // Context values pair with the option titles by position: Cancel carries false and
        // Register carries true.
        List<Boolean> contextData = Arrays.asList(false, true);
        List<String> options = Arrays.asList(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CANCEL),
                ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_GUEST_MODE_REGISTER));
        ((NotificationFactory) NotificationManager.getInstance()).showDialogIfIdle(title, message, options, contextData, notificationListener);
    }

    /**
     * Applies the regular (unselected) action button style. The same call appears inline in the
     * overlay handlers to restore a button after its overlay closes.
     */
    public static void setActionItemBackground(TextView textView)
    {
       ClientUiCommon.setActionMenuBackground(textView,
                                              ClientUiCommon.actionMenuBorderWidth,
                                              ClientUiCommon.actionButtonColors.getBorderColor(),
                                              ClientUiCommon.hasActionButtonId ? ClientUiCommon.actionButtonsBackgroundColorRegular : ClientUiCommon.actionButtonColors.getBackgroundColor(),
                                              ClientUiCommon.actionMenuCornerRadius,
                                              ClientUiCommon.actionMenuActionsIconShape);
    }

	/**
	 * Shows an informational dialog with one OK button that only dismisses it. The context list
	 * has two values, but only the first pairs with the single button.
	 */
	private static void handleSupportClicked(int titleId, int messageId) {
		NotificationManager.NotificationListener notificationListener = new NotificationManager.NotificationListenerAdapter() {
			@Override
			public void onNotificationButtonClicked(final NotificationManager.Notification notification, final Object contextData) {
				NotificationManager.getInstance().dequeue(notification);
			}
		};

		String title = ClientUiMapping.getLocalizedStringByResourceId(titleId);
		String message = ClientUiMapping.getLocalizedStringByResourceId(messageId);
		List<Boolean> contextData = Arrays.asList(false, true);
		List<String> options = Arrays.asList(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_OK));
		((NotificationFactory) NotificationManager.getInstance()).showDialogIfIdle(title, message, options, contextData, notificationListener);
	}

	// Handles an action triggered from a menu.
	public static void handleActionItemClicked (final ActionType actionItemType, final DmChannel channel, final DmEvent event, DmEvent trailerEvent, DmEvent restartEvent, final TextView actionItem, final IActionDelegate delegate, Map<String, Object> parameters) {
		// Dispatches one clicked action. Nothing happens when the action or button is null. When
		// the network is down, the app's disconnection handling runs and playback stops instead.
		// parameters must not be null, because it is read before any null check; it supplies the
		// screen-replace flag, the image aspect ratio, the page type and the series watchlist
		// event.
		String posterUrl = null;
		if (actionItemType != null && actionItem != null) {

			if (ConnectionManager.getInstance().getConnectionStatus() == ConnectionManager.ConnectionStatus.DISCONNECTED) {
				((MainActivity)ScreenManager.getSharedInstance()).handleNetworkStatusChange(false);
				PlaybackUtils.getSharedInstance().stopPlayback();
				return;
			}

			// When true, the player screen is inserted at position 1 of the navigation stack
			// instead of pushed. The click listener sets it for screens whose series page is
			// disabled and whose event has no download.
			boolean isReplaceScreen = false;
			if (parameters.containsKey("PARAM_KEY_SCREEN_REPLACE")) {
				isReplaceScreen = (Boolean) parameters.get("PARAM_KEY_SCREEN_REPLACE");
			}
			// Falls back to UNKNOWN when the caller gave no aspect ratio; the player screen
			// receives that value.
			String imageAspectRatio = parameters != null && parameters.containsKey("PARAM_KEY_IMAGE_ASPECT_RATIO")
					? (String) parameters.get("PARAM_KEY_IMAGE_ASPECT_RATIO")
					: ClientUiCommon.UiSwimlaneResolutionType.UNKNOWN.toString();
			if (parameters != null && parameters.containsKey("PARAM_KEY_POSTER_URL")) {
				posterUrl = (String) parameters.get("PARAM_KEY_POSTER_URL");
			}

			switch (actionItemType) {
			// WATCH opens a new action menu screen for the same channel and event instead of
			// starting playback.
			case WATCH: {
				try {
					delegate.getContentView().getNavigationStack().push(ActionMenuScreen.class, Arrays.asList(new Serializable[] { channel, event }));
				} catch (Exception exception) {
					Logger.logException(exception);
				}

				break;
			}
			case PLAY:
			case RESUME:
			case RESTART: {
				handlePlayItemClicked(actionItemType, channel, event, delegate, imageAspectRatio, isReplaceScreen);

				break;
			}
			// The trailer starts first, and the full-screen player is pushed on top of this
			// screen, so back returns here.
			case TRAILER: {
				PlaybackUtils.getSharedInstance().playTrailer(channel, trailerEvent);
				try {
					showTimelineAtPlayerlaunch(true);
					delegate.getContentView().getNavigationStack().push(FullscreenScreen.class, Arrays.asList(new Serializable[] { imageAspectRatio }));
				} catch (Exception exception) {
					Logger.logException(exception);
				}

				break;
			}
			// With a restart event, playback restarts it from position 0. Without one, the current
			// player is seeked to 0. In both cases the full-screen player then replaces this
			// screen.
			case LIVE_RESTART: {
				if (restartEvent != null) {
					PlaybackUtils.getSharedInstance().playLiveRestart(channel, restartEvent, 0);
				} else {
					AppContext.getSharedInstance().seekTo(0);
				}
				try {
					showTimelineAtPlayerlaunch(true);
					delegate.getContentView().getNavigationStack().replace(FullscreenScreen.class, Arrays.asList(new Serializable[] { imageAspectRatio }));
				} catch (Exception exception) {
					Logger.logException(exception);
				}

				break;
			}

			// Stops the restart session, tunes the channel's current event and replaces this
			// screen with the live player.
			case LIVE_RESTART_RETURN_TO_LIVE: {
				DmEvent liveEvent = AppCache.getSharedInstance().getCurrentEvent(channel);

				PlaybackUtils.getSharedInstance().stopPlayback();
				PlaybackUtils.getSharedInstance().playChannel(channel, liveEvent);

				try {
					showTimelineAtPlayerlaunch(true);
					delegate.getContentView().getNavigationStack().replace(FullscreenScreen.class, Arrays.asList(new Serializable[] { imageAspectRatio }));
				} catch (Exception exception) {
					Logger.logException(exception);
				}

				break;
			}
			case FAVORITE_CHANNEL_ADD: {
				handleFavoriteChannelAddItemClicked(actionItemType, channel, event, actionItem, delegate);

				break;
			}
			case FAVORITE_CHANNEL_REMOVE: {
				handleFavoriteChannelRemoveItemClicked(actionItemType, channel, event, actionItem, delegate);

				break;
			}
			case WATCHLIST_ADD: {
				handleWatchlistAddItemClicked(actionItemType, channel, event, actionItem, false, delegate, parameters);

				break;
			}
			case WATCHLIST_REMOVE: {
				handleWatchlistRemoveItemClicked(actionItemType, channel, event, actionItem, false, delegate, parameters);

				break;
			}
			// Series-related events get the episode/series submenu. Any other event is added
			// directly as a single watchlist item.
			case MANAGE_WATCHLIST: {
				if (AppCache.getEventIsOpenSeries(event) || AppCache.getEventIsSeries(event) || AppCache.getEventIsEpisode(event)) {
					showWatchListSeriesSelection(actionItemType, channel, event, actionItem, delegate, parameters);
				} else {
					handleWatchlistAddItemClicked(actionItemType, channel, event, actionItem, false, delegate, parameters);
				}
				break;
			}
			// Shows playback pincode verification. Both outcomes only hide the overlay here.
			case UNLOCK: {
				PincodeContentView.IPincodeContentContainerDelegate pincodeDelegate = new PincodeContentView.IPincodeContentContainerDelegate() {
					@Override
					public void onPincodeContentContainerSuccess() {
						delegate.hidePincodeOverlay();
					}

					@Override
					public void onPincodeContentContainerCancel() {
						delegate.hidePincodeOverlay();
					}
				};
				delegate.showPincodeOverlay(PincodeContentView.PincodeContentType.VERIFICATION, PincodeUtils.PincodeType.PLAYBACK, pincodeDelegate);

				break;
			}
			// Renting requires purchases to be enabled for the household. The purchase pincode
			// descriptor is made current before verification, and only a successful entry
			// continues to the rent confirmation dialog.
			case RENT: {
				if (!PurchaseUtils.isPurchaseEnabledForHH()) {
					handleSupportClicked(R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT_SUPPORT, R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT);
					return;
				}
				PincodeUtils.PincodeDescriptor pincodeDescriptor = PincodeUtils.getSharedInstance().getPurchasePincodeDescriptor(channel, event);
				PincodeUtils.getSharedInstance().setCurrentPincodeDescriptor(pincodeDescriptor);

				PincodeContentView.IPincodeContentContainerDelegate pincodeDelegate = new PincodeContentView.IPincodeContentContainerDelegate() {
					@Override
					public void onPincodeContentContainerSuccess() {
						ActionMenuPageType pageType = null;
						// The page type is read when the pincode succeeds, from the parameters
						// captured by this callback. It decides between a bundle and a TVOD
						// purchase.
						if (parameters.containsKey("PARAM_KEY_ACTION_MENU_PAGE_TYPE")) {
							pageType = (ActionMenuPageType) parameters.get("PARAM_KEY_ACTION_MENU_PAGE_TYPE");
						}
						delegate.hidePincodeOverlay();
						handlePurchaseItemClicked(actionItemType, channel, event, actionItem, pageType, delegate);
					}

					@Override
					public void onPincodeContentContainerCancel() {
						delegate.hidePincodeOverlay();
					}
				};
				delegate.showPincodeOverlay(PincodeContentView.PincodeContentType.VERIFICATION, PincodeUtils.PincodeType.PURCHASE, pincodeDelegate);

				break;
			}
			// The button is disabled and shown as selected while the offer list is open. Choosing
			// an offer or dismissing the list re-enables it and restores the regular style.
			case RENT_BUNDLE: {
				actionItem.setEnabled(false);
				final PurchaseOffers.OfferList offerList = ClientUiMapping.getBundleOffersList(event);

				ILevel2ActionListener level2ActionListener = new ILevel2ActionListener() {

					@Override
					public void onLevel2ActionClicked(Object clickedAction) {
						actionItem.setEnabled(true);
						delegate.hideLevel2ActionsOverlay();
						ClientUiCommon.setActionMenuBackground(actionItem, ClientUiCommon.actionMenuBorderWidth, ClientUiCommon.actionButtonColors.getBorderColor(), ClientUiCommon.hasActionButtonId? ClientUiCommon.actionButtonsBackgroundColorRegular : ClientUiCommon.actionButtonColors.getBackgroundColor(), ClientUiCommon.actionMenuCornerRadius, ClientUiCommon.actionMenuActionsIconShape);
						final PurchaseOffers.OfferItem offerItem = (PurchaseOffers.OfferItem) clickedAction;

						String title = event != null ? event.title : ClientUiMapping.getLocalizedStringByResourceId( R.string.DIC_STATUS_BAR_BACK);
						NavigationBarView.NavigationBarButtonType backButtonType = NavigationBarView.NavigationBarButtonType.BACK;
						NavigationBarView.NavigationBarButtonType closeButtonType = NavigationBarView.NavigationBarButtonType.CLOSE;
						NavigationBarView.NavigationBarButtonType[] buttonTypes = { backButtonType, closeButtonType };
						NavigationBarView.NavigationBarDescriptor navigationBarDescriptor = new NavigationBarView.NavigationBarDescriptor(buttonTypes, title);

						// A bundle offer has no event of its own, so a group event is built from
						// the offer id, with the offer list attached and the current event's
						// source. A new action menu then replaces this screen to show it.
						DmEvent bundleEvent = new DmEvent();

						bundleEvent.setId(offerItem.getId());
						bundleEvent.type = "EVENT_CONTENT_TYPE_GROUP";
						bundleEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_PURCHASES", offerList);
						if (event != null) {
							bundleEvent.source = event.source;
						}

						bundleEvent.setSwimlaneType(imageAspectRatio);

						try {
							delegate.getContentView().getNavigationStack().replace(ActionMenuScreen.class, Arrays.asList(new Serializable[] { channel, bundleEvent, navigationBarDescriptor }));
						} catch (Exception exception) {
							Logger.logException(exception);
						}
					}

					@Override
					public void onLevel2ActionsDismiss() {
						actionItem.setEnabled(true);
						delegate.hideLevel2ActionsOverlay();
						ClientUiCommon.setActionMenuBackground(actionItem, ClientUiCommon.actionMenuBorderWidth, ClientUiCommon.actionButtonColors.getBorderColor(), ClientUiCommon.hasActionButtonId? ClientUiCommon.actionButtonsBackgroundColorRegular : ClientUiCommon.actionButtonColors.getBackgroundColor(), ClientUiCommon.actionMenuCornerRadius, ClientUiCommon.actionMenuActionsIconShape);
					}
				};
				ClientUiCommon.setActionMenuBackground(actionItem, ClientUiCommon.actionMenuBorderWidth, ClientUiCommon.actionButtonColors.getBorderColor(), ClientUiCommon.hasActionButtonId? ClientUiCommon.actionButtonsBackgroundColorSelected : ClientUiCommon.actionButtonColors.getSelectedBackgroundColor(), ClientUiCommon.actionMenuCornerRadius, ClientUiCommon.actionMenuActionsIconShape);
				delegate.showLevel2ActionsOverlay(actionItem, " ", offerList, level2ActionListener);

				// analyticsParamsList is a shared static map. It is cleared before each use so
				// earlier parameters do not leak into this log entry.
				ClientUiCommon.analyticsParamsList.clear();
				ClientUiCommon.analyticsParamsList.put("Event", event);
				AnalyticsWrapper.getInstance().logAnalytics(AnalyticsConstant.EventType.APP_VIEWED_OFFER_DETAILS, ClientUiCommon.analyticsParamsList);

				break;
			}
			// When quirks_projectKD is set and TVOD offers exist, the dialog says the content is
			// not entitled. Otherwise it shows the generic not-entitled support message.
			case SUPPORT_VOD: {
				if (AppCache.isTvodOffersAvailable(event) && AppConfig.quirks_projectKD) {
					handleSupportClicked(R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT_SUPPORT, R.string.DIC_ACTION_MENU_CONTENT_NOT_ENTITLED);
				} else {
					handleSupportClicked(R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT_SUPPORT, R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT);
				}
				break;
			}
			// Expands the collapsed recording entry into its individual actions (showManage false
			// keeps them separate), orders them by the configured action order and shows them as a
			// submenu. Choosing one re-enters this method with that action. PARAM_KEY_PLAYER_EVENT
			// marks calls from the player, whose buttons keep their own style.
			case MANAGE_RECORDING:
			case SERIES_RECORD: {
				actionItem.setEnabled(false);

				boolean isPlayerAction = false;
				if (parameters != null && parameters.containsKey("PARAM_KEY_PLAYER_EVENT")) {
					isPlayerAction = (Boolean) parameters.get("PARAM_KEY_PLAYER_EVENT");
				}

				List<ActionType> recordActionsList = new ArrayList<ActionType>();
				getActionsRecordings(channel, event, recordActionsList, false, false);
				// formatActions also drops any action not listed in
				// ClientUiCommon.actionMenuActions, unless that list is empty.
				formatActions(recordActionsList, ClientUiCommon.actionMenuActions);

				final boolean finalIsPlayerAction = isPlayerAction;
				ILevel2ActionListener level2ActionListener = new ILevel2ActionListener() {

					@Override
					public void onLevel2ActionClicked(Object clickedAction) {
						delegate.hideLevel2ActionsOverlay();
						handleActionItemClicked(((ActionType) clickedAction), channel, event, trailerEvent, restartEvent, actionItem, delegate, parameters);
						if (!finalIsPlayerAction) {
							ClientUiCommon.setActionMenuBackground(actionItem, ClientUiCommon.actionMenuBorderWidth, ClientUiCommon.actionButtonColors.getBorderColor(), ClientUiCommon.hasActionButtonId? ClientUiCommon.actionButtonsBackgroundColorRegular : ClientUiCommon.actionButtonColors.getBackgroundColor(), ClientUiCommon.actionMenuCornerRadius, ClientUiCommon.actionMenuActionsIconShape);
						}
					}

					@Override
					public void onLevel2ActionsDismiss() {
						actionItem.setEnabled(true);
						delegate.hideLevel2ActionsOverlay();
						if (!finalIsPlayerAction) {
							ClientUiCommon.setActionMenuBackground(actionItem, ClientUiCommon.actionMenuBorderWidth, ClientUiCommon.actionButtonColors.getBorderColor(), ClientUiCommon.hasActionButtonId? ClientUiCommon.actionButtonsBackgroundColorRegular : ClientUiCommon.actionButtonColors.getBackgroundColor(), ClientUiCommon.actionMenuCornerRadius, ClientUiCommon.actionMenuActionsIconShape);
						}
					}
				};
				if (!isPlayerAction) {
					ClientUiCommon.setActionMenuBackground(actionItem, ClientUiCommon.actionMenuBorderWidth, ClientUiCommon.actionButtonColors.getBorderColor(), ClientUiCommon.hasActionButtonId? ClientUiCommon.actionButtonsBackgroundColorSelected : ClientUiCommon.actionButtonColors.getSelectedBackgroundColor(), ClientUiCommon.actionMenuCornerRadius, ClientUiCommon.actionMenuActionsIconShape);
				}
				delegate.showLevel2ActionsOverlay(actionItem, "", recordActionsList, level2ActionListener);
				break;
			}
			// All four cancel variants share one handler. getBookingType maps them to STANDALONE,
			// SEASON or ALL_EPISODES.
			case CANCEL_BOOKING:
			case CANCEL_EPISODE:
			case CANCEL_SEASON:
			case CANCEL_ALL_EPISODES: {
				handleCancelRecordItemClicked(actionItemType, channel, event, actionItem, delegate);
				break;
			}
			// Deletion asks for confirmation first.
			case DELETE_EPISODE:
			case DELETE_RECORDING: {
				handleDeleteRecordItemClicked(actionItemType, channel, event, actionItem, delegate);
				break;
			}
			case STOP_RECORDING: {
				handleStopRecordItemClicked(actionItemType, channel, event, actionItem, delegate);

				break;
			}
			// Booking starts with isRestart false. handleBookRecordingResult books again with true
			// after the storage upsell flow.
			case RECORD_EVENT:
			case RECORD_EPISODE:
			case RECORD_SEASON:
			case RECORD_ALL_EPISODES: {
				handleRecordItemClicked(actionItemType, channel, event, actionItem, delegate, false);

				break;
			}
			case INFO_ALERT: {
				handleSupportClicked(R.string.DIC_NOTIFICATION_ALERT, R.string.DIC_ACTION_MENU_CONTENT_NOT_ENTITLED);
				break;
			}
			}
		}
	}

	/**
	 * Shows the episode and series watchlist toggles as a submenu anchored on the button. The
	 * button stays disabled until the submenu is dismissed. A choice is carried out only on a VOD
	 * series page or when the series page is disabled; elsewhere, choosing just closes the
	 * submenu.
	 */
	public static void showWatchListSeriesSelection (final ActionType actionItemType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate delegate, Map<String, Object> parameters) {
		if (actionItemType != null && actionItem != null) {

			actionItem.setEnabled(false);

			List<ActionType> watchlistSeriesSelectionActionsList = new ArrayList<ActionType>();
			getActionsWatchList(channel, event, watchlistSeriesSelectionActionsList, parameters);
			formatActions(watchlistSeriesSelectionActionsList, ClientUiCommon.actionMenuActions);
			ILevel2ActionListener level2ActionListener = new ILevel2ActionListener() {

				@Override
				public void onLevel2ActionClicked(Object clickedAction) {
					delegate.hideLevel2ActionsOverlay();
					ActionMenuPageType pageType = null;
					boolean isSeriesPageDisable = false;
					// When the page-type key is present, PARAM_KEY_IS_SERIES_PAGE_DISABLE must be
					// present too, since it is unboxed directly. The click listener of
					// updateActionMenuItems puts both keys.
					if (parameters != null && parameters.containsKey("PARAM_KEY_ACTION_MENU_PAGE_TYPE")) {
						pageType = (ActionMenuPageType) parameters.get("PARAM_KEY_ACTION_MENU_PAGE_TYPE");
						isSeriesPageDisable = (boolean) parameters.get("PARAM_KEY_IS_SERIES_PAGE_DISABLE");
					}

					if (pageType == ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE  || isSeriesPageDisable) {
						ActionType clickedActionType = (ActionType) clickedAction;
						switch (clickedActionType) {
						case ADD_SERIES_TO_WATCHLIST: {
							DmEvent seriesEvent = null;
							// Series entries act on the series event from
							// PARAM_SERIES_EVENT_WATCHLIST with isPlayOrSeriesEvent true. Episode
							// entries act on the event itself with false.
							if(parameters.containsKey("PARAM_SERIES_EVENT_WATCHLIST")) {
								seriesEvent = (DmEvent) parameters.get("PARAM_SERIES_EVENT_WATCHLIST");
							}
							handleWatchlistAddItemClicked(clickedActionType, channel, seriesEvent, actionItem, true, delegate, parameters);
							break;
						}
						case ADD_EPISODE_TO_WATCHLIST: {
							handleWatchlistAddItemClicked(clickedActionType, channel, event, actionItem, false, delegate, parameters);
							break;
						}

						case REMOVE_SERIES_FROM_WATCHLIST: {
							if(parameters.containsKey("PARAM_SERIES_EVENT_WATCHLIST")) {
								DmEvent seriesEvent = (DmEvent) parameters.get("PARAM_SERIES_EVENT_WATCHLIST");
								handleWatchlistRemoveItemClicked(clickedActionType, channel, seriesEvent, actionItem, true, delegate, parameters);
							}
							break;
						}
						case REMOVE_EPISODE_FROM_WATCHLIST: {
							handleWatchlistRemoveItemClicked(clickedActionType, channel, event, actionItem, false, delegate, parameters);
							break;
						}
						default:
							break;
						}

					}

				}

				@Override
				public void onLevel2ActionsDismiss() {
					// Dismissing re-enables the button. A choice leaves the button to the
					// watchlist handler, which disables it and re-enables it on its result.
					actionItem.setEnabled(true);
					delegate.hideLevel2ActionsOverlay();
				}
			};
			delegate.showLevel2ActionsOverlay(actionItem, "", watchlistSeriesSelectionActionsList, level2ActionListener);
		}
	}

	// Handles the play action.
	protected static void handlePlayItemClicked(ActionType actionType, DmChannel channel, DmEvent event, IActionDelegate delegate, String imageAspectRatio, boolean isReplaceScreen) {
		// Starts playback according to the event's kind, then opens the full-screen player.
		// RESTART starts from position 0, while PLAY and RESUME start from the stored last play
		// position. Linear events tune the channel without a position.
		NavigationStack navigationStack = delegate.getContentView().getNavigationStack();
		if (AppCache.getEventIsLinearEvent(event)) { // Playing a channel
			PlaybackUtils.getSharedInstance().playChannel(channel, event);
		} else {
			// With quirks_projectKD, library items are not played from here. A not-entitled alert
			// is shown, and no player screen is opened.
			if (AppCache.getEventIsLibraryItem(event)) { // Playing normal VOD from a library
				if (AppConfig.quirks_projectKD) {
					handleSupportClicked(R.string.DIC_NOTIFICATION_ALERT, R.string.DIC_ACTION_MENU_CONTENT_NOT_ENTITLED);
					return;
				}
				long lastPlayPosition = actionType == ActionType.RESTART? 0 : AppCache.getEventLastPlayPosition(event);
				PlaybackUtils.getSharedInstance().playLibraryItem(channel, event, lastPlayPosition);
			} else if (AppCache.getEventIsVodAsset(event)) { // Playing normal VOD
				long lastPlayPosition = actionType == ActionType.RESTART? 0 : AppCache.getEventLastPlayPosition(event);
				// Downloaded assets must first pass the offline checks. A failed check has already
				// shown its dialog, so nothing further happens.
				if (AppCache.getEventHasADownload(event) && !validateOfflinePlaybackPolicies(event, channel)) {
					return;
				} else {
					PlaybackUtils.getSharedInstance().playVodAsset(event, lastPlayPosition);
				}
			} else if (AppCache.getEventIsLiveRestart(event)) {
				long lastPlayPosition = actionType == ActionType.RESTART ? 0 : AppCache.getEventLastPlayPosition(event);
				PlaybackUtils.getSharedInstance().playLiveRestart(channel, event, lastPlayPosition);
			} else if (AppCache.getEventIsCatchup(event)) {
				long lastPlayPosition = actionType == ActionType.RESTART ? 0 : AppCache.getEventLastPlayPosition(event);
				PlaybackUtils.getSharedInstance().playCatchup(channel, event, lastPlayPosition);
			}
		}
		// Timeline display on player launch is requested before the player screen is added. In
		// replace mode the player goes in at stack position 1 instead of being pushed on top.
		if (!(AppConfig.quirks_projectKD && AppCache.getEventIsLibraryItem(event))) {
			showTimelineAtPlayerlaunch(true);
			try {
				if (isReplaceScreen) {
					navigationStack.insert(1, FullscreenScreen.class, Arrays.asList(new Serializable[] { imageAspectRatio }));
				} else {
					navigationStack.push(FullscreenScreen.class, Arrays.asList(new Serializable[] { imageAspectRatio }));
				}
			} catch (Exception exception) {
				Logger.logException(exception);
			}
		}
	}

	
	// While offline, partially downloaded content and PIN-protected content without a stored PIN cannot be played.
	protected static boolean validateOfflinePlaybackPolicies(DmEvent event, DmChannel channel) {
		// Applies only while disconnected; online playback passes without checks. Offline, a
		// partially downloaded asset is refused, and so is content whose playback pincode applies
		// when no valid PIN is stored on the device. Each refusal shows its own dialog before
		// returning false.
		final ConnectionManager.ConnectionStatus connectionManagerStatus = ConnectionManager.getInstance().getConnectionStatus();
		final boolean isOffline = (connectionManagerStatus == ConnectionManager.ConnectionStatus.DISCONNECTED);
		if (isOffline) {
			
			if (AppCache.getEventHasADownload(event) && !AppCache.getEventIsDownloadedCompletely(event)) { 
				final NotificationFactory notificationFactory = (NotificationFactory) NotificationManager.getInstance(); 
				notificationFactory.showDialog(
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_INFORMATION), 
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_DOWNLOAD_ERROR_PLAYBACK_PARTIALLY_DOWNLOADED));
				return false;
			}
			
			final PincodeUtils.PincodeDescriptor pinCodeDescriptor = PincodeUtils.getSharedInstance().getPlaybackPincodeDescriptor(Player.PlaybackType.VOD, channel, event); 
			final boolean currentAssetPlaybackIsRelevant = PincodeUtils.getSharedInstance().getPlaybackPincodeRelevancy(pinCodeDescriptor, channel, event); 
			
			final boolean relevantPinRequired = pinCodeDescriptor.validationRequired && currentAssetPlaybackIsRelevant;
			if (relevantPinRequired) {
				if (!(PincodeUtils.getSharedInstance().isValidPinCodeAvailableInStorage())) {
					final NotificationFactory notificationFactory = (NotificationFactory) NotificationManager.getInstance(); 
					notificationFactory.showDialog(
							ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_INFORMATION), 
							ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_DOWNLOAD_ERROR_PLAYBACK_OFFLINE_PARENTAL_RATED));
					return false;
				}
			}
		}
		return true;
	}
	
	
	/**
	 * Series content is recognised by a non-empty show id or season id in the extended parameters.
	 * A null event is not series content.
	 */
	protected boolean isEventSeriesContent(DmEvent event) {
		if (event != null) {
			String seriesId = (String)event.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID");
			String seasonId = (String) event.extendedParams.get("EVENT_EXTENDED_PARAMS_SEASON_ID");
			if (!TextUtils.isEmpty(seriesId) || !TextUtils.isEmpty(seasonId)) {
				return true;
			}
		}
		return false;
	}

	
	/**
	 * Classifies the event into a page type and a content type. Series content, when its series
	 * page is not disabled, becomes a VOD series page for VOD assets, or a linear series page for
	 * recordings that have ended or are in progress. It is an open series when AppCache says so,
	 * or when the event has an episode number but no series number. Box sets become box-set pages,
	 * and anything else clears both types. In the series branch, if neither the VOD nor the
	 * recording condition matches, the page type already held is kept.
	 */
	protected void setActionMenuPageType(final DmEvent event){
		
		
		mIsOpenSeries = false;

		if((isEventSeriesContent(event) || AppCache.getEventIsSeries ( event )) && !mSeriesPageDisabled){
			
			// Example: an episode with episode number 5 and an empty series number counts as open
			// series, so its page lists episodes directly and its content type is null.
			if(AppCache.getEventIsOpenSeries(event) || (TextUtils.isEmpty(ClientUiMapping.getEventSeriesNumber(mEvent)) && !(TextUtils.isEmpty(ClientUiMapping.getEventEpisodeNumber(mEvent)))))
			{
				
				if(AppCache.getEventIsVodAsset(event)){
					mActionMenuPageType = ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE;
					mIsOpenSeries = true;
				}
					
				else if((LibraryUtils.getEventBookingState(event) == LibraryUtils.BookingState.ENDED) || (LibraryUtils.getEventBookingState(event) == LibraryUtils.BookingState.IN_PROGRESS)){
					mActionMenuPageType = ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE;
					mIsOpenSeries = true;
				}
					
				
				mMenuContentType = null;
				
			}else{
				
				if(AppCache.getEventIsVodAsset(event)){
					mActionMenuPageType = ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE;
					
					// Closed series list one row per season. STORE rows come from the store and
					// LIBRARY rows from recordings.
					mMenuContentType = MenuContentContentView.MenuContentType.STORE;
				}
					
				else if((LibraryUtils.getEventBookingState(event) == LibraryUtils.BookingState.ENDED) || (LibraryUtils.getEventBookingState(event) == LibraryUtils.BookingState.IN_PROGRESS)){
					mActionMenuPageType = ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE;
					
					mMenuContentType = MenuContentContentView.MenuContentType.LIBRARY;
				}
					
			}
			if(mActionMenuPageType != null){
				
				
				// A linear series page opened from an episode keeps that episode as mEvent (see
				// resetSeriesEvent).
				if(mActionMenuPageType == ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE){
					if(AppCache.getEventIsEpisode(mEvent)){
						
						mIsLinearClosedSeries = true;
					}
				}
					
				
				// Must run after mIsLinearClosedSeries is decided, because resetSeriesEvent checks
				// it before replacing mEvent.
				resetSeriesEvent();
			}
				
			
			// Series content that is not a series event, such as a season or an episode, keeps the
			// episode it came from instead of following the next episode.
			if(!AppCache.getEventIsSeries ( event ))
				mNextPageUpdateDisabled = true;
			
			AnalyticsWrapper.getInstance ( ).logAnalytics ( AnalyticsConstant.EventType.UI_SERIES_PAGE );
		}
		else if(AppCache.getEventIsBoxSet(event) && !mSeriesPageDisabled){
			mIsOpenSeries = true;
			
			mActionMenuPageType = ActionMenuPageType.ACTION_MENU_VOD_BOX_SET;
		}
		else{
			mActionMenuPageType = null;
			mMenuContentType = null;
		}
	}
	
	
	/**
	 * For an episode, remembers it as the filter episode. Unless the page is a linear closed
	 * series, it then replaces mEvent with a new event holding only the show id and source, so the
	 * page loads the whole series. Without a show id, mEvent stays the episode.
	 */
	private void resetSeriesEvent(){
		if(AppCache.getEventIsEpisode(mEvent)){
			updateFilterEpisodeEvent(mEvent);
			if(!mIsLinearClosedSeries){
				String seriesEventId = (String) mFilterEpisodeEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID");
				String source   = mFilterEpisodeEvent.getSource();
				if (!TextUtils.isEmpty(seriesEventId)) {
					
					mEvent = new DmEvent();
					mEvent.setId(seriesEventId);
					mEvent.setSource(source);
				}
			}
		}
	}
	
	
	/**
	 * Runs on the main thread after a TVOD or bundle purchase. Failure shows the purchase-failed
	 * notification and re-enables the button if the screen still has a context. Success passes the
	 * series-level event info for the page type to AppCache.updateEvent, clears the navigation
	 * stack first when only bundle offers exist, and logs the purchase.
	 */
	protected static void handlePurchaseResult(final ActionType action, final DmChannel channel, final DmEvent event, final TextView textView, 
			final ActionMenuPageType actionMenuPageType, final IActionDelegate delegate, Exception failure) {
		final boolean failed = (failure != null);

		if (failed) {
			
			final NotificationFactory notificationFactory = (NotificationFactory) NotificationManager.getInstance(); 
			notificationFactory.showNavigableNotification(R.array.DIC_ERROR_VOD_PURCHASE_FAILED);
		}
		else {
			final DmEvent seriesEvent = AppCache.getSharedInstance().getEventInfoByActionMenuType(channel, event, actionMenuPageType);
			if(AppCache.isBundleOffersAvailable(event) && !AppCache.isTvodOffersAvailable(event)){ 
				
				delegate.getContentView().getNavigationStack().clear();
			}
			
			AppCache.getSharedInstance().updateEvent ( null , event , seriesEvent );	
			
			ClientUiCommon.analyticsParamsList.clear();
			ClientUiCommon.analyticsParamsList.put("Event", event);
			AnalyticsWrapper.getInstance().logAnalytics ( AnalyticsConstant.EventType.APP_OFFER_PURCHASED,
				ClientUiCommon.analyticsParamsList );
		}
		if (delegate.getContentView().getContext() == null) return;
		
		if (failed) {
			
			textView.setEnabled(true); 
		}
	}

	
	/**
	 * Runs on the main thread after a booking attempt. A storage-quota failure with upsell enabled
	 * opens the upsell submenu, whose retry books again with isRestart true. Other failures show
	 * their mapped message. A failure with no mapped message (id 0) is treated as success, so the
	 * success toast and guide notification appear.
	 */
	protected static void handleBookRecordingResult(final ActionType action, final DmChannel channel, final DmEvent event, final TextView textView, final IActionDelegate delegate, Exception failure) {
		boolean failed = (failure != null);
		
		
		if (failed) {
			final int libraryErrorMessageResourceId = LibraryUtils.getSharedInstance().getLibraryErrorMessageResourceId(failure);
			if(AppConfig.quirks_enableUpsellCDVR && LibraryUtils.getSharedInstance().libraryBookingSpaceUnavailable(failure)){
				
				AppServerRequest.DiskQuotaInfo diskQuotaInfo = LibraryUtils.getSharedInstance().getDiskQuotaDescriptorFromException(failure);
				InfoHolder.PositionInfo diskQuotaDescriptor = new InfoHolder.PositionInfo();
				diskQuotaDescriptor.setLabel(diskQuotaInfo.getLabel());
				diskQuotaDescriptor.setStartTime(diskQuotaInfo.getStartTime());
				diskQuotaDescriptor.setEndTime(diskQuotaInfo.getEndTime());
				diskQuotaDescriptor.setPosition(diskQuotaInfo.getPosition());
				showUpsellCDVR(textView, diskQuotaDescriptor, delegate, new PurchaseUtils.IBookingRestartDelegate() {
					@Override
					public void onBookingRestart() {
						handleRecordItemClicked(action, channel, event, textView, delegate, true);
					}
				});
			}
			else if (libraryErrorMessageResourceId != 0) {
				final NotificationFactory notificationFactory = (NotificationFactory) NotificationManager.getInstance(); 
				notificationFactory.showNavigableNotification(libraryErrorMessageResourceId,
					ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_INFORMATION));
			}
			else {
				
				failed = false;
			}
		}
		
		
		
		// The screen may be gone by the time the result arrives. Without a context, no button or
		// toast is touched, although an error notification above may already be showing.
		if (delegate.getContentView().getContext() == null) return;
		
		if (failed) {
			
			textView.setEnabled(true); 
		}
		else {
			String acknowledgeMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NOTIFICATION_BOOKING_SUCCEEDED);
			// Chooses the acknowledgement text by booking scope. Other actions keep the generic
			// booking-succeeded text set just above.
			switch (action) {
				case RECORD_EVENT:
				case RECORD_EPISODE:
					acknowledgeMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NOTIFICATION_BOOKING_SUCCEEDED);
				break;
				
				case RECORD_SEASON :
					acknowledgeMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NOTIFICATION_BOOKING_SEASON_SUCCEEDED);
					break;
				
				case RECORD_ALL_EPISODES : 
					acknowledgeMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NOTIFICATION_BOOKING_ALL_EPISODES_SUCCEEDED);
					break;
				default:
					break;
			}
			
			
			// The guide is told a recording was scheduled only when a channel is known, since its
			// model is built from the channel.
			if(channel != null){
				AuroraLinearEventModel auroraLinearEventModel = new AuroraLinearEventModel(event, new AuroraChannelModel(channel)); 
				GuideRecordingNotification recordingNotification = new GuideRecordingNotification(GuideRecordingNotification.CHANGE.SCHEDULED,auroraLinearEventModel);
				GuideNotificationManager.getSharedInstance().postNotification(recordingNotification);
			}
			
			delegate.showActionAcknowledgeMessage(acknowledgeMessage);
			
			ClientUiCommon.analyticsParamsList.clear ( );
			ClientUiCommon.analyticsParamsList.put ( "Event" , event );
			AnalyticsWrapper.getInstance ( ).logAnalytics ( AnalyticsConstant.EventType.APP_RECORDED_CONTENT , ClientUiCommon.analyticsParamsList ); 
		}
   
	}
	
		
		/**
		 * Disables the button, books the recording at the scope matching the action and hands the
		 * result to handleBookRecordingResult on the main thread. A null action or button does
		 * nothing. The button is re-enabled only on failure.
		 */
		protected static void handleRecordItemClicked(final ActionType action, final DmChannel channel, final DmEvent event, final TextView textView, final IActionDelegate delegate, boolean isRestart) {
			if ((action != null) && (textView != null)) {
				
				
				textView.setEnabled(false);
				
				final LibraryUtils.BookingType bookingType = getBookingType(action);
				LibraryUtils.getSharedInstance().bookRecording(channel, event, bookingType, isRestart, new LibraryUtils.IBookingActionListener() {
					@Override
					public void onBookingActionSucceeded(final DmChannel channel, final DmEvent event) {
						AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
							@Override
							public void execute() {
								handleBookRecordingResult(action, channel, event, textView, delegate, null); 
							}
						});
					}
					
					@Override
					public void onBookingActionFailed(final DmChannel channel, final DmEvent event, final Exception exception) {
						AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
							@Override
							public void execute() {
								handleBookRecordingResult(action, channel, event, textView, delegate, exception); 
							}
						});
					}
				});
			}
		}

		
		/**
		 * Cancels a booking at the scope given by the action. Success passes
		 * preventSwapWithErrorScreen true, so a cancellation never triggers the delayed pop of the
		 * recording screen.
		 */
		protected static void handleCancelRecordItemClicked(final ActionType action, final DmChannel channel, final DmEvent event, final TextView textView, final IActionDelegate delegate) {
			if ((action != null) && (textView != null)) {
				
				
				textView.setEnabled(false);
				
				final LibraryUtils.BookingType bookingType = getBookingType(action);
				LibraryUtils.getSharedInstance().cancelRecording(channel, event, bookingType, new LibraryUtils.IBookingActionListener() {
					@Override
					public void onBookingActionSucceeded(final DmChannel channel, final DmEvent event) {
						AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
							@Override
							public void execute() {
								handleCancelDeleteRecordingResult(action, channel, event, textView, delegate, null, true); 
							}
						});
					}
					
					@Override
					public void onBookingActionFailed(final DmChannel channel, final DmEvent event, final Exception exception) {
						AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
							@Override
							public void execute() {
								handleCancelDeleteRecordingResult(action, channel, event, textView, delegate, exception, false); 
							}
						});
					}
				});
			}
		}
		
		
		/**
		 * Asks for confirmation before deleting; the dialog's values are true for Yes and false
		 * for No. Yes disables the button and deletes, No re-enables it. The button is re-enabled
		 * as soon as the dialog is queued, before the user answers.
		 */
		protected static void handleDeleteRecordItemClicked(final ActionType action, final DmChannel channel, final DmEvent event, final TextView textView, final IActionDelegate delegate) {
			if ((action != null) && (textView != null)) {
				final NotificationManager.NotificationListenerAdapter notificationListener = new NotificationManager.NotificationListenerAdapter() {
					@Override
					public void onNotificationButtonClicked(final NotificationManager.Notification notification, final Object value) {
						NotificationManager.getInstance().dequeue(notification);
						
						final boolean actionConfirmed = (Boolean) value;
						if (actionConfirmed) {
							
							
							textView.setEnabled(false);

							LibraryUtils.getSharedInstance().deleteRecording(channel, event, new LibraryUtils.IBookingActionListener() {
								
								@Override
								public void onBookingActionSucceeded(final DmChannel channel, final DmEvent event) {
									
									AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
										@Override
										public void execute() {
											
											handleCancelDeleteRecordingResult(action, channel, event, textView, delegate, null, false); 
										}
									});
								}
								
								@Override
								public void onBookingActionFailed(final DmChannel channel, final DmEvent event, final Exception exception) {
									
									AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
										@Override
										public void execute() {
											
											handleCancelDeleteRecordingResult(action, channel, event, textView, delegate, exception, false); 
										}
									});
								}
							});
						}
						else {
							
						
							textView.setEnabled(true);
						}
					}
				};
				
				// No title: the dialog shows only the confirmation message.
				final String title = null;
				final String message = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_RECORDING_DELETE_CONFIRMATION);
				final List<Boolean> actionParams = Arrays.asList(true, false);
				final List<String> actionButtonTitles = Arrays.asList(
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_YES),
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NO));
				
				final NotificationFactory notificationFactory = (NotificationFactory) NotificationManager.getInstance();
				notificationFactory.showDialogIfIdle(title, message, actionButtonTitles, actionParams, notificationListener);
				textView.setEnabled(true);
			}
		}
		
		
		/**
		 * Shows the rent confirmation dialog with the event title and price. Continue (true)
		 * disables the button and purchases, as a bundle on a box-set page or as TVOD otherwise.
		 * Back (false) only dismisses the dialog. Both purchase outcomes clear the dialog handle
		 * and go to handlePurchaseResult on the main thread.
		 */
		protected static void handlePurchaseItemClicked(final ActionType action, final DmChannel channel, final DmEvent event, final TextView textView, final ActionMenuPageType actionMenuPageType, final IActionDelegate delegate) {
			if ((action != null) && (textView != null)) {
				
				final NotificationManager.NotificationListenerAdapter notificationListener = new NotificationManager.NotificationListenerAdapter() {
					@Override
					public void onNotificationButtonClicked(final NotificationManager.Notification notification, final Object value) {
						NotificationManager.getInstance().dequeue(notification);
						
						final boolean actionConfirmed = (Boolean) value;
						if (actionConfirmed) {
							
							
							textView.setEnabled(false);
							final ClientUiCommon.PurchaseType purchaseType = (actionMenuPageType != null && actionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_BOX_SET) ? ClientUiCommon.PurchaseType.BUNDLE : ClientUiCommon.PurchaseType.TVOD;
							PurchaseUtils.getSharedInstance().tvodPurchase(event, purchaseType, new PurchaseUtils.IPurchaseActionListener() {
								@Override
								public void onPurchaseActionSucceeded(final DmEvent event) {
									AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
										@Override
										public void execute() {
											clearPurchasePopup();
											
											handlePurchaseResult(action, channel, event, textView, actionMenuPageType, delegate, null);
										}
									});
								}
								@Override
								public void onPurchaseActionFailed(final DmEvent event, final Exception exception) {
									AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
										@Override
										public void execute() {
											clearPurchasePopup();
											
											handlePurchaseResult(action, channel, event, textView, actionMenuPageType, delegate, exception);
										}
									});
								}
							});
						}
					}
				};
				
				final String title = "";
				// The localized template receives the title, the price with currency, and a
				// literal percent sign as its third argument. Concatenating with "" turns a null
				// title or price into the text "null" instead of throwing.
				final String message = String.format(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_TVOD_RENT_CONFIRMATION), 
						(event.getTitle() + ""), (ClientUiMapping.getEventOfferPriceAndCurrency(event) + ""), "%");
				final List<Boolean> actionParams = Arrays.asList(true, false);
				final List<String> actionButtonTitles = Arrays.asList(
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_CONTINUE),
						ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_STATUS_BAR_BACK));
				// Any earlier rent dialog is dismissed first. The new handle is stored so that
				// completion can dismiss this one.
				clearPurchasePopup();
				mRentNotificationHandle = ((NotificationFactory) NotificationManager.getInstance()).showDialogIfIdle(title, message, actionButtonTitles, actionParams, notificationListener);
				
			}
		} 

	
	/**
	 * Offers the storage upsell choices below the button: a title row carrying the disk quota
	 * details, then upgrade, clean up, record anyway and cancel. The button is disabled while the
	 * submenu is open. A choice hides the submenu and passes the choice and the retry delegate to
	 * ClientContentView.handleUpSellCDVRItemClicked.
	 */
	protected static void showUpsellCDVR(final TextView textView, InfoHolder.PositionInfo diskQuotaDescriptor, final IActionDelegate delegate, final PurchaseUtils.IBookingRestartDelegate bookingRestartDelegate) {
		
		final List<ClientContentView.UpsellCDVRType> l2ActionsList = new ArrayList<ClientContentView.UpsellCDVRType>();
		
		UpsellCDVRType upsellCDVRType = UpsellCDVRType.UPSELL_CDVR_TITLE;
		// The quota details are set on the enum constant itself, so they are shared by every use
		// of UPSELL_CDVR_TITLE and replaced on each call.
		upsellCDVRType.setDiskQuotaDescriptor(diskQuotaDescriptor);
		l2ActionsList.add(upsellCDVRType);
		l2ActionsList.add(UpsellCDVRType.UPSELL_CDVR_UPGRADE);
		l2ActionsList.add(UpsellCDVRType.UPSELL_CDVR_CLEAN_UP_STORAGE);
		l2ActionsList.add(UpsellCDVRType.UPSELL_CDVR_RECORD_ANYWAY);
		l2ActionsList.add(UpsellCDVRType.UPSELL_CDVR_CANCEL_RECORDINGS);
		
		final String title = "";
		textView.setEnabled(false);
		delegate.showLevel2ActionsOverlay(textView, title, l2ActionsList, new ClientContentView.ILevel2ActionListener() {
			@Override
			public void onLevel2ActionClicked(final Object item) {
				delegate.hideLevel2ActionsOverlay();
				textView.setEnabled(true);
           	 	
           	 	ClientContentView.handleUpSellCDVRItemClicked(item, bookingRestartDelegate);
			}
			@Override
			public void onLevel2ActionsDismiss() {
				textView.setEnabled(true);
				delegate.hideLevel2ActionsOverlay();
			}
		});
		
	}

	
	// Dismisses the pending rent confirmation dialog, if any.
	private static void clearPurchasePopup() {
		// Also clears the static DialogBuilder of ClientContentNotificationView along with the
		// dialog.
		if(mRentNotificationHandle != null) {
			NotificationManager.getInstance().dequeue(mRentNotificationHandle);
			mRentNotificationHandle = null;
			ClientContentNotificationView.DialogBuilder = null;
		}
	}

    /**
     * Handles the removal of a recording and sends an action status message.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - the parent action item.
     * @param actionDelegate - action delegate.
     * @param exception - exception that occurred, if any.
     */
    protected static void handleCancelDeleteRecordingResult(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate, Exception exception, boolean preventSwapWithErrorScreen)
    {
        // Runs on the main thread after a cancel or delete. Errors re-enable the button and show a
        // cancel-failed or delete-failed toast. On success for a library item, the event content
        // is fetched again and pushed to AppCache. If this screen is still the top
        // ActionMenuScreen and preventSwapWithErrorScreen is false, the screen is popped 2 s
        // later, provided the stack still has more than one screen and an action menu at position
        // 0. The guide then gets a DELETED notice and the user a success toast.
        final boolean error = exception != null;
        Context context = actionDelegate.getContentView().getContext();
        if (context == null) return;

        if (error)
        {
            String errorMessage;
            actionItem.setEnabled(true);
            if (actionType == ActionType.CANCEL_BOOKING || actionType == ActionType.CANCEL_EPISODE || actionType == ActionType.CANCEL_SEASON || actionType == ActionType.CANCEL_ALL_EPISODES)
            {
                errorMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_CANCEL_BOOKING_FAIL);
            }
            else
            {
                errorMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_DELETE_RECORDING_FAIL);
            }

            actionDelegate.showActionAcknowledgeMessage(errorMessage);
        }
        else
        {
            if (AppCache.getEventIsLibraryItem(event))
            {
                try
                {
                    // Direct server call on the calling thread. Any exception skips the screen pop
                    // but not the notice and toast below.
                    DmEvent updatedEvent = AppServerApi.getLibraryApi().getEventContent(channel, event);
                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                    {
                        @Override
                        public void execute()
                        {
                            AppCache.getSharedInstance().updateEvent(channel, event, updatedEvent);
                        }
                    });

                    final NavigationStack navigationStack = actionDelegate.getContentView().getNavigationStack();
                    Screen coverScreen = (Screen) navigationStack.getCurrentFrame();
                    if (coverScreen instanceof ActionMenuScreen)
                    {
                        if (coverScreen.getView(ScreenSlot.CONTENT) == actionDelegate.getContentView() && !preventSwapWithErrorScreen)
                        {
                            // The stack is checked again when the delay ends, because the user may
                            // have navigated in the meantime.
                            new Handler().postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    if (navigationStack.size() > 1 && navigationStack.getScreenAt(0) instanceof ActionMenuScreen)
                                    {
                                        navigationStack.popScreen();
                                    }
                                }
                            }, 2000);
                        }
                    }
                }
                catch(Exception e)
                {
                    Logger.logException(e);
                }
            }

            if (channel != null)
            {
                AuroraLinearEventModel eventModel = new AuroraLinearEventModel(event, new AuroraChannelModel(channel));
                GuideRecordingNotification notification = new GuideRecordingNotification(GuideRecordingNotification.CHANGE.DELETED, eventModel);
                GuideNotificationManager.getSharedInstance().postNotification(notification);
            }

            String successMessage;
            if (actionType == ActionType.CANCEL_BOOKING || actionType == ActionType.CANCEL_EPISODE || actionType == ActionType.CANCEL_SEASON || actionType == ActionType.CANCEL_ALL_EPISODES)
            {
                successMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_RECORDING_CANCELLED);
            }
            else
            {
                successMessage = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_DELETE_RECORDING_SUCCESS);
            }
            actionDelegate.showActionAcknowledgeMessage(successMessage);
        }
    }

    /**
     * Handle stop record items click.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - parent item.
     * @param actionDelegate - delegate object.
     */
    protected static void handleStopRecordItemClicked(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate)
    {
        // Asks for confirmation, then stops the recording; Yes carries true and No false. No
        // re-enables the button. The result of a stop goes to handleStopRecordingResult on the
        // main thread.
        if ((actionType == null) || (actionItem == null)) return;
        NotificationManager.NotificationListenerAdapter stopRecordingItemConfirmationListener = new NotificationManager.NotificationListenerAdapter()
        {
            @Override
            public void onNotificationButtonClicked(NotificationManager.Notification source, Object buttonData)
            {
                NotificationManager.getInstance().dequeue(source);
                if((Boolean)buttonData)
                {
                    actionItem.setEnabled(false);
                    LibraryUtils.IBookingActionListener stopRecordingCallback = new LibraryUtils.IBookingActionListener()
                    {
                        @Override
                        public void onBookingActionSucceeded(DmChannel channel, DmEvent event)
                        {
                            AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                            {
                                @Override
                                public void execute()
                                {
                                    handleStopRecordingResult(actionType, channel, event, actionItem, actionDelegate, null);
                                }
                            });
                        }

                        @Override
                        public void onBookingActionFailed(final DmChannel channel, final DmEvent event, final Exception exception)
                        {
                            AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                            {
                                @Override
                                public void execute()
                                {
                                    handleStopRecordingResult(actionType, channel, event, actionItem, actionDelegate, exception);
                                }
                            });
                        }
                    };
                    LibraryUtils.getSharedInstance().stopRecording(channel, event, stopRecordingCallback);
                }
                else
                {
                    actionItem.setEnabled(true);
                }
            }
        };
        Boolean[] buttonsIds = {true, false};
        String[] localizedButtons = {ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_YES), ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NO)};
        String text = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_RECORDING_STOP_CONFIRMATION);
        NotificationManager notificationManager = NotificationManager.getInstance();
        ((NotificationFactory)notificationManager).showDialogIfIdle(null, text, Arrays.asList(localizedButtons), (List) Arrays.asList(buttonsIds), stopRecordingItemConfirmationListener);
        // As with deletion, the button is re-enabled as soon as the dialog is queued, and disabled
        // again only when Yes is chosen.
        actionItem.setEnabled(true);
    }

    /**
     * Handles the stop recording action result.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - the parent action item.
     * @param actionDelegate - action delegate.
     * @param exception - exception that occurred, if any.
     */
    protected static void handleStopRecordingResult(final ActionType actionType, DmChannel channel, DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate, Exception exception)
    {
        // Mirrors handleCancelDeleteRecordingResult for stopping. Errors re-enable the button and
        // show a failure toast. Success posts a CANCELED guide notification when a channel is
        // known and shows a success toast. Nothing happens once the screen has lost its context.
        final boolean error = exception != null;
        Context context = actionDelegate.getContentView().getContext();
        if (context == null) return;

        if (error)
        {
            actionItem.setEnabled(true);
            String actionMenuStopRecordingFailedString = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_STOP_RECORDING_FAIL);
            actionDelegate.showActionAcknowledgeMessage(actionMenuStopRecordingFailedString);
        }
        else
        {
            if (channel != null)
            {
                AuroraLinearEventModel eventModel = new AuroraLinearEventModel(event, new AuroraChannelModel(channel));
                GuideRecordingNotification notification = new GuideRecordingNotification(GuideRecordingNotification.CHANGE.CANCELED, eventModel);
                GuideNotificationManager.getSharedInstance().postNotification(notification);
            }

            String actionMenuStopRecordingSuccessedString = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_STOP_RECORDING_SUCCESS);
            actionDelegate.showActionAcknowledgeMessage(actionMenuStopRecordingSuccessedString);
        }
    }

    /**
     * Handle watchlist items click.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - parent item.
     * @param isPlayOrSeriesEvent - boolean indicating if the event is either a play event or a series episode.
     * @param actionDelegate - delegate object.
     * @param appContext - menu data.
     */
    protected static void handleWatchlistAddItemClicked(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final boolean isPlayOrSeriesEvent, final IActionDelegate actionDelegate, final Map<String, Object> appContext)
    {
        // Disables the button and asks WatchlistUtils to add the event, passing the flag and the
        // parameter map through unchanged. Both outcomes go to handleWatchlistResult on the main
        // thread. A null action or button does nothing.
        if ((actionType == null) || (actionItem == null)) return;

        actionItem.setEnabled(false);
        WatchlistUtils.IWatchlistActionListener watchlistActionListener = new WatchlistUtils.IWatchlistActionListener()
        {
            @Override
            public void onWatchlistActionSucceeded(DmChannel channel, DmEvent event)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleWatchlistResult(actionType, channel, event, actionItem, actionDelegate, null, isPlayOrSeriesEvent);
                    }
                });
            }

            @Override
            public void onWatchlistActionFailed(DmChannel channel, DmEvent event, Exception exception)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleWatchlistResult(actionType, channel, event, actionItem, actionDelegate, exception, isPlayOrSeriesEvent);
                    }
                });
            }
        };
        WatchlistUtils.getSharedInstance().watchlistAdd(channel, event, isPlayOrSeriesEvent, appContext, watchlistActionListener);
    }

    /**
     * Handle watchlist items click.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - parent item.
     * @param isPlayOrSeriesEvent - boolean indicating if the event is either a play event or a series episode.
     * @param actionDelegate - delegate object.
     * @param appContext - menu data.
     */
    protected static void handleWatchlistRemoveItemClicked(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final boolean isPlayOrSeriesEvent, final IActionDelegate actionDelegate, final Map<String, Object> appContext)
    {
        // Same flow as handleWatchlistAddItemClicked, but removes the event from the watchlist.
        if ((actionType == null) || (actionItem == null)) return;

        actionItem.setEnabled(false);
        WatchlistUtils.IWatchlistActionListener watchlistActionListener = new WatchlistUtils.IWatchlistActionListener()
        {
            @Override
            public void onWatchlistActionSucceeded(DmChannel channel, DmEvent event)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleWatchlistResult(actionType, channel, event, actionItem, actionDelegate, null, isPlayOrSeriesEvent);
                    }
                });
            }

            @Override
            public void onWatchlistActionFailed(DmChannel channel, DmEvent event, Exception exception)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleWatchlistResult(actionType, channel, event, actionItem, actionDelegate, exception, isPlayOrSeriesEvent);
                    }
                });
            }
        };
        WatchlistUtils.getSharedInstance().watchlistRemove(channel, event, isPlayOrSeriesEvent, appContext, watchlistActionListener);
    }

    /**
     * Handle favorite channel items click.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - parent item.
     * @param actionDelegate - delegate object.
     */
    protected static void handleFavoriteChannelAddItemClicked(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate)
    {
        // Disables the button and adds the channel to favourites. On success the guide is
        // notified, and AppCache.updateEvent is called with the same event as both old and new
        // value, so event update listeners run again for it.
        if ((actionType == null) || (actionItem == null)) return;

        actionItem.setEnabled(false);
        FavoriteChannelsUtils.IFavoriteChannelActionListener favoriteChannelCallback = new FavoriteChannelsUtils.IFavoriteChannelActionListener()
        {
            @Override
            public void onFavoriteChannelActionSucceeded(DmChannel channel, DmEvent event)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleFavoriteChannelResult(actionType, channel, event, actionItem, actionDelegate, null);
                        AppCache.getSharedInstance().updateEvent(channel, event, event);
                    }
                });
            }

            @Override
            public void onFavoriteChannelActionFailed(DmChannel channel, DmEvent event, Exception exception)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleFavoriteChannelResult(actionType, channel, event, actionItem, actionDelegate, exception);
                    }
                });
            }
        };
        FavoriteChannelsUtils.getSharedInstance().favoriteChannelAdd(channel, event, favoriteChannelCallback);
    }

    /**
     * Handle favorite channel items click.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - parent item.
     * @param actionDelegate - delegate object.
     */
    protected static void handleFavoriteChannelRemoveItemClicked(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate)
    {
        // Same flow as handleFavoriteChannelAddItemClicked, but removes the channel from
        // favourites.
        if ((actionType == null) || (actionItem == null)) return;

        actionItem.setEnabled(false);
        FavoriteChannelsUtils.IFavoriteChannelActionListener favoriteChannelCallback = new FavoriteChannelsUtils.IFavoriteChannelActionListener()
        {
            @Override
            public void onFavoriteChannelActionSucceeded(DmChannel channel, DmEvent event)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleFavoriteChannelResult(actionType, channel, event, actionItem, actionDelegate, null);
                        AppCache.getSharedInstance().updateEvent(channel, event, event);
                    }
                });
            }

            @Override
            public void onFavoriteChannelActionFailed(DmChannel channel, DmEvent event, Exception exception)
            {
                AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask()
                {
                    @Override
                    public void execute()
                    {
                        handleFavoriteChannelResult(actionType, channel, event, actionItem, actionDelegate, exception);
                    }
                });
            }
        };
        FavoriteChannelsUtils.getSharedInstance().favoriteChannelRemove(channel, event, favoriteChannelCallback);
    }

    /**
     * Handles a watchlist items response and sends an acknowledge (success!) message to the user.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - the parent action item.
     * @param actionDelegate - action delegate.
     * @param exception - exception that occurred, if any.
     */
    protected static void handleWatchlistResult(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate, Exception exception, boolean isPlayOrSeriesEvent)
    {
        // An error with a mapped message shows that message and re-enables the button; an error
        // without one is treated as success. On success, a toast matching the action is shown and
        // the button re-enabled, but only for play/series calls or episode events. For example,
        // WATCHLIST_ADD on a non-episode event shows no toast and does not re-enable the button
        // here.
        boolean error = exception != null;
        if (error)
        {
            int messageId = WatchlistUtils.getSharedInstance().getWatchlistErrorMessageResourceId(exception);
            if (messageId != 0)
            {
                NotificationManager notificationManager = NotificationManager.getInstance();
                ((NotificationFactory)notificationManager).showNavigableNotification(messageId);
            }
            else
            {
                // An error without a mapped message is handled like a success
                error = false;
            }
        }

        // When isPlayOrSeriesEvent is false, event must be non-null, since its type is read.
        if (!error && (isPlayOrSeriesEvent || event.type.equals("EVENT_CONTENT_TYPE_EPISODE")))
        {
            if (actionType.equals(ActionType.ADD_SERIES_TO_WATCHLIST))
            {
                actionDelegate.showActionAcknowledgeMessage(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_ADD_SERIES_FAVORITE_SUCCESS));
            }
            else if (actionType.equals(ActionType.ADD_EPISODE_TO_WATCHLIST))
            {
                actionDelegate.showActionAcknowledgeMessage(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_ADD_EPISODE_FAVORITE_SUCCESS));
            }
            else if (actionType.equals(ActionType.REMOVE_SERIES_FROM_WATCHLIST))
            {
                actionDelegate.showActionAcknowledgeMessage(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_REMOVE_SERIES_FAVORITE_SUCCESS));
            }
            else if (actionType.equals(ActionType.REMOVE_EPISODE_FROM_WATCHLIST))
            {
                actionDelegate.showActionAcknowledgeMessage(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_ACTION_REMOVE_EPISODE_FAVORITE_SUCCESS));
            }

            actionItem.setEnabled(true);
        }

        Context context = actionDelegate.getContentView().getContext();
        if (context == null) return;

        if (error)
        {
            actionItem.setEnabled(true);
        }
    }

    /**
     * Handles an add or remove favorite channel action response and sends an acknowledge message to the user in case of an error.
     * @param actionType - action type.
     * @param channel - channel object.
     * @param event - event object.
     * @param actionItem - the parent action item.
     * @param actionDelegate - action delegate.
     * @param exception - exception that occurred, if any.
     */
    protected static void handleFavoriteChannelResult(final ActionType actionType, final DmChannel channel, final DmEvent event, final TextView actionItem, final IActionDelegate actionDelegate, Exception exception)
    {
        // A successful change is broadcast to the guide as an ADD or REMOVE of the channel. An
        // error with a mapped message shows it and re-enables the button. An error without a
        // message clears the error flag, so there is no notification and the button is not
        // re-enabled.
        boolean error = exception != null;
        if (error)
        {
            int messageId = FavoriteChannelsUtils.getSharedInstance().getFavoriteChannelErrorMessageResourceId(exception);
            if (messageId != 0)
            {
                NotificationManager notificationManager = NotificationManager.getInstance();
                ((NotificationFactory)notificationManager).showNavigableNotification(messageId);
            }
            else
            {
                error = false;
            }
        }
        else
        {
            GuideFavouriteNotification notification = new GuideFavouriteNotification(actionType == ActionType.FAVORITE_CHANNEL_ADD ? GuideFavouriteNotification.CHANGE.ADD : GuideFavouriteNotification.CHANGE.REMOVE, new AuroraChannelModel(channel), null);
            GuideNotificationManager.getSharedInstance().postNotification(notification);
        }

        Context context = actionDelegate.getContentView().getContext();
        if (context == null) return;

        if (error)
        {
            actionItem.setEnabled(true);
        }
    }

    /**
     * Retrieves the booking type based on the action type.
     * @param actionType - action type.
     * @return booking type.
     */
    protected static LibraryUtils.BookingType getBookingType(ActionType actionType)
    {
        // Maps an action to the booking scope sent to the library service. Event-level actions and
        // anything not listed use STANDALONE.
        switch(actionType)
        {
            case CANCEL_BOOKING:
            case RECORD_EVENT:
            case CANCEL_EPISODE:
            case RECORD_EPISODE:
            case STOP_RECORDING:
            case DELETE_RECORDING:
            case DELETE_EPISODE:
                return LibraryUtils.BookingType.STANDALONE;

            case CANCEL_SEASON:
            case RECORD_SEASON:
                return LibraryUtils.BookingType.SEASON;

            case CANCEL_ALL_EPISODES:
            case RECORD_ALL_EPISODES:
                return LibraryUtils.BookingType.ALL_EPISODES;

            default:
                return LibraryUtils.BookingType.STANDALONE;
        }
    }

    /////////////////////////////////////////////////////
    /////////////////////////////////////////////////////
    //////            Background Functions         //////
    /////////////////////////////////////////////////////
    /////////////////////////////////////////////////////

    /**
     * Adds the background view to the background parent.
     */
    protected void addBackgroundView(Context context)
    {
        // Creates, once, the full-size view that paints the screen background and gives it the
        // default gradient. Its background setters are overridden to store the drawable or colour
        // instead of passing it to View. The framework therefore never paints it across the whole
        // view, and onDraw can leave the video area unpainted.
        if (mBackground == null)
        {
            // Draws the background everywhere except over the video bounds
            mBackground = new View(context)
            {
                // A colour of 0 means no colour is set and the drawable is used instead. Each
                // setter clears the other value.
                private int mBackgroundColor = 0;
                private Drawable mBackgroundDrawable = null;
                private final Rect mTmpRect     = new Rect();
                private final Rect mTmpRect2    = new Rect();

                @Override
                public void setBackground(Drawable background)
                {
                    mBackgroundDrawable = background;
                    mBackgroundColor = 0;
                    invalidate();
                }

                @Override
                public void setBackgroundDrawable(Drawable background)
                {
                    mBackgroundDrawable = background;
                    mBackgroundColor = 0;
                    invalidate();
                }

                @Override
                public void setBackgroundColor (int color)
                {
                    mBackgroundDrawable = null;
                    mBackgroundColor = color;
                    invalidate();
                }

                // Paints the background only around the current video bounds, leaving the video
                // rectangle unpainted. Example: a 1920x1080 view with video bounds
                // (1000,100)-(1800,550) after the status bar shift gets four bands: top 0..100,
                // left 0..1000 and right 1800..1920 (both for y 100..550), and bottom 550..1080.
                // With empty bounds the whole view is painted.
                @Override
                protected void onDraw(Canvas canvas)
                {
                    super.onDraw(canvas);

                    if ((mBlurredBitmap != null) && mBlurredBitmap.isRecycled())
                    {
                        // Skip drawing once the blurred bitmap has been recycled
                        return;
                    }

                    // getVideoBounds fills the reused mTmpRect.
                    PlaybackUtils.getSharedInstance().getVideoBounds(mTmpRect);
                    int width = getWidth();
                    int height = getHeight();
                    if (mBackgroundDrawable != null)
                    {
                        mBackgroundDrawable.setBounds(0, 0, width, height);
                    }

                    try
                    {
                        if (!mTmpRect.isEmpty())
                        {
                            // Shift the video bounds up by the status bar height
                            mTmpRect.offset(0, -ClientUiCommon.androidStatusBarHeight);

                            // Draw the four bands around the video bounds
                            // Top band
                            int sc = canvas.save();
                            // Each band is drawn inside its own save and restoreToCount pair, so
                            // the clip of one band does not limit the next.
                            mTmpRect2.set(0, 0, width, mTmpRect.top);
                            canvas.clipRect(mTmpRect2);
                            drawBackground(canvas);
                            canvas.restoreToCount(sc);

                            // Left band
                            sc = canvas.save();
                            mTmpRect2.set(0, mTmpRect.top, mTmpRect.left, mTmpRect.bottom);
                            canvas.clipRect(mTmpRect2);
                            drawBackground(canvas);
                            canvas.restoreToCount(sc);

                            // Right band
                            sc = canvas.save();
                            mTmpRect2.set(mTmpRect.right, mTmpRect.top, width, mTmpRect.bottom);
                            canvas.clipRect(mTmpRect2);
                            drawBackground(canvas);
                            canvas.restoreToCount(sc);

                            // Bottom band
                            sc = canvas.save();
                            mTmpRect2.set(0, mTmpRect.bottom, width, height);
                            canvas.clipRect(mTmpRect2);
                            drawBackground(canvas);
                            canvas.restoreToCount(sc);
                        }
                        else
                        {
                            drawBackground(canvas);
                        }
                    }
                    catch (Exception ex)
                    {
                        Logger.logException(ex);
                    }
                }

                // Draws the colour if one is set, otherwise the drawable. Exceptions are logged so
                // that a failed draw does not abort the frame.
                private void drawBackground(Canvas canvas)
                {
                    try
                    {
                        if (mBackgroundColor != 0)
                        {
                            canvas.drawColor(mBackgroundColor);
                        }
                        else if (mBackgroundDrawable != null)
                        {
                            if ((mBlurredBitmap != null))
                            {
                                // Skip drawing once the blurred bitmap has been recycled
                                if (mBlurredBitmap.isRecycled())
                                {
                                    return;
                                }
                            }

                            mBackgroundDrawable.draw(canvas);
                        }
                    }
                    catch (Exception ex)
                    {
                        Logger.logException(ex);
                    }
                }
            };

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mBackground.setLayoutParams(lp);
            ClientUiCommon.setBackground(mBackground, ClientUiCommon.backgroundGradient);
            mBackgroundParent.addView(mBackground);
        }
    }

    /**
     * Clears the background image.
     */
    protected void clearBackgroundImage()
    {
        // Only horizontal UIs use a blurred artwork background. It is reset to the default
        // gradient, mBlurImageId is cleared and the bitmap is recycled and dropped.
        if (ClientUiCommon.getIsUiOrientationHorizontal())
        {
            if (mBackground != null)
            {
                mBackground.setBackground(null);
                ClientUiCommon.setBackground(mBackground, ClientUiCommon.backgroundGradient);
                mBlurImageId = "";
            }

            if (mBlurredBitmap != null)
            {
                ClientUiCommon.recycleBitmap(mBlurredBitmap);
                mBlurredBitmap = null;
            }
        }
    }

    /**
     * Invalidates the background view.
     */
    protected void invalidateBackground()
    {
        if (mBackground != null)
        {
            mBackground.invalidate();
        }
    }

    /**
     * Shows an action acknowledge message.
     * @param message - message to show.
     */
    protected void showActionAcknowledgeMessage(String message) {
        // Shows the message as a toast sized to the full screen.
        super.showInformativeToastMessage(mContext, message, ClientUiCommon.getScreenWidth(), ClientUiCommon.getScreenHeight());
    }

    /**
     * Title for a back button that leads to this screen. It is empty when there is no event.
     */
    public String getNavigationBackTitle() {
        return mEvent != null ? mEvent.getTitle() : "";
    }

    public boolean getSeriesPageDisabledStatus() {
        return mSeriesPageDisabled;
    }

    /**
     * True for any series or box-set page.
     */
    public boolean isSeriesPage() {
        return mActionMenuPageType != null;
    }

	/**
	 * The rental validity label is shown only when the quirk is on, for a signed-in user on an
	 * unentitled VOD asset with TVOD offers.
	 */
	protected boolean isTVODRentalValidityLabelVisible()
	{
		return (AppConfig.quirks_showActionMenuTVODRentalValidityLabel && !AppConfig.isGuestMode()
				&& AppCache.getEventIsVodAsset(mEvent) && AppCache.isTvodOffersAvailable(mEvent)) && mEvent != null && !mEvent.isEntitled;
	}
	
	/**
	 * Reload requested by the framework. It refetches the action menu data for the current page
	 * type with the reload flag, plus the current episode's data when there is one. A false
	 * argument does nothing.
	 */
	@Override
	protected void reloadContent(boolean aReloadSection)
	{
		if (aReloadSection)
		{
			updatedEventWasReceived = false;
			AppCache.getSharedInstance().getActionMenuDataAsync(mChannel, mEvent, mAppCacheDataListener, mActionMenuPageType, true, mTopLevelFilterTag);
			if (mEpisodeEvent != null)
			{
				AppCache.getSharedInstance().getActionMenuEpisodeDataAsync(mChannel, mEpisodeEvent,
						mAppCacheEventContentInstanceListener, true);
			}
		}
	}

	/**
	 * Marks the screen as appearing: logs the visit and prepares the trickmode bar. When the
	 * embedded player quirk is on but updateVideoVisibility decides against video, playback is
	 * stopped. When video is shown, the artwork is hidden, the video is fitted to its area and
	 * focus changes are listened to.
	 */
	@Override
	public void willAppear(ContentViewManager aScreenManager, ViewStackNavigation.TransitionType transitionType)
	{
		super.willAppear(aScreenManager, transitionType);

		updatedEventWasReceived = false;
		// Log analytics screen visit
		AnalyticsWrapper.getInstance().logAnalytics(AnalyticsConstant.EventType.UI_ACTION_MENU_SCREEN);
		
		mTrickmodes.willAppear();
                    		
		if (AppConfig.quirks_showPlayerInActionMenu)
        {        	
            updateVideoVisibility(true);
            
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
		// Returns false when the current local time of day lies inside any rule whose parental
		// rating is at least the playing event's rating. It returns true otherwise, including for
		// an empty list. Both ends of a window are inclusive. Example: event rating 12 and a rule
		// with rating 15 from 20:00 to 23:59 give false at 21:30.
		int eventParentalValue = AppCache.getSharedInstance().getCurrentPlayingEventParentalRating(PlaybackUtils.getSharedInstance().getCurrentlyPlayingEvent());
		Calendar now = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		now.setTimeInMillis(Clock.getCurrentTime());
		// Formatting and re-parsing the current time as HH:mm drops the date. It then sits on the
		// same reference day as the parsed rule times, so compareTo compares only the time of day.
		Date nowTime = sdf.parse(sdf.format(now.getTime()));
		
		for (AppServerWatershed.WatershedRule rule : aWatershedRuleslist)
		{
			if (eventParentalValue > rule.getParentalRating())
			{
				continue;
			} else
			{
				String startTime = rule.getStartTime();
				String endTime = rule.getEndTime();
				
				Date startDate = new SimpleDateFormat("HH:mm").parse(startTime);
				Date endDate = new SimpleDateFormat("HH:mm").parse(endTime);
				if (nowTime.compareTo(startDate) >= 0 && nowTime.compareTo(endDate) <= 0)
				{
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Once the screen is visible, decides whether the playing video is hidden. It is hidden when a
	 * playback pincode applies to the current channel and event, validation is required and
	 * validateWaterShed returned true. Rule fetch or parse failures are logged and leave that
	 * value true. Then the trickmode bar, actions and artwork are refreshed, and the screen is
	 * tracked according to the event's kind.
	 */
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
	        // Rules are read from the server API each time the screen appears. A null or empty
	        // list leaves watershedValid true.
	        List<AppServerWatershed.WatershedRule> snapshotRuleList = AppServerApi.getInstance().getWatershedRules();

	        if (snapshotRuleList != null)
	        {
	        	if (snapshotRuleList.size() > 0)
	        	{
	        		try
	        		{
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
	    
		// Keeps the display awake while embedded video is shown; willDisappear releases it.
		if (mShowVideo)
        {
            AppUtils.getSharedInstance().setKeepScreenOn(true);
        }
	}

	/**
	 * Hides any pincode overlay and unmutes playback for this screen's block reason. When video
	 * was shown, it also releases the keep-screen-on flag and the focus listener taken in
	 * willAppear.
	 */
	@Override
	public void willDisappear()
	{
	    mTrickmodes.willDisappear();
		updatedEventWasReceived = false;
		
		hidePincodeOverlay();
		
		PlaybackUtils.getSharedInstance().mutePlayback(false, "BLOCK_VIDEO_REASON_ACTION_MENU");
		
		if (mShowVideo)
		{
			AppUtils.getSharedInstance().setKeepScreenOn(false);
			FocusListenerRegistry.getInstance().removeListener(mFocusUtilsListener);
		}
				
		super.willDisappear();
	}

	/**
	 * Drops the blurred background once the screen is hidden (horizontal UIs only).
	 */
	@Override
	public void didDisappear()
	{
	    mTrickmodes.didDisappear();
	    clearBackgroundImage();
	    
		super.didDisappear();
	}

	/**
	 * Final cleanup. Cancels pending image and branding loads for this view, unregisters the
	 * AppCache and pincode listeners and resets the artwork. On horizontal UIs it also removes the
	 * ACTION_MENU_OBJECT_LIST entry at mBitmapCurrentIndex, when that index is still within the
	 * list, and frees the background bitmap.
	 */
	@Override
	public void releaseResources()
	{
		ImageLoader.getInstance().cancel(this);
		BrandingUtils.cancelLoadBrandingImages(this);
		AppCache.getSharedInstance().removeWeakEventUpdateListener(mAppCacheEventUpdateListener);
		AppCache.getSharedInstance().removeWeakChannelUpdateListener(mAppCacheChannelUpdateListener);
		PincodeUtils.getSharedInstance().removeWeakPincodeDescriptorChangeListener(mPincodeDescriptorChangeListener);
		AppCache.getSharedInstance().removeWeakCurrentEventUpdateListener(mCurrentEventUpdateListener);
				
		AppCache.getSharedInstance().removeWeakCurrentEventUpdateListener(mCurrentEventUpdateListener);
		
		mEventImage.resetScrollerItem();
		// Clearing the id makes the next updateEventImage configure the artwork again.
		mImageId = "";

		hidePincodeOverlay();

		// Remove current cached bitmap
		if(ClientUiCommon.getIsUiOrientationHorizontal())
		{
			if (ACTION_MENU_OBJECT_LIST.size() > mBitmapCurrentIndex)
			{
				ACTION_MENU_OBJECT_LIST.remove(mBitmapCurrentIndex);
			}
			clearBackgroundImage();
		}
	}

	/**
	 * Runs once per view, guarded by mLoadContent. It hides the content until data arrives and
	 * registers the AppCache listeners that releaseResources removes, then starts loading. Series
	 * and box-set pages are fetched inside loadSeriesPage; a plain action menu requests its data
	 * here.
	 */
	@Override
	protected void loadContent(Context aContext)
	{
		if (!mLoadContent)
		{
			return;
		}
		mLoadContent = false;
		
		showHideContentItems(false, false, mContentScroller);
		updatedEventWasReceived = false;
		
		AppCache.getSharedInstance().addWeakEventUpdateListener(mAppCacheEventUpdateListener);
		AppCache.getSharedInstance().addWeakChannelUpdateListener(mAppCacheChannelUpdateListener);
		AppCache.getSharedInstance().addWeakCurrentEventUpdateListener(mCurrentEventUpdateListener);
		
		loadSeriesPage();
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
		// Also sets the view id and the loading screen name for series pages, and points mEvent at
		// the series: show id, cleared season id and server show info. It finishes by requesting
		// the action menu data for that event.
		if (mActionMenuPageType == null)
		{
			return;
		}
		updatedEventWasReceived = false;
		int itemCount;
		
		// Open series fetch one item more than a row shows, so the row can tell whether a see-all
		// entry is needed (with a default count of 10, 11 are fetched). Closed series fetch up to
		// 255 items.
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
				setId(R.id.seriesPage);
				setScreenNameWhileLoading(getResources().getString(R.string.screen_name_series_page));
				// A linear series with no content type lists its episodes directly, and those
				// results go to mAppCacheDataListener. With LIBRARY it loads season rows from
				// recordings.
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
		
		// Except for linear closed series, the event id becomes the show id, so the action menu
		// data below is requested for the series rather than the episode.
		if(mIsLinearClosedSeries == false)
		{
			String seriesId = (String) mEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_SHOW_ID");
			if(!TextUtils.isEmpty(seriesId))
			{
				mEvent.setId(seriesId);
			}
		}
		// VOD series pages replace mEvent with the server's show info. This is a direct server
		// call. On an IOException or a null result the previous event is kept; otherwise the event
		// is marked as having its show info loaded.
		if (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE)
		{
			DmEvent placeholderEvent = mEvent;
			try
			{
				mEvent = AppServerApi.getInstance().getShowInfo(mChannel, mEvent);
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
				mEvent.isContentShowInfoLoaded = true;
			}
		}
		AppCache.getSharedInstance().getActionMenuDataAsync(mChannel, mEvent,
				mAppCacheDataListener, mActionMenuPageType, AdvancedPurchase.getSharedInstance().isAdvancedPurchaseEnabled(), mTopLevelFilterTag);

	}

	/**
	 * Reload series page data for the current page type.
	 */
	private void reloadSeriesPage()
	{
		// Repeats the data requests of loadSeriesPage without changing ids, screen names or show
		// info; VOD series pages use the current series filter classification here. It is called
		// after an episode is deleted and when a VOD series returns an empty episode list.
		// Exceptions are logged.
		try
		{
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
			Logger.logException(e);
		}
	}

	/**
	 * Receives the action menu data and unpacks the channel, event, trailer, live restart, related
	 * items and next episode. For a linear series page without a content type it also unpacks the
	 * series items. It then posts showContent to mHandler. On error only the transition flag is
	 * cleared. A missing fetching-complete flag counts as false.
	 */
	@Override
	protected void handleContent(AppCache.AppCacheData data, Exception error)
	{
		if (error != null)
		{
			Logger.logException(error);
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

			// Series items are read only for a linear series page without a content type, the case
			// in which loadSeriesPage sends linear series data to this listener.
			final DmEventList linearSeriesItems = ((mActionMenuPageType == ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE) && (mMenuContentType == null)) ? (DmEventList) data.items
					.get("SCREEN_DATA_ACTION_MENU_LINEAR_SERIES_ITEMS") : null;
			Boolean tempFetchingComplete = (Boolean) data.items.get("SCREEN_DATA_FETCHING_COMPLETE");
			final boolean fetchingComplete = tempFetchingComplete != null ? tempFetchingComplete.booleanValue() : false;
				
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

	/**
	 * Merges a data response into the screen state. The event is replaced by the received one with
	 * its last play position corrected; the channel, trailer and live restart are taken when
	 * present, and the channel is looked up if still missing. With no page type yet, the new event
	 * may turn the screen into a series page. On a series page, later responses pick the episode
	 * to show and refresh the rows and title; the first response after construction only clears
	 * mIsFirstTimeUpdate.
	 */
	protected void showContent(DmChannel channel, DmEvent event, DmEvent trailer, DmEvent liveRestart, DmEventList relatedEvents,
			DmEventList linearSeriesItems, DmEvent nextEpisode, boolean fetchingComplete)
	{
		if (getContext() == null)
		{
			return;
		}
		/*
		 * Correct the last play position of the received event against the current one
		 */
		mEvent = event != null ? AppCache.getSharedInstance().getEventWithCorrectedLastPlayPosition(event, mEvent, updatedEventWasReceived) : mEvent;
		// A null channel in the response keeps the current one.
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
			mChannel = AppCache.getSharedInstance().maybeGetChannelFromEvent(mEvent);
		}
		if (mActionMenuPageType == null)
		{
			// The received event may carry series data that the original did not. When it does
			// not, loadSeriesPage returns at once.
			setActionMenuPageType(mEvent);
			loadSeriesPage();
		} else if (!mIsFirstTimeUpdate)
		{
			if (!mNextPageUpdateDisabled)
			{
				// With next-episode updates allowed, the server's next episode replaces the shown
				// episode; otherwise, or without one, the filter episode is used. mEpisodeEvent is
				// cleared first because updateEpisodeEvent sets it only while it is null.
				if (nextEpisode != null)
				{
					AppCache.getSharedInstance().getEventWithCorrectedLastPlayPosition(nextEpisode, mEpisodeEvent,updatedEventWasReceived);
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

	/**
	 * Sets the filter episode only once; later calls keep the first non-null value.
	 */
	protected void updateFilterEpisodeEvent(DmEvent episodeEvent)
	{
		if (mFilterEpisodeEvent == null && episodeEvent != null)
		{
			mFilterEpisodeEvent = episodeEvent;
		}
	}

	/**
	 * Sets the episode only when none is set, then fetches its action data. For a linear series
	 * page with no channel yet, it also fetches that episode's channel for the logo.
	 */
	protected void updateEpisodeEvent(DmEvent episodeEvent)
	{
		if (mEpisodeEvent == null && episodeEvent != null)
		{
			mEpisodeEvent = episodeEvent;
			AppCache.getSharedInstance().getActionMenuEpisodeDataAsync(mChannel, mEpisodeEvent,
					mAppCacheEventContentInstanceListener, false);
			if ((mChannel == null) && (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE))
			{
		    	// Library recordings can arrive without a channel, so the logo's channel is
		    	// resolved from the episode.
		    	updateLibraryChannel(mEpisodeEvent);
			}
		}
	}

    // Fetches the extended channel of the event and shows its logo
    private void updateLibraryChannel(DmEvent event) {
        // Fetches the channel data for the event. On the main thread it keeps the channel as
        // mChannel and configures the channel logo for the episode, or hides the logo for VOD
        // events. Errors are logged and change nothing.
        try {
            AppCache.IAppCacheDataListener listener = new AppCache.IAppCacheDataListener() {
                public void onAppCacheDataAvailable(final AppCache.AppCacheData appCacheData) {
                    handleAppCacheData(appCacheData, null);
                }

                public void onAppCacheDataException(Exception e) {
                    handleAppCacheData(null, e);
                }

                private void handleAppCacheData(AppCache.AppCacheData appCacheData, final Exception e) {
                    if (e != null) {
                        Logger.logException(e);
                        return;
                    }
                    final DmChannel extendedChannel = (DmChannel) appCacheData.items
                            .get("SCREEN_DATA_ACTION_MENU_CHANNEL");
                    if (extendedChannel != null) {
                        AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
                            public void execute() {
                                mChannel = extendedChannel;
                                // The channel number is shown unless hideChannelNumberOnActionMenu
                                // is set.
                                mChannelLogo.showChannelNumber = !ClientUiCommon.hideChannelNumberOnActionMenu;
                                if (!AppCache
                                        .getEventIsVodAsset(mEvent)) {
                                    mChannelLogo
                                            .configureEventScrollerItem(
                                                    mChannel,
                                                    mEpisodeEvent,
                                                    null,
                                                    EventScrollerItemCommon.EventScrollerItemDisplayType.ACTION_MENU_CHANNEL_LOGO,
                                                    null, null);
                                } else {
                                    mChannelLogo.setVisibility(View.GONE);
                                }

                            }
                        });
                    }
                }
            };
            AppCache.getSharedInstance().getChannelDataAsync(
                    event, listener);
        } catch (Exception e) {
            Logger.logException(e);
        }

    }

    /**
     * Turns a series or box-set content response into season rows and episode lists. A VOD series
     * with an empty episode list is switched to open series and reloaded. Open series keep the
     * episode list and, for a series event, remember its first episode. Closed series build the
     * season list from the library menu items (linear) or the store content items (VOD), and box
     * sets keep their item list. Finally the seasons are ordered, mFIltersData is reset with a
     * null entry per season, and the page is rendered.
     */
    protected void handleSeriesContent(final AppCache.AppCacheData appCacheData,
                                       Exception exception) {
        if (exception != null) {
            Logger.logException(exception);
            mInTransition = false;
            return;
        }

        try {
            List<Object> seasonFilters = new ArrayList<Object>();

            mEpisodesList = null;

            switch (mActionMenuPageType) {
                case ACTION_MENU_LINEAR_SERIES_PAGE:
                case ACTION_MENU_VOD_SERIES_PAGE:

                    if (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE) {

                        mEpisodesList = (DmEventList) appCacheData.items
                                .get("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS");

                        // Switching to open series makes reloadSeriesPage request the smaller
                        // open-series count.
                        if ((mEpisodesList != null) && mEpisodesList.items.size() <= 0) {
                            mIsOpenSeries = true;
                            reloadSeriesPage();
                        }
                    }

                    if (mIsOpenSeries) {
                        mEpisodesList = (DmEventList) appCacheData.items
                                .get("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS");
                        if (AppCache.getEventIsSeries(mEvent)) {
                            if (mEpisodesList.items.size() > 0) {
                                updateFilterEpisodeEvent(mEpisodesList.items.get(0));
                            }
                        }

                        // This break leaves the switch, so seasonFilters stays empty for open
                        // series.
                        break;

                    } else {
                        mEpisodesList = null;

                        List<Object> temp = new ArrayList<Object>();
                        // Season rows exist only with a content type. mEvent is declared as a
                        // DmEvent, so the instanceof test only excludes null.
                        if (mMenuContentType != null
                                && mEvent instanceof DmEvent) {
                            DmEventList seriesAvailableSeasonNumbers = null;
                            if (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE) {
                                seriesAvailableSeasonNumbers = (DmEventList) appCacheData.items
                                        .get("SCREEN_DATA_LIBRARY_MENU_ITEMS");
                            } else {
                                seriesAvailableSeasonNumbers = (DmEventList) appCacheData.items
                                        .get("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS");
                            }
                            if (seriesAvailableSeasonNumbers != null) {
                                for (DmEvent item : seriesAvailableSeasonNumbers.items) {
                                    temp.add(item);
                                }
                            }
                        }
                        seasonFilters = temp;
                    }
                    break;
                case ACTION_MENU_VOD_BOX_SET:
                    mEpisodesList = (DmEventList) appCacheData.items
                            .get("SCREEN_DATA_BOXSET_STORE_CONTENT_CONTENT_ITEMS");
                    break;
            }

            // Reset before the season list is ordered so that updateSeriesPage renders this new
            // data set once.
            mIsSeriesPageDataRendered = false;
            arrangeSeriesSeasonList(seasonFilters);
            mFIltersData.clear();
            mSeasonFilters = seasonFilters;

            // Every season starts without data; configureFilterContainer fills the entries as rows
            // load.
            for (int i = 0; i < seasonFilters.size(); i++) {
                mFIltersData.put(seasonFilters.get(i), null);
            }

            updateSeriesPage();

        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    // Shows the season filters and episodes once per loaded data set
    protected void updateSeriesPage() {
        // Posts showSeriesContent at most once per data set, and only after season data exists.
        if (!mIsSeriesPageDataRendered && mSeasonFilters != null) {
            mIsSeriesPageDataRendered = true;

            mHandler.post(new Runnable() {
                public void run() {
                    showSeriesContent(mSeasonFilters, mEpisodesList);

                }
            });
        }
    }

    // Rotates the season list so that the season of the selected episode comes first
    private void arrangeSeriesSeasonList(List<Object> seasonList) {
        // Orders the season list in place. It first sorts by season number, unless the series
        // classification supplies its own sort, then rotates the list so the filter episode's
        // season comes first. Example: seasons [1,2,3,4] with the filter episode in season 3. The
        // first loop moves 1 and 2 aside and stops at index 2, the second copies 3 and 4 to the
        // front, and the third appends 1 and 2, giving [3,4,1,2]. If the season is not found,
        // everything is moved aside and written back, so the order is unchanged.
        try {
            if (seasonList != null && mFilterEpisodeEvent != null
                    && mFilterEpisodeEvent.extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") != null) {
                List<Object> tempEvents = new ArrayList<Object>();
                String seasonNumber = AppCache
                        .getSeasonNumber(mFilterEpisodeEvent);
                // An episode without a season number leaves the list neither sorted nor rotated.
                if (TextUtils.isEmpty(seasonNumber)) {
                    return;
                }
                int number = Integer.valueOf(seasonNumber);

                // Sort locally unless the classification provides a season sort order
                if (mSeriesFilterClassification == null
                        || mSeriesFilterClassification.extendedParams
                        .get("STORE_CLASSIFICATION_EXTENDED_PARAMS_SEASON_SORT") == null) {
                    sortSeasonList(seasonList);
                }

                // Season 0 skips the rotation but keeps the sort.
                if (number != 0) {
                    int i;

                    for (i = 0; i < seasonList.size(); i++) {
                        String currentSeasonNumber = AppCache.getSeasonNumber((DmEvent) seasonList.get(i));
                        // A season without a number ends the scan, so the rotation then starts at
                        // that season instead of the wanted one.
                        if (TextUtils.isEmpty(currentSeasonNumber)) {
                            break;
                        }

                        int currentNumber = Integer.valueOf(currentSeasonNumber);

                        if (number == currentNumber) {
                            break;
                        }

                        tempEvents.add(seasonList.get(i));
                    }

                    int j = 0;

                    for (; i < seasonList.size() && j < seasonList.size(); i++, j++) {
                        seasonList.set(j, seasonList.get(i));
                    }

                    for (i = 0; i < tempEvents.size() && j < seasonList.size(); i++, j++) {
                        seasonList.set(j, tempEvents.get(i));
                    }
                }

                tempEvents.clear();

            } else if (seasonList != null
                    && (mSeriesFilterClassification == null
                    || mSeriesFilterClassification.extendedParams
                    .get("STORE_CLASSIFICATION_EXTENDED_PARAMS_SEASON_SORT") == null)) {
                sortSeasonList(seasonList);
            }

        } catch (Exception exception) {
            Logger.logException(exception);
        }
    }

    /**
     * Insertion sort by numeric season number, done in place; the list is also returned. Example
     * [3,1,2]: season 1 shifts 3 right to give [1,3,2], then season 2 shifts 3 right and stops at
     * 1, giving [1,2,3]. An element whose own season number, or whose left neighbour's, is missing
     * is skipped and stays where it is. The numbers must parse as integers, or Integer.valueOf
     * throws.
     */
    List<Object> sortSeasonList(List<Object> seasonList) {
        for (int i = 1; i < seasonList.size(); i++) {
            Object seasonEvent = seasonList.get(i);
            if (((DmEvent) seasonList.get(i)).extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") == null
                    || ((DmEvent) seasonList.get(i)).extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") == "") {
                continue;
            }
            int season = Integer.valueOf((String)((DmEvent) seasonList.get(i)).extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER"));
            int j = i - 1;
            if (((DmEvent) seasonList.get(j)).extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") == null
                    || ((DmEvent) seasonList.get(j)).extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") == "") {
                continue;
            }
            int previousSeason = Integer.valueOf((String)((DmEvent) seasonList.get(j)).extendedParams
                    .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER"));
            // While moving left, a neighbour without a number keeps the last compared value, so
            // the element can move past that neighbour.
            while ((j >= 0) && previousSeason > season) {
                seasonList.set(j + 1, seasonList.get(j));
                j--;
                if (j >= 0 && j < seasonList.size()
                        && ((DmEvent) seasonList.get(j)).extendedParams
                        .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") != null
                        && ((DmEvent) seasonList.get(j)).extendedParams
                        .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER") != "") {
                    previousSeason = Integer.valueOf((String)((DmEvent) seasonList.get(j)).extendedParams
                            .get("EVENT_EXTENDED_PARAMS_SEASON_NUMBER"));
                }
            }

            j = j + 1;
            seasonList.set(j, seasonEvent);
        }
        return seasonList;
    }

    /**
     * Keeps the cached event in place of mEvent when mEvent is a series and the cached one is not,
     * or when the two are equal. The metadata refresh is posted either way.
     */
    protected void handleSeriesEventData(AppCache.AppCacheData appCacheData, Exception exception) {
        if (exception != null) {
            Logger.logException(exception);
            return;
        }

        DmEvent cacheEvent = (DmEvent) appCacheData.items
                .get("SCREEN_DATA_ACTION_MENU_EVENT");

        if ((AppCache.getEventIsSeries(mEvent) && !AppCache.getEventIsSeries(cacheEvent))
                || mEvent.equals(cacheEvent)) {
            mEvent = cacheEvent;
        }

        mHandler.post(new Runnable() {
            public void run() {
                updateEventMetadata(true);

            }
        });
    }

    /**
     * Stores the episode, trailer and live restart from an episode data response, ignoring any
     * that are missing, then refreshes the action buttons and series title on the UI thread.
     */
    protected void handleSeriesEpisodeData(AppCache.AppCacheData appCacheData,
                                           Exception exception) {
        if (exception != null) {
            Logger.logException(exception);
            return;
        }

        DmEvent EpisodeEvent = (DmEvent) appCacheData.items
                .get("SCREEN_DATA_ACTION_MENU_EVENT");
        DmEvent TrailerEvent = (DmEvent) appCacheData.items
                .get("SCREEN_DATA_ACTION_MENU_TRAILER");

        DmEvent LiveRestartEvent = (DmEvent) appCacheData.items
                .get("SCREEN_DATA_ACTION_MENU_LIVE_RESTART");

        if (EpisodeEvent != null) {
            mEpisodeEvent = EpisodeEvent;
        }

        if (TrailerEvent != null) {
            mTrailer = TrailerEvent;
        }

        if (LiveRestartEvent != null) {
            mLiveRestart = LiveRestartEvent;
        }

        mHandler.post(new Runnable() {
            public void run() {
                updateActionMenuItems();
                updateSeriesPageTitle();
            }
        });
    }

    // Replaces an untitled event with its episode event and updates the metadata
    protected void updateSeriesPageTitle() {
        // On series pages, when the page event has no usable title (empty, or the localized
        // no-title text) and an episode is known, the episode becomes the page event. For an
        // episode opened as a series entry, its watchlist flag is carried over; otherwise the page
        // type is derived again from the episode. Metadata is then refreshed.
        try {
            if (mActionMenuPageType != ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE
                    && mActionMenuPageType != ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE) {
                return;
            }

            mHandler.post(new Runnable() {
                public void run() {
                    if ((mEpisodeEvent != null)
                            && (TextUtils
                            .equals(ClientUiMapping.getEventTitle(
                                    mEvent, false, null,
                                    -1.0F),
                                    ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_NO_TITLE_AVAILABLE)) || TextUtils
                            .isEmpty(mEvent.title))) {

                        // Copy watchlist flag to the episode event
                        if (mIsSeriesEpisode
                                && mEvent != null
                                && mEvent.extendedParams
                                .containsKey("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM")) {
                            mEpisodeEvent.extendedParams
                                    .put("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM",
                                            mEvent.extendedParams
                                                    .get("EVENT_EXTENDED_PARAMS_IS_WATCHLIST_ITEM"));
                            mEvent = mEpisodeEvent;
                        } else {
                            mEvent = mEpisodeEvent;
                            setActionMenuPageType(mEvent);
                        }

                        updateEventMetadata(true);
                    }
                }
            });

        } catch (Exception e) {
            Logger.logException(e);
        }
    }


    /**
     * Shows the quick action menu for a clicked episode on horizontal UIs. The event gets the
     * screen's swimlane type, or 2:3 for portrait artwork. The menu is bound to the series event
     * when that is not an episode, or to mEvent when that is a show. mSeriesEvent must be
     * non-null.
     */
    public void showQuickActionMenu(DmChannel channel, DmEvent event) {
        if (ClientUiCommon.getIsUiOrientationHorizontal() && mQuickActionMenu != null) {
            if (mImageAspectRatio != null && !TextUtils.isEmpty(mImageAspectRatio)
                    && !mImageAspectRatio.equals(ClientUiCommon.UiSwimlaneResolutionType.UNKNOWN.toString())){
                event.setSwimlaneType(mImageAspectRatio);
            } else if (mEventImagePortrait) {
                event.setSwimlaneType(ClientUiCommon.UiSwimlaneResolutionType.RESOLUTION_2_3.toString());
            }
            mQuickActionMenu.bringToFront();
            if (!mSeriesEvent.type.equals("EVENT_CONTENT_TYPE_EPISODE")){
                mQuickActionMenu.bindSeriesEvent(mSeriesEvent);
            }else if (mEvent.type.equals("EVENT_CONTENT_TYPE_SHOW")){
                mQuickActionMenu.bindSeriesEvent(mEvent);
            }
            mQuickActionMenu.bindToEvent(channel, event, true);
            mQuickActionMenu.showMenu();
            mQuickActionMenu.showMenu();
        }
    }

    // We scroll episode View to position directly in the filter container
    protected void highlightCurrentEpisode(ActionMenuFilterContainer filterContainer,
                                           DmEventList episodesList) {
        // Scrolls the row so the filter episode comes first, by offset = -index * (right margin +
        // item width). Example: an episode at index 3 with a 20 px margin and 300 px width scrolls
        // by -960 px. An episode not found in the list leaves the index at 0, so the row does not
        // scroll.
        if (mActionMenuPageType == null || filterContainer == null
                || mFilterEpisodeEvent == null || episodesList == null) {
            return;
        }

        int eventIndex = 0;
        for (int index = 0; index < episodesList.items.size(); index++) {
            if (TextUtils.equals(mFilterEpisodeEvent.getId(),
                    ((episodesList.items.get(index))).getId())) {
                eventIndex = index;
                break;
            }
        }
        filterContainer.scrollScrollerHorizontal(-1 * eventIndex
                * (ClientUiCommon.eventItemRightMargin + mScrollerItemWidth));
    }

    /**
     * Configures the artwork again only when the event differs from the one already shown. The id
     * is stored only when the event has images, so an event without images is configured again on
     * every call.
     */
    protected void updateEventImage() {
        if (mEvent != null && !TextUtils.equals(mImageId, mEvent.getId())) {
            if (mEvent.images != null && mEvent.images.size() > 0) {
                mImageId = mEvent.getId();
            }

            EventScrollerItemCommon.EventScrollerItemDisplayType imageTechnique =
                    ((mEventImagePortrait == true) ? (EventScrollerItemCommon.EventScrollerItemDisplayType.ACTION_MENU_PORTRAIT)
                            : (EventScrollerItemCommon.EventScrollerItemDisplayType.ACTION_MENU_LANDSCAPE));

            // Add our Event image
            mEventImage.configureEventScrollerItem(mChannel, mEvent, null,
                    imageTechnique, null, null);
        }

    }

    /**
     * For a series event, once every row has data, the first episode of the first row in
     * mFIltersData's iteration order becomes the filter episode. HashMap iteration order does not
     * follow season order.
     */
    private void updateSeriesEvent() {
        if (AppCache.getEventIsSeries(mEvent)) {
            if (mFIltersData.size() > 0) {

                // check if all filters are available with data
                boolean areAllDataAvailable = true;

                for (Map.Entry<Object, Object> filterData : mFIltersData
                        .entrySet()) {
                    if (filterData.getValue() == null) {
                        areAllDataAvailable = false;
                        break;
                    }
                }

                if (areAllDataAvailable) {
                    DmEventList eventsList = (DmEventList) mFIltersData
                            .entrySet().iterator().next().getValue();
                    if (eventsList.items.size() > 0) {
                        updateFilterEpisodeEvent(eventsList.items.get(0));
                    }
                }
            }
        }

    }

    /**
     * Feeds one row with data. An empty data set either hides the row (fetch false) or requests
     * its content and shows the row without data meanwhile (fetch true). Non-empty data is stored
     * for the row; for the current row on a season or series page, its first episode becomes the
     * filter episode and, if none is shown yet, the shown episode. On series pages the row hides
     * per-item series info. The row is then configured and, if it is the current row, scrolled to
     * the selected episode.
     */
    protected void configureFilterContainer(Context context,
                                            boolean fetchFilterContainerData, ActionMenuFilterContainer filterContainer,
                                            Object filterContainerIdentifier, Object dataSet,
                                            String openPageFilterValue) {
        // With see all enabled or an open series only the default item count is shown,
        // else all items are shown
        int maxFilterItems = ((mSeriesSeeAllEnabled || mIsOpenSeries) ? (ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT)
                : (Integer.MAX_VALUE));
        Object containerDataSet = dataSet;
        String containerFilterValue = openPageFilterValue;

        if (AppCache.isEmptyDmList(dataSet)) {
            if (!fetchFilterContainerData) {
                // stale data still exists for this filter container - so
                // it needs to be cleared OR if data set is empty, then we
                // must reset the UI and hide this filter container
                filterContainer.setVisibility(View.GONE);
                // Removing the row's entry lets updateSeriesEvent wait only for rows that can
                // still deliver data.
                mFIltersData.remove(filterContainerIdentifier);
                updateSeriesEvent();
                reAlignEventElements();
                return;
            } else {
                fetchFilterContainerContent(filterContainer,
                        filterContainerIdentifier, openPageFilterValue);
                // The row is configured with no data until fetchFilterContainerContent calls back
                // with fetch false.
                containerDataSet = null;
                containerFilterValue = null;
            }
        } else {
            // Non-empty data is recorded for the row before the current-row check, so
            // updateSeriesEvent sees it.
            mFIltersData.put(filterContainerIdentifier, dataSet);

            if (mActionMenuPageType != null) {
                if (mCurrentFilter == filterContainerIdentifier) {
                    DmEventList eventsList = (DmEventList) dataSet;

                    // for a season or series event the first episode of the
                    // current filter becomes the selected one
                    if (AppCache.getEventIsSeason(mEvent)
                            || AppCache
                            .getEventIsSeries(mEvent)) {
                        if (eventsList.items.size() > 0) {
                            updateFilterEpisodeEvent(eventsList.items.get(0));
                            // Sync the episode event when none is set yet
                            if (mEpisodeEvent == null
                                    && mFilterEpisodeEvent != null) {
                                updateEpisodeEvent(mFilterEpisodeEvent);
                            }
                        }
                    }
                } else {
                    updateSeriesEvent();
                }
            }

            if (mActionMenuPageType != null) {
                switch (mActionMenuPageType) {
                    case ACTION_MENU_LINEAR_SERIES_PAGE:
                    case ACTION_MENU_VOD_SERIES_PAGE:
                        EventScrollerItemCommon.EventScrollerItemBranding seriesBranding = new EventScrollerItemCommon.EventScrollerItemBranding();
                        seriesBranding.setIsEpisodeSeriesInfoDisabled(true);
                        filterContainer.setEventScrollerItemBranding(seriesBranding);
                        break;
                }
            }
        }

        // The row's item limit follows see-all and open-series state, as in the
        // ActionMenuFilterContainer constructor.
        filterContainer.setFilterContainerMaxItemCount(maxFilterItems);

        filterContainer.configureFilterContainer(context,
                filterContainerIdentifier, containerDataSet, containerFilterValue, null);

        if (mActionMenuPageType != null
                && mCurrentFilter == filterContainerIdentifier) {
            // Scroll episode view to selected event
            highlightCurrentEpisode(filterContainer,
                    (DmEventList) dataSet);
        }

    }

    // Private methods

    private void fetchFilterContainerContent(ActionMenuFilterContainer filterContainer,
                                             Object filter,
                                             String filterMessageText) {
        // Define app cache data listener

        AppCache.IAppCacheDataListener appCacheDataListener = new AppCache.IAppCacheDataListener() {
            // Single-use listener for one row request. Both outcomes go to handleAppCacheData,
            // which continues on the main thread after a 1 ms post.
            @Override
            public void onAppCacheDataAvailable(final AppCache.AppCacheData appCacheData) {
                handleAppCacheData(appCacheData, null);
            }

            @Override
            public void onAppCacheDataException(Exception exception) {
                handleAppCacheData(null, exception);
            }

            private void handleAppCacheData(final AppCache.AppCacheData appCacheData, Exception exception) {
                // An exception is only logged, and the row is still configured, with null content.
                if (exception != null) {
                    Logger.logException(exception);
                }

                final AppCache.IAppCacheDataListener self = this;

                AsyncExecutor.postToMainThread(new AsyncExecutor.MainThreadTask() {
                    @Override
                    public void execute() {
                        // Remove single-use data listener

                        mAppCacheDataListeners.remove(self);

                        // If context not available, can't perform UI operations; return now

                        Context context = getContext();

                        if (context == null) {
                            return;
                        }

                        // If filter has changed while we were waiting for the asynchronous callback, return now

                        if (filterContainer.getFilterContainerFilter() != filter) {
                            return;
                        }

                        // Configure filter container with fetched app cache data

                        String _filterMessageText = filterMessageText;
                        Object filterContainerContent = null;

                        switch (mMenuContentType) {
                            case STORE:
                            case LIBRARY:
                                if (filter instanceof DmEvent) {
                                    if (mMenuContentType == MenuContentContentView.MenuContentType.LIBRARY) {
                                        Object libraryContentContentItems = (appCacheData != null ? appCacheData.items.get("SCREEN_DATA_LIBRARY_CONTENT_ITEMS") : null);

                                        filterContainerContent = (AppCache.isEmptyDmList(libraryContentContentItems) ? null : libraryContentContentItems);
                                    } else {
                                        Object storeContentContentItems = (appCacheData != null ? appCacheData.items.get("SCREEN_DATA_STORE_CONTENT_CONTENT_ITEMS") : null);

                                        filterContainerContent = (AppCache.isEmptyDmList(storeContentContentItems) ? null : storeContentContentItems);
                                    }
                                }

                                // Passes fetch false, so an empty result hides the row instead of
                                // requesting again.
                                configureFilterContainer(context,
                                        false,
                                        filterContainer,
                                        filter,
                                        filterContainerContent,
                                        _filterMessageText);
                                break;

                            default:
                                break;
                        }
                    }
                }, 1L);
            }
        };

        // STORE rows are requested with the series classification and sized like the row: the
        // default count plus one with see-all or open series, else 255. LIBRARY rows are requested
        // from recordings. Non-event filters and other content types request nothing, and the
        // listener then stays in the list.
        mAppCacheDataListeners.add(appCacheDataListener);

        // Make asynchronous app cache fetch request, which will result in callback to registered listener

        switch (mMenuContentType) {
            case STORE:
                if (filter instanceof DmEvent) {
                    DmEvent event = (DmEvent) filter;
                    int requestedItemCount;
                    if (mSeriesSeeAllEnabled || mIsOpenSeries) {
                        requestedItemCount = ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT + 1;
                    } else {
                        requestedItemCount = 255;
                    }
                    AppCache.getSharedInstance().getStoreContentDataAsync(event,
                            null,
                            null,
                            mSeriesFilterClassification,
                            requestedItemCount,
                            appCacheDataListener,
                            mIsOpenSeries);
                }
                break;

            case LIBRARY:
                if (filter instanceof DmEvent) {
                    DmEvent event = (DmEvent) filter;
                    AppCache.getSharedInstance().getLibraryContentDataAsync(event,
                            appCacheDataListener);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Maps trickmode buttons to playback. VIDEO asks for the parental PIN when the embedded video
     * is shown. PLAY_PAUSE_PINLOCK toggles playback and enables return-to-live when a linear
     * session is now paused.
     */
    private void handleTrickmodesButtonClicked(TrickmodeBarView.TrickmodeButtonType trickmodesButtonType) {
        Player.PlaybackMode playbackMode = AppContext.getPlayer().getPlaybackMode();

        switch (trickmodesButtonType) {
            case VIDEO:
                if (mShowVideo) {
                    validateParentalPin();
                }
                break;

            case PLAY_PAUSE_PINLOCK:
                PlaybackUtils.getSharedInstance().togglePlayback();
                // The playback mode was read before toggling, while the state is read after it, so
                // this catches a linear session that the toggle just paused.
                if (playbackMode == Player.PlaybackMode.LINEAR && AppContext.getPlayer().getPlaybackState() == com.cisco.veop.sf_sdk.playback.EventTracker.EventState.PAUSED) {
                    TrickmodeBarView.setReturnToLiveEnabled(true);
                }
                break;

            case STOP:
                PlaybackUtils.getSharedInstance().stopPlayback();
                break;

            case REWIND:
                PlaybackUtils.getSharedInstance().rewind();
                break;

            case RETURN_TO_LIVE:
                PlaybackUtils.getSharedInstance().returnToLive();
                break;

            case MAXIMIZE:
                maximizeVideo();
                break;
        }

    }

    /**
     * Adopts an updated channel when it is the same item as the shown channel, then refreshes the
     * channel metadata. Null arguments or a detached view are ignored.
     */
    private void handleAppCacheChannelUpdateListener(DmChannel _channel, final DmChannel updatedChannel) {
        // If context not available, can't perform UI operations; return now

        if (getContext() == null) {
            return;
        }

        if (_channel == null || updatedChannel == null) {
            return;
        }

        if (DmUtils.isSameItem(mChannel, _channel)) {
            mChannel = updatedChannel;

            updateChannelMetadata();
        }
    }

    /**
     * Handles event updates. A deletion (null new event) may reload the series page. An update of
     * the page event replaces it and the episode when the type matches and the download status is
     * unchanged; an update of the episode replaces the episode. Either update refreshes the
     * metadata.
     */
    private void handleAppCacheEventUpdateListener(DmChannel _channel, DmEvent _event, DmEvent updatedEvent) {
        // If context not available, can't perform UI operations; return now
        if (getContext() == null) {
            return;
        }
        updatedEventWasReceived=true;

        handleEpisodeDelete(_channel, _event, updatedEvent);

        if (DmUtils.isSameItem(mEvent, _event) && (updatedEvent != null) && (mEvent.getType().equals(updatedEvent.getType()))) {
            // A downloaded copy and a streamed copy are kept apart: when the download flags
            // differ, the current event is kept, though the metadata is still refreshed.
            if (AppCache.getEventIsADownload(mEvent) == AppCache.getEventIsADownload(updatedEvent)) {
                mEvent = updatedEvent;
                mEpisodeEvent = updatedEvent;
            }
            updateEventMetadata(true);
        } else if (mEpisodeEvent != null && DmUtils.isSameItem(mEpisodeEvent, _event) && (updatedEvent != null)) {
            mEpisodeEvent = updatedEvent;
            updateEventMetadata(true);
        }

    }

    /**
     * Deleting an episode of the series shown here reloads the page. If it was the shown episode,
     * that episode is cleared and loadSeriesPage runs; otherwise reloadSeriesPage runs. The series
     * is matched by the deleted event's show id against mEvent's id or show id.
     */
    private void handleEpisodeDelete(DmChannel _channel, DmEvent _event, DmEvent updatedEvent) {
        try {
            if(mActionMenuPageType != null) {

                if(updatedEvent == null) {
                    if(_event != null){
                        String eventShowId = AppCache.getShowId(_event);
                        String currentScreenShowId = AppCache.getShowId(mEvent);
                        if (!TextUtils.isEmpty(eventShowId) && (TextUtils.equals(eventShowId, mEvent.getId()) || TextUtils.equals(eventShowId, currentScreenShowId))) {
                            if (mEpisodeEvent != null && TextUtils.equals(_event.getId(), mEpisodeEvent.getId())) {

                                mEpisodeEvent = null;
                                loadSeriesPage();
                            } else {
                                reloadSeriesPage();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Refreshes the metadata when the pincode change concerns this event, either before or after
     * the change.
     */
    private void handlePincodeDescriptorChange(PincodeUtils.PincodeDescriptor oldPincodeDescriptor,
                                               PincodeUtils.PincodeDescriptor newPincodeDescriptor) {
        boolean isRelevantOld = PincodeUtils.getSharedInstance().getPlaybackPincodeRelevancy(oldPincodeDescriptor,
                mChannel,
                mEvent);
        boolean isRelevantNew = PincodeUtils.getSharedInstance().getPlaybackPincodeRelevancy(newPincodeDescriptor,
                mChannel,
                mEvent);

        if (isRelevantOld || isRelevantNew) {
            updateEventMetadata(false);
        }
    }

    /**
     * For each changed channel pair, compares the old first event with the page event. On a match,
     * the page event is fetched again from the server for the new first event and the screen is
     * refreshed. If that fetch fails, mEvent keeps its old value. When a linear or live-restart
     * session is playing and the event can no longer be played, playback stops and the artwork is
     * shown again.
     */
    private void handleCurrentEventUpdate(List<Pair<DmChannel, DmChannel>> channelUpdatesList) {
        // If context not available, can't perform UI operations; return now

        if (getContext() == null) {
            return;
        }

        // Handle all event updates included in single update list

        for (Pair<DmChannel, DmChannel> channelUpdatePair : channelUpdatesList) {
            DmChannel _channel = channelUpdatePair.first;
            DmChannel updatedChannel = channelUpdatePair.second;
            // A channel with no events counts as having no current event.
            DmEvent currentEvent = (_channel.events.items.isEmpty() ? null : _channel.events.items.get(0));
            DmEvent updatedEvent = (updatedChannel.events.items.isEmpty() ? null : updatedChannel.events.items.get(0));

            if (DmUtils.isSameItem(mEvent, currentEvent) && updatedEvent != null) {

                try {
                    mEvent = AppServerApi.getSharedInstance().getEventContent(mChannel, updatedEvent);
                } catch (IOException e) {
                    Logger.logException(e);
                }

                updateEventMetadata(true);

                updateActionMenuItems();

                Player.PlaybackMode playbackMode = AppContext.getPlayer().getPlaybackMode();

                if ((playbackMode == Player.PlaybackMode.LINEAR || playbackMode == Player.PlaybackMode.LIVE_RESTART) && !ClientUiMapping.isEventPlayable(mChannel, mEvent)) {
                    // For linear or restart content only, if current event becomes unplayable, playback is stopped

                    PlaybackUtils.getSharedInstance().stopPlayback();

                    mEventImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Handles a click on a row item. Linear and live-restart items open their action menu, tuning
     * the channel first when the item shows a play icon. On series pages, untyped items on open
     * series are marked as episodes, and items on VOD series are flagged as VOD episode pages;
     * horizontal UIs then show the quick action menu instead of a new screen. Library and VOD
     * items open an action menu, with library items using this screen's channel.
     */
    private void handleRelatedItemClicked(EventScrollerItemCommon.EventScrollerItem eventScrollerItem) {
        if (eventScrollerItem == null) {
            return;
        }

        DmChannel eventScrollerItemChannel = eventScrollerItem.getEventScrollerItemChannel();
        DmEvent eventScrollerItemEvent = eventScrollerItem.getEventScrollerItemEvent();

        // The series classification is recorded as the playback source RELATED for analytics
        // before any navigation.
        AnalyticsWrapper.getInstance().addPlaybackSource(mSeriesFilterClassification, true, AnalyticsConstant.PlaybackSource.RELATED.name());
        if (eventScrollerItemEvent != null)
            eventScrollerItemEvent.setSwimlaneType(mImageAspectRatio);

        if (eventScrollerItemEvent != null) {
            // Leaving a plain action menu drops its blurred background; series pages keep theirs.
            if (mActionMenuPageType == null)
                clearBackgroundImage();

            if (AppCache.getEventIsLinearEvent(eventScrollerItemEvent) || AppCache.getEventIsLiveRestart(eventScrollerItemEvent)) {
                // Handle linear and live restart events

                try {
                    if (eventScrollerItem.getChannelPlayIconVisibility()) {
                        PlaybackUtils.getSharedInstance().playChannel(eventScrollerItemChannel, eventScrollerItemEvent);
                    }
                    launchActionMenu(eventScrollerItemChannel, eventScrollerItemEvent);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            } else if (mActionMenuPageType != null) {
                // If series page, handle series VOD events

                if (mIsOpenSeries && TextUtils.isEmpty((String) eventScrollerItemEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE"))) {
                    // Marking the item as an episode lets the next screen and its actions treat it
                    // as part of this series.
                    eventScrollerItemEvent.extendedParams.put("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE", "episode");
                }
                if (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE) {
                    AppCache.setIsVodEpisodePage(eventScrollerItemEvent, true);
                }
                if (ClientUiCommon.getIsUiOrientationHorizontal() && !AppConfig.quirks_disableSeriesQuickActionMenu) {
                    showQuickActionMenu(eventScrollerItemChannel, eventScrollerItemEvent);
                } else {
                    launchActionMenu(eventScrollerItemChannel, eventScrollerItemEvent);
                }
            } else if (AppCache.getEventIsLibraryItem(eventScrollerItemEvent)) {
                // Handle library VOD events

                launchActionMenu(mChannel, eventScrollerItemEvent);
            } else if (AppCache.getEventIsVodAsset(eventScrollerItemEvent)) {
                // Handle other VOD events

                launchActionMenu(eventScrollerItemChannel, eventScrollerItemEvent);
            }
        }
    }

    // Protected methods

    protected void launchActionMenu(DmChannel channel, DmEvent event) {
        // Pushes a new action menu for the item, with Back/Close buttons titled after this event.
        // The item's series page is disabled when it comes from a series page, so an episode opens
        // as a plain menu. This event is recorded as the item's watchlist series.
        String backButtonText = (mEvent != null ? mEvent.title : ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_STATUS_BAR_BACK));

        NavigationBarView.NavigationBarButtonType[] navigationBarButtonTypes = {NavigationBarView.NavigationBarButtonType.BACK,
                NavigationBarView.NavigationBarButtonType.CLOSE};
        NavigationBarView.NavigationBarDescriptor navigationBarDescriptor = new NavigationBarView.NavigationBarDescriptor(navigationBarButtonTypes, backButtonText);

        AppCache.setDisableEventSeriesPage(event, mActionMenuPageType != null);
        AppCache.setWatchListSeriesEvent(event, mEvent);

        try {
            mNavigationDelegate.getNavigationStack().push(ActionMenuScreen.class,
                    Arrays.asList(new Serializable[]{channel, event, navigationBarDescriptor}));
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Forwards only the playback actions to handlePlayItemClicked, using this screen's channel,
     * event and aspect ratio and never replace mode.
     */
    protected void handleActionItemClickedPlay(ActionType actionType, View actionsListContentView, IActionDelegate actionDelegate) {
        if (actionType == null || actionsListContentView == null) {
            return;
        }

        switch (actionType) {
            case PLAY:
            case RESTART:
            case RESUME:
                handlePlayItemClicked(actionType, mChannel, mEvent, actionDelegate, mImageAspectRatio, false);
                break;

            default:
                break;
        }
    }


    /**
     * Trims the text, then deletes every line break. Example: "  Two\nLines \r" becomes
     * "TwoLines". Because trimming comes first, spaces next to inner line breaks are kept.
     */
    protected String removeTextExtraLineAndSpace(String _text) {
        return _text.trim().replace("\n", "").replace("\r", "");
    }


    /**
     * Arranges the visual positioning of the action menu items for the current page
     * based on the latest state data
     */
    protected void updateActionMenuItems()
    {
        // Rebuilds the action buttons. On series pages other than box sets the actions apply to
        // the episode event, which may still be null. An unsubscribed non-OPPV channel gets a
        // single subscribe or sign-in button. Otherwise the list is built from the playback,
        // entitlement, live restart, recording, sharing, trailer and watchlist rules, ordered by
        // the configured action order and laid out in one row.
        Context context = getContext();

        if (context == null)
            return;

        DmEvent event;
        if (mActionMenuPageType != null && mActionMenuPageType != ActionMenuPageType.ACTION_MENU_VOD_BOX_SET)
        {
            // on series pages the episode is the event the actions apply to
            event = mEpisodeEvent;
        }
        else
        {
            event = mEvent;
        }

        List<ActionType> actionArray;

        //
        // Hide the action menu overlay, if it's showing.
        //
        hideLevel2ActionsOverlay(false, false);

        // The subscription check uses mEvent, not the episode.
        if(mChannel != null && AppCache.getIsOPPV(mChannel) == false && isChannelSubscribed(mChannel, mEvent) == false)
        {
            //
            // The user is not subscribed to the channel. Instead of showing the
            // usual action buttons (e.g. watch, rent, etc.), we'll show a button
            // that will allow the user to subscribe to the channel instead.
            //
            View.OnClickListener subscribeListener = new View.OnClickListener()
            {
                // Guests either sign in or are offered to leave guest mode; everyone else gets the
                // subscribe support dialog.
                public void onClick(View v)
                {
                    if (AppConfig.isGuestMode())
                    {
                        if (AppConfig.quirks_enableGuestModeSignInActionButton)
                        {
                            try
                            {
                                loadSignInPage();
                            }
                            catch (Exception e)
                            {
                                Logger.logException(e);
                            }
                        }
                        else
                        {
                            showGuestModeExit();
                        }
                    }
                    else
                    {
                        ActionMenuContentView.handleSupportClicked(R.string.DIC_CHANNEL_PAGE_SUBSCRIBE, R.string.DIC_ERROR_PLAYBACK_CONTENT_NOT_ENTITLED_CHANNEL);
                    }
                }
            };

            mActionContainer.removeAllViews();
            ActionMenuButton actionButton = new ActionMenuButton(context,
                                                                 ClientUiMapping
                                                                         .getIconIdByActionType(
                                                                                 ActionType.SUPPORT));
            RelativeLayout.LayoutParams supportScreenParam =
                    (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
            actionButton.setLayoutParams(supportScreenParam);

            actionButton.setIconFontStyle(ClientUiCommon.actionMenuIconColor);
            actionButton.setIconTextValue(ClientUiMapping.GLYPH_PHONE);
            actionButton.setOnClickListener(subscribeListener);

            // Guests with the sign-in quirk see a lock icon and a sign-in title on the same
            // button.
            if (AppConfig.isGuestMode() && AppConfig.quirks_enableGuestModeSignInActionButton)
            {
                actionButton.setIconTextValue(ClientUiMapping.GLYPH_LOCKED);
                actionButton.setTitleValue(
                        ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_GUEST_MODE_SIGN_IN));
            }
            else
            {
                actionButton.setTitleValue(ClientUiMapping.getLocalizedStringByResourceId(
                        R.string.DIC_CHANNEL_PAGE_SUBSCRIBE));
            }

            mActionContainer.addView(actionButton);
            mActionsVisible = true;

            //
            // Bring the button to the front of the container.
            //
            actionButton.bringToFront();

            toggleActionsContainer();
            return;
        }
        else
        {
            //
            // Add the actions that are supported (or displayed) by the action menu for the
            // event that has been selected in the channel timeline (if any).
            //
            actionArray = new ArrayList<>();
            boolean boxSetPresent = false;
            if (event != null)
            {
                //
                // If the selected event is playable, add the appropriate "play" action.
                //
                if ((AppCache.getEventIsLinearEvent(event) ||
                     AppCache.getEventIsCatchup(event) ||
                     AppCache.getEventIsVodAsset(event) ||
                     AppCache.getEventIsLibraryItem(event)))
                {
                    //
                    // Linear events only get playback actions while they are broadcasted
                    // on a playable channel.
                    //
                    if (AppCache.getEventIsLinearEvent(event))
                    {
                        // A linear event gets playback buttons only while it is on air and its
                        // channel is playable.
                        if (AppCache.getEventIsLinearCurrentlyBroadcasted(event) &&
                            mChannel != null && mChannel.isPlayable)
                        {
                            addPlaybackActions(event, actionArray);
                        }
                    }
                    else
                    {
                        if (AppCache.getEventIsLibraryItem(event))
                        {
                            // A recording becomes playable once recording has started.
                            LibraryUtils.BookingState currentBookingState = LibraryUtils.getEventBookingState(event);
                            if (currentBookingState == LibraryUtils.BookingState.IN_PROGRESS ||
                                currentBookingState == LibraryUtils.BookingState.ENDED)
                            {
                                addPlaybackActions(event, actionArray);
                            }
                        }
                        else if (AppCache.getEventIsVodAsset(event))
                        {
                            boolean eventIsEntitled = AppCache.getEventIsEntitled(event);
                            boolean eventIsPlayable = AppCache.getEventIsPlayable(event);

                            if (eventIsEntitled && eventIsPlayable)
                            {
                                //
                                // The selected event is a VOD asset which is entitled and playable.
                                //
                                addPlaybackActions(event, actionArray);
                            }
                        }
                        else if (AppCache.getEventIsCatchup(event))
                        {
                            //
                            // The selected event is a catchup event.
                            //
                            addPlaybackActions(event, actionArray);
                        }
                    }
                }

                //
                // An unentitled VOD asset or box set gets sign-in, rent or support actions
                // instead of playback actions.
                //
                boxSetPresent = mActionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_BOX_SET;
                // Unentitled VOD assets and box sets get purchase-related actions instead.
                // Example: a signed-in user with purchases enabled, TVOD offers present and
                // quirks_projectKD off gets RENT. With no TVOD, SVOD or bundle offers the user
                // gets SUPPORT_VOD, while a deep-linked guest without the sign-in button gets a
                // registration prompt and no action.
                if ((AppCache.getEventIsVodAsset(event) || boxSetPresent) && !AppCache.getEventIsEntitled(event))
                {
                    if (AppConfig.isGuestMode() && AppConfig.quirks_enableGuestModeSignInActionButton)
                    {
                        actionArray.add(ActionType.SIGN_IN);
                    }
                    else
                    {
                        boolean purchaseEnabled = PurchaseUtils.isPurchaseEnabledForHH();

                        // A bundle button is offered only on a plain action menu, and only for the
                        // page event.
                        if (!AppConfig.quirks_projectKD && mActionMenuPageType==null && AppCache.isBundleOffersAvailable(mEvent) && purchaseEnabled)
                        {
                            actionArray.add(ActionType.RENT_BUNDLE);
                        }

                        // With no TVOD, SVOD or (for box sets) bundle offers, support or a
                        // registration prompt is offered, unless a bundle button was already
                        // added.
                        if(!AppCache.isTvodOffersAvailable(event) && !AppCache.isSvodOffersAvailable(event) && !(boxSetPresent && AppCache.isBundleOffersAvailable(event)))
                        {
                            if (!actionArray.contains(ActionType.RENT_BUNDLE))
                            {
                                if (AppConfig.isGuestMode() && AppConfig.quirks_enableFeatureSocialShareContent && isDeepLinking())
                                {
                                    showRegistrationSuggestion();
                                }
                                else
                                {
                                        actionArray.add(ActionType.SUPPORT_VOD);
                                }
                            }
                        }
                        else
                        {
                            if (!AppConfig.quirks_projectKD)
                            {
                                if (AppCache.isTvodOffersAvailable(event) && purchaseEnabled)
                                {
                                    actionArray.add(ActionType.RENT);
                                }

                                // When TVOD cannot be rented here, for example because purchases
                                // are off, a bundle offer still yields RENT; otherwise SUPPORT_VOD
                                // is added.
                                if (!actionArray.contains(ActionType.SVOD_SUBSCRIBE) && !actionArray.contains(ActionType.RENT) && !actionArray.contains(ActionType.RENT_BUNDLE))
                                {
                                    if (AppConfig.isGuestMode() && AppConfig.quirks_enableFeatureSocialShareContent && isDeepLinking())
                                        showRegistrationSuggestion();
                                    else if (AppCache.isBundleOffersAvailable(event))
                                        actionArray.add(ActionType.RENT);
                                    else
                                        actionArray.add(ActionType.SUPPORT_VOD);
                                }
                            }
                            else
                            {
                                // With quirks_projectKD, only households with DVR get the support
                                // action.
                                if (AppConfig.quirks_projectKD && AppConfig.hasDvrInHousehold)
                                {
                                    if (AppConfig.isGuestMode() && AppConfig.quirks_enableFeatureSocialShareContent && isDeepLinking())
                                        showRegistrationSuggestion();
                                    else
                                        actionArray.add(ActionType.SUPPORT_VOD);
                                }
                            }

                        }
                    }
                }

                //
                // Display live restart, recording and social sharing options.
                //
                getActionsLiveRestart(mChannel, event, actionArray);
                // showManage true collapses several recording options into one button.
                getActionsRecordings(mChannel, event, actionArray, false, true);
                if(AppConfig.quirks_enableFeatureSocialShareContent){
                getActionsSocialSharing(event, actionArray);}
                // The unentitled logo and the unsubscribed text are hidden whenever an event is
                // shown.
                mUnentitledLogo.setVisibility(View.GONE);
                mUnsubscribedTextView.setVisibility(View.GONE);
            }
            else
            {
                //
                // No event is selected: offer playback of the channel if it is playable.
                //
                if(mChannel != null && mChannel.isPlayable())
                    actionArray.add(ActionType.PLAY);
            }

            //
            // If there is a trailer, display the "Trailer" button unless it is already playing.
            //
            if (mTrailer != null && !AppConfig.quirks_disableFeatureTrailers)
            {
                // TRAILER is hidden only while the trailer itself is playing, paused or starting.
                // In linear player mode, this channel must also be the one playing.
                Player.PlayerMode currentMode = AppContext.getSharedInstance().getPlayerMode();
                boolean currentlyPlayingChannel = PlaybackUtils.getSharedInstance().isCurrentlyPlayingChannel(mChannel, event);
                boolean currentlyPlayingVodAsset = PlaybackUtils.getSharedInstance().isCurrentlyPlayingEvent(mTrailer);
                boolean isPlayerPlayingOrPausedOrStarting = PlaybackUtils.getSharedInstance().getPlaybackIsPlayingOrPausedOrStarting();
                boolean isPlayerInCurrentMode = ((currentMode != Player.PlayerMode.LINEAR || currentlyPlayingChannel) && currentlyPlayingVodAsset);

                if (!isPlayerPlayingOrPausedOrStarting || !isPlayerInCurrentMode)
                {
                    actionArray.add(ActionType.TRAILER);
                }
            }

            //
            // When connected, display the appropriate option to either add the event to the
            // watchlist or remove it from there.
            //
            if (!AppConfig.quirks_disableFeatureWatchlist && !AppConfig.isGuestMode() && ConnectionManager.getInstance().getConnectionStatus() == ConnectionManager.ConnectionStatus.CONNECTED)
            {
                // With series watchlist support, the toggle becomes MANAGE_WATCHLIST on VOD series
                // pages and for episodes, which opens the episode/series submenu.
                if(AppCache.getEventIsVodAsset(event))
                {
                    if (AppConfig.enableSeriesWatchlist && (mActionMenuPageType ==  ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE || AppCache.getEventIsEpisode(event)))
                    {
                        actionArray.add(ActionType.MANAGE_WATCHLIST);
                    }
                    else
                    {
                        if (AppCache.getEventIsWatchlistItem(event))
                        {
                            actionArray.add(ActionType.WATCHLIST_REMOVE);
                        }
                        else
                        {
                            actionArray.add(ActionType.WATCHLIST_ADD);
                        }
                    }
                }

                // Group assets and box sets get the plain toggle.
                if (AppCache.getEventIsGroupAsset(event) || (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_BOX_SET))
                {
                    if (AppCache.getEventIsWatchlistItem(event))
                    {
                        actionArray.add(ActionType.WATCHLIST_REMOVE);
                    }
                    else
                    {
                        actionArray.add(ActionType.WATCHLIST_ADD);
                    }
                }
            }

            // Orders the actions by ClientUiCommon.actionMenuActions and drops any not listed
            // there (see formatActions).
            formatActions(actionArray, ClientUiCommon.actionMenuActions);
        }

        //
        // Wipe out any existing buttons and recreate them based on our computed
        // position and layout.
        //
        mActionContainer.removeAllViews();

        int numActions = actionArray.size();
        if (numActions > 0)
        {
            //if filtered event, overlay action button
            if (ClientUiMapping.isAdultFilterEnabled(event))
            {
                // An adult-filtered event shows only the button that opens settings to unblock it.
                actionArray.clear();
                actionArray.add(ActionType.ADULT_UNBLOCK_SETTINGS);
            }

            // Reads the action from the button tag. Guests pressing anything other than support or
            // trailer on unentitled content are sent to sign in (SIGN_IN with the quirk) or
            // offered to leave guest mode. Everyone else has the action logged and then handled by
            // handleActionItemClicked with the parameters built below.
            final View.OnClickListener clickListener = new View.OnClickListener()
            {
                public void onClick(View v)
                {
                    ActionType action = (ActionType) v.getTag();
                    // The guest check uses the captured event, which must be non-null for any
                    // button to reach here.
                    if (AppConfig.isGuestMode() && !action.equals(ActionType.SUPPORT_VOD) && !AppCache.getEventIsEntitled(event) && !action.equals(ActionType.TRAILER))
                    {
                        if (AppConfig.quirks_enableGuestModeSignInActionButton && action.equals(ActionType.SIGN_IN))
                        {
                            try
                            {
                                loadSignInPage();
                            }
                            catch (Exception e)
                            {
                                Logger.logException(e);
                            }
                        }
                        else
                        {
                            showGuestModeExit();
                        }
                    }
                    else
                    {
                        ClientUiCommon.analyticsParamsList.clear();
                        ClientUiCommon.analyticsParamsList.put("userAction", action);

                        // add tile parameters
                        if (event != null)
                        {
                            ClientUiCommon.analyticsParamsList.put("contentId", event.extendedParams.get("EVENT_EXTENDED_PARAMS_CONTENT_ID"));
                        }

                        AnalyticsWrapper.getInstance()
                                .logAnalytics(AnalyticsConstant.EventType.UI_USER_ACTION, ClientUiCommon.analyticsParamsList);


                        //
                        // Some action button presses require special handling, which is done here.
                        //
                        switch (action)
                        {
                            case PLAY:
                            case RESTART:
                            case RESUME: {
                                if ((AppConfig.quirks_projectKD) && (AppCache.getEventIsLibraryItem(event)))
                                {
                                    // library items keep their background image in this project
                                }
                                else {
                                    // Playback leaves this screen, so the blurred background is
                                    // released before the action runs.
                                    clearBackgroundImage();
                                }
                                break;
                            }

                            case ADULT_UNBLOCK_SETTINGS:
                            {
                                selectMainSection(true, new NavigationBarView.MainSectionDescriptor(NavigationBarView.MainSectionType.SETTINGS));
                                // The listener refreshes the content once the adult filter is
                                // turned off in settings.
                                ClientUiMapping.setOnAdultFilterChange(mAdultFilterListener);
                                break;
                            }
                            default: break;
                        }

                        // Episodes opened from a series inherit its collapsed content type when
                        // they have none. event must be non-null here.
                        if(mSeriesEvent != null && mSeriesEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE")
                                !=null && event.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE") == null)
                        {
                            event.extendedParams.put("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE", mSeriesEvent.extendedParams.get("EVENT_EXTENDED_PARAMS_COLLAPSED_ITEMS_CONTENT_TYPE"));
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("PARAM_KEY_IMAGE_ASPECT_RATIO", mImageAspectRatio);
                        // Replace mode for the player screen: series page disabled and no
                        // download.
                        params.put("PARAM_KEY_SCREEN_REPLACE", (mSeriesPageDisabled && !AppCache.getEventHasADownload(mEvent)));
                        params.put("PARAM_KEY_ACTION_MENU_PAGE_TYPE", mActionMenuPageType);
                        params.put("PARAM_KEY_POSTER_URL", TextUtils.isEmpty(mEventImage.getBitmapUrl()) ? "" : mEventImage.getBitmapUrl());
                        params.put("PARAM_SERIES_WATCHLIST_LISTENER", iSeriesEpisodeWatchListListener);
                        params.put("PARAM_KEY_IS_SERIES_PAGE_DISABLE",mSeriesPageDisabled);
                        // A show page event becomes the series event for watchlist actions.
                        if(mEvent.type.equals("EVENT_CONTENT_TYPE_SHOW"))
                        {
                            mSeriesEvent = mEvent;
                            params.put("PARAM_SERIES_EVENT_WATCHLIST",mSeriesEvent);
                        }
                        else
                        {
                            params.put("PARAM_SERIES_EVENT_WATCHLIST", mSeriesEvent);
                        }
                        ActionMenuContentView.handleActionItemClicked((ActionType) v.getTag(),
                                mChannel,
                                event,
                                mTrailer,
                                mLiveRestart,
                                (TextView) v,
                                mActionDelegate,
                                params);
                    }
                }
            };

            // Button backgrounds are translucent shades of the text color.
            int color = ClientUiCommon.textColors.getColor();
            // Button backgrounds are the text colour at alpha 25 of 255 (about 10%) when regular
            // and 127 (about 50%) when selected. They are stored in shared ClientUiCommon fields.
            ClientUiCommon.actionMenuItemBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(25, Color.red(color), Color.green(color), Color.blue(color)), Color.argb(25, Color.red(color), Color.green(color), Color.blue(color)));
            ClientUiCommon.actionMenuItemBackgroundSelected = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(127, Color.red(color), Color.green(color), Color.blue(color)), Color.argb(127, Color.red(color), Color.green(color), Color.blue(color)));
            String seriesInfo = ClientUiMapping.getEventSeriesInfoPartial(event);
            // Display all the buttons as needed.
            mActionsVisible = numActions > 0;
            int buttonCount = 0;
            // Buttons are positioned by margin: button n is offset by n * (icon container width +
            // icon right spacing). Example: a width of 120 and a spacing of 20 place the third
            // button (n = 2) 280 px from the left edge, or from the right edge in RTL layouts.
            int buttonSpacing = ClientUiCommon.actionMenuActionsIconContainerWidth + ClientUiCommon.actionMenuActionsIconRight;
            for(ActionType action : actionArray)
            {
                String buttonTitle = null;

                // RENT titles include the offer price; with advanced purchase the price goes on a
                // second line.
                if(action == ActionType.RENT)
                {
                    // Add the offer price and the currency to the rent button title
                    if (AdvancedPurchase.getSharedInstance().isAdvancedPurchaseEnabled())
                    {
                        buttonTitle = ClientUiMapping.getLocalizedStringByResourceId(action.titleResourceId) + "\n" + ClientUiMapping.getEventOfferPriceAndCurrency(event);
                    }
                    else
                    {
                        buttonTitle = ClientUiMapping.getLocalizedStringByResourceId(action.titleResourceId) + " " + ClientUiMapping.getEventOfferPriceAndCurrency(event);
                    }
                }
                else if (AppCache.getEventIsLinearEvent(event) && action == ActionType.PLAY)
                {
                    buttonTitle = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_TIMELINE_WATCH);
                }
                else if (!TextUtils.equals(seriesInfo, "") && (action == ActionType.PLAY || action == ActionType.WATCH || action == ActionType.RESUME || action == ActionType.RESTART))
                {
                    // Playback titles of episodes add the short series info on a second line.
                    StringBuilder title = new StringBuilder();
                    buttonTitle = title.append(ClientUiMapping.getLocalizedStringByResourceId(action.titleResourceId)).append("\n").append(seriesInfo).toString();
                }
                else
                {
                    buttonTitle = ClientUiMapping.getLocalizedStringByResourceId(action.titleResourceId);

                }

                String icon = getActionIcon(action, event);
                // Recording glyphs use the button icon colour; all other icons use the action menu
                // icon colour.
                int iconColor = (TextUtils.equals(ClientUiMapping.GLYPH_RECORD_FULL, icon) || TextUtils.equals("\ue017", icon) || TextUtils.equals(ClientUiMapping.GLYPH_SERIES_RECORD_FULL, icon)) ? ClientUiCommon.buttonIconColor: ClientUiCommon.actionMenuIconColor;

                ActionMenuButton actionButton = new ActionMenuButton(context, ClientUiMapping.getIconIdByActionType(action));
                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
                // In RTL layouts the offset is applied from the right so the row grows leftwards.
                if (BidiUtils.isRtl())
                {
                    param.rightMargin = (buttonCount * buttonSpacing);
                }
                else
                {
                    param.leftMargin = (buttonCount * buttonSpacing);
                }

                actionButton.setLayoutParams(param);

                actionButton.setIconFontStyle(iconColor);
                actionButton.setIconTextValue(icon);
                actionButton.setClickListener(action, clickListener);
                actionButton.setTitleValue(buttonTitle);

                addActionButtonLayers(context, actionButton, action, event);
                mActionContainer.addView(actionButton);
                //
                // Bring the button to the front of the container.
                //
                actionButton.bringToFront();
                ++buttonCount;
            }
            toggleActionsContainer();
        }
        else
        {
            mActionsVisible = false;
            toggleActionsContainer();
        }
    }

    /**
     * Adds the playback buttons for an event. An unentitled event on an OPPV channel gets
     * SUPPORT_VOD. With quirks_projectKD, a library item that is neither entitled nor playable
     * gets nothing. Otherwise, events longer than 90 s with more than 30 s watched and more than
     * 60 s left get RESTART and RESUME, and all others get PLAY.
     */
    private void addPlaybackActions(DmEvent event, List<ActionType> actionArray)
    {
        long playPosition = AppCache.getEventLastPlayPosition(event);
        boolean isEventEntitled = AppCache.getIsEventEntitled(event);
        boolean isEventPlayable = AppCache.getEventIsPlayable(event);
        if (AppCache.getIsOPPV(mChannel) && !isEventEntitled)
        {
            actionArray.add(ActionType.SUPPORT_VOD);
        }
        else
        {
            if (AppConfig.quirks_projectKD && AppCache.getEventIsLibraryItem(event))
            {
                if(!isEventEntitled && !isEventPlayable)
                {
                    //do not show 'restart-resume/watch' actions for an item that is neither entitled nor playable
                    return;
                }
            }

            // Example: a 60-minute event (3,600,000 ms) watched to 600,000 ms gets both buttons.
            // Watched to 3,560,000 ms, only 40,000 ms remain, so it gets PLAY.
            if ((event.duration > 90000L) && (playPosition > RESUME_START_DURATION_MS) && (event.duration - playPosition > RESUME_END_DURATION_MS))
            {
                actionArray.add(ActionType.RESTART);
                actionArray.add(ActionType.RESUME);
            }
            else
            {
                actionArray.add(ActionType.PLAY);
            }
        }
    }

    /**
     * Decides whether the embedded video is shown and stores the result in mShowVideo. Video is
     * off for adult-filtered events, for guests or when the quirk is off. For linear playback the
     * channel must be the one playing, and either this event is playing and playable or there is
     * no event. Catchup and PVR need this catchup event playing, paused or starting. Live restart
     * needs the event or its restart companion playing.
     */
    protected void updateVideoVisibility(boolean orientationChanged) {

        boolean showVideo;
        boolean adultFiltered = ClientUiMapping.isAdultFilterEnabled(mEvent);
        boolean showAsGuest = AppConfig.isGuestMode();
        if (adultFiltered || !AppConfig.quirks_showPlayerInActionMenu || showAsGuest) {
            showVideo = false;
        }
        else {
            switch (AppContext.getSharedInstance().getPlaybackType()) {
                case LINEAR: {
                    // Grouping: playing channel AND ((playing event AND playable) OR no event).
                    showVideo = PlaybackUtils.getSharedInstance().isCurrentlyPlayingChannel(mChannel, mEvent)
                            && (PlaybackUtils.getSharedInstance().isCurrentlyPlayingEvent(mEvent) && ClientUiMapping.isEventPlayable(mChannel, mEvent)
                            || mEvent == null);
                    break;
                }
                case CATCHUP:
                case PVR: {
                    showVideo = AppCache.getEventIsCatchup(mEvent) && PlaybackUtils.getSharedInstance().isCurrentlyPlayingEvent(mEvent) &&
                            (PlaybackUtils.getSharedInstance().getPlaybackIsPlayingOrPausedOrStarting());
                    break;
                }
                case LIVE_RESTART: {
                    showVideo = PlaybackUtils.getSharedInstance().isCurrentlyPlayingEvent(mEvent) ||
                            PlaybackUtils.getSharedInstance().isCurrentlyPlayingEvent(mLiveRestart);
                    break;
                }
                default: {
                    showVideo = false;
                    break;
                }
            }
        }
        mShowVideo = showVideo;
    }

    /**
     * Opens the full-screen player over this screen with the screen's aspect ratio.
     */
    protected void maximizeVideo() {
        showTimelineAtPlayerlaunch(true);
        try {
            mNavigationDelegate.getNavigationStack().push(FullscreenScreen.class, Arrays.asList(new Serializable[]{mImageAspectRatio}));
        }
        catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Screen name for tracking; it is "pincode" while the pincode overlay is up.
     */
    @Override
    public String getContentViewName() {
        if (mShowPincodeContentContainer) {
            return "pincode";
        }
        else {
            return "action_menu";
        }
    }

    /**
     * Metadata fields a subclass can show. getEventInfoLabel and getEventInfoData give each
     * field's caption and values.
     */
    protected enum EventInfo {
        SERIES_DATA,
        EVENT_ICONS,
        TIME_DATA,
        PARENTAL_RATING,
        DURATION,
        VIDEO_FORMAT,
        AUDIO_FORMAT,
        STAR_RATING,
        GENRES,
        AUDIO_LANGUAGES,
        SUBTITLE_LANGUAGES,
        DIRECTORS,
        ACTORS,
        PRODUCTION_YEAR,
        EXPIRATION_DURATION,
        ENTITLEMENT_MESSAGE
    }

    /**
     * Caption for a metadata field. Fields shown without a caption get an empty string, and
     * duration and star rating get a caption only in vertical UIs.
     */
    protected String getEventInfoLabel(EventInfo id) {
        String label = "";
        switch (id) {
            case SERIES_DATA: {
                break;
            }
            case EVENT_ICONS: {
                break;
            }
            case TIME_DATA: {
                break;
            }
            case PARENTAL_RATING: {
                break;
            }
            case DURATION: {
                if(!ClientUiCommon.getIsUiOrientationHorizontal())
                    label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_DURATION);
                break;
            }
            case VIDEO_FORMAT: {
                break;
            }
            case AUDIO_FORMAT: {
                break;
            }
            case STAR_RATING: {
                if(!ClientUiCommon.getIsUiOrientationHorizontal())
                    label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_RATINGS);
                break;
            }
            case GENRES: {
                label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_GENRES);
                break;
            }
            case AUDIO_LANGUAGES: {
                label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_AUDIOS);
                break;
            }
            case SUBTITLE_LANGUAGES: {
                label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_SUBTITLES);
                break;
            }
            case DIRECTORS: {
                label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_DIRECTORS);
                break;
            }
            case ACTORS: {
                label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_CAST);
                break;
            }
            case PRODUCTION_YEAR: {
                label = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_PRODUCTION_YEAR);
                break;
            }
            case EXPIRATION_DURATION: {
                break;
            }
            case ENTITLEMENT_MESSAGE: {
                break;
            }
        }
        return label;
    }

    // Replaces each language code in the list with its full language name, where one is known
    public static void getFullLanguageNames(List<String> languages) {
        // Replaces each code in place with its full name when ClientUiMapping knows one. Empty
        // entries and unknown codes stay as they are.
        for(int i=0; i<languages.size(); ++i) {
            String abbreviatedLanguageName = languages.get(i);
            if(!TextUtils.isEmpty(abbreviatedLanguageName)) {
                String fullLanguageName = ClientUiMapping.getLanguageByCode(abbreviatedLanguageName);
                if(!TextUtils.isEmpty(fullLanguageName)) {
                    languages.set(i, fullLanguageName);
                }
            }
        }
    }

    /**
     * Appends the values of one metadata field to data; empty values add nothing. For list fields,
     * a positive maxItems first truncates the list returned by ClientUiMapping in place. For
     * example, five genres with maxItems 3 add the first three, and maxItems 0 adds all five.
     * Language fields are converted to full names and joined into one comma-separated entry.
     */
    protected void getEventInfoData(EventInfo id, int maxItems, List<String> data) {
        switch (id) {
            case SERIES_DATA: {
                String seriesInfo = ClientUiMapping.getEventSeriesInfoFull(mEvent);
                String episodeTitle = ClientUiMapping.getEventEpisodeTitleForRect(mEvent, null, 0);

                // The episode title is appended after a hyphen, except on a VOD episode page.
                if (!TextUtils.isEmpty(seriesInfo) && !TextUtils.isEmpty(episodeTitle) && !mIsVodEpisodePage) {
                    seriesInfo = seriesInfo + '-' + episodeTitle;
                }
                if (!TextUtils.isEmpty(seriesInfo)) {
                    data.add(seriesInfo);
                }
                break;
            }
            case EVENT_ICONS: {
                String allIconStr = ClientUiMapping.getEventAllIcons(mChannel, mEvent, null, -1, true, null);
                if (!TextUtils.isEmpty(allIconStr)) {
                    String [] components = allIconStr.split(",");
                    allIconStr = ClientUiCommon.eventIconsUnicodeWrap(components);
                    data.add(allIconStr);
                }
                break;
            }
            case TIME_DATA: {
                String timeStr = "";
                // Series pages that are not disabled and are not linear closed series show the
                // collapsed item count instead of a time.
                if (mActionMenuPageType != null && (!mSeriesPageDisabled && !mIsLinearClosedSeries)) {
                    timeStr = ClientUiMapping.getSeriesCollapsedItemsCount(mEvent);
                } else {
                    timeStr = ClientUiMapping.getEventTime(mEvent, null, (float) -1);
                }
                if (!TextUtils.isEmpty(timeStr)) {
                    data.add(timeStr);
                }
                break;
            }
            case PARENTAL_RATING: {
                String parentalRating = ClientUiMapping.getEventParentalRating(mEvent);
                if (!TextUtils.isEmpty(parentalRating)) {
                    data.add(parentalRating);
                }
                break;
            }
            case DURATION: {
                String duration = ClientUiMapping.getEventDuration(mEvent);
                if (!TextUtils.isEmpty(duration)) {
                    data.add(duration);
                }
                break;
            }
            case VIDEO_FORMAT: {
                String videoFormat = ClientUiMapping.getEventVideoFormat(mEvent);
                if (!TextUtils.isEmpty(videoFormat)) {
                    data.add(videoFormat);
                }
                break;
            }
            case AUDIO_FORMAT: {
                String audioFormat = ClientUiMapping.getEventAudioFormat(mEvent);
                if (!TextUtils.isEmpty(audioFormat)) {
                    data.add(audioFormat);
                }
                break;
            }
            case STAR_RATING: {
                String starRating = ClientUiMapping.getEventStarRating(mEvent);
                if (!TextUtils.isEmpty(starRating)) {
                    data.add(starRating);
                }
                break;
            }
            case GENRES: {
                List<String> genres = ClientUiMapping.getEventGenres(mEvent);
                // subList(...).clear() removes the extra items from the returned list itself
                // before they are copied.
                if (maxItems > 0 && genres.size() > maxItems) genres.subList(maxItems, genres.size()).clear();
                data.addAll(genres);
                break;
            }
            case AUDIO_LANGUAGES: {
                List<String> audioLanguages = ClientUiMapping.getEventAudioLanguages(mEvent);
                if (maxItems > 0 && audioLanguages.size() > maxItems) audioLanguages.subList(maxItems, audioLanguages.size()).clear();
                if(!audioLanguages.isEmpty()) {
                    getFullLanguageNames(audioLanguages);
                    data.add(GlyphUtils.join(", ", audioLanguages));
                }
                break;
            }
            case SUBTITLE_LANGUAGES: {
                List<String> subtitleLanguages = ClientUiMapping.getEventSubtitlesLanguages(mEvent);
                if (maxItems > 0 && subtitleLanguages.size() > maxItems) subtitleLanguages.subList(maxItems, subtitleLanguages.size()).clear();
                if(!subtitleLanguages.isEmpty()) {
                    getFullLanguageNames(subtitleLanguages);
                    data.add(GlyphUtils.join(", ", subtitleLanguages));
                }
                break;
            }
            case DIRECTORS: {
                List<String> directors = ClientUiMapping.getEventDirectors(mEvent);
                if (maxItems > 0 && directors.size() > maxItems) directors.subList(maxItems, directors.size()).clear();
                data.addAll(directors);
                break;
            }
            case ACTORS: {
                List<String> actors = ClientUiMapping.getEventActors(mEvent);
                if (maxItems > 0 && actors.size() > maxItems) actors.subList(maxItems, actors.size()).clear();
                data.addAll(actors);
                break;
            }
            case PRODUCTION_YEAR: {
                String productionYear = ClientUiMapping.getEventProductionYear(mEvent);
                if (!TextUtils.isEmpty(productionYear)) {
                    data.add(productionYear);
                }
                break;
            }
            case EXPIRATION_DURATION: {
                String expirationDuration = ClientUiMapping.getEventExpirationDuration(mEvent);
                if (!TextUtils.isEmpty(expirationDuration)) {
                    data.add(expirationDuration);
                }
                break;
            }
            case ENTITLEMENT_MESSAGE: {
                // With quirks_projectKD, an unentitled VOD asset shows a not-entitled note, worded
                // differently for households with and without DVR.
                if (AppConfig.quirks_projectKD && !AppCache.getEventIsEntitled(mEvent) && AppCache.getEventIsVodAsset(mEvent)) {
                    if(AppConfig.hasDvrInHousehold) {
                        data.add(TextCase.applyCase(ClientUiCommon.defaultCase, ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_CONTENT_NOT_ENTITLED)));
                    }
                    else {
                        data.add(TextCase.applyCase(ClientUiCommon.defaultCase, ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_CONTENT_NOT_ENTITLED_STANDALONE)));
                    }
                }
                break;
            }
        }
    }

    /**
     * Shared back handling. It stops embedded video unless the pincode overlay is up, runs
     * disconnection handling when offline, and tunes the current channel's live event again when
     * the previous screen is a timeline.
     */
    protected void handleBackKeyAction() {
        if(mShowVideo && !mShowPincodeContentContainer) {
            PlaybackUtils.getSharedInstance().stopPlayback();
        }
        if (ConnectionManager.getInstance().getConnectionStatus() == ConnectionManager.ConnectionStatus.DISCONNECTED) {
            PlaybackUtils.getSharedInstance().stopPlayback();
            MainActivity activity = (MainActivity) ScreenManager.getSharedInstance();
            activity.handleNetworkStatusChange(false);
            ((ClientSdk) ComponentManager.getInstance()).handleDisconnection();
        }
        try {
            NavigationStack navigationStack = mNavigationDelegate.getNavigationStack();
            if (navigationStack != null) {
                // Position 1 is read as the screen this one returns to.
                if (navigationStack.getScreenAt(1) instanceof TimelineScreen) {
                    DmChannel trickModeChannel = PlaybackUtils.getSharedInstance().getCurrentlyPlayingChannel();
                    DmEvent trickModeEvent = AppCache.getSharedInstance().getCurrentEvent(trickModeChannel);
                    PlaybackUtils.getSharedInstance().playChannel(trickModeChannel, trickModeEvent);
                }
            }
        }
        catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Back first closes the quick action menu if it is visible. Otherwise a playing live-restart
     * or catchup session is stopped, the live channel is tuned again when returning to a timeline
     * (catchup uses the last played channel) and the screen is popped. When the previous screen is
     * another action menu, its video is resumed if it can show video. Other cases use
     * handleBackKeyAction and the default handling. Returns whether back was consumed.
     */
    @Override
    public boolean handleBackPressed() {
        boolean handled = false;
        if(ClientUiCommon.getIsUiOrientationHorizontal() && !AppConfig.quirks_disableSeriesQuickActionMenu &&
                mQuickActionMenu != null && mQuickActionMenu.getVisibility() == View.VISIBLE) {
            mQuickActionMenu.hideMenu();
            handled = true;
        }
        else {
            // The playing event, not this screen's event, decides how back behaves.
            DmEvent event = PlaybackUtils.getSharedInstance().getCurrentlyPlayingEvent();
            boolean isLiveRestartEvent = AppCache.getEventIsLiveRestart(event);
            boolean isCaTchUp = AppCache.getEventIsCatchup(event);       // different handling of back key if play caTchUp
            NavigationStack navigationStack = ContentViewManager.getActiveViewStack().getNavigationStack();

            if (isLiveRestartEvent) {
                PlaybackUtils.getSharedInstance().stopPlayback();
                if (navigationStack != null) {
                    if (navigationStack.getScreenAt(1) instanceof TimelineScreen) {
                        DmChannel trickModeChannel = PlaybackUtils.getSharedInstance().getCurrentlyPlayingChannel();
                        DmEvent trickModeEvent = AppCache.getSharedInstance().getCurrentEvent(trickModeChannel);
                        PlaybackUtils.getSharedInstance().playChannel(trickModeChannel, trickModeEvent);
                    }
                }
                try {
                    mNavigationDelegate.getNavigationStack().popScreen();
                } catch (Exception e) {
                    Logger.logException(e);
                }

                handled =  true;
            }
            else if (isCaTchUp) {
                PlaybackUtils.getSharedInstance().stopPlayback();
                try {
                    if (navigationStack != null) {
                        if (navigationStack.getScreenAt(1) instanceof TimelineScreen) {
                            DmChannel trickModeChannel = PlaybackUtils.getSharedInstance().getLastPlayedChannel();
                            DmEvent trickModeEvent = AppCache.getSharedInstance().getCurrentEvent(trickModeChannel);
                            PlaybackUtils.getSharedInstance().playChannel(trickModeChannel, trickModeEvent);
                        }
                    }
                    navigationStack.popScreen();
                } catch (Exception e) {
                    Logger.logException(e);
                }
                handled = true;
            }
            else if (navigationStack != null && navigationStack.getScreenAt(1) instanceof ActionMenuScreen) {
                if(mShowVideo && !mShowPincodeContentContainer) {
                    PlaybackUtils.getSharedInstance().stopPlayback();
                }
                try {
                    // The previous action menu's channel and event are read directly to resume its
                    // video.
                    ActionMenuContentView currentController = (ActionMenuContentView) ((Screen)navigationStack.getScreenAt(1)).getView(ScreenSlot.CONTENT);
                    if(currentController.getVideoVisibility()) {
                        PlaybackUtils.getSharedInstance().playChannel(currentController.mChannel, currentController.mEvent);
                    }
                    navigationStack.popScreen();
                } catch (Exception e) {
                    Logger.logException(e);
                }
                handled = true;
            }
            else {
                handleBackKeyAction();
                handled = super.handleBackPressed();
            }
        }
        return handled;
    }

    public ActionMenuPageType getCurrentPageType() {
        return mActionMenuPageType;
    }

    public MenuContentContentView.MenuContentType getMenuContentType() {
        return mMenuContentType;
    }

    /**
     * Returns the series event, not the page event.
     */
    public DmEvent getCurrentEvent() {
        return mSeriesEvent;
    }

    /**
     * Reorders actions in place to follow arrangementOrder, dropping any not listed; an empty
     * arrangement leaves the list unchanged. Example: [TRAILER, PLAY, RENT] with order [PLAY,
     * TRAILER] becomes [PLAY, TRAILER]. Each listed action appears once, even if actions held it
     * twice.
     */
    public static <T> void formatActions(List<T> actions, List<T> arrangementOrder) {
        if(!arrangementOrder.isEmpty()) {
            List<T> origOrder = new ArrayList<T>();
            origOrder.addAll(actions);
            actions.clear();
            for(T action : arrangementOrder) {
                if(origOrder.contains(action)) {
                    actions.add(action);
                }
            }
        }
    }

    /**
     * Sets the text and its top margin and makes the view visible. The view must already have
     * RelativeLayout parameters.
     */
    protected void setTextViewValue(TextView textView, SpannableStringBuilder value, int marginTop) {
        RelativeLayout.LayoutParams textViewLayoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        textViewLayoutParams.topMargin = marginTop;
        textView.setLayoutParams(textViewLayoutParams);
        textView.setText(value);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Single line ending with an ellipsis, no font padding, aligned to the start and the bottom;
     * the size is in pixels.
     */
    protected void setTextViewStyle(TextView textView, Typeface font, int fontSize, int fontColor) {
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setIncludeFontPadding(false);
        textView.setPaddingRelative(0, 0, 0, 0);
        textView.setGravity(Gravity.START | Gravity.BOTTOM);
        textView.setTypeface(font);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        textView.setTextColor(fontColor);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
    }

    /**
     * Wraps the value in one font span over its full length. SPAN_EXCLUSIVE_INCLUSIVE extends the
     * span to text later appended at its end.
     */
    protected SpannableStringBuilder setEventInfoValue(String value, int valueFontColor) {
        int firstIndex = 0;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        int valueIndex = firstIndex + value.length();

        sb.append(value);
        sb.setSpan(new GlyphUtils.FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                ClientUiCommon.actionMenuEventInfoFontSize,
                valueFontColor),
                firstIndex, valueIndex,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return sb;
    }

    /**
     * Asks for the playback PIN when it applies to this channel and event and validation is
     * required. Success unlocks the trickmode bar: the lock is hidden and the maximize button and
     * seek bar are shown. Both outcomes restore the action menu screen name.
     */
    public void validateParentalPin() {
        PincodeUtils.PincodeDescriptor  pincodeDescriptor = PincodeUtils.getSharedInstance().getCurrentPincodeDescriptor(PincodeUtils.PincodeType.PLAYBACK);
        if(PincodeUtils.getSharedInstance().getPlaybackPincodeRelevancy(pincodeDescriptor, mChannel, mEvent) && pincodeDescriptor.validationRequired) {
            final PincodeContentView.IPincodeContentContainerDelegate pincodeDelegate = new PincodeContentView.IPincodeContentContainerDelegate() {
                @Override
                public void onPincodeContentContainerSuccess() {
                    mActionDelegate.hidePincodeOverlay();
                    mTrickmodes.pinValidationSuccess();
                    mTrickmodes.reconfigure();
                    mTrickmodes.getParentalLockView().setVisibility(View.GONE);
                    mTrickmodes.getMaximizeButton().setVisibility(View.VISIBLE);
                    mTrickmodes.getSeekBarView().setVisibility(View.VISIBLE);
                    setScreenName(getResources().getString(R.string.screen_name_action_menu));
                }

                @Override
                public void onPincodeContentContainerCancel() {
                    mActionDelegate.hidePincodeOverlay();
                    setScreenName(getResources().getString(R.string.screen_name_action_menu));
                }
            };
            mActionDelegate.showPincodeOverlay(PincodeContentView.PincodeContentType.VERIFICATION, PincodeUtils.PincodeType.PLAYBACK, pincodeDelegate);
        }
    }

	/**
	 * Row types of the plain and open-series pages, each with its title resource.
	 */
	protected enum ActionMenuFilter {
		RELATED(R.string.DIC_ACTION_MENU_RELATED),
		OTHER_EPISODES(R.string.DIC_ACTION_MENU_OTHER_EPISODES),
		NEXT_EVENTS(R.string.DIC_CHANNEL_PAGE_UP_NEXT),
		CATCHUP_EVENTS(R.string.DIC_CHANNEL_PAGE_CATCHUP),
		EPISODES(R.string.DIC_ACTION_MENU_EPISODES),
		BOXSET_CONTENTS(R.string.DIC_ACTION_MENU_BOXSET_CONTENTS);

		public final int titleResourceId;

		ActionMenuFilter(int titleResourceId) {
			this.titleResourceId = titleResourceId;
		}
	}

	/**
	 * Maps an action to its glyph. Unlisted actions return an empty string rather than null.
	 */
	public static String getActionIcon(ActionType actionType, DmEvent event) {
		// event is read only for RENT.
		String actionIcon = "";

		switch (actionType) {
		case PLAY:
		case RESUME:
		case WATCH:
			actionIcon = ClientUiMapping.GLYPH_TRICKMODE_PLAY;
			break;
		case RESTART:
		case LIVE_RESTART:
			actionIcon = ClientUiMapping.GLYPH_RESTART;
			break;
		case TRAILER:
			actionIcon = ClientUiMapping.GLYPH_TRAILER;
			break;
		case LIVE_RESTART_RETURN_TO_LIVE:
			actionIcon = ClientUiMapping.GLYPH_TRICKMODE_RETURN_TO_LIVE;
			break;
		case MANAGE_WATCHLIST:
			actionIcon = ClientUiMapping.GLYPH_LIKE_FULL;
			break;
		case WATCHLIST_ADD:
			actionIcon = ClientUiMapping.GLYPH_LIKE_FULL;
			break;
		case WATCHLIST_REMOVE:
			actionIcon = ClientUiMapping.GLYPH_LIKE_EMPTY;
			break;
		case FAVORITE_CHANNEL_ADD:
			actionIcon = ClientUiMapping.GLYPH_FAVORITE_EMPTY;
			break;
		case FAVORITE_CHANNEL_REMOVE:
			actionIcon = ClientUiMapping.GLYPH_FAVORITE_FULL;
			break;
		case UNLOCK:
			actionIcon = ClientUiMapping.GLYPH_LOCKED;
			break;
		case RENT:
			// Linear and catchup events get the phone icon, all others the rent icon.
			actionIcon = (!AppCache.getEventIsLinearEvent(event) && !AppCache.getEventIsCatchup(event))
					? ClientUiMapping.GLYPH_RENT
					: ClientUiMapping.GLYPH_PHONE;
			break;
		case RENT_BUNDLE:
			actionIcon = ClientUiMapping.GLYPH_RENT;
			break;
		case SUPPORT_VOD:
			actionIcon = ClientUiMapping.GLYPH_NOT_ENTITLED_CONTENT_PHONE;
			break;
		case MANAGE_RECORDING:
		case SERIES_RECORD:
		case RECORD_EVENT:
		case RECORD_EPISODE:
		case RECORD_SEASON:
		case RECORD_ALL_EPISODES:
		case CANCEL_BOOKING:
		case CANCEL_EPISODE:
		case CANCEL_SEASON:
		case CANCEL_ALL_EPISODES:
		case STOP_RECORDING:
			actionIcon = ClientUiMapping.GLYPH_RECORD_FULL;
			break;
		case DELETE_EPISODE:
		case DELETE_RECORDING:
			actionIcon = ClientUiMapping.GLYPH_CLOSE;
			break;
		case INFO_ALERT:
			actionIcon = ClientUiMapping.GLYPH_INFO;
			break;
		case ADULT_UNBLOCK_SETTINGS:
			actionIcon = ClientUiMapping.GLYPH_SETTINGS;
			break;
		case CHANNEL_LIST:
			actionIcon = ClientUiMapping.GLYPH_CHANNEL_LIST;
			break;
		case EVENT_AUDIO_SUB_TITLES:
			actionIcon = ClientUiMapping.GLYPH_SUB_TITLES;
			break;
		case EVENT_MORE_INFO:
			actionIcon = ClientUiMapping.GLYPH_ADD;
			break;
		case EVENT_AUDIO_SPEAK_ENABLE:
			actionIcon = ClientUiMapping.GLYPH_AUDIO_ENABLE;
			break;
		case EVENT_AUDIO_SPEAK_DISABLE:
			actionIcon = ClientUiMapping.GLYPH_AUDIO_DISABLE;
			break;
		case SIGN_IN:
			actionIcon = ClientUiMapping.GLYPH_LOCKED;
			break;
		case DOWNLOAD:
			actionIcon = ClientUiMapping.GLYPH_DOWNLOAD;
			break;
		case DOWNLOAD_PAUSE:
			actionIcon = ClientUiMapping.GLYPH_DOWNLOAD_PAUSE;
			break;
		case DOWNLOAD_RESUME:
			actionIcon = ClientUiMapping.GLYPH_DOWNLOAD_RESUME;
			break;
		case DOWNLOAD_COMPLETE:
			actionIcon = ClientUiMapping.GLYPH_DOWNLOAD_COMPLETE;
			break;
		case DOWNLOAD_FAILED:
			actionIcon = ClientUiMapping.GLYPH_DOWNLOAD_FAILED;
			break;
		case DOWNLOAD_QUEUED:
			actionIcon = ClientUiMapping.GLYPH_DOWNLOAD_QUEUE;
			break;
		default:
			break;
		}

		return actionIcon;
	}

	/**
	 * Draws a glyph in a fixed-width slot. In RTL layouts left and right alignment are swapped,
	 * and drawing starts at x plus the slot width, so the glyph is anchored to the slot's right
	 * edge.
	 */
	public static class ActionMenuFixedWidthReplacementSpan extends GlyphUtils.GlyphSpan {
		public ActionMenuFixedWidthReplacementSpan(int width) {
			super(width);
		}

		@Override
		public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
			paint.getFontMetrics(mFontMetrics);

			int side = 0;

			// Centre alignment is left as it is.
			if (BidiUtils.isRtl()) {
				paint.setTextAlign((paint.getTextAlign() == Paint.Align.LEFT) ? Paint.Align.RIGHT :
					(paint.getTextAlign() == Paint.Align.RIGHT) ? Paint.Align.LEFT : paint.getTextAlign());

				side = mWidth;
			}

			canvas.drawText(text, start, end, x + side, y, paint);
		}
	}

	/**
	 * Row of events on series and box-set pages. Rows of plain and open-series pages are keyed by
	 * ActionMenuFilter values, and season rows of closed series by a season DmEvent.
	 */
	protected class ActionMenuFilterContainer extends MainHubContentView.FilterContainerAdapter {
		public ActionMenuFilterContainer(Context context) {
			super(context, "", null);

			// Rows with see-all or open series show the default count; others have no limit.
			mMaxItemCount = (mSeriesSeeAllEnabled || mIsOpenSeries) ? ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT : Integer.MAX_VALUE;
		}

		/**
		 * Sizes the row items. VOD series pages use the portrait VOD size only when VOD artwork is
		 * not landscape and the artwork is portrait, and they use the uncollapsed series display.
		 * Other pages choose portrait or landscape by mEventImagePortrait. The chosen width is
		 * kept in mScrollerItemWidth for scrolling. Returns false when there are no items.
		 */
		@Override
		protected boolean configureFilterContainerScrollerScroller(Context context) {
			if (mFilterItems == null)
				return false;

			// Objects.equals tolerates a null page type.
			if (Objects.equals(mActionMenuPageType, ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE)) {
				if (!ClientUiCommon.getVodContentIsLandscape() && mEventImagePortrait) {
					mFilterScroller.setScrollerItemFixedSize(ClientUiCommon.eventItemImageWidthFixedVOD,
							ClientUiCommon.eventItemImageHeightFixedVOD);
					mScrollerItemWidth = ClientUiCommon.eventItemImageWidthFixedVOD;
				} else {
					mFilterScroller.setScrollerItemFixedSize(ClientUiCommon.eventItemImageWidth,
							ClientUiCommon.eventItemHeightFixed);
					mScrollerItemWidth = ClientUiCommon.eventItemImageWidth;
				}


				mFilterScroller.setEventScrollerDisplayType(EventScrollerItemCommon.EventScrollerItemDisplayType.FIXED_HEIGHT_CONTENT_SERIES_UNCOLLAPSED);

				return super.configureFilterContainerScrollerScroller(context);
			}

			if (mEventImagePortrait) {
				mFilterScroller.setScrollerItemFixedSize(ClientUiCommon.eventItemImageWidthFixedVOD,
						ClientUiCommon.eventItemImageHeightFixedVOD);

				mFilterScroller.setEventScrollerDisplayType(EventScrollerItemCommon.EventScrollerItemDisplayType.FIXED_HEIGHT_CONTENT);
				mScrollerItemWidth = ClientUiCommon.eventItemImageWidthFixedVOD;
			} else {
				mFilterScroller.setScrollerItemFixedSize(ClientUiCommon.eventItemImageWidth, ClientUiCommon.eventItemHeightFixed);

				mFilterScroller.setEventScrollerDisplayType(EventScrollerItemCommon.EventScrollerItemDisplayType.FIXED_HEIGHT_CONTENT_LANDSCAPE);
				mScrollerItemWidth = ClientUiCommon.eventItemImageWidth;
			}

			return super.configureFilterContainerScrollerScroller(context);
		}

		/**
		 * Builds the row adapter. Filter-keyed rows (no content type, or open series) of type
		 * related, episodes, box set or other episodes get a padded event adapter; other filter
		 * types get none. Season rows with an event list get a padded adapter, and other content
		 * falls back to the base adapter.
		 */
		@Override
		protected Scroller.ScrollerAdapter getFilterContainerScrollerScrollerAdapter() {
			EventScrollerAdapterCommon.EventScrollerAdapter eventScrollerAdapter = null;

			// mFilter must be an ActionMenuFilter in this branch, since it is cast directly.
			if (mMenuContentType == null || mIsOpenSeries) {
				ActionMenuFilter actionMenuFilter = (ActionMenuFilter) mFilter;

				switch (actionMenuFilter) {
				case RELATED:
				case EPISODES:
				case BOXSET_CONTENTS:
				case OTHER_EPISODES: {
					DmEventList eventList = (DmEventList) mFilterItems;

					eventScrollerAdapter = new EventScrollerAdapterCommon.EventScrollerAdapter(eventList.items);
					eventScrollerAdapter.setEventScrollerAdapterIsPadded(true, ClientUiCommon.esiFirstIndexPadding, true);
					eventScrollerAdapter.setEventScrollerItemBranding(mEventScrollerItemBranding);

					break;
				}

				default:
					break;
				}
			} else {
				int fixedWidthForLeftMargin = ClientUiCommon.statusBarSideMargin;
				int fixedWidthForRightMargin = ClientUiCommon.eventItemRightMargin;

				switch (mMenuContentType) {
				case LIBRARY:
				case STORE: {
					if (mFilter instanceof DmEvent) {
						if (mFilterItems instanceof DmEventList) {
							DmEvent seasonOrEpisodeEvent = (DmEvent) mFilter;

							DmEventList eventList = (DmEventList) mFilterItems;

							eventScrollerAdapter = new EventScrollerAdapterCommon.EventScrollerAdapter(eventList.items) {
							};

							eventScrollerAdapter.setEventScrollerAdapterIsPadded(true, ClientUiCommon.esiFirstIndexPadding, true);
							eventScrollerAdapter.setEventScrollerItemBranding(mEventScrollerItemBranding);
						}

						return eventScrollerAdapter;
					}

					break;
				}

				default:
					break;
				}

				return super.getFilterContainerScrollerScrollerAdapter();
			}

			return eventScrollerAdapter;
		}

		@Override
		protected boolean getFilterContainerLabelIsShown() {
			return true;
		}

		@Override
		protected String getFilterContainerLabelTextFilterName() {
			// Season rows are titled by their season info, or by the season event's title when
			// there is none. Filter rows use the filter's title.
			if (mMenuContentType != null && !mIsOpenSeries) {
				switch (mMenuContentType) {
				case LIBRARY:
				case STORE: {
					if (mFilter instanceof DmEvent) {
						DmEvent seasonOrEpisodeEvent = (DmEvent) mFilter;
						String seasonInfo = ClientUiMapping.getEventSeriesSeasonInfo(seasonOrEpisodeEvent);

						return TextUtils.isEmpty(seasonInfo) ? seasonOrEpisodeEvent.getTitle() : seasonInfo;
					}

					break;
				}

				default:
					break;
				}

				return super.getFilterContainerLabelTextFilterName();
			}

			ActionMenuFilter actionMenuFilter = (ActionMenuFilter) mFilter;

			return ClientUiMapping.getLocalizedStringByResourceId(actionMenuFilter.titleResourceId);
		}

		/**
		 * Decides whether the row offers see-all; it never does without see-all or open series.
		 * Linear series rows compare with the row's max count, open VOD series with the see-all
		 * threshold, and season rows with the default count.
		 */
		@Override
		protected boolean getFilterContainerLabelSeeAllIsShown() {
			if (!mSeriesSeeAllEnabled && !mIsOpenSeries)
				return false;

			if (mMenuContentType == null) {
				if (Objects.equals(mActionMenuPageType, ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE)) {
					DmEventList eventList = (DmEventList) mFilterItems;

					return eventList.items.size() > mMaxItemCount;
				} else {
					if (mIsOpenSeries) {
						DmEventList eventList = (DmEventList) mFilterItems;
						return eventList.items.size() > ClientUiCommon.FILTER_CONTAINER_SEE_ALL_ITEM_THRESHOLD;
					}
					return false;
				}
			}

			switch (mMenuContentType) {
			case LIBRARY:
			case STORE: {
				if ((mFilter instanceof DmEvent) && (mFilterItems instanceof DmEventList)) {
					DmEventList eventList = (DmEventList) mFilterItems;

					// the row asked for one more than the default count (fetchFilterContainerContent)
					return eventList.items.size() > ClientUiCommon.FILTER_CONTAINER_DEFAULT_ITEM_COUNT;
				}

				break;
			}

			default:
				break;
			}

			return super.getFilterContainerLabelSeeAllIsShown();
		}

		/**
		 * Offline clicks run disconnection handling and stop playback instead of navigating.
		 */
		@Override
		protected void handleFilterContainerItemClicked(View sender, Object item) {
			if (sender == null || item == null)
				return;

			// The connection is checked on each click, so an item opened while offline does not
			// navigate.
			if (ConnectionManager.getInstance().getConnectionStatus() == ConnectionManager.ConnectionStatus.DISCONNECTED) {
				((MainActivity) ScreenManager.getSharedInstance()).handleNetworkStatusChange(false);
				PlaybackUtils.getSharedInstance().stopPlayback();
			} else {
				EventScrollerItemCommon.EventScrollerItem eventScrollerItem = (EventScrollerItemCommon.EventScrollerItem) sender;

				handleRelatedItemClicked(eventScrollerItem);
			}
		}

		/**
		 * See-all opens the full list. Filter rows open the whole series (recordings for linear,
		 * store series for VOD); season rows open that season from the library or the store.
		 * Nothing happens on a plain action menu.
		 */
		@Override
		protected void handleFilterContainerSeeAllClicked() {
			if (mActionMenuPageType == null)
				return;

			if (mMenuContentType == null) {
				String eventTitle = mEvent != null ? mEvent.title : "";

				NavigationBarView.NavigationBarButtonType[] buttons = {
						NavigationBarView.NavigationBarButtonType.BACK,
						NavigationBarView.NavigationBarButtonType.CRUMBTRAIL
				};

				NavigationBarView.NavigationBarDescriptor navigationBarDescriptor = new NavigationBarView.NavigationBarDescriptor(buttons, eventTitle);

				FullContentContentView.FullContentType fullContentType;
				if (mEvent != null)
					mEvent.setSwimlaneType(mImageAspectRatio);

				try {
					// Only non-VOD events outside a VOD series page use the library recordings
					// list.
					if (!AppCache.getEventIsVodAsset(mEvent) && !Objects.equals(mActionMenuPageType, ActionMenuPageType.ACTION_MENU_VOD_SERIES_PAGE)) {
						fullContentType = FullContentContentView.FullContentType.LIBRARY_SEASON_RECORDINGS_UNCOLLAPSED;
						mNavigationDelegate.getNavigationStack().push(FullContentScreen.class, Arrays.asList(navigationBarDescriptor, fullContentType, mSeriesEvent, null, true));
					}else {
						fullContentType = FullContentContentView.FullContentType.STORE_CONTENT_SERIES_UNCOLLAPSED;
						mNavigationDelegate.getNavigationStack().push(FullContentScreen.class, Arrays.asList(navigationBarDescriptor, fullContentType, mSeriesEvent, null, true));
					}
				} catch (Exception e) {
					Logger.logException(e);
				}

				return;
			} else {
				switch (mMenuContentType) {
				case LIBRARY:
				case STORE: {
					String eventTitle = ClientUiMapping.getEventSeriesInfoFull(mEvent);

					NavigationBarView.NavigationBarButtonType[] buttons = {
							NavigationBarView.NavigationBarButtonType.BACK,
							NavigationBarView.NavigationBarButtonType.CRUMBTRAIL
					};

					NavigationBarView.NavigationBarDescriptor navigationBarDescriptor = new NavigationBarView.NavigationBarDescriptor(buttons, eventTitle);

					// The season list screen keeps the main section this screen belongs to.
					navigationBarDescriptor.parentMainSection = mParentMainSection;

					FullContentContentView.FullContentType fullContentType;
					try {
						DmEvent seasonOrEpisodeEvent = (DmEvent) mFilter;

						if (mFilter instanceof DmEvent) {
							((DmEvent) mFilter).setSwimlaneType(mImageAspectRatio);
						}

						if (mMenuContentType == MenuContentContentView.MenuContentType.LIBRARY) {
							fullContentType = FullContentContentView.FullContentType.LIBRARY_SEASON_RECORDINGS_UNCOLLAPSED;

							mNavigationDelegate.getNavigationStack().push(FullContentScreen.class, Arrays.asList(navigationBarDescriptor, fullContentType, seasonOrEpisodeEvent, null, true));
						} else {
							fullContentType = FullContentContentView.FullContentType.STORE_CONTENT;
							mNavigationDelegate.getNavigationStack().push(FullContentScreen.class, Arrays.asList(navigationBarDescriptor, fullContentType, seasonOrEpisodeEvent, null, true));
						}
					} catch (Exception e) {
						Logger.logException(e);
					}

					break;
				}

				default:
					break;
				}
			}
		}
	}

	/**
	 * Subclass hooks. Branding bitmaps arrive on the main thread. updateEventMetadata redraws the
	 * event details and is called with isUpdate false for pincode-only changes.
	 * updateChannelMetadata redraws the channel details.
	 */
	protected abstract void handleBrandingImages( Map<String,Bitmap> brandingImages, Exception exception );
	protected abstract void updateEventMetadata(boolean isUpdate);
	protected abstract void updateChannelMetadata();

	/**
	 * Empty override: this screen paints its background through mBackground.
	 */
	@Override
	public void setBackground(Context context) {
	}

	/**
	 * Optional hooks with empty defaults: toggleActionsContainer runs after the buttons change,
	 * reAlignEventElements after a row is hidden.
	 */
	protected void toggleActionsContainer() {}
	protected void reAlignEventElements(){}
	/**
	 * True when the previous screen's video may be resumed. Adult-filtered, guest, library and
	 * quirk-off cases are excluded, and the event needs a channel, must be playable and must be on
	 * air now (start <= now < end).
	 */
	private boolean getVideoVisibility(){
		boolean isNotRestricted =  ClientUiMapping.isAdultFilterEnabled(mEvent);
		if(isNotRestricted){
			return false;
		}

		boolean isGuestMode = AppConfig.isGuestMode();
		if (!AppConfig.quirks_showPlayerInActionMenu || isGuestMode || AppCache.getEventIsLibraryItem(mEvent)) {
			return false;
		}
		// The current time here comes from the device clock, not ClockService.
		Date now = new Date();
		return (mEvent == null || mChannel == null || !ClientUiMapping.isEventPlayable(mChannel, mEvent) || !(mEvent.getStartTime() <= now.getTime() && mEvent.getEndTime() > now.getTime()))
 				? false : true;
	}
	/**
	 * Subclass hook that renders the season list and episode list; updateSeriesPage posts it.
	 */
	protected void showSeriesContent( List<Object> episodeList, DmEventList seriesList){}
	protected void handleAdultFilterContent() {}
	/**
	 * Shows the lock on the trickmode bar and hides the maximize button and seek bar when a
	 * playback PIN is required for the given channel and event. This method never hides the lock
	 * again.
	 */
	public void showParentalLockOverlay(DmChannel channel, DmEvent event) {
		PincodeUtils.PincodeType pincodeType = PincodeUtils.PincodeType.PLAYBACK;
		PincodeUtils.PincodeDescriptor entryPointRelevantPincodeDescriptor = PincodeUtils.getSharedInstance().getCurrentPincodeDescriptor(pincodeType);
		boolean isRelevant = PincodeUtils.getSharedInstance().getPlaybackPincodeRelevancy(entryPointRelevantPincodeDescriptor,channel, event);
		if (isRelevant && entryPointRelevantPincodeDescriptor.validationRequired) {
			mTrickmodes.getParentalLockView().setVisibility(View.VISIBLE);
			mTrickmodes.getMaximizeButton().setVisibility(View.GONE);
			mTrickmodes.getSeekBarView().setVisibility(View.GONE);
		}
	}

	/**
	 * Called for each action button before it is added; it adds nothing.
	 */
	private void addActionButtonLayers(Context context, ActionMenuButton actionMenuButton, ActionType actionType, DmEvent event) {}
	/**
	 * Whether the content in focus is fully downloaded: the quick action menu's event while that
	 * menu is visible, otherwise the page event.
	 */
	public boolean isDownloadContent() {
		if ( mQuickActionMenu != null && mQuickActionMenu.getVisibility() == View.VISIBLE ) {
			DmEvent event = mQuickActionMenu.getEvent();
			if ( event != null ) {
				return AppCache.getEventIsDownloadedCompletely(event);
			}
			return false;
		}
		return AppCache.getEventIsDownloadedCompletely(mEvent);
	}

  /**
   * Reasons a download can fail, each with title and description texts and the actions offered for
   * it.
   */
  public enum DownloadFailedReasonType
  {
    DOWNLOAD_FAILED_DISK_SPACE(R.string.DIC_ACTION_MENU_DOWNLOAD_FAILED,
        R.string.DIC_DOWNLOAD_FAILED_INSUFFICIENT_DISK_SPACE,
        ActionType.DOWNLOAD_RESUME, ActionType.DOWNLOAD_CANCEL);

    public final int titleResourceId;
    public final int descriptionResourceId;
    private final List<ActionType> actions;

    DownloadFailedReasonType(int titleResourceId, int descriptionResourceId, ActionType... actions)
    {
      this.titleResourceId = titleResourceId;
      this.descriptionResourceId = descriptionResourceId;
      this.actions = Arrays.asList(actions);
    }

    public List<ActionType> getActions()
    {
      return actions;
    }
  }

  /**
   * Every action a button can carry, with its title resource. The order of buttons comes from
   * ClientUiCommon.actionMenuActions, not from the order of this enum.
   */
  public enum ActionType
  {
    // entitlement action types
    UNLOCK(R.string.DIC_ACTION_MENU_ACTION_UNLOCK),
    RENT(R.string.DIC_ACTION_MENU_ACTION_RENT),
    SUPPORT_VOD(R.string.DIC_ACTION_MENU_NOT_ENTITLED_CONTENT_SUPPORT),
    RENT_BUNDLE(R.string.DIC_ACTION_MENU_ACTION_RENT_BUNDLE),
    SUPPORT(R.string.DIC_CHANNEL_PAGE_SUBSCRIBE),
    INFO_ALERT(R.string.DIC_ACTION_MENU_INFORMATION),
    SVOD_SUBSCRIBE(R.string.DIC_CHANNEL_PAGE_SUBSCRIBE),
    SIGN_IN(R.string.DIC_GUEST_MODE_SIGN_IN),

    // event/watch action types
    PLAY(R.string.DIC_ACTION_MENU_ACTION_PLAY),
    RESTART(R.string.DIC_ACTION_MENU_ACTION_RESTART),
    RESUME(R.string.DIC_ACTION_MENU_ACTION_RESUME),
    LIVE_RESTART(R.string.DIC_ACTION_MENU_ACTION_RESTART_LIVE),
    LIVE_RESTART_RETURN_TO_LIVE(R.string.DIC_ACTION_MENU_ACTION_RESTART_BACK_TO_LIVE),
    WATCH(R.string.DIC_TIMELINE_WATCH),

    // recording action types
    STOP_RECORDING(R.string.DIC_ACTION_MENU_ACTION_STOP_RECORDING),
    RECORD_EVENT(R.string.DIC_ACTION_MENU_ACTION_RECORD),
    MANAGE_RECORDING(R.string.DIC_FILTER_LIBRARY_MANAGE_RECORDINGS),
    CANCEL_BOOKING(R.string.DIC_ACTION_MENU_ACTION_CANCEL_BOOKING),
    DELETE_RECORDING(R.string.DIC_ACTION_MENU_ACTION_DELETE_RECORDING),

    // series recording actions
    SERIES_RECORD(R.string.DIC_ACTION_MENU_ACTION_RECORD),
    RECORD_EPISODE(R.string.DIC_ACTION_MENU_ACTION_RECORD_THIS_EPISODE),
    RECORD_SEASON(R.string.DIC_ACTION_MENU_ACTION_RECORD_THIS_SEASON),
    RECORD_ALL_EPISODES(R.string.DIC_ACTION_MENU_ACTION_RECORD_ALL_EPISODES),
    CANCEL_EPISODE(R.string.DIC_ACTION_MENU_ACTION_CANCEL_EPISODE_BOOKING),
    CANCEL_SEASON(R.string.DIC_ACTION_MENU_ACTION_CANCEL_SEASON_BOOKING),
    CANCEL_ALL_EPISODES(R.string.DIC_ACTION_MENU_ACTION_CANCEL_ALL_EPISODES),
    DELETE_EPISODE(R.string.DIC_ACTION_MENU_ACTION_DELETE_EPISODE_RECORDING),

    // favorite actions
    WATCHLIST_ADD(R.string.DIC_ACTION_MENU_ACTION_ADD_VOD_FAVORITE),
    WATCHLIST_REMOVE(R.string.DIC_ACTION_MENU_ACTION_REMOVE_VOD_FAVORITE),
    MANAGE_WATCHLIST(R.string.DIC_ACTION_MENU_ACTION_WATCHLIST),
    ADD_EPISODE_TO_WATCHLIST(R.string.DIC_ACTION_MENU_ACTION_ADD_EPISODE_FAVORITE),
    REMOVE_EPISODE_FROM_WATCHLIST(R.string.DIC_ACTION_MENU_ACTION_REMOVE_EPISODE_FAVORITE),
    ADD_SERIES_TO_WATCHLIST(R.string.DIC_ACTION_MENU_ACTION_ADD_SERIES_FAVORITE),
    REMOVE_SERIES_FROM_WATCHLIST(R.string.DIC_ACTION_MENU_ACTION_REMOVE_SERIES_FAVORITE),

    // navigation to other pages
    CHANNEL_LIST(R.string.DIC_TIMELINE_CHANNEL_LIST),
    EVENT_AUDIO_SUB_TITLES(R.string.DIC_TRICKMODES_SUBTITLES),
    EVENT_MORE_INFO(R.string.DIC_ACTION_MENU_MORE_INFO),

    // favorite channel actions
    FAVORITE_CHANNEL_ADD(R.string.DIC_ACTION_MENU_ACTION_ADD_FAVORITE_CHANNEL),
    FAVORITE_CHANNEL_REMOVE(R.string.DIC_ACTION_MENU_ACTION_REMOVE_FAVORITE_CHANNEL),

    /**
     * Title resource 0: these entries have no text title.
     */
    EVENT_AUDIO_SPEAK_ENABLE(0),
    AUDIO_SEEK_BAR(0),
    EVENT_AUDIO_SPEAK_DISABLE(0),
    ADULT_UNBLOCK_SETTINGS(R.string.DIC_ACTION_UNBLOCK_IN_SETTINGS),

    // download action types
    DOWNLOAD(R.string.DIC_ACTION_MENU_DOWNLOAD),
    DOWNLOAD_COMPLETE(R.string.DIC_ACTION_MENU_DOWNLOAD_COMPLETE),
    DOWNLOAD_QUEUED(R.string.DIC_ACTION_MENU_DOWNLOAD_QUEUED),
    DOWNLOAD_RESUME(R.string.DIC_ACTION_MENU_DOWNLOAD_RESUME),
    DOWNLOAD_PAUSE(R.string.DIC_ACTION_MENU_DOWNLOAD_PAUSE),
    DOWNLOAD_DELETE(R.string.DIC_ACTION_MENU_DOWNLOAD_DELETE),
    DOWNLOAD_CANCEL(R.string.DIC_ACTION_MENU_DOWNLOAD_CANCEL),
    DOWNLOAD_FAILED(R.string.DIC_ACTION_MENU_DOWNLOAD_FAILED),


    // trailer action type
    TRAILER(R.string.DIC_ACTION_MENU_ACTION_TRAILER),

    SOCIAL_SHARING(R.string.DIC_ACTION_MENU_ACTION_SOCIAL_SHARING);

    public final int titleResourceId;

    ActionType(int titleResourceId)
    {
      this.titleResourceId = titleResourceId;
    }
  }
}
