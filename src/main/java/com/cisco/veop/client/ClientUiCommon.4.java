package com.cisco.veop.client;

import android.graphics.Color;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;

/**
 * Most fields here are not read in this class, so the warning is silenced for the whole class
 * rather than per field.
 */
@SuppressWarnings("unused")
public class ClientUiCommon extends UiCommonBase {

	/**
	 * Logical font styles used to pick a typeface for a piece of text. The names are mapped to
	 * actual font files elsewhere, so adding a constant only works once that mapping knows about
	 * it. Code that depends on ordinal() or on ordering breaks if constants are reordered.
	 */
	public enum UiTypefaceType {
		LIGHT,
		MEDIUM,
		MEDIUM_ITALIC,
		REGULAR,
		BOLD,
		BOLD_ITALIC,
		BLACK,
		BLACK_ITALIC,
		/**
		 * ICONS selects a glyph font, so text drawn with it is taken as icon codes and not as
		 * readable words.
		 */
		ICONS,
		INPUT,
		CUSTOM_REGULAR,
		CUSTOM_BOLD,
		CUSTOM_MEDIUM
	}

	// settings
	public static int settingNavigationBarLeftMargin = 0;
	/**
	 * The fields below declare no initializer, so they hold the Java default of 0 until assigned.
	 * For fields holding colours, 0 is fully transparent black, so an unassigned colour draws
	 * nothing rather than failing.
	 */
	public static int settingHeaderBackButton = 0;

	public static int settingPinChangeTitleBackgroundColor = 0;
	public static int settingPinChangeTitleWidth = 0;
	public static int settingPinChangeTitleHeight = 0;

	public static int settingSeekBarTopMargin = 0;
	public static int settingLanguageActionTextSize = 0;
	public static int settingLanguageRadioButtonLeftPadding = 0;

	public static int settingSeparatorHeight = 0;
    /**
     * Like every field without an initializer, these are 0 until set; a size or width of 0 leaves
     * the view invisible, not absent.
     */
    public static int settingParentalControlTextSize;
    public static int settingParentalControlLockCircleTextSize;
    public static int settingParentalControlTextColor;

	    public static int settingActionButtonGradient;
		public static int settingTermsConditionButtonTextColor;
		public static int settingTermsConditionAcceptBackColor;
		public static int settingTermsConditionAcceptSeperatorColor;
		public static int settingTermsConditionAcceptViewLineWidth;
		public static int settingTermsConditionAcceptViewLineBackColor;
		public static int settingsMainMenuItemFontColor;
		public static int settingsTopStatusBarHeight;
		public static int settingsStatusBarBackground;
		public static int settingsLanguageDialogWidth;
		public static int settingsMenuTopMargin;
		public static int settingsSubItemMenuHeight;
		/**
		 * The misspelled "settting" and "Widh" names are the real identifiers and have to be
		 * spelled the same way wherever they are used.
		 */
		public static int setttingsSubItemMenuWidh;
		public static int setttingsRemoveBtnWidth;
		public static int setttingsRemoveBtnHeight;
		public static int setttingsRemoveBtnRightMargin;
		public static int setttingsRemoveBtnTextSize;
		public static int settingsContentItemRemoveViewRadius;
		/**
		 * Color.rgb gives a fully opaque colour, alpha 255; 235 on each channel is a light grey.
		 */
		public static int setttingsRemoveBtnTextColor = Color.rgb(235, 235, 235);
		/**
		 * The same grey at 20% opacity. This relies on getColorByOpacity from UiCommonBase being
		 * usable while this class is being initialised, because the call runs as the class loads.
		 */
		public static int setttingsRemoveBtnBackgroundColor = getColorByOpacity(Color.rgb(235, 235, 235), 0.2f);
		public static int subMenuItemRemoveTermsTopMargin;
		public static int subMenuItemRemoveTermsTextSize;
		/**
		 * The same grey at 70% opacity, computed once when the class is loaded. Changing the base
		 * colour later does not recompute this value.
		 */
		public static int subMenuItemRemoveTermsTextColor = getColorByOpacity(Color.rgb(235, 235, 235), 0.7f);
		public static int subMenuItemRemoveTermsTextWidth;
		public static int settingsMenuRightMargin;
		public static int settingsSubItemTextLeftPadding;
		public static int settingsSubItemTitleTopMargin;
		public static int settingsSubMenuDeviceManagementItemTitleTopMargin;
		public static int settingsSubItemTitleFontSize;
		public static int settingsSubItemDescriptionFontSize;
		public static int settingsSubItemTitleHeight;
		public static int settingsSubItemDescriptionHeight;
		public static int settingsSubItemDescriptionTopMargin;
		public static int settingsSubItemDescriptionBottomMargin;

