package com.cisco.veop.client;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_ui.ui_configuration.BorderStyle;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.ProgressBarColors;
import com.cisco.veop.sf_ui.ui_configuration.TextCase;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.utils.BidiUtils;
import com.cisco.veop.sf_ui.utils.FontSizeUtils;

import il.co.stingtv.R;

import java.util.ArrayList;
import java.util.List;

public class ClientUiCommon extends UiCommonBase {
    public static int filterMenuDropdownHilightedIconColor;
    public static int filterMenuDropdownHilightedTextColor;
    public static int filterMenuHeaderTextColor;
    public static int filterMenuValueSelectedBgColor;
    public static GradientBackground settingsMaximumTryPinDialogBackground;
    public static TextColorSet textColors = new TextColorSet(Color.rgb(235, 235, 235), Color.rgb(235, 235, 235), -7829368);
    public static GradientDrawable buttonGradientBackground = new GradientDrawable();
    public static final List<NavigationBarView.MainSectionDescriptor> mainSectionsList = new ArrayList<>();
    public static int mPhysicalHeight = 0;
    public static int androidStatusBarHeight = 0;
    public static int androidNavigationBarWidth = 0;
    public static int androidNavigationBarHeight = 0;
    public static int androidNavigationbackTitleMargin = 0;
    public static int itemPadding = 0;
    public static int loginLogoSizeWidth = 0;
    public static int loginLogoTopMarginRatio = 0;
    public static int actionButtonTextPadding = 0;
    public static int statusBarHeight = 0;
    public static int statusBarTopMargin = 0;
    public static int statusBarBottomMargin = 0;
    public static int statusBarSideMargin = 0;
    public static int statusBarSideOffset = 0;
    public static int statusBarButtonSize = 0;
    public static int statusBarTextHeight = 0;
    public static int statusBarTextFontSize = 0;
    public static int statusBarBackFontSize = 0;
    public static int statusBarSideMarginAndroid = 0;
    public static int statusBarHeightAndroid = 0;
    public static int searchStatusBarTopMarginAndroid = 0;
    public static int searchStatusBarBottomMarginAndroid = 0;
    public static int statusBarBackButtonLeftAndroid = 0;
    public static int statusBarContainerHeight = 0;
    public static int progressLoaderHeight = 0;
    public static int progressLoaderWidth = 0;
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
    public static int bingeContainerBottomMargin = 0;
    public static int statusBarImageWidth = 0;

    // Converts configured padding from points to px, or applies the given defaults when none is configured.
    private static void setMenuPadding(BorderStyle mainMenuBorder, int leftPadding, int topPadding, int rightPadding, int bottomPadding) {
        if (mainMenuBorder.getPadding().isDefined()) {
            mainMenuBorder.getPadding().setLeft(validateAndConvertPointToPx(mainMenuBorder.getPadding().getLeft()));
            mainMenuBorder.getPadding().setTop(validateAndConvertPointToPx(mainMenuBorder.getPadding().getTop()));
            mainMenuBorder.getPadding().setRight(validateAndConvertPointToPx(mainMenuBorder.getPadding().getRight()));
            mainMenuBorder.getPadding().setBottom(validateAndConvertPointToPx(mainMenuBorder.getPadding().getBottom()));
        } else {
            mainMenuBorder.getPadding().setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
        }
    }

    /**
     * Applies the defaults only when no border is configured. Configured values are converted from
     * points.
     */
    private static void setMenuBorder(BorderStyle mainMenuBorder, int defaultWidth, int defaultHorizontalSpace) {
        if (mainMenuBorder.getBorder().isDefined()) {
            mainMenuBorder.getBorder().setWidth(validateAndConvertPointToPx(mainMenuBorder.getBorder().getWidth()));
            mainMenuBorder.getBorder().setHorizontalSpace(validateAndConvertPointToPx(mainMenuBorder.getBorder().getHorizontalSpace()));
        } else {
            mainMenuBorder.getBorder().setWidth(defaultWidth);
            mainMenuBorder.getBorder().setHorizontalSpace(defaultHorizontalSpace);
        }
    }

    /**
     * Without a configured divider, the colour is set to 0, which is fully transparent.
     */
    private static void setMenuDivider(BorderStyle mainMenuBorder, int defaultHeight, int defaultMargin) {
        if (mainMenuBorder.getDivider().isDefined()) {
            mainMenuBorder.getDivider().setHeight(validateAndConvertPointToPx(mainMenuBorder.getDivider().getHeight()));
            mainMenuBorder.getDivider().setMargin(validateAndConvertPointToPx(mainMenuBorder.getDivider().getMargin()));
            mainMenuBorder.getDivider().setColor(mainMenuBorder.getDivider().getColor());
        } else {
            mainMenuBorder.getDivider().setHeight(defaultHeight);
            mainMenuBorder.getDivider().setMargin(defaultMargin);
            mainMenuBorder.getDivider().setColor(0);
        }

    }

    /**
     * A colour of 0 counts as unset, so a configured fully transparent colour is also replaced by
     * the default.
     */
    private static void setMenuFontColor(BorderStyle.MenuFont fonts, int defaultFontColor) {
        if (fonts.getFontColor() == 0) {
            fonts.setFontColor(defaultFontColor);
        }
    }

    /**
     * A size of 0 counts as unset and is replaced by the default.
     */
    private static void setMenuFontSize(BorderStyle.MenuFont fonts, int defaultFontSize) {
        if (fonts.getFontSize() == 0) {
            fonts.setFontSize(defaultFontSize);
        }
    }

    /**
     * Only a null text case is replaced. Any configured case is kept.
     */
    private static void setMenuTextCase(BorderStyle.MenuFont fonts, TextCase textCase) {
        if (fonts.getTextCase() == null) {
            fonts.setTextCase(textCase);
        }
    }

    // Non-positive values map to 0.
    private static int validateAndConvertPointToPx(int px) {
        return px <= 0 ? 0 : convertPointToPx(px);
    }

