package com.cisco.veop.client;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextPaint;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;

/***
 * Common UI constants and objects.
 */
public class ClientUiCommon extends UiCommonBase
{
	
	 /**
     * Possible typefaces.
     */
    public enum UiTypefaceType
    {
        /**
         * Only these constants can be chosen by the typeface fields below. Each field starts at
         * one of them rather than at null.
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
	 * Every int size, margin and font size in this class starts at 0, so a view that reads one
	 * before it has been given a value is laid out with zero size. The typeface fields start at a
	 * real UiTypefaceType instead, so they always name a usable face.
	 */
	public static int guideVerticalChannelHeaderHeight=0;
	/**
	 * Vertical guide dates and hours start as LIGHT.
	 */
	public static UiTypefaceType guideVerticalDatesHoursTypeface = UiTypefaceType.LIGHT;
	public static int guideSeparatorHeight=0;
	/**
	 * The no-catchup fallback text starts as BOLD and See All starts as BLACK, which makes them
	 * heavier than the LIGHT guide text.
	 */
	public static UiTypefaceType guideCatchupFallbackNoCatchupTypeface = UiTypefaceType.BOLD;
	public static int guideCatchupFallbackNoCatchupFontSize=0;
	public static UiTypefaceType guideCatchupSeeAllTypeface = UiTypefaceType.BLACK;
	public static int guideCatchupSeeAllFontSize=0;
	public static int guideChannelListFontSize=0;
	public static int guideChannelListLogoHeight=0;
	public static int guideChannelListLogoWidth=0;
	public static UiTypefaceType catchupChannelTitleTypeface = UiTypefaceType.LIGHT;
	public static UiTypefaceType eventItemChannelInfoTypefaceCatchup = UiTypefaceType.BLACK;
	public static int catchupDateFontSize=0;
	public static int pincodeScreenWidth=0; 
	public static int pincodeScreenHeight=0;
	public static int pincodeHeaderHeight=0; 
	public static int pincodeHeaderFontSize=0; 
	/**
	 * The pincode header, message and entry text start as LIGHT. The error message and cancel key
	 * start as BOLD so they stand out.
	 */
	public static UiTypefaceType pincodeHeaderTypeface = UiTypefaceType.LIGHT;
	public static UiTypefaceType pincodeMessageErrorTypeface = UiTypefaceType.BOLD;
	public static int pincodeMessageHeight=0; 
	public static int pincodeMessageFontSize=0; 
	public static UiTypefaceType pincodeMessageTypeface = UiTypefaceType.LIGHT;
	public static int pincodeEntryHeight=0; 
	public static int pincodeEntryWidth=0; 
	public static int pincodeEntryFontSize=0; 
	public static UiTypefaceType pincodeEntryTypeface = UiTypefaceType.LIGHT;
	public static UiTypefaceType pincodeEntryKeyTypeface = UiTypefaceType.LIGHT;
	public static UiTypefaceType pincodeEntryKeyCancelTypeface = UiTypefaceType.BOLD;
	public static int pincodeEntryKeyHeight=0; 
	public static int pincodeEntryKeyWidth=0; 
	public static int pincodeEntryKeyFontSize=0;
	public static int pincodeEntryKeyCancelFontSize=0; 
	public static int pincodeEntryKeyCellHeight=0;
	public static int pincodeErrorDialogWidth=0; 
	public static int pincodeErrorDialogHeight=0;
	public static int pincodeErrorTitleTopMargin=0;
	public static int pincodeErrorActionItemsHeight=0; 
	public static int pincodeErrorActionItemsWidth=0;
	public static int offlineImageWidth=0;
	public static int offlineImageHeight=0;
	public static int offlineIconFontSize=0;
	public static int offlineIconTopMargin=0;
	public static int offlineNoNetworkTitleTopMargin=0;
	public static int offlineNoNetworkTitleFontSize=0;
	public static int offlineNoNetworkDescriptionTopMargin=0;
	public static int offlineNoNetworkDescriptionFontSize=0;
	public static int offlineRetryButtonTopMargin=0;
	public static int offlineDownloadsButtonTopMargin=0;
	public static int offlineDownloadsButtonHeight=0;
	public static int offlineDownloadsButtonPadding=0;
	public static int offlineDownloadsTitleFontSize = 0;
	public static int searchEntryHeight=0;
	public static int searchEntryFontSize=0;
	public static int searchClearButtonFontSize=0;
	/**
	 * Typed search text starts as REGULAR while the hint starts as LIGHT, so the hint looks weaker
	 * than real input.
	 */
	public static UiTypefaceType searchEntryTypeface = UiTypefaceType.REGULAR;
	public static UiTypefaceType searchEntryHintTypeface = UiTypefaceType.LIGHT;
	public static int searchSuggestionHeight=0;
	public static int searchSuggestionHorizontalOffset=0;
	public static int searchSuggestionVerticalPadding=0;
	public static int searchSuggestionFontSize=0;
	/**
	 * A fade length of 0 means suggestion text gets no fade at its edge until this is set.
	 */
	public static int searchSuggestionFadeLength=0;
	public static UiTypefaceType searchSuggestionTypeface = UiTypefaceType.LIGHT;
	public static UiTypefaceType searchNoResultsTypeface = UiTypefaceType.LIGHT;
	public static int searchTextHorizontalPadding=0;
	public static int searchStatusBarButtonSize=0;
	public static int searchNavigationIconsSize=0;
	public static int searchIconLeftMargin=0;
	public static int searchIconRightMargin=0;
	public static int searchTextEntryLeftMargin=0;
	public static int searchInputIconLeftMargin=0;
	public static int searchSuggestionsListSize=0;
	/**
	 * Both ends of this gradient are BLACK, so it draws as a solid black fill even though it is a
	 * gradient.
	 */
	public static GradientBackground searchSuggestionsListBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.BLACK, Color.BLACK);
	public static int searchResultsFirstItemTopMargin=0;
	public static int searchResultsForTextHeight=0;
	public static int searchResultsForTopMargin=0;
	public static int searchResultsForBottomMargin=0;
	public static int searchResultsForFontSize=0;
	public static int searchSuggestionTextMargin=0;
	public static int searchCrumbtrailTextLeftMargin=0;
	public static int searchSuggestionRightMargin=0;
	public static int searchInputRightMargin=0;
	public static int searchSearchIconsSize=0;
	public static int searchInputTopMargin=0;
	public static int searchSuggestionContainerWidth=0;
	public static int searchSuggestionContainerLeft=0;
	public static int searchSuggestionContainerRight=0;
	public static int searchSuggestionTextTopPadding=0;
	