		public static int settingsSubItemDescriptionTextColor;
		public static int settingsSubItemPreferencesDescriptionWidth;
	    public static int settingsSubItemPreferencesDescriptionWidthWithButton;
		public static int settingsSubItemPreferencesDescriptionHeight;
		public static int settingsSubItemPreferencesTitleTopMargin;

		public static int settingsClosedCaptionHeight;
	    /**
	     * Selected and unselected radio buttons use different weights, REGULAR and LIGHT, so the
	     * selected state can be seen even when both use the same colour.
	     */
	    public static ClientUiCommon.UiTypefaceType settingsRadioButtonTextSelectedTypeface = UiTypefaceType.REGULAR;
		public static ClientUiCommon.UiTypefaceType settingsRadioButtonTextTypeface = UiTypefaceType.LIGHT;
		public static int setttingsSubItemMyDeviceTopMargin;
		public static int setttingsSubItemMyDeviceLeftMargin;

		public static int settingsMainBackgroundColor;
		/**
		 * A vertical gradient whose two colours are both 0, so it is fully transparent until
		 * replaced. The instance is shared by every user of this field, so mutating it changes all
		 * of them.
		 */
		public static GradientBackground settingsSubMenuBackgroundColor = new GradientBackground(
				GradientBackground.GradientOrientation.VERTICAL, 0, 0);
		public static int settingsSectionContainerBackground ;
	    /**
	     * An opaque light grey, 216 on each channel.
	     */
	    public static int settingsHeaderBackground =  Color.rgb(216, 216, 216);
		public static int settingsMainMenuLeftPadding;
		public static int settingsCloseIconWidth;
		public static int settingsTitleWidth;
		public static int settingsMenuContentHeight;
		public static int settingsMainMenuItemWidth;
		public static int settingsMainMenuItemHeight;
		public static int settingsMainMenuHeaderHeight;
		public static int settingsSubscreenHeaderTextLeftMargin;

		public static int settingChangePinButtonRadius;
		public static int subMenuPCswitchItemHeight;
		public static int subMenuPCLockStatusHeight;
		public static int subMenuPCLockSelectionHeight;
		public static int settingsParentalLockSymbolWidth;
		public static int settingsParentalLockSymbolHeight;
		public static int settingsParentalLockIconFontSize;
		public static int settingsSubItemChangePinFontSize;
		public static int settingsParentalLockDesignPadding;
		public static int settingsPinEntryTopMargin;
		public static int settingsPinErrorEntryTopMargin;
		public static int settingsPinCodeEditTextTopMargin;
		public static int settingsEnterPinWrongAdjustMarginTop;
		public static int settingsEditTextLayoutTopMargin;
		public static int settingsPincodeTextLayoutTopMargin;
		public static int settingsPinEntryHeaderFontSize;
		public static int settingsPinErrorTextSize;
		public static int settingsPincodeTextSize;
		public static int settingsPincodeEdittextWidth;
		public static int settingsPinErrorTextColor;
		/**
		 * This holds a count of PIN digits rather than a pixel size, even though it sits among the
		 * layout values. Its default of 0 means no digits until it is set.
		 */
		public static int settingsPincodeEntryLength;
		public static int settingsSeperatorLineHeight;
		public static int settingsReccomendationDescriptionFontSize;
		public static int settingsDiskSpacePercentageFontSize;
		public static int settingsDiskSpaceSeekBarHeight;
		public static int settingPincodeContainerHeight ;
		public static int settingPincodeContainerWidth ;
		public static int settingPincodeContainerMarginStart ;
		public static int settingPincodeContainerTopMargin ;
		public static int settingPincodeContainerTitleLeftMargin ;
		public static int settingPincodeContainerTitleTopMargin ;
		public static int settingPincodeContainerTitleTextSize ;
		public static int settingPincodeContainerTitleTextColor ;
		public static int settingPincodeContainerWrongTextLeftMargin ;
		public static int settingPincodeContainerWrongTextTopMargin ;
		public static int settingPincodeContainerWrongTextWidth ;
		public static int settingPincodeContainerWrongTextHeight ;
		public static int settingPincodeContainerWrongTextColor ;
		public static int settingPincodeContainerWrongTextSize ;
		public static int settingPincodeContainerHiddenPincodeTopMargin ;
		public static int settingPincodeContainerHiddenPincodeLeftMargin ;
		public static int settingPincodeContainerHiddenPincodeBottomMargin ;
		public static int settingPincodeContainerHiddenPincodeRightMargin ;
		public static int settingPincodeContainerHiddenPincodeTextColor ;
		public static int settingPincodeContainerActionButtonWidth ;
		public static int settingPincodeContainerActionButtonHeight ;
		public static int settingPincodeContainerActionButtonLeftMargin ;
		public static int settingPincodeContainerActionButtonTopMargin ;