    /**
     * Recomputes every size field from the display metrics and bar sizes. Run it only after
     * mainSectionsList, the Android status/navigation bar sizes, textColors and mScreenWidth are
     * set, because all of them are read here.
     */
    private static void setUiVerticalSizes() {
        // Two entries of mainSectionsList are not counted as visible. A list with fewer than two
        // entries gives a negative count.
        mainSectionVisibleCount = mainSectionsList.size() - 2;

        // ********************
        // ** HORIZONTAL UI *
        // ********************
        realHorizontalScreenWidth = mRealDisplayMetrics.heightPixels;
        realHorizontalScreenHeight = mRealDisplayMetrics.widthPixels;
        // If the shorter physical side equals the real width, the app is not running fullscreen. A
        // null mPhysicalMetrics always takes the fullscreen branch.
        if (mPhysicalMetrics != null && Math.min(mPhysicalMetrics.y, mPhysicalMetrics.x) == mRealDisplayMetrics.widthPixels) {
            // Non-fullscreen mode, i.e. physical resolution smaller than the actual resolution used by the app
            mPhysicalHeight = Math.max(mPhysicalMetrics.y, mPhysicalMetrics.x);
            mScreenHeight = mPhysicalHeight - androidStatusBarHeight - androidNavigationBarHeight;

        } else {
            // Fullscreen mode
            mPhysicalHeight = mScreenHeight;
            // Reads the current mScreenHeight as the physical height before reducing it. Each call
            // therefore subtracts the status bar from whatever value the field held before.
            mScreenHeight = mPhysicalHeight - androidStatusBarHeight;

        }
        // Nominal design height is 2560 px minus the bars. With a 72 px status bar and no
        // navigation bar it is 2488. The many "NL * mScreenHeight / mNominalScreenHeight" sizes
        // below are scaled against it.
        mNominalScreenHeight = 2560 - androidStatusBarHeight - androidNavigationBarHeight;
        mNominalScreenWidth = 1440.0d;
        // Points are scaled against a 375 x 667 reference screen. For example, a 1080 px wide
        // screen gives 2.88 px per horizontal point.
        mNominalScreenWidthPoint = mScreenWidth / 375.0f;
        mNominalScreenHeightPoint = mPhysicalHeight / 667.0f;
        skipButtonTopMargin = convertPointToPx(37);
        skipButtonBottomMargin = convertPointToPx(20);
        skipButtonFontSize = convertPointToPx(8);
        emptyContentInfoFontSize = convertPointToPx(16);
        emptyContentInfoMessageContainerWidth = getWidthByPoint(286);

        zaplistScreenWidth = realHorizontalScreenWidth - androidNavigationBarWidth;
        timelineScreenWidth = realHorizontalScreenWidth - androidNavigationBarWidth;
        timelineScreenHeight = mScreenWidth - androidStatusBarHeight;
        fullscreenScreenWidth = realHorizontalScreenWidth - androidNavigationBarWidth;
        fullscreenScreenHeight = mScreenWidth - androidStatusBarHeight;
        guideScreenWidth = realHorizontalScreenWidth - androidNavigationBarWidth;
        guideScreenHeight = mScreenWidth - androidStatusBarHeight;

        // ********************
        // ** VERTICAL UI *
        // ********************
        // Size of the logo in login pages.
        loginLogoSizeWidth = mScreenHeight / 4;
        loginLogoTopMarginRatio = 5;
        // Side padding for list items.
        itemPadding = (int) (12L * mScreenHeight / mNominalScreenHeight);
        // Rounds an odd padding up to the next even value, so 9 becomes 10. Halves of it
        // (itemPadding / 2) then divide exactly.
        itemPadding += itemPadding % 2;
        // Depends on the even itemPadding above, so 10 gives 40.
        actionButtonTextPadding = 4 * itemPadding;

        settingsMainMenuSplitterWidth = getWidthByPoint(2);
        settingsDialogTitleTopPadding = getHeightByPoint(24);
        settingsDialogTitleBottomPadding = getHeightByPoint(10);
        settingsDialogRadioButtonLeftPadding = getWidthByPoint(15);
        statusBarSideMargin = getWidthByPoint(12);
        eventItemRightMargin = getWidthByPoint(6);
        eventItemBottomMargin = getWidthByPoint(6);
        // Seven cells share the width, with six gaps between them and a side margin on each side.
        screenCellWidth = (mScreenWidth - (statusBarSideMargin * 2) - (eventItemRightMargin * 6)) / 7;
        statusbarIconFontTextSize = convertPointToPx(12);
        statusbarIconFontTextSizePoint = 12;
        eventItemFilterBottomMargin = getHeightByPoint(8);
        screenCellWidthAndroid = screenCellWidth;
        eventItemRightMarginAndroid = getWidthByPoint(8);
        statusBarSideMarginAndroid = getWidthByPoint(16);
        // Overwrites the copy made just above. The Android grid uses six cells with five gaps and
        // wider margins.
        screenCellWidthAndroid = (mScreenWidth - (statusBarSideMarginAndroid * 2) - (eventItemRightMarginAndroid * 5)) / 6;
        statusBarHeight = getHeightByPoint(30);
        statusBarHeightAndroid = statusBarHeight;
        // Forces an even status bar height, so 31 becomes 32.
        statusBarHeightAndroid += statusBarHeightAndroid % 2;
        searchStatusBarTopMarginAndroid = getHeightByPoint(6);
        searchStatusBarBottomMarginAndroid = getHeightByPoint(6);
        statusBarBackButtonLeftAndroid = getWidthByPoint(8);
        statusBarTopMargin = getHeightByPoint(13);
        statusBarBottomMargin = getHeightByPoint(13);
        statusBarContainerHeight = getHeightByPoint(56);
        progressLoaderHeight = getHeightByPoint(50);
        progressLoaderWidth = getWidthByPoint(50);

        kidsExitTopMargin = getHeightByPoint(8);
        kidsExitEndMargin = getWidthByPoint(15);
        kidsExitTextSize = convertPointToPx(16);
        kidsExitTextWidth = getWidthByPoint(96);
        kidsExitTextHeight = getHeightByPoint(40);
        kidsExitTextLeftPadding = getWidthByPoint(10);
        kidsExitTextTopPadding = getHeightByPoint(5);
        kidsExitTextRightPadding = getWidthByPoint(12);
        kidsExitTextBottomPadding = getHeightByPoint(5);
        kidsOperatorLogoTopMargin = getHeightByPoint(6);
        kidsExitTextBorderWidth = getWidthByPoint(4);
        kidsExitTextBorderRadius = convertPointToPx(14);
        kidsPageExitImgPadding = getWidthByPoint(6);

        //Android Kids Profile
        kidsProfileLogoHeight = getHeightByPoint(50);
        kidsFullScreenSwimLaneTopMargin = getHeightByPoint(10);
        kidsSwimelaneTitleTextSize = convertPointToPx(22);
        kidsSwimelaneSeeAllTextSize = convertPointToPx(10);

        //HeaderLayout
        kidsNavigationBarTopHeight = getHeightByPoint(56);
        kidsTitleLeftMargin = getWidthByPoint(10);
        kidsTitleTopMargin = getHeightByPoint(15);
        kidsTitleTextSize = convertPointToPx(24);
        kidsBackButtonStrokeWidth = getWidthByPoint(5);
        kidsBackButtonHeight = getHeightByPoint(40);
        kidsBackButtonFontSize = convertPointToPx(24);
        kidsBackButtonTopMargin = getHeightByPoint(14);
        kidsBackButtonStartMargin = getWidthByPoint(24);
        kidsChannelLogoMarginEnd = getWidthByPoint(20);
        kidsChannelLogoTopMargin = getHeightByPoint(14);
        kidsChannelLogoHeight = getHeightByPoint(40);
        kidsChannelTitleLeftMargin = getWidthByPoint(16);
        kidsEventTitleLeftMargin = getWidthByPoint(16);
        kidsEventTitleTextSize = convertPointToPx(14);
        kidsChannelTitleTextSize = convertPointToPx(18);

        // These heights hold the layout constant WRAP_CONTENT, not a pixel size.
        kidsChannelTitleTextHeight = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        kidsEventTitleTextHeight = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

        //Event Items
        kidsPageMarginStart = getWidthByPoint(17);
        kidsSwimelaneTopMargin = getHeightByPoint(9);
        kidsSwimelaneBottomMargin = getHeightByPoint(34);
        kidsPageSeeAllMarginEnd = getWidthByPoint(10);

        kidsEventItemBorderWidth = getWidthByPoint(6);
        kidsEventItemBorderShadeWidth = getWidthByPoint(6);

        kidsEventItemPosterWidth = getWidthByPoint(200);
        // 2:3 poster. The +0.5 rounds to nearest, so a width of 201 gives 302.
        kidsEventItemPosterHeight = (int) ((kidsEventItemPosterWidth * 1.5f) + 0.5f);
        kidsEventItemPosterRadius = convertPointToPx(20);
        kidsEventItemPosterRightMargin = getWidthByPoint(18);
        KidsFullScreenPosterItemTopMargin = getHeightByPoint(30);
        KidsFullScreenPosterItemRightMargin = getWidthByPoint(18);

        //ChannelItems
        kidsChannelItemPosterWidth = getWidthByPoint(260);
        kidsChannelItemPosterHeight = getHeightByPoint(146);
        kidsChannelItemLogoWidth = getWidthByPoint(195);
        kidsChannelItemLogoHeight = getHeightByPoint(65);

        kidsChannelItemLogoTopMargin = getHeightByPoint(20);
        kidsChannelItemLogoLeftMargin = getWidthByPoint(33);
        kidsChannelItemPosterRadius = convertPointToPx(40);


        bingeContainerBottomMargin = getWidthByPoint(15);
        bingeContainerRightMargin = getHeightByPoint(16);
        bingeEventPosterWidth = getHeightByPoint(160);
        // Makes the width even before the 16:9 height is taken from it. For example, 161 becomes
        // 162 and the height is then 91.
        bingeEventPosterWidth += bingeEventPosterWidth % 2;
        bingeEventPosterHeight = (int) ((bingeEventPosterWidth * 0.5625f) + 0.5f);
        bingeCircularProgressWidth = getWidthByPoint(37);
        bingeCircularProgressHeight = bingeCircularProgressWidth;
        // Centres the circular progress horizontally inside the poster, net of the item's right
        // margin.
        bingeProgressRightMargin = ((bingeEventPosterWidth - eventItemRightMargin) / 2) - (bingeCircularProgressWidth / 2);
        // Centres it vertically in the same way, then adds back the bottom margin.
        bingeProgressBottomMargin = ((bingeEventPosterHeight - eventItemBottomMargin) / 2) - (bingeCircularProgressHeight / 2) + eventItemBottomMargin;
        bingeCircularProgressStrokeWidth = getHeightByPoint(1);
        bingeEventDurationTextSize = convertPointToPx(14);
        bingeEventDurationBottomtMargin = getWidthByPoint(4);
        bingeEventTitleTextSize = convertPointToPx(16);
        bingeEventTitleBottomtMargin = getWidthByPoint(5);
        bingeEventNextTextSize = convertPointToPx(14);
        bingeEventRemainingSecTextSize = convertPointToPx(14);
        bingeEventRemainingSecTextColor = Color.rgb(235, 235, 235);
        bingeEventNextBottomtMargin = getWidthByPoint(5);
        bingeEventRemainingTimeLeftMargin = getWidthByPoint(0);
        eventItemFeaturedCommonLeft = getWidthByPoint(12);
        eventItemFeaturedProgressbarRight = eventItemFeaturedCommonLeft;
        eventItemFeaturedProgressbarBottom = convertPointToPx(6);
        eventItemFeaturedChannelInfoFontSize = convertPointToPx(14);
        eventItemFeaturedChannelInfoRight = convertPointToPx(9);
        eventItemFeaturedChannelLogoLeft = convertPointToPx(10);


        // **************
        // ** StatusBar **
        // **************

        statusBarSideOffset = 0;

        statusBarButtonSize = (int) (84L * mScreenHeight / mNominalScreenHeight);
        statusBarTextHeight = statusBarHeight;
        // The 1.2 factor turns a line height into a font size. The same pattern recurs throughout.
        statusBarTextFontSize = (int) (72L * mScreenHeight / mNominalScreenHeight * 1.2);
        statusBarBackFontSize = convertPointToPx(22);

        statusBarTextSecondaryHeight = (int) (40L * mScreenHeight / mNominalScreenHeight);
        statusBarTextSecondaryFontSize = convertPointToPx(10);
        statusBarCrumbtrailHeight = statusBarHeight;
        statusBarCrumbtrailFontSize = convertPointToPx(18);
        statusBarNotificationHeight = statusBarHeight;
        statusBarNotificationFontSize = (int) (72L * mScreenHeight / mNominalScreenHeight * 1.2);
        // The status bar width, minus both side margins, is split into six image slots and
        // floored.
        statusBarImageWidth = (int) Math.floor((mScreenWidth - statusBarSideMargin * 2) / 6f);
        statusBarImageHeight = statusBarHeight - (statusBarTextSecondaryHeight + itemPadding);
        navigationBarBackButtonPaddingCommon = statusBarSideMargin;
        navigationBarBottomHeight = getHeightByPoint(42);
        navigationBarBottomItemPaddingLeft = getWidthByPoint(14);
        navigationBarBottomItemPaddingRight = getWidthByPoint(14);
        navigationBarBottomItemMarginEnd = getWidthByPoint(8);
        navigationBarBottomImageTop = getHeightByPoint(4);
        navigationBarBottomImageSize = getWidthByPoint(25);
        navigationBarBottomTextTopMargin = getHeightByPoint(1);
        navigationBarBottomTextSecondaryFontSize = convertPointToPx(8);
        navigationBarPersistentMenuHeight = getHeightByPoint(44);
        navigationBarPersistentMenuItemMarginLeft = getWidthByPoint(9);
        navigationBarPersistentMenuItemMarginRight = getWidthByPoint(9);
        navigationBarPersistentMenuItemMarginStart = getWidthByPoint(18);
        navigationBarPersistentMenuTextSecondaryFontSize = convertPointToPx(14);
        navigationBarPersistentDividerMargin = getWidthByPoint(9);
        navigationBarPersistentDividerWidth = getWidthByPoint(2);
        navigationBarPersistentDividerColor = Color.parseColor("#1Affffff");


        // **************
        // ** Guide **
        // **************

        guideVerticalScrollerWidth = (int) ((mScreenWidth / 2.5f) + 0.5f);
        guideSeparatorHeight = convertDipToPixels(1);

        // **************
        // ** Events **
        // **************

        eventItemImageWidth = getWidthByCell(4);
        // Makes the width even before the 16:9 height is derived from it.
        eventItemImageWidth += eventItemImageWidth % 2;
        eventItemImageHeight = (int) ((eventItemImageWidth * 0.5625f) + 0.5f); //16:9 aspect ratio
        // Posters fill roughly 3.22 per row after one side margin. The width is then forced even
        // before the 2:3 height is derived.
        eventItemImageWidthPoster = (int) (((mScreenWidth - statusBarSideMargin) / 3.22f) + 0.5f);
        eventItemImageWidthPoster += eventItemImageWidthPoster % 2;
        eventItemImageHeightPoster = (int) ((eventItemImageWidthPoster * 1.5f) + 0.5f); //2:3 aspect ratio
        eventItemImageWidthFeaturedPotrait = eventItemImageWidth;
        eventItemImageHeightFeaturedPotrait = (int) (eventItemImageWidthFeaturedPotrait * 1.5f); //2:3 aspect ratio
        eventItemImageWidthFeatured = mScreenWidth;
        eventItemImageHeightFeatured = (int) ((eventItemImageWidthFeatured * 0.5625f) + 0.5f); //16:9 aspect ratio
        eventItemImageHeightFeaturedPoster = eventItemImageHeightFeatured;
        eventItemImageWidthFeaturedPoster = (int) ((eventItemImageHeightFeaturedPoster * (2f / 3f)) + 0.5f); //2:3 aspect ratio
        // one percent of the featured image height
        float featuredHeightPercent = eventItemImageHeightFeatured / 100.0f;
        eventItemFeaturedProgressHeight = (int) (0.9433f * featuredHeightPercent + 0.5f);
        eventItemFeaturedTimeBottom = (int) (6.5629f * featuredHeightPercent + 0.5f);
        eventItemTimeHeightFeatured = (int) (4.9777f * featuredHeightPercent + 0.5f);
        eventItemFeaturedTitleBottom = (int) (5.4518f * featuredHeightPercent + 0.5f);
        eventItemTitleHeightFeatured = (int) (6.8740f * featuredHeightPercent + 0.5f);
        eventItemFeaturedSeriesInfoBottom = eventItemFeaturedTitleBottom;
        eventItemSeriesInfoHeightFeatured = eventItemTimeHeightFeatured;
        eventItemFeaturedChannelInfoBottom = convertPointToPx(18);
        eventItemFeaturedChannelLogoBottom = (int) (6.1629f * featuredHeightPercent + 0.5f);
        eventItemFeaturedIndicatorTop = (int) (6.0f * featuredHeightPercent + 0.5f);
        eventItemFeaturedIndicatorHeight = (int) (featuredHeightPercent * 2.9f + 0.5f);
        eventItemFeaturedIndicatorContainerHeight = eventItemFeaturedIndicatorTop + eventItemFeaturedIndicatorHeight;

        eventItemPlayIconHeightFeatured = (int) (eventItemImageWidthFeatured / 100.0f * 14.99f + 0.5f);
        // The 10.32 % is doubled. When the height is an int, the division by 100 truncates first.
        eventItemPlayIconHeightFeaturedPotrait = (int) (eventItemImageHeightFeaturedPotrait / 100 * 10.32f * 2.0f + 0.5f);

        eventItemImageWidthFullContent = (int) (((mScreenWidth - statusBarSideMargin * 2 - itemPadding * 2) / 2f));
        eventItemImageHeightFullContent = (int) (eventItemImageWidthFullContent * 0.5625f); //16:9 aspect ratio

        eventItemImageWidthFullContentPoster = (int) (((mScreenWidth - statusBarSideMargin * 2 - eventItemRightMargin) / 2f));
        eventItemImageHeightFullContentPoster = (int) (eventItemImageWidthFullContentPoster * 1.5f); //2:3 aspect ratio

        eventItemImageWidthClassification = getWidthByCell(3);
        eventItemImageHeightClassification = (int) (eventItemImageWidthClassification * 0.5625f);

        eventItemImageWidthFullContentClassification = (int) (((mScreenWidth - statusBarSideMargin * 2 - eventItemRightMargin) / 2f));
        eventItemImageHeightFullContentClassification = (int) (eventItemImageWidthFullContentClassification / 2.26f);

        eventItemImageVODTitleLeft = convertPointToPx(12);
        eventItemImageVODTitleTop = convertPointToPx(19);

        // The guide image is about one 6.2th of the guide height, with a width at 16:9.
        eventItemImageHeightGuide = (int) ((guideScreenHeight / 6.2f) + 0.5f);
        eventItemImageWidthGuide = (int) (eventItemImageHeightGuide * (16f / 9f) + 0.5f);
        eventItemImageWidthGuide += eventItemImageWidthGuide % 2;

        eventItemZoomLineHeight = convertDipToPixels(1);
        eventItemZoomLineHeight += eventItemZoomLineHeight % 2;
        eventItemZoomLevelsHeight = 3 * itemPadding;

        eventItemChannelLogoHeight = (int) (eventItemImageHeight / 3.6f);
        eventItemChannelLogoWidth = eventItemChannelLogoHeight * 3;
        eventItemChannelLogoHeightFeatured = (int) ((eventItemImageHeightFeatured / 6.77f) + 0.5f);
        eventItemChannelLogoWidthFeatured = eventItemChannelLogoHeightFeatured * 3;
        eventItemChannelLogoHeightFeaturedPotrait = (int) ((eventItemImageWidthFeaturedPotrait / 6.77f) + 0.5f);
        eventItemChannelLogoWidthFeaturedPotrait = eventItemChannelLogoHeightFeaturedPotrait * 3;
        eventItemBrandingLogoHeight = eventItemChannelLogoHeight;

        eventItemChannelLogoWidthChannel = (int) (eventItemImageWidth * 0.6);
        eventItemChannelLogoWidthFullContentChannel = (int) (eventItemImageWidthFullContent * 0.6);
        eventItemChannelLogoHeightChannel = (int) (eventItemImageHeight * 0.6);
        eventItemChannelLogoHeightFullContentChannel = (int) (eventItemImageHeightFullContent * 0.6);
        eventItemChannelLogoWidthZaplist = (int) (198L * mScreenHeight / mNominalScreenHeight);
        eventItemChannelFavoriteWidthZaplist = (int) (80L * mScreenHeight / mNominalScreenHeight);
        eventItemChannelFavoriteWidthGuide = (int) (100L * mScreenWidth / mNominalScreenWidth);
        eventItemChannelInfoHeight = (int) (28L * mScreenHeight / mNominalScreenHeight * 1.2);
        eventItemChannelInfoFontSize = eventItemChannelInfoHeight;
        eventItemChannelInfoHeightZaplist = (int) (28L * mScreenHeight / mNominalScreenHeight);
        eventItemChannelInfoFontSizeZaplist = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);

