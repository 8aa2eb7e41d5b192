package com.cisco.veop.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;

import com.cisco.veop.client.screens.ActionMenuContentView;
import com.cisco.veop.client.screens.ActionMenuScreen;
import com.cisco.veop.client.screens.GuideScreen;
import com.cisco.veop.client.screens.MainHubContentView;
import com.cisco.veop.client.screens.MainHubScreen;
import com.cisco.veop.client.screens.SearchContentView;
import com.cisco.veop.client.screens.SearchScreen;
import com.cisco.veop.client.screens.TimelineScreen;
import com.cisco.veop.client.utils.GlideImageLoader;
import com.cisco.veop.client.widgets.NavigationBarView;
import com.cisco.veop.sf_sdk.util.Logger;
import com.cisco.veop.sf_sdk.util.UiCommonBase;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.sf_ui.ui_configuration.ColorStyle;
import com.cisco.veop.sf_ui.ui_configuration.GradientBackground;
import com.cisco.veop.sf_ui.ui_configuration.BorderStyle;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import il.co.stingtv.R;

import java.util.ArrayList;
import java.util.List;

public class ClientUiCommon extends UiCommonBase {

    public static final List<SearchContentView.SearchSwimlaneDescriptor> searchSwimlaneConfig;
    public static List<NavigationBarView.DefaultMainSectionDescriptor> defaultMainSectionDescriptorList;

    static {
        searchSwimlaneConfig = new ArrayList<>();
        defaultMainSectionDescriptorList = new ArrayList<>();
    }

    public static void setBackground(Context context, final View view, final BorderStyle uiMenuBoxModel){
        if(null != uiMenuBoxModel.getBackgroundImage()){
            // The image is requested at the view's measured size. If the view has not been
            // measured yet, both sizes are 0.
            GlideImageLoader.getSharedInstance().loadImageURL(context, uiMenuBoxModel.getBackgroundImage().getUrl(), view.getMeasuredWidth(), view.getMeasuredHeight(), new GlideImageLoader.IGlideImageLoaderListener() {
                @Override
                public void onImageLoaderComplete(String s, Bitmap bitmap) {
                    // The border is applied only when the load succeeds, so a failed image load
                    // leaves the background and border unchanged.
                    applyBorder(view, null, uiMenuBoxModel, new BitmapDrawable(context.getResources(), bitmap));
                }

                @Override
                public void onImageLoaderFailed(Exception exception) {
                    if (null != exception) {
                        Logger.logException(exception);
                    }
                }
            });
        }else if(null != uiMenuBoxModel.getBackgroundGradient()){
            int[] gradientColors = new int[]{uiMenuBoxModel.getBackgroundGradient().getStartColor(), uiMenuBoxModel.getBackgroundGradient().getEndColor()};
            // Any orientation other than HORIZONTAL is drawn top to bottom.
            GradientDrawable.Orientation orientation = (uiMenuBoxModel.getBackgroundGradient().getOrientation() == GradientBackground.GradientOrientation.HORIZONTAL) ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM;
            GradientDrawable gradientDrawable = new GradientDrawable(orientation, gradientColors);
            applyBorder(view, gradientDrawable, uiMenuBoxModel, null);
        }else {

            // The colour is set first. applyBorder then replaces the background only when the
            // border is enabled, so an enabled border hides this colour.
            view.setBackgroundColor(uiMenuBoxModel.getBackgroundColor());
            applyBorder(view, null, uiMenuBoxModel, null);
        }
    }

