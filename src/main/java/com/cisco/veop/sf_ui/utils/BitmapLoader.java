/*
 * Turns drawable resources into ARGB_8888 bitmaps and blurs bitmaps in software. blur copies the
 * pixels into an array, boxBlur averages rows into a second array and then columns back into the
 * first, and the result fills a new bitmap.
 */
package com.cisco.veop.sf_ui.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.cisco.veop.sf_sdk.SdkContext;

/**
 * Bitmaps of the app's drawables, and blurring of bitmaps.
 */
public class BitmapLoader
{

    private static final float DEFAULT_BLUR_RADIUS = 10f;

    /**
     * Draws the drawable resource into a new bitmap of the given size; a size of 0 or less takes
     * the drawable's own size, or 1 pixel where it has none.
     */
    public static Bitmap loadBitmap(int resourceId, int width, int height)
    {
        Drawable drawable = SdkContext.getSharedInstance().getResources().getDrawable(resourceId, null);
        // For example, a width of 0 with an intrinsic width of -1, which drawables without a size
        // report, gives a bitmap 1 pixel wide.
        int w = width > 0 ? width : Math.max(drawable.getIntrinsicWidth(), 1);
        int h = height > 0 ? height : Math.max(drawable.getIntrinsicHeight(), 1);

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap blur(Bitmap bitmap)
    {
        return blur(bitmap, DEFAULT_BLUR_RADIUS);
    }

    /**
     * A new bitmap: the source averaged over a square of (2 * radius + 1) pixels, in two box passes
     * (rows, then columns). The source is left as it is.
     */
    public static Bitmap blur(Bitmap bitmap, float radius)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A radius of 10 gives a 21-pixel window. A radius of 0.3 rounds to 0 and is raised to 1,
        // so the blur never reduces to a plain copy.
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int[] rows = new int[pixels.length];
        boxBlur(pixels, rows, width, height, r, 1, width);
        // This pass walks columns: length is the height, pixels are width apart, and each column
        // starts 1 further on.
        boxBlur(rows, pixels, height, width, r, width, 1);

        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return blurred;
    }

    // Averages each line of 'length' pixels (step 'step' apart) over the window [i - r, i + r],
    // clamped to the line; 'lines' lines start 'lineStep' apart.
    private static void boxBlur(int[] in, int[] out, int length, int lines, int r, int step, int lineStep)
    {
        for (int line = 0; line < lines; line++)
        {
            int base = line * lineStep;
            for (int i = 0; i < length; i++)
            {
                // The window is clamped to the line, so edge pixels average fewer samples: with r
                // = 10, pixel 0 averages pixels 0 through 10, which is 11 values.
                int from = Math.max(0, i - r);
                int to = Math.min(length - 1, i + r);
                int a = 0, red = 0, green = 0, blue = 0;
                for (int j = from; j <= to; j++)
                {
                    int p = in[base + j * step];
                    a += p >>> 24;
                    red += (p >> 16) & 0xff;
                    green += (p >> 8) & 0xff;
                    blue += p & 0xff;
                }
                int n = to - from + 1;
                // Integer division rounds each channel down. Alpha is averaged like the colours,
                // so transparent neighbours lower the alpha near edges.
                out[base + i * step] = ((a / n) << 24) | ((red / n) << 16) | ((green / n) << 8) | (blue / n);
            }
        }
    }
}
