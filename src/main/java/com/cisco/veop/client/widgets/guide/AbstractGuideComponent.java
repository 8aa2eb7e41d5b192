package com.cisco.veop.client.widgets.guide;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.utils.LocalizationUtils;
import com.cisco.veop.sf_ui.ui_configuration.TextColorSet;

/**
 * Abstract UI component of guide.
 * <p>
 * Implements common utilities and methods used by the guide's UI components.
 */
public abstract class AbstractGuideComponent extends FrameLayout {

    /**
     * Index representation interface.
     */
    public interface CollectionItem {
        /**
         * Implementations return a string resource id, which callers can resolve through
         * getLocalizedStringByResourceId.
         */
        int getStringRepResourceId();
    }

    /** Constructors accepting different parameter sets */
    public AbstractGuideComponent(@NonNull Context context) {
        super(context);
    }

    public AbstractGuideComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractGuideComponent(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Enables/disables component focusability.
     *
     * @param enable True if the component should be focusable, false otherwise.
     */
    public void enableFocusability(boolean enable) {
        if (enable) {
            // FOCUS_BEFORE_DESCENDANTS lets this container take focus first instead of a child.
            this.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            this.setFocusable(true);
        } else {
            // Blocking descendants as well as this view keeps any child from taking focus while
            // disabled.
            this.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            this.setFocusable(false);
        }
    }


    /**
     * Returns a localized string based on passed string resource identifier.
     *
     * @param identifier String resource identifier
     * @return Localized string
     */
    protected String getLocalizedStringByResourceId(@StringRes int identifier) {
        return LocalizationUtils.getSharedInstance().getString(identifier);
    }


    /**
     * Enables selector (of current view) background. Accepts flags if the background corners on either side
     * should be rounded.
     *
     * @param leftRounded  Flag that determines if component's left side should be rounded
     * @param rightRounded Flag that determines if component's right side should be rounded.
     */
    protected void enableBackgroundSelector(boolean leftRounded, boolean rightRounded) {
        enableBackgroundSelector(this, leftRounded, rightRounded);
    }

    /**
     * Enables selector (of a particular view) background. Accepts flags if the background corners on either side
     * should be rounded.
     *
     * @param view         Target view to set the background to
     * @param leftRounded  Flag that determines if component's left side should be rounded
     * @param rightRounded Flag that determines if component's right side should be rounded.
     */
    protected void enableBackgroundSelector(View view, boolean leftRounded, boolean rightRounded) {
        // Passes 0 as the default color, which is fully transparent, so the default and focused
        // states show no fill.
        enableBackgroundSelector(view, 0, leftRounded, rightRounded);
    }


    /**
     * Enables selector (of a particular view) background. Accepts flags if the background corners on either side
     * should be rounded and also the fill color of the default selector background state.
     *
     * @param view          Target view to set the background to
     * @param defaultColor  Pre-defined fill color used for the default selector background state
     * @param leftRounded   Flag that determines if component's left side should be rounded
     * @param rightRounded  Flag that determines if component's right side should be rounded.
     */
    protected void enableBackgroundSelector(View view, @ColorInt int defaultColor, boolean leftRounded, boolean rightRounded) {
        // The same color is used for default and focused, so focus gives no visible change; only
        // the selected state differs.
        enableBackgroundSelector(view, defaultColor, defaultColor, leftRounded, rightRounded);
    }

    /**
     * Enables selector (of a particular view) background. Accepts flags if the background corners on either side
     * should be rounded and also the fill colors of the selectors states (default and hover).
     *
     * @param view           Target view to set the background to
     * @param defaultColor   Fill color used for the default selector background state
     * @param focusedColor   Fill color used for the hover selector background state
     * @param leftRounded    Flag that determines if component's left side should be rounded
     * @param rightRounded   Flag that determines if component's right side should be rounded.
     */
    protected void enableBackgroundSelector(View view, @ColorInt int defaultColor, @ColorInt int focusedColor, boolean leftRounded, boolean rightRounded) {
        /* Determine corner radius for both left and right side */
        final float leftCornerSize = leftRounded ? 10.f : 0.0f;
        // Corner radii are in pixels; 10 is applied unscaled, so its visual size varies with
        // screen density.
        final float rightCornerSize = rightRounded ? 10.f : 0.0f;

        /* Focused background state drawable */
        final Drawable backgroundStateFocusedDrawable;

        /* Selected background state drawable */
        final Drawable backgroundStateSelectedDrawable;

        /* Default background state drawable */
        final Drawable backgroundStateDefaultDrawable;

        // Rounded corners need a GradientDrawable; when neither side is rounded a plain
        // ColorDrawable is enough.
        if (leftCornerSize > 0 || rightCornerSize > 0) {
            /* Create focused background state gradient drawable, specify color and corners radii */
            GradientDrawable backgroundStateFocused = new GradientDrawable();
            // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left, so the left radius fills slots 0, 1, 6 and 7.
            float[] orderedCorners = { leftCornerSize, leftCornerSize, rightCornerSize, rightCornerSize, rightCornerSize, rightCornerSize, leftCornerSize, leftCornerSize };
            backgroundStateFocused.setCornerRadii(orderedCorners);
            backgroundStateFocused.setColor(focusedColor);

            /* Create selector background state gradient drawable, specify color and corners radii */
            GradientDrawable backgroundStateSelected = new GradientDrawable();
            backgroundStateSelected.setCornerRadii(orderedCorners);
            // The rounded branch uses the selected background color here, while the square branch
            // below uses the accent color, so the selected look differs with rounding.
            backgroundStateSelected.setColor(ClientUiCommon.buttonColors.getSelectedBackgroundColor());

            /* Create default background state gradient drawable, specify color and corners radii */
            GradientDrawable backgroundStateDefault = new GradientDrawable();
            backgroundStateDefault.setCornerRadii(orderedCorners);
            backgroundStateDefault.setColor(defaultColor);

            backgroundStateFocusedDrawable = backgroundStateFocused;
            backgroundStateSelectedDrawable = backgroundStateSelected;
            backgroundStateDefaultDrawable = backgroundStateDefault;
        } else {
            /* Create focused background state solid color drawable */
            ColorDrawable backgroundStateFocused = new ColorDrawable();
            backgroundStateFocused.setColor(focusedColor);

            /* Create selector background state solid color drawable */
            ColorDrawable backgroundStateSelected = new ColorDrawable();
            // The square selected state uses the accent color, not the selected background color
            // used in the rounded branch.
            backgroundStateSelected.setColor(ClientUiCommon.buttonColors.getAccentColor());

            /* Create default background state solid color drawable */
            ColorDrawable backgroundStateDefault = new ColorDrawable();
            backgroundStateDefault.setColor(defaultColor);

            backgroundStateFocusedDrawable = backgroundStateFocused;
            backgroundStateSelectedDrawable = backgroundStateSelected;
            backgroundStateDefaultDrawable = backgroundStateDefault;
        }

        /* Create state selector for hover and default background states */
        StateListDrawable selectorStateDrawable = new StateListDrawable();
        // StateListDrawable uses the first matching entry, so a view that is both focused and
        // selected shows the focused drawable.
        selectorStateDrawable.addState(new int[]{android.R.attr.state_focused}, backgroundStateFocusedDrawable);
        selectorStateDrawable.addState(new int[]{android.R.attr.state_selected}, backgroundStateSelectedDrawable);
        // The empty state set matches every state, so it must stay last or it would hide the
        // entries above.
        selectorStateDrawable.addState(new int[]{}, backgroundStateDefaultDrawable);

        view.setBackground(selectorStateDrawable);
    }


    /**
     * Enables selector (of a particular view) background. Accepts flags if the background corners on either side
     * should be rounded and also the fill colors of the selectors states (default, hover and selected).
     *
     * @param view              Target view to set the background to
     * @param defaultColor      Fill color used for the default selector background state
     * @param focusedColor      Fill color used for the hover selector background state
     * @param selectedColor     Fill color used for the selected selector background state
     * @param leftRounded       Flag that determines if component's left side should be rounded
     * @param rightRounded      Flag that determines if component's right side should be rounded.
     */
    protected void enableBackgroundSelector(View view, @ColorInt int defaultColor, @ColorInt int focusedColor, int selectedColor, boolean leftRounded, boolean rightRounded) {
        /* Determine corner radius for both left and right side */
        final float leftCornerSize = leftRounded ? 10.f : 0.0f;
        final float rightCornerSize = rightRounded ? 10.f : 0.0f;

        /* Focused background state drawable */
        final Drawable backgroundStateFocusedDrawable;

        /* Selected background state drawable */
        final Drawable backgroundStateSelectedDrawable;

        /* Default background state drawable */
        final Drawable backgroundStateDefaultDrawable;

        // Same layout as the five-argument overload, but the selected fill is the caller's color
        // in both branches.
        if (leftCornerSize > 0 || rightCornerSize > 0) {
            /* Create focused background state gradient drawable, specify color and corners radii */
            GradientDrawable backgroundStateFocused = new GradientDrawable();
            // Radii order is top-left, top-right, bottom-right, bottom-left, each as an x/y pair.
            float[] orderedCorners = { leftCornerSize, leftCornerSize, rightCornerSize, rightCornerSize, rightCornerSize, rightCornerSize, leftCornerSize, leftCornerSize };
            backgroundStateFocused.setCornerRadii(orderedCorners);
            backgroundStateFocused.setColor(focusedColor);

            /* Create selector background state gradient drawable, specify color and corners radii */
            GradientDrawable backgroundStateSelected = new GradientDrawable();
            backgroundStateSelected.setCornerRadii(orderedCorners);
            backgroundStateSelected.setColor(selectedColor);

            /* Create default background state gradient drawable, specify color and corners radii */
            GradientDrawable backgroundStateDefault = new GradientDrawable();
            backgroundStateDefault.setCornerRadii(orderedCorners);
            backgroundStateDefault.setColor(defaultColor);

            backgroundStateFocusedDrawable = backgroundStateFocused;
            backgroundStateSelectedDrawable = backgroundStateSelected;
            backgroundStateDefaultDrawable = backgroundStateDefault;
        } else {
            /* Create focused background state solid color drawable */
            ColorDrawable backgroundStateFocused = new ColorDrawable();
            backgroundStateFocused.setColor(focusedColor);

            /* Create selector background state solid color drawable */
            ColorDrawable backgroundStateSelected = new ColorDrawable();
            backgroundStateSelected.setColor(selectedColor);

            /* Create default background state solid color drawable */
            ColorDrawable backgroundStateDefault = new ColorDrawable();
            backgroundStateDefault.setColor(defaultColor);

            backgroundStateFocusedDrawable = backgroundStateFocused;
            backgroundStateSelectedDrawable = backgroundStateSelected;
            backgroundStateDefaultDrawable = backgroundStateDefault;
        }

        /* Create state selector for hover and default background states */
        StateListDrawable selectorStateDrawable = new StateListDrawable();
        // Order matters: focused wins over selected, and the empty catch-all entry must come last.
        selectorStateDrawable.addState(new int[]{android.R.attr.state_focused}, backgroundStateFocusedDrawable);
        selectorStateDrawable.addState(new int[]{android.R.attr.state_selected}, backgroundStateSelectedDrawable);
        selectorStateDrawable.addState(new int[]{}, backgroundStateDefaultDrawable);

        view.setBackground(selectorStateDrawable);
    }

    /**
     * Applies text style to the passed text view, given predefined application parameters which specify typeface, size and text color.
     *
     * @param textView      TextView to which the styling will be applied
     * @param typefaceType  Predefined typeface type used to style the text view
     * @param textSize      Predefined text size in pixels
     * @param textColors    Predefined text color set
     */
    protected void applyTextStyle(TextView textView, ClientUiCommon.UiTypefaceType typefaceType, int textSize, TextColorSet textColors) {
        /* Select primary typeface to be applied on text */
        textView.setTypeface(ClientUiCommon.getTypeface(typefaceType));

        /* Apply the text size to display text with */
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        /* Apply text color to display text in */
        textView.setTextColor(textColors.getColor());
    }

    /**
     * Applies "pressed" effect styling on a given given drawable icon resource identifier.
     *
     * @param view                View which will be styled
     * @param iconResourceId      Resource identifier of icon which will be styled.
     */
    protected void setupIconSelector(ImageView view, @DrawableRes int iconResourceId) {
        /* Retrieve drawable object */
        Bitmap iconBitmap = BitmapFactory.decodeResource(getResources(), iconResourceId);

        /* Apply styling */
        setupIconSelector(view, iconBitmap);
    }

    /**
     * Applies "pressed" effect styling on a given bitmap object
     *
     * @param view                View which will be styled
     * @param iconBitmap          Target bitmap which will be styled on.
     */
    protected void setupIconSelector(ImageView view, Bitmap iconBitmap) {
        // The ImageView gets a state list, so its icon tint follows the view's focused and
        // selected states.
        view.setImageDrawable(setupIconSelector(iconBitmap));
    }

    /**
     * Applies default "pressed" effect styling (color filter) on a given bitmap object
     *
     * @param iconBitmap  Target bitmap which will be styled on.
     */
    protected StateListDrawable setupIconSelector(Bitmap iconBitmap) {
        // Idle and focused use the same accent color, so the icon tint does not change with focus.
        return setupIconSelector(iconBitmap, ClientUiCommon.buttonColors.getAccentColor(), ClientUiCommon.buttonColors.getAccentColor());
    }

    /**
     * Applies "pressed" effect styling (color filter) on a given bitmap object
     *
     * @param iconBitmap    Target bitmap which will be styled on.
     * @param idleColor     Idle (when the icon is not highlighted by focus) color used for color filter
     * @param focusedColor  Hover (when the icon is highlighted by focus) color used for color filter
     */
    protected StateListDrawable setupIconSelector(Bitmap iconBitmap, int idleColor, int focusedColor) {
        // Separate drawables for the focused/selected states and the default state
        final BitmapDrawable iconStateFocused = new BitmapDrawable(iconBitmap);
        // Two drawables are needed because a color filter applies per drawable; both share the
        // same bitmap.
        final BitmapDrawable iconStateDefault = new BitmapDrawable(iconBitmap);

        // MULTIPLY tints the icon. Example: with a white pixel and a red filter the result is red;
        // black pixels stay black.
        iconStateFocused.setColorFilter(new PorterDuffColorFilter(focusedColor, PorterDuff.Mode.MULTIPLY));
        iconStateDefault.setColorFilter(new PorterDuffColorFilter(idleColor, PorterDuff.Mode.MULTIPLY));

        // Create state selector for hover and pressed icon states
        StateListDrawable selectorStateDrawable = new StateListDrawable();
        selectorStateDrawable.addState(new int[]{android.R.attr.state_focused}, iconStateFocused);
        // Selected reuses the focused drawable, so both states show the same tint.
        selectorStateDrawable.addState(new int[]{android.R.attr.state_selected}, iconStateFocused);
        // The catch-all default entry must stay last, since the first matching entry wins.
        selectorStateDrawable.addState(new int[]{}, iconStateDefault);

        return selectorStateDrawable;
    }


    /**
     * Creates default foreground (text) selector, and assigns the colors for default (idle), hover (focused), and pressed (active/selected) states.
     *
     * @param textView  View to which the selector will be applied
     * @param bolder    Flag which, when positive, will use a darker version of the current default text color for the idle state
     */
    protected void createForegroundSelector(TextView textView, boolean bolder) {
        final int normalTextColor = ClientUiCommon.buttonColors.getTextColor();
        // With bolder set, the HSV value is scaled to 60%. Example: a value of 1.0 becomes 0.6.
        final int idleTextColor = (bolder ? getDarkerShade(normalTextColor, 0.6f) : normalTextColor);
        final int selectedTextColor = ClientUiCommon.buttonColors.getSelectedTextColor();

        // The arguments are selected color and idle color, in that order, matching activeColor and
        // activeAltColor.
        createForegroundSelector(textView, selectedTextColor, idleTextColor);
    }

    /**
     * Creates foreground (text) selector (using the active color and the default idle color), and assigns the colors for default (idle), hover (focused), and pressed (active/selected) states.
     *
     * @param textView      View to which the selector will be applied
     * @param activeColor   Color intended for the selected state.
     */
    protected void createForegroundSelector(TextView textView, int activeColor) {
        // The accent color becomes the idle, enabled-state text color.
        createForegroundSelector(textView, activeColor, ClientUiCommon.buttonColors.getAccentColor());
    }

    /**
     * Creates foreground (text) selector (using both the active color and the idle color), and assigns the colors for default (idle), hover (focused), and pressed (active/selected) states.
     *
     * @param textView        View to which the selector will be applied
     * @param activeColor     Color intended for the selected state.
     * @param activeAltColor  Color intended for the idle (enabled) state
     */
    protected void createForegroundSelector(TextView textView, int activeColor, int activeAltColor) {
        /* Enabled states used for text foreground selector */
        final int[][] enabledStates = new int[][]{
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_selected}, // pressed
                new int[]{android.R.attr.state_activated},  // pressed
                new int[]{android.R.attr.state_enabled}
        };

        /* Colors of enabled states used in foreground selector */
        final int[] enabledColors = new int[]{
                ClientUiCommon.buttonColors.getTextColor(),
                activeColor,
                ClientUiCommon.buttonColors.getTextColor(),
                activeAltColor
        };

        /* Create text color selector from states and colors */
        ColorStateList colorStateList = new ColorStateList(enabledStates, enabledColors);
        // ColorStateList also takes the first matching row. Focused comes before selected, so a
        // focused and selected view uses the plain text color. Any view matching no row, such as a
        // disabled one, falls back to the first row's color.
        textView.setTextColor(colorStateList);
    }

