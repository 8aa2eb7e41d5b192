/*
 * Draws a single rounded rectangle from the values set in setStrokeWidth and setRadius, both of
 * which invalidate so the view redraws. onDraw insets the rectangle by half the border width, at
 * the top of the view or, for a shadow, flush with its bottom. It then picks an outline or fill
 * style.
 */
package com.cisco.veop.client.widgets.kids;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * One layer of a kids rail item's frame: a rounded rectangle outlined with the border width, or
 * filled (the item's background), or a shadow: filled and sitting at the bottom of the layer,
 * which is taller than the item by the shade, so it shows under the item.
 */
public class ShadowBorder extends View {

    /**
     * Anti-aliased so the rounded corners draw smooth; the colour comes from setStrokeWidth.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mWidth = 0;
    private int mHeight = 0;
    private int mBorderWidth = 0;
    private boolean mIsShadow = false;
    private boolean mIsFilled = false;
    private int mOffsetX = 0;
    private int mRadius = 0;

    public ShadowBorder(Context context) {
        super(context);
    }

    public ShadowBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * width and height: the rectangle inside the outline; shadeWidth: how much taller than the item
     * the layer is (room for the shadow, which the layer's height already gives); fill: non-zero
     * fills the rectangle; offsetX moves it to the end.
     */
    public void setStrokeWidth(int width, int height, int shadeWidth, int borderWidth, int color, boolean isShadow, int fill, int offsetX) {
        mWidth = width;
        mHeight = height;
        mBorderWidth = borderWidth;
        mPaint.setColor(color);
        mIsShadow = isShadow;
        // Any non-zero fill counts as filled.
        mIsFilled = fill != 0;
        mOffsetX = offsetX;
        invalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The outline is centred on the rectangle's edge, so the rectangle is inset by half of it.
        float half = mBorderWidth / 2f;
        // With a shadow layer 110 high, border width 4 (half 2) and mHeight 100, top is 110 - 2 -
        // 100 = 8. The rectangle spans 8 to 108, and its outline reaches the view's bottom at 110.
        // A non-shadow layer starts at 2.
        float top = mIsShadow ? (getHeight() - half - mHeight) : half;
        // offsetX moves the rectangle right by that amount; the width is always mWidth from there.
        mRect.set(half + mOffsetX, top, half + mOffsetX + mWidth, top + mHeight);
        mPaint.setStrokeWidth(mBorderWidth);
        // A shadow is always filled whatever fill says; otherwise only the outline is drawn.
        mPaint.setStyle((mIsShadow || mIsFilled) ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
        canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
    }
}