		public static int settingsPincodeEdittextCursorColor;
		public static int settingPincodeContainerActionButtonCancelWidth ;
		public static int settingPincodeContainerActionButtonCancelHeight ;
		public static int settingPincodeContainerActionButtonCancelLeftMargin ;
		public static int settingPincodeContainerActionButtonCancelTopMargin ;
		public static int settingPincodeContainerActionButtonCancelTextSize ;
		public static int settingPincodeContainerActionButtonCancelTextColor ;
		public static int settingPincodeContainerActionButtonOkWidth ;
		public static int settingPincodeContainerActionButtonOkHeight ;
		public static int settingPincodeContainerActionButtonOkLeftMargin ;
		public static int settingPincodeContainerActionButtonOkTopMargin ;
		public static int settingPincodeContainerActionButtonOkTextSize ;
		public static int settingPincodeContainerActionButtonOkTextColor ;
		/**
		 * This is a separate field from settingsSeperatorLineHeight above, which has nearly the
		 * same name. Setting one leaves the other untouched.
		 */
		public static int settingSeperatorLineHeight;
		public static int settingsRecommendationBottomLayoutHeight;
		public static int settingsParentalControlViewLeftMargin;
		public static int settingsMaximumTryPinDialogWidth ;
		public static int settingsMaximumTryPinDialogHeight;
		public static int settingsMaximumTryPinDialogBackColor;
		public static int settingsMaximumTryPinDialogTopMargin;
		public static int settingsMaximumTryPinDialogHeaderLeftMargin;

		public static int settingsMaximumTryPinDialogHeaderTextColor;
		public static int settingsMaximumTryPinDialogHeaderHight;

		public static int settingsMaximumTryPinDialogHeaderTextSize;
		public static int settingsMaximumTryPinDialogDescriptionTopMargin;
		public static int settingsMaximumTryPinDialogDescriptionWidth;
		public static int settingsMaximumTryPinDialogDescriptionHeight;
		public static int settingsMaximumTryPinDialogDescriptionTextSize;
		public static int settingsMaximumTryPinDialogDescriptionTextColor;
		public static int settingsMaximumTryPinDialogActionButtonTopMargin;
		public static int settingsMaximumTryPinDialogBorderColor;
		public static int settingsMaximumTryPinDialogActionButtonHeight;
		public static int settingsMaximumTryPinDialogActionButtonTopWidth;
		public static int settingsMaximumTryPinDialogActionButtonLeftMargin;
		public static int settingsMaximumTryPinDialogActionButtonTextColor;
		public static int settingsMaximumTryPinDialogActionButtonTextSize;
		public static int settingsMaximumTryPinDialogRadius;
		public static int popupTitleTextSize;
		public static ClientUiCommon.UiTypefaceType popupTitleTypeface = UiTypefaceType.MEDIUM;
		public static int popupMessageTextSize;
		public static ClientUiCommon.UiTypefaceType popupMessageTypeface = UiTypefaceType.REGULAR;
		public static int popupContainerWidth;
		public static int fullContentTopOffset;
		public static int fullContentTopMargin;
		/*
		 * Filter menu parameters
		 */
		public static int filterMenuItemFontSize;
		public static ClientUiCommon.UiTypefaceType filterMenuItemTypeface = UiTypefaceType.REGULAR;
		public static int filterMenuSubItemFontSize;
		public static ClientUiCommon.UiTypefaceType filterMenuSubItemTypeface = UiTypefaceType.REGULAR;
		public static int filterMenuStartMargin;
		public static int filterMenuEndMargin;
		public static int filterMenuTopMargin;
		public static int filterMenuBottomMargin;
		public static int filterMenuItemValueWidth;
		public static int filterMenuDropdownArrowWidth;
		public static int filterMenuDropdownArrowRightMargin;
		public static int filterMenuDropdownArrowFontSize;
		public static int filterMenuDropdownTextWidth;

