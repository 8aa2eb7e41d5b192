/*
 * Clips the ImageView's own drawing to a rounded rectangle rebuilt on every draw from the current
 * size, border width and radius. Both setters invalidate, so a change shows at once.
 */
package com.cisco.veop.client.widgets.kids;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The image of a kids rail item: drawn inside a rounded rectangle that leaves the border width
 * free on each side, so the item's border layers show around it.
 */
public class RoundedImageView extends ImageView {

    /**
     * Path and rectangle are reused across draws instead of allocated in onDraw.
     */
    private final Path mClipPath = new Path();
    private final RectF mClipRect = new RectF();
    private int mBorderWidth = 0;
    private int mRadius = 0;

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With a 200 by 100 view and border width 4, the clip is the rectangle from (4, 4) to
        // (196, 96), leaving 4 pixels free on every side.
        mClipRect.set(mBorderWidth, mBorderWidth, getWidth() - mBorderWidth, getHeight() - mBorderWidth);
        mClipPath.reset();
        mClipPath.addRoundRect(mClipRect, mRadius, mRadius, Path.Direction.CW);
        // save and restore keep the clip to the image's own drawing; without them it would stay on
        // the canvas for whatever draws next.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
