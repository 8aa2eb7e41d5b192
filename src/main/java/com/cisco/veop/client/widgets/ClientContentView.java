/*
 * Base RelativeLayout for the app's screens, driven by the navigation stack through
 * IClientContentView. willAppear marks the view as appearing and calls loadContent; willDisappear
 * and releaseResources close the overlays. Subclasses override loadContent to ask AppCache through
 * mAppCacheDataListener, whose answers arrive at handleContent. They also override reloadContent,
 * setBackground or selectMainSection as they need. The overlays are children added on top of the
 * content: the PIN container, the level-2 actions list, a touch-blocking view and timed toasts.
 * handleBackPressed closes whichever overlay is open before the stack sees the press. Delayed work
 * is posted on mHandler so that releaseResources can cancel it.
 */
package com.cisco.veop.client.widgets;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.api.IClientContentView;
import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.screens.PincodeContentView;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.AppUtils;
import com.cisco.veop.client.utils.PincodeUtils;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.utils.PurchaseUtils;
import com.cisco.veop.sf_sdk.appserver.api.PurchaseOffers;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.transport.Logger;
import com.cisco.veop.sf_sdk.util.FocusListenerRegistry;
import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.sf_ui.navigation.ViewStackNavigation;
import com.cisco.veop.sf_ui.utils.InfoHolder;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.sf_ui.utils.NotificationManager;
import com.cisco.veop.sf_ui.config_parser.NotificationFactory;

import java.util.Arrays;
import java.util.List;

import il.co.stingtv.R;

/**
 * Base of the app's content views: the view a screen shows on a ContentViewManager. It gets the
 * stack's appear and disappear hooks, loads its content once when it first appears (the AppCache
 * answer goes to handleContent) and offers the overlays its subclasses share: the PIN overlay, the
 * level-2 actions list, the input-blocking overlay, toasts and the top navigation bar.
 */
@SuppressLint("ViewConstructor")
public class ClientContentView extends RelativeLayout implements IClientContentView
{
    public interface ILevel2ActionListener
    {
        void onLevel2ActionClicked(Object item);

        void onLevel2ActionsDismiss();
    }

    /**
     * The level-2 choices offered when a recording does not fit the disk quota; the title row
     * carries the quota it tells about.
     */
    public enum UpsellCDVRType
    {
        /**
         * The header row: shown in the level-2 list but given no click listener, so it cannot be
         * chosen.
         */
        UPSELL_CDVR_TITLE(R.string.DIC_UPSELL_CDVR_TITLE),
        UPSELL_CDVR_UPGRADE(R.string.DIC_UPSELL_CDVR_UPGRADE),
        UPSELL_CDVR_CLEAN_UP_STORAGE(R.string.DIC_UPSELL_CDVR_CLEAN_UP_STORAGE),
        UPSELL_CDVR_RECORD_ANYWAY(R.string.DIC_UPSELL_CDVR_RECORD_ANYWAY),
        UPSELL_CDVR_CANCEL_RECORDINGS(R.string.DIC_UPSELL_CDVR_CANCEL_RECORDINGS);

        public final int titleResourceId;
        /**
         * Held on the enum constant, which is one shared instance. A quota set here therefore
         * shows in every later list that includes this constant, until it is set again.
         */
        private InfoHolder.PositionInfo mDiskQuotaDescriptor = null;

        UpsellCDVRType(int titleResourceId)
        {
            this.titleResourceId = titleResourceId;
        }

        public void setDiskQuotaDescriptor(InfoHolder.PositionInfo diskQuotaDescriptor)
        {
            mDiskQuotaDescriptor = diskQuotaDescriptor;
        }
    }

    /**
     * Duration of the overlay fades and of a toast, in milliseconds.
     */
    protected static final long OVERLAY_ANIMATION_DURATION_MS = 300;
    /**
     * A toast is removed this long after it is added.
     */
    protected static final long TOAST_DURATION_MS = 3000;

    /**
     * Set before the full-screen player opens; the player shows its timeline bar at launch when
     * set.
     */
    protected static boolean mShowTimelineAtPlayerLaunch = false;

