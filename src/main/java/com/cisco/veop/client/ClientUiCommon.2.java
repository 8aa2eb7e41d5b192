package com.cisco.veop.client;

import android.graphics.Bitmap;
import android.graphics.Color;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.ProgressBarColors;

/**
 * Every field here is a public mutable static with no synchronization. A value written on one
 * thread is guaranteed visible on another only if there is a happens-before edge, such as a write
 * before the reader threads start. Int fields with no initializer hold 0, and float fields 0.0f,
 * until something assigns them.
 */
public class ClientUiCommon extends UiCommonBase {

    /**
     * Typefaces available to the UI
     */
    public enum UiTypefaceType {
        /**
         * Reordering or inserting constants changes their ordinal() values. Any code that stores
         * or compares ordinals would then map to different typefaces.
         */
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
        CUSTOM_MEDIUM
    }
	
	/**
	 * Logo ratio in the login screen  (needed to align logo, text and input boxes)
     * measured by "parts" considering the following division of the screen:
     * 0-1) logo
     * 1-2) empty
     * 2-3) text
     * 3-4) actual fields
     * 4-5) below
	 */
    public static int loginLogoTopMarginRatio;
    
	/**
	 * Text paddings inside action buttons
	 */
    public static int actionButtonTextPadding;
    
    /*
     *  STATUS BAR
     */
    public static int statusBarHeight;
    public static int statusBarTopMargin;
    public static int statusBarBottomMargin;
    /**
     * This field holds a separate height value next to statusBarHeight. Nothing in this class
     * copies one into the other, so each must be assigned on its own.
     */
    public static int statusBarHeightPrev;
    public static int statusBarSideMargin;
    public static int statusBarSideOffset;
    public static int statusBarButtonSize;
    public static int statusBarTextHeight;
    public static int statusBarTextFontSize;
    public static int statusBarBackFontSize;
    /**
     * Typeface defaults are set at class initialization, so they apply even if no configuration
     * step ever overrides them.
     */
    public static UiTypefaceType statusBarTextTypeface = UiTypefaceType.LIGHT;
    public static int statusBarSideMarginAndroid;
    /**
     * The Android-suffixed fields are independent of the non-suffixed ones above. Setting
     * statusBarHeight does not change statusBarHeightAndroid.
     */
    public static int statusBarHeightAndroid;
    public static int searchStatusBarTopMarginAndroid;
    public static int searchStatusBarBottomMarginAndroid;
    public static int statusBarBackButtonLeftAndroid;
    
    /**
	 * Height of the top navigation bar container, used when drawing it
	 * during the parental lock screen for kids.
	 */
    public static int statusBarContainerHeight;
    
    /**
     * Both loader dimensions start at 0. A view sized from them before they are assigned has no
     * area.
     */
    public static int progressLoaderHeight;
    public static int progressLoaderWidth;
    
