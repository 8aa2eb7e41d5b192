package com.cisco.veop.client;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.ProgressBarColors;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.utils.BidiUtils;
import com.cisco.veop.sf_ui.utils.FontSizeUtils;

import il.co.stingtv.R;

/**
 * Shared layout values for the client, all in pixels unless they are colours, typefaces or ratios.
 * Fields left at 0 here hold no usable size until setUiHorizontalSizes has run.
 */
public class ClientUiCommon extends UiCommonBase {

    public static int mPhysicalHeight = 0;
    /**
     * One drawable instance is shared by every user of this field. The colour and stroke set in
     * setUiHorizontalSizes change it for all of them at once.
     */
    public static GradientDrawable buttonGradientBackground = new GradientDrawable();

    // Android unique values
    public static int androidStatusBarHeight = 0;
    /**
     * Added to the status bar height in the landscape branch of setUiHorizontalSizes and
     * subtracted from the usable screen height there.
     */
    public static int androidNavigationBarHeight = 0;

    /**
     * Set from 4 points in setUiHorizontalSizes.
     */
    public static int androidNavigationbackTitleMargin = 0;

    // Item padding
    public static int itemPadding = 0;

    // Login logo width
    public static int loginLogoSizeWidth = 0;

    // Login logo top offset ratio
    public static int loginLogoTopMarginRatio = 0;

    // Padding applied to text that is between icons in action buttons
    public static int actionButtonTextPadding = 0;

    // The height of the title bar at the top of some screens
    public static int statusBarHeight = 0;

    // The distance between the top of a status bar icon and the top of the
    // status bar
    public static int statusBarTopMargin = 0;

    // The distance between the bottom of a status bar icon and the bottom of
    // the status bar
    public static int statusBarBottomMargin = 0;

    // The distance between the side of a status bar icon and the side of the
    // screen
    public static int statusBarSideMargin = 0;

    /**
     * Derived from a 380-unit value scaled by screen height over nominal height. Later feeds
     * filterInfoContainerWidth, the classification item width and the search suggestion offset.
     */
    public static int statusBarSideOffset = 0;

    // The size of icons in the status bar
    public static int statusBarButtonSize = 0;

    public static int statusBarTextHeight = 0;

    public static int statusBarTextFontSize = 0;

    public static int statusBarBackFontSize = 0;

    /**
     * Starts as LIGHT but is overwritten with REGULAR near the end of setUiHorizontalSizes.
     */
    public static UiTypefaceType statusBarTextTypeface = UiTypefaceType.LIGHT;

    /**
     * The three ARGB values are passed to TextColorSet in constructor order. The first two are
     * opaque light grey and the third is opaque mid grey.
     */
    public static TextColorSet textColors = new TextColorSet(0xFFEBEBEB, 0xFFEBEBEB, 0xFF888888);

    /**
     * Copied from statusBarHeight once that has been computed.
     */
    public static int statusBarHeightAndroid = 0;

    public static int statusBarSideMarginAndroid = 0;

    public static int searchStatusBarTopMarginAndroid = 0;

    public static int searchStatusBarBottomMarginAndroid = 0;

    public static int statusBarContainerHeight = 0;

    public static int progressLoaderHeight = 0;
    public static int progressLoaderWidth = 0;

    // Kids pages
    public static int kidsPageExitImgPadding = 0;
    public static int kidsExitTopMargin = 0;
    public static int kidsExitEndMargin = 0;
    public static int kidsExitTextSize = 0;
    public static int kidsExitTextWidth = 0;
    public static int kidsExitTextHeight = 0;
    public static int kidsExitTextLeftPadding = 0;
    public static int kidsExitTextTopPadding = 0;
    public static int kidsExitTextRightPadding = 0;
    public static int kidsExitTextBottomPadding = 0;
    public static int kidsOperatorLogoTopMargin = 0;
    public static int kidsExitTextBorderWidth = 0;
    public static int kidsExitTextBorderRadius = 0;
    public static int kidsProfileLogoHeight = 0;
    public static int kidsFullScreenSwimLaneTopMargin = 0;
    public static int kidsSwimelaneTitleTextSize = 0;
    public static int kidsSwimelaneSeeAllTextSize = 0;
    public static int kidsNavigationBarTopHeight = 0;
    public static int kidsTitleLeftMargin = 0;
    public static int kidsTitleTopMargin = 0;
    public static int kidsTitleTextSize = 0;
    public static int kidsBackButtonHeight = 0;
    public static int kidsBackButtonStrokeWidth = 0;
    public static int kidsBackButtonFontSize = 0;
    public static int kidsBackButtonTopMargin = 0;
    public static int kidsBackButtonStartMargin = 0;
    public static int kidsChannelLogoMarginEnd = 0;
    public static int kidsChannelLogoTopMargin = 0;
    public static int kidsChannelLogoHeight = 0;
    public static int kidsChannelTitleLeftMargin = 0;
    public static int kidsEventTitleLeftMargin = 0;
    public static int kidsEventTitleTextSize = 0;
    public static int kidsChannelTitleTextSize = 0;
    public static int kidsEventTitleTextHeight = 0;
    public static int kidsChannelTitleTextHeight = 0;
    public static int kidsPageMarginStart = 0;
    public static int kidsSwimelaneTopMargin = 0;
    public static int kidsSwimelaneBottomMargin = 0;
    public static int kidsPageSeeAllMarginEnd = 0;
    public static int kidsEventItemBorderWidth = 0;
    public static int kidsEventItemBorderShadeWidth = 0;
    public static int kidsEventItemPosterWidth = 0;
    public static int kidsEventItemPosterHeight = 0;
    public static int kidsEventItemPosterRadius = 0;
    public static int kidsEventItemPosterRightMargin = 0;
    public static int KidsFullScreenPosterItemTopMargin = 0;
    public static int KidsFullScreenPosterItemRightMargin = 0;
    public static int kidsChannelItemPosterWidth = 0;
    public static int kidsChannelItemPosterHeight = 0;
    public static int kidsChannelItemLogoWidth = 0;
    public static int kidsChannelItemLogoHeight = 0;
    public static int kidsChannelItemLogoTopMargin = 0;
    public static int kidsChannelItemLogoLeftMargin = 0;
    public static int kidsChannelItemPosterRadius = 0;

    /**
     * No initializer, so it stays 0 (fully transparent) until setUiHorizontalSizes assigns it.
     */
    public static int filterMenuValueSelectedBgColor;

    public static int filterMenuDropdownHilightedTextColor;

    public static int filterMenuDropdownHilightedIconColor;

    public static int filterMenuHeaderTextColor;

    /**
     * Stays null until setUiHorizontalSizes builds it, so readers must not run before that method.
     */
    public static GradientBackground settingsMaximumTryPinDialogBackground;

    public static int statusBarImageWidth = 0;

    public static int recommendationDialogWebviewWidth = 0;

    public static int recommendationDialogWebviewHeight = 0;

    public static int recommendationDialogWebviewMarginTop = 0;

    /**
     * Computes every screen-dependent size from the current display metrics and stores it in
     * static fields. Assignments depend on earlier ones, so the order of blocks matters: a value
     * read before its own assignment in this method sees whatever it held before the call.
     */
    private static void setUiHorizontalSizes() {
        // The full display size, including system bars, is kept separately from the usable screen
        // size computed below.
        realHorizontalScreenWidth = mRealDisplayMetrics.widthPixels;
        realHorizontalScreenHeight = mRealDisplayMetrics.heightPixels;

        // Compute the physical screen height (without navigation bar) if need
        // be
        if (mPhysicalMetrics != null && Math.max(mPhysicalMetrics.y, mPhysicalMetrics.x) == mRealDisplayMetrics.widthPixels) {
            // The landscape case applies when the longer physical side equals the real display
            // width. The physical height is then the shorter side, for example 1600 on a 2560x1600
            // panel, and both the status bar and the navigation bar are taken off it.
            mPhysicalHeight = Math.min(mPhysicalMetrics.y, mPhysicalMetrics.x);
            mScreenHeight = mPhysicalHeight - androidStatusBarHeight - androidNavigationBarHeight;
        } else {

            // In any other case, mScreenHeight as it stood on entry is taken as the physical
            // height, and only the status bar is subtracted. Running this method twice therefore
            // subtracts the status bar again from an already reduced height.
            mPhysicalHeight = mScreenHeight;
            mScreenHeight = mPhysicalHeight - androidStatusBarHeight;
        }

        // The nominal screen resolution is defined by a 16:10 screen
        mNominalScreenHeight = 1600 - androidStatusBarHeight - androidNavigationBarHeight;
        // Nominal reference is 2560x1600 minus the system bars. For example, with a 48 px status
        // bar and a 96 px navigation bar, the nominal height is 1456.
        mNominalScreenWidth = 2560;

        // The point values reflect the standard screen size: 1024x768
        mNominalScreenWidthPoint = mScreenWidth / 1024f;
        // Point scales against a 1024x768 reference. A 2048 px wide screen gives a width point of
        // 2.0, and a 1536 px physical height gives a height point of 2.0. The height scale uses
        // the physical height, not the reduced screen height.
        mNominalScreenHeightPoint = mPhysicalHeight / 768f;

        skipButtonTopMargin = convertPointToPx(40);
        skipButtonBottomMargin = convertPointToPx(48);
        skipButtonFontSize = convertPointToPx(12);
        emptyContentInfoFontSize = convertPointToPx(18);
        emptyContentInfoMessageContainerWidth = getWidthByPoint(448);

        zaplistScreenWidth = mScreenWidth;
        timelineScreenWidth = mScreenWidth;
        timelineScreenHeight = mScreenHeight;
        fullscreenScreenWidth = mScreenWidth;
        fullscreenScreenHeight = mScreenHeight;
        guideScreenWidth = mScreenWidth;
        guideScreenHeight = mScreenHeight;

        // Login logo
        loginLogoSizeWidth = mScreenHeight / 3;
        loginLogoTopMarginRatio = 2;

        // Item padding
        itemPadding = (int) (12 * mScreenHeight / mNominalScreenHeight);
        // Adding the remainder mod 2 rounds an odd non-negative value up to the next even one, for
        // example 13 becomes 14. Half of it (itemPadding / 2), used in several heights below, is
        // then exact.
        itemPadding += itemPadding % 2;

        // Padding applied to text that is between icons in action buttons
        actionButtonTextPadding = itemPadding * 3;

        // The same 48-point side margin is reused below for the operator logo, the action menu,
        // the settings scroller, the channel page and the search layout.
        statusBarSideMargin = getWidthByPoint(48);

        operatorLogoMarginRight = convertPointToPx(30);
        statusbarBackMarginStart = convertPointToPx(15);
        statusbarSettingsMarginStart = convertPointToPx(10);
        statusbarSettingsMarginEnd = getWidthByPoint(37);
        statusbarTextPadding = convertPointToPx(15);

        statusbarIconFontTextSize = convertPointToPx(15);
        // This holds the raw point count rather than pixels. The end of the method converts it
        // with TypedValue for the search layout margin.
        statusbarIconFontTextSizePoint = 15;

        eventItemRightMargin = getWidthByPoint(8);
        eventItemBottomMargin = convertPointToPx(20);

        // Compute the optimal event item width to ensure that every cell in the
        // list has the same width
        screenCellWidth = (int) (((mScreenWidth - (mNominalScreenWidthPoint * 184.0)) / 12.0) + 0.5);
        eventItemFilterBottomMargin = getHeightByPoint(8);

        statusBarSideMarginAndroid = getWidthByPoint(48);

        eventItemRightMarginAndroid = eventItemRightMargin;

        settingPinChangeTitleWidth = getWidthByPoint(148);
        settingPinChangeTitleHeight = getHeightByPoint(34);
        settingsSubItemChangePinFontSize = convertPointToPx(16);

        /** Filter Menu **/
        filterInfoTitleTopMargin = convertPointToPx(3);

        // 255 * 0.80 truncates to 204, so all three states are white at alpha 204.
        textColorsSeeAll = new TextColorSet(Color.argb((int) (255 * 0.80f), 255, 255, 255),
                Color.argb((int) (255 * 0.80f), 255, 255, 255), Color.argb((int) (255 * 0.80f), 255, 255, 255));
        textColorsFilterTitle = new TextColorSet(0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF);
        eventScrollerItemMarginRight = convertPointToPx(8);
        eventItemChannelLogoLeft = convertPointToPx(5);
        eventItemChannelLogoBottom = convertPointToPx(8);
        unsubscribedTextViewMarginTop = 0;
        unsubscribedTextViewPaddingVertical = convertPointToPx(4);
        unsubscribedTextViewPaddingHorizontal = convertPointToPx(5);

        eventItemTitleTypeface = UiTypefaceType.REGULAR;

        filterContainerMarginTop = convertPointToPx(10);
        filterTitleMarginTop = getHeightByPoint(22);

        statusBarHeight = getHeightByPoint(44);
        statusBarTopMargin = getHeightByPoint(10);
        statusBarBottomMargin = getHeightByPoint(10);

        // The Android and container variants mirror statusBarHeight, so they must follow its
        // assignment.
        statusBarHeightAndroid = statusBarHeight;
        searchStatusBarTopMarginAndroid = getHeightByPoint(10);
        searchStatusBarBottomMarginAndroid = getHeightByPoint(10);

        statusBarContainerHeight = statusBarHeight;
        progressLoaderHeight = getHeightByPoint(50);
        progressLoaderWidth = getWidthByPoint(50);
        kidsExitTopMargin = getHeightByPoint(10);
        kidsExitEndMargin = getWidthByPoint(31);
        kidsExitTextSize = convertPointToPx(22);
        kidsExitTextWidth = getWidthByPoint(115);
        kidsExitTextHeight = getHeightByPoint(50);
        kidsExitTextLeftPadding = getWidthByPoint(14);
        kidsExitTextTopPadding = getHeightByPoint(5);
        kidsExitTextRightPadding = getWidthByPoint(12);
        kidsExitTextBottomPadding = getHeightByPoint(6);
        kidsOperatorLogoTopMargin = getHeightByPoint(13);
        kidsExitTextBorderWidth = getWidthByPoint(4);
        kidsExitTextBorderRadius = convertPointToPx(14);
        kidsPageExitImgPadding = getWidthByPoint(6);
        kidsProfileLogoHeight = getHeightByPoint(80);
        kidsFullScreenSwimLaneTopMargin = getHeightByPoint(10);
        kidsSwimelaneTitleTextSize = convertPointToPx(27);
        kidsSwimelaneSeeAllTextSize = convertPointToPx(13);
        kidsNavigationBarTopHeight = getHeightByPoint(93);
        kidsTitleLeftMargin = getWidthByPoint(19);
        kidsTitleTopMargin = getHeightByPoint(24);
        kidsTitleTextSize = convertPointToPx(36);
        kidsBackButtonStrokeWidth = getWidthByPoint(8);
        kidsBackButtonHeight = getHeightByPoint(66);
        kidsBackButtonFontSize = convertPointToPx(38);
        kidsBackButtonTopMargin = getHeightByPoint(14);
        kidsBackButtonStartMargin = getWidthByPoint(20);
        kidsChannelLogoMarginEnd = getWidthByPoint(42);
        kidsChannelLogoTopMargin = getHeightByPoint(14);
        kidsChannelLogoHeight = getHeightByPoint(50);
        kidsChannelTitleLeftMargin = getWidthByPoint(37);
        kidsEventTitleLeftMargin = getWidthByPoint(37);
        kidsEventTitleTextSize = convertPointToPx(16);
        kidsChannelTitleTextSize = convertPointToPx(20);
        kidsChannelTitleTextHeight = getHeightByPoint(27);
        kidsEventTitleTextHeight = getHeightByPoint(28);
        kidsPageMarginStart = getWidthByPoint(40);
        kidsSwimelaneTopMargin = getHeightByPoint(10);
        kidsSwimelaneBottomMargin = getHeightByPoint(51);
        kidsPageSeeAllMarginEnd = getWidthByPoint(10);
        kidsEventItemBorderWidth = getWidthByPoint(8);
        kidsEventItemBorderShadeWidth = getWidthByPoint(8);
        kidsEventItemPosterWidth = getWidthByPoint(274);
        // A 2:3 poster, so the height is 1.5 times the width, rounded. A 300 px width gives 450.
        kidsEventItemPosterHeight = (int) (kidsEventItemPosterWidth * 1.5F + 0.5F);
        kidsEventItemPosterRadius = convertPointToPx(40);
        kidsEventItemPosterRightMargin = getWidthByPoint(40);
        KidsFullScreenPosterItemTopMargin = getHeightByPoint(40);
        KidsFullScreenPosterItemRightMargin = getWidthByPoint(40);
        kidsChannelItemPosterWidth = getWidthByPoint(400);
        kidsChannelItemPosterHeight = getHeightByPoint(225);
        kidsChannelItemLogoWidth = getWidthByPoint(300);
        kidsChannelItemLogoHeight = getHeightByPoint(100);
        kidsChannelItemLogoTopMargin = getHeightByPoint(30);
        kidsChannelItemLogoLeftMargin = getWidthByPoint(50);
        kidsChannelItemPosterRadius = convertPointToPx(20);

        recommendationDialogWebviewWidth = getWidthByPoint(492);
        recommendationDialogWebviewHeight = getHeightByPoint(430);
        recommendationDialogWebviewMarginTop = getHeightByPoint(12);
        recommendationDialogWebviewMarginLeftRight = getWidthByPoint(24);
        recommendationDialogWebviewMarginBottom = getHeightByPoint(15);
        recommendationAlertDialogWidth = getWidthByPoint(540);
        recommendationAlertDialogHeight = getHeightByPoint(558);

        bingeContainerBottomMargin = getHeightByPoint(87);
        bingeContainerRightMargin = getWidthByPoint(48);
        bingeEventPosterWidth = getWidthByPoint(226);
        bingeEventPosterWidth += eventItemImageWidth % 2;
        // Rounded to the nearest pixel. A 452 px width gives 254.25 + 0.5, which truncates to 254.
        bingeEventPosterHeight = (int) (bingeEventPosterWidth * 0.5625f + 0.5f); // 16:9 aspect ratio
        bingeCircularProgressWidth = getWidthByPoint(47);
        bingeCircularProgressHeight = bingeCircularProgressWidth;
        // Centres the circular progress horizontally within the poster width less the item right
        // margin.
        bingeProgressRightMargin = ((bingeEventPosterWidth - eventItemRightMargin) / 2) - (bingeCircularProgressWidth / 2);
        // Centres the progress vertically within the poster height less the bottom margin, then
        // shifts it up by that margin.
        bingeProgressBottomMargin = (((bingeEventPosterHeight - eventItemBottomMargin) / 2) - (bingeCircularProgressHeight / 2))
                + eventItemBottomMargin;
        bingeCircularProgressStrokeWidth = getWidthByPoint(2);
        bingeCircularProgressBackgroundColor = Color.rgb(0xEB, 0xEB, 0xEB);
        bingeEventDurationTextSize = convertPointToPx(14);
        bingeEventDurationBottomtMargin = getHeightByPoint(8);
        bingeEventTitleTextSize = convertPointToPx(17);
        bingeEventTitleBottomtMargin = getHeightByPoint(5);
        bingeEventTitleTextColor = Color.rgb(0xEB, 0xEB, 0xEB);

        bingeEventNextTextSize = convertPointToPx(14);
        bingeEventRemainingSecTextSize = convertPointToPx(14);
        bingeEventRemainingSecTextColor = Color.rgb(0xEB, 0xEB, 0xEB);

        bingeEventNextBottomtMargin = getHeightByPoint(11);
        bingeEventRemainingTimeLeftMargin = getWidthByPoint(3);

        operatorLogoMarginLeft = statusBarSideMargin;
        operatorLogoMarginTop = getHeightByPoint(5);
        navigationBarBackButtonMarginLeft = convertPointToPx(18);
        navigationBarBackButtonPaddingCommon = convertPointToPx(11);

        // This and the other `n * mScreenHeight / mNominalScreenHeight` sizes scale a value
        // designed for the nominal height to the actual usable height.
        statusBarSideOffset = (int) (380 * mScreenHeight / mNominalScreenHeight);
        statusBarButtonSize = convertPointToPx(30);
        statusBarTextHeight = statusBarHeight;
        statusBarTextFontSize = convertPointToPx(20);
        statusBarBackFontSize = convertPointToPx(16);

        // The factor 1.2 makes the line height 20% larger than the scaled base value. The font
        // size on the next line reuses that full height.
        statusBarTextSecondaryHeight = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);
        statusBarTextSecondaryFontSize = (int) (statusBarTextSecondaryHeight);