		public static int filterMenuDropdownListWidth;
		public static int filterLayoutMarginTop;
		/**
		 * Alpha 51 out of 255 is about 20% white, drawn over whatever lies behind it.
		 */
		public static int filterMenuValueBgColor =  Color.argb(51, 255, 255, 255);
		/**
		 * Fully opaque, alpha 255, so unlike the field above it hides what is behind it.
		 */
		public static int	filterMenuValueBgColor1 = Color.argb(255, 40, 41, 58);
		public static int filterMenuDropdownLayoutColor = Color.WHITE;
		public static int filterMenuDropdownItemTextColor = Color.BLACK;
		public static int filterMenuDropdownTextColor ;
		public static int filterMenuDropdownIconColor ;
		public static int filterMenuFilterTextMarginEnd ;
		public static int filterHeaderTextWidth;
		/*
		 * Audio SubTitle Settings
		 */

		public static int audioSubtitleTextForegroundColor = Color
				.rgb(235, 235, 235);
		public static int audioSubtitleSelectedTextForeGroundColor = Color
				.rgb(235, 235, 235);
		public static int audioSubtitleHeaderTextForeGroundColor = Color
				.argb(178, 235, 235, 235);
		public static int audioSubtitleBackgroundColor ;
		/**
		 * About 20% white, the same value as filterMenuValueBgColor.
		 */
		public static int audioSubtitleSeperatorColor = Color.argb(51, 255, 255,
				255);
		public static int audioSubtitleCheckMarkColor = Color.rgb(235, 235, 235);
		public static int dropdownMenuBorderWidth;
		public static int dropdownMenuBorderColor  ;
		public static int dropdownMenuBorderRadius ;
		/**
		 * Dropdown items use REGULAR and the selected item uses BOLD, so the selection stands out
		 * by weight alone.
		 */
		public static UiTypefaceType filterMenuDropDownItemTypeFace = UiTypefaceType.REGULAR;
		public static UiTypefaceType filterMenuDropDownSelectedItemTypeFace = UiTypefaceType.BOLD;
		public static int filterMenuDropdownLayoutArrowWidth;
		public static int filterMenuDropdownLayoutArrowHeight;
		public static int filterMenuDropdownLayoutMarginTop;
		public static int filterMenuDropdownItemMarginStart;
		public static int timelinePlayerEventStatusHeight;
	    public static int timelinePlayerEventStatusFontSize;
		public static ClientUiCommon.UiTypefaceType timelinePlayerEventStatusTypeface = UiTypefaceType.LIGHT;

		public static int timelinePlayerEventTitleHeight;
	    public static int timelinePlayerEventTitleBottomMargin;
		public static int timelinePlayerEventTitleFontSize;
	    public static ClientUiCommon.UiTypefaceType timelinePlayerEventTitleTypeface = UiTypefaceType.REGULAR;

	    public static int timelinePlayerEventTimeHeight;
		public static int timelinePlayerEventTimeFontSize;
		public static ClientUiCommon.UiTypefaceType timelinePlayerEventTimeTypeface = UiTypefaceType.LIGHT;
		/**
		 * The time text and the icons next to it use different typefaces. Icons need the ICONS
		 * glyph font, so this field should stay ICONS.
		 */
		public static ClientUiCommon.UiTypefaceType timelinePlayerEventTimeIconsTypeface = UiTypefaceType.ICONS;

		public static int timelinePlayerEventActionsHeight;
		public static int timelinePlayerEventActionsFontSize;

		public static int timelinePlayerChannelFavoriteFontSize;
		public static ClientUiCommon.UiTypefaceType timelinePlayerChannelFavoriteTypeface = UiTypefaceType.ICONS;
        public static int  timelinePlayerChannelLogoWidth;
		public static int timelinePlayerChannelFavoriteWidth ;
		public static int timelinePlayerChannelLogoHeight;

