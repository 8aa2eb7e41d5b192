/*
 * Shows a sliding quick-action panel for one channel and event, with artwork, a title, event info
 * and a row of actions. The constructor inflates the layout, styles the text views, and builds a
 * horizontal action scroller plus a translucent overlay for acknowledgement toasts. bindToEvent
 * clears the shared span builders and calls showContent, which loads images through Picasso and a
 * Glide-based blur and fills in the title, time, info, genre, cast, director, synopsis and live
 * progress bar. It then asks AppCache for action-menu data, handled by a listener from the
 * superclass. showMenu and hideMenu slide the container in and out from the side chosen by
 * BidiUtils.isRtl, and hiding resets the view once the slide ends.
 */
package com.cisco.veop.client.widgets.guide.composites.horizontal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.client.analytics.AnalyticsConstant;
import com.cisco.veop.client.analytics.AnalyticsWrapper;
import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.screens.GuideContentViewHorizontal;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.utils.GlideImageLoader;
import com.cisco.veop.client.utils.OrientationUtils;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.ClockService;
import com.cisco.veop.sf_sdk.util.GlyphUtils;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigTextView;
import com.cisco.veop.sf_ui.utils.BidiUtils;
import com.cisco.veop.sf_ui.utils.BitmapLoader;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.squareup.picasso.Picasso;

import il.co.stingtv.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * View which contains action menu content
 */
@SuppressLint("ViewConstructor")
public class QuickActionMenuView extends QuickActionMenuContentView {
    /**
     * Info kinds drawn by showEventInfo1, one list per event type. Each list is read index by
     * index together with the matching ITEM_COUNT array, so both arrays must keep the same length.
     */
    private static final QuickActionMenuContentView.EventInfo EVENT_INFO1[] = { EventInfo.SERIES_DATA };
    private static final QuickActionMenuContentView.EventInfo EVENT_INFO1_LINEAR[] = { EventInfo.SERIES_DATA };
    private static final QuickActionMenuContentView.EventInfo EVENT_INFO1_VOD[] = { EventInfo.SERIES_DATA };
    private static final QuickActionMenuContentView.EventInfo EVENT_INFO2[] = { EventInfo.PARENTAL_RATING, EventInfo.DURATION, EventInfo.VIDEO_FORMAT, EventInfo.AUDIO_FORMAT };
    /**
     * Each value is passed as the item count to getEventInfoData for the info kind at the same
     * index of the paired array.
     */
    private static final int EVENT_INFO1_ITEM_COUNT[] = { -1 };
    private static final int EVENT_INFO1_LINEAR_ITEM_COUNT[] = { -1 };
    private static final int EVENT_INFO1_VOD_ITEM_COUNT[] = { -1 };
    private static final int EVENT_INFO2_ITEM_COUNT[] = { -1, -1, -1, -1 };
    private String[] mSynopsisLines = new String[5];
    private boolean mShowViewMoreOption = false;
    private int mSynopsisLastLinePosition = 0;
    private GuideContentViewHorizontal mParentGuideContentView = null;
    private LinearLayout mChannelContainer = null;
    private LinearLayout mContentContainer = null;
    private FrameLayout mActionContainerParent = null;
    private HorizontalScrollView mActionScroller = null;
    private ImageView mBlurredEventImage = null;
    private ImageView mEventImageView = null;
    private ImageView mEventPortraitImageView = null;
    private View mDimmer = null;
    private RelativeLayout mActionAcknowledgeLayout = null;
    private UiConfigTextView mActionAcknowledgeMessage = null;
    private TextView mEventTitle = null;
    private TextView mAdultEventTitle = null;
    private TextView mEventTime = null;
    private TextView mEventInfo1 = null;
    private TextView mEventGenre = null;
    private ImageView mChannelLogo = null;
    private TextView mChannelNumber = null;
    private ProgressBar mProgressBar = null;
    private ImageView mPlayOverlay = null;
    private TextView mEventCastInfo = null;
    private TextView mEventDirectorInfo = null;
    private RelativeLayout mLogoContainer = null;
    private UiConfigTextView mEventAudio = null;
    private UiConfigTextView mEventSubTitle = null;
    private UiConfigTextView mEventCast = null;
    private UiConfigTextView mEventDirector = null;
    private UiConfigTextView mTitleEventAudio = null;
    private UiConfigTextView mTitleEventSubTitle = null;
    private UiConfigTextView mTitleEventCast = null;
    private UiConfigTextView mTitleEventDirector = null;
    private RelativeLayout mSynopsisLayout = null;
    private UiConfigTextView mEventSynopsisMoreButton = null;
    /**
     * Protected, and shown by handleBrandingImages only when a branding background image arrives.
     */
    protected View mBackgroundGradient = null;
    private TextView mEventSynopsis = null;
    private TextView mEventInfo2 = null;
    private TextView mEventInfo3 = null;
    private TextColorSet mTextColor;
    private ActionMenuFilterContainer mRelatedContentFilterContainer = null;
    /**
     * The panel that slides. Its measured width sets how far showMenu and hideMenu translate it.
     */
    private final RelativeLayout mQuickActionMenuContainer;
    private ImageView mBrandingLogo = null;
    private ImageView mBrandingImage = null;
    /**
     * Span builders for the rendered rows. releaseResource clears the series, time, genre and info
     * builders before each bind, and the show methods replace some of them with new instances.
     */
    private SpannableStringBuilder builderEventSeriesInfo = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventTime = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventGenre = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventAudio = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventSubtitle = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventCast = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventDirector = new SpannableStringBuilder();
    /**
     * Shared scratch builder for the cast and director rows. setEventInfoData replaces it and each
     * row method clears it after copying it into its view, so it is empty again before the next
     * row is built.
     */
    private SpannableStringBuilder builderEventInfoData = new SpannableStringBuilder();
    private SpannableStringBuilder builderEventSynopsis = new SpannableStringBuilder();
    /**
     * The five styled text views that resetView blanks. The synopsis, cast and director views are
     * not in this list.
     */
    private List<TextView> mTextViews;

