package com.cisco.veop.client;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_ui.ui_configuration.BackgroundConfig;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;

/**
 * Shared UI style constants: typefaces, sizes, margins, colors and backgrounds
 * for the zap list, player, event items, action menu, login, settings and
 * related screens.
 */
public class ClientUiCommon extends UiCommonBase
{

    /**
     * Typeface roles the style fields below pick from. Reordering or removing constants can break
     * code that uses ordinal() or a switch over this enum, so add new roles at the end.
     */
    public enum UiTypefaceType
    {
        LIGHT,
        MEDIUM,
        MEDIUM_ITALIC,
        REGULAR,
        BOLD,
        BOLD_ITALIC,
        BLACK,
        BLACK_ITALIC,
        ICONS,
        INPUT,
        CUSTOM_REGULAR,
        CUSTOM_BOLD,
        CUSTOM_MEDIUM;
    }


    /************************
     * Client Configuration *
     ************************/

    public static int zapListTitleFontSizeExpanded = 0;
    /**
     * The size, margin and color fields start at 0 and are plain mutable statics. A 0 here means
     * the value has not been set yet, not that zero size is wanted. Code that lays out views from
     * these fields must run only after they have been filled in, or views come out with zero size.
     */
    public static int zapListTimeFontSizeExpanded = 0;
    public static int zapListTimeIconFontSizeExpanded = 0;
    public static int zapListSynopsisTopExpanded = 0;
    public static int zapListSynopsisHeightExpanded = 0;
    public static int zapListEventSynopsisFontSizeExpanded = 0;
    public static int zapListHeaderTitleColor = 0;
    /**
     * Typeface fields name a role, not a font. The REGULAR default holds until configuration sets
     * something else.
     */
    public static UiTypefaceType zapListTimeExpandedTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType zapListEventSynopsisTypeface = UiTypefaceType.REGULAR;

    /**
     * Player banner and volume bar sizes. They start at 0 and are expected to be set before the
     * player UI is built.
     */
    public static int playerBannerTopIconHeight = 0;
    public static int playerBannerTopIconWidth = 0;
    public static int playerBannerTopIconTopMargin = 0;
    public static int playerBannerTopIconstandardSpace = 0;
    public static int playerBannerTopMargin = 0;
    /**
     * playerVolumebarSize, playerVolumebarWidth and playerVolumebarHeight are three separate
     * fields. Nothing in this class ties them together, so setting one leaves the others as they
     * were.
     */
    public static int playerVolumebarSize = 0;
    public static int playerVolumebarWidth = 0;
    public static int playerVolumebarHeight = 0;
    public static int playerVolumeBarSpace = 0;