		public static int timelinePlayerFallbackChannelNameHeight;
		public static int timelinePlayerFallbackChannelNameFontSize;
		public static ClientUiCommon.UiTypefaceType timelinePlayerFallbackChannelNameTypeface = UiTypefaceType.REGULAR;
		public static int timelinePlayerChannelNumberHeight;

		public static int timelinePlayerChannelNumberFontSize;
   	    public static int timelinePlayerChannelNumberPadding;
	    public static ClientUiCommon.UiTypefaceType timelinePlayerChannelNumberTypeface = UiTypefaceType.REGULAR;
		public static int timelinePlayerTrickmodesWidth;
	    public static int timelinePlayerTrickmodesHeight;
		public static int timelinePlayerTrickmodesBottom;
		public static int timelinePlayerTrickmodesProgressWidth;
		public static int timelinePlayerEventActionsWidth;
		public static int timelinePlayerEventActionsBarWidth;
		public static int timelinePlayerEventActionsMargin;
		public static int timelinePlayerRewindFontSize;
		public static int timelinePlayerRewindFontTextSize;
		/**
		 * This is display text kept as a String, not a number. Changing it only changes the label
		 * and not any skip amount.
		 */
		public static String timelinePlayerRewindFontTextVal = "15";
		public static int timelinePlayerForwardLeft;
		public static int timelinePlayerPlayFontSize;
		public static int timelinePlayerEventSynopsisWidth;
		public static int timelinePlayerEventTitleWidth;
		public static int timelinePlayerEventActionsBottomMargin;
		public static int timelinePlayerEventMargin;
		public static int timelineSubscreenChannelLogoWidth;
		public static int timelineSubscreenChannelLogoHeight;
    	public static int timelineSubscreenFallbackChannelNameHeight;
		public static int timelineSubscreenFallbackChannelNameFontSize;
    	public static ClientUiCommon.UiTypefaceType timelineSubscreenFallbackChannelNameTypeface = UiTypefaceType.REGULAR;
		public static int timelineSubscreenItemPadding;
	    public static int timelineSubscreenEventItemWidth;
		public static int timelineSubscreenEventItemHeight;
        public static int timelineSubscreenEventImageWidth;
		public static int timelineSubscreenEventImageHeight;
		public static int timelineSubscreenEventSynopsisHeight;
		public static int timelineSubscreenEventSynopsisFontSize;
	    public static ClientUiCommon.UiTypefaceType timelineSubscreenEventSynopsisTypeface = UiTypefaceType.REGULAR;
		public static int timelineSubscreenEventActionsHeight;
        public static int timelineSubscreenEventActionsFontSize;
	    public static ClientUiCommon.UiTypefaceType timelineSubscreenEventActionsTypeface = UiTypefaceType.REGULAR;
		public static int timelineSubscreenEventActionsTopMargin;
	    public static int timelineSubscreenEventTimeHeight;
		public static int timelineSubscreenEventTimeFontSize;
	    public static ClientUiCommon.UiTypefaceType timelineSubscreenEventTimeTypeface = UiTypefaceType.LIGHT;
		public static ClientUiCommon.UiTypefaceType timelineSubscreenEventTimeIconsTypeface = UiTypefaceType.ICONS;
		public static int timelineSubscreenEventTitleHeight;
		public static int timelineSubscreenEventTitleFontSize;
	   	public static ClientUiCommon.UiTypefaceType timelineSubscreenEventTitleTypeface = UiTypefaceType.BLACK;
		public static int timelineSubscreenEventTitleTopMargin;
		public static int timelineSubscreenEventLabelHeight;
	    public static int timelineSubscreenEventLabelFontSize;
	   	public static ClientUiCommon.UiTypefaceType timelineSubscreenEventLabelTypeface = UiTypefaceType.LIGHT;
		public static int timelineSubscreenChannelNumberHeight;
	    public static int timelineSubscreenChannelNumberFontSize;
	    /**
	     * "Sysnopsis" is a separate pair of fields from the timelineSubscreenEventSynopsis fields
	     * above. Setting one pair leaves the other untouched.
	     */
	    public static int timelineSubscreenEventSysnopsisFontSize;
	    public static int timelineSubscreenEventSysnopsisHeight;
		public static int timelineSubscreenEventTimeBottom;
		public static int timelineSeekBarTextPadding;
	    public static int timelineSeekBarTimeHeight;
	    public static int timelinePlayContainerTop;
	    public static int timelineChannelNoFontSize;
	    public static ClientUiCommon.UiTypefaceType timelineChannelNoTypeface = UiTypefaceType.REGULAR;
		/**
		 * The separator is placed between the year and the genre, with spaces on both sides
		 * included in the string.
		 */
		public static String timelineYearGenreSeparator = " - ";