    /**
     * Builds the whole view tree once. bindToEvent must be called afterwards to fill it with a
     * channel and event.
     */
    public QuickActionMenuView(Context context, NavigationStack.NavigationDelegate delegate, ActionMenuContentView.ActionMenuPageType pageType) {
        super(context, delegate, null, null, null, pageType);
        // Inflating into this view has to happen before any of the findViewById lookups below.
        inflate(getContext(), R.layout.component_quick_action_menu_view, this);
        // Registers the superclass listener so that an adult-filter change reaches
        // handleAdultFilterContent.
        ClientUiMapping.setOnAdultFilterChange(mAdultFilterListener);
        mQuickActionMenuContainer = (RelativeLayout) findViewById(R.id.quickActionMenuContainer);
        mEventImageView = (ImageView) findViewById(R.id.quickActionMenuImage);
        mAdultEventTitle = (TextView) findViewById(R.id.quickActionMenuAdultEvent);
        mChannelLogo = (ImageView) findViewById(R.id.quickActionMenuChannelLogo);
        mChannelNumber = (TextView) findViewById(R.id.quickActionMenuChannelNo);
        mEventTitle = (TextView) findViewById(R.id.quickActionMenuEventTitle);
        mEventInfo1 = (TextView) findViewById(R.id.quickActionMenuEventInfo);
        mEventTime = (TextView) findViewById(R.id.quickActionMenuEventTime);
        mEventGenre = (TextView) findViewById(R.id.quickActionMenuEventGenre);
        mEventCastInfo = (TextView) findViewById(R.id.quickActionMenuCastInfo);
        mEventDirectorInfo = (TextView) findViewById(R.id.quickActionMenuDirectorInfo);
        mEventSynopsis = (TextView) findViewById(R.id.quickActionMenuEventSynopsis);
        mActionContainerParent = (FrameLayout) findViewById(R.id.component_horizontal_quick_action_menu_action_container);
        mProgressBar = (ProgressBar) findViewById(R.id.quickActionMenuProgressBar);
        mPlayOverlay = (ImageView) findViewById(R.id.quickActionMenuImageOverlayPlay);
        mLogoContainer = (RelativeLayout) findViewById(R.id.component_horizontal_quick_action_menu_channel_no_logo_container);
        mEventPortraitImageView = (ImageView) findViewById(R.id.component_horizontal_quick_action_menu_portrait_image);
        mBrandingLogo = (ImageView) findViewById(R.id.quickActionMenuBrandingLogo);
        mBrandingImage = (ImageView) findViewById(R.id.quickActionMenuBrandingImage);
        mBackgroundGradient = findViewById(R.id.quickActionMenuBackgroundGradient);

        // The progress bar gets a layered drawable whose colours come from ClientUiCommon.
        mProgressBar.setProgressDrawable(generateProgressDrawable());
        setTextViewStyle(mEventTitle, ClientUiCommon.getTypeface(ClientUiCommon.qamTitleTypeFace), ClientUiCommon.qamTitleFontSize, ClientUiCommon.qamTitleTextColor);
        setTextViewStyle(mEventInfo1, ClientUiCommon.getTypeface(ClientUiCommon.qamPrimaryInfoTypeFace), ClientUiCommon.qamPrimaryInfoFontSize, ClientUiCommon.qamPrimaryInfoTextColor);
        setTextViewStyle(mEventTime, ClientUiCommon.getTypeface(ClientUiCommon.qamEventTimeTypeFace), ClientUiCommon.qamEventTimeFontSize, ClientUiCommon.qamEventTimeTextColor);
        setTextViewStyle(mEventGenre, ClientUiCommon.getTypeface(ClientUiCommon.qamEventGenreTypeFace), ClientUiCommon.qamEventGenreFontSize, ClientUiCommon.qamEventGenreTextColor);
        setTextViewStyle(mChannelNumber, ClientUiCommon.getTypeface(ClientUiCommon.qamChannelNumberTypeFace), ClientUiCommon.qamChannelNumberFontSize, ClientUiCommon.qamChannelNumberTextColor);

        // The synopsis is styled here but left out of mTextViews, so resetView does not clear its
        // text.
        mEventSynopsis.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.qamEventSynopsisTypeFace));
        mEventSynopsis.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.qamEventSynopsisFontSize);
        mEventSynopsis.setTextColor(ClientUiCommon.qamEventSynopsisTextColor);
        mTextViews = new ArrayList<TextView>(Arrays.asList(mEventTitle, mEventInfo1, mEventTime, mEventGenre, mChannelNumber));

        // Actions go into a RelativeLayout wrapped in a HorizontalScrollView, so a row wider than
        // the panel can scroll. Scroll bars, fading edges and over-scroll effects are switched
        // off.
        mActionScroller = new HorizontalScrollView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mActionScroller.setLayoutParams(layoutParams);
        mActionScroller.setHorizontalScrollBarEnabled(false);
        mActionScroller.setHorizontalFadingEdgeEnabled(false);
        mActionScroller.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        mActionContainerParent.addView(mActionScroller);
        mActionContainer = new RelativeLayout(context);
        ViewGroup.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
            ClientUiCommon.actionMenuActionsHeight);
        mActionContainer.setLayoutParams(layoutParams);
        mActionScroller.addView(mActionContainer);
        // loadContent comes from the superclass and runs only once the action container is
        // attached to the scroller.
        loadContent(getContext());

        // A click that no child consumes lands on this view and closes the menu, so tapping
        // outside the panel dismisses it.
        setFocusable(true);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                hideMenu();
            }
        });

        // Full-size overlay that hosts the acknowledgement toast. Tapping it hides it before the
        // fade-out finishes.
        mActionAcknowledgeLayout = new RelativeLayout(context);
        mActionAcknowledgeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mActionAcknowledgeLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // Alpha 0x99 over black dims the panel while a toast is shown.
        mActionAcknowledgeLayout.setBackgroundColor(Color.argb(0x99, 0x00, 0x00, 0x00));
        mActionAcknowledgeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionAcknowledgeLayout.setVisibility(GONE);
            }
        });
        mActionAcknowledgeMessage = new UiConfigTextView(context);
        RelativeLayout.LayoutParams acknowledgeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        acknowledgeParams.bottomMargin = ClientUiCommon.actionItemToastMargin;
        acknowledgeParams.setMarginStart(ClientUiCommon.actionItemToastMargin);
        acknowledgeParams.setMarginEnd(ClientUiCommon.actionItemToastMargin);
        mActionAcknowledgeMessage.setLayoutParams(acknowledgeParams);
        // Exactly two lines, ellipsized at the end, so the toast keeps the same height whatever
        // the message length.
        mActionAcknowledgeMessage.setMaxLines(2);
        mActionAcknowledgeMessage.setLines(2);
        mActionAcknowledgeMessage.setEllipsize(TextUtils.TruncateAt.END);
        mActionAcknowledgeMessage.setIncludeFontPadding(false);
        // All four paddings use the same configured value.
        mActionAcknowledgeMessage.setPaddingRelative(ClientUiCommon.actionItemToastMessagePaddingRight, ClientUiCommon.actionItemToastMessagePaddingRight, ClientUiCommon.actionItemToastMessagePaddingRight, ClientUiCommon.actionItemToastMessagePaddingRight);
        mActionAcknowledgeMessage.setGravity(Gravity.CENTER);
        mActionAcknowledgeMessage.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuAcknowledgeMessageTypeface));
        mActionAcknowledgeMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.actionMenuAcknowledgeMessageFontSize);
        mActionAcknowledgeMessage.setTextColor(ClientUiCommon.popupButtonColors.getTextColor());
        mActionAcknowledgeMessage.setUiTextCase(ClientUiCommon.defaultCase);
        mActionAcknowledgeMessage.setBackgroundResource(R.drawable.menu_round_padding);
        // The cast requires menu_round_padding to resolve to a GradientDrawable; any other
        // drawable type throws ClassCastException here.
        ClientUiCommon.setDrawableBackground((GradientDrawable)mActionAcknowledgeMessage.getBackground(), ClientUiCommon.popupBackgroundGradient);

        mActionAcknowledgeLayout.addView(mActionAcknowledgeMessage);
        // Added after the inflated content, so the overlay draws above it.
        addView(mActionAcknowledgeLayout);

        // Stays hidden until showActionAcknowledgeMessage fades it in.
        mActionAcknowledgeLayout.setVisibility(GONE);
        // The click reads mChannel and mEvent when it happens, so it acts on whatever event is
        // bound at that moment.
        mPlayOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handlePlayItemClicked(ActionMenuContentView.ActionType.PLAY, mChannel, mEvent, mActionDelegate);
            }
        });
        // Sets the default landscape image before any event is bound.
        resetView();
        addBlockingOverlay(context);
    }

    @Override
    protected void handleAdultFilterContent() {
        super.updateActionMenuItems();
        updateEventImage();
        String eventTitle = updateEventTitle();

        // Unlike showContent, a null title leaves the previous text on screen.
        if (eventTitle != null) {
            mEventTitle.setText(eventTitle);
        }
        showEventSynopsis();
        showImageOverlayProgress();
    }

    /**
     * show action menu by animating it from right to left
     */

    public void showMenu() {
        // Runs only while the view is hidden, so repeated calls neither restart the slide nor log
        // the view to analytics twice.
        if (getVisibility() == View.GONE || getVisibility() == View.INVISIBLE) {
            willAppear(null, null);
            setVisibility(View.VISIBLE);
            mQuickActionMenuContainer.setVisibility(VISIBLE);
            // Starts one container width off-screen, to the left in RTL and to the right
            // otherwise, and slides to 0 over 250 ms. For example, a width of 600 in LTR slides
            // from +600 to 0. Before layout the width is 0, so the panel appears without moving.
            TranslateAnimation translateAnimation = new TranslateAnimation(BidiUtils.isRtl() ? -mQuickActionMenuContainer.getWidth() : mQuickActionMenuContainer.getWidth(),
                0.0F, 0.0F, 0.0F);
            translateAnimation.setDuration(250);
            translateAnimation.setFillAfter(true);
            mQuickActionMenuContainer.startAnimation(translateAnimation);
            // The shared analytics map is cleared first, so parameters left from earlier logs are
            // not sent with this event.
            ClientUiCommon.analyticsParamsList.clear();
            ClientUiCommon.analyticsParamsList.put("Event", mEvent);
            AnalyticsWrapper.getInstance().logAnalytics(AnalyticsConstant.EventType.APP_VIEWED_PROGRAM_DETAILES, ClientUiCommon.analyticsParamsList);
        }
    }

    /**
     * hide action menu by animating it from left to right
     */

    @Override
    public void hideMenu() {
        // Only a visible menu slides out; calls while it is GONE or INVISIBLE do nothing.
        if (getVisibility() == View.VISIBLE) {
            willDisappear();
            // Mirrors showMenu: slides from 0 to one container width toward the side the panel
            // came from.
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, (BidiUtils.isRtl() ? -mQuickActionMenuContainer.getWidth() : mQuickActionMenuContainer.getWidth()),
                0.0F, 0.0F);
            translateAnimation.setDuration(250);
            translateAnimation.setFillAfter(true);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mActionAcknowledgeMessage.setVisibility(GONE);
                    mActionAcknowledgeLayout.setVisibility(GONE);
                    setVisibility(View.GONE);
                    resetView();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            mQuickActionMenuContainer.startAnimation(translateAnimation);
        }
    }

    /**
     * load content view with data that need to be populated
     */

    public void bindToEvent(DmChannel channel, DmEvent event) {
        releaseResource();
        showContent(channel, event, null, null, null, true);
        AppCache.getSharedInstance().getActionMenuDataAsync(mChannel, mEvent, mAppCacheDataListener, null, false, null);
    }

    /**
     * Clears only the info, series, time and genre builders. The audio, subtitle, cast, director
     * and synopsis builders are left as they are.
     */
    private void releaseResource() {
        builderEventInfoData.clear();
        builderEventSeriesInfo.clear();
        builderEventTime.clear();
        builderEventGenre.clear();
    }

    /**
     * Only stores the series event for getSeriesEvent; nothing is redrawn.
     */
    public void bindSeriesEvent(DmEvent seriesEvent) {
        mSeriesEvent = seriesEvent;
    }

    /**
     * Bind used for series and VOD pages. With showSeriesMetadata true, showContent may render
     * without a channel and showEventSynopsis uses the short synopsis.
     */
    public void bindToEvent(DmChannel channel, DmEvent event, boolean showSeriesMetadata) {
        releaseResource();

        // The VOD-episode flag is read and then reset in AppCache, so it applies to this bind
        // only. It is read before showContent so updateEventTitle can prefer the episode title.
        mIsVodEpisodePage = AppCache.getIsVodEpisodePage(event);
        AppCache.setIsVodEpisodePage(event, false);

        mIsSeriesEvent = showSeriesMetadata;
        showContent(channel, event, null, null, null, true);
        // mEvent is dereferenced here, so this overload needs a non-null event.
        mImageAspectRatio = mEvent.getSwimlaneType();
        // Only the 2:3 swimlane type turns on the portrait flag and shows the portrait image view.
        if (mImageAspectRatio != null && mImageAspectRatio.equals(ClientUiCommon.UiSwimlaneResolutionType.RESOLUTION_2_3.name())) {
            mEventImagePortrait = true;
            mEventPortraitImageView.setVisibility(View.VISIBLE);
        }
        AppCache.getSharedInstance().getActionMenuDataAsync(mChannel, mEvent, mAppCacheDataListener, null, false, null);
    }
    public DmEvent getSeriesEvent() {
        return mSeriesEvent;
    }

    public DmEvent getEvent() {
        return mEvent;
    }

    /**
     * reset quick action menu view with default values
     */
    private void resetView() {
        mEventImageView.setImageBitmap(ClientUiCommon.eventItemDefaultImageBitmapLinearLandscape);
        mEventPortraitImageView.setImageBitmap(null);
        mChannelLogo.setImageBitmap(null);

        for (TextView textView : mTextViews) {
            textView.setText("");
        }
    }

    @Override
    protected void updateEventMetadata(boolean currentPageIsEvent) {
        updateActionMenuItems();
        if (currentPageIsEvent) {
            showEventInfo1();
            showEventGenre();
            showEventCastInfo();
            showEventDirectorInfo();
            showEventTime();
            showEventSynopsis();
            showImageOverlayProgress();
        }
    }

    @Override
    protected void updateChannelMetadata() {
        updateActionMenuItems();
    }

    @Override
    protected void showActionAcknowledgeMessage(String acknowledgeMessageTextToDisplay) {
        Animator fadeIn = ObjectAnimator.ofFloat(mActionAcknowledgeLayout, "alpha", 0.0f, 1.0f);
        fadeIn.setDuration(400);

        Animator fadeOut = ObjectAnimator.ofFloat(mActionAcknowledgeLayout, "alpha", 1.0f, 0.0f);
        fadeOut.setDuration(400);
        fadeOut.setStartDelay(3000);

        AnimatorSet animationSet = new AnimatorSet();
        animationSet.play(fadeIn);
        animationSet.play(fadeOut).after(fadeIn);
        animationSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mActionAcknowledgeMessage.setVisibility(View.GONE);
                mActionAcknowledgeLayout.setVisibility(View.GONE);
            }
        });

        // Moves the overlay above its sibling views so the toast is not covered.
        mActionAcknowledgeLayout.bringToFront();
        mActionAcknowledgeMessage.setText(acknowledgeMessageTextToDisplay);
        // Alpha is set to 0 before the views become visible, so the toast does not flash at full
        // opacity for one frame before the fade starts.
        mActionAcknowledgeLayout.setAlpha(0.0f);
        mActionAcknowledgeMessage.setVisibility(View.VISIBLE);
        mActionAcknowledgeLayout.setVisibility(View.VISIBLE);
        animationSet.start();
    }

    @Override
    protected void maximizeVideo() {
        PlaybackUtils.getSharedInstance().restrictOrientationForPlayback();
        super.maximizeVideo();
    }

    @Override
    protected void showContent(DmChannel channel, DmEvent event, DmEvent seriesEvent, DmEvent episodeEvent, DmEventList relatedEvents, boolean isEventPage) {
        super.showContent(channel, event, seriesEvent, episodeEvent, relatedEvents, isEventPage);

        if (getContext() == null || mEvent == null || (mChannel == null && !mIsSeriesEvent)) {
            return;
        }

        updateEventImage();
        // The logo and number need a channel. In series mode without one, the whole logo container
        // is hidden.
        if (mChannel != null) {

            DmImage channelLogo = ClientUiMapping.getChannelLogo(mChannel, mEvent, ClientUiCommon.actionMenuLogoType);
            // The logo is skipped when the URL is missing or empty or the config hides it. After a
            // hide it stays blank, because resetView cleared it.
            if (channelLogo != null && !TextUtils.isEmpty(channelLogo.url) && !ClientUiCommon.hideChannelLogoOnQucikAM)
                Picasso.get().load(channelLogo.url).into(mChannelLogo);

            if (!ClientUiCommon.hideChannelNumberOnQucikAM) {
                mChannelNumber.setText(String.valueOf(mChannel.getNumber()));
            }
            mLogoContainer.setVisibility(View.VISIBLE);
        } else {
            mLogoContainer.setVisibility(View.GONE);
        }

        updateActionMenuItems();
        // Unlike handleAdultFilterContent, the title is set even when it is null.
        String eventTitle = updateEventTitle();
        mEventTitle.setText(eventTitle);
        showEventInfo1();
        showEventGenre();
        showEventCastInfo();
        showEventDirectorInfo();
        showEventTime();
        showEventSynopsis();
        showImageOverlayProgress();
        // True only when called for a non-event page. Both bindToEvent overloads pass true, so
        // after a bind it is false.
        mInTransition = !isEventPage;
    }

    /**
     * Adult-filtered events keep whatever image is already set; after a hide that is the default
     * from resetView. In portrait mode the portrait thumbnail goes into its own view, and the same
     * URL, blurred with radius 25 and cropped to the landscape view's height, becomes the
     * landscape view's background. Otherwise the landscape thumbnail loads straight into the
     * landscape view. A missing or empty URL leaves the current image.
     */
    protected void updateEventImage() {
        if (!ClientUiMapping.isAdultFilterEnabled(mEvent)) {
            if (mEventImagePortrait) {
                DmImage imageUrl = ClientUiMapping.getEventThumbnail(mEvent, true);
                if (imageUrl != null && !TextUtils.isEmpty(imageUrl.url)) {
                    mImageUrl = imageUrl.url;
                    Picasso.get().load(imageUrl.url).into(mEventPortraitImageView);
                    renderBlurBackground(mEventImageView, imageUrl.url, true, mEventImageView.getHeight(), 25);
                }
            } else {
                DmImage imageUrl = ClientUiMapping.getEventThumbnail(mEvent, false);
                if (imageUrl != null && !TextUtils.isEmpty(imageUrl.url)) {
                    mImageUrl = imageUrl.url;
                    Picasso.get().load(imageUrl.url).into(mEventImageView);
                }
            }
        }
    }

    /**
     * Requests the image at the view's current width and passes height 0 to the loader; heightVal
     * is used later only as the crop height. Before layout, both width and heightVal are 0.
     */
    protected void renderBlurBackground(final View view, String url, final boolean isVisible, final int heightVal, final float radious) {
        final int width = view.getWidth();
        loadGlideImages(view, url, width, 0, isVisible, heightVal, radious);
    }

    /**
     * The callback crops a horizontal strip from the loaded bitmap, blurs it, stores the result in
     * mBlurredBitmap and posts a main-thread task that sets it as the view's background.
     */
    private void loadGlideImages(final View view, String url, int width, int height, final boolean isVisible, final int heightVal, final float radious) {

        GlideImageLoader.getSharedInstance().loadImageURL(getContext(), url, width, height, new GlideImageLoader.IGlideImageLoaderListener() {
            @Override
            public void onImageLoaderComplete(String url, Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    int height = heightVal;
                    int yOffset = 0;

                    // The crop offset follows the configured background alignment. Middle
                    // alignments centre the strip, bottom alignments take the bottom strip, and
                    // any other alignment keeps offset 0, the top. For example, a bitmap 900 high
                    // with heightVal 300 and CENTER gives yOffset 300, so rows 300 to 599 are
                    // kept.
                    switch (ClientUiCommon.actionMenuBackground.getAlignment()) {
                        case MIDDLE_LEFT:
                        case CENTER:
                        case MIDDLE_RIGHT:
                            yOffset = (bitmap.getHeight() - heightVal) / 2;
                            break;
                        case BOTTOM_LEFT:
                        case BOTTOM_CENTER:
                        case BOTTOM_RIGHT:
                            yOffset = bitmap.getHeight() - heightVal;
                            break;
                    }

                    // Falls back to the full bitmap when the offset is negative, the height is
                    // unknown, or the height exceeds the bitmap, which keeps createBitmap within
                    // the source bounds. For example, a bitmap 200 high with heightVal 300 and
                    // BOTTOM gives yOffset -100, so all 200 rows are used.
                    if (yOffset < 0 || height <= 0) {
                        yOffset = 0;
                        height = bitmap.getHeight();
                    } else if (height > bitmap.getHeight()) {
                        yOffset = 0;
                        height = bitmap.getHeight();
                    }
                    final Bitmap transformed = Bitmap.createBitmap(bitmap, 0, yOffset, bitmap.getWidth(), height);

                    // The blur runs in the loader callback before the post, so only the view
                    // updates wait for the main thread.
                    Bitmap blurred = BitmapLoader.blur(transformed, radious);
                    mBlurredBitmap = blurred;

                    AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
                        @Override
                        public void execute() {
                            // When a branding image is present, the blurred background is not
                            // applied.
                            if(mBranding != null) {
                                //if branding image is displayed then do not show blur behind image.
                                return;
                            }
                            try {
                                if (blurred != null && !blurred.isRecycled()) {
                                    // Clearing the ImageView's own bitmap lets the blurred
                                    // background show through.
                                    if (view instanceof ImageView)
                                        ((ImageView) view).setImageBitmap(null);
                                    view.setBackground(new BitmapDrawable(getResources(), blurred));
                                }
                                if (view != null) {
                                    if (isVisible) {
                                        view.setVisibility(VISIBLE);
                                    }
                                } else {
                                    if (blurred != null && !blurred.isRecycled()) {
                                        blurred.recycle();
                                    }
                                }
                            } catch (Exception e) {
                                Logger.logException(e);
                            }
                        }
                    });
                }
            }

            @Override
            public void onImageLoaderFailed(Exception e) {
                if (e != null) {
                    Logger.logException(e);
                }
            }
        });

    }

    /**
     * Returns the title to show for the event (episode title if needed);
     * for adult-filtered events also shows the restricted-content title.
     */
    private String updateEventTitle() {
        String title = null;
        if (ClientUiMapping.isAdultFilterEnabled(mEvent)) {
            title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_TITLE_RESTRICTED_CONTENT);
            mAdultEventTitle.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_TITLE_RESTRICTED_CONTENT));
            mAdultEventTitle.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.eventItemTitleTypeface));
            mAdultEventTitle.setTextColor(ClientUiCommon.DEFAULT_POSTER_TEXT_COLOUR);
            mAdultEventTitle.setTextSize(ClientUiCommon.eventItemDefaultPosterTextSize);
            mAdultEventTitle.setVisibility(View.VISIBLE);
        } else if (mIsVodEpisodePage) {
            // On VOD episode pages a non-empty episodeTitle wins; otherwise the regular event
            // title is used.
            title = !TextUtils.isEmpty(mEvent.episodeTitle) ? mEvent.episodeTitle : ClientUiMapping.getEventTitle(mEvent, false, null, -1);
            // INVISIBLE rather than GONE, so the adult title view keeps its layout space.
            mAdultEventTitle.setVisibility(View.INVISIBLE);
        } else {
            title = ClientUiMapping.getEventTitle(mEvent, false, null, -1);
            mAdultEventTitle.setVisibility(View.INVISIBLE);
        }
        return title;
    }

    /**
     * Builds one span string: the time text, then up to MAX_ICONS_ACTION_MENU glyphs taken from a
     * comma-separated icon list, each preceded by a space. Record-full glyphs use the button icon
     * colour and all other glyphs use the time colour.
     */
    private void showEventTime() {
        List<String> eventInfo = new ArrayList<String>();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int timeTextColor = 0;
        getEventInfoData(EventInfo.TIME_DATA, -1, eventInfo);
        if (eventInfo.size() > 0) {
            int startIndex = builder.length();
            int endIndex = startIndex + eventInfo.get(0).length();
            builder.append(eventInfo.get(0));
            TextColorSet textColor = new TextColorSet();
            textColor.setColors(ClientUiCommon.textColors);
            // The time colour is built from the configured text colour with alpha (int)(255 *
            // 0.6F), which is 153, and then passed through getTimeTextColor for the time span.
            timeTextColor = Color.argb((int) (255 * 0.6F), Color.red(textColor.getColor()), Color.red(textColor.getColor()),
                Color.red(textColor.getColor()));
            int mappedTimeTextColor = ClientUiMapping.getTimeTextColor(mEvent, mChannel, timeTextColor);
            builder.setSpan(new GlyphUtils.FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.qamEventTimeTypeFace), ClientUiCommon.qamEventTimeFontSize, mappedTimeTextColor),
                startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        eventInfo.clear();
        getEventInfoData(EventInfo.EVENT_ICONS, -1, eventInfo);
        if (eventInfo.size() > 0) {
            String[] iconData = eventInfo.get(0).split(",");
            // PRIMARY strength ignores case and accent differences, so glyph strings that differ
            // only in those still match the record-full glyphs.
            Collator collator = Collator.getInstance(Locale.getDefault());
            collator.setStrength(Collator.PRIMARY);

            // One extra space separates the time from the icons, on top of the space added before
            // each icon.
            builder.append(" ");
            for (int i = 0; i < iconData.length; i++) {
                // For example, with a limit of 3 and five icons, only the first three are
                // appended.
                if (i >= ClientUiCommon.MAX_ICONS_ACTION_MENU) {
                    break;
                }
                builder.append(" ");
                int startIndex = builder.length();
                // The span ends after the appended text, so it also covers any bidi marks that
                // wrapText adds around the glyph.
                builder.append(BidiUtils.wrap(iconData[i]));
                int endIndex = builder.length();
                if (collator.compare(iconData[i], ClientUiMapping.GLYPH_RECORD_FULL) == 0
                        || collator.compare(iconData[i], ClientUiMapping.GLYPH_SERIES_RECORD_FULL) == 0) {
                    builder.setSpan(new GlyphUtils.FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.eventItemEventIconsTypeface), ClientUiCommon.qamEventTimeFontSize,
                            ClientUiCommon.buttonIconColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(new GlyphUtils.FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.eventItemEventIconsTypeface), ClientUiCommon.qamEventTimeFontSize,
                            timeTextColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // The field is replaced by the new builder, not filled in place.
        builderEventTime = builder;
        // An empty time with no icons hides the row.
        if (!TextUtils.isEmpty(builderEventTime)) {
            timeTextColor = ClientUiMapping.getTimeTextColor(mEvent, mChannel, timeTextColor);
            mEventTime.setTextColor(timeTextColor);
            // For a live linear event, the time gets a "live now" prefix only when the channel is
            // playable. Otherwise the plain time text is shown.
            if (AppCache.getEventIsLinearEvent(mEvent) && ClientUiCommon.isShowLiveNow && AppCache.getEventIsLinearCurrentlyBroadcasted(mEvent)) {
                if (mChannel != null && mChannel.isPlayable) {
                    mEventTime.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_LIVE_NOW) + " | " + builderEventTime);
                    mEventTime.setVisibility(View.VISIBLE);
                } else {
                    mEventTime.setText(builderEventTime);
                }
            } else {
                mEventTime.setText(builderEventTime);
                mEventTime.setVisibility(View.VISIBLE);
            }
            mEventTime.setVisibility(View.VISIBLE);
        } else {
            mEventTime.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the production year and genres. Year P with genres A and B gives "P - A, B"; no year
     * gives "A, B"; a year with no genres gives "P - ". The row is hidden only when the result is
     * empty.
     */
    private void showEventGenre() {
        ArrayList<String> eventInfo = new ArrayList<String>();
        getEventInfoData(EventInfo.GENRES, -1, eventInfo);
        String productionYear = ClientUiMapping.getEventProductionYear(mEvent);
        if (TextUtils.isEmpty(productionYear)) {
            builderEventGenre = new SpannableStringBuilder(TextUtils.join(", ", eventInfo));
        } else {
            builderEventGenre = new SpannableStringBuilder(productionYear + " - " + TextUtils.join(", ", eventInfo));
        }

        if (!TextUtils.isEmpty(builderEventGenre)) {
            mEventGenre.setText(builderEventGenre);
            mEventGenre.setVisibility(View.VISIBLE);
        } else {
            mEventGenre.setVisibility(View.GONE);
        }
    }

    /**
     * Writes through the shared builderEventInfoData. The row shows only when that builder is
     * non-empty after the actor lookup, and it is cleared right after being copied, so the
     * director row starts from an empty builder.
     */
    private void showEventCastInfo() {
        List<String> eventInfo = new ArrayList<String>();

        getEventInfoData(EventInfo.ACTORS, -1, eventInfo);
        if (eventInfo.size() > 0) {
            setEventInfoData((getEventInfoLabel(EventInfo.ACTORS) + " : "), TextUtils.join(", ", eventInfo));
        }

        if (!TextUtils.isEmpty(builderEventInfoData)) {
            mEventCastInfo.setText(builderEventInfoData);
            builderEventInfoData.clear();
            mEventCastInfo.setVisibility(View.VISIBLE);
        } else {
            mEventCastInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as showEventCastInfo, using the directors list and its own label.
     */
    private void showEventDirectorInfo() {
        List<String> eventInfo = new ArrayList<String>();

        getEventInfoData(EventInfo.DIRECTORS, -1, eventInfo);
        if (eventInfo.size() > 0) {
            setEventInfoData((getEventInfoLabel(EventInfo.DIRECTORS) + " : "), TextUtils.join(", ", eventInfo));

        }
        if (!TextUtils.isEmpty(builderEventInfoData)) {
            mEventDirectorInfo.setText(builderEventInfoData);
            builderEventInfoData.clear();
            mEventDirectorInfo.setVisibility(View.VISIBLE);
        } else {
            mEventDirectorInfo.setVisibility(View.GONE);
        }
    }

    /**
     * The label span covers the label minus its last character, and the data span starts one
     * position after that. With label "Cast : " (7 characters) and data "A, B", the label span is
     * 0 to 6 and the data span is 7 to 11, so the trailing space belongs to neither span.
     */
    private void setEventInfoData(String label, String data) {
        int labelLength = label.length() - 1;
        TextColorSet textColor = new TextColorSet();
        textColor.setColors(ClientUiCommon.textColors);
        // Label colour uses alpha (int)(255 * 0.70F), which is 178, while the data keeps the full
        // text colour. EXCLUSIVE_INCLUSIVE spans grow if text is inserted at their end.
        int textLabelColor = Color.argb((int) (255 * 0.70F), Color.red(textColor.getColor()), Color.red(textColor.getColor()), Color.red(textColor.getColor()));

        builderEventInfoData = new SpannableStringBuilder(label + data);
        int labelStartIndex = 0;
        int labelEndIndex = labelStartIndex + labelLength;

        builderEventInfoData.setSpan(new GlyphUtils.FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
            ClientUiCommon.actionMenuEventInfoFontSize, textLabelColor), labelStartIndex, labelEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        int startIndex = labelEndIndex + 1;
        int endIndex = startIndex + data.length();
        builderEventInfoData.setSpan(new GlyphUtils.FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface),
            ClientUiCommon.actionMenuEventInfoFontSize, textColor.getColor()), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

    }

    /**
     * Chooses the info list by event type (linear or catch-up, then VOD, then any other) and
     * appends every non-empty string with primary-info styling.
     */
    private void showEventInfo1() {
        EventInfo[] eventInfo = null;
        int[] eventItemCount = null;

        if (AppCache.getEventIsLinearEvent(mEvent) || AppCache.getEventIsCatchup(mEvent)) {
            eventInfo = EVENT_INFO1_LINEAR;
            eventItemCount = EVENT_INFO1_LINEAR_ITEM_COUNT;
        } else if (AppCache.getEventIsVodAsset(mEvent)) {
            eventInfo = EVENT_INFO1_VOD;
            eventItemCount = EVENT_INFO1_VOD_ITEM_COUNT;
        } else {
            eventInfo = EVENT_INFO1;
            eventItemCount = EVENT_INFO1_ITEM_COUNT;
        }
        List<String> strList = new ArrayList<String>();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        EventInfo previousEventInfo = null;
        for (int i = 0, length = eventInfo.length; i < length; ++i) {
            EventInfo info = eventInfo[i];
            int infoItemCount = eventItemCount[i];
            strList.clear();
            getEventInfoData(info, infoItemCount, strList);
            // A new info kind starts on a new line unless the last kind that produced text was
            // EVENT_ICONS, in which case it continues that line. The first string never gets a
            // leading break, because the builder is still empty.
            boolean needLineBreak = (previousEventInfo == EventInfo.EVENT_ICONS) ? false : true;
            for (int j = 0, infoLength = strList.size(); j < infoLength; ++j) {
                String infoStr = strList.get(j);
                if (!TextUtils.isEmpty(infoStr)) {
                    if (needLineBreak) {
                        if (builder.length() != 0) {
                            builder.append("\r\n");
                        }
                        needLineBreak = false;
                    }
                    int startIndex = builder.length();
                    int endIndex = startIndex + infoStr.length();
                    builder.append(infoStr);
                    builder.setSpan(new GlyphUtils.FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.qamPrimaryInfoTypeFace), ClientUiCommon.qamPrimaryInfoFontSize,
                            ClientUiCommon.qamPrimaryInfoTextColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Strings within one kind are separated by line breaks but the last one is
                    // not, so the next kind adds its own break only when needed.
                    if (j < infoLength - 1) {
                        builder.append("\r\n");
                    }
                    // only info kinds that produced text count as previous
                    previousEventInfo = info;
                }
            }
        }
        builderEventSeriesInfo = builder;
        if (!TextUtils.isEmpty(builderEventSeriesInfo)) {
            mEventInfo1.setText(builderEventSeriesInfo);
            mEventInfo1.setVisibility(View.VISIBLE);
        } else {
            mEventInfo1.setVisibility(View.GONE);
        }
    }

    /**
     * Priority order: restricted-content text for adult-filtered events, the short synopsis for
     * series binds, then the long synopsis. If none is available, the view is hidden.
     */
    private void showEventSynopsis() {
        if (ClientUiMapping.isAdultFilterEnabled(mEvent)) {
            mEventSynopsis.setText(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SYNOPSIS_RESTRICTED_CONTENT));
            mEventSynopsis.setVisibility(View.VISIBLE);
        } else if (mIsSeriesEvent) {
            String seriesSynopsis = ClientUiMapping.getEventShortSynopsis(mEvent);
            if (!TextUtils.isEmpty(seriesSynopsis)) {
                mEventSynopsis.setText(seriesSynopsis);
                mEventSynopsis.setVisibility(View.VISIBLE);
            } else {
                mEventSynopsis.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(ClientUiMapping.getEventLongSynopsis(mEvent))) {
            mEventSynopsis.setText(ClientUiMapping.getEventLongSynopsis(mEvent));
            mEventSynopsis.setVisibility(View.VISIBLE);
        } else
            mEventSynopsis.setVisibility(View.GONE);
    }

    /**
     * Only events currently on air get the play overlay and progress bar. Adult filtering hides
     * the play icon but keeps the progress bar.
     */
    private void showImageOverlayProgress() {
        if (mEvent == null) {
            return;
        }
        if (AppCache.getEventIsLinearCurrentlyBroadcasted(mEvent)) {

            if (ClientUiMapping.isAdultFilterEnabled(mEvent)) {
                mPlayOverlay.setVisibility(View.INVISIBLE);
            } else {
                mPlayOverlay.setVisibility(View.VISIBLE);
            }

            if (mEvent != null) {
                // Progress is elapsed time over duration as a percent. For example, start 1000,
                // now 1900 and duration 3600 give 900/3600 = 0.25, so 25.
                mProgressBar.setProgress(convertToPercentInt(ClockService.getInstance().getCurrentTime() - mEvent.getStartTime(), mEvent.getDuration()));
                mProgressBar.setVisibility(View.VISIBLE);
            }
        } else {
            mPlayOverlay.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void handleBrandingImages(Map<String, Bitmap> images, Exception ex) {

        if (getContext() == null) {
            return;
        }

        Bitmap brandingLogo = (images != null) ? images.get("IMAGE_ID_LOGO") : null;
        final Bitmap brandingImage = (images != null) ? images.get("IMAGE_ID_BACKGROUND") : null;
        if (brandingLogo != null) {
            mBrandingLogo.setImageBitmap(brandingLogo);
            mBrandingLogo.setVisibility(VISIBLE);
        }

        if (brandingImage != null) {
            mBrandingImage.setImageBitmap(brandingImage);
            mBrandingImage.setVisibility(VISIBLE);
            mBackgroundGradient.setVisibility(VISIBLE);
        }

    }

    /**
     * generate progress bar drawable
     */
    private static Drawable generateProgressDrawable() {
        ShapeDrawable pshape = new ShapeDrawable(new RectShape());
        pshape.getPaint().setColor(ClientUiCommon.qamProgressBarBackground);

        ShapeDrawable sshape = new ShapeDrawable(new RectShape());
        sshape.getPaint().setColor(ClientUiCommon.progressBarColorsSeekEnabled.getColor());

        ShapeDrawable shape = new ShapeDrawable(new RectShape());
        shape.getPaint().setColor(Color.parseColor("#00000000"));

        // Both ClipDrawables grow from the start edge as their level rises, so the bar fills left
        // to right in LTR and right to left in RTL.
        ClipDrawable progress = new ClipDrawable(sshape, Gravity.START, ClipDrawable.HORIZONTAL);
        ClipDrawable secondaryProgress = new ClipDrawable(shape, Gravity.START, ClipDrawable.HORIZONTAL);
        Drawable[] layers = new Drawable[] { pshape, progress, secondaryProgress };
        LayerDrawable drawable = new LayerDrawable(layers);
        // These ids let ProgressBar find its background, progress and secondary-progress layers.
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.progress);
        drawable.setId(2, android.R.id.secondaryProgress);
        return drawable;
    }

    /**
     * Float division followed by truncation toward zero, so 899/3600 gives 24.97 and then 24. With
     * range 0, a positive value gives Infinity and casts to Integer.MAX_VALUE, while 0/0 gives NaN
     * and casts to 0.
     */
    private int convertToPercentInt(long value, long range) {
        final float fraction = (float) value / (float) range;
        return (int) (fraction * 100);
    }

    private final OrientationUtils.IOrientationEventListener mOrientationChangedListener = new OrientationUtils.IOrientationEventListener() {
        @Override
        public void onOrientationEvent(OrientationUtils.OrientationEventType orientation) {

        }
    };
}