    // Zap list.
    public static GradientBackground zapListHeaderBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
            Color.argb(0x4c,
                    0x00,
                    0x00,
                    0x00),
            Color.argb(0x4c,
                    0x00,
                    0x00,
                    0x00)
    );

    /**
     * Start and end colors are the same, so this vertical gradient draws as a flat dark grey with
     * a value of 50 in each channel. Change both colors together to keep it flat.
     */
    public static GradientBackground zapListChannelLogoBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,                                            // Orientation
            Color.rgb(50,50,50),                                            // Starting Color
           Color.rgb(50,50,50)                                    // Ending color
    );

    /**
     * Uses the same flat grey as the channel logo background. Keep the two in step if the expanded
     * event should still blend with the logo cell.
     */
    public static GradientBackground zapListExpandedEventBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,                                            // Orientation
            Color.rgb(50,50,50),                                            // Starting Color
            Color.rgb(50,50,50)                                    // Ending color
    );

    /**
     * Flat opaque black, with both gradient ends equal.
     */
    public static GradientBackground zapListSubContainerBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,                                            // Orientation
            Color.rgb(0,0,0),                                            // Starting Color
            Color.rgb(0,0,0)                                    // Ending color
    );

    /**
     * The collapsed event uses the same flat grey as the expanded one, so expanding a row changes
     * only its size and not its fill.
     */
    public static GradientBackground zapListCollapsedEventBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,                                            // Orientation
            Color.rgb(50,50,50),                                            // Starting Color
            Color.rgb(50,50,50)                                    // Ending color
    );

    /**
     * Row height of the zap list. It starts at 0 until set.
     */
    public static int zapListRowContainerHeight = 0;

    // Event items.
    public static int eventItemHeightTimeline = 0;
    public static int eventItemWidthGuide = 0;
    public static int eventItemHeightGuide = 0;
    public static int eventItemTimeHeightGuide = 0;
    public static int eventItemTimeFontSizeGuide = 0;
    public static int eventItemImageWidthGuide = 0;
    public static int eventItemImageHeightGuide = 0;
    public static int eventItemWidthGuideChannel = 0;
    public static int eventItemHeightGuideChannel = 0;
    public static int eventItemChannelLogoWidthGuideChannel = 0;
    public static int eventItemChannelLogoHeightGuideChannel = 0;
    public static int eventItemChannelFavoriteHeightGuideChannel = 0;
    public static int eventItemChannelLogoTopMarginGuideChannel = 0;
    public static int eventItemChannelInfoWidthGuide = 0;
    public static int eventItemChannelFavoriteWidthGuide = 0;
    public static int eventItemChannelInfoTopMarginGuideChannel = 0;
    public static int eventItemChannelFavoriteTopMarginGuideChannel = 0;
    public static int eventItemFallbackChannelNameHeightGuideChannel = 0;
    public static int eventItemFallbackChannelNameFontSizeGuideChannel = 0;
    public static UiTypefaceType eventItemFallbackChannelNameTypefaceGuideChannel = UiTypefaceType.LIGHT;
    public static int eventItemChannelInfoHeightGuide = 0;
    public static int eventItemChannelFavoriteHeightGuide = 0;
    public static int eventItemChannelInfoFontSizeGuide = 0;
    /**
     * Number of guide grid days ahead of today. It is a mutable static, so code that sizes the
     * grid from it will see any change made at runtime.
     */
    public static int GUIDE_EPG_FORWARD_GRID_DAYS_COUNT = 7;
    /**
     * Number of guide grid days before today. Together with the forward count, the default grid
     * spans 7 + 7 = 14 days plus the current one.
     */
    public static int GUIDE_EPG_REVERSE_GRID_DAYS_COUNT = 7;
    /**
     * Unlike most fields here, this defaults to a nonzero count of 5 rather than a pixel size of
     * 0.
     */
    public static int GUIDE_DATE_PICKER_MAX_HEIGHT = 5;
    /**
     * Placeholder images for event items. They stay null until assigned, so drawing code must
     * handle null.
     */
    public static Bitmap eventItemDefaultImageBitmapLinearLandscape = null;
    public static Bitmap eventItemDefaultImageBitmapVodLandscape = null;
    public static Bitmap eventItemDefaultImageBitmapVodCategoryLandscape = null;
    public static Bitmap eventItemDefaultImageBitmapVodPortrait = null;
    // Channel page.
    public static Bitmap channelPageGradientBackground = null;

    // Login page.
    public static Bitmap intermediateLoginScreenBackground = null;
    public static Bitmap intermediateLoginScreenAppLogo = null;
    /**
     * Stays null until assigned. Its alpha comes from actionMenuGradientBackgroundOpacityTab.
     */
    public static Bitmap actionMenuGradientBackgroundTab = null;

    /**
     * Alpha for the action menu tab background on the 0–255 scale. Integer math works out 255 * 9
     * / 10 = 2295 / 10 = 229, which is about 90% opaque. The multiply comes first so the result is
     * not truncated to 0.
     */
    public static int actionMenuGradientBackgroundOpacityTab = 255 * 9 / 10;

    /**
     * Each login element has a height, a font size and a typeface role grouped together.
     */
    public static int loginLabelHeight = 0;
    public static int loginLabelFontSize = 0;
    public static UiTypefaceType loginLabelTypeface = UiTypefaceType.LIGHT;

    public static int loginTextHeight = 0;
    public static int loginTextFontSize = 0;
    public static UiTypefaceType loginTextTypeface = UiTypefaceType.LIGHT;

    public static int loginEntryHeight = 0;
    public static int loginEntryFontSize = 0;
    public static UiTypefaceType loginEntryTypeface = UiTypefaceType.REGULAR;

    public static int loginButtonHeight = 0;
    public static int loginButtonFontSize = 0;
    public static UiTypefaceType loginButtonTypeface = UiTypefaceType.REGULAR;

    /**
     * Typeface for the selected settings menu item. It is a separate field from
     * settingsSelectedMenuItemTypeface, which defaults to REGULAR.
     */
    public static UiTypefaceType settingMenuItemSelectedTypeface = UiTypefaceType.BOLD;
    /**
     * The spellings "AgeGroup" and "Discription" are used as they stand.
     */
    public static UiTypefaceType AgeGroupAgeDisplayTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType AgeGroupAgeDiscriptionTypeface = UiTypefaceType.LIGHT;


    // Action menu.
    public static int actionMenuVideoWidth = 0;
    public static int actionMenuVideoHeight = 0;
    public static int actionMenuVideoLeftMargin = 0;
    public static int actionMenuChannelFavoriteLeftMargin = 0;
    public static int actionMenuVideoTopMargin = 0;
    public static int actionMenuEventImageWidth = 0;
    public static int actionMenuEventImageHeight = 0;
    public static int actionMenuEventImageWidthPoster = 0;
    public static int actionMenuEventImageHeightPoster = 0;
    public static int actionMenuChannelLogoWidth = 0;
    public static int actionMenuUnEntitledLogoWidth = 0;
    public static int actionMenuUnEntitledLogoHeight = 0;
    public static int actionMenuChannelFavoriteWidth = 0;
    public static int actionMenuChannelLogoHeight = 0;
    public static int actionMenuBrandingLogoHeight = 0;
    public static int actionMenuFallbackChannelNameHeight = 0;
    public static int actionMenuFallbackChannelNameFontSize = 0;
    public static UiTypefaceType actionMenuFallbackChannelNameTypeface = UiTypefaceType.REGULAR;
    public static int actionMenuEventTitleHeight = 0;
    public static int actionMenuEventTitleFontSize = 0;
    public static int actionMenuEventTitleRectHeight = 0;
    /**
     * The event title uses the BLACK weight role, which is the heaviest non-italic weight in
     * UiTypefaceType.
     */
    public static UiTypefaceType  actionMenuEventTitleTypeface = UiTypefaceType.BLACK;
    public static int actionMenuEventInfo1Height = 0;
    public static int actionMenuEventInfo1FontSize = 0;
    public static int  actionMenuChannelFavoriteSize = 0;
    public static UiTypefaceType actionMenuEventInfo1Typeface = UiTypefaceType.REGULAR;
    /**
     * The ICONS role means this text draws glyphs from an icon font, not letters.
     */
    public static UiTypefaceType actionMenuEventFavoriteTypeface = UiTypefaceType.ICONS;
    public static int actionMenuActionsHeight = 0;
    public static int actionMenuChannelFavoriteHeight = 0;
    public static int actionMenuActionsFontSize = 0;
    public static int unsubscribedTextViewHeight = 0;
    public static int unsubscribedTextViewFontSize = 0;
    public static int unsubscribedTextWidth = 0;
    /**
     * There are two color pairs for the unsubscribed label: the _kd pair and the plain pair. The
     * _kd pair is white text on black at alpha 0x99, about 60%. The plain pair is opaque black
     * text on opaque white. Keep text and background from the same pair so the label stays
     * readable.
     */
    public static int unsubscribedTextViewBackgroundColor_kd = Color.argb(0x99,0x00,0x00,0x00);
    public static int unsubscribedTextViewBackgroundColor = Color.argb(0xff,0xff,0xff,0xff);
    public static int unsubscribedTextViewColor = Color.argb(0xff,0x00,0x00,0x00);
    public static int unsubscribedTextViewColor_kd = Color.argb(0xff,0xff,0xff,0xff);
    /**
     * The parsed string is ARGB, so FF is full alpha and the color is DB4A8D.
     */
    public static int actionMenuTVODRentalValidityLabelColor = Color.parseColor("#FFDB4A8D");//#DB4A8D
    public static UiTypefaceType unsubscribedTextTypeFace = UiTypefaceType.BOLD;
    public static UiTypefaceType  actionMenuActionsTypeface = UiTypefaceType.REGULAR;
    public static int actionMenuAcknowledgeMessageHeight = 0;
    public static int actionMenuAcknowledgeMessageFontSize = 0;
    public static UiTypefaceType actionMenuAcknowledgeMessageTypeface = UiTypefaceType.REGULAR;
    public static int actionMenuEventInfo2Height = 0;
    public static int actionMenuEventInfo2FontSize = 0;
    public static UiTypefaceType actionMenuEventInfo2Typeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType actionMenuEventInfo2TypefaceLabel = UiTypefaceType.BOLD;
    /**
     * The ICONS role means star ratings are drawn as icon font glyphs.
     */
    public static UiTypefaceType actionMenuEventInfo2TypefaceStarRating = UiTypefaceType.ICONS;
    public static int actionMenuEventInfo3Height = 0;
    public static int actionMenuEventInfo3FontSize = 0;
    public static UiTypefaceType actionMenuEventInfo3Typeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType actionMenuEventInfo3TypefaceLabel = UiTypefaceType.BOLD;
    public static int actionMenuEventSynopsisHeight = 0;
    public static int actionMenuEventSynopsisFontSize = 0;
    public static UiTypefaceType actionMenuEventSynopsisTypeface = UiTypefaceType.REGULAR;
    public static int actionMenuEventSynopsisButtonHeight = 0;
    public static int actionMenuEventSynopsisButtonFontSize = 0;
    public static UiTypefaceType actionMenuEventSynopsisButtonTypeface = UiTypefaceType.BOLD;
    public static int actionMenuTrickmodesWidth = 0;
    public static int actionMenuTrickmodesHeight = 0;
    public static int actionMenuTrickmodesLeftMargin = 0;

    public static int actionItemPopupItemFontSize = 0;
    public static UiTypefaceType actionItemPopupItemTitleTypeface = UiTypefaceType.BOLD;
    public static UiTypefaceType actionItemPopupItemTypeface = UiTypefaceType.REGULAR;
    public static int actionItemPopupItemHeight = 0;
    public static int actionItemPopupCommonPadding = 0;

    // Channel page
    public static UiTypefaceType channelPageEventSynopsisTypeface = UiTypefaceType.REGULAR;

    public static int actionPopupTitleHeight = 0;
    public static int actionPopupTitleLeftMargin = 0;

    public static int actionPopupContainerBorderHeight = 0;
    public static int actionPopupContainerBorderColor = 0;

    /**
     * Action menu background anchored at the middle left.
     */
    public static BackgroundConfig actionMenuBackground = new BackgroundConfig(BackgroundConfig.Alignment.MIDDLE_LEFT);

    public static int actionMenuReadMoreTextColor = 0;
    /**
     * Built with the no-argument constructor, so its colors are whatever GradientBackground uses
     * by default.
     */
    public static GradientBackground headerSubMenuBackground = new GradientBackground();
    public static int actionMenuReadMoreBackGroundColor = 0;
    public static int actionMenuReadMoreBackGroundRadius = 0;
    // Pop up
    public static int popupPurchaseContainerHeight = 0;
    public static int popupPurchaseTitleWidth = 0;
    public static int popupPurchaseEpisodeWidth = 0;
    public static int popupPurchasePriceWidth = 0;
    public static int popupPurchaseMargin = 0;
    public static UiTypefaceType popupPurchasePriceTypeface = UiTypefaceType.BOLD;
    /**
     * Opaque light grey. It is the same value as settingsTitleColor.
     */
    public static int popupPurchaseTextColor = Color.argb(0xff,0xeb,0xeb,0xeb);
    public static int popupPurchasePriceFontSize = 0;
    public static int popupPurchaseTitleFontSize = 0;
    public static int popupPurchaseTitleTopMargin = 0;
    public static UiTypefaceType popupPurchaseTitleTypeface = UiTypefaceType.REGULAR;
    public static int popupPurchaseInfoFontSize = 0;
    public static int popupPurchaseInfoTopMargin = 0;

    public static int upsellCDVRTitleItemWidth = 0;

    public static int downloadFailedMarginStart = 0;
    public static int downloadFailedTitleWidth = 0;
    public static int downloadFailedTitleMarginBottom = 0;
    public static int downloadFailedDescriptionMarginBottom = 0;
    public static int downloadFailedTitleMarginTop = 0;
    public static UiTypefaceType downloadFailedDescriptionTypeFace = UiTypefaceType.REGULAR;
    public static UiTypefaceType downloadFailedTitleTypeFace = UiTypefaceType.MEDIUM;
    public static int downloadFailedDescriptionSize = 0;
    public static int downloadFailedTitleSize = 0;
