/*
 * Builds the horizontal action-menu screen for one event: a full-screen vertical ScrollView
 * holding the channel logo, poster or video area, the title, stacked metadata rows, a synopsis
 * with a read-more toggle, a horizontal action strip and the related-content, episode or series
 * swimlanes. The constructor turns ClientUiCommon sizes into fixed pixel geometry and creates
 * every view, mostly hidden. showContent, updateEventMetadata and showSeriesContent fill per-row
 * SpannableStringBuilders, and reAlignEventElements places the visible rows from a running top
 * margin. A static scroll listener and updateVideoVisibilityOnScroll keep the video window aligned
 * with the scrolled content. The blurred background poster is loaded asynchronously, cropped,
 * blurred, tinted and drawn on the main thread.
 */
package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.BrandingUtils;
import com.cisco.veop.client.utils.GlideImageLoader;
import com.cisco.veop.client.utils.LibraryUtils;
import com.cisco.veop.client.utils.PincodeUtils;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.EventScrollerItemCommon;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.client.widgets.TrickmodeBarView;
import com.cisco.veop.client.widgets.guide.composites.horizontal.QuickActionMenuView;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.AsyncExecutor.MainThreadTask;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.GlyphUtils.FontSpan;
import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ViewStackNavigation.TransitionType;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigTextView;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.utils.BidiUtils;
import com.cisco.veop.sf_ui.utils.BitmapLoader;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.sf_ui.utils.RtlTextPaint;

import il.co.stingtv.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Horizontal-layout action menu built on ActionMenuContentView, which supplies mEvent, mChannel,
 * mEventImage, mTrickmodes, the navigation bar and the lifecycle hooks overridden here. The lint
 * suppression is needed because the class has no standard (Context, AttributeSet) view
 * constructor, only the multi-argument one below.
 */
@SuppressLint("ViewConstructor")
public class ActionMenuContentViewHorizontal extends ActionMenuContentView {

    /**
     * Rows for the event-info-1 block, read by showEventInfo1. Each entry pairs by index with
     * EVENT_INFO1_ITEM_COUNT, so the two arrays must stay the same length. The LINEAR and VOD
     * variants below are picked by event type; all three currently hold only SERIES_DATA.
     */
    private static final ActionMenuContentView.EventInfo[] EVENT_INFO1 = new EventInfo[] {
            ActionMenuContentView.EventInfo.SERIES_DATA
    };

    /**
     * Used for linear and catch-up events; paired with EVENT_INFO1_LINEAR_ITEM_COUNT.
     */
    private static final ActionMenuContentView.EventInfo[] EVENT_INFO1_LINEAR = new EventInfo[] {
            ActionMenuContentView.EventInfo.SERIES_DATA
    };

    /**
     * Used for VOD assets that are not linear or catch-up; paired with EVENT_INFO1_VOD_ITEM_COUNT.
     */
    private static final ActionMenuContentView.EventInfo[] EVENT_INFO1_VOD = new EventInfo[] {
            ActionMenuContentView.EventInfo.SERIES_DATA
    };

    /**
     * Rows written into mEventInfo2 by showEventInfo2, one line group per entry in this order;
     * paired by index with EVENT_INFO2_ITEM_COUNT.
     */
    private static final ActionMenuContentView.EventInfo[] EVENT_INFO2 = new EventInfo[] {
            ActionMenuContentView.EventInfo.PARENTAL_RATING,
            ActionMenuContentView.EventInfo.DURATION,
            ActionMenuContentView.EventInfo.VIDEO_FORMAT,
            ActionMenuContentView.EventInfo.AUDIO_FORMAT
    };

    /**
     * Item counts passed unchanged as the itemCount argument of getEventInfoData for the matching
     * EventInfo index, so adding a row to EVENT_INFO1 needs a count here as well.
     */
    private static final int[] EVENT_INFO1_ITEM_COUNT           = new int[] {
            -1, // count for series data
    };

    private static final int[] EVENT_INFO1_LINEAR_ITEM_COUNT           = new int[] {
            -1, // count for series data
    };

    private static final int[] EVENT_INFO1_VOD_ITEM_COUNT = new int[] {
            -1, // count for series data
    };

    /**
     * One count per EVENT_INFO2 entry, in the same order; a shorter array would throw
     * ArrayIndexOutOfBoundsException in showEventInfo2.
     */
    private static final int[] EVENT_INFO2_ITEM_COUNT   = new int[] {
            -1, // count for parental rating
            -1, // count for duration
            -1, // count for video format
            -1 // count for audio format
    };

    /**
     * Static, so one listener is shared across all instances. Each menu's own listener is on the
     * window's observer from didAppear to willDisappear, and didAppear makes it current again.
     */
    private static ViewTreeObserver.OnScrollChangedListener scrollChangedListener = null;
    /**
     * This instance's own scroll listener, kept because the static field is overwritten by every
     * new instance; didAppear and willDisappear add and remove this reference.
     */
    private ViewTreeObserver.OnScrollChangedListener mOwnScrollChangedListener = null;

    private RelativeLayout mContentContainer = null;
    /**
     * Horizontal strip of action buttons; its top margin is recomputed by reAlignEventElements and
     * by toggleReadMore, so it follows the synopsis height.
     */
    private HorizontalScrollView mActionScroller = null;
    /**
     * Single swimlane container reused for related VOD items, episodes or box-set contents,
     * depending on which caller configured it last.
     */
    private ActionMenuFilterContainer mRelatedContentFilterContainer = null;
    /**
     * Parent of one ActionMenuFilterContainer per series filter; its children mirror
     * mSeriesFilters and are rebuilt in showSeriesContent.
     */
    private RelativeLayout mSeriesContentFilterContainer = null;

    /**
     * Filled from the "IMAGE_ID_LOGO" bitmap in handleBrandingImages.
     */
    private ImageView mBrandingLogo = null;
    /**
     * Full-height branding background; the constructor and handleBrandingImages both leave it
     * GONE.
     */
    private ImageView mBrandingImage = null;
    private TextView mEventTitle = null;
    /**
     * Series info text built by showEventInfo1; its top margin is set only during
     * reAlignEventElements.
     */
    private TextView mEventInfo1 = null;
    /**
     * Left-column metadata text (rating, duration, formats) filled directly by showEventInfo2.
     */
    private TextView mEventInfo2 = null;

    private TextView mEventTime = null;
    private TextView mEventGenre = null;

    private TextView mEventAudio = null;
    private TextView mEventSubTitle = null;
    private TextView mEventCast = null;
    private TextView mEventDirector = null;

    private TextView mTitleEventAudio = null;
    private TextView mTitleEventSubTitle = null;
    private TextView mTitleEventCast = null;
    private TextView mTitleEventDirector = null;

    /**
     * TVOD rental-validity label, shown when isTVODRentalValidityLabelVisible returns true during
     * realignment.
     */
    private UiConfigTextView mRentalValidityInfo = null;

    /**
     * Up to five width-fitted synopsis lines from configureSynopsisForActionMenu; unfilled slots
     * stay null and are skipped by showEventSynopsis.
     */
    private String[] mSynopsisLines = new String[5];
    /**
     * True when the long synopsis did not fit in five lines; drives the read-more button and the
     * extra bottom band in the synopsis height.
     */
    private boolean mShowViewMoreOption = false;
    /**
     * Character offset in the cleaned synopsis where the truncated fifth line starts.
     */
    private int mSynopsisLastLinePosition = 0;

    private RelativeLayout mSynopsisLayout = null;
    private UiConfigTextView mEventSynopsis = null;
    private UiConfigTextView mEventSynopsisMoreButton = null;
    /**
     * Created only by addSynopsisOverlay; the overlay's touch handler hides it by this reference.
     */
    private SynopsisOverlay mSynopsisOverlay = null;

    private SpannableStringBuilder builderEventSeriesInfo = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventTime = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventGenre = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventAudio = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventSubtitle = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventCast = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventDirector = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventSynopsis = new SpannableStringBuilder();

    /**
     * Colours derived from mTextColor in setTextColors; mEventTimeColor is overwritten again in
     * reAlignEventElements unless the branding quirk flag is set.
     */
    private int mEventTitleColor;
    private int mEventTimeColor;
    private int mEventSynopsisColor;

    /**
     * Zero-based index of the last line filled in the five-line pass, so toggleReadMore uses it
     * plus one as the collapsed line count.
     */
    private int mEventSynopsisMinLines;
    /**
     * Number of width-broken lines in the whole long synopsis; counted only when read-more is
     * needed.
     */
    private int mEventSynopsisMaxLines;
    /**
     * Synopsis top margin recorded by reAlignEventElements so toggleReadMore can place the action
     * strip below a resized synopsis without a full realignment.
     */
    private int mEventSynopsisPrevTop;

    /**
     * Full-screen tint view behind the scroller; the top gradient beside the navigation bar is
     * hidden until the content is scrolled.
     */
    protected View mBackgroundGradient = null;
    protected View mBackgroundGradientNavigation = null;
    /**
     * Pixel geometry computed once in the constructor from ClientUiCommon values and the screen
     * size; these fields are final, so a screen-size change needs a new instance.
     */
    private final int mContentWidth;
    private final int mContentHeight;
    private final int mContentLeftMargin;
    private final int mContentTopMargin;
    private final int mVideoWidth;
    private final int mVideoHeight;
    private final int mVideoLeftMargin;
    private final int mStatusBarHeight;
    private final int mChannelLogoWidth;
    private final int mChannelLogoHeight;
    private final int mChannelLogoLeftMargin;
    private final int mChannelLogoTopMargin;
    private final int mEventTitleHeight;
    private final int mEventDataImageWidth;
    private final int mEventDataImageHeight;
    private final int mEventDataImageLeftMargin;
    private final int mEventTitleTopMargin;
    private final int mVideoTopMargin;
    private final int mEventDataImageTopMargin;
    private final int mMoreContentWidth;
    private final int mMoreContentHeight;
    private final int mActionMenuWidth;
    /**
     * Scroll offset in pixels past which the navigation-bar gradient appears.
     */
    private int mNavigationBarBottom;
    private final int mEventTitleWidth;
    private final int mEventInfoCommonLeft;
    private final int mEventInfoCommonTop;
    private final int mEventTitleLeftMargin;
    private final int mUnentitledLogoWidth;
    private final int mUnentitledLogoHeight;
    private final int mUnentitledLogoLeftMargin;
    private final int mUnentitledLogoTopMargin;
    private final int mUnsubscribedTextViewHeight;
    private final int mUnsubscribedTextViewTopMargin;
    private final int mUnsubscribedTextViewLeftMargin;
    private final int mBrandingLogoHeight;
    private final int mBrandingLogoLeftMargin;
    private final int mBrandingLogoTopMargin;
    private final int mActionMenuHeight;
    private final int mActionMenuLeftMargin;
    private final int mActionMenuTopMargin;
    private final int mActionMenuIconSize;
    private final int mEventInfo1Width;
    private final int mEventInfo1Height;
    private final int mEventInfo1LeftMargin;
    private final int mEventInfo1TopMargin;
    private final int mTitleEventAudioWidth;
    private final int mEventTimeWidth;
    private final int mEventTimeHeight;
    private final int mEventTimeLeftMargin;
    private final int mEventTimeTopMargin;
    private final int mEventGenreHeight;
    private final int mEventInfoCommonHeight;
    private final int mEventInfo2Width;
    private final int mEventInfo2Height;
    private final int mEventInfo2LeftMargin;
    private final int mEventInfo2TopMargin;
    private final int mEventSynopsisWidth;
    private final int mEventSynopsisBottom;
    private final int mEventSynopsisHeight;
    private final int mEventSynopsisLeftMargin;
    private final int mEventSynopsisTopMargin;
    private final int mAcknowledgeLayoutWidth;
    private final int mAcknowledgeLayoutHeight;
    private final int mAcknowledgeLayoutBottomMargin;
    private final int mMoreContentLeftMargin;
    private final int mMoreContentTopMargin;
    /**
     * Colour set whose default is the action-menu title colour; setTextColors derives the per-row
     * colours from it.
     */
    private TextColorSet mTextColor;
    private final int mTrickmodeWidth;
    private final int mTrickmodeHeight;
    private final int mTrickmodeLeftMargin;
    private final int mTrickmodeTopMargin;