    /**
     * Returns "" when the stack holds fewer than two screens and navigationBarDescriptor is null.
     */
    public static String getNavigationBackTitle(NavigationStack navigationStack, NavigationBarView.NavigationBarDescriptor navigationBarDescriptor){
        String backTitle = "";
        try{
            int stackSize = navigationStack.size();
            if(stackSize > 1) {
                // Screen index 1 is checked first, so an action menu there takes priority over
                // every other screen rule below.
                if (navigationStack.getScreenAt(1) instanceof ActionMenuScreen){
                    ActionMenuContentView actionMenuContentView = (ActionMenuContentView) ((Screen) navigationStack.getScreenAt(1)).getView(ScreenSlot.CONTENT);
                    backTitle = actionMenuContentView.getNavigationBackTitle();
                }else if(navigationStack.getScreenAt(stackSize - 2) instanceof SearchScreen) {
                    backTitle = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_SEARCH_SEARCH);
                }else if(navigationStack.getScreenAt(stackSize - 1) instanceof GuideScreen) {
                    backTitle = ClientUiMapping.getLocalizedStringByResourceId(R.string.DIC_MAIN_HUB_GUIDE);
                }else if(navigationStack.getScreenAt(1) instanceof TimelineScreen) {
                    return "";
                }else if (navigationStack.getScreenAt(stackSize - 1) instanceof MainHubScreen) {
                    MainHubContentView mainHubContentView = (MainHubContentView) ((Screen) navigationStack.getScreenAt(stackSize - 1)).getView(ScreenSlot.CONTENT);
                    backTitle = mainHubContentView.getNavigationBackTitle();
                }
            }
        }catch (Exception e){
            Logger.logException(e);
        }
        // The descriptor's backTitle is used when no rule matched or a rule gave an empty title.
        // With a null descriptor, the result is "".
        if(TextUtils.isEmpty(backTitle) && null != navigationBarDescriptor) {
            backTitle = navigationBarDescriptor.backTitle;
        }
        return backTitle;
    }

    public static boolean isSeriesPageOnTop(NavigationStack.NavigationDelegate navigationDelegate){
        boolean isSeriesTop = false;
        NavigationStack navigationStack = navigationDelegate.getNavigationStack();
        // Index 1 is read even when the size is exactly 1. The exception that may follow is caught
        // and the method returns false.
        if(null != navigationStack && navigationStack.size() >=  1) {
            try {
                Screen screen = (Screen) navigationStack.getScreenAt(1);
                if(screen instanceof ActionMenuScreen){
                    ActionMenuContentView actionMenuContentView = (ActionMenuContentView) screen.getView(ScreenSlot.CONTENT);
                    isSeriesTop = actionMenuContentView.isSeriesPage();
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
        return isSeriesTop;
    }

    public static boolean isSeriesPageDisabled(NavigationStack.NavigationDelegate navigationDelegate){
        boolean isSeriesPageDisabled = false;
        NavigationStack navigationStack = navigationDelegate.getNavigationStack();
        // Same bounds rule as isSeriesPageOnTop: a stack of size 1 still reaches index 1, and any
        // failure gives false.
        if(null != navigationStack && navigationStack.size() >=  1){
            try {
                Screen screen = (Screen) navigationStack.getScreenAt(1);
                if(screen instanceof ActionMenuScreen){
                    ActionMenuContentView actionMenuContentView = (ActionMenuContentView) screen.getView(ScreenSlot.CONTENT);
                    isSeriesPageDisabled = actionMenuContentView.getSeriesPageDisabledStatus();
                }
            }catch (Exception e){
                Logger.logException(e);
            }
        }
        return isSeriesPageDisabled;
    }

    public static boolean isActionMenuTopInStack(NavigationStack.NavigationDelegate navigationDelegate){
        boolean isActionMenuAtTop = false;
        NavigationStack navigationStack = navigationDelegate.getNavigationStack();
        if(null != navigationStack){
            try {
                // The result is true only when the screen at index 1 is an ActionMenuScreen, not
                // the screen at index 0.
                if(navigationStack.size() >=  1){
                    Screen screen = (Screen) navigationStack.getScreenAt(1);
                    if(screen instanceof ActionMenuScreen){
                        isActionMenuAtTop = true;
                    }
                }
            }catch (Exception e){
                Logger.logException(e);
            }
        }
        return isActionMenuAtTop;
    }

    public static boolean hasMultipleActionMenuInStack(NavigationStack.NavigationDelegate navigationDelegate){
        if(null == navigationDelegate){
            return false;
        }
        NavigationStack navigationStack = navigationDelegate.getNavigationStack();

        if(null != navigationStack){
            try {
                // A stack with one screen or none cannot hold two action menus, so it skips the
                // loop and returns false.
                if(navigationStack.size() >  1){
                    int actionMenuNo = 0;
                    boolean hasMultipleActionMenu = false;
                    for(int i = 0; i < navigationStack.size(); i++){
                        Screen screen = (Screen) navigationStack.getScreenAt(i);
                        if(screen instanceof ActionMenuScreen){
                            actionMenuNo++;
                            // The loop stops at the second match, since finding any more would not
                            // change the result.
                            if(actionMenuNo > 1){
                                hasMultipleActionMenu = true;
                                break;
                            }
                        }
                    }
                    return hasMultipleActionMenu;
                }
            }catch (Exception e){
                Logger.logException(e);
            }
        }
        return false;
    }

    /**
     * If the border is disabled and both drawables are null, the view's background is left
     * unchanged. The plain-colour path in setBackground relies on this to keep the colour it has
     * just set.
     */
    public static void applyBorder(View contentView, GradientDrawable gradientDrawable, BorderStyle uiMenuBoxModel, Drawable bitmapDrawable){
        Drawable drawable = gradientDrawable;

        if(uiMenuBoxModel.getBorder().isEnabled() ){
            // With no gradient, an empty GradientDrawable is created so it can carry the border.
            // It has no fill colour, so whatever lies under it still shows through.
            if(null == gradientDrawable){
                gradientDrawable = new GradientDrawable();
                drawable = gradientDrawable;
            }
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            int borderRadius = uiMenuBoxModel.getBorder().getCornerRadius();
            // Eight values give the x and y radius for each of the four corners, so every corner
            // is rounded by the same amount.
            gradientDrawable.setCornerRadii(new float[]{borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius, borderRadius});
            gradientDrawable.setStroke(uiMenuBoxModel.getBorder().getWidth(),uiMenuBoxModel.getBorder().getColor());
        }

        // The image sits in layer 0 and the gradient or border in layer 1, so the border stroke is
        // drawn over the image.
        if(null != drawable && null != bitmapDrawable){
            Drawable[] layers = new Drawable[2];
            layers[0] = bitmapDrawable;
            layers[1] = drawable;
            contentView.setBackground(new LayerDrawable(layers));
        }else if(null != drawable || null != bitmapDrawable){
            contentView.setBackground(null == drawable ? bitmapDrawable : drawable);

        }

    }

    public static Bitmap mergeBitmap(Bitmap bitmap1, Bitmap bitmap2) {
        Bitmap bitmap = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), bitmap1.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        // Each pixel of bitmap2 draws over bitmap1 at the top-left corner. The result keeps
        // bitmap1's size and config, so any part of bitmap2 outside bitmap1's bounds is cut off.
        canvas.drawBitmap(bitmap2, 0, 0, null);
        return bitmap;
    }

    public static Bitmap setTransparencyOnBitmap(Bitmap sourceImg, int number){
        Bitmap imagewithAlpha = Bitmap.createBitmap(sourceImg.getWidth(), sourceImg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(imagewithAlpha);
        // Clears the new bitmap to fully transparent, so areas the source leaves see-through stay
        // see-through.
        canvas.drawARGB(0x00, 0x00, 0x00, 0x00);
        Paint alphaPaint = new Paint();
        // The number is a Paint alpha, where 0 makes the image fully transparent and 255 leaves it
        // opaque. For example, 128 gives about 50% opacity.
        alphaPaint.setAlpha(number);
        canvas.drawBitmap(sourceImg, 0, 0, alphaPaint);
        return imagewithAlpha;
    }

    /**
     * The value is 0 until the three status bar fields below are assigned. For example, 24 + 4 + 4
     * gives 32.
     */
    public static int getNavigationBarHeight() {
        return statusBarHeight + statusBarTopMargin + statusBarBottomMargin;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        try {
            // Recycling twice is skipped, and any exception thrown by recycle is logged rather
            // than rethrown.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    public static NavigationBarView.NavigationBarButtonType[] getActionMenuNavigationButtons(NavigationStack.NavigationDelegate navDelegate){
        if(null == navDelegate){
            return new NavigationBarView.NavigationBarButtonType[]{NavigationBarView.NavigationBarButtonType.BACK};
        }
        // A CLOSE button is added only when at least two action menus are stacked, letting the
        // user leave all of them at once.
        return hasMultipleActionMenuInStack(navDelegate) ? new NavigationBarView.NavigationBarButtonType[]{NavigationBarView.NavigationBarButtonType.BACK, NavigationBarView.NavigationBarButtonType.CLOSE} : new NavigationBarView.NavigationBarButtonType[]{NavigationBarView.NavigationBarButtonType.BACK};
    }

    public static SearchContentView.SearchSwimlaneDescriptor getSearchSwimlaneDescriptor(SearchContentView.SearchContext context) {
        SearchContentView.SearchSwimlaneDescriptor swimlaneDescriptor = null;
        // Every entry is scanned, so with duplicate contexts the last match wins. Null is returned
        // when nothing matches.
        for (int i = 0; i < searchSwimlaneConfig.size(); i++) {
            if (searchSwimlaneConfig.get(i).getSearchContext() == context) {
                swimlaneDescriptor = searchSwimlaneConfig.get(i);
            }
        }
        return swimlaneDescriptor;
    }

    public static NavigationBarView.MainSectionDescriptor getDefaultSelectedMainSectionDescriptor(){
        // Only the first entry in the list is used. Null is returned when the list is null or
        // empty.
        if(null != defaultMainSectionDescriptorList && defaultMainSectionDescriptorList.size()>0) {
            NavigationBarView.DefaultMainSectionDescriptor defaultMainSectionDescriptor = defaultMainSectionDescriptorList.get(0);
            return defaultMainSectionDescriptor.getDefaultMainSectionDescriptor();
        }
        return null;
    }

    public static AppConfig.NavigationBarType getDefaultSelectedMainNavigationBar(){
        if(null != defaultMainSectionDescriptorList && defaultMainSectionDescriptorList.size()>0) {
            NavigationBarView.DefaultMainSectionDescriptor defaultMainSectionDescriptor = defaultMainSectionDescriptorList.get(0);
            return defaultMainSectionDescriptor.getDefaultNavigationBar();
        }
        return null;
    }

    public static int statusBarHeight = 0;
    public static int statusBarTopMargin = 0;
    public static int statusBarBottomMargin = 0;


    public static void setDownloadQualitySetting(ColorStyle backgroundLayer){
    }


    /**
     * Lists the preference keys to keep when preferences are reset. A new list is built on every
     * call, so callers may change it.
     */
    public static List<String> getPreventKeysFromResetVeopPreference (){
        List<String> preventKeys = new ArrayList<>();
        preventKeys.add("PREFERNCE_LANGUAGE");
        return preventKeys;
    }


    public enum UiSwimlaneResolutionType {

        UNKNOWN,
        RESOLUTION_2_3,
        RESOLUTION_16_9,

    }
    public enum PlayIconVisibilityType{

        INVISIBLE,
        VISIBLE,
        DEFAULT
    }

    public enum LayerPopupType{
        ACTION,
        PURCHASE,
        NONE,
        UPSELL,
        DOWNLOAD_FAILED
    }

    public static enum UiOrientationType {

        UNKNOWN,
        HORIZONTAL,
        VERTICAL
    }
    public static enum UiTypefaceType {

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
    public static enum PurchaseType {
        TVOD,SVOD, BUNDLE
    }

    public static enum FontCase{
        UPPER, LOWER, CAMEL
    }

    public static enum ChannelLogoType{

        regular,
        inverted,
        poster
    }

    public static enum UiZappingDirectionType {

        NATURAL,
        REVERSED
    }

    public static enum UiContentType {

        TV_CONTENT,
        VOD_CONTENT,
        DVR_CONTENT,
        SHOP_CONTENT,
        SHOP_CATEGORY,
        VOD_CATEGORY

    }


    public static enum UiImageOrientationType {

        ORIENTATION_LANDSCAPE,
        ORIENTATION_PORTRAIT,
        ORIENTATION_CLASSIFICATION
    }

    public static enum Modes{
        GUEST,
        FAMILY,
        KIDS
    }

}
