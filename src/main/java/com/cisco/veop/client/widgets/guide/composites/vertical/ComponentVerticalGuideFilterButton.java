/*
 * Builds a vertical-guide filter button whose look depends on a normal or ghost type. Each
 * constructor records the type, from code or XML attributes, and calls init. init fills the shared
 * corner-radius and stroke fields, then uses them to build a state-dependent background and text
 * color. Ghost buttons built from code get 6-pixel rounded corners with a stroke. Normal ones
 * built from code get square corners and no stroke. init must finish setting these fields before
 * enableBackgroundSelector and initGradientDrawableValues read them.
 */
package com.cisco.veop.client.widgets.guide.composites.vertical;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.cisco.shared.res.SharedR;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.ClientUiMapping;
import com.cisco.veop.sf_sdk.util.Logger;

import il.co.stingtv.R;

@SuppressLint("AppCompatCustomView")
public class ComponentVerticalGuideFilterButton extends Button
{

    //<editor-fold desc="Enum: ButtonType">
    public enum ButtonType
    {
        normal, ghost
    }
    //</editor-fold>

    //<editor-fold desc="Members">
    private int stroke_width = 1;
    private float topLeftRadius_val = 0.0f;
    private float topRightRadius_val = 0.0f;
    private float bottomLeftRadius_val = 0.0f;
    private float bottomRightRadius_val = 0.0f;
    private boolean stroke_val = false;
    /**
     * The field initializer runs before any constructor body, so init sees ghost for every XML
     * constructor until the attributes replace it.
     */
    ButtonType buttonType_val = ButtonType.ghost;
    // </editor-fold>

    //<editor-fold desc="Constructors">
    public ComponentVerticalGuideFilterButton(Context context)
    {
        super(context);
        buttonType_val = ButtonType.ghost;
        init(null);
    }

    public ComponentVerticalGuideFilterButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(attrs);
    }

    public ComponentVerticalGuideFilterButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @SuppressLint("NewApi")
    public ComponentVerticalGuideFilterButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * This is the only constructor that takes the type from code; with no attributes, the type
     * alone decides radii, stroke and default colors.
     */
    public ComponentVerticalGuideFilterButton(Context context, ButtonType buttonType)
    {
        super(context);
        buttonType_val = buttonType;
        init(null);
    }

    @Override
    public boolean performClick()
    {
        return super.performClick();
    }

    private void init(AttributeSet attrs)
    {
        // Ghost defaults are applied first. For XML-created buttons the attribute reads below
        // overwrite them, each falling back to 0 or false when absent, so an XML ghost button
        // without radius attributes ends up square.
        if (buttonType_val == ButtonType.ghost)
        {
            stroke_val = true;
            topLeftRadius_val = 6;
            topRightRadius_val = 6;
            bottomLeftRadius_val = 6;
            bottomRightRadius_val = 6;
        }

        if (attrs != null)
        {
            // Attribute indices within the ComponentVerticalGuideFilterButton styleable
            TypedArray a = getContext().obtainStyledAttributes(attrs, SharedR.styleable.ComponentVerticalGuideFilterButton);
            String customFontName = a.getString(3);
            String buttonTextAttribute = a.getString(5);

            // A missing type attribute yields 0, which selects normal, the first enum constant.
            buttonType_val = ButtonType.values()[a.getInt(2, 0)];
            stroke_val = a.getBoolean(4, false);
            topLeftRadius_val = a.getDimension(6, 0.0f);
            topRightRadius_val = a.getDimension(7, 0.0f);
            bottomLeftRadius_val = a.getDimension(0, 0.0f);
            bottomRightRadius_val = a.getDimension(1, 0.0f);

            Logger.log("<L>", "init: " + buttonType_val + "|" + stroke_val + "|" +
                            topLeftRadius_val + "|" +
                            topRightRadius_val + "|" +
                            bottomLeftRadius_val + "|" +
                            bottomRightRadius_val);

            // Used when the element is created using XML
            try
            {
                // An exception from the font or text setup jumps to the catch and skips the type
                // switch, so stroke_width keeps its earlier value; the array is still recycled and
                // the drawables are still built.
                if (customFontName != null)
                    setCustomFontFace(customFontName);
                else
                    setDefaultFontFace();

                if (buttonTextAttribute != null)
                    setText(ClientUiMapping.getLocalizedStringByResourceKey(buttonTextAttribute));

                // normal forces the stroke off even when the stroke attribute was true, while
                // ghost keeps the stroke attribute but fixes the width at 1.
                switch (buttonType_val)
                {
                    case normal:
                        stroke_val = false;
                        stroke_width = 0;
                        break;

                    case ghost:
                        stroke_width = 1;
                        break;

                    default:
                        break;
                }
            }
            catch (Exception e)
            {
                Logger.logException(e);
            }

            // Recycled only after every read; the TypedArray must not be touched after this.
            a.recycle();

        }

        // setCornerRadii expects x/y pairs ordered top-left, top-right, bottom-right, bottom-left,
        // so each radius is written twice; the ghost defaults give eight values of 6.
        enableBackgroundSelector(new float[]{topLeftRadius_val, topLeftRadius_val,
                topRightRadius_val, topRightRadius_val,
                bottomRightRadius_val, bottomRightRadius_val,
                bottomLeftRadius_val, bottomLeftRadius_val});
        enableForegroundTextColor();
    }

    //</editor-fold>

    //<editor-fold desc="Custom font">
    public void setCustomFontFace(String fontName)
    {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName));
    }

    public void setDefaultFontFace()
    {
        setTypeface(ClientUiCommon.getTypeface(ClientUiCommon.UiTypefaceType.REGULAR));
    }
    //</editor-fold>

    //<editor-fold desc="State-dependent background and text color">
    private void enableBackgroundSelector(float[] cornersRadiusArray)
    {
        Drawable drawableFocus, drawableSelectOrPress, drawableDefault;

        // Only the x value of each pair is checked. If all four corners are zero, plain
        // ColorDrawables are used, which draw neither rounding nor a stroke.
        if ((cornersRadiusArray[0] > 0 || cornersRadiusArray[2] > 0 || cornersRadiusArray[4] > 0 || cornersRadiusArray[6] > 0))
        {
            drawableFocus = new GradientDrawable();
            initGradientDrawableValues(drawableFocus, cornersRadiusArray, getResources().getColor(R.color.tv_guide_filter_button_focused_color));

            drawableSelectOrPress = new GradientDrawable();
            initGradientDrawableValues(drawableSelectOrPress, cornersRadiusArray, getResources().getColor(R.color.tv_guide_filter_button_selected_color));

            drawableDefault = new GradientDrawable();
            initGradientDrawableValues(drawableDefault, cornersRadiusArray, getResources().getColor(R.color.tv_guide_filter_button_bg_default_color));
        }
        else
        {
            drawableFocus = new ColorDrawable();
            ((ColorDrawable) drawableFocus).setColor(getResources().getColor(R.color.tv_guide_filter_button_focused_color));

            drawableSelectOrPress = new ColorDrawable();
            ((ColorDrawable) drawableSelectOrPress).setColor(getResources().getColor(R.color.tv_guide_filter_button_selected_color));

            drawableDefault = new ColorDrawable();

            // Only the square path varies the default background by type; the rounded path above
            // always uses the default background color.
            if (buttonType_val == ButtonType.ghost)
                ((ColorDrawable) drawableDefault).setColor(getResources().getColor(R.color.tv_guide_filter_button_bg_default_color));
            else
                ((ColorDrawable) drawableDefault).setColor(getResources().getColor(R.color.tv_guide_filter_button_bg_black_mineshaft_color));

        }

        // StateListDrawable uses the first entry whose states match, so focus wins over selected
        // or pressed, and the empty state set must stay last as the catch-all.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, drawableFocus);
        drawable.addState(new int[]{android.R.attr.state_selected}, drawableSelectOrPress);
        drawable.addState(new int[]{android.R.attr.state_pressed}, drawableSelectOrPress);
        drawable.addState(new int[]{}, drawableDefault);

        setBackground(drawable);
    }

    /**
     * The parameter is typed as Drawable but cast on every use, so callers must pass a
     * GradientDrawable.
     */
    private void initGradientDrawableValues(Drawable gradientDrawable, float[] cornersRadiusArray, int color)
    {
        ((GradientDrawable) gradientDrawable).setCornerRadii(cornersRadiusArray);
        ((GradientDrawable) gradientDrawable).setColor(color);

        // The stroke color is the same for every state; its width goes through
        // ClientUiCommon.convertDipToPixels.
        if (stroke_val)
            ((GradientDrawable) gradientDrawable).setStroke(ClientUiCommon.convertDipToPixels(stroke_width), getResources().getColor(R.color.tv_guide_filter_button_stroke_color));
    }

    public void enableForegroundTextColor()
    {
        // ColorStateList also matches rows in order. Focused, selected and pressed all map to the
        // focused text color; any other enabled button gets the type's default color.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_focused}, // state_focused
                new int[]{android.R.attr.state_selected}, // state_selected
                new int[]{android.R.attr.state_pressed}, // state_pressed
                new int[]{android.R.attr.state_enabled}, // state_enabled
        };

        int defaultTextColor;
        // Ghost buttons use the default text color and normal buttons the white one, matching the
        // darker mineshaft background chosen for square normal buttons.
        if (buttonType_val == ButtonType.ghost)
            defaultTextColor = getResources().getColor(R.color.tv_guide_filter_button_default_text_color);
        else
            defaultTextColor = getResources().getColor(R.color.tv_guide_filter_button_white_text_color);

        int[] colors = new int[]
        {
                getResources().getColor(R.color.tv_guide_filter_button_focused_text_color),
                getResources().getColor(R.color.tv_guide_filter_button_focused_text_color),
                getResources().getColor(R.color.tv_guide_filter_button_focused_text_color),
                defaultTextColor
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        setTextColor(colorStateList);
    }
    //</editor-fold>

}
