/*
 * Builds a clickable, focusable text button from a ButtonColors set. The text colour and the
 * filled, bordered background switch to the selected colours while the view is pressed or focused,
 * and fall back to the normal colours in any other state.
 */
package com.cisco.veop.client.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_ui.ui_configuration.ButtonColors;
import com.cisco.veop.sf_ui.ui_configuration.UiConfigTextView;

/**
 * A text button in the configured colours: text, background and border, and the selected
 * background and text while it is pressed or focused.
 */
public class UiConfigButtonView extends UiConfigTextView
{

    public UiConfigButtonView(Context context, ButtonColors buttonColors)
    {
        super(context);

        // Android picks the first state set that matches, and the empty set matches any state, so
        // it must stay last as the default.
        int[][] states = {{android.R.attr.state_pressed}, {android.R.attr.state_focused}, {}};
        setTextColor(new ColorStateList(states, new int[] {buttonColors.getSelectedTextColor(), buttonColors.getSelectedTextColor(), buttonColors.getTextColor()}));

        StateListDrawable background = new StateListDrawable();
        // The border colour is the same in every state; only the fill changes.
        background.addState(states[0], createBackground(buttonColors.getSelectedBackgroundColor(), buttonColors.getBorderColor()));
        background.addState(states[1], createBackground(buttonColors.getSelectedBackgroundColor(), buttonColors.getBorderColor()));
        background.addState(states[2], createBackground(buttonColors.getBackgroundColor(), buttonColors.getBorderColor()));
        setBackground(background);

        // Horizontal padding is twice the vertical padding and is given as start/end, so it
        // follows the layout direction.
        setPaddingRelative(ClientUiCommon.itemPadding * 2, ClientUiCommon.itemPadding, ClientUiCommon.itemPadding * 2, ClientUiCommon.itemPadding);
        setClickable(true);
        setFocusable(true);
    }

    private static GradientDrawable createBackground(int color, int borderColor)
    {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setStroke(ClientUiCommon.onePoint, borderColor);
        return drawable;
    }
}
