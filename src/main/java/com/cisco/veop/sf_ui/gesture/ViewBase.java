/*
 * Adds two things to ImageView. A fade-in shows a new bitmap at alpha 0 and animates it to 1 over
 * FADE_IN_DURATION milliseconds. A reset cancels any running fade and restores full alpha before
 * clearing the image, so a reused view never stays faded or half faded.
 */
package com.cisco.veop.sf_ui.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Image view that can fade a new bitmap in and be reset for reuse.
 */
public class ViewBase extends ImageView
{

    private static final long FADE_IN_DURATION = 300;

    public ViewBase(Context context)
    {
        super(context);
    }

    public void setImageBitmap(Bitmap bitmap, boolean fadeIn)
    {
        setImageBitmap(bitmap);

        if (fadeIn)
        {
            setAlpha(0.0f);
            animate().alpha(1.0f).setDuration(FADE_IN_DURATION);
        }
    }

    public void resetImageView()
    {
        animate().cancel();
        setAlpha(1.0f);
        setImageDrawable(null);
    }
}