// Main hub
    public static int mainhubChannelLogoWidth = 0;
    public static int mainhubChannelLogoHeight = 0;
    public static int mainhubTitleHeight = 0;
    public static int mainhubTitleFontSize = 0;
    public static int mainhubTimeHeight = 0;
    public static int mainhubTimeFontSize = 0;
    public static UiTypefaceType mainhubTimeTypeface = UiTypefaceType.REGULAR;
    public static int mainhubFallbackChannelNameHeight = 0;
    public static int mainhubFallbackChannelNameFontSize = 0;
    public static UiTypefaceType mainhubFallbackChannelNameTypeface = UiTypefaceType.LIGHT;

    //Menu bar
    public static int mainhubMenuItemHeight = 0;
    public static int mainhubMenuItemFontSize = 0;
    // Content - No Channel guide
    public static UiTypefaceType mainhubNoContentMessageTypeface = UiTypefaceType.REGULAR;

    public static Bitmap mainhubEventTitleShadeBitmap = null;
// Vod
    // Filter
    public static int filterContainerWidth = 0;
    public static int filterContainerHeight = 0;
    public static int filterInfoContainerWidth = 0;
    public static int filterInfoContainerHeight = 0;
    public static int filterInfoTitleHeight = 0;
    public static int filterInfoTitleFontSize = 0;
    public static UiTypefaceType filterInfoTitleTypeface = UiTypefaceType.LIGHT;
    public static int filterInfoSeeAllTextHeight = 0;
    public static int filterInfoSeeAllFontSize = 0;
    /**
     * The see-all text uses the BLACK weight role.
     */
    public static UiTypefaceType filterSeeAllTypeface = UiTypefaceType.BLACK;
    public static int filterTextItemHeight = 0;
    public static int filterTextItemFontSize = 0;
    public static UiTypefaceType filterTextItemTypeface = UiTypefaceType.BOLD;
    public static int filterInfoSeeAllPadding = 0;
    // Header with menu

    public static int menuContentMenuItemVerticalPadding = 0;
    public static int menuContentMenuItemHeight = 0;
    public static int menuContentMenuItemFontSize = 0;
    public static int menuContentMenuItemTopMargin = 0;
    public static UiTypefaceType menuContentMenuItemTypeface = UiTypefaceType.REGULAR;

    public static int menuContentShowcaseTitleHeight = 0;
    public static int menuContentShowcaseTitleFontSize = 0;
    public static int menuContentHeaderHeight = 0;
    public static int menuContentBrandingLogoHeight = 0;
    public static int menuContentBrandingTextHeight = 0;
    public static int menuContentBrandingTextFontSize = 0;
    public static UiTypefaceType menuContentBrandingTextTypeface = UiTypefaceType.BOLD;

    // Full content menu
    public static int fullContentHeaderHeight = 0;
    public static int fullContentBrandingLogoHeight = 0;
    public static int fullContentBrandingTextHeight = 0;
    public static int fullContentBrandingTextFontSize = 0;
    public static UiTypefaceType fullContentBrandingTextTypeface = UiTypefaceType.BOLD;
    /**
     * Display switches. They default to hidden.
     */
    public static boolean channelPageSwimlaneLogoVisibility = false;
    public static boolean showChannelNameOnStatusBar = false;

    // Full content menu
    public static boolean showChannelLogoOnFullContent = true;

    // channel list
    public static boolean showChannelPosterBackground = true;