	/**
	 * An Android color int of 0 is fully transparent black. Until this is set, the search input
	 * background draws nothing.
	 */
	public static int searchInputBackgroundColor=0;
	/**
	 * A color of 0 is also fully transparent, so input text is invisible until this field is set.
	 */
	public static int searchInputTextColor=0;
	public static int searchInputContainerHeight=0;
	public static int searchInputContainerRadius=0;
	public static int searchInputHorizontalMarginLeft=0;
	public static int searchInputHorizontalMarginRight=0;
	public static int rootMessageMargin=0;
	public static int notificationMessageHeight=0;
	public static int notificationMessageFontSize=0;
	/**
	 * Playback error notifications start as BOLD. Other notification text starts as LIGHT.
	 */
	public static UiTypefaceType notificationMessagePlaybackErrorTypeface = UiTypefaceType.BOLD;
	public static int notificationMessagePlaybackErrorFontSize=0;
	/**
	 * This is the lower bound paired with the playback error font size above. While both are 0,
	 * the bound has no effect.
	 */
	public static int notificationMessagePlaybackErrorMinFontSize=0;
	public static UiTypefaceType notificationTitleTypeface = UiTypefaceType.LIGHT;
	public static UiTypefaceType notificationMessageTypeface = UiTypefaceType.LIGHT;
	public static int notificationButtonHeight=0;
	public static int notificationButtonBottomMargin=0;
	public static int notificationButtonTopMargin=0;
	public static int notificationButtonFontSize=0;
	public static UiTypefaceType notificationButtonTypeface = UiTypefaceType.LIGHT;
	public static int notificationViewWidth=0;
	/**
	 * This is the notification width for a horizontal screen showing the vertical UI, kept apart
	 * from notificationViewWidth so the two layouts can differ.
	 */
	public static int notificationViewHorizontalScreenVerticalUiWidth=0;
	public static int minNotificationViewHeight=0;
	/**
	 * This is the minimum-height counterpart for that same horizontal-screen, vertical-UI case.
	 */
	public static int minNotificationViewHorizontalScreenVerticalUiHeight=0;
	public static int emergencyAlertNotificationMessageHeight=0;
	public static int emergencyAlertNotificationFontSize=0;
	public static int emergencyAlertNotificationTitleHeight=0;
	public static int emergencyAlertNotificationTitleFontSize=0;
	public static int emergencyAlertNotificationButtonHeight=0;
	public static int emergencyAlertNotificationButtonFontSize=0;
	/**
	 * This is stored separately from the nominal sizes below and holds whole pixels as an int
	 * rather than a double.
	 */
	public static int realHorizontalScreenWidth=0;
	public static int realHorizontalScreenHeight=0;
	/**
	 * Imprint screen parameters.
	 */
	public static int imprintOverlayHeight=0;
	/**
	 * These imprint overlay sizes start at 0 like the rest. The overlay has no area until both
	 * width and height are set.
	 */
	public static int imprintOverlayWidth=0;
	public static int imprintOverlayHorizontalPadding=0;
	public static int imprintOverlayVerticalPadding=0;
	/**
	* Zaplist screen width
	*/
	public static int zaplistScreenWidth=0;
	/**
	* Timeline screen size
	*/
	public static int timelineScreenWidth=0;
	/**
	 * The full-screen and guide sizes below also start at 0, and they are set independently of the
	 * timeline size.
	 */
	public static int timelineScreenHeight=0;
	public static int fullscreenScreenWidth=0;
	public static int  fullscreenScreenHeight=0;
	public static int guideScreenWidth =0;
	public static int guideScreenHeight =0;
	/**Length threshold for long notification messages*/
	public static int clientLongNotificationMessageLengthThreshold=0;
	
