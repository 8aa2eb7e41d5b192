/*
 * Draws an ImageView's content clipped to the largest circle centred in the view, then strokes an
 * optional ring just inside that circle's edge. The ring's width and colour are kept in fields,
 * and setting either one redraws the view.
 */
package com.cisco.veop.client.userprofile.screens;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image shown in a circle, with an optional ring of borderWidth around it (0: none).
 */
public class CircularImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ring width in pixels; any value of 0 or less skips the ring.
     */
    private int mBorderWidth = 0;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // CENTER_CROP fills the whole bounds, so the circular clip never shows empty corners.
        setScaleType(ScaleType.CENTER_CROP);
        // Stroke style makes drawCircle draw a ring rather than a disc; the colour stays white
        // until setBorderColor is called.
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setColor(Color.WHITE);
    }

    public void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        mBorderPaint.setColor(borderColor);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Example: a 200×120 view gives centre (100, 60) and radius 60, so the circle touches the
        // shorter sides.
        float radius = Math.min(centerX, centerY);

        mClipPath.reset();
        mClipPath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        // The clip is saved and restored around the image only, so the ring is drawn without it.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();

        if (mBorderWidth > 0) {
            mBorderPaint.setStrokeWidth(mBorderWidth);
            // A stroke is centred on its path, so it is drawn half a width inside the radius.
            // Example: radius 60 and width 4 draw at 58, covering 56 to 60, all inside the image
            // circle.
            canvas.drawCircle(centerX, centerY, radius - (mBorderWidth / 2f), mBorderPaint);
        }
    }
}