		public static int timelineCatchupFallbackNoCatchupHeight;
		public static int timelineCatchupFallbackNoCatchupFontSize;
		public static int timelineCatchupFallbackNoCatchupLeftMargin;
		public static ClientUiCommon.UiTypefaceType timelineCatchupFallbackNoCatchupTypeface = UiTypefaceType.BOLD;
	    public static int trickmodeSeekBarSize;
		public static int trickmodeSeekBarBackgroundSize;
		public static int trickmodeSeekBarNotchSize;
		public static int trickmodeSeekBarNotchHeight;
		public static int trickmodeTextHeight;
		public static int trickmodeTextFontSize;
		public static ClientUiCommon.UiTypefaceType trickmodeTextTypeface = UiTypefaceType.LIGHT;
		public static int trickmodeSmallButtonHeight;
		public static int trickmodeSmallButtonFontSize;
		public static int trickmodeLargeButtonHeight;
		public static int trickmodeLargeButtonFontSize;
		public static ClientUiCommon.UiTypefaceType trickmodeButtonTypeface = UiTypefaceType.ICONS;
        public static int trickmodeSeekBarBottom;
	    public static int trickmodePlayIconTop;
	    public static int trickmodeTimeBottomMargin;
		public static int trickmodeButtonHeight;
		public static int trickmodeButtonWidth;
		public static int trickmodeButtonIconTextSize;
		public static int trickmodeButtonIconInnerTextSize;
	    public static int trickmodeButtonIconTitleTextSize;
        public static int trickmodeButtonIconTitleTopMargin;
	    public static ClientUiCommon.UiTypefaceType trickmodeButtonIconInnerTextTypeface = UiTypefaceType.REGULAR;
		public static int trickmodeButtonLeftMargin;
	    public static int trickmodeButtonRightMargin;
		public static int trickmodeButtonContainerHeight;
        /**
         * These three have non-zero defaults, unlike the layout sizes around them, so they work
         * without configuration. Alpha values follow the 0 to 255 range, where 255 is opaque and
         * 100 is about 39%.
         */
        public static int trickmodeMinimumMarkWidth=5;
    	public static int trickmodeBookmarkAlpha=100;
		public static int trickmodeBackgroundAlpha=255;

		public static int skipButtonHeight;
		public static int skipButtonWidth;
		public static int skipBottomMargin;
		public static int skipRightMargin;

		/**
		 * Both are opaque colours from the platform Color constants.
		 */
		public static int progressBarColor=Color.WHITE;
		public static int bookmarkColor=Color.YELLOW;

		public static int mediaSelectionListWidth;
		public static int mediaSelectionListItemFontSize;
		public static int mediaSelectionListTitleFontSize;
		/**
		 * As with the filter dropdown, the selected list item differs from the others only by
		 * weight, REGULAR against BOLD.
		 */
		public static UiTypefaceType mediaSelectionListItemFontFace = UiTypefaceType.REGULAR;
		public static UiTypefaceType mediaSelectionListItemSelectedFontFace = UiTypefaceType.BOLD;
		public static UiTypefaceType mediaSelectionListTitleFontFace = UiTypefaceType.BOLD;
		public static int mediaSelectionItemWidth;

		public static int guideHeaderTextHeight;
		public static int guideHeaderTextFontSize;
		public static UiTypefaceType guideHeaderTextTypeface = UiTypefaceType.LIGHT;
		/**
		 * The selected header switches from LIGHT to BLACK, the heaviest weight in UiTypefaceType,
		 * to mark the selection.
		 */
		public static UiTypefaceType guideHeaderTextSelectedTypeface = UiTypefaceType.BLACK;
		public static int guideHeaderTextSecondaryHeight;
		public static int guideHeaderTextSecondaryFontSize;
		public static UiTypefaceType guideHeaderTextSecondaryTypeface = UiTypefaceType.BLACK;

		public static int guideVerticalScrollerWidth;
}
