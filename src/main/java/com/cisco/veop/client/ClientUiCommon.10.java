package com.cisco.veop.client;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.BorderStyle;
import com.cisco.veop.sf_ui.ui_configuration.TextCase;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;
import com.cisco.veop.sf_ui.utils.IntRange;

// Works out the size, margins, padding, borders and text styling of the status bar,
// the bottom bar and the persistent menu items.
public class ClientUiCommon extends UiCommonBase
{

	public static GradientBackground statusBarTopBackgroundGradient = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.rgb(16, 16, 16), Color.rgb(16, 16, 16));
	public static TextColorSet statusBarPersistentMenuTextColors = new TextColorSet(Color.argb(0x7F, 235, 235, 235), Color.rgb(235, 235, 235), Color.rgb(235, 235, 235));
	
	public static TextColorSet statusBarTopTextColors = new TextColorSet(Color.parseColor("#B3FFFFFF"),Color.parseColor("#FFF4F4F4"),Color.parseColor("#FFF4F4F4"));
    public static TextColorSet statusBarBottomTextColors = new TextColorSet(Color.argb(0x7F, 235, 235, 235), Color.rgb(235, 235, 235), Color.rgb(235, 235, 235));
	public static IntRange statusBarPositionVertical = new IntRange();
	public static GradientBackground statusBarSelectedBackground = new GradientBackground(GradientBackground.GradientOrientation.VERTICAL, Color.argb(0, 16, 16, 16), Color.argb(0, 16, 16, 16));

	public static final TextCase mainMenuCase = new TextCase(TextCase.TextCaseMode.UPPERCASE);
	public static int statusBarHeight = 0;
	public static int statusBarTopMargin = 0;
	public static int statusBarBottomMargin = 0;
	public static int statusBarTextHeight = 0;
	public static int statusBarTextFontSize = 0;

	public static int mainSectionVisibleCount = 0;
	public static int navigationBarBottomTextSecondaryFontSize = 0;
	public static int navigationBarPersistentMenuTextSecondaryFontSize = 0;
	public static int navigationBarBottomHeight = 0;
	public static int navigationBarBottomItemPaddingRight = 0;
	public static int navigationBarBottomItemMarginEnd = 0;
	public static int navigationBarBottomImageTop = 0;
	public static int navigationBarBottomImageSize = 0;
	public static int navigationBarPersistentMenuHeight = 0;
	public static int navigationBarPersistentMenuItemMarginRight = 0;
	public static int statusbarTextPadding = 0;

    // Menu style objects
	public static BorderStyle uiMenuDimensions = new BorderStyle();
	public static BorderStyle uiMenuContainerDimensions = new BorderStyle();
	public static BorderStyle regularUiMenuItemDimensions = new BorderStyle();
	public static BorderStyle selectedUIMenuItemDimensions = new BorderStyle();
    public static BorderStyle regularUiMenuItemDimensionsPersistentMenu = null;
    public static BorderStyle selectedUIMenuItemDimensionsPersistentMenu = null;


	/**
	 * Check each menu property and set a default value where none was set
	 */
	public static void evaluatePersistentMenu() {
		checkAndSetMenuPropertiesIfEmpty();
		checkAndSetMenuContainerPropertiesIfEmpty();
		if (getIsUiOrientationVertical()) {
			if (AppConfig.isBottomBarVisible) {
                checkAndSetRegularBottomMenuItemPropertiesIfEmpty();
                checkAndSetSelectedBottomMenuItemPropertiesIfEmpty();
            }
            if(AppConfig.isPersistentMenuBarVisible) {
                regularUiMenuItemDimensionsPersistentMenu = new BorderStyle();
                selectedUIMenuItemDimensionsPersistentMenu= new BorderStyle();
                checkAndSetRegularPersistentMenuItemPropertiesIfEmpty();
                checkAndSetSelectedPersistentMenuItemPropertiesIfEmpty();
            }
		} else {
			checkAndSetRegularMenuItemPropertiesIfEmpty();
			checkAndSetSelectedMenuItemPropertiesIfEmpty();
		}
	}

    private static void checkAndSetRegularBottomMenuItemPropertiesIfEmpty() {

        int height = 0;
        BorderStyle itemImage = null;
        BorderStyle itemTitle = null;

        height = (statusBarPositionVertical.a() != 0) ?
                statusBarPositionVertical.a() :
                navigationBarBottomHeight;
        height = height
                - getHeightByPoint(1)
                * 2;

        setMenuHeight(regularUiMenuItemDimensions, height);
        if (regularUiMenuItemDimensions.j() == 0) {
            regularUiMenuItemDimensions.e(Color.TRANSPARENT);
        }
        if (AppConfig.quirks_disableBottomBarScrolling) {
            int itemWidth = mainSectionVisibleCount;
            setMenuWidth(regularUiMenuItemDimensions, itemWidth);
            int padding = 0;
            setMenuPadding(regularUiMenuItemDimensions, padding, 0, padding, 0);
        } else {
            setMenuWidth(regularUiMenuItemDimensions, ViewGroup.LayoutParams.WRAP_CONTENT);
            setMenuPadding(regularUiMenuItemDimensions, navigationBarBottomItemPaddingRight, 0,
                    navigationBarBottomItemPaddingRight, 0);
        }
        setMenuMargin(regularUiMenuItemDimensions, 0, navigationBarBottomImageTop,
                navigationBarBottomItemMarginEnd, 0);
        regularUiMenuItemDimensions.a(BorderStyle.MenuOrientation.VERTICAL);
        regularUiMenuItemDimensions.a(Gravity.NO_GRAVITY);
        if (regularUiMenuItemDimensions.o().isEmpty()) {
            itemImage = new BorderStyle();
            itemImage.a("icon");
            itemImage.a(Gravity.CENTER_HORIZONTAL);
            setMenuWidth(itemImage, navigationBarBottomImageSize);
            setMenuHeight(itemImage, navigationBarBottomImageSize);
            itemImage.e(Color.TRANSPARENT);
            regularUiMenuItemDimensions.a(itemImage);

            itemTitle = new BorderStyle();
            itemTitle.a("title");
            setMenuWidth(itemTitle, ViewGroup.LayoutParams.WRAP_CONTENT);
            setMenuHeight(itemTitle, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemTitle.e(Color.TRANSPARENT);
            itemTitle.l().b(statusBarBottomTextColors.a());
            itemTitle.l().a(navigationBarBottomTextSecondaryFontSize);
            itemTitle.l().a(mainMenuCase);
            regularUiMenuItemDimensions.a(itemTitle);
        } else {
            for (BorderStyle regularItem : regularUiMenuItemDimensions.o()) {

                setMenuWidth(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
                setMenuHeight(regularItem, height);
                if (regularItem.j() == 0) {
                    regularItem.e(Color.TRANSPARENT);
                }
                setMenuMargin(regularItem, 0, 0, 0, 0);
                setMenuPadding(regularItem, 0, 0, 0, 0);
                if (regularItem.b().equals("title")) {
                    setMenuFontColor(regularItem.l(), statusBarTopTextColors.a());
                    setMenuFontSize(regularItem.l(), statusBarTextFontSize);
                    setMenuTextCase(regularItem.l(), mainMenuCase);
                }
            }
        }
    }

    private static void checkAndSetSelectedBottomMenuItemPropertiesIfEmpty() {

        int height = 0;
        BorderStyle itemImage = null;
        BorderStyle itemTitle = null;
        height = (statusBarPositionVertical.a() != 0) ?
                statusBarPositionVertical.a() :
                navigationBarBottomHeight;
        height = height
                - getHeightByPoint(1)
                * 2;

        setMenuHeight(selectedUIMenuItemDimensions, height);

        if (selectedUIMenuItemDimensions.k() == null) {
            selectedUIMenuItemDimensions.a(statusBarSelectedBackground);
        }
        if (AppConfig.quirks_disableBottomBarScrolling) {
            int itemWidth = mainSectionVisibleCount;
            setMenuWidth(selectedUIMenuItemDimensions, itemWidth);
            int padding = 0;
            setMenuPadding(selectedUIMenuItemDimensions, padding, 0, padding, 0);
        } else {
            setMenuWidth(selectedUIMenuItemDimensions, ViewGroup.LayoutParams.WRAP_CONTENT);
            setMenuPadding(selectedUIMenuItemDimensions, navigationBarBottomItemPaddingRight, 0,
                    navigationBarBottomItemPaddingRight, 0);
        }
        setMenuMargin(selectedUIMenuItemDimensions, 0, 0, navigationBarBottomItemMarginEnd, 0);
        selectedUIMenuItemDimensions.a(BorderStyle.MenuOrientation.VERTICAL);
        selectedUIMenuItemDimensions.a(Gravity.NO_GRAVITY);
        if (selectedUIMenuItemDimensions.o().isEmpty()) {
            itemImage = new BorderStyle();
            itemImage.a("icon");
            itemImage.a(Gravity.CENTER_HORIZONTAL);
            setMenuWidth(itemImage, navigationBarBottomImageSize);
            setMenuHeight(itemImage, navigationBarBottomImageSize);
            itemImage.e(Color.TRANSPARENT);
            selectedUIMenuItemDimensions.a(itemImage);

            itemTitle = new BorderStyle();
            itemTitle.a("title");
            setMenuWidth(itemTitle, ViewGroup.LayoutParams.WRAP_CONTENT);
            setMenuHeight(itemTitle, ViewGroup.LayoutParams.WRAP_CONTENT);
            itemTitle.e(Color.TRANSPARENT);
            itemTitle.l().b(statusBarBottomTextColors.b());
            itemTitle.l().a(navigationBarBottomTextSecondaryFontSize);
            itemTitle.l().a(mainMenuCase);
            selectedUIMenuItemDimensions.a(itemTitle);
        } else {
            for (BorderStyle regularItem : selectedUIMenuItemDimensions.o()) {
                setMenuWidth(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
                setMenuHeight(regularItem, height);
                if (regularItem.j() == 0) {
                    regularItem.e(Color.TRANSPARENT);
                }
                setMenuMargin(regularItem, 0, 0, 0, 0);
                setMenuPadding(regularItem, 0, 0, 0, 0);
                if (regularItem.b().equals("title")) {
                    setMenuFontColor(regularItem.l(), statusBarTopTextColors.b());
                    setMenuFontSize(regularItem.l(), statusBarTextFontSize);
                    setMenuTextCase(regularItem.l(), mainMenuCase);
                }
            }
        }
    }

    private static void checkAndSetMenuPropertiesIfEmpty() {
        setMenuWidth(uiMenuDimensions, ViewGroup.LayoutParams.MATCH_PARENT);

        int menuHeight = (statusBarPositionVertical.a() != 0)
                ? statusBarPositionVertical.a()
                : statusBarHeight;
        menuHeight = menuHeight + statusBarTopMargin + statusBarBottomMargin;
        setMenuHeight(uiMenuDimensions, menuHeight);

        if (uiMenuDimensions.k() == null) {
            uiMenuDimensions.a(statusBarTopBackgroundGradient);
        }
        setMenuMargin(uiMenuDimensions, 0, 0, 0, 0);
        setMenuPadding(uiMenuDimensions, 0, 0, 0, 0);
        setMenuBorder(uiMenuDimensions, 0, 0);
    }

    private static void checkAndSetMenuContainerPropertiesIfEmpty() {
        setMenuWidth(uiMenuContainerDimensions, ViewGroup.LayoutParams.MATCH_PARENT);
        int height = (statusBarPositionVertical.a() != 0)
                ? statusBarPositionVertical.a()
                : statusBarHeight;
        int padding = ((height - statusBarTextHeight) / 2);
        setMenuHeight(uiMenuContainerDimensions, height - padding * 2);
        if (uiMenuContainerDimensions.j() == 0) {
            uiMenuContainerDimensions.e(Color.TRANSPARENT);
        }
        setMenuMargin(uiMenuContainerDimensions, 0, 0, 0, 0);
        setMenuPadding(uiMenuContainerDimensions, 0, 0, 0, 0);
        setMenuBorder(uiMenuContainerDimensions, 0, 0);
        setMenuDivider(uiMenuContainerDimensions, 0, 0);
    }

	private static void checkAndSetRegularMenuItemPropertiesIfEmpty()
	{
		setMenuWidth(regularUiMenuItemDimensions, ViewGroup.LayoutParams.WRAP_CONTENT);

		int height = (statusBarPositionVertical.a() != 0) ? statusBarPositionVertical.a() : statusBarHeight;
		int padding = ((height - statusBarTextHeight)/2);
		setMenuHeight(regularUiMenuItemDimensions, height - padding * 2);
		if(regularUiMenuItemDimensions.j() == 0)
        {
            regularUiMenuItemDimensions.e(Color.TRANSPARENT);
        }
		setMenuMargin(regularUiMenuItemDimensions, 0, 0, 0, 0);
		setMenuPadding(regularUiMenuItemDimensions, statusbarTextPadding, 0, statusbarTextPadding, 0);
		regularUiMenuItemDimensions.a(Gravity.CENTER_VERTICAL);

		if(regularUiMenuItemDimensions.o().isEmpty()){

			BorderStyle regularItem = new BorderStyle();
			regularItem.a("title");
			setMenuWidth(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			setMenuHeight(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			regularItem.e(Color.TRANSPARENT);
			regularItem.l().b(statusBarTopTextColors.a());
			regularItem.l().a(statusBarTextFontSize);
			regularItem.l().a(mainMenuCase);
			regularUiMenuItemDimensions.a(regularItem);

		} else {
			for (BorderStyle regularItem : regularUiMenuItemDimensions.o()) {
				setMenuWidth(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
				setMenuHeight(regularItem, height - padding * 2);
                if (regularItem.j() == 0) {
                    regularItem.e(Color.TRANSPARENT);
                }
				setMenuMargin(regularItem, 0, 0, 0, 0);
				setMenuPadding(regularItem, 0, 0, 0, 0);

				if(regularItem.b().equals("title")) {
					setMenuFontColor(regularItem.l(), statusBarTopTextColors.a());
					setMenuFontSize(regularItem.l(), statusBarTextFontSize);
					setMenuTextCase(regularItem.l(), mainMenuCase);

				}
			}
		}

	}

	private static void checkAndSetSelectedMenuItemPropertiesIfEmpty()
	{
		setMenuWidth(selectedUIMenuItemDimensions, ViewGroup.LayoutParams.WRAP_CONTENT);

		int height = (statusBarPositionVertical.a() != 0) ? statusBarPositionVertical.a() : statusBarHeight;
		int padding = ((height - statusBarTextHeight)/2);
		setMenuHeight(selectedUIMenuItemDimensions, height - padding * 2);
		if (selectedUIMenuItemDimensions.k() == null)
        {
            selectedUIMenuItemDimensions.a(statusBarSelectedBackground);
        }
        setMenuMargin(selectedUIMenuItemDimensions, 0, 0, 0, 0);
        setMenuPadding(selectedUIMenuItemDimensions, statusbarTextPadding, 0, statusbarTextPadding, 0);
        selectedUIMenuItemDimensions.a(Gravity.CENTER_VERTICAL);
        if(selectedUIMenuItemDimensions.o().isEmpty()){

			BorderStyle selectedItem = new BorderStyle();
			selectedItem.a("title");
			setMenuWidth(selectedItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			setMenuHeight(selectedItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			selectedItem.e(Color.TRANSPARENT);

			selectedItem.l().b(statusBarTopTextColors.b());
			selectedItem.l().a(statusBarTextFontSize);
			selectedItem.l().a(mainMenuCase);
			selectedUIMenuItemDimensions.a(selectedItem);


		} else {
			for (BorderStyle selectedItem : selectedUIMenuItemDimensions.o()) {
				setMenuWidth(selectedItem, ViewGroup.LayoutParams.WRAP_CONTENT);
				setMenuHeight(selectedItem, height - padding * 2);
                if (selectedItem.j() == 0) {
                    selectedItem.e(Color.TRANSPARENT);
                }
				setMenuMargin(selectedItem, 0, 0, 0, 0);
				setMenuPadding(selectedItem, 0, 0, 0, 0);

				if(selectedItem.b().equals("title")) {
					setMenuFontColor(selectedItem.l(), statusBarTopTextColors.b());
					setMenuFontSize(selectedItem.l(), statusBarTextFontSize);
					setMenuTextCase(selectedItem.l(), mainMenuCase);
				}
			}
		}
	}

	private static void checkAndSetRegularPersistentMenuItemPropertiesIfEmpty()
	{
		int height = (statusBarPositionVertical.a() != 0) ? statusBarPositionVertical.a() : navigationBarPersistentMenuHeight;
		height = height - getHeightByPoint(1) * 2;

		setMenuHeight(regularUiMenuItemDimensionsPersistentMenu, height);
		if(regularUiMenuItemDimensionsPersistentMenu.j() == 0)
        {
            regularUiMenuItemDimensionsPersistentMenu.e(Color.TRANSPARENT);
        }
		setMenuWidth(regularUiMenuItemDimensionsPersistentMenu, ViewGroup.LayoutParams.WRAP_CONTENT);
		setMenuPadding(regularUiMenuItemDimensionsPersistentMenu, navigationBarPersistentMenuItemMarginRight, 0, navigationBarPersistentMenuItemMarginRight, 0);
		setMenuMargin(regularUiMenuItemDimensionsPersistentMenu, 0, 0, 0, 0);
		regularUiMenuItemDimensionsPersistentMenu.a(BorderStyle.MenuOrientation.VERTICAL);
		regularUiMenuItemDimensionsPersistentMenu.a(Gravity.CENTER_VERTICAL);

		if(regularUiMenuItemDimensionsPersistentMenu.o().isEmpty()){

			BorderStyle regularItem = new BorderStyle();
			regularItem.a("title");
			setMenuWidth(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			setMenuHeight(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			regularItem.e(Color.TRANSPARENT);

			regularItem.l().b(statusBarPersistentMenuTextColors.a());
			regularItem.l().a(navigationBarPersistentMenuTextSecondaryFontSize);
			regularItem.l().a(mainMenuCase);
			regularUiMenuItemDimensionsPersistentMenu.a(regularItem);


		} else {
			for (BorderStyle regularItem : regularUiMenuItemDimensionsPersistentMenu.o()) {
				setMenuWidth(regularItem, ViewGroup.LayoutParams.WRAP_CONTENT);
				setMenuHeight(regularItem, height);
                if (regularItem.j() == 0) {
                    regularItem.e(Color.TRANSPARENT);
                }
				setMenuMargin(regularItem, 0, 0, 0, 0);
				setMenuPadding(regularItem, 0, 0, 0, 0);

				if(regularItem.b().equals("title")) {
					setMenuFontColor(regularItem.l(), statusBarTopTextColors.a());
					setMenuFontSize(regularItem.l(), navigationBarPersistentMenuTextSecondaryFontSize);
					setMenuTextCase(regularItem.l(), mainMenuCase);

				}
			}
		}

	}

	private static void checkAndSetSelectedPersistentMenuItemPropertiesIfEmpty()
	{
		int height = (statusBarPositionVertical.a() != 0) ? statusBarPositionVertical.a() : navigationBarPersistentMenuHeight;
		height = height - getHeightByPoint(1) * 2;

		setMenuHeight(selectedUIMenuItemDimensionsPersistentMenu, height);
		if(selectedUIMenuItemDimensionsPersistentMenu.k() == null)
        {
            selectedUIMenuItemDimensionsPersistentMenu.a(statusBarSelectedBackground);
        }
        setMenuWidth(selectedUIMenuItemDimensionsPersistentMenu, ViewGroup.LayoutParams.WRAP_CONTENT);
        setMenuPadding(selectedUIMenuItemDimensionsPersistentMenu, navigationBarPersistentMenuItemMarginRight, 0, navigationBarPersistentMenuItemMarginRight, 0);
        setMenuMargin(selectedUIMenuItemDimensionsPersistentMenu, 0, 0, 0, 0);
        selectedUIMenuItemDimensionsPersistentMenu.a(BorderStyle.MenuOrientation.VERTICAL);
        selectedUIMenuItemDimensionsPersistentMenu.a(Gravity.CENTER_VERTICAL);

        if(selectedUIMenuItemDimensionsPersistentMenu.o().isEmpty()){

			BorderStyle selectedItem = new BorderStyle();
			selectedItem.a("title");
			setMenuWidth(selectedItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			setMenuHeight(selectedItem, ViewGroup.LayoutParams.WRAP_CONTENT);
			selectedItem.e(Color.TRANSPARENT);

			selectedItem.l().b(statusBarPersistentMenuTextColors.b());
			selectedItem.l().a(navigationBarPersistentMenuTextSecondaryFontSize);
			selectedItem.l().a(mainMenuCase);
			selectedUIMenuItemDimensionsPersistentMenu.a(selectedItem);


		} else {
			for (BorderStyle selectedItem : selectedUIMenuItemDimensionsPersistentMenu.o()) {
				setMenuWidth(selectedItem, ViewGroup.LayoutParams.WRAP_CONTENT);
				setMenuHeight(selectedItem, height);
                if (selectedItem.j() == 0) {
                    selectedItem.e(Color.TRANSPARENT);
                }
				setMenuMargin(selectedItem, 0, 0, 0, 0);
				setMenuPadding(selectedItem, 0, 0, 0, 0);

				if(selectedItem.b().equals("title")) {
					setMenuFontColor(selectedItem.l(), statusBarTopTextColors.b());
					setMenuFontSize(selectedItem.l(), navigationBarPersistentMenuTextSecondaryFontSize);
					setMenuTextCase(selectedItem.l(), mainMenuCase);

				}
			}
		}

	}

	private static void setMenuWidth(BorderStyle menuItem, int width) {
        if (!(menuItem.c() > 0)) {
            menuItem.b(width);
        } else {
            menuItem.b(getWidthByPoint(menuItem.c()));
        }
	}

	private static void setMenuHeight(BorderStyle menuItem, int height) {
        if (!(menuItem.d() > 0)) {
            menuItem.c(height);
        } else {
            menuItem.c(getHeightByPoint(menuItem.d()));
        }
	}

	private static void setMenuMargin(BorderStyle menuItem, int left, int top, int right, int bottom) {
        if (!menuItem.f().e()) {
            menuItem.f().a(left, top, right, bottom);
        } else {
            menuItem.f().a(validateAndConvertPointToPx(menuItem.f().a()));
            menuItem.f().b(validateAndConvertPointToPx(menuItem.f().b()));
            menuItem.f().c(validateAndConvertPointToPx(menuItem.f().c()));
            menuItem.f().d(validateAndConvertPointToPx(menuItem.f().d()));
        }
    }



}