    protected final NavigationStack.NavigationDelegate mNavigationDelegate;
    /**
     * Bound to the main looper, so toast removal runs on the UI thread; releaseResources clears
     * every callback posted here.
     */
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by views that show video; mFocusUtilsListener restarts playback only while this is true.
     */
    protected boolean mShowVideo = false;
    protected boolean mInTransition = false;
    /**
     * True until loadContent has run once.
     */
    protected boolean mLoadContent = true;
    /**
     * True from willAppear until willDisappear.
     */
    protected boolean mIsAppearing = false;
    protected boolean mShowPincodeContentContainer = false;
    /**
     * Scratch array for getPositionOnParent, so callers need not allocate one each time.
     */
    protected final int[] mTmpPosition = new int[2];
    /**
     * The last name given by setScreenNameWhileLoading or setScreenName.
     */
    protected String mScreenName = null;

    protected NavigationBarView mNavigationBarTop = null;
    /**
     * The container holding mNavigationBarTop, set by addNavigationBarTop; null until then.
     */
    protected ViewGroup navigationBarTopContainer = null;

    protected RelativeLayout mPincodeContentContainer = null;
    /**
     * Set while the PIN overlay shows; handleBackPressed sends the cancel to it.
     */
    protected PincodeContentView.IPincodeContentContainerDelegate mPincodeContentContainerDelegate = null;
    protected View mBlockingOverlay = null;
    protected View mLevel2ActionsOverlay = null;
    /**
     * The listener of the open level-2 overlay; null whenever mLevel2ActionsOverlay is null.
     */
    protected ILevel2ActionListener mLevel2ActionListener = null;

    /**
     * Hands the AppCache answers to handleContent.
     */
    protected final AppCache.IAppCacheDataListener mAppCacheDataListener = new AppCache.IAppCacheDataListener()
    {
        @Override
        public void onAppCacheDataAvailable(final AppCache.AppCacheData appCacheData)
        {
            handleContent(appCacheData, null);
        }

        @Override
        public void onAppCacheDataException(final Exception exception)
        {
            handleContent(null, exception);
        }
    };

    /**
     * Registered by views that show video: playback that could not start while the window had no
     * focus starts once it gets it back.
     */
    protected final FocusListenerRegistry.FocusListener mFocusUtilsListener = new FocusListenerRegistry.FocusListener()
    {
        @Override
        public void onFocusChanged(boolean focused)
        {
            // Playback restarts only when all three hold: focus was gained, the view shows video,
            // and a PlaybackUtils instance exists.
            if (focused && mShowVideo && (PlaybackUtils.getSharedInstance() != null))
            {
                PlaybackUtils.getSharedInstance().startPlayback();
            }
        }
    };

    public ClientContentView(Context context, NavigationStack.NavigationDelegate navigationDelegate)
    {
        super(context);

        mNavigationDelegate = navigationDelegate;

        setBackground(context);
    }

    public static void showTimelineAtPlayerlaunch(boolean showTimeline)
    {
        mShowTimelineAtPlayerLaunch = showTimeline;
    }

    /**
     * Writes the position of view within parent, one of its ancestors, into position (x, y),
     * counting the scroll of the views between them.
     */
    public static void getPositionOnParent(View view, View parent, int[] position)
    {
        // Reset first, because the loop adds to the array.
        position[0] = 0;
        position[1] = 0;

        View current = view;
        // Walks up from view, adding each offset. If parent is not an ancestor, the walk runs to
        // the root, giving the position in the root view. Example: a view at left 10, top 40,
        // inside a list scrolled down by 5 and placed at 20, 30 in parent. The steps are (10, 40),
        // then (10, 35) after the list's scroll, then (30, 65).
        while ((current != null) && (current != parent))
        {
            position[0] += current.getLeft();
            position[1] += current.getTop();

            ViewParent viewParent = current.getParent();
            current = (viewParent instanceof View) ? (View) viewParent : null;
            if (current != null)
            {
                // Each ancestor's scroll is subtracted, parent's own included: scrolling a
                // container down moves its children up.
                position[0] -= current.getScrollX();
                position[1] -= current.getScrollY();
            }
        }
    }

    /**
     * Acts on the choice made in the upsell overlay: recording anyway restarts the booking; the
     * other choices only close the overlay, which the caller does.
     */
    public static void handleUpSellCDVRItemClicked(Object item, PurchaseUtils.IBookingRestartDelegate bookingRestartDelegate)
    {
        // Compared by identity: only the RECORD_ANYWAY constant restarts the booking, and a null
        // delegate is passed over.
        if ((item == UpsellCDVRType.UPSELL_CDVR_RECORD_ANYWAY) && (bookingRestartDelegate != null))
        {
            bookingRestartDelegate.onBookingRestart();
        }
    }