// Settings
    // Header
    public static int contentHeaderChannelLogoWidth = 0;
    public static int contentHeaderChannelLogoHeight = 0;
    public static int settingsRadioGroupLeftMargin = 0;
    public static int settingsBackButtonLableLeftPadding = 0;
    public static int settingsMenuItemHeight = 0;
    public static int settingsMenuItemWidth = 0;
    public static int settingsMenuItemFontSize = 0;
    public static UiTypefaceType settingsSelectedMenuItemTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType settingsMenuItemTypeface = UiTypefaceType.LIGHT;
    public static int settingsContentItemTitleHeight = 0;
    public static int settingsContentItemTitleWidth = 0;
    public static int settingsContentItemTitleFontSize = 0;
    public static UiTypefaceType settingsContentItemTitleTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType settingsContentItemRemoveViewTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType settingsContentItemRemoveTermsViewTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType settingsContentItemTypeface = UiTypefaceType.LIGHT;
    public static UiTypefaceType settingsContentItemSelectedTypeface = UiTypefaceType.BOLD;
    public static int settingsContentItemDescriptionHeight = 0;
    public static int settingsContentItemDescriptionFontSize = 0;
    public static int settingsContentItemActionHeight = 0;
    public static int settingsContentItemActionFontSize = 0;
    public static int settingsContentItemTopMargin = 0;
    public static int settingsMenuScrollerLeftMargin = 0;
    public static int settingsMenuScrollerRightMargin = 0;
    public static int settingsMenuScrollerWidth = 0;
    public static int settingsContentScrollerWidth = 0;
    public static int settingsContentScrollerLeftMargin = 0;
    public static int settingsContentScrollerRightMargin = 0;
    public static int settingsDiskManagementUsedTextWidth = 0;
    public static int settingsDiskManagementUsedSeekBarWidth = 0;
    public static int settingsDiskManagementUsedTextTopMargin = 0;
    public static int settingsDiskManagementUsedSeekBarTopMargin = 0;
    public static int settingsDiskManagementSeekbarHeight = 0;
    public static UiTypefaceType settingsDiskManagementSeekbarInfoLabelTypeface = UiTypefaceType.LIGHT;
    public static int settingsDiskManagementSeekbarDescriptionFontSize = 0;
    public static int settingsDiskManagementSeekBarWidth = 0;
    //Content item(Parent control, legal...) layouts
    public static int settingsContentItemScrollerWidth = 0;
    public static int settingsContentItemScrollerHeight = 0;
    public static int settingsContentItemScrollerLeftMargin = 0;
    public static int settingsContentItemScrollerTopMargin = 0;
    //PCRatesys
    public static int settingsParentalRatingPolicyLayoutWidth = 0;
    //ratingSys
    public static int settingsParentalRatingPolicyLayoutLockButtonHeight = 0;
    public static int settingsParentalRatingPolicyLayoutLockButtonWidth = 0;
    public static int settingsParentalRatingPolicyLayoutLockButtonLeftMargin = 0;
    public static int settingsParentalRatingPolicyLayoutLockButtonRightMargin = 0;
    public static int settingsParentalRatingPolicyLayoutDescriptionWidth = 0;
    //description
    public static int settingsParentalRatingPolicyLayoutDescriptionFontSize = 0;
    public static UiTypefaceType settingsParentalRatingPolicyLayoutDescriptionTypeface = UiTypefaceType.LIGHT;
    //seekbar
    public static int settingsParentalRatingPolicyLayoutSeekBarHeight = 0;
    public static int settingsParentalRatingPolicyLayoutSeekBarLeftMargin = 0;
    public static int settingsParentalRatingPolicyLayoutSeekBarRightMargin = 0;
    /**
     * Thickness of the notch marks on the rating seek bar. With 0, the notches draw with no
     * thickness.
     */
    public static int settingsParentalRatingPolicyLayoutSeekBarNotchThickness = 0;
    public static int settingsParentalRatingPolicyLayoutSeekBarLabelFontSize = 0;
    /**
     * The selected rating label is BOLD and the others are LIGHT, so the current level stands out
     * by weight.
     */
    public static UiTypefaceType settingsParentalRatingPolicyLayoutSeekBarLabelTypefaceSelected = UiTypefaceType.BOLD;
    public static UiTypefaceType settingsParentalRatingPolicyLayoutSeekBarLabelTypefaceNotSelected = UiTypefaceType.LIGHT;
    //readmore
    public static int settingsReadMoreHeight = 0;
    public static int settingsReadMoreFontSize = 0;
    //Color Configs
    public static GradientBackground settingsLayoutBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,
            Color.rgb(0x3b, 0x3b, 0x3b), Color.rgb(0x00, 0x00, 0x00));
    /**
     * Alpha 0x7F, about 50%, so whatever lies behind shows through the settings panel.
     */
    public static int settingsBackground = Color.argb(0x7F, 0x3e, 0x3e, 0x3e);
    /**
     * Unlike the other settings sizes, this one defaults to 16 rather than 0.
     */
    public static int settingsBackIconFontSize = 16;
    public static int settingsHeaderTextSize = 0;
    public static int settingsCloseIconHeight = 0;
    public static int settingsCloseRightMargin = 0;
    public static int settingsCloseIconFontSize = 0;
    public static int settingsHeaderLeftMargin = 0;
    public static int settingsHeaderLeftMarginWithArrow = 0;
    public static int settingsMainMenuLeftMargin = 0;
    public static int settingsMainMenuRightMargin = 0;
    public static int settingsMainMenuSplitterWidth = 0;
    public static int settingsMainMenuSplitterColor = 0;
    public static int settingsItemTextSize = 0;
    public static int settingsItemHeaderFontSize = 0;
    public static int settingsMenuLeftMargin = 0;
    public static int settingsMenuHelpMyactLeftMargin = 0;
    /**
     * All three states use the same grey, 0x3e in each channel, so the selected background looks
     * the same in every state. It is the same RGB as settingsBackground but fully opaque.
     */
    public static TextColorSet settingsSelectedBackground = new TextColorSet(
            Color.rgb(0x3e, 0x3e, 0x3e),
            Color.rgb(0x3e, 0x3e, 0x3e),
            Color.rgb(0x3e, 0x3e, 0x3e));
    public static int settingsMainMenuHeaderSplitterColor = 0;
    public static int settingsHeaderVerticalSplitterColor = 0;
    /**
     * Opaque light grey with 0xeb in each channel.
     */
    public static int settingsTitleColor = Color.rgb(0xeb, 0xeb, 0xeb);

    public static int settingsLockCircleBgColor = Color.WHITE;
    public static int settingChangePinButtonBorderColor = 0;
    public static int settingsChangePinButtonBorderWidth = 0;
    public static int settingsItemHeaderSize = 0;
    public static int settingsHeaderTextBorder = 0;
    public static int settingsSubMenuTitleColor = Color.WHITE;
    public static int settingsHeaderHeight = 0;
    public static int settingPinChangeTitleTextColor = 0;
    public static int settingsDialogTitleTopPadding = 0;
    public static int settingsDialogTitleBottomPadding = 0;
    public static int settingsDialogRadioButtonLeftPadding = 0;
    /**
     * Default key for the FAQ setting. It is a mutable static String, not a constant.
     */
    public static String SETTINGS_FAQ_DEFAULT = "default";

    //Nav Bar
    public static int  settingNavigationBarHeight = 0;
    public static int  settingmNavigationBarHeight = 0;
    public static int  settingNavigationBarTopPadding = 0;
}
