/*
 * Builds ghost and normal filter buttons from attribute sets, as a layout would. It checks their
 * at-rest backgrounds and text colours through Robolectric shadows, and that a click reaches the
 * listener. The app is started first, because the buttons take their sizes from the display
 * metrics that startup sets.
 */
package com.cisco.veop.client.widgets.guide.composites.vertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.cisco.veop.client.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import il.co.stingtv.R;

@RunWith(RobolectricTestRunner.class)
public class ComponentVerticalGuideFilterButtonTest
{

    @Test
    public void ghostIsFramedAndDimmerThanNormalAndClicksReachTheListener() throws Exception
    {
        // the app's start sets the display metrics the button's sizes come from
        Context context = AppTestSupport.startApp();
        ComponentVerticalGuideFilterButton ghost = button(context, "ghost");
        ComponentVerticalGuideFilterButton normal = button(context, "normal");

        // getCurrent picks the drawable for the button's current state, which here is at rest.
        GradientDrawable ghostAtRest = (GradientDrawable) ghost.getBackground().getCurrent();
        GradientDrawable normalAtRest = (GradientDrawable) normal.getBackground().getCurrent();
        assertTrue(shadowOf(ghostAtRest).getStrokeWidth() > 0);
        assertEquals(context.getColor(R.color.tv_guide_filter_button_stroke_color), shadowOf(ghostAtRest).getStrokeColor());
        // Both buttons ask for a stroke, yet only the ghost draws one.
        assertEquals(0, shadowOf(normalAtRest).getStrokeWidth());
        assertEquals(context.getColor(R.color.tv_guide_filter_button_default_text_color), ghost.getCurrentTextColor());
        assertEquals(context.getColor(R.color.tv_guide_filter_button_white_text_color), normal.getCurrentTextColor());

        boolean[] clicked = {false};
        ghost.setOnClickListener(view -> clicked[0] = true);
        ghost.performClick();
        assertTrue(clicked[0]);
    }

    /**
     * Only the type differs between the two buttons; the stroke and the corner radius are the same
     * for both.
     */
    private static ComponentVerticalGuideFilterButton button(Context context, String type)
    {
        return new ComponentVerticalGuideFilterButton(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.guideFilterButtonType, type)
                .addAttribute(R.attr.guideFilterStroke, "true")
                .addAttribute(R.attr.guideFilterTopLeftRadius, "4dp")
                .build());
    }
}