        eventItemTitleFontSize = convertPointToPx(17);
        eventItemTitleFontSizeFeatured = eventItemTitleHeightFeatured;

        eventItemTimeHeight = convertPointToPx(14);
        eventItemTimeFontSize = convertPointToPx(12);
        eventItemEventIconsFontSize = convertPointToPx(14);
        eventItemChannelIconsFontSize = convertPointToPx(18);
        eventItemTimeFontSizeFeatured = convertPointToPx(12);
        eventItemFontIconSizeFeatured = convertPointToPx(15);


        eventItemProgressHeightZaplist = convertDipToPixels(2);
        eventItemProgressHeightZaplist += eventItemProgressHeightZaplist % 2;

        eventItemEventHorizontalPadding = (int) (132L * mScreenWidth / mNominalScreenWidth);
        contentScrollerLeftMarginZaplist = (int) (252L * mScreenWidth / mNominalScreenWidth);
        eventItemLabelFontSizeZaplist = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);
        zaplistOnAirPadding = (int) (100L * mScreenHeight / mNominalScreenHeight);
        zaplistOnAirLabelPadding = (int) (75L * mScreenHeight / mNominalScreenHeight);

        zapListContainerWidth = getHeightByPoint(505);
        zapListHeaderHeight = getWidthByPoint(33);
        zapListRowLeftPadding = getHeightByPoint(10);
        zapListRowCellMargin = getWidthByPoint(2);
        zapListRowChannelLogoWidth = getHeightByPoint(105);
        zapListRowHeight = getWidthByPoint(70);
        zapListRowEventWidth = getHeightByPoint(192);
        zapListImageHeightExpanded = (int) ((zapListRowEventWidth * 0.5625f) + 0.5f); //16:9 aspect ratio
        zapListUnderHeightExpanded = (int) (zapListImageHeightExpanded * 0.6481f);
        zapListRowHeightExpanded = zapListImageHeightExpanded + zapListUnderHeightExpanded;
        zapListUnderHeightExpandedSynopsis = zapListUnderHeightExpanded;
        zapListRowHeightExpandedSynopsis = zapListRowHeightExpanded;
        zapListChannelLogoHeight = getWidthByPoint(25);
        zapListChannelLogoWidth = zapListChannelLogoHeight * 3;
        zapListChannelLogoLeft = getHeightByPoint(2);
        zapListChannelLogoNoLeft = getHeightByPoint(2);
        zapListChannelLogoNoTop = getWidthByPoint(7);
        zapListChannelLogoNoHeight = (int) ((zapListChannelLogoHeight * 0.56f) + 0.5f);
        zapListChannelLogoIconTop = getWidthByPoint(13);
        zapListChannelLogoIconHeight = (int) ((zapListChannelLogoHeight * 0.69f) + 0.5f);
        zapListRowContainerHeight = zapListRowHeight + zapListRowCellMargin;
        zapListNowTypeface = UiTypefaceType.REGULAR;
        zapListNextTypeface = UiTypefaceType.REGULAR;
        zapListNowFontSize = convertPointToPx(16);
        zapListNextFontSize = convertPointToPx(16);
        zapListCollapsedEventBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                getColorByOpacity(Color.rgb(62, 62, 62), 0.7f), getColorByOpacity(Color.rgb(62, 62, 62), 0.7f));
        zapListHeaderBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.argb(204, 0, 0, 0), Color.argb(204, 0, 0, 0));
        zapListChannelNoFontSize = convertPointToPx(12);
        zapListChannelFavIconFontSize = convertPointToPx(15);

        zapListTitleLeftCollapsed = getHeightByPoint(12);
        zapListTitleTopCollapsed = getWidthByPoint(10);
        zapListTitleHeightCollapsed = getWidthByPoint(18);
        zapListTimeTopCollapsed = getWidthByPoint(8);
        zapListTimeHeightCollapsed = getWidthByPoint(11);
        zapListTitleFontSizeCollapsed = convertPointToPx(15);
        zapListTimeFontSizeCollapsed = convertPointToPx(14);

        zapListTitleLeftExpanded = getHeightByPoint(12);
        zapListTitleTopExpanded = getWidthByPoint(13);
        zapListTitleHeightExpanded = getWidthByPoint(18);
        zapListTimeTopExpanded = getHeightByPoint(5);
        zapListTimeHeightExpanded = getHeightByPoint(13);

        zapListTitleFontSizeExpanded = (int) (((zapListUnderHeightExpanded / 100f) * 21.42f) + 0.5f);
        zapListTimeFontSizeExpanded = (int) (((zapListUnderHeightExpanded / 100f) * 15.7142f) + 0.5f);
        zapListTimeIconFontSizeExpanded = (int) (((zapListUnderHeightExpanded / 100f) * 20 + 0.5f));
        zapListTimeExpandedTypeface = UiTypefaceType.LIGHT;

        // progress bar colors
        zapListCollapsedProgressBarColor = new ProgressBarColors(getColorByOpacity(Color.rgb(244, 244, 244), 0.1f)
                , getColorByOpacity(Color.rgb(244, 244, 244), 0.1f)
                , Color.argb(25, 111, 110, 110)
                , getColorByOpacity(Color.rgb(244, 244, 244), 0.1f));

        zapListExpandedEventBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                getColorByOpacity(Color.rgb(62, 62, 62), 0.5f), getColorByOpacity(Color.rgb(62, 62, 62), 0.5f));

        eventItemSynopsisLineHeight = (int) (28L * mScreenHeight / mNominalScreenHeight * 1.2);
        eventItemSynopsisLineFontSize = eventItemSynopsisLineHeight;

        eventItemTitleVerticalGridHeight = (int) (46L * mScreenHeight / mNominalScreenHeight * 1.2);
        eventItemTitleVerticalGridFontSize = eventItemTitleVerticalGridHeight;

        eventItemDefaultPosterTextLeftPadding = convertPointToPx(5);
        eventItemHeroBannerDefaultPosterTextSize = convertPointToPx(66);
        eventItemHeroBannerDefaultPosterTextSpaceMulti = 0.55f;
        eventItemVodDefaultPosterTextSize = convertPointToPx(56);
        eventItemVodDefaultPosterTextSpaceMulti = 0.53f;
        eventItemFovDefaultPosterTextSize = convertPointToPx(42);
        eventItemFovDefaultPosterTextSpaceMulti = 0.51f;
        eventItemDefaultPosterTextSize = convertPointToPx(40);
        eventItemDefaultPosterTextSpaceMulti = 0.5f;
        eventItemFallbackTitleLineHeight = convertPointToPx(16);
        eventItemFallbackTitleLineFontSize = eventItemFallbackTitleLineHeight;

        eventItemSeriesInfoHeight = convertPointToPx(14);
        eventItemSeriesInfoFontSize = convertPointToPx(12);

        eventItemFallbackChannelNameHeight = convertPointToPx(16);
        eventItemFallbackChannelNameFontSize = eventItemFallbackChannelNameHeight;

        eventItemDownloadStatusFontSize = convertPointToPx(32);
        eventItemDownloadStatusFontSizeInner = convertPointToPx(18);
        eventItemDownloadStatusLeftMargin = convertPointToPx(2);
        eventItemDownloadStatusBottomMargin = convertPointToPx(8);
        eventItemDownloadStatusHeight = getHeightByPoint(32);
        eventItemDownloadStatusWidth = getWidthByPoint(32);
        eventItemDownloadProgressColor = 0x19FFFFFF;

        // ** Catchup Channel Select Screen **
        eventItemChannelInfoFontSizeCatchup = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        // Reads eventItemTitleHeight before it is recomputed further down, so it gets the value
        // left by the previous run (0 on the first).
        eventItemChannelInfoHeightCatchup = eventItemTitleHeight;

        // Uses the same earlier eventItemTitleHeight, for the same reason.
        eventItemHeightFullContentCatchupChannel = eventItemImageHeightFullContent +
                itemPadding + eventItemTitleHeight + itemPadding +
                eventItemChannelInfoHeightCatchup + (4 * itemPadding);

        // ** Store Events **
        eventItemInformationUnderImageHeight = (int) (eventItemImageHeight * 0.5855f);
        eventItemInformationUnderImageHeightPotrait = (int) (eventItemImageHeightFeaturedPotrait * 0.5855f);

        eventItemTitleFontSize = (int) (((19.5 * (eventItemInformationUnderImageHeight / 100f))) * 1.2);

        // The chained assignment gives both fields the same size.
        eventItemEventIconsFontSize = eventItemTimeFontSize = (int) (((15.5 * (eventItemInformationUnderImageHeight / 100f))) * 1.2);

        eventItemInfoTitleTopMargin = (int) ((15f) * (eventItemInformationUnderImageHeight / 100f));
        eventItemSetirsInfoTopMargin = (int) ((12.1538) * (eventItemInformationUnderImageHeight / 100f));

        // From here on, eventItemTitleHeight is the store-layout value. Sizes computed above this
        // line kept the older one.
        eventItemTitleHeight = (int) ((18.46f) * (eventItemInformationUnderImageHeight / 100f));
        //Series Height
        eventItemSeriesInfoHeight = (int) ((14f) * (eventItemInformationUnderImageHeight / 100f));
        eventItemInfoTimeTopMargin = eventItemSeriesInfoHeight;
        eventChannelInfoTimeTopMargin = (int) (20 * (eventItemInformationUnderImageHeight / 100f));

        eventItemTimeHeight = eventItemSeriesInfoHeight;


        //Progressbar height
        eventItemProgressHeight = (int) ((3.125f) * (eventItemInformationUnderImageHeight / 100f));


        eventItemCommonMarginLeft = (int) ((eventItemImageWidth / 100.f) * 3.5);
        eventItemPlayIconHeight = (int) ((eventItemImageWidth / 100.f) * 20.2f);
        eventItemIconLeft = (int) ((eventItemImageWidth / 100.f) * 4.8f);
        eventItemImageHeightFixed = eventItemImageHeight; //16:9 aspect ratio
        // Fixed item height is the 16:9 image plus the information strip under it.
        eventItemHeightFixed = eventItemImageHeightFixed + eventItemInformationUnderImageHeight;

        eventItemImageWidthFixedVOD = getWidthByCell(3);
        eventItemImageHeightFixedVOD = (int) (eventItemImageWidthFixedVOD * 1.5f + eventItemInformationUnderImageHeight + 0.5f); //2:3 aspect ratio
        actionItemSynosisTop = convertPointToPx(20);
        eventItemImageWidthFixedVODAndroid = getWidthByAndroidCell(2);
        eventItemImageHeightFixedVODAndroid = (int) (eventItemImageWidthFixedVODAndroid * 1.5f + eventItemInformationUnderImageHeight + 0.5f);

        eventItemWidth = eventItemImageWidth;
        eventItemHeight = eventItemImageHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2) + eventItemProgressHeight + itemPadding + (int) (82L * mScreenHeight / mNominalScreenHeight);

        eventItemWidthOnAir = eventItemImageWidthFixedVOD;
        eventItemImageHeightOnAir = (int) (eventItemWidthOnAir * 0.5625f);
        eventItemHeightOnAir = (int) (eventItemImageHeightOnAir * 1.5975f + 0.5f);
        eventItemHeightVodLandscape = eventItemImageHeight + itemPadding + eventItemChannelLogoHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2) + (int) (60L * mScreenHeight / mNominalScreenHeight);

        eventItemWidthFullContent = eventItemImageWidthFullContent;
        eventItemHeightFullContent = eventItemImageHeightFullContent + eventItemInformationUnderImageHeight;
        eventItemHeightFullContentOnAir = eventItemHeightFullContent;

        eventItemImageWidthAndroid = getWidthByAndroidCell(3);
        eventItemImageHeightAndroid = (int) ((eventItemImageWidthAndroid * 0.5625f) + 0.5f);
        eventItemWidthAndroidFixed = eventItemImageWidthAndroid;
        eventItemHeightAndroidFixed = eventItemImageHeightAndroid + eventItemInformationUnderImageHeight;


        // Landscape VOD content reuses the standard event item sizes. Otherwise the 2:3 poster
        // sizes are used.
        eventItemWidthPoster = !getVodContentIsLandscape() ? eventItemImageWidthPoster : eventItemWidth;
        eventItemHeightPoster = !getVodContentIsLandscape() ? eventItemImageHeightPoster + itemPadding + eventItemChannelLogoHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2) + (int) (60L * mScreenHeight / mNominalScreenHeight) : eventItemHeightVodLandscape;

        eventItemWidthFeatured = eventItemImageWidthFeatured;
        eventItemHeightFeatured = eventItemImageHeightFeatured;
        eventItemWidthFeaturedPotrait = eventItemImageWidthFeaturedPotrait;
        eventItemHeightFeaturedPotrait = eventItemImageHeightFeaturedPotrait;
        eventItemWidthFeaturedPoster = eventItemImageWidthFeaturedPoster;
        eventItemHeightFeaturedPoster = eventItemImageHeightFeaturedPoster;

        // Integer division, so only whole portrait items are counted per page.
        eventsPerFeaturePaginationPotrait = mScreenWidth / eventItemWidthFeaturedPotrait;

        eventItemHeightShop = eventItemImageHeight + itemPadding + eventItemTitleHeight;
        eventItemWidthShop = eventItemImageWidth;

        eventItemWidthClassification = eventItemImageWidthClassification;
        eventItemHeightClassification = eventItemImageHeightClassification;
        eventItemWidthFullContentPoster = eventItemImageWidthFullContentPoster;
        eventItemHeightFullContentPoster = eventItemImageHeightFullContentPoster + eventItemInformationUnderImageHeight;
        eventItemHeightFullContentVOD = eventItemHeightFullContentPoster;
        eventItemWidthFullContentVOD = eventItemImageWidthFullContentPoster;

        eventItemWidthFullContentClassification = eventItemImageWidthFullContentClassification;
        eventItemHeightFullContentClassification = eventItemImageHeightFullContentClassification;

        eventItemHeightTimeline = eventItemImageHeight + itemPadding + eventItemTitleHeight + eventItemTimeHeight + (itemPadding / 2) + eventItemProgressHeight + itemPadding + eventItemSynopsisLineHeight * 6;

        eventItemMetadataBottomMargin = eventItemImageHeightFeatured / 9;

        eventItemWidthZaplist = (int) (zaplistScreenWidth * 0.8f + 0.5f);
        eventItemHeightZaplist = eventItemTitleHeight + eventItemTimeHeight + eventItemProgressHeightZaplist + itemPadding / 2 + eventItemEventInfoHeightZaplist;

        eventItemWidthGuide = eventItemImageWidthGuide;
        eventItemHeightGuide = eventItemImageHeightGuide + itemPadding / 2 + eventItemTitleHeight + eventItemTimeHeight + eventItemProgressHeight + itemPadding * 4;
        // Odd heights are rounded up by one so the height is even.
        eventItemHeightGuide += eventItemHeightGuide % 2; // make sure item height is even
        eventItemWidthGuideChannel = eventItemImageHeightGuide;
        eventItemHeightGuideChannel = eventItemHeightGuide;


        guideVerticalChannelHeaderHeight = (int) (statusBarHeight * 1.8f + 60 / 100f);
        eventItemChannelLogoWidthGuideChannel = (int) (guideVerticalScrollerWidth * 0.5f + 0.5f);
        eventItemChannelLogoHeightGuideChannel = (int) (guideVerticalChannelHeaderHeight * 0.5f + 0.5f);
        eventItemChannelInfoHeightGuide = (int) (statusBarTextFontSize * 0.65f);
        eventItemChannelInfoFontSizeGuide = (int) (statusBarTextFontSize * 0.7f);
        eventItemChannelFavoriteHeightGuide = (int) (statusBarTextFontSize * 0.75f);


        // Recomputes the guide image from the scroller width. eventItemWidthGuide and the guide
        // heights above keep the values taken from the older size.
        eventItemImageWidthGuide = guideVerticalScrollerWidth - itemPadding * 4;
        eventItemImageHeightGuide = (int) (eventItemImageWidthGuide / (16f / 9f));

        eventItemFallbackChannelNameHeightGuideChannel = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        eventItemFallbackChannelNameFontSizeGuideChannel = eventItemFallbackChannelNameHeightGuideChannel;

        eventItemTimeHeightGuide = (int) (eventItemFallbackTitleLineHeight * 1.2 + 0.5);
        eventItemTimeFontSizeGuide = (int) (eventItemFallbackTitleLineFontSize * 1.2 + 0.5);

        // ** Mainhub **
        mainhubChannelLogoWidth = (int) (((((eventItemImageWidth * 0.5f + 0.5f) * 0.7f) + 0.5f)));
        mainhubChannelLogoHeight = (int) (100L * mScreenHeight / mNominalScreenHeight * 1.2);
        mainhubTitleHeight = (int) (100L * mScreenHeight / mNominalScreenHeight * 1.2);
        mainhubTitleFontSize = (int) (72L * mScreenHeight / mNominalScreenHeight * 1.2);
        mainhubTimeHeight = (int) (40L * mScreenHeight / mNominalScreenHeight * 1.2);
        mainhubTimeFontSize = mainhubTimeHeight;
        mainhubFallbackChannelNameHeight = mainhubChannelLogoHeight;
        mainhubFallbackChannelNameFontSize = mainhubChannelLogoHeight;
        mainhubMenuItemHeight = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        mainhubMenuItemFontSize = mainhubMenuItemHeight;


        unsubscribedTextViewHeight = (int) (60L * mScreenHeight / mNominalScreenHeight);
        unsubscribedTextViewFontSize = FontSizeUtils.getFontSizeForHeight(unsubscribedTextViewHeight, getTypeface(unsubscribedTextTypeFace));
        unsubscribedTextWidth = FontSizeUtils.getTextWidth(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_UNSUBSCRIBED).toUpperCase(), getTypeface(unsubscribedTextTypeFace), eventItemChannelInfoFontSize);

        // Replaces the three values just computed with fixed point sizes. The width is then
        // measured again with the new font size.
        unsubscribedTextViewHeight = convertPointToPx(22);
        unsubscribedTextViewFontSize = convertPointToPx(12);
        unsubscribedTextWidth = FontSizeUtils.getTextWidth(ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_UNSUBSCRIBED).toUpperCase(), getTypeface(unsubscribedTextTypeFace), unsubscribedTextViewFontSize);

        // ** Screens **
        filterInfoContainerWidth = mScreenWidth;
        filterInfoContainerHeight = getHeightByPoint(29);
        filterInfoTitleTypeface = UiTypefaceType.LIGHT;
        filterInfoTitleFontSize = convertPointToPx(17);
        filterInfoSeeAllTextHeight = filterInfoTitleHeight;
        filterInfoSeeAllFontSize = (int) (40L * mScreenHeight / mNominalScreenHeight * 1.2);
        filterTextItemHeight = (int) (100L * mScreenHeight / mNominalScreenHeight);
        filterTextItemFontSize = (int) (60L * mScreenHeight / mNominalScreenHeight * 1.2);
        filterSeeAllTypeface = UiTypefaceType.REGULAR;
        filterInfoSeeAllPadding = getHeightByPoint(5);

        // ** ActionMenu Screens//

        actionMenuVideoWidth = mScreenWidth;
        actionMenuVideoHeight = (int) ((actionMenuVideoWidth * 0.5625f) + 0.5f); //16:9 aspect ratio
        actionMenuVideoLeftMargin = 0;
        actionMenuVideoTopMargin = 0;

        actionMenuEventImageWidth = actionMenuVideoWidth;
        actionMenuEventImageHeight = actionMenuVideoHeight;
        actionMenuEventImageWidthPoster = actionMenuVideoWidth;
        actionMenuEventImageHeightPoster = (int) ((actionMenuEventImageWidthPoster * 1.5f) + 0.5f); //2:3 aspect ratio


        actionMenuChannelLogoWidth = getWidthByPoint(200);
        actionMenuChannelLogoHeight = getHeightByPoint(33);
        actionMenuChannelFavoriteWidth = (int) ((eventItemImageWidth * 0.5f) + 0.5f);
        actionMenuChannelFavoriteHeight = (int) ((eventItemImageHeight * 0.4f) + 0.5f);
        actionMenuChannelFavoriteSize = actionMenuChannelFavoriteHeight;
        actionMenuEventTitleHeight = (int) (160L * mScreenHeight / mNominalScreenHeight * 1.2);
        actionMenuEventTitleTypeface = UiTypefaceType.MEDIUM;
        actionMenuEventTitleFontSize = convertPointToPx(25);
        actionMenuEventTitleRectHeight = convertPointToPx(20);
        actionMenuEventInfo1Height = convertPointToPx(14);
        actionMenuEventInfo1FontSize = actionMenuEventInfo1Height;
        actionMenuEventInfo1Typeface = UiTypefaceType.LIGHT;
        actionMenuActionsHeight = convertPointToPx(81);
        actionMenuActionsFontSize = (int) (68L * mScreenHeight / mNominalScreenHeight);
        actionMenuAcknowledgeMessageHeight = actionMenuActionsHeight;
        actionMenuAcknowledgeMessageFontSize = convertPointToPx(20);
        actionMenuEventInfo2Height = (int) (60L * mScreenHeight / mNominalScreenHeight * 1.2);
        actionMenuEventInfo2FontSize = actionMenuEventInfo2Height;
        actionMenuEventInfo3Height = (int) (60L * mScreenHeight / mNominalScreenHeight * 1.2);
        actionMenuEventInfo3FontSize = actionMenuEventInfo3Height;
        actionMenuEventSynopsisFontSize = convertPointToPx(14);
        actionMenuEventSynopsisHeight = convertPointToPx(20);
        actionMenuEventSynopsisButtonFontSize = convertPointToPx(20);
        actionMenuEventReadMoreTopMargin = convertPointToPx(15);
        actionMenuEventSynopsisButtonHeight = (int) (actionMenuEventSynopsisButtonFontSize * 1.2);

        actionMenuEventReadMoreLeftPadding = convertPointToPx(4);
        actionMenuEventReadMoreTopPadding = convertPointToPx(2);

        actionMenuBrandingLogoHeight = actionMenuChannelLogoHeight;
        actionMenuFallbackChannelNameHeight = getHeightByPoint(34);
        actionMenuFallbackChannelNameFontSize = convertPointToPx(34);

        actionMenuUnEntitledLogoHeight = (int) (100L * mScreenHeight / mNominalScreenHeight);
        actionMenuUnEntitledLogoWidth = actionMenuUnEntitledLogoHeight;

        actionMenuTrickmodesWidth = (int) (actionMenuVideoWidth * 0.89f);

        actionMenuTrickmodesHeight = actionMenuVideoHeight;

        actionMenuTrickmodesLeftMargin = (int) (actionMenuVideoWidth * 0.07f);

        actionItemPopupItemFontSize = convertPointToPx(16);
        actionItemPopupItemHeight = convertPointToPx(46);
        actionItemPopupCommonPadding = convertPointToPx(3);

        actionPopupTitleHeight = getHeightByPoint(72);
        actionPopupTitleLeftMargin = getWidthByPoint(14);
        actionPopupContainerBorderHeight = getHeightByPoint(2);
        actionPopupContainerBorderColor = Color.argb(56, 151, 151, 151);

        actionMenuLeftMargin = statusBarSideMargin;
        actionMenuChannelNoRight = convertPointToPx(9);
        actionMenuChannelNoFontSize = convertPointToPx(15);
        actionMenuChannelLogoTopMargin = convertPointToPx(18);
        actionMenuChannelLogoContainerWidth = convertPointToPx(136);
        actionMenuEventTitleTopMargin = convertPointToPx(11);
        actionMenuTextCommonTop = convertPointToPx(10);
        actionMenuBlockGap = convertPointToPx(20);
        actionMenuActionScrollerTop = convertPointToPx(30);
        actionItemPopupBottomPointHeight = convertPointToPx(6);
        actionMenuEventTimeHeight = convertPointToPx(10);
        actionMenuEventTimeTypeface = UiTypefaceType.LIGHT;
        actionMenuEventGenreFontSize = convertPointToPx(14);
        actionMenuAudioTitleWidth = convertPointToPx(77);
        actionMenuEventGenreHeight = convertPointToPx(20);
        actionItemToastMargin = convertPointToPx(13);
        actionItemToastMessagePaddingRight = convertPointToPx(13);
        actionItemToastMessagePaddingTop = convertPointToPx(13);

        actionMenuEventAudioFontSize = convertPointToPx(12);
        actionMenuEventTimeFontSize = convertPointToPx(14);

        actionMenuActionsIconWidth = convertPointToPx(65);
        actionMenuActionsIconRight = convertPointToPx(8);
        actionMenuActionsIconHeight = (int) (actionMenuActionsIconWidth * 0.6);
        actionMenuActionsIconContainerWidth = actionMenuActionsIconWidth;
        actionMenuActionsIconFontSize = convertPointToPx(20);
        actionMenuAudioTitleFontSize = convertPointToPx(11);
        actionMenuAudioTitleTopPadding = convertPointToPx(4);

        // ** Offline **
        offlineImageWidth = convertPointToPx(200);
        offlineImageHeight = convertPointToPx(200);
        offlineIconFontSize = convertPointToPx(200);

        offlineNoNetworkTitleTopMargin = convertPointToPx(15);
        offlineNoNetworkTitleFontSize = convertPointToPx(16);

        offlineNoNetworkDescriptionTopMargin = convertPointToPx(15);
        offlineNoNetworkDescriptionFontSize = convertPointToPx(14);

        offlineDownloadsButtonTopMargin = convertPointToPx(15);
        offlineDownloadsButtonHeight = convertPointToPx(40);
        offlineDownloadsButtonPadding = convertPointToPx(20); //Padding at left and right

        offlineRetryButtonTopMargin = convertPointToPx(15);

        offlineDownloadsTitleFontSize = convertPointToPx(17);

        // ** Timeline player **
        timelinePlayerEventActionsMargin = statusBarSideMargin;

        timelinePlayerEventStatusHeight = (int) (59L * mScreenHeight / mNominalScreenHeight * 1.2);

        timelinePlayerEventStatusFontSize = timelinePlayerEventStatusHeight;
        timelinePlayerEventTitleHeight = convertPointToPx(24);
        timelinePlayerEventTitleBottomMargin = getWidthByPoint(26);
        timelinePlayerEventSynopsisWidth = getHeightByPoint(480);
        timelinePlayerEventTitleWidth = timelinePlayerEventSynopsisWidth;
        timelinePlayerEventTitleFontSize = convertPointToPx(20);
        timelinePlayerEventTimeHeight = getWidthByPoint(14);
        timelinePlayerEventTimeFontSize = convertPointToPx(12);
        timelinePlayerEventActionsHeight = actionMenuActionsHeight;
        timelinePlayerEventActionsWidth = timelineScreenWidth - (timelinePlayerEventActionsMargin * 2);
        timelinePlayerEventActionsBarWidth = (int) (mScreenHeight * 0.935);
        timelinePlayerEventActionsFontSize = (int) (68L * mScreenHeight / mNominalScreenHeight);

        timelinePlayerChannelFavoriteFontSize = (int) (80L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelinePlayerChannelFavoriteWidth = (int) (85L * mScreenHeight / mNominalScreenHeight);
        timelinePlayerChannelLogoWidth = convertPointToPx(135);
        timelinePlayerChannelLogoHeight = convertPointToPx(34);
        timelinePlayerFallbackChannelNameHeight = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelinePlayerFallbackChannelNameFontSize = convertPointToPx(16);
        timelinePlayerChannelNumberHeight = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelinePlayerChannelNumberFontSize = convertPointToPx(14);
        timelinePlayerChannelNumberPadding = convertPointToPx(10);

        timelinePlayerTrickmodesWidth = mScreenWidth;
        timelinePlayerTrickmodesProgressWidth = mScreenWidth - (timelinePlayerEventActionsMargin * 2);

        timelinePlayerTrickmodesBottom = getWidthByPoint(10);

        timelinePlayerTrickmodesHeight = mScreenWidth - timelinePlayerTrickmodesBottom;
        timelinePlayerRewindFontSize = convertPointToPx(40);
        timelinePlayerRewindFontTextSize = convertPointToPx(10);
        timelinePlayerForwardLeft = convertPointToPx(104);
        timelinePlayerPlayFontSize = convertPointToPx(50);
        timelinePlayerEventMargin = getWidthByPoint(10);

        // ** Timeline subscreen **
        timelineSubscreenItemPadding = itemPadding * 3;
        timelineSubscreenChannelLogoWidth = (int) ((eventItemImageWidth * 0.5f) + 0.5f);
        timelineSubscreenChannelLogoWidth += ((timelineSubscreenChannelLogoWidth % 2));
        timelineSubscreenChannelLogoHeight = (int) (70L * mScreenHeight / mNominalScreenHeight);
        timelineSubscreenFallbackChannelNameHeight = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelineSubscreenFallbackChannelNameFontSize = timelineSubscreenFallbackChannelNameHeight;
        timelineSubscreenEventImageWidth = (int) (((float) mScreenHeight / (float) 2.5));
        timelineSubscreenEventImageWidth += (timelineSubscreenEventImageWidth % 2);
        timelineSubscreenEventImageHeight = (int) ((timelineSubscreenEventImageWidth * 0.5625f) + 0.5f); //16:9 aspect ratio
        timelineSubscreenEventImageHeight += (timelineSubscreenEventImageHeight % 2);

        timelineSubscreenEventSynopsisHeight = actionMenuEventSynopsisHeight;
        timelineSubscreenEventSynopsisFontSize = timelineSubscreenEventSynopsisHeight;
        timelineSubscreenEventActionsHeight = timelinePlayerEventActionsHeight;
        timelineSubscreenEventActionsFontSize = timelinePlayerEventActionsFontSize;

        timelineSubscreenEventTitleHeight = actionMenuEventTitleHeight / 2;
        timelineSubscreenEventTitleFontSize = timelineSubscreenEventTitleHeight;
        timelineSubscreenEventTimeHeight = actionMenuEventInfo1Height;
        timelineSubscreenEventTimeFontSize = timelineSubscreenEventTimeHeight;
        timelineSubscreenEventLabelHeight = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelineSubscreenEventLabelFontSize = timelineSubscreenEventLabelHeight;
        timelineSubscreenEventTitleTopMargin = timelineSubscreenEventImageHeight + timelineSubscreenItemPadding + timelineSubscreenEventLabelHeight + timelineSubscreenItemPadding;
        timelineSubscreenEventActionsTopMargin = timelineSubscreenEventTitleTopMargin + timelineSubscreenEventTitleHeight + itemPadding + timelineSubscreenEventTimeHeight + (timelineSubscreenItemPadding * 2);
        timelineSubscreenEventItemWidth = timelineSubscreenEventImageWidth;
        timelineSubscreenEventItemHeight = timelineSubscreenEventActionsTopMargin + timelineSubscreenEventActionsHeight + itemPadding + (timelineSubscreenEventSynopsisHeight * 2);

        timelineSubscreenChannelNumberHeight = (int) (40L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelineSubscreenChannelNumberFontSize = timelineSubscreenChannelNumberHeight;
        timelineSubscreenEventTimeBottom = convertPointToPx(10);

        timelineCatchupFallbackNoCatchupHeight = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);
        timelineCatchupFallbackNoCatchupFontSize = timelineCatchupFallbackNoCatchupHeight;
        timelineCatchupFallbackNoCatchupLeftMargin = timelineCatchupFallbackNoCatchupHeight;

        timelineSeekBarTextPadding = convertPointToPx(6);
        timelineSeekBarTimeHeight = convertPointToPx(16);
        timelinePlayContainerTop = getWidthByPoint(102);

        timelineChannelNoFontSize = convertPointToPx(14);
        timelinePlayerChannelNumberPadding = convertPointToPx(10);


        // ** Mainhub menu **
        menuContentMenuItemVerticalPadding = itemPadding * 3;
        menuContentMenuItemHeight = (int) (33L * mScreenHeight / mNominalScreenHeight);
        menuContentMenuItemFontSize = (int) (33L * mScreenHeight / mNominalScreenHeight * 1.2);
        menuContentMenuItemTopMargin = mainhubMenuItemHeight;
        menuContentShowcaseTitleHeight = mainhubTitleHeight;
        menuContentShowcaseTitleFontSize = menuContentShowcaseTitleHeight;
        menuContentBrandingTextHeight = statusBarTextSecondaryHeight;
        menuContentBrandingTextFontSize = statusBarTextSecondaryFontSize;

        // ** Full content screens **
        fullContentHeaderHeight = convertPointToPx(34);
        fullContentBrandingTextHeight = (int) (60L * mScreenHeight / mNominalScreenHeight * 1.2);
        fullContentBrandingTextFontSize = fullContentBrandingTextHeight;

        // ** Settings **

        settingNavigationBarHeight = getHeightByPoint(31);
        settingmNavigationBarHeight = getHeightByPoint(56);
        settingNavigationBarTopPadding = getHeightByPoint(12);

        settingHeaderBackButton = getWidthByPoint(30);
        settingPinChangeTitleBackgroundColor = Color.rgb(44, 44, 44);

        settingPinChangeTitleWidth = getWidthByPoint(88);
        settingPinChangeTitleHeight = getHeightByPoint(35);

        settingSeekBarTopMargin = getHeightByPoint(5);
        settingLanguageActionTextSize = convertPointToPx(14);
        settingLanguageRadioButtonLeftPadding = getWidthByPoint(20);
        settingSeparatorHeight = getHeightByPoint(1);

        settingParentalControlTextSize = convertPointToPx(14);
        settingParentalControlLockCircleTextSize = convertPointToPx(18);
        settingParentalControlTextColor = Color.rgb(255, 255, 255);
        settingActionButtonGradient = Color.argb(127, Color.red(255), Color.green(255), Color.blue(255));
        settingTermsConditionButtonTextColor = Color.rgb(0, 122, 255);
        settingTermsConditionAcceptBackColor = Color.rgb(45, 45, 45);
        settingTermsConditionAcceptSeperatorColor = Color.rgb(74, 74, 74);
        settingTermsConditionAcceptViewLineWidth = getWidthByPoint(1);
        settingTermsConditionAcceptViewLineBackColor = Color.rgb(74, 74, 74);

        settingsMenuItemHeight = (int) (198L * mScreenHeight / mNominalScreenHeight);
        settingsMenuItemWidth = mScreenWidth;
        settingsMenuItemFontSize = (int) (68L * mScreenHeight / mNominalScreenHeight * 1.2);
        settingsMenuItemTypeface = UiTypefaceType.LIGHT;

        settingsContentItemTitleHeight = (int) (63L * mScreenHeight / mNominalScreenHeight * 1.2);
        settingsContentItemTitleWidth = getScreenWidth() / 2;
        settingsContentItemTitleFontSize = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);

        settingsContentItemDescriptionHeight = (int) (99L * mScreenHeight / mNominalScreenHeight * 1.2);

        settingsContentItemDescriptionFontSize = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        settingsContentItemActionHeight = (int) (90L * mScreenHeight / mNominalScreenHeight);
        settingsContentItemActionFontSize = (int) (68L * mScreenHeight / mNominalScreenHeight * 1.2);
        settingsContentItemTopMargin = (int) (72L * mScreenHeight / mNominalScreenHeight);

        settingsMenuScrollerLeftMargin = (int) (36L * mScreenHeight / mNominalScreenHeight);
        settingsMenuScrollerRightMargin = settingsMenuScrollerLeftMargin;
        settingsMenuScrollerWidth = settingsMenuItemWidth;
        settingsContentScrollerLeftMargin = (int) (36L * mScreenHeight / mNominalScreenHeight);
        settingsContentScrollerRightMargin = settingsContentScrollerLeftMargin;
        settingsContentScrollerWidth = mScreenWidth - settingsContentScrollerLeftMargin - settingsContentScrollerRightMargin;
        settingsContentItemScrollerWidth = mScreenWidth;
        settingsContentItemScrollerHeight = (int) (84L * mScreenHeight / mNominalScreenHeight);
        settingsContentItemScrollerLeftMargin = 0;
        settingsContentItemScrollerTopMargin = (int) (41L * mScreenHeight / mNominalScreenHeight);
        settingsParentalRatingPolicyLayoutSeekBarHeight = (int) ((23L * mScreenHeight / mNominalScreenHeight));
        settingsParentalRatingPolicyLayoutSeekBarNotchThickness = (int) ((14L * mScreenHeight / mNominalScreenHeight));
        settingsParentalRatingPolicyLayoutSeekBarLabelFontSize = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        settingsParentalRatingPolicyLayoutDescriptionFontSize = (int) (45L * mScreenHeight / mNominalScreenHeight * 1.2);
        settingsParentalRatingPolicyLayoutDescriptionWidth = (int) (1170L * mScreenHeight / mNominalScreenHeight);
        settingsParentalRatingPolicyLayoutWidth = mScreenWidth;
        settingsParentalRatingPolicyLayoutSeekBarLeftMargin = itemPadding;
        settingsParentalRatingPolicyLayoutSeekBarRightMargin = itemPadding;
        settingsParentalRatingPolicyLayoutLockButtonHeight = (int) (81L * mScreenHeight / mNominalScreenHeight);
        settingsParentalRatingPolicyLayoutLockButtonWidth = (int) (68L * mScreenHeight / mNominalScreenHeight);
        settingsParentalRatingPolicyLayoutLockButtonLeftMargin = (int) (68L * mScreenHeight / mNominalScreenHeight);
        settingsParentalRatingPolicyLayoutLockButtonRightMargin = (int) (99L * mScreenHeight / mNominalScreenHeight);
        settingsReadMoreHeight = settingsContentItemTitleHeight;
        settingsReadMoreFontSize = settingsContentItemTitleFontSize;
        settingsDiskManagementUsedTextWidth = settingsContentScrollerWidth / 3;
        settingsDiskManagementUsedSeekBarWidth = settingsContentScrollerWidth / 3;
        settingsDiskManagementUsedTextTopMargin = (int) (48L * mScreenHeight / mNominalScreenHeight);
        settingsDiskManagementUsedSeekBarTopMargin = (int) (36L * mScreenHeight / mNominalScreenHeight);
        settingsDiskManagementSeekbarHeight = settingsParentalRatingPolicyLayoutSeekBarHeight;
        settingsDiskManagementSeekbarDescriptionFontSize = settingsParentalRatingPolicyLayoutSeekBarLabelFontSize;
        settingsDiskManagementSeekBarWidth = getWidthByPoint(328);

        fullContentTopOffset = (int) (330L * mScreenHeight / mNominalScreenHeight);
        settingsHeaderHeight = getHeightByPoint(56);
        settingsTopStatusBarHeight = getHeightByPoint(56);
        settingsMenuTopMargin = getHeightByPoint(56);
        settingsMenuLeftMargin = getWidthByPoint(16);
        settingsMenuRightMargin = getWidthByPoint(16);
        settingsSubItemTextLeftPadding = 0;
        settingsSubItemTitleTopMargin = convertPointToPx(12);
        settingsSubMenuDeviceManagementItemTitleTopMargin = getHeightByPoint(16);
        settingsSubItemMenuHeight = getHeightByPoint(72);
        setttingsSubItemMenuWidh = getWidthByPoint(328);
        setttingsRemoveBtnWidth = getWidthByPoint(88);
        setttingsRemoveBtnHeight = getHeightByPoint(38);
        setttingsRemoveBtnRightMargin = getWidthByPoint(0);
        subMenuItemRemoveTermsTextSize = convertPointToPx(12);
        subMenuItemRemoveTermsTextWidth = getWidthByPoint(218);
        setttingsRemoveBtnTextSize = convertPointToPx(13);
        settingsContentItemRemoveViewRadius = convertPointToPx(4);
        subMenuItemRemoveTermsTopMargin = getHeightByPoint(10);
        settingsSubItemTitleFontSize = convertPointToPx(17);
        settingsSubItemDescriptionFontSize = convertPointToPx(12);
        settingsSubItemTitleHeight = getPhysicalHeightByPoint(1.9531f);
        settingsSubItemDescriptionHeight = getHeightByPoint(14);
        settingsSubItemDescriptionTopMargin = getPhysicalHeightByPoint(1.8f);
        settingsSubItemDescriptionBottomMargin = getPhysicalHeightByPoint(2.5f);
        settingsSubItemPreferencesDescriptionWidth = mScreenWidth - settingsMenuRightMargin - settingsMenuLeftMargin;
        settingsSubItemPreferencesDescriptionWidthWithButton = getWidthByPoint(226);
        settingsSubItemPreferencesDescriptionHeight = getHeightByPoint(28);
        settingsSubItemPreferencesTitleTopMargin = getHeightByPoint(10);
        settingsClosedCaptionHeight = getHeightByPoint(55);
        // textColors must be initialised before this point. Several settings colours are derived
        // from its normal colour at reduced opacity.
        int defaultTextColor = textColors.getNormalColor();
        settingsSubItemDescriptionTextColor = getColorByOpacity(defaultTextColor, 0.6f);
        settingsMainMenuItemFontColor = getColorByOpacity(defaultTextColor, 0.6f);
        settingsItemTextSize = convertPointToPx(16);
        settingsMainMenuLeftMargin = settingsMenuLeftMargin;
        settingsMainMenuRightMargin = settingsMenuRightMargin;
        settingsMainMenuLeftPadding = getWidthByPoint(16);
        settingsMenuContentHeight = getHeightByPoint(60);
        settingsMainMenuItemWidth = getWidthByPoint(328);
        settingsMainMenuItemHeight = getHeightByPoint(60);
        settingsMainMenuHeaderHeight = getHeightByPoint(56);
        settingChangePinButtonRadius = convertPointToPx(2);
        subMenuPCswitchItemHeight = getWidthByPoint(54);
        subMenuPCLockStatusHeight = getWidthByPoint(68);
        subMenuPCLockSelectionHeight = getHeightByPoint(48);
        settingsParentalLockDesignPadding = getWidthByPoint(6);
        settingsParentalLockSymbolWidth = getWidthByPoint(18);
        settingsParentalLockSymbolHeight = getHeightByPoint(35);
        settingsParentalLockIconFontSize = convertPointToPx(30);
        settingsSubItemChangePinFontSize = convertPointToPx(13);
        settingsLanguageDialogWidth = convertPointToPx(280);
        settingsPinEntryTopMargin = getHeightByPoint(58);
        settingsPinErrorEntryTopMargin = getHeightByPoint(66);
        settingsPinCodeEditTextTopMargin = getHeightByPoint(130);
        settingsEnterPinWrongAdjustMarginTop = convertPointToPx(36);
        settingsEditTextLayoutTopMargin = convertPointToPx(52);
        settingsPinEntryHeaderFontSize = convertPointToPx(17);
        settingsPinErrorTextSize = convertPointToPx(14);
        settingsPincodeTextSize = convertPointToPx(25);
        settingsPincodeEntryLength = getWidthByPoint(200);
        settingsPincodeTextLayoutTopMargin = convertPointToPx(20);
        settingsPinErrorTextColor = getColorByOpacity(defaultTextColor, 0.7f);
        settingsSeperatorLineHeight = getHeightByPoint(1);
        settingsDiskSpacePercentageFontSize = convertPointToPx(16);
        settingsDiskSpaceSeekBarHeight = getHeightByPoint(5);
        settingsReccomendationDescriptionFontSize = convertPointToPx(16);

        settingSeperatorLineHeight = getHeightByPoint(1);
        settingsRecommendationBottomLayoutHeight = getHeightByPoint(52);
        settingsMainBackgroundColor = Color.rgb(0, 0, 0);
        settingsSectionContainerBackground = Color.rgb(44, 44, 44);
        settingsPincodeEdittextWidth = getWidthByPoint(200);
        settingsParentalControlViewLeftMargin = 0;
        settingsMainMenuSplitterColor = getColorByOpacity(Color.rgb(255, 255, 255), 0.1f);
        settingsMainMenuHeaderSplitterColor = getColorByOpacity(Color.rgb(255, 255, 255), 0.1f);
        settingsHeaderVerticalSplitterColor = getColorByOpacity(Color.rgb(255, 255, 255), 0.1f);
        settingsMaximumTryPinDialogWidth = getWidthByPoint(280);
        settingsMaximumTryPinDialogHeight = getHeightByPoint(224);
        settingsMaximumTryPinDialogBackColor = Color.rgb(45, 45, 45);
        settingsMaximumTryPinDialogTopMargin = getHeightByPoint(20);
        settingsMaximumTryPinDialogHeaderLeftMargin = getWidthByPoint(24);
        settingsMaximumTryPinDialogHeaderTextColor = Color.rgb(235, 235, 235);
        settingsMaximumTryPinDialogHeaderHight = getHeightByPoint(28);
        settingsMaximumTryPinDialogHeaderTextSize = convertPointToPx(20);
        settingsMaximumTryPinDialogDescriptionTopMargin = getHeightByPoint(10);
        settingsMaximumTryPinDialogDescriptionWidth = getWidthByPoint(239);
        settingsMaximumTryPinDialogDescriptionHeight = getHeightByPoint(96);
        settingsMaximumTryPinDialogDescriptionTextSize = convertPointToPx(14);
        settingsMaximumTryPinDialogDescriptionTextColor = Color.rgb(235, 235, 235);
        settingsMaximumTryPinDialogActionButtonTopMargin = getHeightByPoint(26);
        settingsMaximumTryPinDialogBorderColor = Color.rgb(45, 45, 45);
        settingsMaximumTryPinDialogActionButtonHeight = getHeightByPoint(36);
        settingsMaximumTryPinDialogActionButtonTopWidth = getWidthByPoint(74);
        settingsMaximumTryPinDialogActionButtonLeftMargin = getWidthByPoint(198);
        settingsMaximumTryPinDialogActionButtonTextColor = settingsMaximumTryPinDialogDescriptionTextColor;
        settingsMaximumTryPinDialogActionButtonTextSize = convertPointToPx(14);
        settingsMaximumTryPinDialogRadius = convertPointToPx(2);
        settingsMaximumTryPinDialogBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.rgb(45, 45, 45), Color.rgb(45, 45, 45));
        setttingsSubItemMyDeviceTopMargin = getHeightByPoint(20);
        setttingsSubItemMyDeviceLeftMargin = getWidthByPoint(6);

        // ** Popups **
        popupTitleTextSize = convertPointToPx(20);
        popupMessageTextSize = convertPointToPx(14);
        popupContainerWidth = getWidthByPoint(280);

        // ** Trickmodes **
        trickmodeSeekBarSize = convertPointToPx(4);
        // Integer arithmetic, multiplying before dividing. For example, 10 px gives 500 / 18 = 27.
        trickmodeSeekBarBackgroundSize = trickmodeSeekBarSize * 50 / 18;
        trickmodeSeekBarNotchSize = convertDipToPixels(14);
        trickmodeSeekBarNotchSize += trickmodeSeekBarNotchSize % 2;
        trickmodeSeekBarNotchHeight = (int) (trickmodeSeekBarSize * 2.5 + 0.5);
        trickmodeSmallButtonHeight = getWidthByPoint(14);
        trickmodeSmallButtonFontSize = convertPointToPx(17);
        trickmodeLargeButtonHeight = (int) ((actionMenuTrickmodesHeight / 5.0f + 0.5f) * 1.2);
        trickmodeLargeButtonFontSize = trickmodeLargeButtonHeight;
        trickmodeTextHeight = convertPointToPx(14);
        trickmodeTextFontSize = convertPointToPx(12);
        trickmodeSeekBarBottom = getWidthByPoint(25);
        trickmodePlayIconTop = (int) (mNominalScreenWidth * 106.0 + 0.5);
        trickmodeTimeBottomMargin = getWidthByPoint(10);
        trickmodeButtonWidth = getWidthByPoint(44);
        trickmodeButtonHeight = trickmodeButtonWidth;
        trickmodeButtonLeftMargin = getHeightByPoint(10);
        trickmodeButtonRightMargin = getHeightByPoint(10);
        trickmodeButtonIconTextSize = convertPointToPx(38);
        trickmodeButtonIconInnerTextSize = convertPointToPx(10);
        trickmodeButtonIconTitleTextSize = convertPointToPx(12);
        trickmodeButtonIconTitleTopMargin = getWidthByPoint(3);
        trickmodeButtonContainerHeight = getWidthByPoint(114);
        skipButtonHeight = convertPointToPx(29);
        skipButtonWidth = convertPointToPx(88);
        skipBottomMargin = convertPointToPx(50);
        skipRightMargin = convertPointToPx(26);
        buttonGradientBackground.setColor(Color.argb(127, 255, 255, 255));
        buttonGradientBackground.setStroke(1, Color.argb(255, 255, 255, 255));

        // ** Media selection **
        mediaSelectionListWidth = 0;
        mediaSelectionItemWidth = (int) (mScreenHeight * 0.47f + 0.5f);
        mediaSelectionListItemFontSize = convertPointToPx(16);
        mediaSelectionListTitleFontSize = convertPointToPx(17);

        // ** Guide header **
        guideHeaderTextHeight = (int) (56L * mScreenHeight / mNominalScreenHeight * 1.2);
        guideHeaderTextFontSize = guideHeaderTextHeight;
        guideHeaderTextSecondaryHeight = (int) (45L * mScreenHeight / mNominalScreenHeight);
        guideHeaderTextSecondaryFontSize = (int) (32L * mScreenHeight / mNominalScreenHeight * 1.2);
        guideChannelListFontSize = (int) (54L * mScreenHeight / mNominalScreenHeight * 1.2);
        guideChannelListLogoHeight = (guideChannelListFontSize + itemPadding) * 2;
        guideChannelListLogoWidth = (int) (guideChannelListLogoHeight * (16f / 9f) + 0.5f);
        catchupDateFontSize = (int) (56L * mScreenHeight / mNominalScreenHeight * 1.2);

        // ** Notifications **
        clientLongNotificationMessageLengthThreshold = 100;
        notificationMessageHeight = (int) (60L * mScreenHeight / mNominalScreenHeight * 1.2);
        notificationMessageFontSize = FontSizeUtils.getFontSizeForHeight(notificationMessageHeight,
                getTypeface(notificationMessageTypeface));
        notificationMessagePlaybackErrorFontSize = statusBarTextFontSize;
        notificationMessagePlaybackErrorMinFontSize = (int) (40L * mScreenHeight / mNominalScreenHeight * 1.2);
        notificationButtonHeight = statusBarHeight;
        notificationButtonBottomMargin = itemPadding * 5;
        notificationButtonTopMargin = notificationButtonHeight;
        notificationButtonFontSize = statusBarTextFontSize;
        notificationViewWidth = (int) (mScreenWidth * 0.9f);
        notificationViewHorizontalScreenVerticalUiWidth = (int) (mScreenHeight * 0.56f);
        minNotificationViewHeight = (int) (mScreenHeight * 0.4f);
        minNotificationViewHorizontalScreenVerticalUiHeight = (int) (mScreenWidth * 0.56f);

        // ** Pincode **
        pincodeScreenWidth = getScreenWidth() - statusBarSideMargin * 4;
        pincodeScreenHeight = getScreenHeight() - statusBarHeight - statusBarButtonSize;
        pincodeHeaderHeight = statusBarTextFontSize;
        pincodeHeaderFontSize = pincodeHeaderHeight;
        pincodeMessageHeight = (int) (50L * mScreenHeight / mNominalScreenHeight * 1.2);
        pincodeMessageFontSize = pincodeMessageHeight;
        pincodeEntryHeight = pincodeHeaderHeight + itemPadding;
        pincodeEntryWidth = pincodeEntryHeight;
        pincodeEntryFontSize = pincodeEntryHeight;
        pincodeEntryKeyWidth = (pincodeScreenWidth - statusBarSideMargin * 8) / 3;
        pincodeEntryKeyHeight = (int) (pincodeEntryKeyWidth * 0.5f + 0.5f);
        pincodeEntryKeyCellHeight = (int) (pincodeEntryKeyHeight * 1.5f);
        pincodeEntryKeyFontSize = (int) (pincodeEntryKeyHeight / 2.5f);
        pincodeEntryKeyCancelFontSize = (int) (pincodeEntryKeyFontSize * 0.6f);
        pincodeErrorDialogWidth = pincodeScreenWidth;
        pincodeErrorDialogHeight = mScreenHeight / 3;
        pincodeErrorTitleTopMargin = itemPadding * 10;
        pincodeErrorActionItemsHeight = pincodeHeaderFontSize + itemPadding * 4;
        pincodeErrorActionItemsWidth = (int) (210L * mScreenHeight / mNominalScreenHeight);

        // ** Search **
        searchEntryHeight = statusBarTextHeight;
        searchEntryFontSize = convertPointToPx(16);
        searchClearButtonFontSize = convertPointToPx(17);
        searchSuggestionHeight = getHeightByPoint(55);
        searchSuggestionHorizontalOffset = (int) (36L * mScreenHeight / mNominalScreenHeight);
        searchSuggestionVerticalPadding = (int) (54L * mScreenHeight / mNominalScreenHeight);
        searchSuggestionFontSize = (int) (convertPointToPx(13) * 1.2);
        searchSuggestionFadeLength = getWidthByCell(2);
        searchTextHorizontalPadding = itemPadding * 2;
        searchNavigationIconsSize = (int) (convertPointToPx(24) * 1.2);
        searchTextEntryLeftMargin = getWidthByPoint(17);
        searchSuggestionTextMargin = getWidthByPoint(57);
        searchIconLeftMargin = getWidthByPoint(57);
        searchIconRightMargin = getWidthByPoint(40);
        searchSuggestionsListSize = getHeightByPoint(265);
        searchSuggestionsListBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.rgb(18, 18, 18), Color.rgb(18, 18, 18));
        searchResultsFirstItemTopMargin = getHeightByPoint(13);
        searchResultsForTextHeight = getHeightByPoint(16);
        searchResultsForTopMargin = getHeightByPoint(15);
        searchResultsForTopMargin += searchResultsForTopMargin % 2;
        searchResultsForBottomMargin = getHeightByPoint(8);
        searchResultsForFontSize = (int) (convertPointToPx(14) * 1.2);
        searchInputRightMargin = getWidthByPoint(16);
        searchSuggestionContainerWidth = mScreenWidth;
        searchInputHorizontalMarginRight = getWidthByPoint(24);
        searchInputHorizontalMarginLeft = getWidthByPoint(4);
        rootMessageMargin = getHeightByPoint(15);
        rootMessageMargin += rootMessageMargin % 2;

        // ** Login **
        loginLabelHeight = (int) (statusBarHeight / 2 * 1.2);
        loginLabelFontSize = FontSizeUtils.getFontSizeForHeight(loginLabelHeight, getTypeface(loginLabelTypeface));
        loginTextHeight = (int) (statusBarHeight / 3 * 1.2);
        loginTextFontSize = FontSizeUtils.getFontSizeForHeight(loginTextHeight, getTypeface(loginLabelTypeface));
        loginEntryHeight = (int) (statusBarHeight / 2 * 1.2);
        loginEntryFontSize = FontSizeUtils.getFontSizeForHeight(loginEntryHeight, getTypeface(loginEntryTypeface));
        loginButtonHeight = (int) (statusBarHeight / 2 * 1.2);
        loginButtonFontSize = FontSizeUtils.getFontSizeForHeight(loginButtonHeight, getTypeface(loginButtonTypeface));

        // ** Emergency alert **
        emergencyAlertNotificationTitleHeight = (int) (70L * mScreenHeight / mNominalScreenHeight * 1.2);
        emergencyAlertNotificationTitleFontSize = FontSizeUtils.getFontSizeForHeight(emergencyAlertNotificationTitleHeight,
                getTypeface(emergencyAlertNotificationTitleTypeface));
        emergencyAlertNotificationMessageHeight = (int) (55L * mScreenHeight / mNominalScreenHeight * 1.2);
        emergencyAlertNotificationFontSize = FontSizeUtils.getFontSizeForHeight(emergencyAlertNotificationMessageHeight,
                getTypeface(emergencyAlertNotificationMessageTypeface));
        emergencyAlertNotificationButtonHeight = (int) (70L * mScreenHeight / mNominalScreenHeight * 1.2);
        emergencyAlertNotificationButtonFontSize = FontSizeUtils.getFontSizeForHeight(emergencyAlertNotificationButtonHeight,
                getTypeface(emergencyAlertNotificationButtonTypeface));
        imprintOverlayHeight = getScreenHeight() * 2 / 3;
        imprintOverlayWidth = getScreenWidth() * 9 / 10;
        imprintOverlayHorizontalPadding = imprintOverlayWidth / 10;
        imprintOverlayVerticalPadding = imprintOverlayHeight / 15;
        spinnerSize = (int) (300L * mScreenHeight / mNominalScreenHeight);

        // ** Drawer **
        drawerListWidth = getScreenWidth() - getWidthByPoint(65);
        drawerLogoLayoutHeight = getHeightByPoint(56);
        drawerLogoPadding = getHeightByPoint(7);
        drawerLogoLeftMargin = getWidthByPoint(20);
        drawerCloseButtonTopMargin = getHeightByPoint(19);
        drawerCloseButtonRightMargin = getWidthByPoint(20);
        drawerLayoutTextHeight = getHeightByPoint(60);
        drawerLayoutDividerHeight = getHeightByPoint(1);
        drawerLayoutTextLeft = getWidthByPoint(24);
        drawerLayoutTextTop = getHeightByPoint(17);
        drawerLayoutTextFontSize = convertPointToPx(17);
        drawerLayoutMenuHighlighterWidth = getWidthByPoint(5);
        drawerLayoutSettingsArrowHeight = getHeightByPoint(28);
        drawerLayoutSettingsArrowWidth = getWidthByPoint(26);
        drawerLayoutSettingsArrowPaddingLeft = getWidthByPoint(13);
        drawerLayoutSettingsArrowMarginRight = getWidthByPoint(14);
        drawerListChildWidth = drawerListWidth - getWidthByPoint(24);
        drawerLayoutArrowFontSize = convertPointToPx(28);
        drawerLayoutArrowWidth = getWidthByPoint(26);
        drawerLayoutTextWidth = drawerListChildWidth - drawerLayoutArrowWidth + drawerLayoutTextLeft;
        drawerSettingsHeaderLeft = getWidthByPoint(35);
        drawerHeaderFontSize = getWidthByPoint(20);
        hamburgerDividerOffset = getWidthByPoint(24);

        // ** Filters **
        filterInfoTitleTopMargin = convertPointToPx(1);
        textColorsSeeAll = new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255),
                Color.argb(153, 255, 255, 255));
        textColorsFilterTitle = new TextColorSet(Color.rgb(216, 216, 216), Color.rgb(216, 216, 216), Color.rgb(216, 216, 216));
        eventScrollerItemMarginRight = convertPointToPx(6);
        eventItemChannelLogoLeft = convertPointToPx(5);
        eventItemChannelLogoBottom = convertPointToPx(10);
        unsubscribedTextViewMarginTop = convertPointToPx(6);
        unsubscribedTextViewPaddingVertical = convertPointToPx(4);
        unsubscribedTextViewPaddingHorizontal = convertPointToPx(5);
        eventItemCommonMarginLeft = convertPointToPx(5);
        eventItemTitleTypeface = UiTypefaceType.REGULAR;
        filterContainerMarginTop = convertPointToPx(10);
        filterTitleMarginTop = getHeightByPoint(22);
        actionItemPopupItemPaddingHorizontal = getWidthByPoint(30);
        actionItemPopupItemPaddingTop = convertPointToPx(13);
        actionItemPopupItemPaddingBottom = convertPointToPx(13);
        actionItemPopupArrowWidth = convertPointToPx(10);
        actionItemPopupArrowHeight = convertPointToPx(6);
        androidNavigationbackTitleMargin = convertPointToPx(1);
        filterMenuItemFontSize = convertPointToPx(16);
        filterMenuSubItemFontSize = filterMenuItemFontSize;
        filterMenuStartMargin = convertPointToPx(10);
        filterMenuEndMargin = convertPointToPx(14);
        filterMenuTopMargin = convertPointToPx(5);
        filterMenuBottomMargin = convertPointToPx(5);
        filterMenuItemValueWidth = convertPointToPx(152);
        filterMenuDropdownArrowWidth = convertPointToPx(10);
        filterMenuDropdownArrowRightMargin = convertPointToPx(11);
        filterMenuDropdownArrowFontSize = 12;
        filterMenuDropdownTextWidth = convertPointToPx(132);
        filterMenuDropdownListWidth = convertPointToPx(163);
        filterLayoutMarginTop = convertPointToPx(5);
        fullContentTopMargin = convertPointToPx(12);
        filterMenuValueBgColor = Color.argb(51, 255, 255, 255);
        filterMenuValueBgColor1 = Color.argb(255, 40, 41, 58);
        filterMenuValueSelectedBgColor = Color.argb(127, 255, 255, 255);
        filterMenuDropdownLayoutColor = -1;
        filterMenuDropdownLayoutArrowWidth = convertPointToPx(10);
        filterMenuDropdownLayoutArrowHeight = convertPointToPx(6);
        filterMenuDropdownLayoutMarginTop = statusBarHeight + fullContentHeaderHeight + filterLayoutMarginTop
                - filterMenuBottomMargin;
        filterMenuDropdownItemMarginStart = convertPointToPx(15);
        filterMenuDropdownHilightedTextColor = Color.argb(204, 0, 0, 0);
        filterMenuDropdownHilightedIconColor = Color.argb(204, 0, 0, 0);
        filterMenuDropdownTextColor = Color.argb(153, 255, 255, 255);
        filterMenuDropdownIconColor = Color.argb(153, 255, 255, 255);
        filterMenuValueBgColor = Color.argb(51, 255, 255, 255);
        filterMenuHeaderTextColor = -1;
        filterMenuFilterTextMarginEnd = getWidthByPoint(10);

        // ** Player popups **
        playerPopupSubContainerWidth = convertPointToPx(155);
        playerPopupSubContainerLeft = getHeightByPoint(5);
        playerPopupSubContainerRight = getHeightByPoint(5);
        playerPopupSubContainerTop = convertPointToPx(20);
        playerPopupSeparatorWidth = convertPointToPx(1);
        playerPopupArrowWidth = convertPointToPx(10);
        playerPopupArrowHeight = convertPointToPx(6);
        playerPopupHeaderBottomMargin = convertPointToPx(4);
        playerPopupItemWidth = convertPointToPx(130);
        playerPopupItemTopMargin = getWidthByPoint(6);
        playerPopupItemBottomMargin = getWidthByPoint(21);
        playerPopupSeparatorColor = Color.argb(127, 155, 155, 155);
        playerPopupHeaderColor = Color.argb(102, 0, 0, 0);
        playerPopupContentColor = Color.rgb(0, 0, 0);
        mediaSelectionListItemFontFace = UiTypefaceType.REGULAR;
        mediaSelectionListItemSelectedFontFace = UiTypefaceType.REGULAR;
        mediaSelectionListTitleFontFace = UiTypefaceType.REGULAR;
        phonePlayerPopupSeparatorSideMargin = convertPointToPx(80);
        phonePlayerPopupSeparatorWidth = getHeightByPoint(1);
        phonePlayerPopupAudioContainerWidth = (int) ((mScreenHeight
                - (phonePlayerPopupSeparatorSideMargin * 2 + phonePlayerPopupSeparatorWidth)) / 2 + 0.5f);
        phonePlayerPopupContainerTopMargin = convertPointToPx(24);
        phonePlayerPopupSeparatorTopMargin = convertPointToPx(26);
        phonePlayerPopupSeparatorBottomMargin = convertPointToPx(30);
        phonePlayerPopupSelectionItemTopMargin = convertPointToPx(25);
        phonePlayerPopupSeparatorBackgroundColor = Color.argb(51, 255, 255, 255);
        phonePlayerPopupHeaderBackgroundColor = Color.argb(178, 255, 255, 255);
        phonePlayerPopupTextColor = Color.argb(127, 255, 255, 255);
        phonePlayerPopupTextColorSelected = Color.rgb(255, 255, 255);

        // ** Guide grid **
        guideCellIconsFontSize = convertPointToPx(12);
        guide30MinsCellWidth = convertPointToPx(194);
        guideCellHeight = convertPointToPx(70);
        guideCellTitleFontSize = convertPointToPx(17);
        guideCellPrimaryInfoFontSize = convertPointToPx(11);
        guideFilterButtonFontSize = convertPointToPx(15);
        guideChannelCellWidth = convertPointToPx(105);
        guideChannelCellHeight = convertPointToPx(70);
        guideChannelCellImageWidth = convertPointToPx(69);
        guideChannelCellImageHeight = convertPointToPx(26);
        guideChannelCellNumberFontSize = convertPointToPx(13);
        guideChannelCellIconsFontSize = convertPointToPx(15);
        guideCellSeperatorWidth = convertPointToPx(2);
        guideChannelCellSideBarWidth = convertPointToPx(35);

        // ** Intermediate login **
        intermediateLoginLogowidth = getWidthByPoint(148);
        intermediateLoginLogoTopMargin = convertPointToPx(178);
        intermediateLoginTitleTopMargin = convertPointToPx(28);
        intermediateLoginDescriptionTopMargin = convertPointToPx(10);
        intermediateLoginContainerlayoutLeftRightMargin = convertPointToPx(46);
        intermediateLoginTitleFontSize = convertPointToPx(23);
        intermediateLoginDescriptionFontSize = convertPointToPx(15);
        intermediateLoginButtonheight = getHeightByPoint(52);
        intermediateLoginButtonwidth = getWidthByPoint(258);
        intermediateLoginButtonTextFontSize = convertPointToPx(17);
        intermediateLoginButtonBottomMargin = convertPointToPx(90);
        intermediateLoginButtonConerradius = getWidthByPoint(8);
        intermediateLoginButtonTextTopPadding = convertPointToPx(19);
        intermediateLoginButtonTextLeftRightPadding = convertPointToPx(67);
        intermediateLoginButtonTextBottomPadding = convertPointToPx(19);

        guideChannelCellIconColor = new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255),
                Color.argb(204, 255, 255, 255));
        guideChannelCellNumberColor = new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255),
                Color.argb(204, 255, 255, 255));
        guideChannelCellBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.argb(127, 50, 50, 50), Color.argb(127, 50, 50, 50));
        guideChannelCellSideBarBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.argb(0, 50, 50, 50), Color.argb(0, 50, 50, 50));
        guideTimeSlotBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.rgb(40, 40, 40), Color.rgb(40, 40, 40));
        guideTimeSlotFontColor = new TextColorSet(-1, -1, -1);
        guideTimeSlotFontSize = convertPointToPx(14);
        guideTimeSlotHeight = convertPointToPx(30);
        guideCellBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.argb(127, 62, 62, 62), Color.argb(127, 62, 62, 62));
        guideCellHighlightBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.argb(51, 244, 244, 244), Color.argb(51, 244, 244, 244));
        guideSpinnerButtonTextColor = new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 0, 0, 0),
                Color.argb(204, 0, 0, 0));
        guideCellPrimaryInfoColor = new TextColorSet(-1, -1, -1);
        guideCellTitleColor = new TextColorSet(-1, -1, -1);
        guideCellIconColor = new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255),
                Color.argb(153, 255, 255, 255));
        guideProgIndicatorBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.rgb(125, 193, 69), Color.rgb(36, 77, 157));

        // ** Channel page **
        channelPageChannelLogoWidth = getWidthByPoint(200);
        channelPageChannelLogoHeight = getHeightByPoint(33);
        channelPageLeftMargin = statusBarSideMargin;
        channelPageLogoTopMargin = getHeightByPoint(7);
        channelPageEventTitleTopMargin = getHeightByPoint(6);
        actionItemSwimlaneContainerTop = getHeightByPoint(27);
        channelPageEventSynapsisWidth = mScreenWidth - statusBarSideMargin * 2;
        channelPageEventSynopsisHeight = convertPointToPx(20);
        channelPageEventSynapsisTopMargin = getHeightByPoint(20);
        channelPageActionsContainerTopMargin = getHeightByPoint(20);
        channelPageActionsContainerHeight = actionMenuActionsHeight;
        channelPageTagFontSize = convertPointToPx(25);
        channelPageEventSynopsisFontSize = convertPointToPx(14);
        channelPageEventSpacerBelowMargin = getHeightByPoint(10);
        channelPageEventSpacerHeight = getHeightByPoint(1);

        // ** Profiles **
        userProfileIconWidth = convertPointToPx(36);
        userProfileIconHeight = convertPointToPx(36);
        userProfileAddIconHeight = convertPointToPx(100);
        userProfileAddIconWidth = convertPointToPx(100);
        addProfileIconTextSize = convertPointToPx(34);
        addProfileTextSize = convertPointToPx(18);
        profileIcon_width_Who_is_watching = convertPointToPx(100);
        profileIcon_Height_Who_is_watching = convertPointToPx(100);
        addProfileIcon_margin_top = convertPointToPx(100);
        editProfileIconSize = convertPointToPx(50);
        profile_icon_margin_top = convertPointToPx(11);
        addProfileAvatarBorderWidth = convertPointToPx(2);
        addProfileIconHeight = getHeightByPoint(100);
        addProfileIconWidth = getHeightByPoint(100);
        addProfileIconTopMargin = getHeightByPoint(100);
        selectAvatarTextTopMargin = getHeightByPoint(7);
        selectAvatarTextSize = convertPointToPx(18);
        addProfileNameLayoutTopMargin = getHeightByPoint(19);
        addProfileItemLayoutMargin = getWidthByPoint(16);
        addProfileItemHeaderTextTopMargin = getHeightByPoint(17);
        addProfileItemHeaderTextHeight = getHeightByPoint(23);
        addprofileItemHeaderTextSize = convertPointToPx(17);
        addProfileItemSecondLineTopMargin = getHeightByPoint(2);
        addProfileItemSecondLineHeight = getHeightByPoint(16);
        addProfileItemSecondLineTextSize = convertPointToPx(12);
        addProfileItemLayoutDividerHeight = getHeightByPoint(1);
        addProfileItemLayoutDividerTopMargin = getHeightByPoint(14);
        addProfileAgeButtonMarginEnd = getWidthByPoint(4);
        addProfileAgeButtonTextSize = convertPointToPx(16);
        addProfileAgeButtonArrowHeight = getHeightByPoint(14);
        addProfileAgeButtonArrowWidth = getWidthByPoint(7);
        profileScreenDeleteButtonHeight = getHeightByPoint(48);
        profileSplashScreenTitleTopMargin = getHeightByPoint(77);
        profileSplashScreenTitleSize = convertPointToPx(37);
        profileSplashScreenProfileLayoutHeight = getHeightByPoint(375);
        profileSplashScreenProfileLayoutTopMargin = getHeightByPoint(5);
        profileSplashScreenAvatarSize = getHeightByPoint(141);
        profileSplashScreenNameTopMargin = getHeightByPoint(20);
        profileSplashScreenNameSize = convertPointToPx(24);
        profileSplashScreenAgeTopMargin = getHeightByPoint(4);
        profileSplashScreenAgeSize = convertPointToPx(20);
        profileSplashScreenStatusTopMargin = getHeightByPoint(49);
        profileSplashScreenStatusSize = convertPointToPx(20);

        // ** Quick action menu **
        qamTitleTypeFace = UiTypefaceType.BOLD;
        qamPrimaryInfoTypeFace = UiTypefaceType.REGULAR;
        qamEventTimeTypeFace = UiTypefaceType.REGULAR;
        qamEventGenreTypeFace = UiTypefaceType.REGULAR;
        qamEventSynopsisTypeFace = UiTypefaceType.REGULAR;
        qamChannelNumberTypeFace = UiTypefaceType.REGULAR;
        qamTitleFontSize = 0;
        qamPrimaryInfoFontSize = 0;
        qamEventTimeFontSize = 0;
        qamEventGenreFontSize = 0;
        qamEventSynopsisFontSize = 0;
        qamChannelNumberFontSize = 0;
        qamTitleTextColor = Color.argb(0, 0, 0, 0);
        qamPrimaryInfoTextColor = Color.argb(0, 0, 0, 0);
        qamEventTimeTextColor = Color.argb(0, 0, 0, 0);
        qamEventGenreTextColor = Color.argb(0, 0, 0, 0);
        qamEventSynopsisTextColor = Color.argb(0, 0, 0, 0);
        qamChannelNumberTextColor = Color.argb(0, 0, 0, 0);
        qamMenuBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
                Color.rgb(45, 45, 45), Color.rgb(45, 45, 45));
        qamProgressBarBackground = Color.parseColor("#6f6e6e");
        qamProgressBarProgressColor = Color.parseColor("#ffffff");
        playerBannerTopIconHeight = getHeightByPoint(28);
        playerBannerTopIconWidth = getHeightByPoint(24);
        playerBannerTopIconstandardSpace = getHeightByPoint(20);
        actionMenuMaximizeIconHeight = getHeightByPoint(19);
        actionMenuMaximizeIconWidth = getHeightByPoint(19);
        actionMenuMaximizeIconRightOffset = getWidthByPoint(11);
        actionMenuMaximizeIconBottomMargin = getHeightByPoint(3);
        actionMenuSeekbarRightOffset = getWidthByPoint(42);

        // ** Purchase popup **
        popupPurchaseTitleWidth = getWidthByPoint(160);
        popupPurchaseEpisodeWidth = getWidthByPoint(100);
        popupPurchasePriceWidth = getWidthByPoint(78);
        popupPurchaseMargin = getWidthByPoint(16);
        popupPurchasePriceFontSize = 16;
        popupPurchaseTitleTopMargin = getHeightByPoint(14);
        popupPurchaseInfoFontSize = 12;
        popupPurchaseInfoTopMargin = getHeightByPoint(5);
        popupPurchaseContainerHeight = getHeightByPoint(79);
        popupPurchaseTitleFontSize = 19;

        // ** Download failed **
        downloadFailedMarginStart = getWidthByPoint(16);
        downloadFailedTitleWidth = convertPointToPx(233);
        downloadFailedTitleMarginBottom = convertPointToPx(10);
        downloadFailedDescriptionMarginBottom = convertPointToPx(18);
        downloadFailedTitleMarginTop = convertPointToPx(16);
        downloadFailedDescriptionSize = convertPointToPx(16);
        downloadFailedTitleSize = convertPointToPx(20);

        // ** Event scroller items **
        // one percent of the information area under the image
        float underImagePercent = eventItemInformationUnderImageHeight / 100.0f;
        esiVodInfoContainerBottom = (int) (underImagePercent * 4.0f);
        esiTextFadingEdge = getWidthByPoint(30);
        // In right-to-left layouts only the item margin is subtracted. Otherwise itemPadding is
        // subtracted as well.
        esiFirstIndexPadding = statusBarSideMargin
                - (BidiUtils.isRtl() ? eventItemRightMargin : eventItemRightMargin + itemPadding);
        esiTitleTop = (int) (4.48f * underImagePercent);
        esiSeriesInfoTop = (int) (39.51f * underImagePercent);
        esiTimeBottom = (int) (underImagePercent * 7.82f);
        esiHeroBannerInfoContainerHeight = (int) (eventItemImageHeightFeatured / 100.0f * 51.89f);
        esiHeroBannerInfoContainerHeightPotrait = (int) (eventItemImageHeightFeaturedPotrait / 100.0f * 51.89f);
        esiTitleTopFeatured = (int) (esiHeroBannerInfoContainerHeight / 100.0f * 36.3f);
        // Portrait values are the landscape offsets shifted by the extra height of the portrait
        // info container.
        esiTitleTopFeaturedPotrait = esiTitleTopFeatured
                + (esiHeroBannerInfoContainerHeightPotrait - esiHeroBannerInfoContainerHeight);
        esiSeriesInfoTopFeatured = (int) (esiHeroBannerInfoContainerHeight / 100.0f * 56.36f);
        esiSeriesInfoTopFeaturedPotrait = esiSeriesInfoTopFeatured
                + (esiHeroBannerInfoContainerHeightPotrait - esiHeroBannerInfoContainerHeight);
        esiTimeBottomFeatured = (int) (esiHeroBannerInfoContainerHeight / 100.0f * 7.27f);
        esiTimeBottomFeaturedPotrait = esiTimeBottomFeatured;
        esiTitleTopZapListCollapsed = (int) (zapListRowHeight / 100.0f * 5.5f);
        esiTimeBottomZapListCollapsed = (int) (zapListRowHeight / 100.0f * 19.5f);
        esiTitleTopZapListExpanded = (int) (zapListUnderHeightExpanded / 100.0f * 15.43f);
        esiTimeTopZapListExpanded = (int) (zapListUnderHeightExpanded / 100.0f * 56.43f);
        // With the cDVR upsell quirk on, these two settings sizes replace the values set earlier.
        // The order matters: this block must come after them.
        if (AppConfig.quirks_enableUpsellCDVR) {
            settingsDiskManagementSeekBarWidth = convertPointToPx(179);
            settingsDiskSpaceSeekBarHeight = convertPointToPx(5);
        }

        // ** Upsell cDVR **
        upsellCDVRTitleItemWidth = -1;
        upsellCDVRTitleWidth = convertPointToPx(233);
        upsellCDVRTitleMarginTop = convertPointToPx(10);
        upsellCDVRTitleMarginBottom = convertPointToPx(10);
        upsellCDVRTitleMarginLeft = convertPointToPx(16);
        upsellCDVRTitleSize = convertPointToPx(16);
        upsellCDVRSeekbarWidth = convertPointToPx(207);
        upsellCDVRSeekbarHeight = convertPointToPx(5);
        upsellCDVRSeekbarMarginLeft = convertPointToPx(8);
        upsellCDVRPercentageLayoutHeight = convertPointToPx(14);
        upsellCDVRDividerWidth = convertPointToPx(2);
        upsellCDVRPercentageTextSize = convertPointToPx(12);
        upsellCDVRTitleItemHeight = convertPointToPx(102);
        upsellCDVRPopupContainerHeight = convertPointToPx(72);
        upsellCDVRTitleHeight = convertPointToPx(48);
        upsellCDVRUpgradeSubTitleMarginTop = getHeightByPoint(14);
        upsellCDVRUpgradeSubTitleMarginLeft = getWidthByPoint(16);
        upsellCDVRUpgradeSubTitleTextSize = convertPointToPx(14);
        upsellUpgradeScrollerViewMarginTop = getHeightByPoint(24);
        upsellUpgradeScrollerViewPageMargin = getHeightByPoint(30);
        upsellUpgradeScrollerViewMarginLeft = getWidthByPoint(60);
        upsellUpgradeScrollerViewMarginRight = getWidthByPoint(60);
        upsellUpgradeScrollerViewItemWidth = getWidthByPoint(240);
        upsellUpgradeScrollerViewItemHeight = getHeightByPoint(406);
        upsellUpgradeScrollerViewCornerRadius = convertPointToPx(5);
        upsellUpgradeItemViewOfferTitleMarginTop = getHeightByPoint(62);
        upsellUpgradeItemViewOfferTitleTextSize = convertPointToPx(35);
        upsellUpgradeItemViewOfferPriceTitleMarginTop = getHeightByPoint(19);
        upsellUpgradeItemViewOfferPriceTitleTextSize = convertPointToPx(50);
        upsellUpgradeItemViewOfferPriceExpiryTextSize = convertPointToPx(20);
        upsellUpgradeItemViewPackageContainerMarginTop = getHeightByPoint(31);
        upsellUpgradeItemViewPackageHoursTextMarginTop = getHeightByPoint(31);
        upsellUpgradeItemViewPackageHoursTextSize = convertPointToPx(17);
        upsellUpgradeItemViewPackageHoursDetailsTextSize = convertPointToPx(30);
        upsellUpgradeItemIndicatorTopMargin = getHeightByPoint(30);
        upsellUpgradeOfferHoursContainerBgMargin = getWidthByPoint(31);
        upsellUpgradeOfferHoursContainerBgTextSize = convertPointToPx(125);

        // ** Age groups **
        ageGroupRecyclerviewMarginTop = getHeightByPoint(45);
        ageGroupRecyclerviewMarginStart = getHeightByPoint(16);
        ageGroupRecyclerviewMarginEnd = getHeightByPoint(16);
        ageGroupDividerMarginTop = getHeightByPoint(16);
        ageGroupDisPlayNameMarginTop = getHeightByPoint(16);
        ageGroupSelectedIconMarginEnd = getHeightByPoint(24);
        ageGroupDescriptionMarginTop = getHeightByPoint(2);
        // COMPLEX_UNIT_PX returns the value unchanged, so this subtracts the icon size in pixels.
        searchSuggestionCancelButtonStartMargin = mScreenWidth - statusBarSideMarginAndroid
                - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, searchNavigationIconsSize, mDisplayMetrics);
        searchLayoutEndMargin = searchSuggestionRightMargin + statusBarSideMargin + statusBarButtonSize
                + itemPadding * 7 + getWidthByPoint(8);
    }

}