	/**Spinner size*/
	public static int spinnerSize=0;
	
	/**Bitmap for unsubscribed channel logo*/
	public static Bitmap unsubscribedLogoBitmap = null;
	/**Dark variant of the bitmap for unsubscribed channel logo*/
	public static Bitmap unsubscribedLogoBitmapDark = null;
	
	/**Bitmap for the event item play icon*/
	public static Bitmap eventItemPlayIconBitmap = null;
	
	/**
	 * The nominal screen sizes are doubles that start at 0. Any ratio that divides by one of them
	 * before it is set gives infinity or NaN rather than an exception.
	 */
	private static double mNominalScreenHeight = 0;
	
	private static double mNominalScreenWidth = 0;
	
	private static double mNominalScreenWidthPoint = 0;

	/**
	 * Unlike the three nominal fields above, this one is public, so code outside the class can
	 * both read and overwrite it.
	 */
	public static double mNominalScreenHeightPoint = 0;
	
	/**Margin for cancel button*/
	public static int searchSuggestionCancelButtonStartMargin=0;
	
	/**
	 * This is the end margin of the search layout, and it is separate from the cancel button start
	 * margin above.
	 */
	public static int searchLayoutEndMargin=0;
	
	/**
	 * This single TextPaint is static and final. Every use in the class shares the same object, so
	 * typeface or size set for one measurement stays in place for the next unless it is set again.
	 */
	private static final TextPaint mTextPaint= new TextPaint();
	
	/**Drawer parameters**/
	public static int drawerListWidth=0;
	
	public static int drawerLogoLayoutHeight=0;
	
	public static int drawerLogoPadding=0;
	
	public static int drawerLayoutTextHeight=0;
	
	public static int drawerLayoutTextWidth=0;
	
	public static int drawerLayoutTextLeft=0;
	
	public static int drawerLayoutTextTop=0;
	
	public static int drawerLayoutTextFontSize=0;
	
	public static int drawerCloseButtonTopMargin=0;
	
	public static int drawerCloseButtonRightMargin=0;
	
	public static int drawerLayoutMenuHighlighterWidth=0;
	
	public static int drawerLayoutSettingsArrowHeight=0;
	
	public static int drawerLayoutSettingsArrowWidth=0;
	
	public static int drawerLayoutSettingsArrowPaddingLeft=0;
	
	public static int drawerLayoutSettingsArrowMarginRight=0;
	
