package com.cisco.veop.client.widgets.action;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.AnimRes;
import androidx.annotation.DrawableRes;

import com.cisco.veop.client.ClientUiCommon;

/**
 * View component which displays the drawable icons of the action button.
 */

public class ActionButtonDrawableLayer extends View {

    /**
     * Constructor.
     *
     * @param context Application context
     */
    public ActionButtonDrawableLayer(Context context, @DrawableRes int drawableResourceId) {
        // Passing -1 means no animation is loaded or started.
        this(context, drawableResourceId, -1);
    }

    /**
     * Constructor.
     *
     * @param context             Application context
     * @param drawableResourceId  Resource id of the icon to be displayed by the view
     * @param animationResourceId Resource id of the animation to be applied to the view
     */
    public ActionButtonDrawableLayer(Context context, @DrawableRes int drawableResourceId, @AnimRes int animationResourceId) {
        super(context);

        // A fresh generated id lets RelativeLayout rules in the parent refer to this layer; the id
        // is replaced again below.
        setId(View.generateViewId());

        // The view is square, using the same configured icon height for both width and height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ClientUiCommon.actionMenuActionsIconHeight, ClientUiCommon.actionMenuActionsIconHeight);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);

        setId(View.generateViewId());
        setLayoutParams(params);

        setPaddingRelative(0, 0, 0, 0);
        // The icon is drawn as the view background, so it stretches to fill the square layout
        // size.
        setBackgroundResource(drawableResourceId);

        // -1 is the sentinel from the short constructor; any other value must be a valid animation
        // resource, or loading fails.
        if (animationResourceId != -1) {
            Animation rotation = AnimationUtils.loadAnimation(context, animationResourceId);
            // A linear interpolator keeps the speed constant, so a repeating rotation shows no
            // easing pause at each cycle boundary.
            rotation.setInterpolator(new LinearInterpolator());
            startAnimation(rotation);
        }
    }
}