    /**
     * Updates passed text view's text shadows.
     *
     * @param view         View which will have its text shadow updated
     * @param removeShadow Flag which, when positive, removes the existing shadow of the text view
     */
    protected void updateTextShadows(TextView view, boolean removeShadow) {
        // The shadow has a 4 px blur, is offset 2 px down and is roughly half-transparent black.
        if (!removeShadow) {
            /* Assign the shadow to the text view */
            view.setShadowLayer(4, 0, 2, 0x7f000000);
        } else {
            /* Clear the shadow of the text view */
            view.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        }
    }

    /**
     * Updates passed view's layout params.
     *
     * @param view                  View to which current layout params will be applied
     * @param width                 Desired width of the view
     * @param height                Desired height of the view
     * @param marginStart           Desired start margin of the view
     * @param marginEnd             Desired end margin of the view
     * @param alignVerticalCenter   Flag which, when positive, centers the view vertically
     * @param alignHorizontalCenter Flag which, when positive, centers the view horizontally
     */
    public void updateRelativeLayoutParams(View view, Integer width, Integer height, Integer marginStart, Integer marginEnd, Boolean alignVerticalCenter, Boolean alignHorizontalCenter) {
        final RelativeLayout.LayoutParams layoutParams;

        // The typed copy constructor keeps existing rules and margins. The generic one keeps only
        // width and height, so existing rules are dropped there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The cast assumes the view already has RelativeLayout params, which means its parent
            // is a RelativeLayout; anything else throws ClassCastException.
            layoutParams = new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) view.getLayoutParams());
        } else {
            layoutParams = new RelativeLayout.LayoutParams(view.getLayoutParams());
        }

        // A null argument leaves that property unchanged from the copied params.
        if (width != null) {
            layoutParams.width = width;
        }

        if (height != null) {
            layoutParams.height = height;
        }

        if (marginStart != null) {
            layoutParams.setMarginStart(marginStart);
        }

        if (marginEnd != null) {
            layoutParams.setMarginEnd(marginEnd);
        }

        // Centering rules are only added, never removed, so passing false does not undo an
        // existing rule.
        if (alignHorizontalCenter != null && alignHorizontalCenter) {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        if (alignVerticalCenter != null && alignVerticalCenter) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }

        // The view gets a new params object, which also requests a new layout.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Calculates and returns a lighter color, given a color and a fraction by which the shade will be lighter.
     * Note: Does not account for alpha, returned color's alpha has the same alpha as the source color.
     *
     * @param color             Source color from which a lighter color will be calculated.
     * @param lighterFraction   Fraction of "lightness" (0 keeps the source color, 1 results in white).
     */
    public static int getLighterShade(int color, float lighterFraction) {
        /* Red color */
        final float red = Color.red(color);

        /* Green color*/
        final float green = Color.green(color);

        /* Blue color*/
        final float blue = Color.blue(color);

        /* Reversed lighter fraction */
        final float revLighterFraction = 1.0F - lighterFraction;

        /* Blend each RGB value towards white */
        final float lighterRed = (red * revLighterFraction / 255.0F + lighterFraction) * 255.0F;
        // Each channel moves linearly toward 255. Example: red 100 with fraction 0.5 gives
        // (100*0.5/255+0.5)*255 = 177.5, truncated to 177.
        final float lighterGreen = (green * revLighterFraction / 255.0F + lighterFraction) * 255.0F;
        final float lighterBlue = (blue * revLighterFraction / 255.0F + lighterFraction) * 255.0F;

        /* Return 32-bit integer color */
        return Color.argb(Color.alpha(color), (int) lighterRed, (int) lighterGreen, (int) lighterBlue);
    }

    /**
     * Calculates and returns a darker color, given a color and a fraction by which the shade will be darker.
     *
     * @param color             Source color from which a darker color will be calculated.
     * @param darkerFraction    Fraction of "darkness" (values less than 1.0f will result in a darker result).
     */
    public static int getDarkerShade(int color, float darkerFraction) {
        /* The array of floats used as HSV (hue/saturation/value) colors */
        final float[] hsvColors = new float[3];

        Color.colorToHSV(color, hsvColors);
        // Only the HSV value is scaled, so hue and saturation are kept. Fractions above 1 brighten
        // the color until the value reaches its limit.
        hsvColors[2] *= darkerFraction;

        // HSVToColor with no alpha argument returns a fully opaque color, so the source alpha is
        // lost.
        return Color.HSVToColor(hsvColors);
    }
}