	public static int drawerLogoLeftMargin=0;
	      
	public static int drawerLayoutDividerHeight=0;
	      
	public static int drawerListChildWidth=0;
	      
	public static int drawerLayoutArrowFontSize=0;	
	      
	public static int drawerLayoutArrowWidth=0;

	public static int drawerSettingsHeaderLeft=0;

	/**
	 * The selected drawer entry starts as REGULAR, heavier than the LIGHT unselected entries, so
	 * the selection shows by weight alone.
	 */
	public static UiTypefaceType drawerLayoutSelectedTextTypeface = UiTypefaceType.REGULAR;
	
	public static UiTypefaceType drawerLayoutTextTypeface = UiTypefaceType.LIGHT;

	public static int drawerHeaderFontSize=0;

	public static UiTypefaceType drawerLayoutHeaderTextTypeface = UiTypefaceType.REGULAR;
	
	/** operator logo parameters **/
	public static int operatorLogoMarginRight=0;
	
	public static int operatorLogoMarginLeft=0;
	
	public static int operatorLogoMarginTop=0;
	      
	/**Status bar parameter**/
	public static int statusbarSettingsMarginStart=0;
	
	public static int statusbarSettingsMarginEnd=0;
	
	public static int statusbarBackMarginStart=0;
	
	public static int statusbarTextPadding=0;
	
	public static int statusbarIconFontTextSize=0;

	/**
	 * This is the point-based variant of the status bar icon size above. The two are separate
	 * fields and do not update each other.
	 */
	public static int statusbarIconFontTextSizePoint=0;
	/** FilterInfo parameter**/
	public static int filterInfoTitleTopMargin=0;
	