    @Override
    public void willAppear(ContentViewManager contentViewManager, ViewStackNavigation.TransitionType transitionType)
    {
        // Set before loadContent, so overrides that read mIsAppearing see true.
        mIsAppearing = true;

        loadContent(getContext());
    }

    @Override
    public void didAppear(ContentViewManager contentViewManager, ViewStackNavigation.TransitionType transitionType)
    {
    }

    @Override
    public void willDisappear()
    {
        mIsAppearing = false;

        // Closed without animation and without the dismiss callback, since the view is leaving.
        hideLevel2ActionsOverlay(false, false);
    }

    @Override
    public void didDisappear()
    {
    }

    /**
     * No animation by default; the stack then swaps the views at once.
     */
    @Override
    public Animator getTransitionAnimation(boolean isAppearTransition, ViewStackNavigation.TransitionType transitionType)
    {
        return null;
    }

    @Override
    public void releaseResources()
    {
        // Both overlays are closed silently. Then every pending toast removal and other posted
        // callback is dropped, because the null token removes all of them.
        hideLevel2ActionsOverlay(false, false);
        hidePincodeOverlay();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * An open overlay takes the back press; otherwise it is left to the stack.
     */
    @Override
    public boolean handleBackPressed()
    {
        // The level-2 list is checked first, so with both overlays open one back press closes only
        // the list.
        if (mLevel2ActionsOverlay != null)
        {
            // Dismissed with animation and with the listener told, as a touch beside the list
            // does.
            hideLevel2ActionsOverlay(true, true);
            return true;
        }
        if (mShowPincodeContentContainer)
        {
            // The cancel goes to the delegate; this method does not hide the PIN overlay itself.
            mPincodeContentContainerDelegate.onPincodeContentContainerCancel();
            return true;
        }
        return false;
    }

    /**
     * Asks for the view's content; runs once, at the first willAppear. Nothing to load by default.
     */
    protected void loadContent(Context context)
    {
        // Overrides that do not call this leave mLoadContent true.
        mLoadContent = false;
    }

    protected void reloadContent(boolean reloadSection)
    {
    }

    /**
     * Receives what mAppCacheDataListener was answered: the data, or the error.
     */
    protected void handleContent(AppCache.AppCacheData data, Exception error)
    {
        if (error != null)
        {
            // By default only the error is logged, and the data is ignored.
            Logger.logException(error);
        }
    }

    public String getContentViewName()
    {
        // The simple class name, so each subclass reports its own name.
        return getClass().getSimpleName();
    }

    public void setBackground(Context context)
    {
        setBackgroundColor(Color.BLACK);
    }

    public NavigationStack getNavigationStack()
    {
        // Null when the view was built without a delegate.
        return (mNavigationDelegate != null) ? mNavigationDelegate.getNavigationStack() : null;
    }

    public boolean isChannelSubscribed(DmChannel channel, DmEvent event)
    {
        return AppCache.getSharedInstance().isChannelSubscribed(channel, event);
    }

    /**
     * Names the screen while its content loads; setScreenName reports the name once it is shown.
     */
    protected void setScreenNameWhileLoading(String screenName)
    {
        mScreenName = screenName;
    }

    protected void setScreenName(String screenName)
    {
        mScreenName = screenName;
        // Also logs a SCREEN event with the name, which setScreenNameWhileLoading does not.
        Logger.logEvent("SCREEN", null, null, screenName);
    }

    /**
     * Opens a main section of the navigation bar. With popToRoot the stack goes back to its root
     * screen first and that screen's view selects the section; views with a section bar override
     * this to select it.
     */
    protected void selectMainSection(boolean popToRoot, NavigationBarView.MainSectionDescriptor mainSectionDescriptor)
    {
        NavigationStack navigationStack = getNavigationStack();
        // Without popToRoot, or with a missing or empty stack, nothing happens here.
        if (!popToRoot || (navigationStack == null) || (navigationStack.size() == 0))
        {
            return;
        }

        // Pops the stack with popTo(size - 1); the frame that is current afterwards is read as the
        // root screen.
        navigationStack.popTo(navigationStack.size() - 1);

        // The current frame is cast to Screen. Its content view gets the section with popToRoot
        // false, so it selects without popping again; the check against this prevents a call back
        // into the same view.
        Screen rootScreen = (Screen) navigationStack.getCurrentFrame();
        View rootView = rootScreen.getView(ScreenSlot.CONTENT);
        if ((rootView instanceof ClientContentView) && (rootView != this))
        {
            ((ClientContentView) rootView).selectMainSection(false, mainSectionDescriptor);
        }
    }

    /**
     * Takes a guest to the sign-in page; the current stack is kept to come back to.
     */
    protected void loadSignInPage()
    {
        // Stored statically on ContentViewManager before leaving, so the stack survives for the
        // way back after sign-in.
        ContentViewManager.mNavigationStackBackup = getNavigationStack();
        AppUtils.getSharedInstance().loadSignInPageForGuest();
    }

    /**
     * Tells a guest that the content needs an account, offering to sign in.
     */
    protected void showGuestModeExit()
    {
        NotificationManager.NotificationListener listener = new NotificationManager.NotificationListenerAdapter()
        {
            @Override
            public void onNotificationButtonClicked(NotificationManager.Notification notification, Object buttonValue)
            {
                NotificationManager.getInstance().dequeue(notification);
                // The dialogue is dequeued on either button. Only the sign-in button's value,
                // true, opens the sign-in page.
                if (Boolean.TRUE.equals(buttonValue))
                {
                    loadSignInPage();
                }
            }
        };

        // Cancel comes first, sign in second; the values below line up with them as false and
        // true.
        List<String> buttons = Arrays.asList(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_CANCEL),
                ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_GUEST_MODE_SIGN_IN));
        ((NotificationFactory) NotificationManager.getInstance()).showDialogIfIdle(null,
                ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_GUEST_MODE_ERROR_ALERT_MESSAGE), buttons,
                Arrays.asList(false, true), listener);
    }

    /**
     * Shows message over the view for a while, centred in an area of width by height.
     */
    public void showInformativeToastMessage(Context context, String message, int width, int height)
    {
        final TextView toast = new TextView(context);
        toast.setText(message);
        toast.setGravity(Gravity.CENTER);
        toast.setTextColor(Color.WHITE);
        toast.setBackgroundColor(Color.argb(0xcc, 0, 0, 0));
        // Example: an area of 1920 by 1080 allows at most 960 by 540, with padding 48 at the sides
        // and 27 at the top and bottom.
        toast.setMaxWidth(width / 2);
        toast.setMaxHeight(height / 2);
        toast.setPadding(width / 40, height / 40, width / 40, height / 40);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(toast, layoutParams);

        // Removed after TOAST_DURATION_MS even if another toast was shown meanwhile;
        // releaseResources cancels the removal.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                removeView(toast);
            }
        }, TOAST_DURATION_MS);
    }

    /**
     * Shows or hides the views (VISIBLE / INVISIBLE), fading them when animated; null views are
     * passed over.
     */
    protected void showHideContentItems(boolean show, boolean animated, View... views)
    {
        for (final View view : views)
        {
            if (view == null)
            {
                continue;
            }

            // Any running fade is cancelled first, so its end action cannot hide a view that has
            // just been shown.
            view.animate().cancel();
            if (!animated)
            {
                // Alpha is reset, so a view stopped partway through a fade is fully opaque.
                view.setAlpha(1f);
                view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
            else if (show)
            {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
                // setListener(null) clears any listener left on the view's animator by earlier
                // use.
                view.animate().alpha(1f).setDuration(OVERLAY_ANIMATION_DURATION_MS).setListener(null);
            }
            else
            {
                view.animate().alpha(0f).setDuration(OVERLAY_ANIMATION_DURATION_MS).withEndAction(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        view.setVisibility(View.INVISIBLE);
                        // Alpha goes back to 1 once the view is hidden, so a later show without
                        // animation is visible at once.
                        view.setAlpha(1f);
                    }
                });
            }
        }
    }

    protected void addNavigationBarTop(Context context, boolean visible)
    {
        // The height defaults to the configured status bar height.
        addNavigationBarTop(context, ClientUiCommon.statusBarHeight, visible);
    }

    /**
     * Adds the top navigation bar, height high, inside navigationBarTopContainer so that views can
     * be put behind it; it starts hidden unless visible.
     */
    protected void addNavigationBarTop(Context context, int height, boolean visible)
    {
        RelativeLayout container = new RelativeLayout(context);
        LayoutParams containerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container.setLayoutParams(containerLayoutParams);
        navigationBarTopContainer = container;

        mNavigationBarTop = new NavigationBarView(context);
        mNavigationBarTop.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mNavigationBarTop.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        container.addView(mNavigationBarTop);

        // Added last when this is called: children added earlier sit below it, and later ones
        // cover it.
        addView(container);
    }

    /**
     * Adds the (hidden) container the PIN overlay shows in.
     */
    protected void addPincodeOverlay(Context context)
    {
        mPincodeContentContainer = new RelativeLayout(context);
        mPincodeContentContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Clickable so that touches on the overlay do not reach the content below; it stays GONE
        // until showPincodeOverlay.
        mPincodeContentContainer.setClickable(true);
        mPincodeContentContainer.setVisibility(View.GONE);
        addView(mPincodeContentContainer);
    }

    /**
     * Adds a transparent overlay that takes every touch until hideBlockingOverlay, e.g. while the
     * content loads.
     */
    protected void addBlockingOverlay(Context context)
    {
        mBlockingOverlay = new View(context);
        mBlockingOverlay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBlockingOverlay.setClickable(true);
        // Added above the earlier children; hideBlockingOverlay only makes it GONE, so it stays a
        // child.
        addView(mBlockingOverlay);
    }

    protected void hideBlockingOverlay()
    {
        if (mBlockingOverlay != null)
        {
            mBlockingOverlay.setVisibility(View.GONE);
        }
    }

    public void showPincodeOverlay(PincodeContentView.PincodeContentType pincodeContentType, PincodeUtils.PincodeType pincodeType,
            PincodeContentView.IPincodeContentContainerDelegate pincodeContentContainerDelegate)
    {
        showPincodeOverlay(pincodeContentType, pincodeType, pincodeContentContainerDelegate, null);
    }

    /**
     * Shows the PIN overlay over the view; the delegate hears the outcome and hides it.
     */
    public void showPincodeOverlay(PincodeContentView.PincodeContentType pincodeContentType, PincodeUtils.PincodeType pincodeType,
            PincodeContentView.IPincodeContentContainerDelegate pincodeContentContainerDelegate, String title)
    {
        // The container is created on demand the first time the overlay is shown.
        if (mPincodeContentContainer == null)
        {
            addPincodeOverlay(getContext());
        }
        // Any earlier PIN view is removed: one PIN view shows at a time, and the new delegate
        // replaces the old one.
        mPincodeContentContainer.removeAllViews();

        PincodeContentView pincodeContentView = new PincodeContentView(getContext(), pincodeContentType, pincodeType, pincodeContentContainerDelegate);
        if (!TextUtils.isEmpty(title))
        {
            pincodeContentView.setTitle(title);
        }
        mPincodeContentContainer.addView(pincodeContentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPincodeContentContainer.setVisibility(View.VISIBLE);
        // Brought to front so that children added after the container do not cover it.
        mPincodeContentContainer.bringToFront();

        mPincodeContentContainerDelegate = pincodeContentContainerDelegate;
        mShowPincodeContentContainer = true;
    }

    public void hidePincodeOverlay()
    {
        if (mPincodeContentContainer != null)
        {
            mPincodeContentContainer.removeAllViews();
            mPincodeContentContainer.setVisibility(View.GONE);
        }

        // Cleared so that handleBackPressed no longer sends cancels.
        mPincodeContentContainerDelegate = null;
        mShowPincodeContentContainer = false;
    }

    /**
     * Shows the level-2 list of choices (a List, or the offers of an OfferList) under position, or
     * centred when position is null. A choice goes to the listener; a touch beside the list
     * dismisses it.
     */
    public void showLevel2ActionsOverlay(boolean animated, int[] position, String title, Object dataAndStyle,
            final ILevel2ActionListener level2ActionListener, View parentView)
    {
        // An open list is replaced silently; its listener is not told of the dismissal.
        hideLevel2ActionsOverlay(false, false);

        Context context = getContext();
        RelativeLayout overlay = new RelativeLayout(context);
        overlay.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlay.setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        overlay.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                hideLevel2ActionsOverlay(true, true);
            }
        });

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
        list.setClickable(true);
        LayoutParams listLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (position != null)
        {
            listLayoutParams.leftMargin = position[0];
            // position is taken in this view's coordinates, for example from getPositionOnParent.
            // Example: (100, 200) with a parentView 50 high puts the list's top-left at (100,
            // 250), just under that view.
            listLayoutParams.topMargin = position[1] + ((parentView != null) ? parentView.getHeight() : 0);
        }
        else
        {
            listLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        overlay.addView(list, listLayoutParams);

        // A title made only of spaces is left out.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title.trim()))
        {
            list.addView(createLevel2ItemView(context, title));
        }

        // A dataAndStyle that is neither an OfferList nor a List throws ClassCastException.
        List<?> items = (dataAndStyle instanceof PurchaseOffers.OfferList) ? ((PurchaseOffers.OfferList) dataAndStyle).offers : (List<?>) dataAndStyle;
        for (final Object item : items)
        {
            TextView itemView = createLevel2ItemView(context, getLevel2ItemTitle(item));
            if (item != UpsellCDVRType.UPSELL_CDVR_TITLE)
            {
                itemView.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The choice is only passed on; the overlay stays until
                        // hideLevel2ActionsOverlay runs.
                        level2ActionListener.onLevel2ActionClicked(item);
                    }
                });
            }
            list.addView(itemView);
        }

        // Stored before the overlay is added; handleBackPressed, willDisappear and
        // releaseResources find it here.
        mLevel2ActionsOverlay = overlay;
        mLevel2ActionListener = level2ActionListener;
        addView(overlay);

        if (animated)
        {
            // Starts transparent and fades in; without animation it shows at once.
            overlay.setAlpha(0f);
            overlay.animate().alpha(1f).setDuration(OVERLAY_ANIMATION_DURATION_MS);
        }
    }

    /**
     * Removes the level-2 overlay, if shown; with notifyListener its listener hears the dismissal.
     */
    public void hideLevel2ActionsOverlay(boolean animated, boolean notifyListener)
    {
        if (mLevel2ActionsOverlay == null)
        {
            return;
        }

        final View overlay = mLevel2ActionsOverlay;
        ILevel2ActionListener listener = mLevel2ActionListener;
        // The fields are cleared before removal, so a second hide, or a new show during the fade,
        // does not act on this overlay.
        mLevel2ActionsOverlay = null;
        mLevel2ActionListener = null;

        if (animated)
        {
            overlay.animate().alpha(0f).setDuration(OVERLAY_ANIMATION_DURATION_MS).withEndAction(new Runnable()
            {
                @Override
                public void run()
                {
                    // Removed when the fade ends; a new overlay may already be showing by then.
                    removeView(overlay);
                }
            });
        }
        else
        {
            removeView(overlay);
        }

        if (notifyListener && (listener != null))
        {
            // The listener is told after the fields are cleared, so it may show a new overlay from
            // this call.
            listener.onLevel2ActionsDismiss();
        }
    }

    private static String getLevel2ItemTitle(Object item)
    {
        if (item instanceof ActionMenuContentView.ActionType)
        {
            return ClientUiMapping.getLocalizedStringByResourceId(((ActionMenuContentView.ActionType) item).titleResourceId);
        }
        if (item instanceof UpsellCDVRType)
        {
            UpsellCDVRType upsellCDVRType = (UpsellCDVRType) item;
            String title = ClientUiMapping.getLocalizedStringByResourceId(upsellCDVRType.titleResourceId);
            // The quota label is appended in brackets when it is set and not empty, as title + "
            // (" + label + ")".
            if ((upsellCDVRType.mDiskQuotaDescriptor != null) && !TextUtils.isEmpty(upsellCDVRType.mDiskQuotaDescriptor.getLabel()))
            {
                title = title + " (" + upsellCDVRType.mDiskQuotaDescriptor.getLabel() + ")";
            }
            return title;
        }
        if (item instanceof PurchaseOffers.OfferItem)
        {
            PurchaseOffers.OfferItem offerItem = (PurchaseOffers.OfferItem) item;
            // The label, then the display price, separated by one space.
            return offerItem.label + " " + offerItem.getDisplayPrice();
        }
        // Any other item shows its toString; a null item shows "null".
        return String.valueOf(item);
    }

    private static TextView createLevel2ItemView(Context context, String text)
    {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        if (ClientUiCommon.notificationButtonFontSize > 0)
        {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.notificationButtonFontSize);
        }
        int padding = ClientUiCommon.notificationButtonTopMargin;
        // Horizontal padding is twice the vertical: a margin of 10 gives 20 at the left and right
        // and 10 at the top and bottom.
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        return textView;
    }
}