    /**
     * Runs the superclass constructor first so mEvent, mEpisodeEvent and mEventImagePortrait
     * exist, computes all geometry, creates the view tree with most rows hidden until data
     * arrives, and registers for pincode changes last.
     */
    public ActionMenuContentViewHorizontal(Context context, NavigationStack.NavigationDelegate navigationDelegate,
            NavigationBarView.NavigationBarDescriptor navigationBarDescriptor, DmChannel channel, DmEvent event, ActionMenuPageType actionMenuPageType,
            MenuContentContentView.MenuContentType menuContentType, DmStoreClassification categoryItem, String seriesId) {
        super(context, navigationDelegate, navigationBarDescriptor, channel, event, actionMenuPageType, menuContentType, categoryItem,
                seriesId);

        // Height for the left metadata column is the tallest of three candidate stacks: five
        // info-2 lines with padding, five synopsis lines, or six info-3 lines. With info2 height
        // 20, padding 4, synopsis 22 and info3 18 the candidates are 120, 110 and 108, so 120 is
        // used.
        int infoHeight = Math.max(Math.max((ClientUiCommon.actionMenuEventInfo2Height + ClientUiCommon.itemPadding) * 5,
                ClientUiCommon.actionMenuEventSynopsisHeight * 5), ClientUiCommon.actionMenuEventInfo3Height * 6);

        // calculate the size and position of different views.
        // if the size of screen is changed, these values should be updated.
        mContentWidth = ClientUiCommon.getScreenWidth();
        // The scroller and content container take the full screen size; the content sits at origin
        // 0,0 and every child is placed through start and top margins.
        mContentHeight = ClientUiCommon.getScreenHeight();
        mContentLeftMargin = 0;
        mContentTopMargin = 0;
        mVideoWidth = ClientUiCommon.actionMenuVideoWidth;
        mVideoHeight = ClientUiCommon.actionMenuVideoHeight;
        mVideoLeftMargin = ClientUiCommon.actionMenuVideoLeftMargin;
        mStatusBarHeight = ClientUiCommon.statusBarHeightPrev;
        mChannelLogoWidth = ClientUiCommon.actionMenuChannelLogoWidth;
        mChannelLogoHeight = ClientUiCommon.actionMenuChannelLogoHeight;
        mChannelLogoLeftMargin = ClientUiCommon.actionMenuLeftMargin;
        // The channel logo sits below the previous status-bar height plus its own top margin and
        // the status bar's top and bottom margins.
        mChannelLogoTopMargin =
                mStatusBarHeight + ClientUiCommon.actionMenuChannelLogoTopMargin + ClientUiCommon.statusBarTopMargin
                        + ClientUiCommon.statusBarBottomMargin;
        mEventTitleHeight = ClientUiCommon.actionMenuEventTitleRectHeight;
        // Portrait posters use the poster size and a title placed under the status bar. Landscape
        // images share the video's left edge, and the title sits under the status bar for VOD or
        // under the channel logo otherwise. In both branches the image top equals the video top,
        // so poster and video share one box and updateVideoVisibility shows only one of them.
        if (mEventImagePortrait) {
            mEventDataImageWidth = ClientUiCommon.actionMenuEventImageWidthPoster;
            mEventDataImageHeight = ClientUiCommon.actionMenuEventImageHeightPoster;
            mEventDataImageLeftMargin = ClientUiCommon.actionMenuEventImageHeightPosterLeft;
            mEventTitleTopMargin = mStatusBarHeight + ClientUiCommon.actionMenuEventTitlePortraitTopMargin;
            mVideoTopMargin = mEventTitleTopMargin + mEventTitleHeight + ClientUiCommon.getHeightByPoint(6);
            mEventDataImageTopMargin = mVideoTopMargin;
            mMoreContentWidth = mContentWidth;
            mMoreContentHeight = ClientUiCommon.eventItemImageHeightFixedVOD + ClientUiCommon.filterInfoContainerHeight;
        }
        else {
            mEventDataImageWidth = ClientUiCommon.actionMenuEventImageWidth;
            mEventDataImageHeight = ClientUiCommon.actionMenuEventImageHeight;
            mEventDataImageLeftMargin = mVideoLeftMargin;
            // Both the main event and the episode event are checked, so an episode page of a VOD
            // series also gets the higher title with no channel-logo row above it.
            if (AppCache.getEventIsVodAsset(mEvent) || AppCache.getEventIsVodAsset(mEpisodeEvent)) {
                mEventTitleTopMargin =
                        mStatusBarHeight + ClientUiCommon.statusBarTopMargin + ClientUiCommon.statusBarBottomMargin;
            }
            else {
                mEventTitleTopMargin =
                        mChannelLogoTopMargin + mChannelLogoHeight + ClientUiCommon.actionMenuEventTitleTopMargin;
            }
            mVideoTopMargin = mEventTitleTopMargin + mEventTitleHeight + ClientUiCommon.convertPointToPx(5);
            mEventDataImageTopMargin = mVideoTopMargin;
            mMoreContentWidth = mContentWidth;
            mMoreContentHeight = ClientUiCommon.eventItemHeightFixed + ClientUiCommon.filterInfoContainerHeight;
        }
        mActionMenuWidth = ClientUiCommon.actionMenuVideoWidth;
        mNavigationBarBottom = ClientUiCommon.convertPointToPx(18);
        // The title spans the screen minus the common left margin on both sides, e.g. 1080 - 2 *
        // 48 = 984 px.
        mEventTitleWidth = mContentWidth - (ClientUiCommon.actionMenuLeftMargin * 2);
        mEventInfoCommonLeft = ClientUiCommon.actionMenuLeftMargin;
        mEventInfoCommonTop = ClientUiCommon.actionMenuEventInfoCommonTop;
        mEventTitleLeftMargin = ClientUiCommon.actionMenuLeftMargin;
        mUnentitledLogoWidth = ClientUiCommon.actionMenuUnEntitledLogoWidth;
        mUnentitledLogoHeight = ClientUiCommon.actionMenuUnEntitledLogoHeight;
        // The unentitled logo sits one item padding to the right of the event image.
        mUnentitledLogoLeftMargin = mEventDataImageLeftMargin + mEventDataImageWidth + ClientUiCommon.itemPadding;
        // Vertically centred within a channel-logo-high band starting at the image top: a 60 px
        // band and a 40 px logo give an offset of (60 - 40) / 2 = 10.
        mUnentitledLogoTopMargin = mEventDataImageTopMargin + ((ClientUiCommon.actionMenuChannelLogoHeight - mUnentitledLogoHeight) / 2);
        mUnsubscribedTextViewHeight = ClientUiCommon.unsubscribedTextViewHeight;
        mUnsubscribedTextViewTopMargin = mEventDataImageTopMargin + ClientUiCommon.actionMenuChannelLogoHeight;
        mUnsubscribedTextViewLeftMargin = mUnentitledLogoLeftMargin;
        mBrandingLogoHeight = ClientUiCommon.actionMenuChannelLogoHeight;
        mBrandingLogoLeftMargin = ClientUiCommon.actionMenuLeftMargin;
        mBrandingLogoTopMargin = mStatusBarHeight + ClientUiCommon.actionMenuChannelLogoTopMargin;
        mActionMenuHeight = ClientUiCommon.actionMenuActionsHeight;
        mActionMenuLeftMargin = ClientUiCommon.actionMenuLeftMargin;
        // Initial action-strip top aligns its bottom with the bottom of the video box; with top
        // 300, video height 400 and strip height 80 it is 620. reAlignEventElements replaces it
        // later.
        mActionMenuTopMargin = mEventDataImageTopMargin + (mVideoHeight - mActionMenuHeight);
        // Icon size is one fifth of the image height, truncated: a 405 px image gives 81 px.
        mActionMenuIconSize = (int) ((float) mEventDataImageHeight / 5f);
        mEventInfo1Width = mActionMenuWidth;
        mEventInfo1Height = ClientUiCommon.actionMenuEventInfo1Height;
        mEventInfo1LeftMargin = mActionMenuLeftMargin;
        mEventInfo1TopMargin = ClientUiCommon.actionMenuTextCommonTop;
        mTitleEventAudioWidth = ClientUiCommon.actionMenuAudioTitleWidth;
        mEventTimeWidth = mActionMenuWidth;
        mEventTimeHeight = ClientUiCommon.actionMenuEventTimeHeight;
        mEventTimeLeftMargin = mActionMenuLeftMargin;
        mEventTimeTopMargin = ClientUiCommon.actionMenuTextCommonTop;
        mEventGenreHeight = ClientUiCommon.actionMenuEventGenreHeight;
        mEventInfoCommonHeight = ClientUiCommon.actionMenuEventGenreHeight;
        // The info-2 column fills the space left of the video minus the side margin and one
        // padding, and the left margin places it one padding before the video. With video left
        // 400, side margin 40 and padding 10, width is 350 and left is 400 - 350 - 10 = 40,
        // matching the side margin.
        mEventInfo2Width = mVideoLeftMargin - ClientUiCommon.statusBarSideMargin - ClientUiCommon.itemPadding;
        mEventInfo2Height = infoHeight;
        mEventInfo2LeftMargin = mVideoLeftMargin - mEventInfo2Width - ClientUiCommon.itemPadding;
        // The info-2 column and the synopsis start one padding below the video box.
        mEventInfo2TopMargin = mVideoTopMargin + mVideoHeight + ClientUiCommon.itemPadding;
        mEventSynopsisWidth = mActionMenuWidth;
        // Bottom band reserved for the read-more button: its top and bottom padding, its top
        // margin and its height.
        mEventSynopsisBottom = ClientUiCommon.actionMenuEventReadMoreTopPadding + ClientUiCommon.actionMenuEventReadMoreBottomPadding
                + ClientUiCommon.actionMenuEventReadMoreTopMargin + ClientUiCommon.actionMenuEventSynopsisButtonHeight;
        // Default synopsis box holds five lines plus the button band; reAlignEventElements and
        // toggleReadMore resize it.
        mEventSynopsisHeight = ClientUiCommon.actionMenuEventSynopsisHeight * 5 + mEventSynopsisBottom;
        mEventSynopsisLeftMargin = mVideoLeftMargin;
        mEventSynopsisTopMargin = mEventInfo2TopMargin;
        mAcknowledgeLayoutWidth = ClientUiCommon.getScreenWidth() - (2 * mActionMenuLeftMargin);
        mAcknowledgeLayoutHeight = ClientUiCommon.actionItemToastHeight;
        mAcknowledgeLayoutBottomMargin = ClientUiCommon.actionItemToastMargin;
        mMoreContentLeftMargin = ClientUiCommon.statusBarSideMargin;
        // Swimlanes start below the event image plus the configured swimlane gap; realignment only
        // ever moves them further down from here.
        mMoreContentTopMargin = mEventDataImageTopMargin + mEventDataImageHeight + ClientUiCommon.actionItemSwimlaneTop;
        // mTextColor must be set before setTextColors runs, because the derived colours read its
        // current value.
        mTextColor = new TextColorSet();
        mTextColor.setColors(ClientUiCommon.textColors);
        mTextColor.setDefaultColor(ClientUiCommon.actionMenuTitleTextColor);
        setTextColors();

        // action menu background gradient uses alpha 153 (60% opacity)
        int colorHex = ClientUiCommon.backgroundGradient.getStartColor();
        // Overwrites a shared static in ClientUiCommon, so each new instance resets it. Both
        // gradient ends get the same colour, giving a flat tint that handleGlideImageLoaded merges
        // over the blurred poster when no tab gradient image is configured.
        ClientUiCommon.gradientActionMenuBackground =
                new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                        Color.argb(153, Color.red(colorHex), Color.green(colorHex), Color.blue(colorHex)),
                        Color.argb(153, Color.red(colorHex), Color.green(colorHex), Color.blue(colorHex)));

        // Trickmode bar box matches the video box exactly, so the controls overlay the playing
        // video.
        mTrickmodeWidth = mVideoWidth;
        mTrickmodeHeight = mVideoHeight;
        mTrickmodeLeftMargin = mVideoLeftMargin;
        mTrickmodeTopMargin = mVideoTopMargin;