	/**
	 * An alpha of 204 out of 255 is about 80 % opacity, so this white text lets a fifth of the
	 * background show through. All three entries of the set use that same color.
	 */
	public static TextColorSet textColorsSeeAll=new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255));
	
	/**
	 * Only the third color differs, GRAY in place of WHITE. It is the one slot where this title
	 * looks different.
	 */
	public static TextColorSet textColorsFilterTitle=new TextColorSet(Color.WHITE, Color.WHITE, Color.GRAY);
	
	 /** Background gradient for the event item*/
    public static GradientBackground eventItemBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL,Color.rgb(29, 29, 29) ,Color.rgb(29, 29, 29));
    
    /**EventScrrollerItem **/
    public static int eventScrollerItemMarginRight=0;
    
    /**EventScrrollerItem image layout**/
    public static int eventItemChannelLogoLeft=0;
    
    /**
     * This is the bottom offset of the channel logo, and it is paired with
     * eventItemChannelLogoLeft above.
     */
    public static int eventItemChannelLogoBottom=0;
    
    /**Unsubscribed text view layout**/
    public static int unsubscribedTextViewMarginTop=0;
    
    public static int unsubscribedTextViewPaddingVertical=0;
    
    public static int unsubscribedTextViewPaddingHorizontal=0;
    
    /**Parameters for eventitem info**/
    public static int eventItemInfoTitleTopMargin=0;
    
    public static int eventItemCommonMarginLeft=0;
    
    /**
     * All three colors are plain opaque white, so this set looks the same whatever its three slots
     * are used for.
     */
    public static TextColorSet eventItemInfoTitleColors=new TextColorSet(Color.rgb(255, 255, 255), Color.rgb(255, 255, 255), Color.rgb(255,255,255));
    
    /**
     * An alpha of 127 out of 255 is just under 50 % opacity, so event times look dimmer than the
     * fully opaque white titles above.
     */
    public static TextColorSet eventItemTimeColors=new TextColorSet(Color.argb(127, 255, 255, 255), Color.argb(127, 255, 255, 255),Color.argb(127, 255, 255, 255));
    
    /**EventItem image icon layout**/
    public static int eventItemIconLeft=0;
    
    /**EventItemFeatured image different styles**/
    public static int eventItemFeaturedCommonLeft=0;
    
    public static int eventItemFeaturedProgressbarRight=0;
    
    public static int eventItemFeaturedProgressbarBottom=0;
    
    public static int eventItemFeaturedProgressHeight=0;
    
    public static int eventItemFeaturedTimeBottom=0;
    
    public static int eventItemFeaturedTitleBottom=0;
    
    public static int eventItemFeaturedSeriesInfoBottom=0;
    
    public static int eventItemFeaturedChannelInfoFontSize=0;
    
    /**
     * The featured channel info starts as REGULAR, unlike the BLACK catchup channel info.
     */
    public static UiTypefaceType eventItemFeaturedChannelInfoFontFace=UiTypefaceType.REGULAR;
    
    public static int eventItemFeaturedChannelInfoRight=0;
    public static int eventItemFeaturedChannelInfoBottom=0;
    
    public static int eventItemFeaturedChannelLogoBottom=0;
    public static int eventItemFeaturedChannelLogoLeft=0;
    
    /**Font icon size for featured event items**/
    public static int eventItemFontIconSizeFeatured=0;
    
    /**
     * The featured indicator height and its container height are separate fields. The indicator
     * can end up taller than its container if only one of them is changed.
     */
    public static int eventItemFeaturedIndicatorHeight=0;
    
    public static int eventItemFeaturedIndicatorContainerHeight=0;
    
    public static int eventItemFeaturedIndicatorTop=0;
    
    /**
     * This starts at 1, unlike the zeroed size fields around it. A reader that sees no later value
     * gets one event per page rather than zero.
     */
    public static int eventsPerFeaturePagination=1;
    
    /**
     * Portrait counterpart of the field above, also starting at 1 for the same reason.
     */
    public static int eventsPerFeaturePaginationPotrait=1;
    
    public static int eventItemInfoTimeTopMargin=0;
    
    public static int eventChannelInfoTimeTopMargin=0;
    
    public static int eventItemSetirsInfoTopMargin=0;
    
    public static int eventItemPlayIconHeight=0;
    
    public static int eventItemPlayIconHeightFeatured=0;
    
    public static int eventItemPlayIconHeightFeaturedPotrait=0;
    
    /**
     * This is named as one point yet starts at 0, so sizes built from it stay at 0 until it is
     * set.
     */
    public static int onePoint= 0;
    
    public static int filterContainerMarginTop=0;
    
    public static int filterTitleMarginTop=0;
    
    
    public static int eventItemRightMargin=0;
    
    public static int eventItemBottomMargin=0;
    
    public static int eventItemFilterBottomMargin=0;
    
    /**
     * This is separate from eventItemRightMargin. Changing one does not affect the other.
     */
    public static int eventItemRightMarginAndroid=0;
    
    /**Navigation bar**/
    public static int navigationBarBackButtonMarginLeft=0;
    
    public static int navigationBarBackButtonPaddingCommon=0;
    
    /**
	 * Action items
	 */
	public static int actionMenuChannelNoRight=0;
	/**
	 * The action menu sizes start at 0. A menu laid out before they are set stacks its parts with
	 * no gaps.
	 */
	public static int actionMenuLeftMargin=0;
	public static int actionMenuChannelLogoTopMargin=0;
	public static int actionMenuChannelLogoContainerWidth=0;
	public static int actionMenuChannelNoFontSize=0;
    
	public static int actionMenuEventImageHeightPosterLeft=0;
	public static int actionMenuEventTitleTopMargin=0;
	public static int actionMenuEventTitlePortraitTopMargin=0;
	
	public static UiTypefaceType actionMenuEventTimeTypeface = UiTypefaceType.REGULAR;
	
	public static UiTypefaceType actionMenuEventAudioTypeface = UiTypefaceType.REGULAR;
	
	public static int actionMenuEventTimeHeight=0;
	public static int actionMenuEventTimeFontSize=0;

	public static int actionMenuEventGenreHeight=0;
	public static int actionMenuEventGenreFontSize=0;
	public static int actionMenuEventAudioFontSize=0;
	public static int actionMenuEventInfoCommonTop=0;;
	public static int actionMenuEventInfoFontSize=0;
	public static int actionMenuEventReadMoreLeftPadding=0;
	public static int actionMenuEventReadMoreTopPadding=0;
	public static int actionMenuEventReadMoreBottomPadding=0;
	public static int actionMenuEventReadMoreTopMargin=0;
	public static int actionMenuActionsIconContainerWidth=0;
	
	/**
	 * The icon shape is kept as a free-form string. Any value other than the one a reader expects
	 * is not rejected here.
	 */
	public static String actionMenuActionsIconShape = "rectangle";
	
	/**
	 * Both action button background colors start at 0, which is fully transparent. The regular and
	 * selected states cannot be told apart until they are set.
	 */
	public static int actionButtonsBackgroundColorRegular=0;
	public static int actionButtonsBackgroundColorSelected=0;
	public static int actionMenuActionsIconHeight=0;
	public static int actionMenuActionsIconWidth=0;
	
	/**
	 * This starts false, so code that checks it treats action buttons as having no id until it is
	 * set to true.
	 */
	public static boolean hasActionButtonId = false;
	
	public static int actionMenuActionsIconRight=0;
	public static int actionMenuAudioTitleWidth=0;
	public static int actionMenuAudioTitleFontSize=0;
	public static int actionMenuAudioTitleTopPadding=0;
	public static int actionMenuActionsIconFontSize=0;
	public static int screenCellWidth=0;
	/**
	 * This corner radius is 0, so action menu items draw with square corners until it is set.
	 */
	public static int actionMenuItemRadious=0;
	public static int actionMenuTextCommonTop=0;
	public static int actionMenuBlockGap=0;
	public static int actionMenuActionScrollerTop=0;
	/**
	 * This Android cell width is independent of screenCellWidth above. Each must be set on its
	 * own.
	 */
	public static int screenCellWidthAndroid=0;
	public static int actionMenuSeriesTopMargin=0;
	public static int actionItemPopupItemPaddingHorizontal=0;
	public static int actionItemPopupItemPaddingTop=0;
	public static int actionItemPopupItemPaddingBottom=0;
	public static int actionItemPopupRadious=0;
	public static int actionItemPopupBottomPadding=0;
	public static int actionItemPopupBottomPointHeight=0;
	public static int actionItemPopupArrowWidth=0;
	public static int actionItemPopupArrowHeight=0;
	public static int actionItemToastMargin=0;
	public static int actionItemToastHeight=0;
	public static int actionItemToastWidth=0;
	public static int actionItemToastMessagePaddingRight=0;
	public static int actionItemToastMessagePaddingTop=0;
	
	/**
	 * Opaque white, chosen here instead of 0, so button text is visible before any configuration
	 * runs.
	 */
	public static int actionItemActionButtonTextColor= Color.rgb(255, 255, 255);;
	
	/**
	 * Opaque black, given as rgb, so the blur color has full alpha.
	 */
	public static int actionItemBlurColor= Color.rgb(0, 0, 0);
	
	/**
	 * The Android variants of the fixed VOD image size are separate fields from the two below, so
	 * setting one pair leaves the other at 0.
	 */
	public static int eventItemImageHeightFixedVODAndroid=0;
	public static int eventItemImageWidthFixedVODAndroid=0;
	
	public static int eventItemImageHeightFixedVOD=0;
	public static int eventItemImageWidthFixedVOD=0;
	public static int actionItemActionScrollerTop=0;
	public static int actionItemSwimlaneTop=0;
	public static int actionItemActionSwimlaneTop=0;
	public static int actionItemSynosisTop=0;
	
    /**SwimlaneItem parameters**/
	/** Corner radii for the swimlane item*/
    public static int[] swimlaneItemCornersRadius = new int[4];
    
    //Guide Grid
    public static int  guideCellIconsFontSize=0;
    /**
     * Guide cell sizes start at 0, so guide cells collapse until these are set.
     */
    public static int  guideCellWidth=0;
    public static int  guideCellHeight=0;
    public static int  guideCellTitleFontSize=0;
    public static int  guideCellPrimaryInfoFontSize=0;
    public static int  guideChannelCellWidth=0;
    public static int  guideChannelCellHeight=0;
    public static int  guideChannelCellImageWidth=0;
    public static int  guideChannelCellImageHeight=0;
    public static int  guideChannelCellNumberFontSize=0;
    public static int  guideChannelCellIconsFontSize=0;
    public static int  guideTimeSlotFontSize=0;
    public static int  guideTimeSlotHeight=0;
    /**
     * This is the width of one 30-minute guide column. For example, a 2-hour slot at a width of
     * 100 would span 4 × 100 = 400.
     */
    public static int  guide30MinsCellWidth=0;
    public static int  guideFilterButtonFontSize=0;
    
    //Intermediate login screen sizes
    public static int intermediateLoginLogowidth=0;
    public static int intermediateLoginLogoTopMargin=0;
    public static int intermediateLoginTitleTopMargin=0;
    public static int intermediateLoginDescriptionTopMargin=0;
    public static int intermediateLoginContainerlayoutLeftRightMargin=0;
    
    public static int intermediateLoginTitleFontSize=0;
    public static int intermediateLoginDescriptionFontSize=0;
    public static int intermediateLoginButtonheight=0;
    public static int intermediateLoginButtonwidth=0;
    
    public static int intermediateLoginButtonTextFontSize=0;
    public static int intermediateLoginButtonTopMargin=0;
    public static int intermediateLoginButtonBottomMargin=0;   
    /**
     * A corner radius of 0 gives the login button square corners until this is set.
     */
    public static int intermediateLoginButtonConerradius=0;
    
    public static int intermediateLoginButtonTextLeftRightPadding=0;
    public static int intermediateLoginButtonTextTopPadding=0;
    public static int intermediateLoginButtonTextBottomPadding=0;
    

    
    //divider
 	public static int  guideCellSeperatorWidth=0;
 	/**
 	 * This is the width of the left side bar in channel cells, and it is drawn with
 	 * guideChannelCellSideBarBackground.
 	 */
 	public static int  guideChannelCellSideBarWidth=0;
 	
 	/**
 	 * This is one of the few sizes here with a value other than 0, so the top bar keeps 8 units of
 	 * right padding even if it is never configured.
 	 */
 	public static int searchNavigationTopBarRightPadding=8;
 	
 	/** Text colors for the guide spinner button*/
    
    public static TextColorSet guideSpinnerButtonTextColor=new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 0, 0, 0), Color.argb(204, 0,0,0));
    
    /** Colors for the guide item primary info*/
    public static TextColorSet guideCellPrimaryInfoColor=new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255));
    
    /**Color for the colors for the guide item title**/
    public static TextColorSet guideCellTitleColor=new TextColorSet(Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255), Color.argb(153, 255, 255, 255));
    
    /**Color directives for guide item icon - fonticon*/
    public static TextColorSet guideCellIconColor=new TextColorSet(Color.argb(127, 255, 255, 255), Color.argb(127, 255, 255, 255),Color.argb(127, 255, 255, 255));
		
		/**Background for the guide item  - normal*/
    public static GradientBackground guideCellBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(127, 42, 42, 42), Color.argb(127, 42, 42, 42));
		
		/**Background for the guide item  - focused*/
    public static GradientBackground guideCellHighlightBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(127, 42, 42, 42), Color.argb(127, 42, 42, 42));
		
		 /**Background for the guide item  - focused when channel unsubscribed*/
    public static GradientBackground guideCellHighlightUnSubscribeBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(127, 42, 42, 42), Color.argb(127, 42, 42, 42));
		
		/**Color directives for the channel item fonticon*/
    public static TextColorSet guideChannelCellIconColor=new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255));
		
		/**Color directives for the guide item channel number*/
    public static TextColorSet guideChannelCellNumberColor=new TextColorSet(Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255), Color.argb(204, 255, 255, 255));
		
		/**Background for the channel item - normal*/
    public static GradientBackground guideChannelCellBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(50, 50, 50), Color.rgb(50, 50, 50));
		
		
		/**Background for the channel item left side line*/
    public static GradientBackground guideChannelCellSideBarBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(32, 32, 32), Color.rgb(32, 32, 32));
		
		
		/**Background for the time slot - normal*/
    public static GradientBackground guideTimeSlotBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(40, 40, 40), Color.rgb(40, 40, 40));
		
		
		
		/**Color directives for the time slot items*/
    public static TextColorSet guideTimeSlotFontColor=new TextColorSet(Color.WHITE, Color.WHITE, Color.WHITE);

		/**Background for the guide day selector - normal*/
    public static GradientBackground guideDaySelectorBackground=new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(58, 58, 58), Color.rgb(58, 58, 58));
		
		
		
		/**Background for the guide horizontal shadow right*/
    public static GradientBackground guideHorizontalShadowRight=new GradientBackground(GradientBackground.GradientOrientation.HORIZONTAL, Color.BLACK,0x00000000);
		 
}
