package com.cisco.veop.client.screens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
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
import com.cisco.veop.client.utils.OrientationUtils;
import com.cisco.veop.client.utils.PincodeUtils;
import com.cisco.veop.client.utils.PlaybackUtils;
import com.cisco.veop.client.widgets.EventScrollerItemCommon;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.client.widgets.TrickmodeBarView;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;
import com.cisco.veop.sf_sdk.dm.DmImage;
import com.cisco.veop.sf_sdk.dm.DmStoreClassification;
import com.cisco.veop.sf_sdk.util.AsyncExecutor;
import com.cisco.veop.sf_sdk.util.GlyphUtils;
import com.cisco.veop.sf_sdk.util.GlyphUtils.FontSpan;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ViewStackNavigation;
import com.cisco.veop.sf_ui.ui_configuration.TextCase;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigTextView;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.utils.BidiUtils;
import com.cisco.veop.sf_ui.utils.BitmapLoader;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.sf_ui.utils.RtlTextPaint;

import il.co.stingtv.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.text.WordUtils;

/**
 * Lint's ViewConstructor check is suppressed because this view takes data arguments and has no
 * (Context, AttributeSet) constructor, so it can only be created in code and never inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
public class ActionMenuContentViewVertical extends ActionMenuContentView
{
	/**
	 * Info kinds that showEventInfo1 gathers, in display order. EVENT_INFO1_ITEM_COUNT holds, at
	 * the same index, the item count passed to getEventInfoData. The loop indexes both arrays by
	 * EVENT_INFO1.length, so they must stay the same length and in the same order.
	 */
	private static final EventInfo[] EVENT_INFO1 = {EventInfo.EVENT_ICONS, EventInfo.SERIES_DATA, EventInfo.TIME_DATA, EventInfo.EXPIRATION_DURATION, EventInfo.ENTITLEMENT_MESSAGE};
	private static final int[] EVENT_INFO1_ITEM_COUNT = {-1, -1, -1, -1, -1};
	/**
	 * Kinds for the second info block, with a parallel count array. showEventInfo2and3 later
	 * merges PARENTAL_RATING, VIDEO_FORMAT and AUDIO_FORMAT into one row, so only PARENTAL_RATING
	 * and DURATION can appear as separate rows here.
	 */
	private static final EventInfo[] EVENT_INFO2 = {EventInfo.PARENTAL_RATING, EventInfo.VIDEO_FORMAT, EventInfo.AUDIO_FORMAT, EventInfo.DURATION};
	private static final int[] EVENT_INFO2_ITEM_COUNT = {-1, -1, -1, -1};
	/**
	 * Kinds for the third info block. The parallel array passes 4 as the item count for genres,
	 * both language lists and actors, 1 for directors and -1 for the production year; the two
	 * arrays must keep equal length.
	 */
	private static final EventInfo[] EVENT_INFO3 = {EventInfo.GENRES, EventInfo.AUDIO_LANGUAGES, EventInfo.SUBTITLE_LANGUAGES, EventInfo.DIRECTORS, EventInfo.ACTORS, EventInfo.PRODUCTION_YEAR};
	private static final int[] EVENT_INFO3_ITEM_COUNT = {4, 4, 4, 1, 4, -1};

	/**
	 * Title color at 60% alpha, set by setTextColors. It is used for genre text and row labels,
	 * and it is passed as the fallback when mEventTimeColor is computed.
	 */
	private int mEventGenreColor;

	/**
	 * The four colors below are filled by setTextColors and updated by it; mEventTimeColor is set
	 * in the constructor instead.
	 */
	private int mEventReadMoreColor;
	private int mEventSynopsisColor;
	private int mEventTimeColor;
	private int mEventTitleColor;

	/**
	 * Up to five pre-broken lines of the long synopsis, written by configureSynopsisForActionMenu;
	 * a null slot means that line has no text, and showEventSynopsis skips it.
	 */
	private String[] mSynopsisLines = new String[5];
	/**
	 * True when the synopsis needs more than five lines, which makes showEventSynopsis show the
	 * arrow button.
	 */
	private boolean mShowViewMoreOption = false;
	/**
	 * Character offset, in the filtered synopsis, at which the fifth collapsed line starts.
	 */
	private int mSynopsisLastLinePosition = 0;

	private LinearLayout mChannelContainer = null;
	private LinearLayout mContentContainer = null;
	private FrameLayout mActionContainerParent = null;

	/**
	 * Lets the inherited action container scroll sideways when the actions are wider than
	 * mActionMenuWidth.
	 */
	private HorizontalScrollView mActionScroller = null;
	/**
	 * Blurred crop of the event thumbnail drawn behind the header at 60% alpha; it gets its bitmap
	 * in handleGlideImageLoaded.
	 */
	private ImageView mBlurredEventImage = null;
	/**
	 * mDimmer lays the background gradient over the header area; mDimmerBottom fills the rest of
	 * the screen below it with the gradient's last color. Both are shown only for portrait posters
	 * without video.
	 */
	private View mDimmer = null;
	private View mDimmerBottom = null;

	/**
	 * Row text views inside mContentContainer. reAlignEventElements sets their text, top margin
	 * and visibility, and every row starts hidden except the title and info1.
	 */
	private UiConfigTextView mEventTitle = null;
	private UiConfigTextView mEventInfo1 = null;
	private UiConfigTextView mEventTime = null;
	private UiConfigTextView mEventGenre = null;
	private UiConfigTextView mEventAudio = null;
	private UiConfigTextView mEventSubTitle = null;
	private UiConfigTextView mEventCast = null;
	private UiConfigTextView mEventDirector = null;

	/**
	 * Label views for the audio, subtitle, cast and director rows. Each label sits just before its
	 * value view in the LinearLayout, and the value view gets a negative top margin so it rises
	 * onto the label's line.
	 */
	private UiConfigTextView mTitleEventAudio = null;
	private UiConfigTextView mTitleEventSubTitle = null;
	private UiConfigTextView mTitleEventCast = null;
	private UiConfigTextView mTitleEventDirector = null;

	/**
	 * Vertical holder for the synopsis text (mSynopsisContentLayout) followed by the arrow button
	 * (mSynopsisReadMoreContentLayout).
	 */
	private LinearLayout mSynopsisLayout = null;
	private RelativeLayout mSynopsisContentLayout = null;
	private RelativeLayout mSynopsisReadMoreContentLayout = null;
	private UiConfigTextView mEventSynopsisMoreButton = null;
	protected View mBackgroundGradient = null;
	private UiConfigTextView mRentalValidityInfo = null;

	/**
	 * Spacer lines and info views; in the shown code only the related-content spacer is created
	 * and added.
	 */
	private ActionMenuSpacerView mEventSynopsisSpacer = null;
	private TextView mEventSynopsis = null;
	private TextView mEventInfo2 = null;
	private ActionMenuSpacerView mEventInfo3Spacer = null;
	private TextView mEventInfo3 = null;
	private ActionMenuSpacerView mRelatedContentFilterContainerSpacer = null;
	/**
	 * Single shared filter row used for related content, linear-series episodes and open-series
	 * episodes or box-set contents.
	 */
	private ActionMenuFilterContainer mRelatedContentFilterContainer = null;
	private ImageView mBrandingLogo = null;
	private ImageView mBrandingImage = null;

	/**
	 * mEventSynopsisMaxLines counts every line of the full synopsis; mEventSynopsisMinLines is the
	 * zero-based index of the last collapsed line, so toggleReadMore collapses to MinLines + 1
	 * lines.
	 */
	private int mEventSynopsisMaxLines = 0;
	private int mEventSynopsisMinLines = 0;
	/**
	 * Span builders rebuilt on each reAlignEventElements pass and read right after to fill the
	 * rows; builderEventSynopsis is replaced by showEventSynopsis.
	 */
	private SpannableStringBuilder builderEventSeriesInfo = new SpannableStringBuilder();
	private SpannableStringBuilder builderEventTime = new SpannableStringBuilder();
	private SpannableStringBuilder builderEventGenre = new SpannableStringBuilder();
	private SpannableStringBuilder builderEventAudio = new SpannableStringBuilder();
	private SpannableStringBuilder builderEventSubtitle = new SpannableStringBuilder();
	private SpannableStringBuilder builderEventCast = new SpannableStringBuilder();
	private SpannableStringBuilder builderEventDirector = new SpannableStringBuilder();
	private SpannableStringBuilder builderEventSynopsis = new SpannableStringBuilder();

	/**
	 * Held in a field so that the same instance goes to the add call in didAppear and the remove
	 * call in willDisappear.
	 */
	private final OrientationUtils.IOrientationEventListener mOrientationChangedListener = new OrientationUtils.IOrientationEventListener()
	{
		@Override
		public void onOrientationEvent(final OrientationUtils.OrientationEventType eventType)
		{
			handleOrientationChanged(eventType);
		}
	};

	// layout constants
	private final int mActionMenuSpacesHeight = ClientUiCommon.convertPointToPx(26);

	/**
	 * Header image size, chosen in the constructor from mEventImagePortrait: poster size for
	 * portrait art, otherwise the wide image size.
	 */
	private final int mEventDataImageWidth;
	private final int mEventDataImageHeight;
	private final int mEventDataImageLeftMargin;
	private final int mEventDataImageTopMargin;

	/**
	 * Height of mDimmerBottom: screen height minus the poster image height. For a 1920-pixel
	 * screen and a 1000-pixel poster, that is 920.
	 */
	private final int mEventDataBlurredImageBottomHeight;
	private final int mEventDataBlurredImageWidth;
	private final int mEventDataBlurredImageHeight;
	private final int mEventDataBlurredImageLeftMargin;
	private final int mEventDataBlurredImageTopMargin;
	/**
	 * Gradient colors used for mDimmer; it is the same array as
	 * ClientUiCommon.actionMenuBackgroundGradientArray.
	 */
	private final int[] mEventDataBlurredColors;

	/**
	 * Two colors built from actionItemBlurColor: alpha 204 of 255 (80% opacity) fading to alpha 0.
	 */
	private final int[] mNavigationBarTopColors;

	/**
	 * Inline video rectangle. updateVideoVisibility adds the Android status bar height to its top
	 * and bottom when it sets the bounds.
	 */
	private final int mVideoWidth;
	private final int mVideoHeight;
	private final int mVideoLeftMargin;
	private final int mVideoTopMargin;

	private final int mTrickmodeWidth;
	private final int mTrickmodeHeight;
	private final int mTrickmodeLeftMargin;
	private final int mTrickmodeTopMargin;

	/**
	 * Both side margins come from the status bar side margin, so rows line up with the navigation
	 * bar.
	 */
	private final int mContentItemsLeftMargin;
	private final int mContentItemsRightMargin;

	/**
	 * Content spans the whole screen. The scroller's height, top and padding fields depend on
	 * whether the header is a portrait poster.
	 */
	private final int mContentWidth;
	private final int mContentHeight;
	private final int mContentLeftMargin;
	private final int mContentTopMargin;
	private final int mContentScrollerHeight;
	private final int mContentScrollerTop;
	private final int mContentScrollerPadding;

	/**
	 * Channel logo box. The branding logo reuses its width, height and margins.
	 */
	private final int mChannelLogoWidth;
	private final int mChannelLogoHeight;
	private final int mChannelLogoLeftMargin;
	private final int mChannelLogoToptMargin;
	private final int mBrandingLogoHeight;
	private final int mBrandingLogoLeftMargin;
	private final int mBrandingLogoTopMargin;

	/**
	 * Source of every derived text color; built from ClientUiCommon.textColors, with the action
	 * menu title color as the default.
	 */
	private TextColorSet mTextColor;

	/**
	 * Title width is the screen width minus both side margins, and most rows below reuse it.
	 */
	private final int mEventTitleWidth;
	private final int mEventTitleHeight;
	private final int mEventTitleLeftMargin;
	private final int mEventTitleTopMargin;

	/**
	 * The info1 height is one actionMenuEventInfo1Height unit.
	 */
	private final int mEventInfo1Width;
	private final int mEventInfo1Height;
	private final int mEventInfo1LeftMargin;
	private final int mEventInfo1TopMargin;

	/**
	 * Action bar box. mActionMenuIconSize is one fifth of the header image height.
	 */
	private final int mActionMenuWidth;
	private final int mActionMenuHeight;
	private final int mActionMenuLeftMargin;
	private final int mActionMenuIconSize;

	/**
	 * Synopsis box: five line heights plus the read-more area below them.
	 */
	private final int mEventSynopsisWidth;
	private final int mEventSynopsisBottom;
	private final int mEventSynopsisHeight;
	private final int mEventSynopsisLeftMargin;

	/**
	 * The info2 and info3 boxes are sized as five and six line units.
	 */
	private final int mEventInfo2Width;
	private final int mEventInfo2Height;
	private final int mEventInfo2LeftMargin;

	private final int mEventInfo3Width;
	private final int mEventInfo3Height;
	private final int mEventInfo3LeftMargin;

	/**
	 * Size of each filter row of related items or episodes.
	 */
	private final int mMoreContentWidth;
	private final int mMoreContentHeight;
	private final int mMoreContentLeftMargin;

	/**
	 * Sizes for the unsubscribed bubble and the unentitled logo. mTitleEventAudioWidth is the
	 * fixed width of every row label.
	 */
	private final int mUnsubscribedTextViewHeight;
	private final int mUnentitledLogoWidth;
	private final int mUnentitledLogoHeight;
	private final int mTitleEventAudioWidth;

	/**
	 * Fixed height of each label/value row; it also sets how far the value views are pulled up.
	 */
	private final int mEventGenreHeight;
	private final int mEventTimeHeight;

	/**
	 * Computes all layout sizes, then builds the view tree in draw order. Children of this
	 * RelativeLayout draw in the order they are added, so later views cover earlier ones; the
	 * navigation bar is brought to the front and the blocking overlay is added last.
	 */
	public ActionMenuContentViewVertical(final Context context, final NavigationStack.NavigationDelegate navigationDelegate, final NavigationBarView.NavigationBarDescriptor navigationBarDescriptor, final DmChannel channel, final DmEvent event, final ActionMenuPageType pageType, final MenuContentContentView.MenuContentType contentType, final DmStoreClassification storeClassification, final String categoryTitle)
	{
		super(context, navigationDelegate, navigationBarDescriptor, channel, event, pageType, contentType, storeClassification, categoryTitle);

		// Events with mixed posters drop the portrait layout. This must happen before the final
		// size fields below are assigned, because they read mEventImagePortrait once and cannot be
		// recomputed.
		if (mEventImagePortrait && (event != null) && event.hasMixedPoster)
		{
			mEventImagePortrait = false;
		}

		mEventDataImageWidth = mEventImagePortrait ? ClientUiCommon.actionMenuEventImageWidthPoster : ClientUiCommon.actionMenuEventImageWidth;
		mEventDataImageHeight = mEventImagePortrait ? ClientUiCommon.actionMenuEventImageHeightPoster : ClientUiCommon.actionMenuEventImageHeight;
		mEventDataImageLeftMargin = 0;
		mEventDataImageTopMargin = 0;

		// Uses the poster height even for wide images. With a 1920-pixel screen and a 1000-pixel
		// poster height, mDimmerBottom is 920 pixels tall.
		mEventDataBlurredImageBottomHeight = ClientUiCommon.getScreenHeight() - ClientUiCommon.actionMenuEventImageHeightPoster;
		mEventDataBlurredImageWidth = ClientUiCommon.getScreenWidth();
		mEventDataBlurredImageHeight = mEventDataImageHeight;
		mEventDataBlurredImageLeftMargin = 0;
		mEventDataBlurredImageTopMargin = mEventDataImageTopMargin;

		final int actionItemBlurColor = ClientUiCommon.actionItemBlurColor;
		// The last gradient color fills mDimmerBottom, so the solid area continues the gradient's
		// end color.
		final int backgroundGradientColor = ClientUiCommon.actionMenuBackgroundGradientArray[ClientUiCommon.actionMenuBackgroundGradientArray.length - 1];

		mEventDataBlurredColors = ClientUiCommon.actionMenuBackgroundGradientArray;
		// The top navigation bar colors fade from 80% opaque to fully transparent in the blur
		// color.
		mNavigationBarTopColors = new int[] {Color.argb(204, Color.red(actionItemBlurColor), Color.green(actionItemBlurColor), Color.blue(actionItemBlurColor)), Color.argb((0), Color.red(actionItemBlurColor), Color.green(actionItemBlurColor), Color.blue(actionItemBlurColor))};

		mVideoWidth = ClientUiCommon.actionMenuVideoWidth;
		mVideoHeight = ClientUiCommon.actionMenuVideoHeight;
		mVideoLeftMargin = ClientUiCommon.actionMenuVideoLeftMargin;
		mVideoTopMargin = ClientUiCommon.actionMenuVideoTopMargin;

		mTrickmodeWidth = ClientUiCommon.actionMenuTrickmodesWidth;
		mTrickmodeHeight = ClientUiCommon.actionMenuTrickmodesHeight;
		mTrickmodeLeftMargin = ClientUiCommon.actionMenuTrickmodesLeftMargin;
		mTrickmodeTopMargin = 0;

		mContentItemsLeftMargin = ClientUiCommon.statusBarSideMargin;
		mContentItemsRightMargin = ClientUiCommon.statusBarSideMargin;

		mContentWidth = ClientUiCommon.getScreenWidth();
		mContentHeight = ClientUiCommon.getScreenHeight();
		mContentLeftMargin = 0;
		mContentTopMargin = ClientUiCommon.actionMenuEventImageHeight;
		// For a portrait poster, the scroller covers the whole screen from the top, and the
		// content container's top padding equals the wide image height, so text starts below that
		// height and scrolls up over the poster. For a wide image, the scroller starts below the
		// image instead. With a 1920-pixel screen and a 600-pixel image: portrait gives height
		// 1920, top 0, padding 600; wide gives height 1320, top 600, padding 0.
		if (mEventImagePortrait)
		{
			mContentScrollerHeight = mContentHeight;
			mContentScrollerTop = 0;
			mContentScrollerPadding = ClientUiCommon.actionMenuEventImageHeight;
		}
		else
		{
			mContentScrollerHeight = mContentHeight - ClientUiCommon.actionMenuEventImageHeight;
			mContentScrollerTop = ClientUiCommon.actionMenuEventImageHeight;
			mContentScrollerPadding = 0;
		}

		mChannelLogoWidth = ClientUiCommon.actionMenuChannelLogoWidth;
		mChannelLogoHeight = ClientUiCommon.actionMenuChannelLogoHeight;
		mChannelLogoLeftMargin = ClientUiCommon.actionMenuLeftMargin;
		mChannelLogoToptMargin = ClientUiCommon.actionMenuChannelLogoTopMargin;

		mBrandingLogoHeight = ClientUiCommon.actionMenuBrandingLogoHeight;
		mBrandingLogoLeftMargin = mChannelLogoLeftMargin;
		mBrandingLogoTopMargin = mChannelLogoToptMargin;

		// setTextColors must run after mTextColor is filled and before any text view is styled,
		// because the views below take mEventTitleColor, mEventGenreColor and mEventSynopsisColor
		// at creation.
		mTextColor = new TextColorSet();
		mTextColor.setColors(ClientUiCommon.textColors);
		mTextColor.setDefaultColor(ClientUiCommon.actionMenuTitleTextColor);
		setTextColors();

		mEventTitleWidth = mContentWidth - mContentItemsLeftMargin - mContentItemsRightMargin;
		mEventTitleHeight = ClientUiCommon.actionMenuEventTitleRectHeight;
		mEventTitleLeftMargin = mContentItemsLeftMargin;
		mEventTitleTopMargin = ClientUiCommon.actionMenuEventTitleTopMargin;

		mEventInfo1Width = mEventTitleWidth;
		mEventInfo1Height = ClientUiCommon.actionMenuEventInfo1Height * 1;
		mEventInfo1LeftMargin = mEventTitleLeftMargin;
		mEventInfo1TopMargin = ClientUiCommon.actionMenuTextCommonTop;

		mActionMenuWidth = mEventTitleWidth;
		mActionMenuHeight = ClientUiCommon.actionMenuActionsHeight;
		mActionMenuLeftMargin = mEventTitleLeftMargin;
		// Truncated to an int; a 600-pixel image height gives 120-pixel icons.
		mActionMenuIconSize = (int) (mEventDataImageHeight / 5.0f);

		mEventSynopsisWidth = mEventTitleWidth;
		// The synopsis bottom area is the read-more top margin plus the button height. With
		// 40-pixel lines, a margin of 10 and a button of 30, the total is 5 × 40 + 40 = 240.
		mEventSynopsisBottom = ClientUiCommon.actionMenuEventReadMoreTopMargin + ClientUiCommon.actionMenuEventSynopsisButtonHeight;
		mEventSynopsisHeight = (ClientUiCommon.actionMenuEventSynopsisHeight * 5) + mEventSynopsisBottom;
		mEventSynopsisLeftMargin = mEventTitleLeftMargin;

		mEventInfo2Width = mEventTitleWidth;
		mEventInfo2Height = ClientUiCommon.actionMenuEventInfo2Height * 5;
		mEventInfo2LeftMargin = mEventTitleLeftMargin;

		mEventInfo3Width = mEventTitleWidth;
		mEventInfo3Height = ClientUiCommon.actionMenuEventInfo3Height * 6;
		mEventInfo3LeftMargin = mEventTitleLeftMargin;

		mMoreContentWidth = mContentWidth;
		// Filter row height is the item height (the image height for portrait posters) plus the
		// filter info header height.
		mMoreContentHeight = (mEventImagePortrait ? ClientUiCommon.eventItemImageHeightFixedVOD : ClientUiCommon.eventItemHeightFixed) + ClientUiCommon.filterInfoContainerHeight;
		mMoreContentLeftMargin = 0;

		mUnsubscribedTextViewHeight = ClientUiCommon.unsubscribedTextViewHeight;
		mUnentitledLogoWidth = ClientUiCommon.actionMenuUnEntitledLogoWidth;
		mUnentitledLogoHeight = ClientUiCommon.actionMenuUnEntitledLogoHeight;
		mTitleEventAudioWidth = ClientUiCommon.actionMenuAudioTitleWidth;

		mEventGenreHeight = ClientUiCommon.actionMenuEventGenreHeight;
		mEventTimeHeight = ClientUiCommon.actionMenuEventTimeHeight;
		// The time color comes from ClientUiMapping with mEventGenreColor as the fallback
		// argument; when quirks_mobilyBranding is set, the genre color is used directly.
		mEventTimeColor = ClientUiMapping.getTimeTextColor(mEvent, mChannel, mEventGenreColor);
		if (AppConfig.quirks_mobilyBranding)
			mEventTimeColor = mEventGenreColor;

		// The top navigation bar's height is the previous status bar height plus its top margin.
		// Its drawable is cleared and replaced by the navigation bar gradient, and its text uses
		// the colors meant for use over video.
		addNavigationBarTop(context, ClientUiCommon.statusBarHeightPrev + ClientUiCommon.statusBarTopMargin, false);
		ClientUiCommon.setBackgroundDrawable(mNavigationBarTop, null);
		ClientUiCommon.setBackground(mNavigationBarTop, ClientUiCommon.gradientActionMenuNavigationBarGradient);
		mNavigationBarTop.setNavigationBarTextColor(ClientUiCommon.textColorsOnVideo);

		// navigation bar
		if (mNavigationBarDescriptor != null)
		{
			// Buttons come from the supplied descriptor when present, otherwise BACK and CLOSE.
			mNavigationBarTop.setNavigationBarContentsButtons(false, mNavigationBarDescriptor);
		}
		else
		{
			mNavigationBarTop.setNavigationBarContentsButtons(false, NavigationBarView.NavigationBarButtonType.BACK, NavigationBarView.NavigationBarButtonType.CLOSE);
		}
		mNavigationBarTop.setNavigationBarListener(new NavigationBarView.INavigationBarListener()
		{
			@Override
			public boolean onNavigationBarButtonClicked(final NavigationBarView.NavigationBarButtonType buttonType, final Object buttonContext)
			{

				// CLOSE counts the unbroken run of ActionMenuScreen and ChannelPageScreen entries
				// from stack position 0 and pops to the first screen outside that run. For a stack
				// of ActionMenu, ChannelPage, Timeline, index ends at 2. Any exception is logged
				// and the click still counts as handled; other buttons return false, which leaves
				// them to the caller.
				if (buttonType == NavigationBarView.NavigationBarButtonType.CLOSE)
				{
					try
					{
						final NavigationStack navigationStack = mNavigationDelegate.getNavigationStack();

						final int stackSize = navigationStack.size();
						int index = 0;
						for (int i = 0; i < stackSize; ++i)
						{
							final Screen screen = (Screen) navigationStack.getScreenAt(i);

							if (screen instanceof ActionMenuScreen || screen instanceof ChannelPageScreen)
							{
								index++;
							}
							else
							{
								break;
							}
						}
						// closing a playing catchup event opened from the timeline returns playback to the current event
						if (AppCache.getEventIsCatchup(mEvent) && PlaybackUtils.getSharedInstance().isCurrentlyPlayingEvent(mEvent))
						{
							// If that first other screen is the timeline, and the closed page's
							// catchup event is playing, playback stops and restarts on the last
							// played channel's current event before the pop.
							final Screen screenPrev = navigationStack.getScreenAt(index);
							if (screenPrev instanceof TimelineScreen)
							{
								final DmChannel lastPlayedChannel = PlaybackUtils.getSharedInstance().getLastPlayedChannel();
								final DmEvent currentEvent = AppCache.getSharedInstance().getCurrentEvent(lastPlayedChannel);

								PlaybackUtils.getSharedInstance().stopPlayback();
								PlaybackUtils.getSharedInstance().playChannel(lastPlayedChannel, currentEvent);
							}
						}
						navigationStack.popTo(index);
						return true;
					}
					catch (Exception e)
					{
						Logger.logException(e);
						return true;
					}

				}

				return false;
			}
		});

		addPincodeOverlay(context);

		// branding background image
		mBrandingImage = new ImageView(context);
		// Branding background sits below the header (top margin mContentTopMargin) and stays
		// hidden; handleBrandingImages gives it a bitmap.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mContentHeight);
		layoutParams.topMargin = mContentTopMargin;
		mBrandingImage.setLayoutParams(layoutParams);
		mBrandingImage.setVisibility(View.GONE);
		addView(mBrandingImage);

		// Copies the shared background bitmap onto the inherited mBackground before the overlays
		// are stacked above it.
		UpdateBackgroundView();
		// branding background image overlay
		mBackgroundGradient = new View(context);
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		mBackgroundGradient.setLayoutParams(layoutParams);
		ClientUiCommon.setBackground(mBackgroundGradient, ClientUiCommon.gradientActionMenuBackground);
		mBackgroundGradient.setVisibility(View.GONE);

		addView(mBackgroundGradient);

		// blurred event image
		mBlurredEventImage = new ImageView(context);
		// FIT_XY stretches the blurred crop to the full screen width and the header height,
		// whatever its own aspect ratio.
		layoutParams = new RelativeLayout.LayoutParams(mEventDataBlurredImageWidth, mEventDataBlurredImageHeight);
		layoutParams.setMarginStart(mEventDataBlurredImageLeftMargin);
		layoutParams.topMargin = mEventDataBlurredImageTopMargin;
		mBlurredEventImage.setLayoutParams(layoutParams);
		mBlurredEventImage.setScaleType(ImageView.ScaleType.FIT_XY);
		mBlurredEventImage.setAlpha(0.6f);
		addView(mBlurredEventImage);
		mBlurredEventImage.setVisibility(View.GONE);

		// event image
		mEventImage = new EventScrollerItemCommon.EventScrollerItem(context);
		// Header image or poster. The id R.id.actionMenuEventImage lets other code find it.
		layoutParams = new RelativeLayout.LayoutParams(mEventDataImageWidth, mEventDataImageHeight);
		layoutParams.setMarginStart(mEventDataImageLeftMargin);
		layoutParams.topMargin = mEventDataImageTopMargin;
		mEventImage.setLayoutParams(layoutParams);
		mEventImage.setId(R.id.actionMenuEventImage);
		mEventImage.setScrollerItemSize(mEventDataImageWidth, mEventDataImageHeight);
		addView(mEventImage);

		// dimmer
		{
			mDimmer = new View(context);
			// The dimmer needs a generated id so that mDimmerBottom can be placed BELOW it with a
			// RelativeLayout rule.
			layoutParams = new RelativeLayout.LayoutParams(mEventDataBlurredImageWidth, mEventDataBlurredImageHeight);
			mDimmer.setLayoutParams(layoutParams);
			ClientUiCommon.setBackgroundVertical(mDimmer, mEventDataBlurredColors);
			mDimmer.setId(View.generateViewId());
			addView(mDimmer);
		}

		// dimmer bottom
		{
			mDimmerBottom = new View(context);
			final int dimmerBottomHeight = mEventDataBlurredImageBottomHeight;
			layoutParams = new RelativeLayout.LayoutParams(mEventDataBlurredImageWidth, dimmerBottomHeight);
			layoutParams.addRule(RelativeLayout.BELOW, mDimmer.getId());
			mDimmerBottom.setLayoutParams(layoutParams);
			mDimmerBottom.setBackgroundColor(backgroundGradientColor);
			mDimmerBottom.setVisibility(View.GONE);
			addView(mDimmerBottom);
		}

		// trickmodes
		mTrickmodes = new TrickmodeBarView(context, TrickmodeBarView.TrickmodeBarDisplayType.ACTION_MENU);
		// The trickmode bar spans the full width one point below the top, and stays hidden until
		// updateVideoVisibility shows video.
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mTrickmodeHeight);
		layoutParams.leftMargin = 0;
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.topMargin = ClientUiCommon.onePoint;
		mTrickmodes.setLayoutParams(layoutParams);
		mTrickmodes.setTrickmodesListener(mTrickmodesListener);

		addView(mTrickmodes);

		// content scroller
		mContentScroller = new ScrollView(context);
		// fillViewport makes the content container at least as tall as the scroller; scroll bars,
		// fading edges and overscroll glow are turned off.
		layoutParams = new RelativeLayout.LayoutParams(mContentWidth, mContentScrollerHeight);
		layoutParams.setMarginStart(mContentLeftMargin);
		layoutParams.topMargin = mContentScrollerTop;
		mContentScroller.setLayoutParams(layoutParams);
		mContentScroller.setVerticalScrollBarEnabled(false);
		mContentScroller.setVerticalFadingEdgeEnabled(false);
		mContentScroller.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mContentScroller.setFillViewport(true);

		addView(mContentScroller);

		// content container
		mContentContainer = new LinearLayout(context);
		mContentContainer.setLayoutParams(new FrameLayout.LayoutParams(mContentWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
		// Relative top padding is mContentScrollerPadding, which is non-zero only for portrait
		// posters.
		mContentContainer.setPaddingRelative(0, mContentScrollerPadding, 0, 0);
		mContentContainer.setOrientation(LinearLayout.VERTICAL);
		mContentScroller.addView(mContentContainer);

		// channel container
		mChannelContainer = new LinearLayout(context);
		// Horizontal row holding the unentitled logo, the channel logo and the end-aligned
		// unsubscribed bubble. showContent hides the whole row for VOD assets.
		mChannelContainer.setLayoutParams(new LinearLayout.LayoutParams(mContentWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
		mChannelContainer.setOrientation(LinearLayout.HORIZONTAL);
		mContentContainer.addView(mChannelContainer);

		// unentitled channel image
		LinearLayout.LayoutParams channelLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mUnentitledLogoHeight);
		channelLayoutParams.setMarginStart(ClientUiCommon.itemPadding);
		channelLayoutParams.topMargin = ClientUiCommon.itemPadding * 4;
		// ClientUiCommon builds the unentitled logo from the given layout params; it is offset by
		// itemPadding at the start and four paddings at the top.
		mUnentitledLogo = ClientUiCommon.getUnentitledLogo(channelLayoutParams, context, true);
		mChannelContainer.addView(mUnentitledLogo);

		// channel image
		mChannelLogo = new EventScrollerItemCommon.EventScrollerItem(context);
		// Inverted hide flag; showContent applies it again before it configures the logo.
		mChannelLogo.showChannelNumber = !ClientUiCommon.hideChannelNumberOnActionMenu;
		channelLayoutParams = new LinearLayout.LayoutParams(mChannelLogoWidth, mChannelLogoHeight);
		channelLayoutParams.setMarginStart(mChannelLogoLeftMargin);
		channelLayoutParams.topMargin = mChannelLogoToptMargin;
		mChannelLogo.setLayoutParams(channelLayoutParams);
		mChannelLogo.setId(R.id.channelDetails);
		mChannelLogo.setScrollerItemSize(mChannelLogoWidth, mChannelLogoHeight);
		mChannelContainer.addView(mChannelLogo);

		// unsubscribed channel text bubble
		LinearLayout linearLayout = new LinearLayout(context);

		// Wrapper that fills the rest of the row with END gravity, so the unsubscribed bubble sits
		// at the row's end edge.
		channelLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mUnsubscribedTextViewHeight + ClientUiCommon.itemPadding * 2);
		channelLayoutParams.setMarginEnd(ClientUiCommon.itemPadding);
		channelLayoutParams.topMargin = ClientUiCommon.itemPadding * 4;
		linearLayout.setLayoutParams(channelLayoutParams);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.END);
		mChannelContainer.addView(linearLayout);

		channelLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, mUnsubscribedTextViewHeight + ClientUiCommon.itemPadding * 2);
		mUnsubscribedTextView = ClientUiCommon.getUnsubscribedTextView(channelLayoutParams, context, true);
		linearLayout.addView(mUnsubscribedTextView);

		// branding logo
		mBrandingLogo = new ImageView(context);
		// Branding logo reuses the channel logo size and stays hidden until handleBrandingImages
		// receives a logo bitmap.
		channelLayoutParams = new LinearLayout.LayoutParams(mChannelLogoWidth, mChannelLogoHeight);
		channelLayoutParams.setMarginStart(mBrandingLogoLeftMargin);
		channelLayoutParams.topMargin = mBrandingLogoTopMargin;
		mBrandingLogo.setLayoutParams(channelLayoutParams);
		mBrandingLogo.setVisibility(View.GONE);
		mContentContainer.addView(mBrandingLogo);

		// event title
		mEventTitle = new UiConfigTextView(context);
		// Title is capped at two lines; showContent and the update methods replace its text.
		channelLayoutParams = new LinearLayout.LayoutParams(mEventTitleWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin);
		channelLayoutParams.setMarginEnd(mContentItemsRightMargin);
		channelLayoutParams.topMargin = mEventTitleTopMargin;
		mEventTitle.setLayoutParams(channelLayoutParams);
		mEventTitle.setId(R.id.eventTitle);
		setTextViewStyle(mEventTitle, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTitleTypeface), ClientUiCommon.actionMenuEventTitleFontSize, mEventTitleColor);
		mEventTitle.setMaxLines(2);
		mContentContainer.addView(mEventTitle);

		// event info1
		mEventInfo1 = new UiConfigTextView(context);
		// The info1 row shows series data; reAlignEventElements sets its top margin and
		// visibility.
		channelLayoutParams = new LinearLayout.LayoutParams(mActionMenuWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin);
		channelLayoutParams.setMarginEnd(mEventTitleLeftMargin);
		channelLayoutParams.topMargin = mEventInfo1TopMargin;
		mEventInfo1.setLayoutParams(channelLayoutParams);
		mEventInfo1.setId(R.id.eventInfo);
		setTextViewStyle(mEventInfo1, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo1Typeface), ClientUiCommon.actionMenuEventInfo1FontSize, mEventTitleColor);

		mContentContainer.addView(mEventInfo1);

		// event Time
		mEventTime = new UiConfigTextView(context);
		// Time row in the time typeface and mEventTimeColor, using the genre font size.
		channelLayoutParams = new LinearLayout.LayoutParams(mActionMenuWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin);
		channelLayoutParams.setMarginEnd(mEventTitleLeftMargin);
		channelLayoutParams.topMargin = ClientUiCommon.actionMenuTextCommonTop;
		mEventTime.setLayoutParams(channelLayoutParams);
		mEventTime.setId(R.id.eventTime);
		setTextViewStyle(mEventTime, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface), ClientUiCommon.actionMenuEventGenreFontSize, mEventTimeColor);
		mEventTime.setVisibility(View.GONE);
		mContentContainer.addView(mEventTime);

		// event genre
		mEventGenre = new UiConfigTextView(context);
		channelLayoutParams = new LinearLayout.LayoutParams(mActionMenuWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin);
		channelLayoutParams.setMarginEnd(mEventTitleLeftMargin);
		channelLayoutParams.topMargin = ClientUiCommon.actionMenuTextCommonTop;
		mEventGenre.setLayoutParams(channelLayoutParams);
		mEventGenre.setId(R.id.eventGenre);
		setTextViewStyle(mEventGenre, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface), ClientUiCommon.actionMenuEventGenreFontSize, mEventGenreColor);
		mEventGenre.setVisibility(View.GONE);
		mContentContainer.addView(mEventGenre);

		mRentalValidityInfo = new UiConfigTextView(context);
		// Rental validity label in bold with its own label color, shown only when
		// isTVODRentalValidityLabelVisible returns true.
		channelLayoutParams = new LinearLayout.LayoutParams(mActionMenuWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin);
		channelLayoutParams.setMarginEnd(mEventTitleLeftMargin);
		channelLayoutParams.topMargin = ClientUiCommon.actionMenuTextCommonTop;
		mRentalValidityInfo.setLayoutParams(channelLayoutParams);
		setTextViewStyle(mRentalValidityInfo, ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.BOLD), ClientUiCommon.actionMenuEventGenreFontSize, ClientUiCommon.actionMenuTVODRentalValidityLabelColor);
		mRentalValidityInfo.setVisibility(View.GONE);
		mContentContainer.addView(mRentalValidityInfo);

		// audio title
		mTitleEventAudio = new UiConfigTextView(context);
		// Each label has the fixed width mTitleEventAudioWidth and the row height
		// mEventGenreHeight. Its value view below starts after the label and takes the rest of the
		// width; with a 1000-pixel row and a 250-pixel label, the value is 750 wide at start
		// margin left + 250.
		channelLayoutParams = new LinearLayout.LayoutParams(mTitleEventAudioWidth, mEventGenreHeight);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin);
		mTitleEventAudio.setLayoutParams(channelLayoutParams);
		mTitleEventAudio.setId(R.id.eventAudioTitle);
		setTextViewStyle(mTitleEventAudio, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventAudioTypeface), ClientUiCommon.actionMenuEventAudioFontSize, mEventGenreColor);
		mTitleEventAudio.setVisibility(View.GONE);
		mContentContainer.addView(mTitleEventAudio);

		// Audio
		mEventAudio = new UiConfigTextView(context);
		channelLayoutParams = new LinearLayout.LayoutParams(mActionMenuWidth - mTitleEventAudioWidth, mEventGenreHeight);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin + mTitleEventAudioWidth);
		channelLayoutParams.setMarginEnd(mEventTitleLeftMargin);
		mEventAudio.setLayoutParams(channelLayoutParams);
		mEventAudio.setId(R.id.eventAudio);
		setTextViewStyle(mEventAudio, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventAudioTypeface), ClientUiCommon.actionMenuEventAudioFontSize, mEventTitleColor);
		mEventAudio.setVisibility(View.GONE);
		mContentContainer.addView(mEventAudio);

		// subtitle title
		mTitleEventSubTitle = new UiConfigTextView(context);
		channelLayoutParams = new LinearLayout.LayoutParams(mTitleEventAudioWidth, mEventGenreHeight);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin);
		mTitleEventSubTitle.setLayoutParams(channelLayoutParams);
		mTitleEventSubTitle.setId(R.id.eventSubTitleTitle);
		setTextViewStyle(mTitleEventSubTitle, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventAudioTypeface), ClientUiCommon.actionMenuEventAudioFontSize, mEventGenreColor);
		mTitleEventSubTitle.setVisibility(View.GONE);
		mContentContainer.addView(mTitleEventSubTitle);

		// subtitle
		mEventSubTitle = new UiConfigTextView(context);
		channelLayoutParams = new LinearLayout.LayoutParams(mActionMenuWidth - mTitleEventAudioWidth, mEventGenreHeight);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin + mTitleEventAudioWidth);
		channelLayoutParams.setMarginEnd(mEventTitleLeftMargin);
		mEventSubTitle.setLayoutParams(channelLayoutParams);
		mEventSubTitle.setId(R.id.eventSubTitle);
		setTextViewStyle(mEventSubTitle, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventAudioTypeface), ClientUiCommon.actionMenuEventAudioFontSize, mEventTitleColor);
		mEventSubTitle.setVisibility(View.GONE);
		mContentContainer.addView(mEventSubTitle);

		// cast title
		mTitleEventCast = new UiConfigTextView(context);
		channelLayoutParams = new LinearLayout.LayoutParams(mTitleEventAudioWidth, mEventGenreHeight);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin);
		mTitleEventCast.setLayoutParams(channelLayoutParams);
		mTitleEventCast.setId(R.id.eventCastTitle);
		setTextViewStyle(mTitleEventCast, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventAudioTypeface), ClientUiCommon.actionMenuEventAudioFontSize, mEventGenreColor);
		mTitleEventCast.setVisibility(View.GONE);
		mContentContainer.addView(mTitleEventCast);

		// cast
		mEventCast = new UiConfigTextView(context);
		channelLayoutParams = new LinearLayout.LayoutParams(mActionMenuWidth - mTitleEventAudioWidth, mEventGenreHeight);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin + mTitleEventAudioWidth);
		channelLayoutParams.setMarginEnd(mEventTitleLeftMargin);
		mEventCast.setLayoutParams(channelLayoutParams);
		mEventCast.setId(R.id.eventCast);
		setTextViewStyle(mEventCast, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventAudioTypeface), ClientUiCommon.actionMenuEventAudioFontSize, mEventTitleColor);
		mEventCast.setVisibility(View.GONE);
		mContentContainer.addView(mEventCast);

		// Director title
		mTitleEventDirector = new UiConfigTextView(context);
		channelLayoutParams = new LinearLayout.LayoutParams(mTitleEventAudioWidth, mEventGenreHeight);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin);
		mTitleEventDirector.setLayoutParams(channelLayoutParams);
		mTitleEventDirector.setId(R.id.eventDirectorTitle);
		setTextViewStyle(mTitleEventDirector, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventAudioTypeface), ClientUiCommon.actionMenuEventAudioFontSize, mEventGenreColor);
		mTitleEventDirector.setVisibility(View.GONE);
		mContentContainer.addView(mTitleEventDirector);

		// Director
		mEventDirector = new UiConfigTextView(context);
		channelLayoutParams = new LinearLayout.LayoutParams(mActionMenuWidth - mTitleEventAudioWidth, mEventGenreHeight);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin + mTitleEventAudioWidth);
		channelLayoutParams.setMarginEnd(mEventTitleLeftMargin);
		mEventDirector.setLayoutParams(channelLayoutParams);
		mEventDirector.setId(R.id.eventDirector);
		setTextViewStyle(mEventDirector, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventAudioTypeface), ClientUiCommon.actionMenuEventAudioFontSize, mEventTitleColor);
		mEventDirector.setVisibility(View.GONE);
		mContentContainer.addView(mEventDirector);

		// action scroller container
		mActionContainerParent = new FrameLayout(context);
		// FrameLayout that holds the horizontal action scroller. reAlignEventElements rewrites its
		// top margin, and toggleActionsContainer shows or hides it.
		LinearLayout.LayoutParams frameLayoutParams = new LinearLayout.LayoutParams(mActionMenuWidth, mActionMenuHeight);
		frameLayoutParams.setMarginStart(mContentItemsLeftMargin);
		frameLayoutParams.setMarginEnd(mContentItemsRightMargin);
		frameLayoutParams.topMargin = ClientUiCommon.itemPadding * 4;
		frameLayoutParams.bottomMargin = ClientUiCommon.itemPadding * 2;
		mActionContainerParent.setLayoutParams(frameLayoutParams);
		mContentContainer.addView(mActionContainerParent);

		// action scroller
		mActionScroller = new HorizontalScrollView(context);
		final FrameLayout.LayoutParams scrollerLayoutParams = new FrameLayout.LayoutParams(mActionMenuWidth, mActionMenuHeight);
		mActionScroller.setLayoutParams(scrollerLayoutParams);
		mActionScroller.setHorizontalScrollBarEnabled(false);
		mActionScroller.setHorizontalFadingEdgeEnabled(false);
		mActionScroller.setOverScrollMode(View.OVER_SCROLL_NEVER);
		mActionContainerParent.addView(mActionScroller);

		// action container
		mActionContainer = new RelativeLayout(context);
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mActionMenuHeight);

		// the container takes the scroller's layout params
		mActionContainer.setLayoutParams(scrollerLayoutParams);
		// Action buttons are added into this container by the inherited updateActionMenuItems.
		mActionContainer.setId(R.id.actionButtonContainer);
		mActionScroller.addView(mActionContainer);

		// synopsis layout
		mSynopsisLayout = new LinearLayout(context);
		// Vertical synopsis block placed after the action bar in the content order.
		channelLayoutParams = new LinearLayout.LayoutParams(mEventSynopsisWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
		channelLayoutParams.setMarginStart(mEventTitleLeftMargin);
		channelLayoutParams.topMargin = ClientUiCommon.actionItemSynosisTop;
		mSynopsisLayout.setLayoutParams(channelLayoutParams);
		mSynopsisLayout.setOrientation(LinearLayout.VERTICAL);
		mContentContainer.addView(mSynopsisLayout);

		// synopsis content layout
		mSynopsisContentLayout = new RelativeLayout(context);
		mSynopsisContentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		mSynopsisLayout.addView(mSynopsisContentLayout);

		// synopsis readmore content layout
		mSynopsisReadMoreContentLayout = new RelativeLayout(context);
		mSynopsisReadMoreContentLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		mSynopsisLayout.addView(mSynopsisReadMoreContentLayout);

		// synopsis
		mEventSynopsis = new UiConfigTextView(context);
		mEventSynopsis.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		mEventSynopsis.setId(R.id.eventSynopsis);
		setTextViewStyle(mEventSynopsis, ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventSynopsisTypeface), ClientUiCommon.actionMenuEventSynopsisFontSize, mEventSynopsisColor);
		// Starts fixed at five lines. The extra line spacing is the line height minus the font
		// size, so each line takes actionMenuEventSynopsisHeight pixels; a 40-pixel line with a
		// 30-pixel font adds 10.
		mEventSynopsis.setLines(5);
		mEventSynopsis.setGravity(Gravity.START | Gravity.TOP);
		mEventSynopsis.setIncludeFontPadding(false);

		mEventSynopsis.setLineSpacing(ClientUiCommon.actionMenuEventSynopsisHeight - ClientUiCommon.actionMenuEventSynopsisFontSize, 1.0f);
		mSynopsisContentLayout.addView(mEventSynopsis);

		// read more button
		mEventSynopsisMoreButton = new UiConfigTextView(context);
		// Arrow button centered below the synopsis. toggleReadMore decides the state by comparing
		// the button text with the down-arrow glyph, so the text must stay one of the two arrow
		// glyphs.
		final RelativeLayout.LayoutParams readMoreButtonlayoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		readMoreButtonlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		mEventSynopsisMoreButton.setLayoutParams(readMoreButtonlayoutParams);
		mEventSynopsisMoreButton.setId(R.id.eventSynopsisMoreButton);
		mEventSynopsisMoreButton.setIncludeFontPadding(false);
		mEventSynopsisMoreButton.setPaddingRelative(ClientUiCommon.actionMenuEventReadMoreLeftPadding, ClientUiCommon.actionMenuEventReadMoreTopPadding, ClientUiCommon.actionMenuEventReadMoreLeftPadding, ClientUiCommon.actionMenuEventReadMoreBottomPadding);
		mEventSynopsisMoreButton.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		mEventSynopsisMoreButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View view)
			{
				toggleReadMore();
			}
		});
		mEventSynopsisMoreButton.setText(ClientUiMapping.GLYPH_ARROW_DOWN);
		mEventSynopsisMoreButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.actionMenuEventSynopsisButtonFontSize);
		mEventSynopsisMoreButton.setUiTextTypeface(ClientUiCommon.getUiTextTypeface(ClientUiCommon.eventItemEventIconsTypeface));
		mEventSynopsisMoreButton.setVisibility(View.GONE);
		mEventSynopsisMoreButton.setTextColor(mEventTitleColor);
		mSynopsisReadMoreContentLayout.addView(mEventSynopsisMoreButton);

		// related content filter container spacer
		mRelatedContentFilterContainerSpacer = new ActionMenuSpacerView(context);
		// Spacer line and shared filter row, both hidden until showContent or showSeriesContent
		// has items for them.
		channelLayoutParams = new LinearLayout.LayoutParams(mEventInfo3Width, mActionMenuSpacesHeight);
		channelLayoutParams.setMarginStart(mEventInfo3LeftMargin);
		channelLayoutParams.setMarginEnd(mContentItemsRightMargin);
		mRelatedContentFilterContainerSpacer.setLayoutParams(channelLayoutParams);
		mContentContainer.addView(mRelatedContentFilterContainerSpacer);
		// related content filter container
		mRelatedContentFilterContainer = new ActionMenuFilterContainer(context);
		channelLayoutParams = new LinearLayout.LayoutParams(mMoreContentWidth, mMoreContentHeight);
		channelLayoutParams.setMarginStart(mMoreContentLeftMargin);
		mRelatedContentFilterContainer.setLayoutParams(channelLayoutParams);
		mRelatedContentFilterContainer.setFilterContainerSize(mMoreContentWidth, mMoreContentHeight);
		mContentContainer.addView(mRelatedContentFilterContainer);

		// on-top overlays
		mNavigationBarTop.bringToFront();
		addBlockingOverlay(context);

		// initial positions and visibility
		mTrickmodes.setVisibility(View.GONE);
		mRelatedContentFilterContainer.setVisibility(View.GONE);
		mRelatedContentFilterContainerSpacer.setVisibility(View.GONE);

		// Registers for pincode descriptor changes.
		PincodeUtils.getSharedInstance().addWeakPincodeDescriptorChangeListener(mPincodeDescriptorChangeListener);
	}

	/**
	 * Leaves mBackground unchanged when the shared background has no image.
	 */
	private void UpdateBackgroundView()
	{
		if (ClientUiCommon.background.getImage() != null)
		{
			final Bitmap bitmap = ClientUiCommon.background.getImage();
			{
				mBackground.setBackground(new BitmapDrawable(getResources(), bitmap));
			}

		}
	}

	// ------------
	//
	// lifecycle
	//
	// ------------

	@Override
	public void willAppear(final ContentViewManager contentViewManager, final ViewStackNavigation.TransitionType transitionType)
	{
		// Vertical orientation is requested after the base class has prepared the appearance.
		super.willAppear(contentViewManager, transitionType);

		// request portrait orientation
		OrientationUtils.getSharedInstance().requestOrientation(ClientUiCommon.UiOrientationType.VERTICAL);
	}

	/**
	 * The orientation listener is added only once the page has appeared, so turning the device
	 * during the transition does not maximize the video.
	 */
	@Override
	public void didAppear(final ContentViewManager contentViewManager, final ViewStackNavigation.TransitionType transitionType)
	{
		super.didAppear(contentViewManager, transitionType);

		// add orientation change listener for maximizing video in landscape
		OrientationUtils.getSharedInstance().addWeakOrientationChangedListener(mOrientationChangedListener);
	}

	/**
	 * The listener is removed before the base class runs, so no orientation callback reaches the
	 * page while it disappears.
	 */
	@Override
	public void willDisappear()
	{
		// remove orientation change listener
		OrientationUtils.getSharedInstance().removeWeakOrientationChangedListener(mOrientationChangedListener);

		super.willDisappear();
	}

	// --------------
	//
	// video control
	//
	// --------------

	@Override
	protected void maximizeVideo()
	{
		// Orientation is restricted for playback before the base class maximizes the video.
		PlaybackUtils.getSharedInstance().restrictOrientationForPlayback();
		super.maximizeVideo();
	}

	// --------------
	//
	// update content
	//
	// --------------

	@Override
	protected void handleAdultFilterContent()
	{
		// Calls the base updateActionMenuItems explicitly, then refreshes the channel row, series
		// title, blur, synopsis and rows. The synopsis is configured before it is shown. The final
		// setText replaces the formatted title that updateActionMenuSeriesItems set with the
		// event's raw title.
		super.updateActionMenuItems();
		updateChannelMetadata();
		updateActionMenuSeriesItems();
		updateBlurBackgroundImage();
		configureSynopsisForActionMenu();
		showEventSynopsis(getContext());
		reAlignEventElements();
		updateVideoVisibility(mIsAppearing);

		if (mEvent != null)
		{
			mEventTitle.setText(mEvent.getTitle());
		}
	}

	/**
	 * Refreshes only the action bar and video visibility; it returns early when the view has no
	 * context.
	 */
	@Override
	protected void updateChannelMetadata()
	{
		final Context context = getContext();

		if (context == null)
		{
			return;
		}
		updateActionMenuItems();
		toggleActionsContainer();
		updateVideoVisibility(mIsAppearing);
	}

	/**
	 * Rows are re-aligned only when the transition has completed. The synopsis falls back from the
	 * normal text to the long text to the short text. It is set directly on mEventSynopsis; a
	 * later re-align replaces it with builderEventSynopsis when that is non-empty.
	 */
	@Override
	protected void updateEventMetadata(final boolean isTransitionComplete)
	{
		final Context context = getContext();

		if ((context == null) || mEvent == null)
		{
			return;
		}

		mEventTitle.setText(mEvent.getTitle());

		updateActionMenuSeriesItems();

		updateVideoVisibility(mIsAppearing);
		updateActionMenuItems();
		toggleActionsContainer();

		if (isTransitionComplete)
			reAlignEventElements();

		String synopsis = ClientUiMapping.getEventSynopsis(mEvent);

		if (TextUtils.isEmpty(synopsis))
		{
			synopsis = ClientUiMapping.getEventLongSynopsis(mEvent);

			if (TextUtils.isEmpty(synopsis))
			{
				synopsis = ClientUiMapping.getEventShortSynopsis(mEvent);
			}
		}
		mEventSynopsis.setText(synopsis);
	}

	/**
	 * Runs only when a page type is set. It sets the formatted title, reloads the event image and
	 * re-breaks the synopsis; restricted content gets no blurred background.
	 */
	protected void updateActionMenuSeriesItems()
	{

		if (mActionMenuPageType == null)
		{
			return;
		}
		String seasonEpisodeTitle = ClientUiMapping.getEventTitle(mEvent, false, null, -1.0f);
		mEventTitle.setText(seasonEpisodeTitle);

		updateEventImage();

		if (!ClientUiMapping.isAdultFilterEnabled(mEvent))
		{
			updateBlurBackgroundImage();
		}

		configureSynopsisForActionMenu();
		showEventSynopsis(getContext());
	}

	/**
	 * Calls the base class first, which is expected to store channel, event and lists. It then
	 * loads the artwork, configures the channel logo or hides the channel row for VOD, starts
	 * branding, refreshes actions and video, sets the title, builds the synopsis and rows, and
	 * picks the filter row.
	 */
	@Override
	protected void showContent(final DmChannel channel, final DmEvent event, final DmEvent previousEvent, final DmEvent nextEvent, final DmEventList relatedEvents, final DmEventList episodeEvents, final DmEvent boxSetEvent, final boolean isPageScrollingDisabled)
	{
		super.showContent(channel, event, previousEvent, nextEvent, relatedEvents, episodeEvents, boxSetEvent, isPageScrollingDisabled);
		final Context context = getContext();

		if (context == null)
		{
			return;
		}

		// With the adult filter on, no blurred thumbnail is loaded.
		if (!ClientUiMapping.isAdultFilterEnabled(mEvent))
		{
			updateBlurBackgroundImage();
		}

		updateEventImage();

		mChannelLogo.showChannelNumber = !ClientUiCommon.hideChannelNumberOnActionMenu;
		// Only non-VOD events get a channel logo; for VOD assets the whole channel row, including
		// the unentitled and unsubscribed views, is hidden.
		if (!AppCache.getEventIsVodAsset(mEvent))
			mChannelLogo.configureEventScrollerItem(mChannel, mEvent, null, EventScrollerItemCommon.EventScrollerItemDisplayType.ACTION_MENU_CHANNEL_LOGO, null, null);
		else
		{
			mChannelContainer.setVisibility(View.GONE);
		}

		// branding
		if (ClientUiCommon.isStoreBrandingEnable && AppCache.getEventHasBranding(mEvent))
		{
			mBranding = AppCache.getEventBrandingDescriptor(mEvent);
			if (mBranding != null)
			{
				BrandingUtils.loadBrandingImagesAsync(this, BrandingUtils.BrandingType.ACTION_MENU, mBranding, mBrandingImagesListener, getContext());
			}

		}

		updateActionMenuItems();
		toggleActionsContainer();
		updateVideoVisibility(mIsAppearing);

		String title;
		// The title is chosen in this order: the restricted-content string under the adult filter,
		// then the episode title on a VOD episode page when it is non-empty, otherwise the
		// formatted event title.
		if (ClientUiMapping.isAdultFilterEnabled(mEvent))
		{
			title = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_TITLE_RESTRICTED_CONTENT);
		}
		else if(mIsVodEpisodePage){
			title = !TextUtils.isEmpty(mEvent.episodeTitle) ? mEvent.episodeTitle : ClientUiMapping.getEventTitle(mEvent, false, null, -1.0f);
		}
		else
		{
			title = ClientUiMapping.getEventTitle(mEvent, false, null, -1.0f);
		}
		mEventTitle.setText(title);
		configureSynopsisForActionMenu();
		showEventSynopsis(context);
		reAlignEventElements();


		// A linear series page shows its episodes in the shared filter row, and the first episode
		// is passed to updateEpisodeEvent.
		if(mActionMenuPageType == ActionMenuPageType.ACTION_MENU_LINEAR_SERIES_PAGE)
		{
			// linear series page shows the episodes list

			if (!AppCache.isEmptyDmList(episodeEvents))
			{
				mEpisodeEvents =  episodeEvents;
				if (mEpisodeEvents != null && mEpisodeEvents.items.size()>0) {
					final DmEvent item = mEpisodeEvents.items.get(0);
					updateEpisodeEvent(item);
				}

				mRelatedContentFilterContainer.configureFilterContainer(context, ActionMenuFilter.EPISODES, mEpisodeEvents, null, mBranding);
				mRelatedContentFilterContainer.setVisibility(View.VISIBLE);
				mRelatedContentFilterContainerSpacer.setVisibility(View.VISIBLE);
			}
			else if (AppCache.isEmptyDmList(mEpisodeEvents))
			{
				mRelatedContentFilterContainer.setVisibility(View.GONE);
				mRelatedContentFilterContainerSpacer.setVisibility(View.GONE);
			}
		}
		else if (!AppCache.isEmptyDmList(relatedEvents) && mActionMenuPageType==null && !mIsOpenSeries && !mSeriesPageDisabled)
		{
			mRelatedContentFilterContainer.configureFilterContainer(context, ActionMenuFilter.RELATED, relatedEvents, null, mBranding);
			mRelatedContentFilterContainer.setVisibility(View.VISIBLE);
			mRelatedContentFilterContainerSpacer.setVisibility(View.VISIBLE);
		}


		// show content
		showHideContentItems(true, true, mNavigationBarTop, mContentScroller);

		// hide overlays
		hideBlockingOverlay();

		// update UI state
		mInTransition = !isPageScrollingDisabled;
	}

	@Override
	protected void showSeriesContent(final List<Object> filterList, final DmEventList episodeEvents)
	{
		super.showSeriesContent(filterList, episodeEvents);

		final Context context = getContext();

		if (context == null)
		{
			return;
		}

		// Open series fill the one shared container, with box-set contents for box sets and
		// episodes otherwise. Other series replace their containers with one new container per
		// filter at the end of the content.
		if (mIsOpenSeries)
		{
			// Box sets fill the shared row with BOXSET_CONTENTS, other open series with EPISODES;
			// the current episode is then highlighted in that row.
			if(mActionMenuPageType == ActionMenuPageType.ACTION_MENU_VOD_BOX_SET)
			{
				mRelatedContentFilterContainer.configureFilterContainer(context, ActionMenuFilter.BOXSET_CONTENTS, episodeEvents, null, mBranding);
			}
			else
			{
				mRelatedContentFilterContainer.configureFilterContainer(context, ActionMenuFilter.EPISODES, episodeEvents, null, mBranding);
			}
			mRelatedContentFilterContainer.setVisibility(View.VISIBLE);
			mRelatedContentFilterContainerSpacer.setVisibility(View.VISIBLE);

			highlightCurrentEpisode(mRelatedContentFilterContainer, episodeEvents);
		}
		else
		{
			// The spacer appears as soon as the filter list has at least one entry.
			if (filterList.size() > 0)
			{
				mRelatedContentFilterContainerSpacer.setVisibility(View.VISIBLE);
			}

			// Filter rows from an earlier call are removed before new ones are added, so repeated
			// calls do not stack duplicate rows.
			for (ActionMenuFilterContainer oldFilterContainer : mSeriesFilters)
			{
				mContentContainer.removeView(oldFilterContainer);
			}
			mSeriesFilters.clear();

			for (final Object filterItem : filterList)
			{
				// The first filter becomes the current one only if none was set before, so an
				// earlier selection survives a refresh.
				if (mCurrentFilter == null)
				{
					mCurrentFilter = filterItem;
				}

				ActionMenuFilterContainer actionMenuFilterContainer = new ActionMenuFilterContainer(context);

				// Each filter gets its own row with a bottom margin, appended at the end of
				// mContentContainer and tracked in mSeriesFilters for later removal.
				LinearLayout.LayoutParams channelLayoutParams = new LinearLayout.LayoutParams(mMoreContentWidth, mMoreContentHeight);

				channelLayoutParams.bottomMargin = ClientUiCommon.eventItemFilterBottomMargin;
				actionMenuFilterContainer.setLayoutParams(channelLayoutParams);
				mContentContainer.addView(actionMenuFilterContainer);
				mSeriesFilters.add(actionMenuFilterContainer);
				actionMenuFilterContainer.setFilterContainerSize(mMoreContentWidth, mMoreContentHeight);
				configureFilterContainer(context, true, actionMenuFilterContainer, filterItem, null, "");
			}
		}

		// show content
		showHideContentItems(true, true, mContentScroller);

		// Series content clears the transition flag unconditionally, unlike showContent.
		mInTransition = false;
	}
	/**
	 * Reloads the event image, and only when no video is shown, fetches the thumbnail for the
	 * blur. The width passed is 0 and the height is the blurred view's current height, which is 0
	 * before the first layout.
	 */
	protected void updateBlurBackgroundImage(){
		updateEventImage();
		if(!mShowVideo) {
			final DmImage imageThumbnailForBackground = ClientUiMapping.getEventThumbnail(mEvent, true);
			if (imageThumbnailForBackground != null && !TextUtils.isEmpty(imageThumbnailForBackground.url)) {
				loadGlideImages(imageThumbnailForBackground.url, 0, mBlurredEventImage.getHeight());
			}
		}
	}

	/**
	 * On failure the exception is only logged, so the blurred view keeps its previous bitmap.
	 */
	private void loadGlideImages(final String imageURL, final int width, final int height){

		final GlideImageLoader.IGlideImageLoaderListener imageLoaderListener = new GlideImageLoader.IGlideImageLoaderListener()
		{
			@Override
			public void onImageLoaderComplete(final String imageURL, final Bitmap bitmap)
			{
				handleGlideImageLoaded(imageURL, bitmap, null);
			}

			@Override
			public void onImageLoaderFailed(final Exception e)
			{
				if (e != null)
				{
					Logger.logException(e);
				}
			}
		};
		GlideImageLoader.getSharedInstance().loadImageURL(getContext(), imageURL, width, height, imageLoaderListener);
	}

	/**
	 * Crops from one third down the bitmap, at full width, with a height of the smaller of 0.5625
	 * × width and two thirds of the height. A 1000×1500 image is cropped from y 500 with height
	 * min(562, 1000) = 562; a 1920×1080 image from y 360 with height min(1080, 720) = 720. Crop
	 * and blur run on the calling thread; only setImageBitmap is posted to the main thread.
	 */
	private void handleGlideImageLoaded(final String imageURL, final Bitmap bitmap, final Object bitmapContext)
	{
		if (bitmap != null)
		{
			final Bitmap croppedBitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() / 3), bitmap.getWidth(),
					(int) Math.min(bitmap.getWidth() * 0.5625f, bitmap.getHeight() * 2 / 3));
			final Bitmap blurred = BitmapLoader.blur(croppedBitmap);

			AsyncExecutor.runOnMainThread(new AsyncExecutor.MainThreadTask() {
				@Override
				public void execute() {
					mBlurredEventImage.setImageBitmap(blurred);
				}
			});

		}
	}


	/**
	 * The logo bitmap, when present, is shown in mBrandingLogo. The background bitmap is set on
	 * mBrandingImage, but both it and the gradient overlay are set GONE. A null map or a missing
	 * key leaves the views as they were.
	 */
	@Override
	protected void handleBrandingImages(Map<String, Bitmap> imagesMap, final Exception exception)
	{
		Context context = getContext();

		if (context == null)
		{
			return;
		}

		Bitmap logoImage = null;
		if (imagesMap != null)
			logoImage = imagesMap.get("IMAGE_ID_LOGO");
		if (logoImage != null)
		{
			mBrandingLogo.setImageBitmap(logoImage);
			mBrandingLogo.setVisibility(View.VISIBLE);
		}
		Bitmap imageBackground = null;
		if (imagesMap != null)
			imageBackground = imagesMap.get("IMAGE_ID_BACKGROUND");

		if (imageBackground != null)
		{
			mBrandingImage.setImageBitmap(imageBackground);
			mBrandingImage.setVisibility(View.GONE);
			mBackgroundGradient.setVisibility(View.GONE);
		}

	}

	// ---------------
	//
	// event handling
	//
	// ---------------

	private void handleOrientationChanged(final OrientationUtils.OrientationEventType orientationEventType)
	{
		// Only a portrait-to-landscape turn while video is shown maximizes it.
		if ((orientationEventType == OrientationUtils.OrientationEventType.PORTRAIT_TO_LANDSCAPE) && mShowVideo)
		{
			maximizeVideo();
		}
	}

	// --------------
	//
	// alignments
	//
	// --------------

	private void showEventInfo1(final Context context)
	{
		// Builds info1 text: for each kind in EVENT_INFO1, items are fetched with their count and
		// empty items are skipped. Before the first item of TIME_DATA, EXPIRATION_DURATION or
		// ENTITLEMENT_MESSAGE a line break is added if text already exists, so icons and series
		// data share the first line. Icons are wrapped for bidi and get the icon font with a
		// trailing space; other items get the info font and the text color. Items of one kind are
		// separated by line breaks.
		final List<String> informationData = new ArrayList<String>();
		final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		final int eventInfoCount = EVENT_INFO1.length;
		for (int i = 0; i < eventInfoCount; ++i)
		{
			final EventInfo eventInfo = EVENT_INFO1[i];
			final int eventInfoItemCount = EVENT_INFO1_ITEM_COUNT[i];

			informationData.clear();
			getEventInfoData(eventInfo, eventInfoItemCount, informationData);

			boolean addLineBreakAlways = ((eventInfo == EventInfo.EXPIRATION_DURATION) || (eventInfo == EventInfo.TIME_DATA) || (eventInfo == EventInfo.ENTITLEMENT_MESSAGE));
			final int eventInfoDataSize = informationData.size();
			for (int j = 0; j < eventInfoDataSize; ++j)
			{
				final String infoValue = informationData.get(j);

				if (TextUtils.isEmpty(infoValue))
				{
					continue;
				}

				if (addLineBreakAlways)
				{
					// The flag clears after the first item, so a kind adds at most one leading
					// break.
					if (stringBuilder.length() != 0)
					{
						stringBuilder.append("\r\n");
					}

					addLineBreakAlways = false;
				}

				final int startIndex = stringBuilder.length();
				final int endIndex = startIndex + infoValue.length();

				if (eventInfo == EventInfo.EVENT_ICONS)
				{
					stringBuilder.append(BidiUtils.wrap(infoValue));
					// The icon span ends at the builder length after the wrap, because wrapping
					// can add characters beyond infoValue.length().
					stringBuilder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.eventItemEventIconsTypeface), ClientUiCommon.actionMenuEventInfo1FontSize, ClientUiCommon.buttonIconColor), startIndex, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					stringBuilder.append(" ");
				}
				else
				{
					stringBuilder.append(infoValue);
					stringBuilder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo1Typeface), ClientUiCommon.actionMenuEventInfo1FontSize, mTextColor.getColor()), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}

				if (j < (eventInfoDataSize - 1))
					stringBuilder.append("\r\n");
			}
		}

		mEventInfo1.setText(stringBuilder);
	}

	/**
	 * Joins the lines of mSynopsisLines without separators, giving each piece the synopsis font
	 * and color, and stores the result in builderEventSynopsis; reAlignEventElements later puts it
	 * on screen. The arrow button is shown in the text color only when mShowViewMoreOption is set.
	 */
	private void showEventSynopsis(final Context context)
	{
		final SpannableStringBuilder synopsisMain = new SpannableStringBuilder();
		SpannableStringBuilder synopsisReadMore = null;

		String[] synopsisLines = mSynopsisLines;

		for (int i = 0; i < synopsisLines.length; i++)
		{
			if (i == (synopsisLines.length - 1))
			{
				synopsisReadMore = new SpannableStringBuilder(synopsisMain);
			}

			String data = synopsisLines[i];

			if (!TextUtils.isEmpty(data))
			{
				final int startIndex = synopsisMain.length();
				final int endIndex = startIndex + data.length();
				synopsisMain.append(data);
				synopsisMain.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventSynopsisTypeface), ClientUiCommon.actionMenuEventSynopsisFontSize, mEventSynopsisColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}

		builderEventSynopsis = synopsisMain;

		if (mShowViewMoreOption)
		{
			mEventSynopsisMoreButton.setTextColor(mTextColor.getColor());
			mEventSynopsisMoreButton.setVisibility(View.VISIBLE);
		}
		else
		{
			mEventSynopsisMoreButton.setVisibility(View.GONE);
		}

	}

	private void configureSynopsisForActionMenu()
	{
		// Resets the lines and the flag first, so an event without a long synopsis leaves five
		// empty slots and no arrow.
		final String longSynopsis = ClientUiMapping.getEventLongSynopsis(mEvent);
		mSynopsisLines = new String[5];
		mShowViewMoreOption = false;
		if (!TextUtils.isEmpty(longSynopsis))
		{
			// Extra lines and spaces are removed before measuring, so line breaks follow the same
			// text that toggleReadMore shows. The size uses COMPLEX_UNIT_PX, which passes the
			// pixel value through unchanged.
			String synopsisFiltered = removeTextExtraLineAndSpace(longSynopsis);
			RtlTextPaint paint = new RtlTextPaint();
			paint.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventSynopsisTypeface));
			paint.setColor(ClientUiCommon.actionMenuTitleTextColor);
			paint.setTextAlignRtl(Paint.Align.LEFT);
			paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.actionMenuEventSynopsisFontSize, ClientUiCommon.getDisplayMetrics()));
			mSynopsisLines = new String[5];
			int prevIndex = 0;
			// Cuts up to five lines, each as many characters as breakText fits in
			// mEventSynopsisWidth, so cuts can fall inside words. On the fifth line the last
			// character is dropped, the flag is set and the line's start offset is kept. For text
			// needing three lines the loop stops at i = 2, leaving MinLines 2 and no arrow.
			for (int i = 0; (i < 5) && (prevIndex < synopsisFiltered.length()) && (prevIndex < synopsisFiltered.length()); i++)
			{
				mEventSynopsisMinLines = i;
				String dataValue = ((prevIndex != 0) ? synopsisFiltered.substring(prevIndex) : synopsisFiltered);
				int numChar = paint.breakText(dataValue, 0, dataValue.length(), true, mEventSynopsisWidth, null);
				if (0 < numChar)
				{
					dataValue = dataValue.substring(0, numChar);
				}
				mSynopsisLines[i] = dataValue;
				prevIndex += numChar;

				if ((i == 4) && (prevIndex <= synopsisFiltered.length()))
				{
					mSynopsisLines[i] = dataValue.substring(0, Math.max(dataValue.length() - 1, 0));
					mShowViewMoreOption = true;
					mSynopsisLastLinePosition = prevIndex - numChar;
				}
				else
				{
					mShowViewMoreOption = false;
				}
			}

			// Counts the lines of the whole text. With 7 lines, MaxLines is 7 and the arrow stays;
			// with exactly 5, the arrow is cleared and MinLines becomes 5.
			if (mShowViewMoreOption)
			{
				mEventSynopsisMaxLines = 0;
				prevIndex = 0;
				for (int i = 0; (prevIndex < synopsisFiltered.length()) && (prevIndex < synopsisFiltered.length()); i++)
				{
					String dataValue = ((prevIndex != 0) ? synopsisFiltered.substring(prevIndex) : synopsisFiltered);
					int numChar = paint.breakText(dataValue, 0, dataValue.length(), true, mEventSynopsisWidth, null);
					prevIndex += numChar;
					mEventSynopsisMaxLines = mEventSynopsisMaxLines + 1;
				}

				if (mEventSynopsisMaxLines == 5)
				{
					mShowViewMoreOption = false;
					mEventSynopsisMinLines = mEventSynopsisMaxLines;
				}
			}
		}
	}

	/**
	 * Measures every non-empty label from both blocks with its label font and keeps the widest
	 * plus two paddings as labelWidth. It merges parental rating, video and audio format into one
	 * row under a localized label keyed by PARENTAL_RATING. It then builds each block with labels
	 * drawn at that fixed width and values wrapped to the remaining width. The builders are local
	 * to this method.
	 */
	private void showEventInfo2and3(final Context context)
	{
		final TextPaint textPaint = new TextPaint();
		textPaint.setSubpixelText(true);
		textPaint.setAntiAlias(true);

		final Map<EventInfo, String> infoLabels = new HashMap<EventInfo, String>();
		final Map<EventInfo, List<String>> infoData = new HashMap<EventInfo, List<String>>();
		int labelWidth = 0;

		{
			final int eventInfoCount = EVENT_INFO2.length;
			for (int i = 0; i < eventInfoCount; ++i)
			{
				final EventInfo eventInfo = EVENT_INFO2[i];
				final int eventInfoItemCount = EVENT_INFO2_ITEM_COUNT[i];
				String infoLabel = getEventInfoLabel(eventInfo);
				infoLabel = TextCase.applyCase(ClientUiCommon.defaultCase, infoLabel);
				if (!TextUtils.isEmpty(infoLabel))
					infoLabel += ": ";
				final List<String> infoDataList = new ArrayList<String>();
				getEventInfoData(eventInfo, eventInfoItemCount, infoDataList);
				if (!infoDataList.isEmpty())
				{
					infoLabels.put(eventInfo, infoLabel);
					infoData.put(eventInfo, infoDataList);

					// Kinds with data but an empty label are kept in the maps but do not affect
					// labelWidth.
					if (TextUtils.isEmpty(infoLabel))
						continue;
					textPaint.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo2TypefaceLabel));
					textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.actionMenuEventInfo2FontSize, ClientUiCommon.getDisplayMetrics()));
					labelWidth = Math.max(labelWidth, (int) (textPaint.measureText(infoLabel) + 0.5f));
				}
			}
		}

		{
			final int eventInfoCount = EVENT_INFO3.length;
			for (int i = 0; i < eventInfoCount; ++i)
			{
				final EventInfo eventInfo = EVENT_INFO3[i];
				final int eventInfoItemCount = EVENT_INFO3_ITEM_COUNT[i];
				String infoLabel = getEventInfoLabel(eventInfo);
				infoLabel = TextCase.applyCase(ClientUiCommon.defaultCase, infoLabel);
				if (!TextUtils.isEmpty(infoLabel))
					infoLabel += ": ";

				final List<String> infoDataList = new ArrayList<String>();
				getEventInfoData(eventInfo, eventInfoItemCount, infoDataList);
				if (!infoDataList.isEmpty())
				{
					infoLabels.put(eventInfo, infoLabel);
					infoData.put(eventInfo, infoDataList);

					if (TextUtils.isEmpty(infoLabel))
						continue;
					textPaint.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo3TypefaceLabel));
					textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.actionMenuEventInfo3FontSize, ClientUiCommon.getDisplayMetrics()));
					labelWidth = Math.max(labelWidth, (int) (textPaint.measureText(infoLabel) + 0.5f));
				}
			}
		}

		// Padding is added only after both measuring passes, so the widest label gets it too.
		labelWidth += ClientUiCommon.itemPadding * 2;

		// parental rating, video and audio format are merged under one information label
		{
			final List<String> infoDataList = new ArrayList<String>();
			final EventInfo[] eventInfoList = {EventInfo.PARENTAL_RATING, EventInfo.VIDEO_FORMAT, EventInfo.AUDIO_FORMAT};
			for (EventInfo eventInfo : eventInfoList)
			{
				infoLabels.remove(eventInfo);
				final List<String> data = infoData.remove(eventInfo);
				if (data != null)
				{
					infoDataList.addAll(data);
				}
			}

			if (!infoDataList.isEmpty())
			{
				final String infoLabel = TextCase.applyCase(ClientUiCommon.defaultCase, ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_INFORMATION)) + ": ";
				infoLabels.put(EventInfo.PARENTAL_RATING, infoLabel);
				infoData.put(EventInfo.PARENTAL_RATING, infoDataList);
				labelWidth = Math.max(labelWidth, (int) (textPaint.measureText(infoLabel) + 0.5f));
			}

		}

		{
			// Values wrap at a character count: breakText gives how many leading characters fit in
			// the width, and WordUtils wraps the joined string at that length with "\r\n " between
			// lines. For 30 fitting characters, a 70-character value becomes three lines.
			final int width = mEventInfo2Width - labelWidth - ClientUiCommon.itemPadding;
			final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
			textPaint.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo2Typeface));
			textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.actionMenuEventInfo2FontSize, ClientUiCommon.getDisplayMetrics()));
			final int eventInfoCount = EVENT_INFO2.length;

			for (int i = 0; i < eventInfoCount; ++i)
			{
				final EventInfo eventInfo = EVENT_INFO2[i];
				final String infoLabel = infoLabels.get(eventInfo);
				final List<String> infoDataList = infoData.get(eventInfo);

				if (infoDataList == null)
				{
					continue;
				}

				if (stringBuilder.length() != 0)
				{
					stringBuilder.append("\r\n");
				}

				final int labelStartIndex = stringBuilder.length();
				final int labelEndIndex = labelStartIndex + infoLabel.length();
				stringBuilder.append(infoLabel);
				stringBuilder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo2TypefaceLabel), ClientUiCommon.actionMenuEventInfo2FontSize, mTextColor.getColor()), labelStartIndex, labelEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The fixed-width span makes each label take exactly labelWidth, so all values
				// start in one column.
				stringBuilder.setSpan(new ActionMenuFixedWidthReplacementSpan(labelWidth), labelStartIndex, labelEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				String valueString = GlyphUtils.join(", ", infoDataList);
				int valueStringLength = valueString.length();
				String fitValueString = WordUtils.wrap(valueString, textPaint.breakText(valueString, 0, valueStringLength, true, width, null), "\r\n ", true);

				while (!TextUtils.isEmpty(fitValueString))
				{
					// Each wrapped piece is appended with its "\r\n " break, and the trailing
					// space gets a fixed-width span, indenting the next line by labelWidth to sit
					// under the value column.
					final int carriageReturnIndex = fitValueString.indexOf("\r\n ");
					final int valueStartIndex = stringBuilder.length();
					final int valueEndIndex = (carriageReturnIndex > 0) ? (valueStartIndex + carriageReturnIndex + 3) : (valueStartIndex + fitValueString.length());
					stringBuilder.append((carriageReturnIndex > 0) ? fitValueString.substring(0, carriageReturnIndex + 3) : fitValueString);
					if (eventInfo == EventInfo.STAR_RATING)
					{
						stringBuilder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo2TypefaceStarRating), ClientUiCommon.actionMenuEventInfo2FontSize, mTextColor.getColor()), valueStartIndex, valueEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					else
					{
						stringBuilder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo2Typeface), ClientUiCommon.actionMenuEventInfo2FontSize, mTextColor.getColor()), valueStartIndex, valueEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}

					if (carriageReturnIndex > 0)
					{
						stringBuilder.setSpan(new ActionMenuFixedWidthReplacementSpan(labelWidth), valueEndIndex - 1, valueEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						fitValueString = fitValueString.substring(carriageReturnIndex + 3);
					}
					else
					{
						fitValueString = "";
					}
				}

			}
		}

		{
			final SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
			textPaint.setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo3TypefaceLabel));
			textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, ClientUiCommon.actionMenuEventInfo3FontSize, ClientUiCommon.getDisplayMetrics()));
			final int eventInfoCount = EVENT_INFO3.length;
			final int width = mEventInfo3Width - labelWidth - ClientUiCommon.itemPadding;
			for (int i = 0; i < eventInfoCount; ++i)
			{
				final EventInfo eventInfo = EVENT_INFO3[i];
				final String infoLabel = infoLabels.get(eventInfo);
				final List<String> infoDataList = infoData.get(eventInfo);

				if (infoDataList == null)
				{
					continue;
				}

				if (stringBuilder.length() != 0)
				{
					stringBuilder.append("\r\n");
				}

				final int labelStartIndex = stringBuilder.length();
				final int labelEndIndex = labelStartIndex + infoLabel.length();
				stringBuilder.append(infoLabel);
				stringBuilder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo3TypefaceLabel), ClientUiCommon.actionMenuEventInfo3FontSize, mTextColor.getColor()), labelStartIndex, labelEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				stringBuilder.setSpan(new ActionMenuFixedWidthReplacementSpan(labelWidth), labelStartIndex, labelEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// Language lists are joined with " - ", all other kinds with ", ".
				String valueString = (((eventInfo != EventInfo.AUDIO_LANGUAGES) && (eventInfo != EventInfo.SUBTITLE_LANGUAGES)) ? GlyphUtils.join(", ", infoDataList) : GlyphUtils.join(" - ", infoDataList));
				int valueStringLength = valueString.length();
				String fitValueString = WordUtils.wrap(valueString, textPaint.breakText(valueString, 0, valueStringLength, true, width, null), "\r\n ", true);

				while (!TextUtils.isEmpty(fitValueString))
				{
					final int carriageReturnIndex = fitValueString.indexOf("\r\n ");
					final int valueStartIndex = stringBuilder.length();
					final int valueEndIndex = (carriageReturnIndex > 0) ? (valueStartIndex + carriageReturnIndex + 3) : (valueStartIndex + fitValueString.length());
					stringBuilder.append((carriageReturnIndex > 0) ? fitValueString.substring(0, carriageReturnIndex + 3) : fitValueString);
					stringBuilder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo3Typeface), ClientUiCommon.actionMenuEventInfo3FontSize, mTextColor.getColor()), valueStartIndex, valueEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					if (carriageReturnIndex > 0)
					{
						stringBuilder.setSpan(new ActionMenuFixedWidthReplacementSpan(labelWidth), valueEndIndex - 1, valueEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						fitValueString = fitValueString.substring(carriageReturnIndex + 3);
					}
					else
					{
						fitValueString = "";
					}
				}

			}
		}
	}

	/**
	 * Video Visibility
	 */

	@Override
	protected void updateVideoVisibility(final boolean updateVideoBounds)
	{
		// With video, the bounds (left, top, right, bottom) shift down by the status bar height; a
		// top of 100, video height 608, width 1080 and bar height 60 give (0, 160, 1080, 768).
		// Header art and dimmers hide, trickmodes show and the parental lock overlay is checked.
		// Without video, the bounds shrink to zero, the image shows, and dimmers show only for
		// portrait posters.
		super.updateVideoVisibility(updateVideoBounds);

		if (mShowVideo)
		{
			if (updateVideoBounds)
			{
				PlaybackUtils.getSharedInstance().setVideoBounds(false, mVideoLeftMargin, mVideoTopMargin + ClientUiCommon.androidStatusBarHeight, mVideoLeftMargin + mVideoWidth, mVideoTopMargin + mVideoHeight + ClientUiCommon.androidStatusBarHeight);
				mBackground.invalidate();
			}

			mEventImage.setVisibility(View.GONE);
			mBlurredEventImage.setVisibility(View.GONE);
			mDimmer.setVisibility(View.GONE);
			mDimmerBottom.setVisibility(View.GONE);
			mTrickmodes.setVisibility(View.VISIBLE);
			showParentalLockOverlay(mChannel, mEvent);
		}
		else
		{
			if (updateVideoBounds)
			{
				PlaybackUtils.getSharedInstance().setVideoBounds(false, 0, 0, 0, 0);
				mBackground.invalidate();
			}

			mEventImage.setVisibility(View.VISIBLE);

			mDimmer.setVisibility(mEventImagePortrait ? View.VISIBLE : View.GONE);
			mDimmerBottom.setVisibility(mEventImagePortrait ? View.VISIBLE : View.GONE);
			mTrickmodes.setVisibility(View.GONE);
		}
	}

	// ------
	//
	// Align
	//
	// ------

	@Override
	protected void reAlignEventElements()
	{
		// Rebuilds all row builders, then walks the rows in layout order: a row with text gets its
		// value, top margin and VISIBLE, an empty row is hidden. The first block uses
		// actionMenuTextCommonTop throughout; the label rows start after actionMenuBlockGap.
		getSeriesInfo(); // first row - Series season#episode#
		getEventTime();
		showEventGenre();
		builderEventAudio = getEventData(EventInfo.AUDIO_LANGUAGES);
		builderEventSubtitle = getEventData(EventInfo.SUBTITLE_LANGUAGES);
		builderEventCast = getEventData(EventInfo.ACTORS);
		builderEventDirector = getEventData(EventInfo.DIRECTORS);


		int topMargin = ClientUiCommon.actionMenuTextCommonTop;

		{
			if (!TextUtils.isEmpty(builderEventSeriesInfo))
			{
				changeTextViewValue(mEventInfo1, builderEventSeriesInfo, topMargin);
				topMargin = ClientUiCommon.actionMenuTextCommonTop;
				mEventInfo1.setVisibility(View.VISIBLE);
			}
			else
			{
				mEventInfo1.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(builderEventTime))
			{

				// Live now is added only for playable channels. For a currently broadcast linear
				// event on a channel that is not playable, the plain time text is shown.
				if (AppCache.getEventIsLinearEvent(mEvent) && ClientUiCommon.isShowLiveNow && AppCache.getEventIsLinearCurrentlyBroadcasted(mEvent))
				{
					// add LIVE NOW to header text for currently broadcasted linear events
					if (mChannel != null && mChannel.isPlayable)
					{
						final String LiveNow = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_LIVE_NOW) + " | ";
						final SpannableStringBuilder builder = new SpannableStringBuilder(LiveNow);
						builder.append(builderEventTime);
						changeTextViewValue(mEventTime, builder, topMargin);
						topMargin = ClientUiCommon.actionMenuTextCommonTop;
					}
					else
					{
						changeTextViewValue(mEventTime, builderEventTime, topMargin);
						topMargin = ClientUiCommon.actionMenuTextCommonTop;
					}
				}
				else if (AppCache.getEventIsLibraryItem(mEvent))
				{
					// adjust the expiration date time text of an already ended library item
					final LibraryUtils.BookingState bookingState = LibraryUtils.getEventBookingState(mEvent);
					if (bookingState == LibraryUtils.BookingState.ENDED)
					{
						builderEventTime = ClientUiMapping.showExpirationDateTime(mEvent, builderEventTime);
					}
					changeTextViewValue(mEventTime, builderEventTime, topMargin);
					topMargin = ClientUiCommon.actionMenuTextCommonTop;
				}
				else
				{
					changeTextViewValue(mEventTime, builderEventTime, topMargin);
					topMargin = ClientUiCommon.actionMenuTextCommonTop;
				}

				mEventTime.setVisibility(View.VISIBLE);

			}
			else
			{
				mEventTime.setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(builderEventGenre))
			{
				changeTextViewValue(mEventGenre, builderEventGenre, topMargin);
				topMargin = ClientUiCommon.actionMenuTextCommonTop;
				mEventGenre.setVisibility(View.VISIBLE);
			}
			else
			{
				mEventGenre.setVisibility(View.GONE);
			}

			if (isTVODRentalValidityLabelVisible())
			{
				final SpannableStringBuilder builder = new SpannableStringBuilder(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_ACTION_MENU_TVOD_RENTAL_VALIDITY_LABEL));
				changeTextViewValue(mRentalValidityInfo, builder, topMargin);
				topMargin = ClientUiCommon.actionMenuTextCommonTop;
				mRentalValidityInfo.setVisibility(View.VISIBLE);
			}
			else
			{
				mRentalValidityInfo.setVisibility(View.GONE);
			}

			// The first label row after the info rows gets the larger block gap; later label rows
			// use the common top margin.
			topMargin = ClientUiCommon.actionMenuBlockGap;

			if (!TextUtils.isEmpty(builderEventAudio))
			{
				// The value view's margin is the negative row height, so it rises onto the line of
				// the label placed just before it in the LinearLayout; the order of these calls
				// does not matter, because the layout follows child order.
				changeTextViewValue(mEventAudio, builderEventAudio, mEventGenreHeight * -1);

				changeTextViewValue(mTitleEventAudio, new SpannableStringBuilder(getEventInfoLabel(EventInfo.AUDIO_LANGUAGES) + ":"), topMargin);
				topMargin = ClientUiCommon.actionMenuTextCommonTop;
				mEventAudio.setVisibility(View.VISIBLE);
				mTitleEventAudio.setVisibility(View.VISIBLE);
			}
			else
			{
				mEventAudio.setVisibility(View.GONE);
				mTitleEventAudio.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(builderEventSubtitle))
			{
				changeTextViewValue(mEventSubTitle, builderEventSubtitle, mEventGenreHeight * -1);
				changeTextViewValue(mTitleEventSubTitle, new SpannableStringBuilder(getEventInfoLabel(EventInfo.SUBTITLE_LANGUAGES) + ":"), topMargin);
				mEventSubTitle.setVisibility(View.VISIBLE);
				mTitleEventSubTitle.setVisibility(View.VISIBLE);
				topMargin = ClientUiCommon.actionMenuTextCommonTop;
			}
			else
			{
				mEventSubTitle.setVisibility(View.GONE);
				mTitleEventSubTitle.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(builderEventCast))
			{
				changeTextViewValue(mTitleEventCast, new SpannableStringBuilder(getEventInfoLabel(EventInfo.ACTORS) + ":"), topMargin);
				topMargin = ClientUiCommon.actionMenuTextCommonTop;
				changeTextViewValue(mEventCast, builderEventCast, mEventGenreHeight * -1);
				mEventCast.setVisibility(View.VISIBLE);
				mTitleEventCast.setVisibility(View.VISIBLE);
			}
			else
			{
				mEventCast.setVisibility(View.GONE);
				mTitleEventCast.setVisibility(View.GONE);
			}

			if (!TextUtils.isEmpty(builderEventDirector))
			{
				changeTextViewValue(mTitleEventDirector, new SpannableStringBuilder(getEventInfoLabel(EventInfo.DIRECTORS) + ":"), topMargin);
				changeTextViewValue(mEventDirector, builderEventDirector, mEventGenreHeight * -1);
				mEventDirector.setVisibility(View.VISIBLE);
				mTitleEventDirector.setVisibility(View.VISIBLE);
			}
			else
			{
				mEventDirector.setVisibility(View.GONE);
				mTitleEventDirector.setVisibility(View.GONE);
			}

			// The action bar's top margin is fixed, whatever rows are visible above it.
			topMargin = ClientUiCommon.actionMenuActionScrollerTop;
			LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams) mActionContainerParent.getLayoutParams();
			params.topMargin = topMargin;
			mActionContainerParent.setLayoutParams(params);

			// An empty builder leaves whatever text mEventSynopsis already had, such as the
			// fallback set in updateEventMetadata.
			if (!TextUtils.isEmpty(builderEventSynopsis))
			{
				mEventSynopsis.setText(builderEventSynopsis);
			}

		}
	}

	@Override
	protected void toggleActionsContainer()
	{
		// Follows the inherited mActionsVisible flag.
		if(mActionsVisible)
		mActionContainerParent.setVisibility(View.VISIBLE);
		else
			mActionContainerParent.setVisibility(View.GONE);

	}

	/**
	 * The view must have LinearLayout.LayoutParams, so it must be a child of a LinearLayout such
	 * as mContentContainer; it is always made VISIBLE.
	 */
	protected void changeTextViewValue(TextView textView, SpannableStringBuilder string, int topMargin)
	{
		LinearLayout.LayoutParams layoutParams;
		layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
		layoutParams.topMargin = topMargin;
		textView.setLayoutParams(layoutParams);
		textView.setText(string);
		textView.setVisibility(View.VISIBLE);
	}

	private void toggleReadMore()
	{
		String synposisValue = "";

		// The button text is compared with the down-arrow glyph in upper case. Expanding shows the
		// whole filtered long synopsis; toggling single-line on and then off lifts the line limit
		// that setLines set. Collapsing shows builderEventSynopsis as plain text, without its
		// spans, at MinLines + 1 lines, which is 5 for overflowing text and 3 for three-line text.
		if (TextUtils.equals(mEventSynopsisMoreButton.getText().toString().toUpperCase(), ClientUiMapping.GLYPH_ARROW_DOWN.toUpperCase()))
		{
			mEventSynopsisMoreButton.setText(ClientUiMapping.GLYPH_ARROW_UP);
			final String longSynopsis = ClientUiMapping.getEventLongSynopsis(mEvent);
			synposisValue = removeTextExtraLineAndSpace(longSynopsis);
			mEventSynopsis.setSingleLine(true);
			mEventSynopsis.setSingleLine(false);

		}
		else
		{
			mEventSynopsisMoreButton.setText(ClientUiMapping.GLYPH_ARROW_DOWN);
			synposisValue = builderEventSynopsis.toString();
			mEventSynopsis.setLines(mEventSynopsisMinLines + 1);
		}
		mEventSynopsis.setText(synposisValue);
		mEventSynopsis.setTextColor(mEventSynopsisColor);
	}

	/**
	 * Builds the series row from one SERIES_DATA item in the info1 font and the title color; no
	 * data leaves an empty builder, and the row is hidden.
	 */
	private void getSeriesInfo()
	{
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");

		final List<String> infoData = new ArrayList<String>();

		getEventInfoData(EventInfo.SERIES_DATA, 1, infoData);

		for (int i = 0; i < infoData.size(); i++)
		{
			final String infoValue = infoData.get(i);

			final int startIndex = stringBuilder.length();
			final int endIndex = startIndex + infoValue.length();
			stringBuilder.append(infoValue);
			stringBuilder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventInfo1Typeface), ClientUiCommon.actionMenuEventInfo1FontSize, mEventTitleColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		builderEventSeriesInfo = stringBuilder;
	}

	/**
	 * Builds the time row: time data, then expiration data after a space, then, after two spaces,
	 * up to MAX_ICONS_ACTION_MENU icons split on commas from the first icon item. For time "20:00
	 * - 21:00", expiration "2 days" and icons "A,B,C" with a limit of 2, the text is "20:00 -
	 * 21:00 2 days  A B ".
	 */
	protected void getEventTime()
	{
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");

		final List<String> infoData = new ArrayList<String>();

		getEventInfoData(EventInfo.TIME_DATA, 1, infoData);

		for (int i = 0; i < infoData.size(); i++)
		{
			final String infoValue = infoData.get(i);

			final int startIndex = stringBuilder.length();
			final int endIndex = startIndex + infoValue.length();
			stringBuilder.append(infoValue);
			stringBuilder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface), ClientUiCommon.actionMenuEventTimeFontSize, mEventTimeColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		infoData.clear();

		getEventInfoData(EventInfo.EXPIRATION_DURATION, 1, infoData);

		for (int i = 0; i < infoData.size(); i++)
		{
			final String infoValue = infoData.get(i);

			final int startIndex = stringBuilder.length();
			final int endIndex = startIndex + infoValue.length();
			if (!TextUtils.isEmpty(stringBuilder))
			{
				stringBuilder.append(" ");
			}

			stringBuilder.append(infoValue);
			stringBuilder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.actionMenuEventTimeTypeface), ClientUiCommon.actionMenuEventTimeFontSize, mEventTimeColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		infoData.clear();
		getEventInfoData(EventInfo.EVENT_ICONS, -1, infoData);

		if (infoData.size() > 0)
		{
			String[] array = infoData.get(0).split(",");
			// A PRIMARY-strength collator ignores case and accent differences when icons are
			// matched against the record glyphs, which use buttonIconColor; all other icons use
			// the time color.
			final Collator collator = Collator.getInstance(Locale.getDefault());
			collator.setStrength(Collator.PRIMARY);
			if (!TextUtils.isEmpty(stringBuilder))
			{
				stringBuilder.append("  ");
			}
			for (int i = 0; (i < array.length) && (i < ClientUiCommon.MAX_ICONS_ACTION_MENU); i++)
			{

				final int iconStartIndex = stringBuilder.length();
				stringBuilder.append(BidiUtils.wrap(array[i]));
				final int iconEndIndex = stringBuilder.length();

				if ((0 == collator.compare(array[i], ClientUiMapping.GLYPH_RECORD_FULL)) || (0 == collator.compare(array[i], ClientUiMapping.GLYPH_SERIES_RECORD_FULL)))
				{
					stringBuilder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.eventItemEventIconsTypeface), ClientUiCommon.actionMenuEventTimeFontSize, ClientUiCommon.buttonIconColor), iconStartIndex, iconEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				else
				{
					stringBuilder.setSpan(new FontSpan(ClientUiCommon.getTypeface(ClientUiCommon.eventItemEventIconsTypeface), ClientUiCommon.actionMenuEventTimeFontSize, mEventTimeColor), iconStartIndex, iconEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				stringBuilder.append(" ");

			}
		}

		builderEventTime = stringBuilder;
	}

	/**
	 * Joins every item of the kind with ", ", with no spans and no limit on the count.
	 */
	private SpannableStringBuilder getEventData(final EventInfo eventInfo)
	{

		final ArrayList<String> informationData = new ArrayList<String>();
		getEventInfoData(eventInfo, -1, informationData);
		return new SpannableStringBuilder(TextUtils.join(", ", informationData));
	}

	/**
	 * The year, when present, leads the genres after two spaces, e.g. "2019  Drama, Comedy"; a
	 * year without genres gives "2019  ", which is not empty, so the row is still shown.
	 */
	private void showEventGenre()
	{
		final ArrayList<String> informationData = new ArrayList<String>();
		getEventInfoData(EventInfo.GENRES, -1, informationData);
		String eventYear = ClientUiMapping.getEventProductionYear(mEvent);
		if (TextUtils.isEmpty(eventYear))
		{
			builderEventGenre = new SpannableStringBuilder(TextUtils.join(", ", informationData));
		}
		else
		{
			builderEventGenre = new SpannableStringBuilder(eventYear + "  " + TextUtils.join(", ", informationData));
		}

	}

	// ------------
	//
	// text colors
	//
	// ------------

	private void setTextColors()
	{
		// The derived colors keep the title RGB with lower alpha: 0.6 × 255 gives 153 for genre,
		// 0.8 × 255 gives 204 for synopsis, and 0.1 × 255 = 25.5 truncates to 25 for read more.
		mEventTitleColor = mTextColor.getColor();
		mEventGenreColor = Color.argb((int) (255 * 0.6f), Color.red(mEventTitleColor), Color.green(mEventTitleColor), Color.blue(mEventTitleColor));
		mEventSynopsisColor = Color.argb((int) (255 * 0.80f), Color.red(mEventTitleColor), Color.green(mEventTitleColor), Color.blue(mEventTitleColor));
		mEventReadMoreColor = Color.argb((int) (255 * 0.10f), Color.red(mEventTitleColor), Color.green(mEventTitleColor), Color.blue(mEventTitleColor));
	}

	/**
	 * Null checks let this run before the constructor has created the views.
	 */
	private void updateTextColors()
	{
		if (mEventInfo1 != null)
		{
			mEventInfo1.setTextColor(mEventTitleColor);
		}
		if (mEventTime != null)
		{
			mEventTime.setTextColor(mEventTimeColor);
		}
		if (mEventGenre != null)
		{
			mEventGenre.setTextColor(mEventGenreColor);
		}
		if (mTitleEventAudio != null)
		{
			mTitleEventAudio.setTextColor(mEventGenreColor);
		}
		if (mEventAudio != null)
		{
			mEventAudio.setTextColor(mEventTitleColor);
		}
		if (mTitleEventSubTitle != null)
		{
			mTitleEventSubTitle.setTextColor(mEventGenreColor);
		}
		if (mEventSubTitle != null)
		{
			mEventSubTitle.setTextColor(mEventTitleColor);
		}
		if (mTitleEventCast != null)
		{
			mTitleEventCast.setTextColor(mEventGenreColor);
		}
		if (mEventCast != null)
		{
			mEventCast.setTextColor(mEventTitleColor);
		}
		if (mTitleEventDirector != null)
		{
			mTitleEventDirector.setTextColor(mEventGenreColor);
		}
		if (mEventDirector != null)
		{
			mEventDirector.setTextColor(mEventTitleColor);
		}

	}



	// ---------------------------------------------------------
	//
	// ActionMenuSpacerView - a horizontal line for demarcation
	//
	// ---------------------------------------------------------

	private static class ActionMenuSpacerView extends View
	{
		/**
		 * A one-dip stroke in the default text color, drawn across the view's vertical middle.
		 */
		private final int mStrokeWidth = UiCommonBase.convertDipToPixels(1.0f);
		private final Paint mTmpPaint = new Paint();

		public ActionMenuSpacerView(final Context context)
		{
			super(context);
			mTmpPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			mTmpPaint.setColor((ClientUiCommon.textColors.getColor()));
			mTmpPaint.setStrokeWidth(mStrokeWidth);
			mTmpPaint.setAntiAlias(true);
		}

		@Override
		protected void onDraw(final Canvas canvas)
		{
			super.onDraw(canvas);

			// Integer division is done before the float conversion, so a 45-pixel view draws at y
			// = 22.
			final float y = getHeight() / 2;
			canvas.drawLine(0, y, getWidth(), y, mTmpPaint);
		}
	}
}