        statusBarCrumbtrailHeight = statusBarHeight;
        statusBarCrumbtrailWidth = getWidthByPoint(275);
        statusBarCrumbtrailFontSize = convertPointToPx(20);

        statusBarNotificationHeight = statusBarHeight;
        statusBarNotificationFontSize = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);

        statusBarImageWidth = 0;
        statusBarImageHeight = 0;

        /* Event info */
        /* List item values */
        // The size of the event item
        eventItemImageWidth = getWidthByCell(3);
        // Rounded up to an even width so that the 16:9 height and half-width values below divide
        // cleanly.
        eventItemImageWidth += eventItemImageWidth % 2;
        // 16:9 image height, rounded. A 420 px width gives 236.25 + 0.5, which truncates to 236.
        eventItemImageHeight = (int) (0.5625f * eventItemImageWidth + 0.5f);

        /* Event item poster values */
        eventItemImageHeightPoster = (int) (mScreenHeight / 3.0f);
        eventItemImageHeightPoster += eventItemImageHeightPoster % 2;

        // 2:3 poster, so the width is two thirds of the height. A 400 px height gives 267.
        eventItemImageWidthPoster = (int) (eventItemImageHeightPoster * (2f / 3f) + 0.5f);

        /* Event item featured values */
        eventItemImageHeightFeatured = (int) ((mPhysicalHeight / 100f) * 56.64f + 0.5f);

        // 16:9 width from the featured height. 680 gives 1208.9 + 0.5, which truncates to 1209.
        eventItemImageWidthFeatured = (int) (eventItemImageHeightFeatured * (16f / 9f) + 0.5f);

        eventItemImageHeightFeaturedPoster = eventItemImageHeightFeatured;

        eventItemImageWidthFeaturedPoster = (int) (eventItemImageHeightFeaturedPoster * (2f / 3f) + 0.5f);

        eventItemImageWidthFullContent = eventItemImageWidth;
        eventItemImageHeightFullContent = eventItemImageHeight;

        eventItemImageWidthFullContentPoster = eventItemImageWidthPoster;
        eventItemImageHeightFullContentPoster = eventItemImageHeightPoster;

        eventItemImageWidthClassification = eventItemImageWidth;
        eventItemImageHeightClassification = eventItemImageHeight;

        // Splits the width left after the side offset and three paddings into three equal columns.
        eventItemImageWidthFullContentClassification = (int) ((mScreenWidth - statusBarSideOffset - itemPadding * 3) / 3.0f);

        // A wide banner shape: height is width / 2.8.
        eventItemImageHeightFullContentClassification = (int) (eventItemImageWidthFullContentClassification / 2.8f);

        eventItemImageVODTitleLeft = convertPointToPx(12);
        eventItemImageVODTitleTop = convertPointToPx(41);

        // Guide event item image
        eventItemImageHeightGuide = (int) (mScreenHeight / 6.2f + 0.5f);
        eventItemImageWidthGuide = (int) (eventItemImageHeightGuide * (16f / 9f) + 0.5f);
        eventItemImageWidthGuide += eventItemImageWidthGuide % 2;

        // Metadata sits a twentieth of the featured height above the bottom, for example 34 px for
        // a 680 px image.
        eventItemMetadataBottomMargin = eventItemImageHeightFeatured / 20;

        eventItemZoomLineHeight = convertDipToPixels(1);
        eventItemZoomLineHeight += eventItemZoomLineHeight % 2;
        eventItemZoomLevelsHeight = itemPadding * 3;

        // Event item columns and rows values
        eventItemChannelLogoHeight = (int) ((eventItemImageHeight) / 4.233f);
        eventItemChannelLogoWidth = eventItemChannelLogoHeight * 3;

        eventItemChannelLogoHeightFeatured = (int) (eventItemImageHeightFeatured / (10.875f) + 0.5f);
        eventItemChannelLogoWidthFeatured = eventItemChannelLogoHeightFeatured * 3;

        eventItemBrandingLogoHeight = eventItemChannelLogoHeight;

        eventItemChannelLogoWidthChannel = (int) (eventItemImageWidth * 0.6);
        eventItemChannelLogoWidthFullContentChannel = (int) (eventItemImageWidthFullContent * 0.6);
        eventItemChannelLogoHeightChannel = (int) (eventItemImageHeight * 0.6);
        eventItemChannelLogoHeightFullContentChannel = (int) (eventItemImageHeightFullContent * 0.6);

        /* Zaplist channel values */
        eventItemChannelLogoWidthZaplist = (int) ((150) * mScreenHeight / mNominalScreenHeight);
        eventItemChannelFavoriteWidthZaplist = (int) ((65) * mScreenHeight / mNominalScreenHeight);
        eventItemChannelInfoHeight = (int) (mScreenHeight * 28 / mNominalScreenHeight * 1.2);
        eventItemChannelInfoFontSize = (int) (eventItemChannelInfoHeight);
        eventItemChannelInfoHeightZaplist = (int) (mScreenHeight * 28 / mNominalScreenHeight * 1.2);
        eventItemChannelInfoFontSizeZaplist = (int) (eventItemChannelInfoHeightZaplist);

        // Text is the actual height/width of the text drawn
        onePoint = convertPointToPx(1);
        eventItemTitleFontSize = convertPointToPx(17);
        eventItemTimeFontSize = convertPointToPx(14);
        eventItemEventIconsFontSize = convertPointToPx(18);
        eventItemChannelIconsFontSize = convertPointToPx(18);

        // The height of the progress bar in Zaplist
        eventItemProgressHeightZaplist = convertDipToPixels(2);
        eventItemProgressHeightZaplist += eventItemProgressHeightZaplist % 2;

        // Event item zaplist values
        // The width of the horizontal padding for zaplist Event.
        eventItemEventHorizontalPadding = (int) (120 * mScreenWidth / mNominalScreenWidth);

        contentScrollerLeftMarginZaplist = (int) ((200) * mScreenWidth / mNominalScreenWidth);

        eventItemLabelFontSizeZaplist = (int) (mScreenHeight * 40 / mNominalScreenHeight * 1.2);

        // The margin for the onAir icon in Zaplist
        zaplistOnAirPadding = (int) (75 * mScreenHeight / mNominalScreenHeight);
        zaplistOnAirLabelPadding = zaplistOnAirPadding;

        zapListContainerWidth = getWidthByPoint(614);
        zapListHeaderHeight = getHeightByPoint(65);
        zapListRowLeftPadding = getWidthByPoint(10);
        zapListRowCellMargin = getHeightByPoint(2);
        zapListRowChannelLogoWidth = getWidthByCell(2);
        // The collapsed row height is tied to the channel-logo cell width rather than to the
        // screen height.
        zapListRowHeight = (int) ((0.5067f * zapListRowChannelLogoWidth) + 0.5f);
        zapListRowEventWidth = getWidthByCell(3);

        zapListImageHeightExpanded = (int) ((0.5625f * zapListRowEventWidth) + 0.5f);
        // The expanded row is the 16:9 image plus an information strip 48.03% of the image height.
        // The synopsis variant uses 76.37% instead.
        zapListUnderHeightExpanded = (int) (0.4803f * zapListImageHeightExpanded);
        zapListRowHeightExpanded = zapListImageHeightExpanded + zapListUnderHeightExpanded;
        zapListUnderHeightExpandedSynopsis = (int) (0.7637f * zapListImageHeightExpanded);
        zapListRowHeightExpandedSynopsis = zapListImageHeightExpanded + zapListUnderHeightExpandedSynopsis;

        zapListRowContainerHeight = zapListRowHeight + zapListRowCellMargin;
        zapListChannelLogoWidth = getWidthByPoint(81);
        zapListChannelLogoHeight = (int) (zapListChannelLogoWidth / 3);

        zapListChannelLogoLeft = getWidthByPoint(10);

        zapListChannelLogoNoLeft = getWidthByPoint(18);
        // This and the other zap list tops and font sizes are percentages of the row height,
        // rounded to the nearest pixel.
        zapListChannelLogoNoTop = (int) ((zapListRowHeight / 100.0f) * 14.81f + 0.5f);
        zapListChannelLogoNoHeight = getHeightByPoint(18);

        zapListChannelLogoIconTop = (int) ((zapListRowHeight / 100.0f) * 22.66f + 0.5f);
        zapListChannelLogoIconHeight = getHeightByPoint(24);

        zapListNowTypeface = UiTypefaceType.REGULAR;
        zapListNextTypeface = UiTypefaceType.LIGHT;

        zapListNowFontSize = convertPointToPx(20);
        zapListNextFontSize = convertPointToPx(20);
        zapListChannelNoFontSize = convertPointToPx(12);
        zapListChannelFavIconFontSize = convertPointToPx(20);

        zapListTitleLeftCollapsed = getWidthByPoint(10);

        zapListTitleTopCollapsed = (int) ((zapListRowHeight / 100.0f) * 15.0f + 0.5f);
        zapListTitleHeightCollapsed = getHeightByPoint(20);

        zapListTimeTopCollapsed = (int) ((zapListRowHeight / 100.0f) * 16.0f + 0.5f);
        zapListTimeHeightCollapsed = getHeightByPoint(18);

        zapListTitleFontSizeCollapsed = (int) ((zapListRowHeight / 100.0f) * 22.6666f + 0.5f);
        zapListTimeFontSizeCollapsed = (int) ((zapListRowHeight / 100.0f) * 20.0f + 0.5f);

        zapListTitleLeftExpanded = getWidthByPoint(10);

        zapListTitleHeightExpanded = getHeightByPoint(20);
        zapListTimeHeightExpanded = getHeightByPoint(16);

        zapListTitleFontSizeExpanded = (int) ((zapListUnderHeightExpanded / 100.0f) * 27.8688f + 0.5f);
        zapListTimeFontSizeExpanded = (int) ((zapListUnderHeightExpanded / 100.0f) * 19.6721f + 0.5f);
        zapListTimeIconFontSizeExpanded = (int) ((zapListUnderHeightExpanded / 100.0f) * 22.95f + 0.5f);

        zapListTitleTopExpanded = (int) ((zapListUnderHeightExpanded / 100.0f) * 8.75f + 0.5f);
        zapListTimeTopExpanded = (int) ((zapListUnderHeightExpanded / 100.0f) * 7.5f + 0.5f);

        zapListSynopsisHeightExpanded = (int) ((zapListUnderHeightExpandedSynopsis / 100.0f) * 28.8659f + 0.5f);
        zapListEventSynopsisFontSizeExpanded = (int) ((zapListUnderHeightExpandedSynopsis / 100.0f) * 12.3711f + 0.5f);

        zapListCollapsedProgressBarColor = new ProgressBarColors(getColorByOpacity(Color.rgb(244, 244, 244), 0.1f),
                getColorByOpacity(Color.rgb(244, 244, 244), 0.1f), Color.argb(25, 111, 110, 110),
                getColorByOpacity(Color.rgb(244, 244, 244), 0.1f));

        zapListExpandedEventBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, getColorByOpacity(Color.rgb(62, 62, 62), 0.5f), getColorByOpacity(Color.rgb(62, 62, 62), 0.5f));
        // Both zap list states share the same GradientBackground instance.
        zapListCollapsedEventBackground = zapListExpandedEventBackground;

        // Synopsis items
        eventItemSynopsisLineHeight = (int) (mScreenHeight * 28 / mNominalScreenHeight * 1.2);
        eventItemSynopsisLineFontSize = (int) (eventItemSynopsisLineHeight);

        eventItemTitleVerticalGridHeight = (int) (mScreenHeight * 36 / mNominalScreenHeight * 1.2);
        eventItemTitleVerticalGridFontSize = (int) (eventItemTitleVerticalGridHeight);

        eventItemDefaultPosterTextLeftPadding = convertPointToPx(5);

        eventItemHeroBannerDefaultPosterTextSize = convertPointToPx(66);
        eventItemHeroBannerDefaultPosterTextSpaceMulti = 0.55f;

        eventItemVodDefaultPosterTextSize = convertPointToPx(56);
        eventItemVodDefaultPosterTextSpaceMulti = 0.53f;

        eventItemFovDefaultPosterTextSize = convertPointToPx(42);
        eventItemFovDefaultPosterTextSpaceMulti = 0.51f;

        eventItemDefaultPosterTextSize = convertPointToPx(40);
        eventItemDefaultPosterTextSpaceMulti = 0.50f;

        eventItemFallbackTitleLineHeight = convertPointToPx(20);
        eventItemFallbackTitleLineFontSize = eventItemFallbackTitleLineHeight;

        eventItemSeriesInfoFontSize = convertPointToPx(12);

        eventItemFallbackChannelNameHeight = convertPointToPx(16);
        eventItemFallbackChannelNameFontSize = eventItemFallbackChannelNameHeight;

        // Offline download status icon
        eventItemDownloadStatusFontSize = convertPointToPx(32);
        eventItemDownloadStatusFontSizeInner = convertPointToPx(18);
        eventItemDownloadStatusLeftMargin = convertPointToPx(2);
        eventItemDownloadStatusBottomMargin = convertPointToPx(8);

        eventItemDownloadStatusHeight = getHeightByPoint(32);
        eventItemDownloadStatusWidth = getWidthByPoint(32);

        eventItemDownloadProgressColor = 0x19FFFFFF;

        // Event item information under image
        eventItemInformationUnderImageHeight = (int) (0.640625f * eventItemImageHeight);
        eventItemInformationUnderImageHeightPotrait = (int) (0.640625f * eventItemImageHeightFeaturedPotrait);

        // The height of the information sections below the event item image
        eventItemInfoTitleTopMargin = (int) (eventItemInformationUnderImageHeight / 100.0f * 15.0f);

        eventItemTitleHeight = (int) (eventItemInformationUnderImageHeight / 100.0f * 15.0f);

        eventItemInfoTimeTopMargin = (int) (eventItemInformationUnderImageHeight / 100.0f * 14.0f);
        eventChannelInfoTimeTopMargin = eventItemInfoTimeTopMargin;

        eventItemSetirsInfoTopMargin = (int) (eventItemInformationUnderImageHeight / 100.0f * 14.0f);

        eventItemSeriesInfoHeight = (int) (eventItemInformationUnderImageHeight / 100.0f * 14.0f);

        eventItemTimeHeight = (int) (eventItemInformationUnderImageHeight / 100.0f * 14.0f);

        // The height of the progress bar in the event item under the image
        eventItemProgressHeight = (int) (eventItemInformationUnderImageHeight / 100.0f * 1.64f);

        // The margin between the icons in the event item and the left side of
        // the image
        eventItemCommonMarginLeft = (int) (eventItemImageWidth / 100.0f * 3.5);

        // The size of a play icon in the event item
        eventItemPlayIconHeight = (int) (0.5f * eventItemImageHeight);
        eventItemIconLeft = (int) (eventItemImageWidth / 100.0f * 4.8f);

        // Catchup items
        catchupDateFontSize = convertPointToPx(16);
        eventItemWidthFullContent = eventItemImageWidthFullContent;
        eventItemHeightFullContent = eventItemImageHeightFullContent + eventItemInformationUnderImageHeight;

        // Item height is the 2:3 poster height for a two-cell width plus the information strip,
        // rounded.
        eventItemHeightFullContentVOD = (int) (eventItemInformationUnderImageHeight + (1.5f * getWidthByCell(2)) + 0.5f);

        eventItemWidthFullContentVOD = getWidthByCell(2);

        eventItemImageHeightFixed = eventItemImageHeight;
        eventItemHeightFixed = eventItemImageHeightFixed + eventItemInformationUnderImageHeight;

        eventItemImageWidthFixedVOD = getWidthByCell(2);
        eventItemImageHeightFixedVOD = (int) ((1.5f * eventItemImageWidthFixedVOD) + eventItemInformationUnderImageHeight + 0.5f);

        eventItemImageWidthFixedVODAndroid = eventItemImageWidthFixedVOD;
        eventItemImageHeightFixedVODAndroid = eventItemImageHeightFixedVOD;

        actionItemActionScrollerTop = convertPointToPx(20);

        actionItemSwimlaneTop = convertPointToPx(50);

        actionItemActionSwimlaneTop = convertPointToPx(20);

        actionItemSynosisTop = convertPointToPx(16);

        eventItemWidth = eventItemImageWidth;
        // Stacks image, paddings, channel logo, title, time, half padding, progress bar and a
        // 90-unit scaled tail. Every term must already be set.
        eventItemHeight = eventItemImageHeight +
                itemPadding + eventItemChannelLogoHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2)
                + eventItemProgressHeight + itemPadding + (int) (90 * mScreenHeight / mNominalScreenHeight);

        // On-Air Event item
        eventItemWidthOnAir = eventItemImageWidth;
        eventItemImageHeightOnAir = eventItemImageHeight;
        // On-air items are 1.496 times the image height, rounded.
        eventItemHeightOnAir = (int) (eventItemImageHeightOnAir * 1.496f + 0.5f);

        eventItemHeightFullContentOnAir = eventItemHeightFullContent;

        eventItemImageWidthAndroid = eventItemImageWidth;
        eventItemImageHeightAndroid = eventItemImageHeight;

        // Event item used array item in fixed-size grid
        eventItemWidthAndroidFixed = eventItemImageWidthAndroid;
        eventItemHeightAndroidFixed = eventItemImageHeightAndroid + eventItemInformationUnderImageHeight;

        eventItemHeightVodLandscape = eventItemImageHeight +
                itemPadding + eventItemChannelLogoHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2)
                + (int) (20 * mScreenHeight / mNominalScreenHeight);

        // Event item poster values
        eventItemWidthPoster = getVodContentIsLandscape() ? eventItemWidth : eventItemImageWidthPoster;
        eventItemHeightPoster = getVodContentIsLandscape() ? eventItemHeightVodLandscape : eventItemImageHeightPoster +
                itemPadding + eventItemChannelLogoHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2)
                + (int) (40 * mScreenHeight / mNominalScreenHeight);

        // Event item featured values
        eventItemWidthFeatured = eventItemImageWidthFeatured;
        eventItemHeightFeatured = eventItemImageHeightFeatured;

        eventItemImageHeightFeaturedPotrait = eventItemImageHeightFeatured;
        eventItemImageWidthFeaturedPotrait = (int) (eventItemImageHeightFeaturedPotrait * (2f / 3f));

        eventItemChannelLogoHeightFeaturedPotrait = (int) ((eventItemImageWidthFeaturedPotrait / (10.875f)) + 0.5f);
        eventItemChannelLogoWidthFeaturedPotrait = eventItemChannelLogoHeightFeaturedPotrait * 3;

        eventItemWidthFeaturedPotrait = eventItemImageWidthFeaturedPotrait;
        eventItemHeightFeaturedPotrait = eventItemImageHeightFeaturedPotrait;

        // Integer division, so only whole featured items are counted. A 2048 px screen with 1209
        // px items gives 1.
        eventsPerFeaturePagination = mScreenWidth / eventItemWidthFeatured;

        eventsPerFeaturePaginationPotrait = mScreenWidth / eventItemWidthFeaturedPotrait;

        // Event item featured poster values
        eventItemWidthFeaturedPoster = eventItemImageWidthFeaturedPoster;
        eventItemHeightFeaturedPoster = eventItemImageHeightFeaturedPoster;

        eventItemHeightShop = eventItemImageHeight + itemPadding + eventItemTitleHeight;

        eventItemWidthShop = eventItemImageWidth;

        eventItemWidthClassification = eventItemImageWidthClassification;
        eventItemHeightClassification = eventItemImageHeightClassification;

        eventItemWidthFullContentPoster = eventItemImageWidthFullContentPoster;
        eventItemHeightFullContentPoster = eventItemImageHeightFullContentPoster + eventItemInformationUnderImageHeight;

        eventItemWidthFullContentClassification = eventItemImageWidthFullContentClassification;
        eventItemHeightFullContentClassification = eventItemImageHeightFullContentClassification;

        /* Timeline items columns and rows values */
        eventItemHeightTimeline = eventItemImageHeight +
                itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2) + eventItemProgressHeight + itemPadding
                + (eventItemSynopsisLineHeight * 6);

        /* Zaplist values */
        eventItemWidthZaplist = (int) ((0.80f * mScreenWidth) + 0.5f);
        // Adds the info height without assigning it in this method, so it uses whatever
        // eventItemEventInfoHeightZaplist already holds.
        eventItemHeightZaplist = eventItemTitleHeight + eventItemTimeHeight + eventItemProgressHeightZaplist + (itemPadding / 2)
                + eventItemEventInfoHeightZaplist;

        /* Guide items columns and rows values */
        eventItemHeightGuide = eventItemImageHeightGuide + (itemPadding / 2) +
                eventItemTitleHeight + eventItemTimeHeight + eventItemProgressHeight + itemPadding * 4;
        // Rounded up to an even height.
        eventItemHeightGuide += eventItemHeightGuide % 2;

        eventItemWidthGuide = eventItemImageWidthGuide;

        eventItemHeightGuideChannel = eventItemHeightGuide;
        eventItemWidthGuideChannel = eventItemImageHeightGuide + itemPadding * 6;

        eventItemChannelLogoWidthGuideChannel = eventItemWidthGuideChannel - itemPadding * 6;

        eventItemChannelInfoWidthGuide = (int) (72 * mScreenWidth / mNominalScreenWidth);
        eventItemChannelFavoriteWidthGuide = (int) (80 * mScreenWidth / mNominalScreenWidth);
        eventItemChannelInfoHeightGuide = (int) (1.2 * itemPadding * 2);

        // The guide channel logo takes the image height less two info rows and two paddings. The
        // top margin below then centres it vertically.
        eventItemChannelLogoHeightGuideChannel = eventItemImageHeightGuide - (eventItemChannelInfoHeightGuide + itemPadding) * 2;
        eventItemChannelFavoriteHeightGuideChannel = eventItemImageHeightGuide - eventItemChannelInfoHeightGuide;

        eventItemChannelLogoTopMarginGuideChannel = (eventItemImageHeightGuide - eventItemChannelLogoHeightGuideChannel) / 2;
        eventItemChannelInfoTopMarginGuideChannel = eventItemChannelLogoTopMarginGuideChannel - eventItemChannelInfoHeightGuide;
        eventItemChannelFavoriteTopMarginGuideChannel = eventItemChannelLogoTopMarginGuideChannel - eventItemChannelInfoHeightGuide;

        eventItemFallbackChannelNameHeightGuideChannel = (int) (mScreenHeight * 32 / mNominalScreenHeight * 1.2);
        eventItemFallbackChannelNameFontSizeGuideChannel = (int) (eventItemFallbackChannelNameHeightGuideChannel);

        eventItemChannelInfoFontSizeGuide = (int) (eventItemChannelInfoHeightGuide);

        guideHeaderTextHeight = (int) (mScreenHeight * 30 / mNominalScreenHeight * 1.2);
        guideHeaderTextFontSize = (int) (guideHeaderTextHeight);
        guideHeaderTextSecondaryHeight = (int) (45 * mScreenHeight / mNominalScreenHeight);
        guideHeaderTextSecondaryFontSize = (int) (mScreenHeight * 32 / mNominalScreenHeight * 1.2);

        guideCatchupFallbackNoCatchupFontSize = (int) (mScreenHeight * 40 / mNominalScreenHeight * 1.2);
        guideCatchupSeeAllFontSize = guideCatchupFallbackNoCatchupFontSize;

        /* Mainhub Values */
        mainhubChannelLogoWidth = (int) (((eventItemImageWidth * 0.5f) + 0.5f) * 0.70f + 0.5f);
        mainhubChannelLogoHeight = (int) (mScreenHeight * 100 / mNominalScreenHeight * 1.2);
        mainhubTitleHeight = (int) (mScreenHeight * 100 / mNominalScreenHeight * 1.2);
        mainhubTitleFontSize = (int) (mainhubTitleHeight);
        mainhubTimeHeight = (int) (mScreenHeight * 40 / mNominalScreenHeight * 1.2);
        mainhubTimeFontSize = (int) (mainhubTimeHeight);

        mainhubFallbackChannelNameHeight = mainhubChannelLogoHeight;
        mainhubFallbackChannelNameFontSize = mainhubChannelLogoHeight;
        mainhubMenuItemHeight = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);
        mainhubMenuItemFontSize = (int) (mainhubMenuItemHeight);

        // Filter parameters
        filterInfoContainerWidth = (statusBarSideOffset - statusBarSideMargin);
        // When the quirk is on, the container is as tall as a featured image. Otherwise it is a
        // fixed 34 points.
        filterInfoContainerHeight = (AppConfig.quirks_enableInfoContainerSideMargin ? eventItemImageHeightFeatured : (convertPointToPx(34)));

        filterContainerHeight = filterInfoContainerHeight;
        filterInfoTitleHeight = filterInfoContainerHeight;

        filterInfoTitleFontSize = convertPointToPx(20);
        filterInfoTitleTypeface = UiTypefaceType.LIGHT;

        filterInfoSeeAllFontSize = (int) (1.2 * convertPointToPx(14));
        filterInfoSeeAllFontSize = convertPointToPx(14);
        filterSeeAllTypeface = UiTypefaceType.REGULAR;
        filterInfoSeeAllPadding = getHeightByPoint(5);

        filterTextItemHeight = (int) (100 * mScreenHeight / mNominalScreenHeight);
        filterTextItemFontSize = (int) (mScreenHeight * 30 / mNominalScreenHeight * 1.2);

        // New Action Menu Values

        actionMenuLeftMargin = statusBarSideMargin;

        actionMenuVideoWidth = getWidthByCell(6);
        actionMenuVideoHeight = (int) (0.5625f * actionMenuVideoWidth + 0.5f);
        // Right-aligns the video, leaving the action menu left margin on the right side.
        actionMenuVideoLeftMargin = mScreenWidth - actionMenuVideoWidth - actionMenuLeftMargin;
        actionMenuVideoTopMargin = convertPointToPx(87) + statusBarHeight;

        actionMenuEventImageWidth = actionMenuVideoWidth;
        actionMenuEventImageHeight = actionMenuVideoHeight;

        actionMenuEventImageWidthPoster = getWidthByCell(3);
        actionMenuEventImageHeightPoster = (int) ((1.5f * actionMenuEventImageWidthPoster) + 0.5f);

        actionMenuEventImageHeightPosterLeft = mScreenWidth - actionMenuEventImageWidthPoster - convertPointToPx(204);

        actionMenuChannelLogoWidth = getWidthByPoint(200);
        actionMenuChannelLogoHeight = getHeightByPoint(34);
        actionMenuChannelFavoriteWidth = (int) (0.5f * eventItemImageWidth + 0.5f);
        actionMenuChannelFavoriteHeight = (int) (0.5f * eventItemImageHeight + 0.5f);

        actionMenuBrandingLogoHeight = actionMenuChannelLogoHeight;

        actionMenuFallbackChannelNameHeight = getHeightByPoint(34);
        actionMenuFallbackChannelNameFontSize = convertPointToPx(34);

        actionMenuEventTitleHeight = (int) (mScreenHeight * 70 / mNominalScreenHeight * 1.2);
        actionMenuEventTitleTypeface = UiTypefaceType.REGULAR;
        actionMenuEventTitleFontSize = convertPointToPx(24);

        actionMenuEventTitleRectHeight = convertPointToPx(33);

        actionMenuEventInfo1Height = convertPointToPx(16);

        actionMenuChannelFavoriteHeight = (int) (mScreenHeight * 120 / mNominalScreenHeight * 1.2);
        actionMenuEventInfo1FontSize = convertPointToPx(14);

        // The font size is derived from the target height and the typeface's metrics.
        actionMenuChannelFavoriteSize = FontSizeUtils.scaledFontSize(actionMenuChannelFavoriteHeight, getTypeface(actionMenuEventFavoriteTypeface));

        actionMenuActionsFontSize = (int) (1 * 45 * mScreenHeight / mNominalScreenHeight);
        actionMenuAcknowledgeMessageHeight = actionMenuActionsHeight;
        actionMenuAcknowledgeMessageFontSize = convertPointToPx(20);

        actionMenuEventTimeHeight = convertPointToPx(16);
        actionMenuEventTimeFontSize = convertPointToPx(14);

        actionMenuEventGenreHeight = convertPointToPx(16);
        actionMenuEventGenreFontSize = convertPointToPx(14);

        actionMenuEventInfoCommonTop = convertPointToPx(10);

        actionMenuEventInfoFontSize = convertPointToPx(14);

        actionMenuEventReadMoreLeftPadding = convertPointToPx(8);
        actionMenuEventReadMoreTopPadding = convertPointToPx(4);
        actionMenuEventReadMoreBottomPadding = convertPointToPx(3);
        actionMenuEventReadMoreTopMargin = convertPointToPx(11);

        actionMenuActionsIconWidth = getWidthByCell(1);
        // Action rows are 1.15 times the icon width, and icons are 0.6 times it. Both follow one
        // cell.
        actionMenuActionsHeight = (int) (1.15 * actionMenuActionsIconWidth);
        actionMenuActionsIconHeight = (int) (0.6 * actionMenuActionsIconWidth);
        actionMenuActionsIconContainerWidth = actionMenuActionsIconWidth;
        actionMenuActionsIconRight = convertPointToPx(8);

        actionMenuAudioTitleWidth = convertPointToPx(78);
        actionMenuAudioTitleFontSize = convertPointToPx(12);
        actionMenuAudioTitleTopPadding = convertPointToPx(4);
        actionMenuActionsIconFontSize = convertPointToPx(24);

        actionItemPopupItemPaddingHorizontal = getWidthByPoint(20);
        actionItemPopupItemPaddingTop = convertPointToPx(13);
        actionItemPopupItemPaddingBottom = convertPointToPx(13);

        actionItemPopupRadious = convertPointToPx(5);

        actionItemPopupBottomPadding = convertPointToPx(6);

        actionItemPopupBottomPointHeight = convertPointToPx(6);
        actionMenuItemRadious = convertPointToPx(5);

        actionMenuChannelNoRight = convertPointToPx(10);

        actionMenuTextCommonTop = convertPointToPx(8);

        actionMenuBlockGap = convertPointToPx(21);
        actionMenuActionScrollerTop = convertPointToPx(14);

        actionMenuSeriesTopMargin = getHeightByPoint(22);

        actionItemPopupArrowWidth = convertPointToPx(10);

        actionItemPopupArrowHeight = convertPointToPx(6);

        actionItemToastMargin = convertPointToPx(13);
        actionItemToastHeight = convertPointToPx(78);
        // The toast spans the screen less its margin on each side.
        actionItemToastWidth = mScreenWidth - actionItemToastMargin * 2;
        actionItemToastMessagePaddingRight = convertPointToPx(26);
        actionItemToastMessagePaddingTop = convertPointToPx(26);

        actionMenuChannelLogoTopMargin = convertPointToPx(12);

        actionMenuChannelLogoContainerWidth = convertPointToPx(136);
        actionMenuChannelNoFontSize = convertPointToPx(14);

        actionMenuEventTitleTopMargin = convertPointToPx(13);

        // Portrait
        actionMenuEventTitlePortraitTopMargin = convertPointToPx(17);

        unsubscribedTextViewHeight = convertPointToPx(17);
        unsubscribedTextViewFontSize = convertPointToPx(10);

        // Measures the localized, upper-cased label at the font size set just above. That font
        // size must be assigned before this line.
        unsubscribedTextWidth = FontSizeUtils.getTextWidth(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_UNSUBSCRIBED).toUpperCase(), getTypeface(unsubscribedTextTypeFace), unsubscribedTextViewFontSize);

        actionMenuEventInfo2Height = (int) (mScreenHeight * 30 / mNominalScreenHeight * 1.2);
        actionMenuEventInfo2FontSize = (int) (actionMenuEventInfo2Height);

        actionMenuEventInfo3Height = (int) (mScreenHeight * 27 / mNominalScreenHeight * 1.2);
        actionMenuEventInfo3FontSize = (int) (actionMenuEventInfo3Height);

        actionMenuEventSynopsisHeight = convertPointToPx(19);
        actionMenuEventSynopsisFontSize = convertPointToPx(14);

        actionMenuEventSynopsisButtonHeight = convertPointToPx(11);
        actionMenuEventSynopsisButtonFontSize = convertPointToPx(10);

        actionMenuReadMoreBackGroundRadius = getWidthByPoint(2);

        actionMenuTrickmodesWidth = actionMenuVideoWidth;
        actionMenuTrickmodesHeight = actionMenuVideoHeight;

        actionItemPopupItemFontSize = convertPointToPx(16);
        actionItemPopupItemHeight = convertPointToPx(46);

        actionItemPopupCommonPadding = convertPointToPx(3);
        actionMenuUnEntitledLogoHeight = (int) ((0.2 * eventItemImageHeight) + 0.5);
        actionMenuUnEntitledLogoWidth = (int) ((0.2 * eventItemImageHeight) + 0.5);

        // Offline
        offlineImageWidth = convertPointToPx(200);
        offlineImageHeight = convertPointToPx(200);
        offlineIconFontSize = convertPointToPx(200);

        offlineNoNetworkTitleTopMargin = convertPointToPx(15);
        offlineNoNetworkTitleFontSize = convertPointToPx(16);

        offlineNoNetworkDescriptionTopMargin = convertPointToPx(15);
        offlineNoNetworkDescriptionFontSize = convertPointToPx(14);

        offlineDownloadsTitleFontSize = convertPointToPx(17);
        offlineDownloadsButtonHeight = convertPointToPx(40);
        offlineDownloadsButtonTopMargin = convertPointToPx(15);
        offlineDownloadsButtonPadding = convertPointToPx(20);

        offlineRetryButtonTopMargin = convertPointToPx(15);

        // Player
        timelinePlayerEventActionsMargin = statusBarSideMargin;

        timelinePlayerEventStatusHeight = (int) (mScreenHeight * 40 / mNominalScreenHeight * 1.2);
        timelinePlayerEventStatusFontSize = timelinePlayerEventStatusHeight;

        timelinePlayerEventTitleHeight = convertPointToPx(33);
        timelinePlayerEventTitleBottomMargin = getHeightByPoint(26);

        timelinePlayerEventSynopsisWidth = getWidthByPoint(800);

        timelinePlayerEventTitleWidth = getWidthByCell(12);

        timelinePlayerEventActionsBottomMargin = convertPointToPx(2);
        timelinePlayerEventTitleFontSize = convertPointToPx(24);

        timelinePlayerEventTimeHeight = getHeightByPoint(19);
        timelinePlayerEventTimeFontSize = convertPointToPx(16);

        timelinePlayerEventActionsHeight = actionMenuActionsHeight;
        // Actions and the trickmode progress span the width minus the side margin on both sides.
        timelinePlayerEventActionsWidth = mScreenWidth - timelinePlayerEventActionsMargin * 2;
        timelinePlayerEventActionsBarWidth = (int) (mScreenWidth * 0.8);
        timelinePlayerEventActionsFontSize = (int) (mScreenHeight * 50 / mNominalScreenHeight * 1.2);

        timelinePlayerChannelFavoriteFontSize = (int) (mScreenHeight * 68 / mNominalScreenHeight * 1.2);
        timelinePlayerChannelLogoWidth = convertPointToPx(102);
        timelinePlayerChannelLogoHeight = convertPointToPx(32);
        timelinePlayerChannelFavoriteWidth = (int) (68 * mScreenHeight / mNominalScreenHeight);

        timelinePlayerFallbackChannelNameHeight = (int) (mScreenHeight * 50 / mNominalScreenHeight * 1.2);
        timelinePlayerFallbackChannelNameFontSize = convertPointToPx(16);

        timelinePlayerChannelNumberHeight = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);
        timelinePlayerChannelNumberFontSize = convertPointToPx(14);
        timelinePlayerChannelNumberPadding = convertPointToPx(10);

        timelinePlayerTrickmodesWidth = mScreenWidth;
        timelinePlayerTrickmodesProgressWidth = mScreenWidth - timelinePlayerEventActionsMargin * 2;

        timelinePlayerRewindFontSize = convertPointToPx(50);
        timelinePlayerRewindFontTextSize = convertPointToPx(10);
        timelinePlayerForwardLeft = convertPointToPx(160);
        timelinePlayerPlayFontSize = convertPointToPx(60);

        timelinePlayerEventMargin = getHeightByPoint(25);

        // Timeline Subscreen Slide
        timelineSubscreenItemPadding = itemPadding * 2;
        timelineSubscreenChannelLogoWidth = (int) ((eventItemImageWidth * 0.5f) + 0.5f);
        timelineSubscreenChannelLogoWidth += timelineSubscreenChannelLogoWidth % 2;
        timelineSubscreenChannelLogoHeight = (int) (70 * mScreenHeight / mNominalScreenHeight);
        timelineSubscreenFallbackChannelNameHeight = (int) (mScreenHeight * 50 / mNominalScreenHeight * 1.2);
        timelineSubscreenFallbackChannelNameFontSize = timelineSubscreenFallbackChannelNameHeight;

        timelineSubscreenEventImageWidth = (int) (mScreenWidth / 2.5f);
        timelineSubscreenEventImageWidth += timelineSubscreenEventImageWidth % 2;
        // Both the subscreen image width and its 16:9 height are rounded up to even values.
        timelineSubscreenEventImageHeight = (int) (0.5625f * timelineSubscreenEventImageWidth + 0.5f);
        timelineSubscreenEventImageHeight += timelineSubscreenEventImageHeight % 2;
        timelineSubscreenEventSynopsisHeight = (int) (1.2 * actionMenuEventSynopsisHeight);
        timelineSubscreenEventSynopsisFontSize = timelineSubscreenEventSynopsisHeight;

        timelineSubscreenEventActionsHeight = actionMenuActionsHeight;
        timelineSubscreenEventActionsFontSize = actionMenuActionsFontSize;

        timelineSubscreenEventTitleHeight = actionMenuEventTitleHeight;
        timelineSubscreenEventTitleFontSize = timelineSubscreenEventTitleHeight;

        timelineSubscreenEventTimeHeight = (int) (1.2 * actionMenuEventInfo1Height);
        timelineSubscreenEventTimeFontSize = (int) (1.2 * timelineSubscreenEventTimeHeight);

        timelineSubscreenEventLabelHeight = (int) (50 * mScreenHeight / mNominalScreenHeight);
        timelineSubscreenEventLabelFontSize = timelineSubscreenEventLabelHeight;

        // The title sits below the image, a padding, the label and another padding. The actions,
        // item height and synopsis stack further down from this top.
        timelineSubscreenEventTitleTopMargin = timelineSubscreenEventImageHeight + timelineSubscreenItemPadding + timelineSubscreenEventLabelHeight + timelineSubscreenItemPadding;
        timelineSubscreenEventActionsTopMargin = timelineSubscreenEventTitleTopMargin + timelineSubscreenEventTitleHeight + itemPadding + timelineSubscreenEventTimeHeight + timelineSubscreenItemPadding * 2;
        timelineSubscreenEventItemWidth = timelineSubscreenEventImageWidth;
        timelineSubscreenEventItemHeight = timelineSubscreenEventActionsTopMargin + timelineSubscreenEventActionsHeight + timelineSubscreenItemPadding + (timelineSubscreenEventSynopsisHeight + itemPadding) * 2
                + timelineSubscreenEventTitleHeight + (itemPadding);

        timelineSubscreenChannelNumberHeight = (int) (mScreenHeight * 40 / mNominalScreenHeight * 1.2);
        timelineSubscreenChannelNumberFontSize = timelineSubscreenChannelNumberHeight;
        timelineSubscreenEventSysnopsisFontSize = convertPointToPx(14);
        timelineSubscreenEventSysnopsisHeight = convertPointToPx(16);

        timelineSubscreenEventTimeBottom = convertPointToPx(20);

        // Timeline Subscreen Catchup
        timelineCatchupFallbackNoCatchupHeight = (int) (mScreenHeight * 50 / mNominalScreenHeight * 1.2);
        timelineCatchupFallbackNoCatchupFontSize = timelineCatchupFallbackNoCatchupHeight;
        timelineCatchupFallbackNoCatchupLeftMargin = timelineCatchupFallbackNoCatchupHeight;

        // Seekbar
        timelineSeekBarTextPadding = convertPointToPx(6);
        timelineSeekBarTimeHeight = convertPointToPx(18);

        // 305 reference points scaled by the height point, rounded. At 2.0 this gives 610.
        timelinePlayContainerTop = (int) (mNominalScreenHeightPoint * 305.0 + 0.5);
        timelineChannelNoFontSize = convertPointToPx(14);
        timelinePlayerChannelNumberPadding = convertPointToPx(10);

        /* Main Hub */
        menuContentMenuItemVerticalPadding = itemPadding * 3;
        menuContentHeaderHeight = statusBarHeight;
        menuContentBrandingLogoHeight = menuContentHeaderHeight - itemPadding * 2;
        menuContentMenuItemHeight = (int) (mScreenHeight * 33 / mNominalScreenHeight);
        menuContentShowcaseTitleHeight = (int) (1.2 * mainhubTitleHeight);
        menuContentMenuItemFontSize = (int) (mScreenHeight * 33 / mNominalScreenHeight * 1.2);
        menuContentMenuItemTopMargin = mainhubMenuItemHeight;
        menuContentShowcaseTitleFontSize = menuContentShowcaseTitleHeight;

        contentHeaderChannelLogoHeight = menuContentHeaderHeight;
        contentHeaderChannelLogoWidth = (int) ((1.7777778f * contentHeaderChannelLogoHeight) + 0.5f);

        settingsMenuItemWidth = getWidthByPoint(275);
        settingsMenuItemFontSize = (int) (45 * mScreenHeight / mNominalScreenHeight * 1.2);

        settingsContentItemTitleHeight = (int) (mScreenHeight * 50 / mNominalScreenHeight * 1.2);
        settingsContentItemTitleWidth = (int) ((getScreenWidth() * 0.35f) + 0.5f);

        settingsContentItemTitleFontSize = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);
        settingsContentItemDescriptionHeight = (int) (mScreenHeight * 70 / mNominalScreenHeight * 1.2);
        settingsContentItemDescriptionFontSize = convertPointToPx(13);

        settingsContentItemActionHeight = (int) (60 * mScreenHeight / mNominalScreenHeight);
        settingsContentItemActionFontSize = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);
        settingsContentItemTopMargin = itemPadding * 3;

        settingsMenuScrollerLeftMargin = statusBarSideMargin;
        settingsMenuScrollerWidth = settingsMenuItemWidth;

        // Content width is what remains after the menu column, the side margin and a 16-point gap.
        settingsContentScrollerWidth = mScreenWidth - (settingsMenuItemWidth) - statusBarSideMargin
                - getWidthByPoint(16);
        // Content starts one padding to the right of the menu scroller.
        settingsContentScrollerLeftMargin = (settingsMenuScrollerLeftMargin + settingsMenuScrollerWidth) + itemPadding;

        settingsReadMoreHeight = (int) (37 * mScreenHeight / mNominalScreenHeight);
        settingsReadMoreFontSize = (int) (mScreenHeight * 32 / mNominalScreenHeight * 1.2);

        settingsParentalRatingPolicyLayoutSeekBarHeight = convertDipToPixels(2);

        settingsParentalRatingPolicyLayoutSeekBarNotchThickness = convertDipToPixels(2);
        settingsParentalRatingPolicyLayoutSeekBarLabelFontSize = (int) (mScreenHeight * 45 / mNominalScreenHeight * 1.2);
        settingsParentalRatingPolicyLayoutDescriptionFontSize = (int) (mScreenHeight * 35 / mNominalScreenHeight * 1.2);

        settingsParentalRatingPolicyLayoutDescriptionWidth = settingsContentScrollerWidth;
        // Divides first, so 2048 gives 682 * 2 = 1364.
        settingsParentalRatingPolicyLayoutWidth = (mScreenWidth / 3) * 2;
        settingsParentalRatingPolicyLayoutLockButtonHeight = (int) (90 * mScreenHeight / mNominalScreenHeight);

        settingsParentalRatingPolicyLayoutLockButtonWidth = settingsParentalRatingPolicyLayoutLockButtonHeight;
        settingsParentalRatingPolicyLayoutSeekBarLeftMargin = settingsParentalRatingPolicyLayoutLockButtonWidth + 2 * itemPadding;
        settingsParentalRatingPolicyLayoutSeekBarRightMargin = 0;

        settingsDiskManagementUsedTextWidth = settingsContentScrollerWidth / 3;
        settingsDiskManagementUsedSeekBarWidth = settingsContentScrollerWidth / 3;
        settingsDiskManagementUsedTextTopMargin = (int) (48 * mScreenHeight / mNominalScreenHeight);
        settingsDiskManagementUsedSeekBarTopMargin = (int) (36 * mScreenHeight / mNominalScreenHeight);

        settingsDiskManagementSeekbarHeight = settingsParentalRatingPolicyLayoutSeekBarHeight;
        settingsDiskManagementSeekbarDescriptionFontSize = settingsParentalRatingPolicyLayoutSeekBarLabelFontSize;
        settingsDiskManagementSeekBarWidth = getWidthByPoint(300);

        settingsHeaderHeight = getHeightByPoint(64);
        settingsMenuItemHeight = getHeightByPoint(60);
        settingsItemHeaderSize = convertPointToPx(22);

        settingNavigationBarHeight = getHeightByPoint(31);
        settingmNavigationBarHeight = getHeightByPoint(56);
        settingNavigationBarTopPadding = getHeightByPoint(12);
        settingNavigationBarLeftMargin = 0;
        settingHeaderBackButton = getWidthByPoint(30);
        settingSeekBarTopMargin = getHeightByPoint(5);
        settingLanguageRadioButtonLeftPadding = getWidthByPoint(13);
        settingSeparatorHeight = getHeightByPoint(2);

        settingParentalControlTextSize = convertPointToPx(14);
        settingParentalControlLockCircleTextSize = convertPointToPx(18);
        settingParentalControlTextColor = Color.rgb(255, 255, 255);
        settingActionButtonGradient = Color.argb(127, Color.red(255), Color.green(255), Color.blue(255));
        settingTermsConditionButtonTextColor = Color.rgb(0, 122, 255);
        settingsHeaderTextSize = convertPointToPx(20);
        settingsCloseIconHeight = getHeightByPoint(44);
        settingsCloseRightMargin = getWidthByPoint(37);
        settingsHeaderLeftMargin = getWidthByPoint(38);
        settingsHeaderLeftMarginWithArrow = getWidthByPoint(21);

        settingsCloseIconFontSize = 15;
        settingsMainMenuSplitterWidth = getWidthByPoint(2);
        settingsMainMenuSplitterColor = getColorByOpacity(Color.rgb(151, 151, 151), 0.2f);

        settingsMainMenuHeaderSplitterColor = getColorByOpacity(Color.rgb(151, 151, 151), 0.2f);
        settingsHeaderVerticalSplitterColor = getColorByOpacity(Color.rgb(151, 151, 151), 0.2f);

        // Menu item text is 25% and header text 35% of the menu item height, rounded. The item
        // text size is later replaced by a fixed 17 points.
        settingsItemTextSize = (int) ((settingsMenuItemHeight / 100f) * 25f + 0.5f);
        settingsItemHeaderFontSize = (int) ((settingsMenuItemHeight / 100f) * 35f + 0.5f);

        settingsMenuTopMargin = settingsHeaderHeight + settingsMainMenuSplitterWidth;
        settingsTopStatusBarHeight = getHeightByPoint(44);

        settingsMenuLeftMargin = settingsMenuScrollerWidth + getWidthByPoint(16);
        settingsMenuHelpMyactLeftMargin = settingsMenuScrollerWidth + settingsMainMenuSplitterWidth;
        settingsMenuRightMargin = getWidthByPoint(48);

        settingsSubItemTextLeftPadding = getWidthByPoint(22);
        settingsSubItemTitleTopMargin = getHeightByPoint(13);
        settingsSubMenuDeviceManagementItemTitleTopMargin = getHeightByPoint(12);
        settingsSubItemMenuHeight = getHeightByPoint(65);
        setttingsSubItemMenuWidh = getWidthByPoint(749);
        setttingsRemoveBtnRightMargin = getWidthByPoint(15);

        subMenuItemRemoveTermsTopMargin = getHeightByPoint(10);
        subMenuItemRemoveTermsTextSize = convertPointToPx(14);

        subMenuItemRemoveTermsTextWidth = getWidthByPoint(500);
        setttingsRemoveBtnTextSize = convertPointToPx(16);
        settingsContentItemRemoveViewRadius = convertPointToPx(4);
        setttingsRemoveBtnWidth = getWidthByPoint(139);
        setttingsRemoveBtnHeight = getHeightByPoint(38);

        settingsSubItemTitleFontSize = convertPointToPx(17);
        settingsSubItemDescriptionFontSize = convertPointToPx(13);
        settingsSubItemTitleHeight = getPhysicalHeightByPoint(1.5625f);
        settingsSubItemDescriptionHeight = getHeightByPoint(15);
        settingsSubItemDescriptionTopMargin = getPhysicalHeightByPoint(1.65f);
        settingsSubItemDescriptionBottomMargin = getPhysicalHeightByPoint(1.7353f);
        settingsSubItemPreferencesDescriptionWidth = getWidthByPoint(450);
        settingsSubItemPreferencesDescriptionWidthWithButton = settingsSubItemPreferencesDescriptionWidth;
        settingsSubItemPreferencesDescriptionHeight = getHeightByPoint(15);

        settingsSubItemPreferencesTitleTopMargin = settingsSubItemTitleTopMargin;

        settingsClosedCaptionHeight = getHeightByPoint(55);

        // 70% opacity of the primary text colour set at class load.
        settingsSubItemDescriptionTextColor = getColorByOpacity(textColors.getPrimaryColor(), 0.7f);

        settingsMainMenuItemFontColor = textColors.getPrimaryColor();

        settingsHeaderTextSize = convertPointToPx(22);
        settingsItemTextSize = convertPointToPx(17);

        settingsMainMenuLeftMargin = 0;
        settingsMainMenuRightMargin = 0;

        settingsMainMenuLeftPadding = getWidthByPoint(48);

        settingsCloseRightMargin = getWidthByPoint(46);
        settingsCloseIconWidth = getWidthByPoint(25);

        settingsTitleWidth = getWidthByPoint(684);

        settingsMenuContentHeight = getHeightByPoint(60);
        settingsMainMenuItemWidth = getWidthByPoint(275);
        settingsMainMenuItemHeight = getHeightByPoint(60);
        settingsMainMenuHeaderHeight = getHeightByPoint(64);
        subMenuPCswitchItemHeight = getHeightByPoint(44);
        subMenuPCLockStatusHeight = getHeightByPoint(62);
        subMenuPCLockSelectionHeight = subMenuPCswitchItemHeight;
        settingsParentalLockDesignPadding = 0;
        settingsPinErrorTextColor = getColorByOpacity(textColors.getPrimaryColor(), 0.7f);
        settingsPincodeEntryLength = getWidthByPoint(200);

        settingsMainBackgroundColor = Color.rgb(0x10, 0x10, 0x10);
        settingsSubscreenHeaderTextLeftMargin = getWidthByPoint(21);

        setttingsSubItemMyDeviceTopMargin = getHeightByPoint(14);
        setttingsSubItemMyDeviceLeftMargin = getWidthByPoint(4);

        settingsDiskSpacePercentageFontSize = convertPointToPx(16);
        settingsDiskSpaceSeekBarHeight = getHeightByPoint(5);

        settingsReccomendationDescriptionFontSize = convertPointToPx(16);

        settingPincodeContainerHeight = getHeightByPoint(240);
        settingPincodeContainerWidth = getWidthByPoint(450);
        settingPincodeContainerMarginStart = getWidthByPoint(287);
        settingPincodeContainerTopMargin = getHeightByPoint(85);
        settingPincodeContainerTitleLeftMargin = getWidthByPoint(24);
        settingPincodeContainerTitleTopMargin = getHeightByPoint(41);
        settingPincodeContainerTitleTextSize = convertPointToPx(20);
        settingPincodeContainerTitleTextColor = Color.argb(0xDD, 0x0, 0x0, 0x0);
        settingPincodeContainerWrongTextLeftMargin = getWidthByPoint(109);
        settingPincodeContainerWrongTextTopMargin = getHeightByPoint(12);
        settingPincodeContainerWrongTextWidth = getWidthByPoint(232);
        settingPincodeContainerWrongTextHeight = getWidthByPoint(24);
        settingPincodeContainerWrongTextColor = Color.argb(0xB2, 0, 0, 0);
        settingPincodeContainerWrongTextSize = convertPointToPx(16);
        settingPincodeContainerHiddenPincodeTopMargin = getHeightByPoint(19);
        settingPincodeContainerHiddenPincodeBottomMargin = getHeightByPoint(8);
        settingPincodeContainerHiddenPincodeLeftMargin = settingPincodeContainerTitleLeftMargin;
        settingPincodeContainerHiddenPincodeRightMargin = settingPincodeContainerHiddenPincodeLeftMargin;
        settingPincodeContainerHiddenPincodeTextColor = Color.argb(0x60, 0x0, 0x0, 0x0);
        settingsPincodeEdittextCursorColor = Color.argb((int) (0.8 * 255), 235, 235, 235);
        settingPincodeContainerActionButtonWidth = getWidthByPoint(376);
        settingPincodeContainerActionButtonHeight = getHeightByPoint(52);
        settingPincodeContainerActionButtonLeftMargin = getWidthByPoint(37);
        settingPincodeContainerActionButtonTopMargin = getHeightByPoint(8);
        settingPincodeContainerActionButtonCancelWidth = getWidthByPoint(75);
        settingPincodeContainerActionButtonCancelHeight = getHeightByPoint(36);
        settingPincodeContainerActionButtonCancelLeftMargin = getWidthByPoint(248);
        settingPincodeContainerActionButtonCancelTopMargin = getHeightByPoint(8);
        settingPincodeContainerActionButtonCancelTextSize = convertPointToPx(14);
        settingPincodeContainerActionButtonCancelTextColor = Color.rgb(0, 122, 255);
        settingPincodeContainerActionButtonOkWidth = getWidthByPoint(74);
        settingPincodeContainerActionButtonOkHeight = settingPincodeContainerActionButtonCancelHeight;
        settingPincodeContainerActionButtonOkLeftMargin = getWidthByPoint(8);
        settingPincodeContainerActionButtonOkTopMargin = settingPincodeContainerActionButtonCancelTopMargin;
        settingPincodeContainerActionButtonOkTextSize = settingPincodeContainerActionButtonCancelTextSize;
        settingPincodeContainerActionButtonOkTextColor = settingPincodeContainerActionButtonCancelTextColor;
        settingSeperatorLineHeight = getHeightByPoint(1);

        settingsParentalControlViewLeftMargin = getWidthByPoint(51);

        settingsMaximumTryPinDialogWidth = getWidthByPoint(348);
        settingsMaximumTryPinDialogHeight = getHeightByPoint(224);
        settingsMaximumTryPinDialogBackColor = Color.rgb(0xFF, 0xFF, 0xFF);
        settingsMaximumTryPinDialogTopMargin = getHeightByPoint(21);
        settingsMaximumTryPinDialogHeaderLeftMargin = getWidthByPoint(24);
        settingsMaximumTryPinDialogHeaderTextColor = Color.argb(0xDD, 0x0, 0x0, 0x0);
        settingsMaximumTryPinDialogHeaderHight = getHeightByPoint(28);
        settingsMaximumTryPinDialogDescriptionTopMargin = getHeightByPoint(12);
        settingsMaximumTryPinDialogHeaderTextSize = convertPointToPx(20);
        settingsMaximumTryPinDialogDescriptionWidth = getWidthByPoint(300);
        settingsMaximumTryPinDialogDescriptionHeight = getHeightByPoint(96);
        settingsMaximumTryPinDialogDescriptionTextSize = convertPointToPx(16);
        settingsMaximumTryPinDialogActionButtonTopMargin = getHeightByPoint(23);
        settingsMaximumTryPinDialogDescriptionTextColor = Color.argb(0x89, 0x0, 0x0, 0x0);
        settingsMaximumTryPinDialogBorderColor = Color.rgb(255, 255, 255);
        settingsMaximumTryPinDialogActionButtonHeight = getHeightByPoint(36);
        settingsMaximumTryPinDialogActionButtonTopWidth = getWidthByPoint(70);
        settingsMaximumTryPinDialogActionButtonLeftMargin = getWidthByPoint(270);
        settingsMaximumTryPinDialogActionButtonTextColor = Color.rgb(0, 122, 255);
        settingsMaximumTryPinDialogActionButtonTextSize = convertPointToPx(14);
        settingsMaximumTryPinDialogRadius = convertPointToPx(2);

        settingsMaximumTryPinDialogBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(255, 255, 255), Color.rgb(255, 255, 255));

        settingsRadioGroupLeftMargin = getWidthByPoint(8);
        settingsBackButtonLableLeftPadding = getWidthByPoint(21);

        // New PopUp Dimensions
        popupTitleTextSize = convertPointToPx(20);
        popupMessageTextSize = convertPointToPx(14);
        popupContainerWidth = getWidthByPoint(280);

        // Guide parameters
        fullContentTopOffset = (int) (330 * mScreenHeight / mNominalScreenHeight);
        fullContentTopMargin = convertPointToPx(30);
        filterMenuItemFontSize = convertPointToPx(14);
        filterMenuSubItemFontSize = filterMenuItemFontSize;
        filterMenuStartMargin = convertPointToPx(10);
        filterMenuEndMargin = convertPointToPx(14);
        filterMenuTopMargin = convertPointToPx(5);
        filterMenuBottomMargin = convertPointToPx(5);
        filterMenuItemValueWidth = convertPointToPx(175);
        filterMenuDropdownArrowWidth = convertPointToPx(15);
        filterMenuDropdownArrowRightMargin = convertPointToPx(11);
        filterMenuDropdownArrowFontSize = 18;
        filterMenuDropdownTextWidth = convertPointToPx(136);
        filterMenuDropdownListWidth = convertPointToPx(178);
        filterHeaderTextWidth = convertPointToPx(60);
        filterMenuValueBgColor = Color.argb(51, 255, 255, 255);
        filterMenuValueBgColor1 = Color.argb(255, 40, 41, 58);
        filterMenuValueSelectedBgColor = Color.argb(127, 255, 255, 255);
        filterMenuDropdownLayoutColor = -1;
        filterMenuDropdownLayoutArrowWidth = convertPointToPx(10);
        filterMenuDropdownLayoutArrowHeight = convertPointToPx(6);
        // Drops the dropdown just below the status bar, less the filter menu's bottom margin.
        filterMenuDropdownLayoutMarginTop = statusBarHeight - filterMenuBottomMargin;
        filterMenuDropdownItemMarginStart = convertPointToPx(20);
        filterMenuDropdownHilightedTextColor = Color.argb(204, 0, 0, 0);
        filterMenuDropdownHilightedIconColor = Color.argb(204, 0, 0, 0);
        filterMenuDropdownTextColor = Color.argb(153, 255, 255, 255);
        filterMenuDropdownIconColor = Color.argb(153, 255, 255, 255);
        filterMenuValueBgColor = Color.argb(51, 255, 255, 255);
        filterMenuHeaderTextColor = Color.argb(153, 255, 255, 255);
        filterMenuFilterTextMarginEnd = getWidthByPoint(9);

        fullContentHeaderHeight = convertPointToPx(30);

        fullContentBrandingLogoHeight = fullContentHeaderHeight - itemPadding * 2;

        // Player trick mode values
        trickmodeSeekBarSize = convertPointToPx(3);
        // Integer arithmetic multiplies before dividing. A 6 px bar gives 300 / 18 = 16.
        trickmodeSeekBarBackgroundSize = trickmodeSeekBarSize * 50 / 18;
        trickmodeSeekBarNotchSize = convertDipToPixels(17);
        // The notch is rounded up to an even size so that it centres on the bar.
        trickmodeSeekBarNotchSize += trickmodeSeekBarNotchSize % 2;
        trickmodeSeekBarNotchHeight = trickmodeSeekBarSize * 2;

        trickmodeSmallButtonHeight = getHeightByPoint(17);
        trickmodeSmallButtonFontSize = convertPointToPx(21);

        // A fifth of the trickmode height, rounded, then made 20% larger. A 675 px area gives
        // 135.5 * 1.2, which truncates to 162.
        trickmodeLargeButtonHeight = (int) (((actionMenuTrickmodesHeight / 5f) + 0.5f) * 1.2);
        trickmodeLargeButtonFontSize = trickmodeLargeButtonHeight;

        trickmodeTextHeight = getHeightByPoint(16);
        trickmodeTextFontSize = convertPointToPx(16);

        trickmodePlayIconTop = (int) (mNominalScreenHeightPoint * 329.0 + 0.5);
        timelinePlayerTrickmodesBottom = getHeightByPoint(25);
        // Trickmodes fill the usable height above their bottom offset.
        timelinePlayerTrickmodesHeight = mScreenHeight - timelinePlayerTrickmodesBottom;
        trickmodeSeekBarBottom = getHeightByPoint(32);
        trickmodeTimeBottomMargin = getHeightByPoint(25);

        trickmodeButtonWidth = getHeightByPoint(44);
        trickmodeButtonLeftMargin = getWidthByPoint(25);
        trickmodeButtonRightMargin = getWidthByPoint(25);
        trickmodeButtonHeight = trickmodeButtonWidth;

        trickmodeButtonIconTextSize = convertPointToPx(40);
        trickmodeButtonIconInnerTextSize = convertPointToPx(12);
        trickmodeButtonIconTitleTextSize = convertPointToPx(14);
        trickmodeButtonIconTitleTopMargin = getHeightByPoint(4);

        trickmodeButtonContainerHeight = getHeightByPoint(124);

        // Mutates the shared drawable: white fill at alpha 127 with a 1 px opaque white stroke.
        buttonGradientBackground.setColor(Color.argb(127, 255, 255, 255));
        buttonGradientBackground.setStroke(1, Color.argb(255, 255, 255, 255));

        mediaSelectionListWidth = (int) ((mScreenWidth * 0.25f) + 0.5f);
        mediaSelectionItemWidth = 0;
        mediaSelectionListItemFontSize = convertPointToPx(16);
        mediaSelectionListTitleFontSize = convertPointToPx(12);

        pincodeScreenWidth = (int) (getScreenWidth() * 0.33f);
        pincodeScreenHeight = (int) (getScreenHeight() * 0.75f);

        pincodeHeaderHeight = (int) (mScreenHeight * 35 / mNominalScreenHeight * 1.2);
        pincodeHeaderFontSize = pincodeHeaderHeight;

        pincodeMessageHeight = (int) (mScreenHeight * 30 / mNominalScreenHeight * 1.2);
        pincodeMessageFontSize = pincodeMessageHeight;

        pincodeEntryHeight = pincodeHeaderHeight;
        pincodeEntryWidth = (int) (pincodeEntryHeight * 1.2);
        pincodeEntryFontSize = pincodeEntryHeight;

        pincodeEntryKeyWidth = (int) (180 * mScreenHeight / mNominalScreenHeight);
        // Keys are half as tall as wide, cells are 1.5 times the key height, and the key font is
        // the key height divided by 2.5.
        pincodeEntryKeyHeight = (int) ((0.5f * pincodeEntryKeyWidth) + 0.5f);
        pincodeEntryKeyCellHeight = (int) (1.5f * pincodeEntryKeyHeight);
        pincodeEntryKeyFontSize = (int) ((pincodeEntryKeyHeight / 2.5f));
        pincodeEntryKeyCancelFontSize = (int) (0.6f * pincodeEntryKeyFontSize);

        pincodeErrorDialogWidth = mScreenWidth / 3;
        pincodeErrorDialogHeight = mScreenWidth / 5;

        pincodeErrorTitleTopMargin = itemPadding * 5;

        pincodeErrorActionItemsHeight = (int) (70 * mScreenHeight / mNominalScreenHeight);
        pincodeErrorActionItemsWidth = (int) (210 * mScreenHeight / mNominalScreenHeight);

        // Search
        searchEntryHintTypeface = UiTypefaceType.LIGHT;
        searchSuggestionTypeface = UiTypefaceType.REGULAR;

        searchEntryHeight = statusBarTextHeight;
        searchEntryFontSize = (int) (1.2 * convertPointToPx(16));

        searchClearButtonFontSize = (int) (1.2 * convertPointToPx(16));

        searchSuggestionHeight = getHeightByPoint(56);
        // Rounded up to an even height.
        searchSuggestionHeight += searchSuggestionHeight % 2;
        searchSuggestionFontSize = (int) (1.2 * convertPointToPx(16));

        searchSuggestionFadeLength = getWidthByCell(2);
        searchSuggestionHorizontalOffset = statusBarSideOffset;
        searchSuggestionVerticalPadding = 0;
        searchTextHorizontalPadding = itemPadding * 5;

        searchNavigationIconsSize = convertPointToPx(30);
        searchSearchIconsSize = (int) (1.2 * convertPointToPx(28));

        searchInputTopMargin = getHeightByPoint(6);

        searchIconLeftMargin = getWidthByPoint(82);
        searchIconRightMargin = searchIconLeftMargin;

        searchTextEntryLeftMargin = getWidthByPoint(16);
        searchInputIconLeftMargin = getWidthByPoint(6);

        searchSuggestionTextMargin = getWidthByPoint(40);
        searchSuggestionsListSize = getHeightByPoint(288);

        searchSuggestionsListBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(0x22, 0x22, 0x22), Color.rgb(0x22, 0x22, 0x22));

        searchResultsFirstItemTopMargin = getHeightByPoint(10);

        searchResultsForTextHeight = getHeightByPoint(27);
        searchResultsForTopMargin = getHeightByPoint(24);
        searchResultsForBottomMargin = getHeightByPoint(8);
        searchResultsForFontSize = (int) (1.2 * convertPointToPx(20));

        searchSuggestionRightMargin = getWidthByPoint(92);
        searchInputRightMargin = getWidthByPoint(105);

        // Suggestions start at the search icon margin and end at the Android side margin.
        searchSuggestionContainerWidth = mScreenWidth - statusBarSideMarginAndroid - searchIconLeftMargin;
        searchSuggestionContainerLeft = searchIconLeftMargin;
        searchSuggestionContainerRight = statusBarSideMarginAndroid + searchSuggestionRightMargin;

        searchSuggestionTextTopPadding = getHeightByPoint(5);

        searchInputHorizontalMarginRight = getWidthByPoint(40);
        searchInputHorizontalMarginLeft = getWidthByPoint(4);

        rootMessageMargin = getHeightByPoint(24);
        // statusBarHeight / 2 is integer division before the 1.2 factor. 88 gives 44 * 1.2 = 52.8,
        // which truncates to 52.
        loginLabelHeight = (int) (statusBarHeight / 2 * 1.2);
        loginLabelFontSize = FontSizeUtils.scaledFontSize(loginLabelHeight, getTypeface(loginLabelTypeface));

        loginTextHeight = (int) (statusBarHeight / 3 * 1.2);
        loginTextFontSize = FontSizeUtils.scaledFontSize(loginTextHeight, getTypeface(loginLabelTypeface));

        loginEntryHeight = (int) (statusBarHeight / 2 * 1.2);
        loginEntryFontSize = FontSizeUtils.scaledFontSize(loginEntryHeight, getTypeface(loginEntryTypeface));

        loginButtonHeight = (int) (statusBarHeight / 2 * 1.2);
        loginButtonFontSize = FontSizeUtils.scaledFontSize(loginButtonHeight, getTypeface(loginButtonTypeface));

        clientLongNotificationMessageLengthThreshold = 150;

        notificationMessageTypeface = UiTypefaceType.REGULAR;
        notificationMessageHeight = (int) (mScreenHeight * 42 / mNominalScreenHeight * 1.2);
        notificationMessageFontSize = FontSizeUtils.scaledFontSize(notificationMessageHeight, getTypeface(notificationMessageTypeface));
        notificationMessagePlaybackErrorFontSize = (int) (mScreenHeight * 60 / mNominalScreenHeight * 1.2);
        notificationMessagePlaybackErrorMinFontSize = (int) (mScreenHeight * 40 / mNominalScreenHeight * 1.2);
        notificationButtonHeight = (int) (80 * mScreenHeight / mNominalScreenHeight);
        notificationButtonBottomMargin = itemPadding;
        notificationButtonFontSize = (int) (mScreenHeight * 50 / mNominalScreenHeight * 1.2);

        notificationViewWidth = (int) (mScreenWidth * 0.40f);
        minNotificationViewHeight = (int) (mScreenHeight * 0.40f);

        emergencyAlertNotificationTitleHeight = (int) (mScreenHeight * 70 / mNominalScreenHeight * 1.2);
        emergencyAlertNotificationTitleFontSize = FontSizeUtils.scaledFontSize(emergencyAlertNotificationTitleHeight, getTypeface(emergencyAlertNotificationTitleTypeface));

        emergencyAlertNotificationMessageHeight = (int) (mScreenHeight * 55 / mNominalScreenHeight * 1.2);
        emergencyAlertNotificationFontSize = FontSizeUtils.scaledFontSize(emergencyAlertNotificationMessageHeight, getTypeface(emergencyAlertNotificationMessageTypeface));
        emergencyAlertNotificationButtonHeight = (int) (mScreenHeight * 70 / mNominalScreenHeight * 1.2);
        emergencyAlertNotificationButtonFontSize = FontSizeUtils.scaledFontSize(emergencyAlertNotificationButtonHeight, getTypeface(emergencyAlertNotificationButtonTypeface));

        imprintOverlayHeight = (2 * getScreenHeight()) / 3;
        imprintOverlayWidth = (2 * getScreenWidth()) / 3;
        imprintOverlayHorizontalPadding = imprintOverlayWidth / 8;
        imprintOverlayVerticalPadding = imprintOverlayHeight / 15;

        spinnerSize = (int) (150 * mScreenHeight / mNominalScreenHeight);

        eventItemFeaturedCommonLeft = getWidthByPoint(20);

        eventItemFeaturedProgressbarRight = convertPointToPx(22);
        eventItemFeaturedProgressbarBottom = convertPointToPx(13);

        eventItemFeaturedChannelInfoFontSize = convertPointToPx(14);
        eventItemFeaturedChannelInfoRight = convertPointToPx(10);
        eventItemFeaturedChannelInfoBottom = convertPointToPx(23);
        eventItemFeaturedChannelLogoLeft = convertPointToPx(5);

        eventItemFeaturedIndicatorHeight = convertPointToPx(8);
        eventItemFeaturedIndicatorTop = convertPointToPx(28);

        eventItemTimeFontSizeFeatured = convertPointToPx(15);
        eventItemTitleFontSizeFeatured = convertPointToPx(26);

        // One percent of the featured image height
        float featuredHeightPercent = eventItemImageHeightFeatured / 100.0f;

        eventItemFeaturedProgressHeight = (int) (0.6896 * featuredHeightPercent + 0.5);

        // One computed value is assigned to both the time height and the time bottom offset.
        eventItemTimeHeightFeatured = eventItemFeaturedTimeBottom = (int) (3.4482 * featuredHeightPercent + 0.5);

        eventItemFeaturedSeriesInfoBottom = (int) (2.2 * featuredHeightPercent + 0.5);
        eventItemSeriesInfoHeightFeatured = (int) (2.4137 * featuredHeightPercent + 0.5);

        eventItemFeaturedTitleBottom = (int) (3.67 * featuredHeightPercent + 0.5);

        eventItemTitleHeightFeatured = (int) (4.25 * featuredHeightPercent + 0.5);

        eventItemFeaturedChannelLogoBottom = (int) (4.37 * featuredHeightPercent + 0.5);

        eventItemFontIconSizeFeatured = (int) (4.2 * featuredHeightPercent + 0.5);

        eventItemPlayIconHeightFeatured = (int) ((eventItemImageWidthFeatured / 100 * 10.32f) + 0.5f);

        eventItemFeaturedIndicatorContainerHeight = eventItemFeaturedIndicatorTop + eventItemFeaturedIndicatorHeight;

        eventItemPlayIconHeightFeaturedPotrait = (int) ((eventItemImageHeightFeaturedPotrait / 100 * 10.32f) * 2 + 0.5f);

        statusBarTextTypeface = UiTypefaceType.REGULAR;
        actionItemPopupItemTitleTypeface = UiTypefaceType.REGULAR;

        guideCellIconsFontSize = convertPointToPx(14);
        guide30MinsCellWidth = convertPointToPx(215);

        guideCellHeight = convertPointToPx(75);
        guideCellTitleFontSize = convertPointToPx(16);
        guideCellPrimaryInfoFontSize = convertPointToPx(12);

        guideFilterButtonFontSize = convertPointToPx(16);

        guideChannelCellWidth = convertPointToPx(148);
        guideChannelCellHeight = convertPointToPx(75);
        guideChannelCellImageWidth = convertPointToPx(100);
        guideChannelCellImageHeight = convertPointToPx(32);
        guideChannelCellNumberFontSize = convertPointToPx(12);
        guideChannelCellIconsFontSize = convertPointToPx(20);

        guideTimeSlotFontSize = convertPointToPx(14);
        guideTimeSlotHeight = convertPointToPx(45);

        guideCellSeperatorWidth = convertPointToPx(8);
        guideChannelCellSideBarWidth = convertPointToPx(35);

        intermediateLoginLogoTopMargin = convertPointToPx(200);
        intermediateLoginLogowidth = getWidthByPoint(203);
        intermediateLoginTitleTopMargin = convertPointToPx(27);
        intermediateLoginTitleFontSize = convertPointToPx(24);
        intermediateLoginDescriptionTopMargin = convertPointToPx(20);
        intermediateLoginDescriptionFontSize = convertPointToPx(15);
        intermediateLoginContainerlayoutLeftRightMargin = convertPointToPx(296);

        intermediateLoginButtonheight = getHeightByPoint(52);
        intermediateLoginButtonwidth = getWidthByPoint(258);
        intermediateLoginButtonTextFontSize = convertPointToPx(17);
        intermediateLoginButtonTopMargin = convertPointToPx(40);
        intermediateLoginButtonConerradius = getWidthByPoint(8);
        intermediateLoginButtonTextTopPadding = convertPointToPx(19);
        intermediateLoginButtonTextLeftRightPadding = convertPointToPx(67);
        intermediateLoginButtonTextBottomPadding = convertPointToPx(19);

        guideCellBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(127, 62, 62, 62), Color.argb(127, 62, 62, 62));
        guideCellHighlightBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(51, 244, 244, 244), Color.argb(51, 244, 244, 244));
        guideTimeSlotBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, 0x00000000, 0x00000000);

        guideTimeSlotFontColor = new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255));

        // Text of the combo box
        guideSpinnerButtonTextColor = new TextColorSet(Color.argb((int) (255 * 0.8f), 255, 255, 255), Color.argb((int) (255 * 0.8f), 0, 0, 0), Color.argb((int) (255 * 0.8f), 0, 0, 0));
        guideCellPrimaryInfoColor = new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255),
                Color.argb(153, 255, 255, 255));
        guideCellTitleColor = new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255),
                Color.argb(153, 255, 255, 255));
        guideCellIconColor = new TextColorSet(Color.argb(127, 255, 255, 255), Color.argb(127, 255, 255, 255),
                Color.argb(127, 255, 255, 255));
        guideChannelCellBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(127, 50, 50, 50), Color.argb(127, 50, 50, 50));
        guideChannelCellIconColor = new TextColorSet(Color.rgb(255, 255, 255), Color.rgb(255, 255, 255),
                Color.rgb(255, 255, 255));
        guideChannelCellNumberColor = new TextColorSet(Color.rgb(255, 255, 255), Color.rgb(255, 255, 255),
                Color.rgb(255, 255, 255));
        guideProgIndicatorBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(0x7D, 0xC1, 0x45), Color.rgb(0x24, 0x4D, 0x9D));

        qamTitleTypeFace = UiTypefaceType.BOLD;
        qamPrimaryInfoTypeFace = UiTypefaceType.REGULAR;
        qamEventTimeTypeFace = UiTypefaceType.REGULAR;
        qamEventGenreTypeFace = UiTypefaceType.REGULAR;
        qamEventSynopsisTypeFace = UiTypefaceType.REGULAR;
        qamChannelNumberTypeFace = UiTypefaceType.REGULAR;

        qamTitleFontSize = convertPointToPx(24);
        qamPrimaryInfoFontSize = convertPointToPx(14);
        qamEventTimeFontSize = convertPointToPx(14);
        qamEventGenreFontSize = convertPointToPx(14);
        qamEventSynopsisFontSize = convertPointToPx(14);
        qamChannelNumberFontSize = convertPointToPx(14);

        qamTitleTextColor = Color.rgb(255, 255, 255);
        qamPrimaryInfoTextColor = Color.rgb(255, 255, 255);
        qamEventTimeTextColor = Color.rgb(255, 255, 255);
        qamEventGenreTextColor = Color.rgb(255, 255, 255);
        qamEventSynopsisTextColor = Color.rgb(255, 255, 255);
        qamChannelNumberTextColor = Color.rgb(255, 255, 255);
        qamMenuBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(45, 45, 45), Color.rgb(45, 45, 45));
        qamProgressBarBackground = Color.parseColor("#6f6e6e");
        qamProgressBarProgressColor = Color.parseColor("#ffffff");

        androidNavigationbackTitleMargin = convertPointToPx(4);

        mediaSelectionListItemFontFace = UiTypefaceType.REGULAR;
        mediaSelectionListItemSelectedFontFace = UiTypefaceType.BOLD;

        mediaSelectionListTitleFontFace = UiTypefaceType.BOLD;

        playerPopupSeparatorTopMargin = convertPointToPx(20);
        playerPopupSeparatorBottomMargin = convertPointToPx(21);

        playerPopupSubContainerWidth = getWidthByPoint(140);
        playerPopupSubContainerLeft = getWidthByPoint(5);
        playerPopupSubContainerRight = getWidthByPoint(5);
        playerPopupSubContainerTop = convertPointToPx(20);

        playerPopupSeparatorWidth = getWidthByPoint(1);
        playerPopupArrowWidth = convertPointToPx(10);
        playerPopupArrowHeight = convertPointToPx(6);
        playerPopupHeaderBottomMargin = convertPointToPx(4);
        playerPopupItemWidth = convertPointToPx(130);
        playerPopupItemTopMargin = getHeightByPoint(6);
        playerPopupItemBottomMargin = getHeightByPoint(21);

        playerPopupSeparatorColor = Color.argb(127, 155, 155, 155);
        playerPopupHeaderColor = Color.argb(102, 0, 0, 0);
        playerPopupContentColor = Color.rgb(0, 0, 0);

        phonePlayerPopupSeparatorSideMargin = convertPointToPx(80);
        phonePlayerPopupSeparatorWidth = getWidthByPoint(1);

        phonePlayerPopupAudioContainerWidth = (int) (((mScreenWidth - (phonePlayerPopupSeparatorSideMargin * 2 + phonePlayerPopupSeparatorWidth)) / 2) + 0.5f);
        phonePlayerPopupContainerTopMargin = convertPointToPx(24);
        phonePlayerPopupSeparatorTopMargin = convertPointToPx(26);
        phonePlayerPopupSeparatorBottomMargin = convertPointToPx(30);
        phonePlayerPopupSelectionItemTopMargin = convertPointToPx(25);

        phonePlayerPopupSeparatorBackgroundColor = Color.argb(51, 255, 255, 255);
        phonePlayerPopupHeaderBackgroundColor = Color.argb(178, 255, 255, 255);

        phonePlayerPopupTextColor = Color.argb(127, 255, 255, 255);
        phonePlayerPopupTextColorSelected = Color.rgb(255, 255, 255);

        channelPageChannelLogoWidth = getWidthByPoint(200);
        channelPageChannelLogoHeight = getHeightByPoint(34);
        channelPageLeftMargin = statusBarSideMargin;

        channelPageLogoTopMargin = getHeightByPoint(10);
        channelPageEventTitleTopMargin = getHeightByPoint(5);

        actionItemSwimlaneContainerTop = getHeightByPoint(30);

        channelPageEventSynapsisWidth = getWidthByPoint(416);

        channelPageEventSynopsisHeight = convertPointToPx(25);
        channelPageEventSynapsisTopMargin = getHeightByPoint(15);
        channelPageActionsContainerTopMargin = getHeightByPoint(30);
        channelPageActionsContainerHeight = actionMenuActionsHeight;

        channelPageTagFontSize = convertPointToPx(24);
        channelPageEventSynopsisFontSize = convertPointToPx(16);
        channelPageNavigationBarBottomMargin = getHeightByPoint(18);

        playerBannerTopIconHeight = getHeightByPoint(44);
        playerBannerTopIconWidth = playerBannerTopIconHeight;
        playerBannerTopIconstandardSpace = getHeightByPoint(10);
        playerBannerTopMargin = getHeightByPoint(30);
        playerVolumebarSize = getHeightByPoint(3);
        playerVolumebarWidth = getHeightByPoint(162);
        playerVolumebarHeight = getHeightByPoint(17);
        playerVolumeBarSpace = getHeightByPoint(7);
        playerBannerTopIconTopMargin = getHeightByPoint(5);

        actionMenuMaximizeIconHeight = getHeightByPoint(20);
        actionMenuMaximizeIconWidth = getHeightByPoint(20);
        actionMenuMaximizeIconRightOffset = getWidthByPoint(10);
        actionMenuMaximizeIconBottomMargin = getHeightByPoint(2);

        actionMenuSeekbarRightOffset = getWidthByPoint(40);

        popupPurchaseTitleWidth = getWidthByPoint(162);
        popupPurchaseEpisodeWidth = getWidthByPoint(90);
        popupPurchasePriceWidth = getWidthByPoint(70);

        userProfileIconWidth = convertPointToPx(48);
        userProfileIconHeight = convertPointToPx(48);
        userProfileMarginEnd = convertPointToPx(22);

        profileIcon_width_Who_is_watching = convertPointToPx(117);
        profileIcon_Height_Who_is_watching = convertPointToPx(117);
        addProfileIconTextSize = convertPointToPx(34);
        addProfileTextSize = convertPointToPx(18);

        profile_margin_start_tablet = convertPointToPx(33);
        editProfileIconSize = convertPointToPx(50);
        addProfileAvatarBorderWidth = convertPointToPx(2);

        addProfileIconHeight = getWidthByPoint(100);
        addProfileIconWidth = getWidthByPoint(100);
        addProfileIconTopMargin = getHeightByPoint(100);

        selectAvatarTextTopMargin = getHeightByPoint(7);
        selectAvatarTextSize = convertPointToPx(18);

        addProfileNameLayoutTopMargin = getHeightByPoint(40);

        addProfileItemLayoutHeight = getHeightByPoint(60);
        addProfileItemLayoutWidth = getWidthByPoint(546);

        addProfileItemHeaderTextTopMargin = getHeightByPoint(9);
        addProfileItemHeaderTextHeight = getHeightByPoint(22);
        addprofileItemHeaderTextSize = convertPointToPx(17);
        addProfileItemHeaderTextMarginStart = getWidthByPoint(20);

        addProfileItemSecondLineHeight = getHeightByPoint(20);
        addProfileItemSecondLineTextSize = convertPointToPx(15);
        addProfileItemSecondLineBottomMargin = getHeightByPoint(9);

        addProfileItemLayoutTopMargin = getHeightByPoint(10);

        addProfileAgeBtnLayoutMarginEnd = getWidthByPoint(19);
        addProfileAgeButtonMarginEnd = getWidthByPoint(10);
        addProfileAgeButtonTextSize = convertPointToPx(15);
        addProfileAgeButtonHeight = getHeightByPoint(20);

        addProfileAgeButtonArrowHeight = getHeightByPoint(20);
        addProfileAgeButtonArrowWidth = getWidthByPoint(9);

        profileScreenDeleteButtonHeight = convertPointToPx(35);
        profileScreenDeleteButtonWidth = convertPointToPx(238);
        profileScreenDeleteButtonTextSize = convertPointToPx(13);
        profileScreenDeleteButtonTopMargin = getHeightByPoint(143);

        ageGroupRecyclerviewMarginTop = getHeightByPoint(45);
        ageGroupRecyclerviewMarginStart = getHeightByPoint(16);
        ageGroupRecyclerviewMarginEnd = getHeightByPoint(16);
        ageGroupDividerMarginTop = getHeightByPoint(16);
        ageGroupDisPlayNameMarginTop = getHeightByPoint(16);
        ageGroupSelectedIconMarginEnd = getHeightByPoint(24);
        ageGroupDescriptionMarginTop = getHeightByPoint(2);
        ageGroupItemMarginStart = getHeightByPoint(24);

        ageGroupRecyclerviewTabletMarginStart = getHeightByPoint(239);
        ageGroupRecyclerviewTabletMarginTop = getHeightByPoint(150);
        ageGroupRecyclerviewTabletMarginEnd = getHeightByPoint(239);
        ageGroupRecyclerviewTabletMarginBottom = getHeightByPoint(139);

        profileSplashScreenTitleTopMargin = getHeightByPoint(112);
        profileSplashScreenTitleSize = convertPointToPx(50);
        profileSplashScreenAvatarSize = getHeightByPoint(240);
        profileSplashScreenNameTopMargin = getHeightByPoint(20);
        profileSplashScreenNameSize = convertPointToPx(24);
        profileSplashScreenAgeTopMargin = getHeightByPoint(4);
        profileSplashScreenAgeSize = convertPointToPx(20);

        // Drawer sizes are set only when the horizontal hamburger quirk is on. Otherwise they keep
        // their previous values.
        if (AppConfig.quirks_enableHorizontalHamburgerMenu) {
            drawerListWidth = getWidthByPoint(392);
            drawerLogoLayoutHeight = getHeightByPoint(64);
            drawerLogoPadding = getHeightByPoint(10);
            drawerLogoLeftMargin = getWidthByPoint(38);

            drawerCloseButtonTopMargin = getHeightByPoint(19);
            drawerCloseButtonRightMargin = getWidthByPoint(20);

            drawerLayoutTextHeight = getHeightByPoint(60);
            drawerLayoutDividerHeight = getHeightByPoint(1);
            drawerLayoutTextLeft = getWidthByPoint(48);
            drawerLayoutTextTop = getHeightByPoint(17);
            drawerLayoutTextFontSize = convertPointToPx(20);
            drawerLayoutMenuHighlighterWidth = getWidthByPoint(5);

            drawerLayoutSettingsArrowHeight = getHeightByPoint(28);
            drawerLayoutSettingsArrowWidth = getWidthByPoint(26);
            drawerLayoutSettingsArrowPaddingLeft = getWidthByPoint(13);
            drawerLayoutSettingsArrowMarginRight = getWidthByPoint(14);
            drawerListChildWidth = drawerListWidth - getWidthByPoint(24);
            drawerLayoutArrowFontSize = convertPointToPx(28);
            drawerLayoutArrowWidth = getWidthByPoint(26);
            // The text width adds the left inset back after removing the arrow width from the
            // child width.
            drawerLayoutTextWidth = drawerListChildWidth - drawerLayoutArrowWidth + drawerLayoutTextLeft;

            drawerSettingsHeaderLeft = getWidthByPoint(35);
            drawerHeaderFontSize = getWidthByPoint(20);

            hamburgerDividerOffset = getWidthByPoint(48);
        }

        esiVodInfoContainerBottom = (int) (featuredHeightPercent * 0.75f);

        esiTextFadingEdge = getWidthByPoint(20);

        // In right-to-left layouts only the item right margin is subtracted. Otherwise the item
        // padding is subtracted as well.
        esiFirstIndexPadding = statusBarSideMargin - (BidiUtils.isRtl() ? eventItemRightMargin : eventItemRightMargin + itemPadding);

        esiTitleTop = (int) (9.88f * (eventItemInformationUnderImageHeight / 100.0f));
        esiSeriesInfoTop = (int) (40.51f * (eventItemInformationUnderImageHeight / 100.0f));
        esiTimeBottom = (int) (11.11f * (eventItemInformationUnderImageHeight / 100.0f));

        // The hero banner info strip is 34.71% of the featured height. Title, series and time
        // positions are percentages of that strip.
        esiHeroBannerInfoContainerHeight = (int) (eventItemImageHeightFeatured / 100.0f * 34.71f);
        esiHeroBannerInfoContainerHeightPotrait = (int) (eventItemImageHeightFeaturedPotrait / 100.0f * 34.71f);

        esiTitleTopFeatured = (int) (esiHeroBannerInfoContainerHeight / 100.0f * 36.42f);
        esiTitleTopFeaturedPotrait = (int) (esiHeroBannerInfoContainerHeightPotrait / 100.0f * 36.42f);

        esiSeriesInfoTopFeaturedPotrait = (int) (esiHeroBannerInfoContainerHeightPotrait / 100.0f * 62.91f);
        esiSeriesInfoTopFeatured = (int) (esiHeroBannerInfoContainerHeight / 100.0f * 62.91f);

        esiTimeBottomFeatured = (int) (esiHeroBannerInfoContainerHeight / 100.0f * 9.27f);
        esiTimeBottomFeaturedPotrait = (int) (esiHeroBannerInfoContainerHeightPotrait / 100.0f * 9.27f);

        esiTitleTopZapListCollapsed = (int) (eventItemInformationUnderImageHeight / 100.0f * 18.67f);
        esiTimeBottomZapListCollapsed = (int) (eventItemInformationUnderImageHeight / 100.0f * 18.67f);

        esiTitleTopZapListExpanded = (int) (zapListUnderHeightExpanded / 100.0f * 9.94f);
        esiTimeTopZapListExpanded = (int) (zapListUnderHeightExpanded / 100.0f * 52.46f);

        upsellCDVRTitleItemWidth = convertPointToPx(274);

        upsellCDVRTitleWidth = convertPointToPx(206);
        upsellCDVRTitleMarginTop = convertPointToPx(15);
        upsellCDVRTitleMarginBottom = convertPointToPx(16);
        upsellCDVRTitleMarginLeft = convertPointToPx(16);
        upsellCDVRTitleSize = convertPointToPx(13);
        upsellCDVRSeekbarWidth = convertPointToPx(159);
        upsellCDVRSeekbarHeight = convertPointToPx(5);
        upsellCDVRSeekbarMarginLeft = convertPointToPx(8);

        upsellCDVRPercentageLayoutHeight = convertPointToPx(15);
        upsellCDVRTitleItemHeight = convertPointToPx(82);

        upsellCDVRDividerWidth = convertPointToPx(2);
        upsellCDVRPercentageTextSize = convertPointToPx(13);

        downloadFailedTitleWidth = convertPointToPx(206);
        downloadFailedTitleMarginBottom = convertPointToPx(16);
        downloadFailedDescriptionMarginBottom = convertPointToPx(20);
        downloadFailedTitleMarginTop = convertPointToPx(24);
        downloadFailedDescriptionSize = convertPointToPx(13);
        downloadFailedTitleSize = convertPointToPx(20);

        downloadFailedMarginStart = actionItemPopupItemPaddingHorizontal;

        // CDVR Upsell
        upsellCDVRUpgradeSubTitleMarginTop = getHeightByPoint(26);
        upsellCDVRUpgradeSubTitleTextSize = convertPointToPx(18);
        upsellUpgradeScrollerViewMarginTop = getHeightByPoint(70);
        upsellUpgradeScrollerViewPageMargin = getHeightByPoint(122);
        upsellUpgradeScrollerViewMarginLeft = getWidthByPoint(30);
        upsellUpgradeScrollerViewItemWidth = getWidthByPoint(240);
        upsellUpgradeScrollerViewItemHeight = getHeightByPoint(406);
        upsellUpgradeScrollerViewCornerRadius = convertPointToPx(5);
        upsellUpgradeItemViewOfferTitleMarginTop = getHeightByPoint(62);
        upsellUpgradeItemViewOfferTitleTextSize = convertPointToPx(35);
        upsellUpgradeItemViewOfferPriceTitleMarginTop = getHeightByPoint(20);
        upsellUpgradeItemViewOfferPriceTitleTextSize = convertPointToPx(50);
        upsellUpgradeItemViewOfferPriceExpiryTextSize = convertPointToPx(20);
        upsellUpgradeItemViewPackageContainerMarginTop = getHeightByPoint(30);
        upsellUpgradeItemViewPackageHoursTextMarginTop = getHeightByPoint(31);
        upsellUpgradeItemViewPackageHoursTextSize = convertPointToPx(17);
        upsellUpgradeItemViewPackageHoursDetailsTextSize = convertPointToPx(30);

        // Places cancel just past the suggestion area's right edge plus 25 points.
        searchSuggestionCancelButtonStartMargin = (mScreenWidth - searchSuggestionRightMargin - statusBarSideMargin) + getWidthByPoint(25);

        // Converts the raw point count to pixels with the display's horizontal density. 15 pt at
        // 320 dpi gives 15 * 320 / 72 = 66.67, which truncates to 66.
        int iconTextWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, statusbarIconFontTextSizePoint, mDisplayMetrics);
        // The end margin reserves the suggestion right margin, the icon text width, the side
        // margin and 8 points.
        searchLayoutEndMargin = searchSuggestionRightMargin + iconTextWidth + statusBarSideMargin + getWidthByPoint(8);

    }

}
