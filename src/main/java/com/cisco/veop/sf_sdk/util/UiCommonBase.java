/*
 * Holds process-wide screen values in static fields that every view reads. initUiCommon must run
 * first: until then width and height are 0 and the metrics are empty. Each call replaces the
 * metrics objects rather than updating them, so references taken earlier keep the old values.
 */
package com.cisco.veop.sf_sdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/**
 * The screen the UI is laid out for: its metrics and the device type, shared by every view.
 */
public class UiCommonBase
{

    public static enum DeviceType
    {
        SMARTPHONE,
        TABLET
    }

    public static int mScreenWidth = 0;
    public static int mScreenHeight = 0;
    public static DeviceType mDeviceType = DeviceType.SMARTPHONE;
    public static DisplayMetrics mDisplayMetrics = new DisplayMetrics();
    public static DisplayMetrics mRealDisplayMetrics = new DisplayMetrics();
    // the panel's own resolution; null where the platform does not report it
    public static Point mPhysicalMetrics = null;

    /**
     * Reads the display's usable and real (system bars included) metrics.
     */
    public static void initUiCommon(Context context)
    {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        mDisplayMetrics = new DisplayMetrics();
        display.getMetrics(mDisplayMetrics);
        mRealDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(mRealDisplayMetrics);

        // Width and height are the usable area from getMetrics, without the system bars that
        // mRealDisplayMetrics includes.
        mScreenWidth = mDisplayMetrics.widthPixels;
        mScreenHeight = mDisplayMetrics.heightPixels;

        mPhysicalMetrics = null;
        // Display.Mode exists only from API 23 (M), so older devices keep null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            Display.Mode mode = display.getMode();
            mPhysicalMetrics = new Point(mode.getPhysicalWidth(), mode.getPhysicalHeight());
        }
    }

    public static int getScreenWidth()
    {
        return mScreenWidth;
    }

    public static int getScreenHeight()
    {
        return mScreenHeight;
    }

    public static DisplayMetrics getDisplayMetrics()
    {
        return mDisplayMetrics;
    }

    public static int convertDipToPixels(float dip)
    {
        // Adding 0.5 before the cast rounds to nearest for positive values: 3 dip at density 1.5
        // is 4.5, plus 0.5 gives 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, mDisplayMetrics) + 0.5f);
    }

    public static Bitmap createBitmap(int width, int height)
    {
        // ARGB_8888 uses four bytes per pixel.
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }
}