        // create content
        {
            // add branding image view
            mBrandingImage = new ImageView(context);
            // Branding background image spans the full content height and stays hidden.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, mContentHeight);
            layoutParams.topMargin = mContentTopMargin;
            mBrandingImage.setLayoutParams(layoutParams);
            mBrandingImage.setVisibility(View.GONE);
            addView(mBrandingImage);

            // add navigation bar
            addNavigationBarTop(context, true);
            // With a descriptor, its buttons and a back title derived from the navigation stack
            // are used; without one only a CLOSE button is shown.
            NavigationStack navigationStack = mNavigationDelegate.getNavigationStack();
            if (mNavigationBarDescriptor != null) {
                mNavigationBarTop.setNavigationBarContentsButtons(false, mNavigationBarDescriptor.buttons);
                String backTitle = ClientUiCommon.getNavigationBackTitle(navigationStack, mNavigationBarDescriptor);
                mNavigationBarTop.setNavigationBarBackTitle(backTitle);
            }
            else {
                mNavigationBarTop.setNavigationBarContentsButtons(false, NavigationBarView.NavigationBarButtonType.CLOSE);
            }
            mNavigationBarTop.setNavigationBarListener(new NavigationBarView.INavigationBarListener() {

                @Override
                public boolean onNavigationBarButtonClicked(NavigationBarView.NavigationBarButtonType button, Object parameter) {
                    // CLOSE counts how many consecutive entries from index 0 of the navigation
                    // stack are action-menu or channel pages; e.g. a stack of two action menus
                    // above a timeline gives top = 2, and popTo(2) then removes both.
                    if (button == NavigationBarView.NavigationBarButtonType.CLOSE) {
                        try {
                            NavigationStack navigationStack = mNavigationDelegate.getNavigationStack();
                            int top = 0;
                            while (top < navigationStack.size()) {
                                Screen screen = (Screen) navigationStack.getScreenAt(top);
                                if (screen instanceof ActionMenuScreen
                                        || screen instanceof ChannelPageScreen) {
                                    ++top;
                                }
                                else {
                                    break;
                                }
                            }
                            // When closing a catch-up event that is currently playing and the
                            // screen being returned to is the timeline, playback is switched back
                            // to the current event of the last played channel.
                            if (AppCache.getEventIsCatchup(mEvent)
                                    && PlaybackUtils.getSharedInstance().isCurrentlyPlayingEvent(mEvent)
                                    && navigationStack.getScreenAt(top) instanceof TimelineScreen) {
                                DmChannel channel = PlaybackUtils.getSharedInstance().getLastPlayedChannel();
                                DmEvent event = AppCache.getSharedInstance().getCurrentEvent(channel);

                                PlaybackUtils.getSharedInstance().stopPlayback();

                                PlaybackUtils.getSharedInstance().playChannel(channel, event);
                            }

                            // The stack is popped before releasing resources; afterwards the
                            // shared list is replaced with an empty one so no released menu stays
                            // registered.
                            navigationStack.popTo(top);
                            // releaseResources removes by the index stored at creation, which
                            // need not be the last entry, so a copy of the list is released.
                            for (ActionMenuContentView actionMenuContentView : new ArrayList<>(ACTION_MENU_OBJECT_LIST)) {
                                if (actionMenuContentView != null) {
                                    actionMenuContentView.releaseResources();
                                }
                            }
                            ACTION_MENU_OBJECT_LIST = new ArrayList<>();
                        }
                        catch (Exception e) {
                            // Failures while closing are logged and the click is still reported as
                            // handled.
                            Logger.logException(e);
                        }
                        return true;
                    }

                    // Other buttons are left to the default handling by returning false.
                    return false;
                }
            });

            // update blur background
            updateBlurBackgroundPoster();

            // add top background gradient
            mBackgroundGradientNavigation = new View(context);
            // The top gradient is inserted at index 0 of the navigation-bar container so it sits
            // behind the bar's contents; the bar itself is made transparent below so the gradient
            // shows through.
            LayoutParams layoutParamsTopBackGradientView = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            mBackgroundGradientNavigation.setLayoutParams(layoutParamsTopBackGradientView);
            ClientUiCommon.setBackground(mBackgroundGradientNavigation, ClientUiCommon.gradientActionMenuTopBackground);
            mBackgroundGradientNavigation.setVisibility(View.GONE);
            navigationBarTopContainer.addView(mBackgroundGradientNavigation, 0);
            mNavigationBarTop.setBackgroundColor(0);

            // add background
            mBackgroundGradient = new View(context);
            // Full-screen tint layer added before the scroller, so it is drawn beneath the
            // scrollable content.
            LayoutParams layoutParamsBackGradientView = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            mBackgroundGradient.setLayoutParams(layoutParamsBackGradientView);
            mBackgroundGradient.setId(R.id.actionMenuBackgroundView);
            addView(mBackgroundGradient);

            // add pincode overlay
            addPincodeOverlay(context);

            // add the scroller
            mContentScroller = new ScrollView(context);
            // Vertical scroller for all content; the scrollbar, fading edge and overscroll glow
            // are disabled.
            layoutParams =
                    new LayoutParams(mContentWidth, mContentHeight);
            layoutParams.setMarginStart(mContentLeftMargin);
            layoutParams.topMargin = mContentTopMargin;
            mContentScroller.setLayoutParams(layoutParams);
            mContentScroller.setVerticalScrollBarEnabled(false);
            mContentScroller.setVerticalFadingEdgeEnabled(false);
            mContentScroller.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
            addView(mContentScroller);
            // The listener is stored in the static field, so a newer instance replaces it. Each
            // scroll moves the video window by the new offset, and past mNavigationBarBottom
            // pixels the top gradient appears and the bar text colour switches; e.g. with the
            // threshold at 30 px, y = 10 hides the gradient and y = 40 shows it.
            scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {

                @Override
                public void onScrollChanged() {
                    int y = mContentScroller.getScrollY();
                    updateVideoVisibilityOnScroll(mIsAppearing, y);
                    if (y < mNavigationBarBottom) {
                        mBackgroundGradientNavigation.setVisibility(View.GONE);
                    }
                    else {
                        mNavigationBarTop.setNavigationBarTextColor(ClientUiCommon.statusBarTopTextColors);
                        mBackgroundGradientNavigation.setVisibility(View.VISIBLE);
                    }
                }
            };

            // The listener is registered on the scroller's observer here and kept per instance, so
            // didAppear and willDisappear can re-register or remove this exact object.
            mContentScroller.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
            mOwnScrollChangedListener = scrollChangedListener;

            // add content container
            mContentContainer = new RelativeLayout(context);
            mContentContainer.setLayoutParams(new ScrollView.LayoutParams(mContentWidth, mContentHeight));
            mContentScroller.addView(mContentContainer);

            // add channel logo
            mChannelLogo = new EventScrollerItemCommon.EventScrollerItem(context);
            // The channel number is hidden when the hide-on-action-menu setting is on.
            mChannelLogo.showChannelNumber = !ClientUiCommon.hideChannelNumberOnActionMenu;
            layoutParams = new LayoutParams(mChannelLogoWidth, mChannelLogoHeight);
            layoutParams.setMarginStart(mChannelLogoLeftMargin);
            layoutParams.topMargin = mChannelLogoTopMargin;
            mChannelLogo.setLayoutParams(layoutParams);
            mChannelLogo.setId(R.id.channelDetails);

            // configure the size of channel logo.
            mChannelLogo.setScrollerItemSize(mChannelLogoWidth, mChannelLogoHeight);
            mContentContainer.addView(mChannelLogo);

            // add Custom logo, when channel is non playable
            LayoutParams layoutParamsUnentitledLogoView = new LayoutParams(mUnentitledLogoWidth, mUnentitledLogoHeight);
            // Placeholder logo for a non-playable channel, placed beside the event image.
            layoutParamsUnentitledLogoView.setMarginStart(mUnentitledLogoLeftMargin);
            layoutParamsUnentitledLogoView.topMargin = mUnentitledLogoTopMargin;
            mUnentitledLogo = ClientUiCommon.getUnentitledLogo(layoutParamsUnentitledLogoView, context, true);
            mContentContainer.addView(mUnentitledLogo);

            // add mUnsubscribedTextView
            LayoutParams layoutParamsUnsubscribedTextView =
                    new LayoutParams(LayoutParams.WRAP_CONTENT, mUnsubscribedTextViewHeight
                            + (2 * ClientUiCommon.itemPadding));
            // The unsubscribed label gets one item padding above and below its text height and
            // sits one channel-logo height below the image top.
            layoutParamsUnsubscribedTextView.setMarginStart(mUnsubscribedTextViewLeftMargin);
            layoutParamsUnsubscribedTextView.topMargin = mUnsubscribedTextViewTopMargin;
            mUnsubscribedTextView =
                    ClientUiCommon.getUnsubscribedTextView(layoutParamsUnsubscribedTextView, context, true);
            mContentContainer.addView(mUnsubscribedTextView);

            // add branding logo
            mBrandingLogo = new ImageView(context);
            // Height is fixed to the channel-logo height; the width wraps the loaded branding
            // bitmap.
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, mBrandingLogoHeight);
            layoutParams.setMarginStart(mBrandingLogoLeftMargin);
            layoutParams.topMargin = mBrandingLogoTopMargin;
            mBrandingLogo.setLayoutParams(layoutParams);
            mContentContainer.addView(mBrandingLogo);

            // Poster in actionmenu
            // add event image
            mEventImage = new EventScrollerItemCommon.EventScrollerItem(context);
            // Poster or thumbnail view occupying the same box as the video; it is hidden whenever
            // video is shown.
            layoutParams = new LayoutParams(mEventDataImageWidth, mEventDataImageHeight);
            layoutParams.setMarginStart(mEventDataImageLeftMargin);
            layoutParams.topMargin = mEventDataImageTopMargin;
            mEventImage.setLayoutParams(layoutParams);
            mEventImage.setId(R.id.actionMenuEventImage);

            // configure the size of event imaged
            mEventImage.setScrollerItemSize(mEventDataImageWidth, mEventDataImageHeight);
            mContentContainer.addView(mEventImage);

            // calculate position and size of event icons.
            int eventIconLeft = (mEventDataImageWidth - mActionMenuIconSize) / 2;
            // Offsets that centre an icon of mActionMenuIconSize inside the event image; e.g. a
            // 720 x 405 image with an 81 px icon gives 319, 162.
            int eventIconTop = (mEventDataImageHeight - mActionMenuIconSize) / 2;