    // kids related
    public static GradientBackground kidsPageBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(0x99, 0, 0, 0), Color.argb(0x99, 0, 0, 0));
    
    
    //kids exit button
    public static int kidsPageExitImgPadding;
    /**
     * The kids exit button dimensions all start at 0 and need assigning before that button is laid
     * out.
     */
    public static int kidsExitTopMargin;
	public static int kidsExitEndMargin;
	public static int kidsExitTextSize;
	/**
	 * The kids exit text defaults to BOLD, unlike statusBarTextTypeface, which defaults to LIGHT.
	 */
	public static UiTypefaceType kidsExitTextTypeFace = UiTypefaceType.BOLD;
	public static int kidsExitTextWidth;
	public static int kidsExitTextHeight;
	public static int kidsExitTextLeftPadding;
	public static int kidsExitTextTopPadding;
	public static int kidsExitTextRightPadding;
	public static int kidsExitTextBottomPadding;	
	public static int kidsOperatorLogoTopMargin;	
	
	/**
	 * Color.rgb always yields an opaque color, with alpha 0xFF. Only the argb calls in this class
	 * produce translucent values.
	 */
	public static int kidsExitTextBorderColor = Color.rgb(0xEB, 0xEB, 0xEB);
	public static int kidsExitTextBorderWidth;
	public static int kidsExitTextBorderRadius;
		
	//kids profile page
	public static int kidsProfileLogoHeight;
	public static int kidsFullScreenSwimLaneTopMargin;
	
	public static int	kidsSwimelaneTitleTextSize;
	/**
	 * Swimlane titles and "see all" use the CUSTOM_ typefaces rather than the standard weights, so
	 * they follow whatever custom font is mapped to those constants.
	 */
	public static UiTypefaceType kidsSwimelaneTitleTextTypeFace = UiTypefaceType.CUSTOM_BOLD;
	public static int	kidsSwimelaneSeeAllTextSize;
	public static UiTypefaceType kidsSwimelaneSeeAllTextTypeFace = UiTypefaceType.CUSTOM_REGULAR; 
	
	//Kids Navigation bar
	public static int kidsNavigationBarTopHeight;
	public static int kidsTitleLeftMargin;
	public static int kidsTitleTopMargin;
	public static int kidsTitleTextSize;
	public static UiTypefaceType kidsTitleTextTypeFace = UiTypefaceType.BOLD;
	public static int kidsBackButtonHeight;
    public static int kidsBackButtonStrokeWidth;
    /**
     * This value is opaque, and it is the only non-grey color default in the kids navigation
     * block.
     */
    public static int kidsBackButtonBackgroundColor = Color.rgb(0xED, 0x1E, 0x79);
    public static int kidsBackButtonStrokecolor = Color.rgb(0xEB, 0xEB, 0xEB);
    public static int kidsBackButtonFontSize;
    public static int kidsBackButtonTopMargin;
    public static int kidsBackButtonStartMargin;
    
    public static int kidsChannelLogoMarginEnd;
    public static int kidsChannelLogoTopMargin;
    public static int kidsChannelLogoHeight;
    public static int kidsChannelTitleLeftMargin;
    public static int kidsEventTitleLeftMargin;
    public static int kidsEventTitleTextSize;
    public static UiTypefaceType kidsEventTitleTextTypeFace = UiTypefaceType.MEDIUM;
    public static int kidsChannelTitleTextSize;
    public static UiTypefaceType kidsChannelTitleTextTypeFace = UiTypefaceType.BOLD;
    public static int kidsEventTitleTextHeight;
    public static int kidsChannelTitleTextHeight;
    public static int kidsChannelTitleTextColor = Color.rgb(0xEB, 0xEB, 0xEB);
    
    public static int kidsPageMarginStart;
    public static int kidsSwimelaneTopMargin;
    public static int kidsSwimelaneBottomMargin;
    public static int kidsPageSeeAllMarginEnd;
    
	public static int kidsEventItemBorderWidth;
	public static int kidsEventItemBorderShadeWidth;
	public static int kidsEventItemPosterWidth;
	public static int kidsEventItemPosterHeight;
	public static int kidsEventItemPosterRadius;
	public static int kidsEventItemPosterRightMargin;
	public static int kidsEventItemPosterBorderColor = Color.rgb(0xEB, 0xEB, 0xEB);
	/**
	 * Alpha 0x33 is 51 out of 255, about 20% opacity black.
	 */
	public static int kidsEventItemPosterShadowColor = Color.argb(0x33, 0x00, 0x00,0x00);
	public static int KidsFullScreenPosterItemTopMargin;
	public static int KidsFullScreenPosterItemRightMargin;
	
	public static int kidsChannelItemPosterWidth;
	public static int kidsChannelItemPosterHeight;
	public static int kidsChannelItemLogoWidth;
	public static int kidsChannelItemLogoHeight;
	public static int kidsChannelItemLogoTopMargin;
	public static int kidsChannelItemLogoLeftMargin;
	public static int kidsChannelItemPosterRadius;
	/**
	 * Vertical gradient from fully transparent black (alpha 0x00) to about 50% black (alpha 0x7F =
	 * 127/255).
	 */
	public static GradientBackground kidsDefaultPosterChannelLogoBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(0x00, 0, 0, 0), Color.argb(0x7F, 0, 0, 0));
    
    
    
    /*
     * Recommendation Dialog window
     */
    public static int recommendationDialogWebviewWidth;
    public static int recommendationDialogWebviewHeight;
    public static int recommendationDialogWebviewMarginTop;
    public static int recommendationDialogWebviewMarginLeftRight;
    public static int recommendationDialogWebviewMarginBottom;
    
    public static int recommendationAlertDialogWidth;
    public static int recommendationAlertDialogHeight;
    
    /**
     * Binge watching constants
     */
	public static int bingeContainerBottomMargin ;
	public static int bingeContainerRightMargin ;
	public static int bingeEventPosterWidth; 
	public static int bingeEventPosterHeight ;

	public static int bingeEventDurationTextSize ;
	public static int bingeEventDurationBottomtMargin ;

	public static int bingeEventTitleTextSize ; 
	public static int bingeEventTitleBottomtMargin;
	
	public static int bingeEventNextTextSize ;
	public static int bingeEventRemainingSecTextSize;
	public static int bingeEventNextBottomtMargin ;
	
	public static int bingeEventRemainingTimeLeftMargin ;
	
	public static int bingeCircularProgressWidth ;
	public static int bingeCircularProgressHeight;
	
	public static int bingeProgressRightMargin ;
	public static int bingeProgressBottomMargin;
	
	public static int bingeCircularProgressStrokeWidth;
	
	/**
	 * Despite the "Sec" in its name, this value is in milliseconds: 10 * 1000 = 10000 ms, which is
	 * 10 seconds. Treating it as seconds would make it about 2.8 hours.
	 */
	public static int bingeAutoplaySec = 10 * 1000;

	/**
	 * Constants used for the action menu related to single video playback
	 * The dimensions refer to the maximize icon.
	 */
    public static int actionMenuMaximizeIconWidth;
    public static int actionMenuMaximizeIconHeight;
    public static int actionMenuMaximizeIconRightOffset;
    public static int actionMenuMaximizeIconBottomMargin;
    
    /**
     * The distance between the action menu and the video seek bar.
     */
    public static int actionMenuSeekbarRightOffset;
    
	/**
	 * Parental lock background color for action menu 
	 */
    public static int actionMenuParentalLockBackground = 0xFF888888;
    
    
    /**
     * This is computed during static initialization by the inherited getColorByOpacity. Java
     * initializes UiCommonBase before this class, so that method is callable here. The 0.7f
     * argument sets this text apart from the title, which uses the same base color with no opacity
     * call.
     */
    public static int bingeEventNextTextColor = getColorByOpacity(Color.rgb(0xeb, 0xeb, 0xeb), 0.7f);

    public static int bingeEventRemainingSecTextColor = Color.rgb(0xeb, 0xeb, 0xeb);
    
    public static int bingeEventTitleTextColor = Color.rgb(0xeb, 0xeb, 0xeb);
    
    /**
     * Same derivation as bingeEventNextTextColor. Changing one of these does not change the other.
     */
    public static int bingeEventDurationTextColor = getColorByOpacity(Color.rgb(0xeb, 0xeb, 0xeb), 0.7f);
    
    /**
     * The background ring and the progress stroke are both opaque greys. The light background
     * against the darker progress gives the contrast.
     */
    public static int bingeCircularProgressBackgroundColor = Color.rgb(0xf2, 0xf2, 0xf2);
    public static int bingeCircularProgressColor = Color.rgb(0x79, 0x79, 0x79);
    
    /**
     * Static initializers run in textual order. This gradient, like the colors above, is built
     * once, when the class is first used, and does not follow later changes to the binge text
     * colors.
     */
    public static GradientBackground bingePosterBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, 
														                                     getColorByOpacity(Color.rgb(0, 0, 0), 0), 
														                                     getColorByOpacity(Color.rgb(0, 0, 0), 0.8f));
    
    /**
     * Among the binge typefaces, only the remaining-seconds text defaults to BOLD.
     */
    public static UiTypefaceType bingeEventDurationTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType bingeEventTitleTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType bingeEventNextTextTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType bingeEventRemainingSecTypeface = UiTypefaceType.BOLD;
    
    /*
     * New Channel Bar Section Constants
     */
    public static UiTypefaceType statusBarTextSelectedTypeface = UiTypefaceType.BOLD;
    /**
     * This starts at 0. Code that divides by it or sizes a section from it needs it assigned
     * first.
     */
    public static int mainSectionVisibleCount;
    public static int statusBarTextSecondaryHeight;
    public static int statusBarTextSecondaryFontSize;
    public static int navigationBarBottomTextSecondaryFontSize;
    public static int navigationBarPersistentMenuTextSecondaryFontSize;
    public static UiTypefaceType statusBarTextSecondaryTypeface = UiTypefaceType.REGULAR;
    public static int statusBarCrumbtrailHeight;
    public static int statusBarCrumbtrailWidth;
    public static int statusBarCrumbtrailFontSize;
    public static UiTypefaceType statusBarCrumbtrailTypeface = UiTypefaceType.LIGHT;
    /**
     * The maximum number of lines to display in a status bar notification
     */
    public static int statusBarNotificationMaxLines = 3;
    
    /**
     * The height of each line of text in a status bar notification
     */
    public static int statusBarNotificationHeight;
    
    /**
     * The font size in points for text in a status bar notification
     */
    public static int statusBarNotificationFontSize;
    
    public static UiTypefaceType statusBarNotificationTypeface = UiTypefaceType.REGULAR;
    public static int statusBarImageWidth;
    public static int statusBarImageHeight;
    public static UiTypefaceType emergencyAlertNotificationTitleTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType emergencyAlertNotificationMessageTypeface = UiTypefaceType.LIGHT;
    public static UiTypefaceType emergencyAlertNotificationButtonTypeface = UiTypefaceType.LIGHT;

    
    /*
     * New button menu 
     */
    public static int navigationBarBottomHeight;
    public static int navigationBarBottomItemPaddingLeft;
    public static int navigationBarBottomItemPaddingRight;
    public static int navigationBarBottomItemMarginEnd;
    public static int navigationBarBottomImageTop;
    public static int navigationBarBottomImageSize;
    public static int navigationBarBottomTextTopMargin;
    
    /**
     * Constants for persistent menu 
     * For easy understanding, it is from button menu.
     * Primary text color will be the same as button menu text color. 
     */
    public static int navigationBarPersistentMenuHeight;
    public static int navigationBarPersistentMenuItemMarginLeft;
    public static int navigationBarPersistentMenuItemMarginRight;
    public static int navigationBarPersistentMenuItemMarginStart;
    public static int navigationBarPersistentDividerMargin;
    public static int navigationBarPersistentDividerWidth;
    /**
     * With no initializer this is int 0, which as an ARGB color is fully transparent. Dividers
     * stay invisible until it is assigned.
     */
    public static int navigationBarPersistentDividerColor;

    /*
     *  EVENT ITEM
     */
    
    /**
     * The width of an event item (epg, multiview etc.)
     */
    public static int eventItemWidth; 
    
    /**
     * The height of an event item (epg, multiview etc.)
     */
    public static int eventItemHeight;
    
    /**
     * The height of an event item, when it plays channel onAir (epg, multiview etc.)
     */
    public static int eventItemHeightOnAir;
    /**
     * The imageHeight of an event item, when it plays channel onAir
     */
    public static int eventItemImageHeightOnAir;
    /**
     * The width of an event item, when it plays channel onAir (epg, multiview etc.)
     */
    public static int eventItemWidthOnAir;
    
    /**
     * The height of an event item when it is in landscape orientation
     */
    public static int eventItemHeightVodLandscape;
    
    /**
     * The width of an event item when it is displayed as a poster
     */
    public static int eventItemWidthPoster;
    
    /**
     * The height of an event item when it is displayed as a poster
     */
    public static int eventItemHeightPoster;
    
    /**
     * The width of an event item when it is displayed in featured state (channel preview / accordion otherwise)
     */
    public static int eventItemWidthFeatured;
    
    /**
     * The "Potrait" variants are separate fields from their landscape counterparts and need their
     * own values.
     */
    public static int eventItemWidthFeaturedPotrait;
    
    /**
     * The height of an event item when it is displayed in featured state (channel preview / accordion otherwise)
     */
    public static int eventItemHeightFeatured;
    public static int eventItemHeightFeaturedPotrait;
    /**
     * The width of an event item when it is displayed in featured state in poster mode (series/screensaver detail, vod player)
     */
    public static int eventItemWidthFeaturedPoster;
    /**
     * The height of an event item when it is displayed in featured state in poster mode (series/screensaver detail, vod player)
     */
    public static int eventItemHeightFeaturedPoster;
    
    /**
     * The width of an event item when it is displayed in shop mode
     */
    public static int eventItemWidthShop;
    
    /**
     * The height of an event item when it is displayed in shop mode
     */
    public static int eventItemHeightShop;
    
    /**
     * The width of an event item when it is displayed in classification mode (player, event detail)
     */
    public static int eventItemWidthClassification;
    
    /**
     * The height of an event item when it is displayed in classification mode (player, event detail)
     */
    public static int eventItemHeightClassification;
    
    /**
     * The width of an event item when it is displayed in full content mode (player and event detail replay channels)
     */
    public static int eventItemWidthFullContent;
    
    /**
     * The height of an event item when it is displayed in full content mode (player and event detail replay channels)
     */
    public static int eventItemHeightFullContent;
    /**
     * This is an on-air variant of eventItemHeightFullContent and starts at 0, like all other
     * unset sizes.
     */
    public static int eventItemHeightFullContentOnAir;
    /**
     * The height of an event item when it is displayed in full content mode in VOD / recording (player)
     */
    public static int eventItemHeightFullContentVOD;
    
    /**
     * The width of an event item when it is displayed in full content mode in VOD / recording (player)
     */
    public static int eventItemWidthFullContentVOD;
    
    /**
     * The width of an event item when it is displayed in full content mode in VOD / poster mode (series detail)
     */
    public static int eventItemWidthFullContentPoster;
    
    /**
     * The height of an event item when it is displayed in full content mode in VOD / poster mode (series detail)
     */
    public static int eventItemHeightFullContentPoster;
    
    /**
     * Both full-content classification dimensions start at 0 and have no comment of their own.
     * They are distinct from eventItemWidthClassification and eventItemHeightClassification.
     */
    public static int eventItemWidthFullContentClassification;

    public static int eventItemHeightFullContentClassification;
    
    public static int eventItemChannelInfoFontSizeCatchup;
    
    public static int eventItemChannelInfoHeightCatchup;
    
    public static int eventItemHeightFullContentCatchupChannel;
    
    public static int eventItemInformationUnderImageHeightVOD;
    
    public static int eventItemInformationUnderImageHeight; 
    public static int eventItemInformationUnderImageHeightPotrait;
    
    /**
     * The height of the image with fixed width, height in an intermediate state (not normal, album, nor full content)
     */
    public static int eventItemImageHeightFixed;
    
    /**
     * The height of an event item with fixed width, height in an intermediate state (not normal, album, nor full content)
     */
    public static int eventItemHeightFixed;

    /**
     * The width of the image in an album state
     */
    public static int eventItemImageWidth;
    
    /**
     * The height of the image in an album state
     */
    public static int eventItemImageHeight;
    
    /**
     * The width of an event item image when it is displayed as a poster
     */
    public static int eventItemImageWidthPoster;
    
    /**
     * The height of an event item image when it is displayed as a poster
     */
    public static int eventItemImageHeightPoster;
    
    /**
     * The width of an event item image when it is displayed in featured state (channel preview / accordion otherwise)
     */
    public static int eventItemImageWidthFeatured;
    
    public static int eventItemImageWidthFeaturedPotrait;
    
    /**
     * The height of an event item image when it is displayed in featured state (channel preview / accordion otherwise)
     */
    public static int eventItemImageHeightFeatured;
    public static int eventItemImageHeightFeaturedPotrait;
    
    /**
     * The width of an event item image when it is displayed in featured state in poster mode (series/screensaver detail, vod player)
     */
    public static int eventItemImageWidthFeaturedPoster;
    
    /**
     * The height of an event item image when it is displayed in featured state in poster mode (series/screensaver detail, vod player)
     */
    public static int eventItemImageHeightFeaturedPoster;
    
    /**
     * The width of an event item image when it is displayed in classification mode (player, event detail)
     */
    public static int eventItemImageWidthClassification;
    
    /**
     * The height of an event item image when it is displayed in classification mode (player, event detail)
     */
    public static int eventItemImageHeightClassification;
    
    /**
     * The width of an event item image when it is displayed in full content mode (player and event detail replay channels)
     */
    public static int eventItemImageWidthFullContent;
    
    /**
     * The height of an event item image when it is displayed in full content mode (player and event detail replay channels)
     */
    public static int eventItemImageHeightFullContent;
    
    /**
     * The width of an event item when it is displayed in full content mode in VOD / poster mode (series detail)
     */
    public static int eventItemImageWidthFullContentPoster;
    
    /**
     * The height of an event item when it is displayed in full content mode in VOD / poster mode (series detail)
     */
    public static int eventItemImageHeightFullContentPoster;
    
    public static int eventItemImageWidthFullContentClassification;

    public static int eventItemImageHeightFullContentClassification;
    
    public static int eventItemImageVODTitleLeft;
    public static int eventItemImageVODTitleTop;
    
    /**
     * The width of the image in an album state
     */
    public static int eventItemImageWidthAndroid;
    
    /**
     * The height of the image in an album state
     */
    public static int eventItemImageHeightAndroid;
    
    /**
     * The width of an event item with fixed width, height in an intermediate state (not normal, album, nor full content)
     */
    public static int eventItemWidthAndroidFixed;
    
    /**
     * The height of an event item with fixed width, height in an intermediate state (not normal, album, nor full content)
     */
    public static int eventItemHeightAndroidFixed;
    
    /**
     * The bitmap used to dim the imprint
     */
    public static Bitmap eventItemImageDimmerBitmap;
    
    /**
     * Starts at 0, so metadata sits directly on the item's bottom edge until this is assigned.
     */
    public static int eventItemMetadataBottomMargin;
    
    /**
     * The height of the zoom line
     */
    public static int eventItemZoomLineHeight;
    
    /**
     * The height of the shrink and expand icons
     */
    public static int eventItemZoomLevelsHeight;
    
    /**
     * The color of the shrink and expand icons
     */
    public static int eventItemZoomLevelsColor = 0xFF000000;

    /**
     * The width of the channel logo
     */
    public static int eventItemChannelLogoWidth;
    
    /**
     * The height of the channel logo
     */
    public static int eventItemChannelLogoHeight;
    
    /**
     * The height of the branding logo
     */
    public static int eventItemBrandingLogoHeight;
    
    /**
     * The width of the channel logo when featured
     */
    public static int eventItemChannelLogoWidthFeatured;
    
    public static int eventItemChannelLogoWidthFeaturedPotrait;
    
    /**
     * The height of the channel logo when featured
     */
    public static int eventItemChannelLogoHeightFeatured;
    
    public static int eventItemChannelLogoHeightFeaturedPotrait;  
    
    public static int eventItemChannelLogoWidthChannel;
    
    public static int eventItemChannelLogoWidthFullContentChannel;
    
    public static int eventItemChannelLogoHeightChannel;
    
    public static int eventItemChannelLogoHeightFullContentChannel;
  
    /**
     * The height of text that appears under the channel logo
     */
    public static int eventItemChannelInfoHeight;
    
    /**
     * The font size of text that appears under the channel logo
     */
    public static int eventItemChannelInfoFontSize;
    
    /**
     * The tyepface of text that appears under the channel logo
     */
    public static UiTypefaceType eventItemChannelInfoTypeface = UiTypefaceType.LIGHT;
    
    /**
     * The height of the event title
     */
    public static int eventItemTitleHeight;
    
    /**
     * The font size of the event title
     */
    public static int eventItemTitleFontSize; 
    
    /**
     * The height of the event title when it is features
     */
    public static int eventItemTitleHeightFeatured;
    
    /**
     * The font size of the event title when it is featured
     */
    public static int eventItemTitleFontSizeFeatured; 
    
    /**
     * The typeface of the event title
     */
    public static UiTypefaceType eventItemTitleTypeface = UiTypefaceType.BLACK;

    // vertical grid list view
    public static int eventItemTitleVerticalGridHeight;
    public static int eventItemTitleVerticalGridFontSize;
    public static UiTypefaceType eventItemTitleVerticalGridTypeface = UiTypefaceType.BOLD;
    
    /**
     * Left spacing of text on the default poster
     */
    public static int eventItemDefaultPosterTextLeftPadding;
    
    /**
     * event item for hero banner
     */
    public static int eventItemHeroBannerDefaultPosterTextSize;
    /**
     * Float fields default to 0.0f. Any size computed by multiplying with this would collapse to
     * zero if it is left unset.
     */
    public static float eventItemHeroBannerDefaultPosterTextSpaceMulti;
    
    /**
     * event item for vod
     */
    public static int eventItemVodDefaultPosterTextSize;
    public static float eventItemVodDefaultPosterTextSpaceMulti;
    
    /**
     * event item for favorite
     */
    public static int eventItemFovDefaultPosterTextSize;
    public static float eventItemFovDefaultPosterTextSpaceMulti;
    
    /**
     * The font size of the event title on the default poster
     */
    public static int eventItemDefaultPosterTextSize;
    
    public static float eventItemDefaultPosterTextSpaceMulti;
    
    /**
     * a int to set it draw from default image
     */
    public static int eventItemDrawdefa;
    
    /**
     * The height of the event time
     */
    public static int eventItemTimeHeight;
    
    /**
     * The font size of the event time
     */
    public static int eventItemTimeFontSize;
    
    /**
     * The height of the event time when it is featured
     */
    public static int eventItemTimeHeightFeatured;
    
    public static int eventItemSeriesInfoHeightFeatured;
    /**
     * The font size of the event time when it is featured
     */
    public static int eventItemTimeFontSizeFeatured;
    
    /**
     * The typeface of the event time
     */
    public static UiTypefaceType eventItemTimeTypeface = UiTypefaceType.REGULAR;
  
    /**
     * The typeface of the event time when in time guide mode
     */
    public static UiTypefaceType eventItemTimeGuideTypeface = UiTypefaceType.LIGHT;
    
    /**
     * The font size of the event icons
     */
    public static int eventItemEventIconsFontSize;
    
    /**
     * The font size of the channel icons
     */
    public static int eventItemChannelIconsFontSize;
    
    /**
     * The typeface of the event icons
     */
    public static UiTypefaceType eventItemEventIconsTypeface = UiTypefaceType.ICONS;
    
    /**
     * The height of the progress bar
     */
    public static int eventItemProgressHeight;
    
    /**
     * The height of a synopsis line
     */
    public static int eventItemSynopsisLineHeight;
    
    /**
     * The font size of the synopsis text
     */
    public static int eventItemSynopsisLineFontSize; 
    
    /**
     * The typeface of the synopsis text
     */
    public static UiTypefaceType eventItemSynopsisLineTypeface = UiTypefaceType.REGULAR;
    
    /**
     * The height of the series info line
     */
    public static int eventItemSeriesInfoHeight;
    
    /**
     * The font size of the series info
     */
    public static int eventItemSeriesInfoFontSize;
    
    /**
     * The typeface of the series info
     */
    public static UiTypefaceType eventItemSeriesInfoTypeface = UiTypefaceType.LIGHT;
    
    /**
     * The height of the title line in fallback text mode
     */
    public static int eventItemFallbackTitleLineHeight;
    
    /**
     * The font size of the title line in fallback text mode
     */
    public static int eventItemFallbackTitleLineFontSize;
    
    /**
     * The typeface of the title line in fallback text mode
     */
    public static UiTypefaceType eventItemFallbackTitleLineTypeface = UiTypefaceType.REGULAR;
    
    /**
     * The height of the channel name ;ine in fallback text mode
     */
    public static int eventItemFallbackChannelNameHeight;
    
    /**
     * The font size of the channel name in fallback text mode
     */
    public static int eventItemFallbackChannelNameFontSize;
    
    /**
     * The typeface of the channel name in fallback text mode
     */
    public static UiTypefaceType eventItemFallbackChannelNameTypeface = UiTypefaceType.LIGHT;
    
    /**
     * Typeface for event download status icons 
     */
    public static UiTypefaceType eventItemDownloadStatusTypeface = UiTypefaceType.ICONS;
    
    /**
     * Font size for event download status icons
     */
    public static int eventItemDownloadStatusFontSize;
    
    /*
     * Font size of inner icon in download complete icon
     */
    public static int eventItemDownloadStatusFontSizeInner;
    
    /**
     * Spacing from left or end side of the image in event item
     */
    public static int eventItemDownloadStatusLeftMargin;
    
    /**
     * Spacing from under the info area in event item
     */
    public static int eventItemDownloadStatusBottomMargin;
    
    /*
     * Height of the icon.  Both the "in-progress" and "complete" icons.
     */
    public static int eventItemDownloadStatusHeight;
    
    /*
     * Width of the icon.  Both the "in-progress" and "complete" icons.
     */
    public static int eventItemDownloadStatusWidth;
    
    /*
     * Download progress color.
     * Applied for Stroke color of circular progress & "podcast-download" icon color. 
     */
    public static int eventItemDownloadProgressColor;
    
    /**
     * The "opacity" of a preview channel point as received from API
     */
    public static float imprintDimmerAlpha = 0.8F;
    
    /*
     *  EVENT ZAPLIST
     */
    
    /**
     * The width of an event item in the zaplist
     */
    public static int eventItemWidthZaplist;
    
    /**
     * The height of an event item in the zaplist
     */
    public static int eventItemHeightZaplist;
    
    /**
     * The width of the channel logo
     */
    public static int eventItemChannelLogoWidthZaplist;
    
    /**
     * This is a separate width from eventItemChannelLogoWidthZaplist. Changing the logo width does
     * not move the favorite area.
     */
    public static int eventItemChannelFavoriteWidthZaplist;
    
    /**
     * The height of text that appears under the channel logo
     */
    public static int eventItemChannelInfoHeightZaplist;
    
    /**
     * The font size of text that appears under the channel logo
     */
    public static int eventItemChannelInfoFontSizeZaplist;
    
    /**
     * The tyepface of text that appears under the channel logo
     */
    public static UiTypefaceType eventItemChannelInfoTypefaceZaplist = UiTypefaceType.LIGHT;
    
    /**
     * The height of the progress bar
     */
    public static int eventItemProgressHeightZaplist;
    
    /**
     * The height of the title and series line
     */
    public static int eventItemEventInfoHeightZaplist;
    
    /**
     * Horizontal padding of text that is handled by explicity spaces
     */
    public static int eventItemEventHorizontalPadding;
    
    /**
     * How much to shift video content to offset for the size of r and l buttons
     */
    public static int contentScrollerLeftMarginZaplist;
    
    /**
     * The label font size starts at 0 and must be assigned before zaplist labels are drawn.
     */
    public static int eventItemLabelFontSizeZaplist;

    /**
     * Left/right padding and top/bottom offset of 'On Air' icon fill
     */
    public static int zaplistOnAirPadding;

    /**
     * Left padding of text inside 'On Air' icon fill
     */
    public static int zaplistOnAirLabelPadding;

    /*
     * Zaplist is currently used by both ipad and grid zaplist screen.
     */
    
    /**
     * Width of Zaplist Container
     */
    public static int zapListContainerWidth;
    
    /**
     * Height of Zaplist Header
     * Header on Zaplist includes categoryBar and sorting bar.
     * So, title Label of category bar is vertically aligned 
     * to center of the header.
     */
    public static int zapListHeaderHeight;
    
    /**
     * Left padding of row
     * In this screen, most of items includes left padding.
     * So, it is common attribute for the list.
     */
    public static int zapListRowLeftPadding;
    
    /**
     * The width of vertical bar to draw boundary between row cells. 
     * 
     * zapList list row has three cell type.
     * - fixed cell : its width is stable
     * - fluid cell : its width is changed
     * - hidden cell : its width is changed from zero to upto
     * Fluid and hidden cell has vertical boundary, has maximum width.
     * 
     */
    public static int zapListRowCellMargin;
    
    /**
     * The width of fixed cell on zapList row - channelLogo.
     * This is fixed value.
     */
    public static int zapListRowChannelLogoWidth;
    
    /**
     * The width of fluid cell event.
     * The fluid cell - event part has wide - fluid range.
     */
    public static int zapListRowEventWidth;
    
    /**
     * Height of zapList row.
     */
    public static int zapListRowHeight;
    
    /**
     * Imprint height when expand on row list 
     **/
    public static int zapListImageHeightExpanded;
    
    /**
     * Info area height when expand on row list
     **/
    public static int zapListUnderHeightExpanded;
    
    /**
     * Overall height of expanded row item
     */
    public static int zapListRowHeightExpanded;
    
    /**
     * Info area height when expand on row list with showing synopsis
     **/
    public static int zapListUnderHeightExpandedSynopsis;
    
    /**
     * Overall height of expanded row item with showing synopsis
     **/
    public static int zapListRowHeightExpandedSynopsis;
    
    /**
     * Width of channel logo on zapList row
     * Channel logo width corresponds to image area height to maintain 1:1 ratio,
     */
    public static int zapListChannelLogoWidth;
    
    /**
     * Height of channel logo on zapList row
     */
    public static int zapListChannelLogoHeight;
    
    /**
     * Margin Lefte of channel logo on zapList row
     */
    public static int zapListChannelLogoLeft;
    
    /**
     * Margin Left of channel no on zapList row having no channel logo
     */
    public static int zapListChannelLogoNoLeft;
    
    /**
     * Margin Top of channel no on zapList row having no channel logo
     */
    public static int zapListChannelLogoNoTop;
    
    /**
     * Height of channel no on zapList row having no channel logo
     */
    public static int zapListChannelLogoNoHeight;
    
    /**
     * Margin Top of channel favores icon
     * channel favorite icon has following positrion basis: number#1.
     */
    public static int zapListChannelLogoIconTop;
    
    /**
     * Height of channel favores icon
     * channel favorite icon has following positrion basis: number#1.
     */
    public static int zapListChannelLogoIconHeight;
    
    /**
     * Left margin of title label
     * Left side of title depends on channel logo, and a little padding is applied.
     */
    public static int zapListTitleLeftCollapsed;
    
    /**
     * Top margin of title label
     * The top margin correspond to image area, and is vertically aligned
     */
    public static int zapListTitleTopCollapsed;
    
    /**
     * Font size of title label
     */
    public static int zapListTitleFontSizeCollapsed;

    /**
     * Height of title label
     * If it is expanded, hanging indent is applied.
     */
    public static int zapListTitleHeightCollapsed;
    
    /**
     * Top margin of time label
     * The top margin correspond to image area, and is vertically aligned
     */
    public static int zapListTimeTopCollapsed;
    
    /**
     * Height of time label 
     * Height of time label is same to title area,
     * If it is expanded, hanging indent is applied.
     */
    public static int zapListTimeHeightCollapsed;

    /**
     * This collapsed time font size pairs with zapListTimeTopCollapsed and
     * zapListTimeHeightCollapsed above.
     */
    public static int zapListTimeFontSizeCollapsed;

    public static UiTypefaceType zapListTitleTypeface = UiTypefaceType.REGULAR;
    /**
     * All four arguments are full ARGB ints with alpha 0xFF. The only non-white entry is the
     * 0xFF888888 grey. The same grey is used as actionMenuParentalLockBackground.
     */
    public static ProgressBarColors zapListCollapsedProgressBarColor = new ProgressBarColors(0xFFFFFFFF, 0xFFFFFFFF, 0xFF888888, 0xFFFFFFFF);
    public static UiTypefaceType zapListNowTypeface = UiTypefaceType.REGULAR;
    public static UiTypefaceType zapListNextTypeface = UiTypefaceType.LIGHT;
    public static int zapListNowFontSize;
    public static int zapListNextFontSize;
    public static int zapListChannelNoFontSize;
    public static int zapListChannelFavIconFontSize;
    
    /**
     * zapList expand mode
     */
    public static int zapListTitleLeftExpanded;
    /**
     * The expanded-mode fields mirror the collapsed ones. Each mode is read from its own field, so
     * changing a collapsed value leaves the expanded layout as it was.
     */
    public static int zapListTitleTopExpanded;
    public static int zapListTitleHeightExpanded;
    public static int zapListTimeTopExpanded;
    public static int zapListTimeHeightExpanded;
}
