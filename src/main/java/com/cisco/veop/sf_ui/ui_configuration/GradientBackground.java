/*
 * Value holder for a two-colour gradient with no setters; the parser's setGradient writes its
 * fields from within the package. createBitmap renders it into a new ARGB_8888 bitmap. The
 * no-argument constructor gives a vertical gradient from 0 to 0, which is fully transparent.
 */
package com.cisco.veop.sf_ui.ui_configuration;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * A two-colour linear gradient; equal colours make a plain fill.
 */
public class GradientBackground {

    public enum GradientOrientation {
        HORIZONTAL,
        VERTICAL
    }

    protected GradientOrientation orientation = GradientOrientation.VERTICAL;
    protected int startColor = 0;
    protected int endColor = 0;

    public GradientBackground() {
    }

    public GradientBackground(GradientOrientation orientation, int startColor, int endColor) {
        this.orientation = orientation;
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public GradientOrientation orientation() {
        return orientation;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    /**
     * Draws the gradient over a new bitmap of the given size, left to right or top to bottom.
     */
    public Bitmap createBitmap(int width, int height) {
        // Bitmap.createBitmap throws IllegalArgumentException unless width and height are both
        // above 0.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // A horizontal gradient runs from x 0 to width, so startColor is the left column and
        // endColor the right. A vertical one runs from y 0 to height, top to bottom. The rectangle
        // covers exactly that span, so CLAMP never comes into play.
        if (orientation == GradientOrientation.HORIZONTAL) {
            paint.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.CLAMP));
        }
        new Canvas(bitmap).drawRect(0, 0, width, height, paint);
        return bitmap;
    }
}