            // add event title
            mEventTitle = new TextView(context);
            // The title top comes from the constructor geometry and is moved only when branding is
            // present.
            layoutParams = new LayoutParams(mEventTitleWidth, mEventTitleHeight);
            layoutParams.setMarginStart(mEventTitleLeftMargin);
            layoutParams.topMargin = mEventTitleTopMargin;
            mEventTitle.setLayoutParams(layoutParams);
            mEventTitle.setId(R.id.eventTitle);
            setTextViewStyle(mEventTitle, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTitleTypeface),
                    ClientUiCommon.actionMenuEventTitleFontSize, mEventTitleColor);
            mContentContainer.addView(mEventTitle);

            // add event Info1 (event serial info)
            mEventInfo1 = new TextView(context);
            // Info-1 and the rows below get no top margin here; reAlignEventElements passes each
            // row's top to setTextViewValue.
            layoutParams = new LayoutParams(mActionMenuWidth, mEventInfo1Height);
            layoutParams.setMarginStart(mEventInfo1LeftMargin);
            mEventInfo1.setLayoutParams(layoutParams);
            mEventInfo1.setId(R.id.eventInfo);
            setTextViewStyle(mEventInfo1, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo1Typeface),
                    ClientUiCommon.actionMenuEventInfo1FontSize, mEventTitleColor);
            mEventInfo1.setVisibility(View.GONE);
            mContentContainer.addView(mEventInfo1);

            // add event time
            mEventTime = new TextView(context);
            // Time row; its colour may be replaced per event in reAlignEventElements.
            layoutParams = new LayoutParams(mActionMenuWidth, mEventTimeHeight);
            layoutParams.setMarginStart(mEventTimeLeftMargin);
            mEventTime.setLayoutParams(layoutParams);
            mEventTime.setId(R.id.eventTime);
            setTextViewStyle(mEventTime, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                    ClientUiCommon.actionMenuEventTimeFontSize, mEventTimeColor);
            mEventTime.setVisibility(View.GONE);
            mContentContainer.addView(mEventTime);

            // add Event Genre View
            mEventGenre = new TextView(context);
            // Genre row reuses the time typeface with the genre font size and the time colour.
            layoutParams = new LayoutParams(mActionMenuWidth, mEventInfoCommonHeight);
            layoutParams.setMarginStart(mEventTimeLeftMargin);
            mEventGenre.setLayoutParams(layoutParams);
            mEventGenre.setId(R.id.eventGenre);
            setTextViewStyle(mEventGenre, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                    ClientUiCommon.actionMenuEventGenreFontSize, mEventTimeColor);
            mEventGenre.setVisibility(View.GONE);
            mContentContainer.addView(mEventGenre);

            // add TVOD Rental validity label view
            mRentalValidityInfo = new UiConfigTextView(context);
            // Rental-validity label uses a bold typeface and its own configured colour.
            layoutParams = new LayoutParams(mActionMenuWidth, mEventInfoCommonHeight);
            layoutParams.setMarginStart(mEventTimeLeftMargin);
            mRentalValidityInfo.setLayoutParams(layoutParams);
            setTextViewStyle(mRentalValidityInfo, ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.BOLD),
                    ClientUiCommon.actionMenuEventGenreFontSize, ClientUiCommon.actionMenuTVODRentalValidityLabelColor);
            mRentalValidityInfo.setVisibility(View.GONE);
            mContentContainer.addView(mRentalValidityInfo);

            // add event audio title
            mTitleEventAudio = new TextView(context);
            // Each label/value pair shares a top: the label takes mTitleEventAudioWidth from the
            // left margin and the value takes the rest of the strip, e.g. 600 px total and 150 px
            // labels leave 450 px values starting 150 px further right.
            layoutParams = new LayoutParams(mTitleEventAudioWidth, mEventGenreHeight);
            layoutParams.setMarginStart(mEventTimeLeftMargin);
            mTitleEventAudio.setLayoutParams(layoutParams);
            mTitleEventAudio.setId(R.id.eventAudioTitle);
            setTextViewStyle(mTitleEventAudio, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                    ClientUiCommon.actionMenuEventGenreFontSize, mEventTimeColor);
            mTitleEventAudio.setVisibility(View.GONE);
            mContentContainer.addView(mTitleEventAudio);

            // add event audio
            mEventAudio = new TextView(context);
            // Audio value column, to the right of the audio label.
            layoutParams = new LayoutParams(mActionMenuWidth - mTitleEventAudioWidth, mEventGenreHeight);
            layoutParams.setMarginStart(mEventTimeLeftMargin + mTitleEventAudioWidth);
            mEventAudio.setLayoutParams(layoutParams);
            mEventAudio.setId(R.id.eventAudio);
            setTextViewStyle(mEventAudio, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                    ClientUiCommon.actionMenuEventGenreFontSize, mEventTitleColor);
            mEventAudio.setVisibility(View.GONE);
            mContentContainer.addView(mEventAudio);

            // add event sub-title title
            mTitleEventSubTitle = new TextView(context);
            // Subtitle label column, same geometry as the audio label.
            layoutParams = new LayoutParams(mTitleEventAudioWidth, mEventGenreHeight);
            layoutParams.setMarginStart(mEventTimeLeftMargin);
            mTitleEventSubTitle.setLayoutParams(layoutParams);
            mTitleEventSubTitle.setId(R.id.eventSubTitleTitle);
            setTextViewStyle(mTitleEventSubTitle, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                    ClientUiCommon.actionMenuEventGenreFontSize, mEventTimeColor);
            mTitleEventSubTitle.setVisibility(View.GONE);
            mContentContainer.addView(mTitleEventSubTitle);

            // add event sub-title
            mEventSubTitle = new TextView(context);
            // Subtitle value column.
            layoutParams = new LayoutParams(mActionMenuWidth - mTitleEventAudioWidth, mEventGenreHeight);
            layoutParams.setMarginStart(mEventTimeLeftMargin + mTitleEventAudioWidth);
            mEventSubTitle.setLayoutParams(layoutParams);
            mEventSubTitle.setId(R.id.eventSubTitle);
            setTextViewStyle(mEventSubTitle, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                    ClientUiCommon.actionMenuEventGenreFontSize, mEventTitleColor);
            mEventSubTitle.setVisibility(View.GONE);
            mContentContainer.addView(mEventSubTitle);

            // add event cast title
            mTitleEventCast = new TextView(context);
            // Cast label column.
            layoutParams = new LayoutParams(mTitleEventAudioWidth, mEventGenreHeight);
            layoutParams.setMarginStart(mEventTimeLeftMargin);
            mTitleEventCast.setLayoutParams(layoutParams);
            mTitleEventCast.setId(R.id.eventCastTitle);
            setTextViewStyle(mTitleEventCast, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                    ClientUiCommon.actionMenuEventGenreFontSize, mEventTimeColor);
            mTitleEventCast.setVisibility(View.GONE);
            mContentContainer.addView(mTitleEventCast);

            // add event cast
            mEventCast = new TextView(context);
            // Cast value column.
            layoutParams = new LayoutParams(mActionMenuWidth - mTitleEventAudioWidth, mEventGenreHeight);
            layoutParams.setMarginStart(mEventTimeLeftMargin + mTitleEventAudioWidth);
            mEventCast.setLayoutParams(layoutParams);
            mEventCast.setId(R.id.eventCast);
            setTextViewStyle(mEventCast, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                    ClientUiCommon.actionMenuEventGenreFontSize, mEventTitleColor);
            mEventCast.setVisibility(View.GONE);
            mContentContainer.addView(mEventCast);

            // add event director title
            mTitleEventDirector = new TextView(context);
            // Director label column.
            layoutParams = new LayoutParams(mTitleEventAudioWidth, mEventGenreHeight);
            layoutParams.setMarginStart(mEventTimeLeftMargin);
            mTitleEventDirector.setLayoutParams(layoutParams);
            mTitleEventDirector.setId(R.id.eventDirectorTitle);
            setTextViewStyle(mTitleEventDirector, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                    ClientUiCommon.actionMenuEventGenreFontSize, mEventTimeColor);
            mTitleEventDirector.setVisibility(View.GONE);
            mContentContainer.addView(mTitleEventDirector);

            // add event director
            mEventDirector = new TextView(context);
            // The director value wraps content vertically, unlike the other value rows, so a long
            // list of names can grow downward.
            layoutParams = new LayoutParams(mActionMenuWidth - mTitleEventAudioWidth, LayoutParams.WRAP_CONTENT);
            layoutParams.setMarginStart(mEventTimeLeftMargin + mTitleEventAudioWidth);
            mEventDirector.setLayoutParams(layoutParams);
            mEventDirector.setId(R.id.eventDirector);
            setTextViewStyle(mEventDirector, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                    ClientUiCommon.actionMenuEventGenreFontSize, mEventTitleColor);
            mEventDirector.setVisibility(View.GONE);
            mContentContainer.addView(mEventDirector);

            // add horizontal scroller for the actions
            mActionScroller = new HorizontalScrollView(context);
            // The action container wraps its width inside a fixed-width HorizontalScrollView, so a
            // row of actions wider than the strip scrolls sideways.
            layoutParams = new LayoutParams(mActionMenuWidth, mActionMenuHeight);
            layoutParams.setMarginStart(mActionMenuLeftMargin);
            mActionScroller.setLayoutParams(layoutParams);
            mActionScroller.setHorizontalScrollBarEnabled(false);
            mActionScroller.setHorizontalFadingEdgeEnabled(false);
            mActionScroller.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
            mContentContainer.addView(mActionScroller);
            mActionContainer = new RelativeLayout(context);
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, mActionMenuHeight);
            mActionContainer.setLayoutParams(layoutParams);
            mActionContainer.setId(R.id.actionButtonContainer);
            mActionScroller.addView(mActionContainer);

            // Metadata (parental rating, duration, video/audio
            // format) on the left side
            mEventInfo2 = new TextView(context);
            // Left-column metadata capped at five lines with an end ellipsis and no font padding,
            // so lines pack against its top margin.
            layoutParams = new LayoutParams(mEventInfo2Width, mEventInfo2Height);
            layoutParams.setMarginStart(mEventInfo2LeftMargin);
            layoutParams.topMargin = mEventInfo2TopMargin;
            mEventInfo2.setLayoutParams(layoutParams);
            mEventInfo2.setMaxLines(5);
            mEventInfo2.setEllipsize(TextUtils.TruncateAt.END);
            mEventInfo2.setIncludeFontPadding(false);
            mEventInfo2.setPaddingRelative(0, 0, 0, 0);
            mEventInfo2.setGravity(Gravity.START | Gravity.TOP);
            mEventInfo2.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo2Typeface));
            mEventInfo2.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.actionMenuEventInfo2FontSize);
            mEventInfo2.setTextColor(mTextColor.getColor());
            mContentContainer.addView(mEventInfo2);
            mEventInfo2.setVisibility(View.GONE);

            // add synopsis layout
            mSynopsisLayout = new RelativeLayout(context);
            // The synopsis layout holds the text and the read-more button; its height and top are
            // reset on every realignment.
            layoutParams = new LayoutParams(mEventSynopsisWidth, mEventSynopsisHeight);
            layoutParams.setMarginStart(mEventTitleLeftMargin);
            mSynopsisLayout.setLayoutParams(layoutParams);
            mContentContainer.addView(mSynopsisLayout);
            mSynopsisLayout.setVisibility(View.GONE);

            // event synopsis text
            mEventSynopsis = new UiConfigTextView(context);
            // Starts at exactly five lines; toggleReadMore changes the line count when expanding
            // or collapsing.
            layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            mEventSynopsis.setLayoutParams(layoutParams);
            mEventSynopsis.setId(R.id.eventSynopsis);
            setTextViewStyle(mEventSynopsis, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventSynopsisTypeface),
                    ClientUiCommon.actionMenuEventSynopsisFontSize, mEventSynopsisColor);
            mEventSynopsis.setLines(5);
            mEventSynopsis.setGravity(Gravity.START | Gravity.TOP);
            mEventSynopsis.setIncludeFontPadding(false);
            mSynopsisLayout.addView(mEventSynopsis);

            // add synopsis More/Read less button
            mEventSynopsisMoreButton = new UiConfigTextView(context);
            // Read-more button pinned to the bottom-end corner, inside the band reserved by
            // mEventSynopsisBottom.
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            mEventSynopsisMoreButton.setLayoutParams(layoutParams);
            mEventSynopsisMoreButton.setId(R.id.eventSynopsisMoreButton);
            mEventSynopsisMoreButton.setIncludeFontPadding(false);
            mEventSynopsisMoreButton.setPaddingRelative(ClientUiCommon.actionMenuEventReadMoreLeftPadding,
                    ClientUiCommon.actionMenuEventReadMoreTopPadding, ClientUiCommon.actionMenuEventReadMoreLeftPadding,
                    ClientUiCommon.actionMenuEventReadMoreBottomPadding);
            mEventSynopsisMoreButton.setGravity(Gravity.END | Gravity.BOTTOM);
            mEventSynopsisMoreButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    toggleReadMore();
                }
            });
            mEventSynopsisMoreButton.setText(
                    ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_READ_MORE));
            mEventSynopsisMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ClientUiCommon.actionMenuEventSynopsisButtonFontSize);
            mEventSynopsisMoreButton.setUiTextCase(ClientUiCommon.buttonCase);
            mEventSynopsisMoreButton
                    .setUiTextTypeface(ClientUiCommon.getUiTextTypeface(ClientUiCommon.actionMenuEventSynopsisButtonTypeface));
            mEventSynopsisMoreButton.setVisibility(View.GONE);
            mEventSynopsisMoreButton.setTextColor(ClientUiCommon.actionMenuReadMoreTextColor);
            mSynopsisLayout.addView(mEventSynopsisMoreButton);

            // Rounded, filled background for the read-more button from the configured radius and
            // colour.
            GradientDrawable gdShortDesc = new GradientDrawable();
            gdShortDesc.setCornerRadius(ClientUiCommon.actionMenuReadMoreBackGroundRadius);
            gdShortDesc.setColor(ClientUiCommon.actionMenuReadMoreBackGroundColor);
            mEventSynopsisMoreButton.setBackground(gdShortDesc);

            // add more (filter) container for multiple logical filter pages inside one physical scroller item
            mRelatedContentFilterContainer = new ActionMenuFilterContainer(context);
            // Related-content swimlane placed at the default swimlane top; realignment may push it
            // lower.
            LayoutParams layParamsTemp = new LayoutParams(mMoreContentWidth, mMoreContentHeight);
            layParamsTemp.topMargin = mMoreContentTopMargin;
            mRelatedContentFilterContainer.setLayoutParams(layParamsTemp);
            mRelatedContentFilterContainer.setFilterContainerSize(mMoreContentWidth, mMoreContentHeight);
            mContentContainer.addView(mRelatedContentFilterContainer);

            // add more (filter) container to show all the series in swimlane
            mSeriesContentFilterContainer =
                    new RelativeLayout(context);
            // Series container spans the full width and wraps its height; children are positioned
            // by top margins in reAlignEventElements.
            mSeriesContentFilterContainer.setLayoutParams(
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mContentContainer.addView(mSeriesContentFilterContainer);

            // add trickmodes
            {
                // Trickmode bar inside a container matching the video box, wired to the superclass
                // trickmode listener.
                RelativeLayout trickmodeContainer = new RelativeLayout(context);
                LayoutParams layoutParamsForMeta = new LayoutParams(mTrickmodeWidth, mTrickmodeHeight);
                layoutParamsForMeta.topMargin = mTrickmodeTopMargin;
                layoutParamsForMeta.setMarginStart(mTrickmodeLeftMargin);
                trickmodeContainer.setLayoutParams(layoutParamsForMeta);
                mContentContainer.addView(trickmodeContainer);
                mTrickmodes = new TrickmodeBarView(context, TrickmodeBarView.TrickmodeBarDisplayType.ACTION_MENU);
                LayoutParams trickmodesLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                mTrickmodes.setLayoutParams(trickmodesLayoutParams);
                mTrickmodes.setTrickmodesListener(mTrickmodesListener);
                trickmodeContainer.addView(mTrickmodes);
            }

            // add quick action menu to the screen
            mQuickActionMenu = new QuickActionMenuView(getContext(), mNavigationDelegate, actionMenuPageType);
            // Quick action menu fills the view but starts invisible and hidden, and is brought
            // above the content added so far.
            mQuickActionMenu.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mQuickActionMenu.setVisibility(INVISIBLE);
            this.addView(mQuickActionMenu);
            mQuickActionMenu.bringToFront();
            mQuickActionMenu.hideMenu();

            // Put navigation bar above everything
            navigationBarTopContainer.bringToFront();
            // The navigation bar is brought to front after the quick action menu so it stays above
            // it; the blocking overlay is added after both and ends up on top.
            mNavigationBarTop.bringToFront();

            // add blocking overlay last
            addBlockingOverlay(context);

            // Trickmodes and swimlanes stay hidden until showContent, showSeriesContent or
            // updateVideoVisibility decide to show them.
            mTrickmodes.setVisibility(View.GONE);
            mRelatedContentFilterContainer.setVisibility(View.GONE);
            mSeriesContentFilterContainer.setVisibility(View.GONE);
        }

        // Registered as a weak listener, so the registration alone does not keep this view alive.
        PincodeUtils.getSharedInstance().addWeakPincodeDescriptorChangeListener(mPincodeDescriptorChangeListener);
    }

    /**
     * Starts a blur-background load only for a non-null event without the adult filter whose id
     * differs from mBlurImageId. The id is recorded before the load, so a repeated call for the
     * same event does nothing; a failed load resets it to empty and didAppear then retries.
     */
    private void updateBlurBackgroundPoster() {
        if (mEvent != null && !ClientUiMapping.isAdultFilterEnabled(mEvent)
                && !TextUtils.equals(mBlurImageId, mEvent.getId())) {
            DmImage image = ClientUiMapping.getEventThumbnail(mEvent, true);
            if (image != null && !TextUtils.isEmpty(image.url)) {
                mBlurImageId = mEvent.getId();
                renderBlurBackground(mBackground, image.url, true,
                        ClientUiCommon.getScreenHeight(), 25f);
            }
        }
    }

    /**
     * Re-runs the full refresh chain when adult-filter handling is needed: actions, channel
     * metadata, series items, background, synopsis, row layout and video, and finally writes the
     * event's plain title.
     */
    @Override
    protected void handleAdultFilterContent() {
        super.updateActionMenuItems();
        updateChannelMetadata();
        updateActionMenuSeriesItems();
        updateBlurBackgroundPoster();
        configureSynopsisForActionMenu();
        showEventSynopsis(getContext());
        reAlignEventElements();
        updateVideoVisibility(mIsAppearing);
        if (mEvent != null) {
            mEventTitle.setText(mEvent.getTitle());
        }
    }

    /**
     * Refreshes only the actions and the video area; does nothing once the view has no context.
     */
    @Override
    protected void updateChannelMetadata() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        updateActionMenuItems();
        updateVideoVisibility(mIsAppearing);

    }

    /**
     * Refreshes title, series items, actions and video for the current event; with forceRelign the
     * metadata rows are rebuilt as well.
     */
    @Override
    protected void updateEventMetadata(boolean forceRelign) {

        Context context = getContext();
        if (context == null || mEvent == null) {
            return;
        }

        mEventTitle.setText(mEvent.getTitle());

        updateActionMenuSeriesItems();
        updateActionMenuItems();
        updateVideoVisibility(mIsAppearing);

        if (forceRelign) {
            reAlignEventElements();
        }

        //update synopsis
        String synopsisStr = ClientUiMapping.getEventSynopsis(mEvent);
        // Synopsis fallback chain: the regular synopsis, then the long one, then the short one.
        // This text goes straight into the view and is replaced on the next realignment by the
        // builder from showEventSynopsis.
        if (TextUtils.isEmpty(synopsisStr)) {
            synopsisStr = ClientUiMapping.getEventLongSynopsis(mEvent);
            if (TextUtils.isEmpty(synopsisStr)) {
                synopsisStr = ClientUiMapping.getEventShortSynopsis(mEvent);
            }
        }

        mEventSynopsis.setText(synopsisStr);
    }

    /**
     * Called by the superclass with fresh data; the superclass runs first so mEvent and mChannel
     * are current before the image, logo, branding, title, rows and swimlanes are rebuilt.
     */
    @Override
    protected void showContent(DmChannel channel, DmEvent event, DmEvent nowEvent, DmEvent nextEvent,
            DmEventList relatedVodEvents, DmEventList episodeEvents, DmEvent parentEvent, boolean useAnimation) {

        super.showContent(channel, event, nowEvent, nextEvent, relatedVodEvents, episodeEvents, parentEvent, useAnimation);

        Context context = getContext();
        if (context == null) {
            return;
        }

        updateEventImage();

        updateBlurBackgroundPoster();

        // The channel logo is hidden for VOD assets and configured from the channel and event
        // otherwise.
        mChannelLogo.showChannelNumber = !ClientUiCommon.hideChannelNumberOnActionMenu;
        // configure channel logo
        if (AppCache.getEventIsVodAsset(mEvent)) {
            mChannelLogo.setVisibility(View.GONE);
        }
        else {
            mChannelLogo.configureEventScrollerItem(mChannel, mEvent, null,
                    EventScrollerItemCommon.EventScrollerItemDisplayType.ACTION_MENU_CHANNEL_LOGO, null, null);
        }

        // update branding information if asset is branded and have details
        if (ClientUiCommon.isStoreBrandingEnable && AppCache.getEventHasBranding(mEvent)) {
            // Branding images are requested only when store branding is enabled and the descriptor
            // has images; results arrive in handleBrandingImages.
            mBranding = AppCache.getEventBrandingDescriptor(mEvent);
            if (mBranding != null && !mBranding.images.isEmpty()) {
                BrandingUtils.loadBrandingImagesAsync(this, BrandingUtils.BrandingType.ACTION_MENU,
                        mBranding, mBrandingImagesListener, getContext());
            }
        }

        // set the event title text
        String eventTitle;
        // Adult-filtered events get the localized restricted title; VOD episode pages prefer the
        // episode title and fall back to the generic event title when it is empty.
        if (ClientUiMapping.isAdultFilterEnabled(mEvent)) {
            eventTitle = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_TITLE_RESTRICTED_CONTENT);
        }
        else {
            if (mIsVodEpisodePage) {
                if (!TextUtils.isEmpty(mEvent.episodeTitle)) {
                    eventTitle = mEvent.episodeTitle;
                }
                else {
                    eventTitle = ClientUiMapping.getEventTitle(mEvent, false,null, -1);
                }
            }
            else {
                eventTitle = ClientUiMapping.getEventTitle(mEvent, false,null, -1);
            }
        }

        mEventTitle.setText(eventTitle);

        showEventInfo1(context);
        configureSynopsisForActionMenu();
        showEventSynopsis(context);
        reAlignEventElements();
        updateActionMenuItems();
        updateVideoVisibility(mIsAppearing);

        // A non-null page type means a series-style page. On a linear series page new episodes
        // open the episode swimlane and select the first episode; with none new and none stored
        // the swimlane is hidden; with none new but earlier ones stored it is left as it was.
        if (mActionMenuPageType != null) {
            if (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE) {
                // do not update episode list again if it is already set
                if (!AppCache.isEmptyDmList(episodeEvents)) {
                    mEpisodeEvents = episodeEvents;
                    if (mEpisodeEvents != null && mEpisodeEvents.items.size() > 0) {
                        updateEpisodeEvent(mEpisodeEvents.items.get(0));
                    }

                    // open the series filter
                    mIsOpenSeries = true;
                    mRelatedContentFilterContainer.configureFilterContainer(context, ActionMenuFilter.EPISODES, mEpisodeEvents,
                            null, mBranding);
                    mRelatedContentFilterContainer.setVisibility(View.VISIBLE);
                }
                else if (AppCache.isEmptyDmList(mEpisodeEvents)) {
                    // hide the series
                    mRelatedContentFilterContainer.setVisibility(View.GONE);
                }
            }
        }
        else {
            // Plain event pages show related VOD items unless the list is empty or series pages
            // are disabled.
            if (!AppCache.isEmptyDmList(relatedVodEvents) && !mSeriesPageDisabled) {
                mRelatedContentFilterContainer.configureFilterContainer(context, ActionMenuFilter.RELATED,
                        relatedVodEvents, null, mBranding);
                mRelatedContentFilterContainer.setVisibility(View.VISIBLE);
            }
        }

        // Reveals the navigation bar and scroller and removes the blocking overlay once content is
        // in place.
        showHideContentItems(true, true, mNavigationBarTop, mContentScroller);

        hideBlockingOverlay();

        // With animation the transition flag stays false here; without it the flag is set to true.
        mInTransition = !useAnimation;
    }

    /**
     * Fills either the episode or box-set swimlane when a series is open, or one filter container
     * per season filter otherwise, then realigns so the swimlanes land under the metadata.
     */
    @Override
    protected void showSeriesContent(List<Object> filters, DmEventList seriesContent) {
        super.showSeriesContent(filters, seriesContent);

        Context context = getContext();
        if (context == null) {
            return;
        }

        // Box-set pages use BOXSET_CONTENTS and other open series use EPISODES; the swimlane is
        // shown and the current episode highlighted only when the list is non-empty.
        if (mIsOpenSeries) {
            //Update series content
            if (mActionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_BOX_SET) {
                mRelatedContentFilterContainer.configureFilterContainer(context, ActionMenuFilter.BOXSET_CONTENTS,
                        seriesContent, null, mBranding);
            }
            else {
                mRelatedContentFilterContainer
                        .configureFilterContainer(context, ActionMenuFilter.EPISODES, seriesContent, null, mBranding);
            }

            if (seriesContent.items.size() > 0) {
                mRelatedContentFilterContainer.setVisibility(View.VISIBLE);
                highlightCurrentEpisode(mRelatedContentFilterContainer,seriesContent);
            }
            else {
                mRelatedContentFilterContainer.setVisibility(View.GONE);
            }
        }
        else {
            //update seasonal content
            mSeriesContentFilterContainer.removeAllViews();
            // Both the child views and the container list are cleared here, so every filter below
            // gets a fresh container.
            mSeriesFilters.clear();
            // select the filter if none is already selected before.
            if (mCurrentFilter == null && filters.size() > 0) {
                // The first filter is selected only when nothing was selected earlier, so a user
                // choice survives a refresh.
                mCurrentFilter = filters.get(0);
            }

            // Each season filter gets a container sized like the related swimlane with a bottom
            // margin; reAlignEventElements later stacks the visible ones by index.
            for (int index = 0; index < filters.size(); index++) {
                ActionMenuFilterContainer filterContainer = null;
                if (mSeriesFilters.size() > index) {
                    filterContainer = mSeriesFilters.get(index);
                }
                else {
                    filterContainer = new ActionMenuFilterContainer(context);
                    LinearLayout.LayoutParams layoutParams =
                            new LinearLayout.LayoutParams(mMoreContentWidth, mMoreContentHeight);
                    layoutParams.bottomMargin = ClientUiCommon.eventItemFilterBottomMargin;
                    filterContainer.setLayoutParams(layoutParams);
                    mSeriesContentFilterContainer.addView(filterContainer);
                    filterContainer.setFilterContainerSize(mMoreContentWidth, mMoreContentHeight);

                    mSeriesFilters.add(filterContainer);

                }

                // The last argument passes an empty string to the superclass
                // configureFilterContainer.
                configureFilterContainer(context, true, filterContainer, filters.get(index), null, "");
            }
        }

        reAlignEventElements();
        showHideContentItems(true, true, mContentScroller);
        mInTransition = false;
    }

    /**
     * Only for series-style pages (non-null page type): resets title, image, background and
     * synopsis from mEvent, which may have been switched to another episode.
     */
    protected void updateActionMenuSeriesItems() {
        if (mActionMenuPageType != null) {
            String eventTitle = ClientUiMapping.getEventTitle(mEvent, false,null, -1);
            mEventTitle.setText(eventTitle);
            updateEventImage();
            updateBlurBackgroundPoster();
            configureSynopsisForActionMenu();
            showEventSynopsis(getContext());
        }
    }

    /**
     * Branding results may arrive with a null map or missing keys; each bitmap is applied only
     * when present.
     */
    @Override
    protected void handleBrandingImages(Map<String, Bitmap> imageObjects, Exception e) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        Bitmap brandingLogo = imageObjects != null ? imageObjects.get("IMAGE_ID_LOGO") : null;
        if (brandingLogo != null) {
            mBrandingLogo.setImageBitmap(brandingLogo);
        }

        Bitmap brandingImage = imageObjects != null ? imageObjects.get("IMAGE_ID_BACKGROUND") : null;
        if (brandingImage != null) {
            mBrandingImage.setImageBitmap(brandingImage);
            mBrandingImage.setVisibility(View.GONE);
        }
    }

    // body info1 show event serial info only
    private void showEventInfo1(Context context) {
        // Selects the row set by event type (linear or catch-up, then VOD, then other), then
        // appends each non-empty item with its own FontSpan. Items of one row are separated by
        // CRLF, and a new row also starts with CRLF unless the previous row was EVENT_ICONS; e.g.
        // items "S1" and "E2" give "S1\r\nE2". Only builderEventSeriesInfo is written; realignment
        // applies it.
        List<String> infoItems = new ArrayList<String>();
        SpannableStringBuilder builder = new SpannableStringBuilder();

        EventInfo[] eventInfos = null;
        int[] eventCounts = null;
        if (AppCache.getEventIsLinearEvent(mEvent) || AppCache.getEventIsCatchup(mEvent)) {
            eventInfos = EVENT_INFO1_LINEAR;
            eventCounts = EVENT_INFO1_LINEAR_ITEM_COUNT;
        }
        else if (AppCache.getEventIsVodAsset(mEvent)) {
            eventInfos = EVENT_INFO1_VOD;
            eventCounts = EVENT_INFO1_VOD_ITEM_COUNT;
        }
        else {
            eventInfos = EVENT_INFO1;
            eventCounts = EVENT_INFO1_ITEM_COUNT;
        }

        int count = eventInfos.length;
        EventInfo prevEventInfo = null;
        for (int index = 0; index < count; ++index) {
            EventInfo info = eventInfos[index];
            int itemCount = eventCounts[index];
            infoItems.clear();
            getEventInfoData(info, itemCount, infoItems);

            // A row following EVENT_ICONS continues on the same line; any other row starts a new
            // one.
            boolean newLine = (prevEventInfo == EventInfo.EVENT_ICONS) ? false : true;
            int itemCountValue = infoItems.size();
            for (int i = 0; i < itemCountValue; i++) {
                String item = infoItems.get(i);
                if (!TextUtils.isEmpty(item)) {
                    if (newLine) {
                        // No separator before the very first item, so the text never starts with a
                        // blank line.
                        if (builder.length() != 0) {
                            builder.append("\r\n");
                        }
                        newLine = false;
                    }
                    int start = builder.length();
                    int end = start + item.length();
                    builder.append(item);
                    builder.setSpan(
                            new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo1Typeface),
                                    ClientUiCommon.actionMenuEventInfo1FontSize, mTextColor.getColor()),
                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    if (i < itemCountValue - 1) {
                        builder.append("\r\n");
                    }
                    // Only a non-empty item updates prevEventInfo, so a row with no data does not
                    // affect line joining.
                    prevEventInfo = info;
                }
            }
        }
        builderEventSeriesInfo = builder;
    }

    // body info2 shows parental rating, duration and video/audio format metadata on actionmenu screen
    private void showEventInfo2(Context context) {
        // Builds the left-column text in EVENT_INFO2 order with CRLF between items and between
        // rows, writing it directly into mEventInfo2.
        List<String> infoItems = new ArrayList<String>();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int count = EVENT_INFO2.length;
        for (int index = 0; index < count; ++index) {
            EventInfo info = EVENT_INFO2[index];
            int itemCount = EVENT_INFO2_ITEM_COUNT[index];
            infoItems.clear();
            getEventInfoData(info, itemCount, infoItems);

            boolean newLine = true;
            int itemCountValue = infoItems.size();
            for (int i = 0; i < itemCountValue; i++) {
                String item = infoItems.get(i);
                if (!TextUtils.isEmpty(item)) {
                    if (newLine) {
                        if (builder.length() != 0) {
                            builder.append("\r\n");
                        }
                        newLine = false;
                    }
                    int start = builder.length();
                    int end = start + item.length();
                    builder.append(item);
                    // STAR_RATING items get their own typeface; everything else uses the info-2
                    // typeface at the same size and colour.
                    if (info == EventInfo.STAR_RATING) {
                        builder.setSpan(new FontSpan(
                                ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo2TypefaceStarRating),
                                ClientUiCommon.actionMenuEventInfo2FontSize, mTextColor.getColor()),
                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    else {
                        builder.setSpan(
                                new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo2Typeface),
                                        ClientUiCommon.actionMenuEventInfo2FontSize, mTextColor.getColor()),
                                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (i < itemCountValue - 1) {
                        builder.append("\r\n");
                    }
                }
            }
        }

        mEventInfo2.setText(builder);
    }

    /**
     * Splits the cleaned long synopsis into at most five lines by measured width. breakText
     * returns how many characters fit in mEventSynopsisWidth, so lines break at character
     * positions. With 300 characters at 50 per line the fifth line ends at offset 250, text
     * remains, so its last character is replaced by an ellipsis and read-more is enabled; at 230
     * characters the fifth pass reaches the end and read-more stays off.
     */
    private void configureSynopsisForActionMenu() {
        String sypnosis = ClientUiMapping.getEventLongSynopsis(mEvent);
        mSynopsisLines = new String[5];
        mShowViewMoreOption = false;
        if (!TextUtils.isEmpty(sypnosis)) {
            sypnosis = removeTextExtraLineAndSpace(sypnosis);

            RtlTextPaint textPaint = new RtlTextPaint();
            Typeface typeface = ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventSynopsisTypeface);
            textPaint.setTypeface(typeface);
            textPaint.setColor(ClientUiCommon.actionMenuTitleTextColor);
            textPaint.setTextAlignRtl(Paint.Align.LEFT);

            float cFontSize = ClientUiCommon.actionMenuEventSynopsisFontSize;
            textPaint.setTextSize(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, cFontSize, ClientUiCommon.getDisplayMetrics()));

            int lines = 5;
            mSynopsisLines = new String[5];
            int startIndex = 0;
            // The loop stops after five lines or when the text is used up; mEventSynopsisMinLines
            // ends as the index of the last line written.
            for (int index = 0; index < lines && startIndex < sypnosis.length(); index++) {
                mEventSynopsisMinLines = index;
                String sypnosisLeft;
                if (startIndex != 0) {
                    sypnosisLeft = sypnosis.substring(startIndex);
                }
                else {
                    sypnosisLeft = sypnosis;
                }
                // Passing the width as the limit and measureForwards true means length counts
                // characters from the start of the remaining text; a result of 0 keeps the whole
                // remainder as the line.
                int length = textPaint.breakText(sypnosisLeft, 0, sypnosisLeft.length(), true, mEventSynopsisWidth, null);
                if (length > 0) {
                    sypnosisLeft = sypnosisLeft.substring(0, length);
                }
                mSynopsisLines[index] = sypnosisLeft;

                startIndex = startIndex + length;
                // Only the fifth pass can set the flag, and every other pass clears it, so the
                // last iteration decides whether read-more is shown.
                if (index == 4 && startIndex < sypnosis.length()) {
                    mSynopsisLines[index] =
                            sypnosisLeft.substring(0, Math.max(sypnosisLeft.length() - 1, 0)) + "\u2026";
                    mShowViewMoreOption = true;
                    mSynopsisLastLinePosition = startIndex - length;
                }
                else {
                    mShowViewMoreOption = false;
                }
            }

            // Counts every width-broken line of the full text so the expanded state can size the
            // view; 300 characters at 50 per line give 6.
            if (mShowViewMoreOption) {
                startIndex = 0;
                mEventSynopsisMaxLines = 0;
                while (startIndex < sypnosis.length() && startIndex < sypnosis.length()) {
                    String sypnosisLeft;
                    if (startIndex != 0) {
                        sypnosisLeft = sypnosis.substring(startIndex);
                    }
                    else {
                        sypnosisLeft = sypnosis;
                    }
                    int length =
                            textPaint.breakText(sypnosisLeft, 0, sypnosisLeft.length(), true, mEventSynopsisWidth, null);
                    startIndex = startIndex + length;
                    mEventSynopsisMaxLines++;
                }
            }
        }
    }

    /**
     * Concatenates the fitted lines without separators and relies on the text view wrapping at the
     * same width. Each line is drawn at 80% opacity (alpha 204) of the default colour. The
     * read-more button follows mShowViewMoreOption.
     */
    private void showEventSynopsis(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        for (int i = 0; i < mSynopsisLines.length; i++) {
            String item = mSynopsisLines[i];

            if (!TextUtils.isEmpty(item)) {
                int start = builder.length();
                int end = start + item.length();
                builder.append(item);

                int argbColor =
                        Color.argb(204, Color.red(mTextColor.getColor()), Color.green(mTextColor.getColor()),
                                Color.blue(mTextColor.getColor()));

                // EXCLUSIVE_INCLUSIVE lets the span grow over text typed at its end, unlike the
                // exclusive spans used for the other rows.
                builder.setSpan(
                        new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventSynopsisTypeface),
                                ClientUiCommon.actionMenuEventSynopsisFontSize, argbColor),
                        start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        builderEventSynopsis = builder;

        if (mShowViewMoreOption) {
            mEventSynopsisMoreButton.setTextColor(ClientUiCommon.actionMenuReadMoreTextColor);
            mEventSynopsisMoreButton.setVisibility(View.VISIBLE);
        }
        else {
            mEventSynopsisMoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a full-screen, initially hidden synopsis overlay; called after construction it becomes
     * the topmost child added so far.
     */
    private void addSynopsisOverlay(Context context) {
        mSynopsisOverlay = new SynopsisOverlay(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mSynopsisOverlay.setLayoutParams(layoutParams);
        mSynopsisOverlay.setVisibility(View.GONE);
        addView(mSynopsisOverlay);
    }

    /**
     * When video is shown and the screen is appearing, the player window is set to the video box
     * offset by the Android status bar height. In RTL it is mirrored: content 1080, left 40, width
     * 600 gives left 440 and right 1040. Without video the bounds collapse to zero and the poster
     * replaces the trickmodes.
     */
    @Override
    protected void updateVideoVisibility(boolean isAppearing) {
        super.updateVideoVisibility(isAppearing);

        if (mShowVideo) {
            if (isAppearing) {
                // The parental lock overlay is refreshed on each call while video is shown, unlike
                // the scroll variant below.
                if (!BidiUtils.isRtl()) {

                    PlaybackUtils.getSharedInstance().setVideoBounds(false, mVideoLeftMargin,
                            mVideoTopMargin + ClientUiCommon.androidStatusBarHeight, mVideoLeftMargin + mVideoWidth,
                            mVideoTopMargin + mVideoHeight + ClientUiCommon.androidStatusBarHeight);
                }
                else {
                    PlaybackUtils.getSharedInstance().setVideoBounds(false,
                            mContentWidth - (mVideoLeftMargin + mVideoWidth),
                            mVideoTopMargin + ClientUiCommon.androidStatusBarHeight,
                            mContentWidth - mVideoLeftMargin,
                            mVideoTopMargin + mVideoHeight + ClientUiCommon.androidStatusBarHeight);
                }
                // invalidate the background so the video area is redrawn
                invalidateBackground();
            }
            mEventImage.setVisibility(View.GONE);
            mTrickmodes.setVisibility(View.VISIBLE);
            // always update the lock overlay to keep it in sync with the
            // current data
            showParentalLockOverlay(mChannel, mEvent);
        }
        else {
            if (isAppearing) {
                // A zero rectangle releases the video window while the menu is on screen without
                // video.
                PlaybackUtils.getSharedInstance().setVideoBounds(false, 0, 0, 0, 0);
                invalidateBackground();
            }
            mEventImage.setVisibility(View.VISIBLE);
            mTrickmodes.setVisibility(View.GONE);
        }
    }

    /**
     * Makes this instance's listener current again in the static field and re-registers it;
     * removing first avoids a second registration of the same object.
     */
    @Override
    public void didAppear(ContentViewManager contentViewManager, TransitionType transitionType) {
        super.didAppear(contentViewManager, transitionType);

        if (mOwnScrollChangedListener != null) {
            scrollChangedListener = mOwnScrollChangedListener;
            mContentScroller.getViewTreeObserver().removeOnScrollChangedListener(mOwnScrollChangedListener);
            mContentScroller.getViewTreeObserver().addOnScrollChangedListener(mOwnScrollChangedListener);
        }

        // An empty id means no background load has started or the last load failed, so the poster
        // load is retried on each appearance.
        if (TextUtils.isEmpty(mBlurImageId)) {
            updateBlurBackgroundPoster();
        }
    }

    @Override
    public void willDisappear() {
        // The listener is removed before the superclass teardown so scrolling during the
        // transition no longer moves the video.
        mContentScroller.getViewTreeObserver().removeOnScrollChangedListener(mOwnScrollChangedListener);
        super.willDisappear();
    }

    /**
     * Same bounds logic as updateVideoVisibility, minus the scroll offset, so the video window
     * moves with the content; with top 300, status bar 24 and scrollY 100 the top edge is 224. The
     * parental lock overlay is not refreshed here.
     */
    protected void updateVideoVisibilityOnScroll(boolean isAppearing, int scrollY) {
        super.updateVideoVisibility(isAppearing);

        if (mShowVideo) {
            if (isAppearing) {
                if (!BidiUtils.isRtl()) {

                    PlaybackUtils.getSharedInstance().setVideoBounds(false, mVideoLeftMargin,
                            mVideoTopMargin + ClientUiCommon.androidStatusBarHeight - scrollY, mVideoLeftMargin + mVideoWidth,
                            mVideoTopMargin + mVideoHeight + ClientUiCommon.androidStatusBarHeight - scrollY);
                }
                else {
                    PlaybackUtils.getSharedInstance().setVideoBounds(false,
                            mContentWidth - (mVideoLeftMargin + mVideoWidth),
                            mVideoTopMargin + ClientUiCommon.androidStatusBarHeight - scrollY, mContentWidth - mVideoLeftMargin,
                            mVideoTopMargin + mVideoHeight + ClientUiCommon.androidStatusBarHeight - scrollY);
                }
                // invalidate the background so the video area is redrawn
                invalidateBackground();
            }
            mEventImage.setVisibility(View.GONE);
            mTrickmodes.setVisibility(View.VISIBLE);
        }
        else {
            if (isAppearing) {
                PlaybackUtils.getSharedInstance().setVideoBounds(false, 0, 0, 0, 0);
                invalidateBackground();
            }
            mEventImage.setVisibility(View.VISIBLE);
            mTrickmodes.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the image and renders it as the blurred background of the view.
     */
    protected void renderBlurBackground(View view, String imageId, boolean isVisible, int verticalOffset, float blurRadius) {
        // Decodes the image at screen size; the only shown caller passes the screen height as the
        // crop height and a blur radius of 25.
        loadGlideImages(view, imageId, ClientUiCommon.getScreenWidth(), ClientUiCommon.getScreenHeight(), verticalOffset, isVisible,
                blurRadius);
    }

    /**
     * Loads the image from its url and passes it on to handleGlideImageLoaded.
     */
    private void loadGlideImages(final View view, String image, int decodedWidth, int decodedHeight, final int verticalOffset,
            final boolean isVisible, final float blurRadius) {
        // Loads asynchronously; success goes to handleGlideImageLoaded with the same view and
        // options, failure logs the exception and clears mBlurImageId.
        GlideImageLoader.getSharedInstance().loadImageURL(getContext(), image, decodedWidth, decodedHeight,
                new GlideImageLoader.IGlideImageLoaderListener() {

                    @Override
                    public void onImageLoaderComplete(String url, Bitmap bitmap) {
                        handleGlideImageLoaded(view, url, bitmap, null, verticalOffset, isVisible, blurRadius);
                    }

                    @Override
                    public void onImageLoaderFailed(Exception ex) {
                        if (ex != null) {
                            Logger.logException(ex);
                        }
                        // Clearing the id lets updateBlurBackgroundPoster run again for the same
                        // event on the next appearance.
                        mBlurImageId = "";
                    }
                });
    }

    private void handleGlideImageLoaded(final View view, String imageId, Bitmap loadedImage, Object imageUrl,
            final int verticalOffset, final boolean isVisible, final float blurRadius) {
        // Crops a screen-sized region from the top-left of the loaded bitmap, picks a vertical
        // slice by the configured alignment, blurs it, merges the tint gradient over it and hands
        // the drawing to the main thread. A bitmap smaller than the screen makes createBitmap
        // throw, which the catch below absorbs, and no background is drawn.
        if (loadedImage != null && !loadedImage.isRecycled()) {
            final boolean[] recycleBitmaps = new boolean[1];
            do {
                recycleBitmaps[0] = false;
                Bitmap originalBitmap = null;
                try {
                    // determine the width and height of loaded image
                    originalBitmap = Bitmap.createBitmap(loadedImage, 0, 0,
                            ClientUiCommon.getScreenWidth(), ClientUiCommon.getScreenHeight());

                    // determine crop parameters
                    int verticalAnchor;
                    // The anchor is the slice's top edge: 0 for top alignments, half the spare
                    // height for middle and all of it for bottom. For a 1920 px bitmap with a 1920
                    // px slice every alignment gives 0.
                    switch (ClientUiCommon.actionMenuBackground.getAlignment()) {
                        default:
                        case TOP_LEFT:
                        case TOP_CENTER:
                        case TOP_RIGHT:
                            verticalAnchor = 0;
                            break;
                        case MIDDLE_LEFT:
                        case CENTER:
                        case MIDDLE_RIGHT:
                            verticalAnchor = (originalBitmap.getHeight() - verticalOffset) / 2;
                            break;
                        case BOTTOM_LEFT:
                        case BOTTOM_CENTER:
                        case BOTTOM_RIGHT:
                            verticalAnchor = originalBitmap.getHeight() - verticalOffset;
                            break;
                    }

                    int sliceHeight = verticalOffset;
                    // A negative anchor falls back to the full bitmap height. A slice taller than
                    // the bitmap gets a centred anchor: slice 2000 on 1920 gives anchor 40 and
                    // height 1920 - 80 = 1840.
                    if (verticalAnchor < 0) {
                        verticalAnchor = 0;
                        sliceHeight = originalBitmap.getHeight();
                    }
                    else if (sliceHeight > originalBitmap.getHeight()) {
                        // slice is higher than the loaded image: center it
                        verticalAnchor = (sliceHeight - originalBitmap.getHeight()) / 2;
                        sliceHeight = originalBitmap.getHeight() - 2 * verticalAnchor;
                    }

                    // crop and blur it
                    final Bitmap croppedBitmap = Bitmap.createBitmap(originalBitmap, 0, verticalAnchor,
                            originalBitmap.getWidth(), sliceHeight);
                    // mBlurredBitmap is replaced first by the blurred slice and then by the merge
                    // with the gradient.
                    mBlurredBitmap = BitmapLoader.blur(croppedBitmap, blurRadius);

                    Bitmap gradientBitmap;
                    // A configured tab gradient image is applied with its opacity and scaled to
                    // the screen; otherwise the flat tint built in the constructor is drawn at
                    // screen size.
                    if(ClientUiCommon.actionMenuGradientBackgroundTab != null) {
                        Bitmap tempBitmap = ClientUiCommon.setTransparencyOnBitmap(ClientUiCommon.actionMenuGradientBackgroundTab,
                                ClientUiCommon.actionMenuGradientBackgroundOpacityTab);
                                gradientBitmap = Bitmap.createScaledBitmap(tempBitmap, ClientUiCommon.getScreenWidth(),
                                ClientUiCommon.getScreenHeight(), false);
                    } else {
                        gradientBitmap = ClientUiCommon.gradientActionMenuBackground.createBitmap(ClientUiCommon.getScreenWidth(),
                                ClientUiCommon.getScreenHeight());
                    }

                    mBlurredBitmap = ClientUiCommon.mergeBitmap(mBlurredBitmap, gradientBitmap);

                    // draw the blurred image to the view

                    ClientUiCommon.recycleBitmap(gradientBitmap);
                    // The gradient and the screen-sized crop are released after merging; the
                    // merged bitmap is kept for drawing.
                    ClientUiCommon.recycleBitmap(originalBitmap);
                    AsyncExecutor.runOnMainThread(new MainThreadTask() {

                        @Override
                        public void execute() {
                            // Branding takes priority: when a branding descriptor is set the
                            // blurred background is not drawn.
                            if (mBranding != null) {
                                return;
                            }
                            try {
                                if (mBlurredBitmap != null && !mBlurredBitmap.isRecycled()) {
                                    Drawable drawable = new BitmapDrawable(getResources(), mBlurredBitmap);
                                    view.setBackground(drawable);
                                }

                                if (view != null) {
                                    if (isVisible) {
                                        view.setVisibility(View.VISIBLE);
                                    }
                                    else {
                                        view.setVisibility(View.GONE);
                                    }
                                }
                            }
                            catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                    });
                }
                catch (Exception ox) {
                    // Any exception while cropping or blending abandons the background for this
                    // load without logging.
                    recycleBitmaps[0] = false;
                    if (originalBitmap != null) {
                        originalBitmap = null;
                    }
                }

            }
            while (recycleBitmaps[0]);
        }
    }

    /**
     * Builds the time row: the first TIME_DATA item, then expiration items separated by single
     * spaces, then up to MAX_ICONS_ACTION_MENU event icons after two spaces. The icon item is a
     * comma-separated list; with "a,b,c" and a limit of 2 only the first two are shown, each
     * bidi-wrapped and followed by a space.
     */
    private void showEventTime() {
        List<String> infoItems = new ArrayList<String>();
        SpannableStringBuilder builder = new SpannableStringBuilder();

        getEventInfoData(EventInfo.TIME_DATA, -1, infoItems);
        if (infoItems.size() > 0) {
            int start = builder.length();
            int end = start + infoItems.get(0).length();
            builder.append(infoItems.get(0));
            builder.setSpan(
                    new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                            ClientUiCommon.actionMenuEventTimeFontSize, mEventTimeColor),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        infoItems.clear();
        // Expiration items are requested with a count of 1.
        getEventInfoData(EventInfo.EXPIRATION_DURATION, 1, infoItems);
        for (int index = 0; index < infoItems.size(); index++) {
            String item = infoItems.get(index);
            int start = builder.length();
            int end = start + item.length();

            if (!TextUtils.isEmpty(builder)) {
                builder.append(" ");
            }
            builder.append(item);
            builder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
                    ClientUiCommon.actionMenuEventTimeFontSize, mEventTimeColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        infoItems.clear();
        getEventInfoData(EventInfo.EVENT_ICONS, -1, infoItems);
        if (infoItems.size() > 0) {
            // A PRIMARY-strength Collator compares only base letters, ignoring case and accent
            // differences, when detecting the record glyphs.
            String[] icons = infoItems.get(0).split(",");
            Collator collator = Collator.getInstance(Locale.getDefault());
            collator.setStrength(Collator.PRIMARY);

            // add spaces between event time and event icons
            if (!TextUtils.isEmpty(builder)) {
                builder.append("  ");
            }

            for (int i = 0; i < icons.length && i < ClientUiCommon.MAX_ICONS_ACTION_MENU; i++) {
                int start = builder.length();

                builder.append(BidiUtils.wrap(icons[i]));
                int end = builder.length();
                // Full-record and full-series-record glyphs take the button icon colour; other
                // icons use the time colour.
                if (collator.compare(icons[i], ClientUiMapping.GLYPH_RECORD_FULL) == 0
                        || collator.compare(icons[i], ClientUiMapping.GLYPH_SERIES_RECORD_FULL) == 0) {
                    builder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.eventItemEventIconsTypeface),
                            ClientUiCommon.actionMenuEventTimeFontSize, ClientUiCommon.buttonIconColor), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                else {
                    builder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.eventItemEventIconsTypeface),
                            ClientUiCommon.actionMenuEventTimeFontSize, mEventTimeColor), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                builder.append(" ");
            }
        }
        builderEventTime = builder;
    }

    /**
     * Genre row is the production year, two spaces, then comma-joined genres, e.g. "2019  Drama,
     * Comedy"; without a year only the genres remain, and with neither the row is empty and gets
     * hidden.
     */
    private void showEventGenre() {
        ArrayList<String> infoItems = new ArrayList<String>();
        getEventInfoData(EventInfo.GENRES, -1, infoItems);

        String eventProductionYear = ClientUiMapping.getEventProductionYear(mEvent);
        if (TextUtils.isEmpty(eventProductionYear)) {
            builderEventGenre = new SpannableStringBuilder(TextUtils.join(", ", infoItems));
        }
        else {
            builderEventGenre = new SpannableStringBuilder(
                    eventProductionYear + "  " + TextUtils.join(", ", infoItems));
        }
    }

    /**
     * Clears the previous text first, so an event without audio languages leaves an empty builder
     * and realignment hides both audio views.
     */
    private void setEventAudio() {
        List<String> audioLangs = new ArrayList<>();
        getEventInfoData(EventInfo.AUDIO_LANGUAGES, -1, audioLangs);
        builderEventAudio.clear();
        if (audioLangs.size() > 0) {
            builderEventAudio = setEventInfoValue(TextUtils.join(", ", audioLangs), mEventTitleColor);
        }
    }

    /**
     * Same pattern for subtitle languages.
     */
    private void setEventSubtitles() {
        List<String> subLangs = new ArrayList<>();
        getEventInfoData(EventInfo.SUBTITLE_LANGUAGES, -1, subLangs);
        builderEventSubtitle.clear();
        if (subLangs.size() > 0) {
            builderEventSubtitle = setEventInfoValue(TextUtils.join(", ", subLangs), mEventTitleColor);
        }
    }

    /**
     * Same pattern for directors.
     */
    private void setEventDirectors() {
        List<String> directors = new ArrayList<>();
        getEventInfoData(EventInfo.DIRECTORS, -1, directors);
        builderEventDirector.clear();
        if (directors.size() > 0) {
            builderEventDirector = setEventInfoValue(TextUtils.join(", ", directors), mEventTitleColor);
        }
    }

    /**
     * Same pattern for actors.
     */
    private void setEventCast() {
        List<String> actors = new ArrayList<>();
        getEventInfoData(EventInfo.ACTORS, -1, actors);
        builderEventCast.clear();
        if (actors.size() > 0) {
            builderEventCast = setEventInfoValue(TextUtils.join(", ", actors), mEventTitleColor);
        }
    }

    /**
     * Rebuilds every row's text, then walks down the column with a running topMargin, giving each
     * non-empty row its top and adding its height plus a gap; empty rows are hidden and take no
     * space. For example title top 100 and height 60 put info-1 at 168 when the common gap is 8,
     * and leave topMargin at 198 after a 30 px info-1 row. The action strip and swimlanes are
     * placed after the last row.
     */
    @Override
    protected void reAlignEventElements() {

        showEventInfo1(getContext());
        showEventTime();
        showEventGenre();
        setEventAudio();
        setEventSubtitles();
        setEventDirectors();
        setEventCast();

        // The walk starts at the title's bottom edge.
        int topMargin = mEventTitleHeight;
        // With branding the title is pushed below the channel-logo row, and the walk starts from
        // that new position.
        if (mBranding != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mEventTitle.getLayoutParams();
            params.topMargin = mChannelLogoTopMargin + mChannelLogoHeight + ClientUiCommon.actionMenuEventTitleTopMargin;
            mEventTitle.setLayoutParams(params);
            topMargin += params.topMargin;
        }
        else {
            topMargin += mEventTitleTopMargin;

        }

        // adjust top margin of event info1 and set data
        if (!TextUtils.isEmpty(builderEventSeriesInfo)) {
            // Each row's top is the running margin plus the common text gap; the margin then
            // advances past that row.
            setTextViewValue(mEventInfo1, builderEventSeriesInfo, topMargin + ClientUiCommon.actionMenuTextCommonTop);
            topMargin += mEventInfo1Height + ClientUiCommon.actionMenuTextCommonTop;
        }
        else {
            mEventInfo1.setVisibility(View.GONE);
        }

        // adjust top margin of event time data and set data
        if (!TextUtils.isEmpty(builderEventTime)) {
            // the time color follows the channel's event unless the branding quirk is enabled
            int colorHex = mTextColor.getColor();
            // Fallback time colour at 70% opacity (alpha 178) of a colour whose three channels all
            // take the default colour's red value; white 0xFFFFFFFF becomes 0xB2FFFFFF.
            int alphaColor = android.graphics.Color.argb(178, android.graphics.Color.red(colorHex),
                    android.graphics.Color.red(colorHex), android.graphics.Color.red(colorHex));

            // With the branding quirk flag set the colour from setTextColors is kept instead of
            // the per-event one.
            if (!AppConfig.quirks_mobilyBranding) {
                mEventTimeColor = ClientUiMapping.getTimeTextColor(mEvent, mChannel, alphaColor);
            }
            mEventTime.setTextColor(mEventTimeColor);

            // for linear events, running time should be prefixed with "LIVE NOW|"
            if (AppCache.getEventIsLinearEvent(mEvent) && ClientUiCommon.isShowLiveNow
                    && AppCache.getEventIsLinearCurrentlyBroadcasted(mEvent)) {
                // "LIVE NOW | " is prefixed only for a playable channel. If the channel is not
                // playable, the plain time text is shown.
                if (mChannel != null && mChannel.isPlayable) {
                    SpannableStringBuilder preFixBuilder = new SpannableStringBuilder(
                            ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_LIVE_NOW) + " | ");
                    preFixBuilder.append(builderEventTime);
                    setTextViewValue(mEventTime, preFixBuilder, topMargin + ClientUiCommon.actionMenuTextCommonTop);
                    topMargin += mEventTimeHeight + ClientUiCommon.actionMenuTextCommonTop;
                }
                else {
                    setTextViewValue(mEventTime, builderEventTime, topMargin + ClientUiCommon.actionMenuTextCommonTop);
                    topMargin += mEventTimeHeight + ClientUiCommon.actionMenuTextCommonTop;
                }
            }
            else if (AppCache.getEventIsLibraryItem(mEvent)) {
                // For library items whose booking has ended, the expiration date and time are
                // added to the time text.
                LibraryUtils.BookingState state = LibraryUtils.getEventBookingState(mEvent);
                if (state == LibraryUtils.BookingState.ENDED) {
                    builderEventTime = ClientUiMapping.showExpirationDateTime(mEvent, builderEventTime);
                }
                setTextViewValue(mEventTime, builderEventTime, topMargin + ClientUiCommon.actionMenuTextCommonTop);
                topMargin += mEventTimeHeight + ClientUiCommon.actionMenuTextCommonTop;
            }
            else {
                setTextViewValue(mEventTime, builderEventTime, topMargin + ClientUiCommon.actionMenuTextCommonTop);
                topMargin += mEventTimeHeight + ClientUiCommon.actionMenuTextCommonTop;
            }
        }
        else {
            mEventTime.setVisibility(View.GONE);
        }

        // adjust top margin of genre data and set data
        if (!TextUtils.isEmpty(builderEventGenre)) {
            setTextViewValue(mEventGenre, builderEventGenre, topMargin + ClientUiCommon.actionMenuTextCommonTop);
            topMargin += mEventGenreHeight + ClientUiCommon.actionMenuTextCommonTop;
        }
        else {
            mEventGenre.setVisibility(View.GONE);
        }

        // The rental label takes one genre-row height below the genre row.
        if (isTVODRentalValidityLabelVisible()) {
            mRentalValidityInfo.setVisibility(View.VISIBLE);
            SpannableStringBuilder builder = new SpannableStringBuilder(ClientUiMapping.getLocalizedStringByResourceId(
                            R.string.DIC_ACTION_MENU_TVOD_RENTAL_VALIDITY_LABEL));
            setTextViewValue(mRentalValidityInfo, builder, topMargin + ClientUiCommon.actionMenuTextCommonTop);
            topMargin += mEventGenreHeight + ClientUiCommon.actionMenuTextCommonTop;
        }
        else {
            mRentalValidityInfo.setVisibility(View.GONE);
        }
        // Fixed 21-point gap between the plain rows and the label/value pairs.
        topMargin += ClientUiCommon.convertPointToPx(21);

        // Label and value share one top; the label text is the localized row label plus a colon,
        // and the margin advances by one genre-row height plus the info gap.
        if (!TextUtils.isEmpty(builderEventAudio)) {
            setTextViewValue(mEventAudio, builderEventAudio, topMargin);
            SpannableStringBuilder audio = new SpannableStringBuilder(
                    getEventInfoLabel(EventInfo.AUDIO_LANGUAGES) + ":");
            setTextViewValue(mTitleEventAudio, audio, topMargin);
            topMargin += mEventGenreHeight + ClientUiCommon.actionMenuEventInfoCommonTop;
            mTitleEventAudio.setVisibility(View.VISIBLE);
        }
        else {
            mEventAudio.setVisibility(View.GONE);
            mTitleEventAudio.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builderEventSubtitle)) {
            setTextViewValue(mEventSubTitle, builderEventSubtitle, topMargin);
            SpannableStringBuilder audio = new SpannableStringBuilder(
                    getEventInfoLabel(EventInfo.SUBTITLE_LANGUAGES) + ":");
            setTextViewValue(mTitleEventSubTitle, audio, topMargin);
            topMargin += mEventGenreHeight + ClientUiCommon.actionMenuEventInfoCommonTop;
            mTitleEventSubTitle.setVisibility(View.VISIBLE);
        }
        else {
            mEventSubTitle.setVisibility(View.GONE);
            mTitleEventSubTitle.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builderEventCast)) {
            setTextViewValue(mEventCast, builderEventCast, topMargin);
            SpannableStringBuilder actor =
                    new SpannableStringBuilder(getEventInfoLabel(EventInfo.ACTORS) + ":");
            setTextViewValue(mTitleEventCast, actor, topMargin);
            topMargin += mEventGenreHeight + ClientUiCommon.actionMenuEventInfoCommonTop;
            mTitleEventCast.setVisibility(View.VISIBLE);
        }
        else {
            mEventCast.setVisibility(View.GONE);
            mTitleEventCast.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(builderEventDirector)) {
            setTextViewValue(mEventDirector, builderEventDirector, topMargin);
            SpannableStringBuilder director =
                    new SpannableStringBuilder(getEventInfoLabel(EventInfo.DIRECTORS) + ":");
            setTextViewValue(mTitleEventDirector, director, topMargin);
            topMargin += mEventGenreHeight + ClientUiCommon.actionMenuEventInfoCommonTop;
            mTitleEventDirector.setVisibility(View.VISIBLE);
        }
        else {
            mEventDirector.setVisibility(View.GONE);
            mTitleEventDirector.setVisibility(View.GONE);
        }

        // timesheet item size
        topMargin += ClientUiCommon.convertPointToPx(16);

        // adjust top margin of synopsis and set data
        if (!TextUtils.isEmpty(builderEventSynopsis)) {
            // getLineCount is 0 until the text view has been laid out, so the first pass may give
            // a zero height; the one-shot listener below re-runs the alignment once a line count
            // exists. With 5 lines of 22 px and read-more, the layout is 110 +
            // mEventSynopsisBottom high.
            mEventSynopsis.setText(builderEventSynopsis);
            int height = mEventSynopsis.getLineCount() * ClientUiCommon.actionMenuEventSynopsisHeight;
            RelativeLayout.LayoutParams synopsisLayoutParams =
                    (RelativeLayout.LayoutParams) mSynopsisLayout.getLayoutParams();
            synopsisLayoutParams.topMargin = topMargin;
            synopsisLayoutParams.height = height + (mShowViewMoreOption ? mEventSynopsisBottom : 0);
            mSynopsisLayout.setLayoutParams(synopsisLayoutParams);
            mSynopsisLayout.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams sypnosisParams =
                    (RelativeLayout.LayoutParams) mEventSynopsis.getLayoutParams();
            sypnosisParams.height = height;
            mEventSynopsis.setLayoutParams(sypnosisParams);

            // event synopsis height is dynamic according to number of lines
            mEventSynopsisPrevTop = topMargin;
            // The synopsis top is saved for toggleReadMore before the margin moves past the
            // synopsis and its button band.
            topMargin += height + (mShowViewMoreOption ? mEventSynopsisBottom : 0) + ClientUiCommon.actionMenuEventInfoCommonTop;

            // recalculate if the synopsis height is not actually shown on UI yet,
            // otherwise the top of the action scroller is not accurate
            mEventSynopsis.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so each layout pass triggers at most one
                    // realignment.
                    mEventSynopsis.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    if (mEventSynopsis.getHeight() == 0 && mEventSynopsis.getLineCount() > 0) {
                        reAlignEventElements();
                    }
                }
            });
        }
        else {
            mSynopsisLayout.setVisibility(View.GONE);
        }

        // adjust top margin or action scroller
        LayoutParams layoutParams = (RelativeLayout.LayoutParams) mActionScroller.getLayoutParams();
        // The action strip sits a fixed gap below the last metadata row; the margin then moves
        // past the strip and the swimlane gap.
        layoutParams.topMargin = ClientUiCommon.actionItemActionScrollerTop + topMargin;
        mActionScroller.setLayoutParams(layoutParams);
        topMargin += ClientUiCommon.actionItemActionScrollerTop + mActionMenuHeight + ClientUiCommon.actionItemActionSwimlaneTop;

        // update top position of series related filter container or series
        // filter container
        if (topMargin > mMoreContentTopMargin) {
            // The related swimlane is only moved down, never above its constructor default below
            // the event image.
            RelativeLayout.LayoutParams releartedContainerParam =
                    (LayoutParams) mRelatedContentFilterContainer.getLayoutParams();
            releartedContainerParam.topMargin = topMargin;
            mRelatedContentFilterContainer.setLayoutParams(releartedContainerParam);
        }

        // When season filters exist and no series is open, the seasons container takes over: its
        // top is at least the image bottom plus the series gap, the related swimlane is hidden,
        // and the visible filters are stacked by index.
        if (mActionMenuPageType != null && !mIsOpenSeries && mSeriesFilters.size() > 0) {
            if (topMargin < mEventDataImageTopMargin + mEventDataImageHeight) {
                topMargin = mEventDataImageTopMargin + mEventDataImageHeight + ClientUiCommon.actionMenuSeriesTopMargin;
            }
            mRelatedContentFilterContainer.setVisibility(View.GONE);

            RelativeLayout.LayoutParams seriesContentFilterParam =
                    (LayoutParams) mSeriesContentFilterContainer.getLayoutParams();
            seriesContentFilterParam.topMargin = topMargin;
            mSeriesContentFilterContainer.setLayoutParams(seriesContentFilterParam);
            mSeriesContentFilterContainer.setVisibility(View.VISIBLE);

            // update top position of all visible filter containers
            int yPos = 0;
            for (int i = 0; i < mSeriesFilters.size(); i++) {
                if (mSeriesFilters.get(i).getVisibility() != View.GONE) {
                    RelativeLayout.LayoutParams relativeParams =
                            (LayoutParams) mSeriesFilters.get(i).getLayoutParams();
                    // Each visible filter is one container height plus its margins below the
                    // previous one; with height 300, bottom 20 and top 10, tops are 0, 330 and
                    // 660, and GONE filters leave no gap.
                    relativeParams.topMargin =
                            yPos * (mMoreContentHeight + ClientUiCommon.eventItemFilterBottomMargin + ClientUiCommon.filterContainerMarginTop);
                    mSeriesFilters.get(i).setLayoutParams(relativeParams);
                    yPos++;
                }
            }
        }
    }

    /**
     * Expands or collapses the synopsis in place and shifts the action strip and swimlanes without
     * a full realignment. The current state is read from the button text, compared
     * case-insensitively with the localized read-more label.
     */
    private void toggleReadMore() {
        int newLines;
        int newHeight;
        String text;

        String readMore = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_READ_MORE);
        if (TextUtils.equals(mEventSynopsisMoreButton.getText().toString().toUpperCase(), readMore.toUpperCase())) {

            mEventSynopsisMoreButton
                    .setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_REDUCE_SYNOPSIS));

            // Expanded height uses one more line than mEventSynopsisMaxLines plus the button band:
            // 8 counted lines at 22 px with a 40 px band give 9 * 22 + 40 = 238, and the text view
            // gets 198.
            newLines = mEventSynopsisMaxLines + 1;
            newHeight = newLines * ClientUiCommon.actionMenuEventSynopsisHeight + mEventSynopsisBottom;

            text = removeTextExtraLineAndSpace(ClientUiMapping.getEventLongSynopsis(mEvent));
        }
        else {
            mEventSynopsisMoreButton.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_READ_MORE));

            // Collapsing restores minLines + 1 lines, e.g. index 4 gives 5, using the plain string
            // of the truncated builder, which drops its spans.
            newLines = mEventSynopsisMinLines + 1;
            newHeight = newLines * ClientUiCommon.actionMenuEventSynopsisHeight + mEventSynopsisBottom;

            text = builderEventSynopsis.toString();
        }
        mEventSynopsis.setLines(newLines);
        RelativeLayout.LayoutParams synopsisLayoutParams =
                (RelativeLayout.LayoutParams) mSynopsisLayout.getLayoutParams();
        synopsisLayoutParams.height = newHeight;
        mSynopsisLayout.setLayoutParams(synopsisLayoutParams);

        RelativeLayout.LayoutParams sypnosisParams =
                (RelativeLayout.LayoutParams) mEventSynopsis.getLayoutParams();
        sypnosisParams.height = newHeight - mEventSynopsisBottom;
        mEventSynopsis.setLayoutParams(sypnosisParams);

        mEventSynopsis.setText(text);
        // The colour is set explicitly because the plain text set above carries no colour spans.
        mEventSynopsis.setTextColor(mEventSynopsisColor);
        int topMargin = newHeight + ClientUiCommon.actionMenuEventInfoCommonTop;

        RelativeLayout.LayoutParams actionScrollerLayoutParams =
                (RelativeLayout.LayoutParams) mActionScroller.getLayoutParams();
        // The strip goes below the resized synopsis using the top saved by reAlignEventElements,
        // plus the info gap and a fixed 14-point gap.
        actionScrollerLayoutParams.topMargin = mEventSynopsisPrevTop + topMargin + ClientUiCommon.convertPointToPx(14);
        int top = actionScrollerLayoutParams.topMargin;
        mActionScroller.setLayoutParams(actionScrollerLayoutParams);
        top += mActionMenuHeight + ClientUiCommon.actionItemActionSwimlaneTop;

        // Swimlanes are moved only when the new position is below their default top: the seasons
        // container on series pages without an open series, the related swimlane otherwise.
        if (top > mMoreContentTopMargin) {
            if (mActionMenuPageType != null && !mIsOpenSeries) {
                LayoutParams seriesContentFilterParam =
                        (RelativeLayout.LayoutParams) mSeriesContentFilterContainer.getLayoutParams();
                seriesContentFilterParam.topMargin = top;
                mSeriesContentFilterContainer.setLayoutParams(seriesContentFilterParam);
            }
            else {
                LayoutParams releartedContainerParam =
                        (RelativeLayout.LayoutParams) mRelatedContentFilterContainer.getLayoutParams();
                releartedContainerParam.topMargin = top;
                mRelatedContentFilterContainer.setLayoutParams(releartedContainerParam);
            }
        }
    }

    /**
     * Title and synopsis take the default colour. The time colour uses alpha 178 of 255 (about
     * 70%), with all three channels taken from the default's red value.
     */
    private void setTextColors() {

        mEventTitleColor = mTextColor.getColor();

        mEventTimeColor = Color.argb(178,
                Color.red(mTextColor.getColor()), Color.red(mTextColor.getColor()),
                Color.red(mTextColor.getColor()));

        mEventSynopsisColor = mTextColor.getColor();
    }

    /**
     * Pushes the derived colours to the views: labels use the time colour and values the title
     * colour. The null checks allow a call before the views exist.
     */
    private void updateTextColors() {
        if (mEventInfo1 != null) {
            mEventInfo1.setTextColor(mEventTitleColor);
        }

        if (mEventTime != null) {
            mEventTime.setTextColor(mEventTimeColor);
        }

        if (mEventGenre != null) {
            mEventGenre.setTextColor(mEventTimeColor);
        }

        if (mTitleEventAudio != null) {
            mTitleEventAudio.setTextColor(mEventTimeColor);
        }

        if (mEventAudio != null) {
            mEventAudio.setTextColor(mEventTitleColor);
        }

        if (mTitleEventSubTitle != null) {
            mTitleEventSubTitle.setTextColor(mEventTimeColor);
        }

        if (mEventSubTitle != null) {
            mEventSubTitle.setTextColor(mEventTitleColor);
        }

        if (mTitleEventCast != null) {
            mTitleEventCast.setTextColor(mEventTimeColor);
        }

        if (mEventCast != null) {
            mEventCast.setTextColor(mEventTitleColor);
        }

        if (mTitleEventDirector != null) {
            mTitleEventDirector.setTextColor(mEventTimeColor);
        }

        if (mEventDirector != null) {
            mEventDirector.setTextColor(mEventTitleColor);
        }
    }

    /**
     * Full-screen dimmed popup showing the whole synopsis below the synopsis top. A touch anywhere
     * on the overlay hides it and shows the inline synopsis again, while touches on the text
     * itself are consumed so reading does not close it.
     */
    protected class SynopsisOverlay extends RelativeLayout {

        private LinearLayout mSynopsisContainer;

        private UiConfigTextView mSynopsisTextView;

        private UiConfigTextView mSynopsisLessButton;

        public SynopsisOverlay(Context context) {
            super(context);

            // Both gradient ends take the popup gradient colours at alpha imprintDimmerAlpha *
            // 255, truncated; 0.8 gives 204.
            int popupColor1 = ClientUiCommon.popupBackgroundGradient.getStartColor();
            int popupColor2 = ClientUiCommon.popupBackgroundGradient.getEndColor();
            ClientUiCommon.setBackground(this, new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                    android.graphics.Color.argb((int) (ClientUiCommon.imprintDimmerAlpha * 255),
                            android.graphics.Color.red(popupColor1), android.graphics.Color.green(popupColor1),
                            android.graphics.Color.blue(popupColor1)),
                    android.graphics.Color.argb((int) (ClientUiCommon.imprintDimmerAlpha * 255),
                            android.graphics.Color.red(popupColor2), android.graphics.Color.green(popupColor2),
                            android.graphics.Color.blue(popupColor2))));

            // Hides the overlay and shows the inline synopsis layout, consuming the touch so
            // nothing beneath reacts.
            setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    showHideContentItems(false, true, mSynopsisOverlay);
                    showHideContentItems(true, true, mSynopsisLayout);
                    return true;
                }
            });

            mSynopsisContainer = new LinearLayout(context);
            // The text column spans from the synopsis top to the bottom of the screen at the
            // synopsis width and start margin.
            LayoutParams layoutParams = new LayoutParams(mEventSynopsisWidth, mContentHeight - mEventSynopsisTopMargin);
            layoutParams.setMarginStart(mEventSynopsisLeftMargin);
            layoutParams.topMargin = mEventSynopsisTopMargin;
            mSynopsisContainer.setLayoutParams(layoutParams);
            mSynopsisContainer.setOrientation(LinearLayout.VERTICAL);
            addView(mSynopsisContainer);

            mSynopsisTextView = new UiConfigTextView(context);
            mSynopsisTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mSynopsisTextView.setIncludeFontPadding(false);
            mSynopsisTextView.setPaddingRelative(0, 0, 0, 0);
            mSynopsisTextView.setGravity(Gravity.START | Gravity.TOP);
            mSynopsisTextView.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
            mSynopsisTextView.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventSynopsisTypeface));
            mSynopsisTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.actionMenuEventSynopsisFontSize);
            mSynopsisTextView.setTextColor(ClientUiCommon.actionMenuTitleTextColor);
            mSynopsisTextView.setUiTextCase(ClientUiCommon.editorialInfoCase);
            // This later setTextColor call overrides the configured title colour set above, so the
            // text uses the default colour of mTextColor.
            mSynopsisTextView.setTextColor(mTextColor.getColor());
            mSynopsisContainer.addView(mSynopsisTextView);
            // Consuming touches here keeps them from reaching the overlay's own listener, which
            // would close it.
            mSynopsisTextView.setOnTouchListener(new OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            // The reduce label sits right-aligned under the text and has no click handler of its
            // own.
            mSynopsisLessButton = new UiConfigTextView(context);
            mSynopsisLessButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mSynopsisLessButton.setIncludeFontPadding(false);
            mSynopsisLessButton.setPaddingRelative(0, 0, 0, 0);
            mSynopsisLessButton.setGravity(Gravity.END);
            mSynopsisLessButton.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_REDUCE_SYNOPSIS));
            mSynopsisLessButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.actionMenuEventSynopsisButtonFontSize);
            mSynopsisLessButton.setUiTextCase(ClientUiCommon.buttonCase);
            mSynopsisLessButton
                    .setUiTextTypeface(ClientUiCommon.getUiTextTypeface(ClientUiCommon.actionMenuEventSynopsisButtonTypeface));
            mSynopsisLessButton.setTextColor(mTextColor.getColor());
            mSynopsisContainer.addView(mSynopsisLessButton);
        }

        /**
         * Replaces the full synopsis shown in the overlay.
         */
        public void setSynopsisText(String synopsis) {
            mSynopsisTextView.setText(synopsis);
        }
    }
}
