/*
 * Turns a guide viewport width and a span of minutes into pixel sizes for one second, one minute
 * and 30 minutes of grid time, and derives the grid's cell, header and text colors from the shared
 * color settings in ClientUiCommon. The default constructor stretches the minutes across the width
 * left after the channel column. The catchup constructor takes the 30-minute size from
 * ClientUiCommon and uses the width only for the per-second size. The sizes are fixed once built,
 * while the catchup flag and day count can be set later. The class is Serializable, which lets
 * deepCopy clone it through ObjectCloner.
 */
package com.cisco.veop.client.widgets.guide.composites.common;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.sf_sdk.util.ObjectCloner;

import java.io.Serializable;

public class GuideConfiguration implements Serializable {

    private final float mGrid1SecSize;
    private final int mMinutes;
    private final int mGrid30MinSize;
    private final int mGrid1MinSize;
    private int mChannelCellWidth = ClientUiCommon.guideChannelCellWidth;
    private int mHeaderHeight = ClientUiCommon.guideTimeSlotHeight;

    private int mPrimaryColor;
    private final int mPrimaryTextColor;
    private int mHeaderColor;
    private boolean isCatchup;
    private int mNoOfDaysInGrid;
    private int mCellAiringOverlay;
    private int mCellOverlay;

    public GuideConfiguration deepCopy() {
        return (GuideConfiguration) ObjectCloner.deepCopy(this);
    }



    public  GuideConfiguration(Context ctx, double width, int minutes) {
        mMinutes = minutes;
        // For example, width 1080, a channel cell width of 180 and 120 minutes give 7.5 px per
        // minute. The minute size rounds up to 8 and the 30-minute size becomes 240, while the
        // per-second size keeps the unrounded 0.125.
        double minuteWidth = (width - mChannelCellWidth) / minutes;
        mGrid1MinSize = (int) Math.ceil(minuteWidth);
        mGrid30MinSize = mGrid1MinSize * 30;
        mGrid1SecSize = (float) (minuteWidth / 60.0);
        mPrimaryColor = ClientUiCommon.buttonColors.getBackgroundColor() ;
        // Keeps the RGB bits and ANDs the alpha byte with 0x1a, so an opaque button color ends up
        // with alpha 0x1a.
        mPrimaryColor = mPrimaryColor & 0x1affffff;

        mPrimaryTextColor = ClientUiCommon.textColors.getColor();
        mHeaderColor = Color.BLACK;

        float[] hslArray = {0, 0, 1};
        int lightColor = ColorUtils.HSLToColor(hslArray);
        // HSL (0, 0, 1) is opaque white, 0xFFFFFFFF. The arithmetic shift sign-extends it to -1
        // with every bit set, so the two ANDs below pass the button colors through unchanged.
        int ligthColorAlpha = lightColor >> 24;

        mCellAiringOverlay = ligthColorAlpha  & ClientUiCommon.buttonColors.getSelectedTextColor() ;
        mCellOverlay = ligthColorAlpha  & ClientUiCommon.buttonColors.getBackgroundColor();
        isCatchup = false;
    }

    // used for CATCHUP
    public  GuideConfiguration(Context ctx, double width, int minutes, boolean isCatchup) {
        mMinutes = minutes;
        // The cast truncates, so a 30-minute width of 250 gives 8 px per minute, and 30 minutes of
        // minute cells (240) then fall short of the 30-minute size.
        mGrid1MinSize = (int) (ClientUiCommon.guide30MinsCellWidth / 30F);
        mGrid30MinSize = ClientUiCommon.guide30MinsCellWidth;
        // Unlike the minute size, the per-second size here still comes from the viewport width and
        // minute span.
        mGrid1SecSize = (float) (width - mChannelCellWidth) / minutes / 60.0F;
        mPrimaryColor = ClientUiCommon.buttonColors.getBackgroundColor() ;
        mPrimaryColor = mPrimaryColor & 0x1affffff;

        mPrimaryTextColor = ClientUiCommon.textColors.getColor();
        mHeaderColor = Color.BLACK;

        float[] hslArray = {0, 0, 1};
        int lightColor = ColorUtils.HSLToColor(hslArray);
        int ligthColorAlpha = lightColor >> 24;

        mCellAiringOverlay = ligthColorAlpha  & ClientUiCommon.buttonColors.getSelectedTextColor() ;
        mCellOverlay = ligthColorAlpha  & ClientUiCommon.buttonColors.getBackgroundColor();
        this.isCatchup = isCatchup;
    }

    public int getBackgroundColor() {
        return mPrimaryColor;
    }
    public int getGuideCellOverlayColor(boolean isAiring) {
        return isAiring ? mCellAiringOverlay : mCellOverlay ;
    }

    public int getAiringCellBackground() {
        // Replaces the alpha byte with 0x3a while keeping the primary RGB, so airing cells use the
        // same hue at a different opacity.
        int lightPrimaryColor = (mPrimaryColor & 0x00ffffff) | 0x3a000000;
        return lightPrimaryColor ;
    }

    public int getHeaderColors() {
        return mHeaderColor;
    }

    public int getGridChannelCellWidth() {
        return mChannelCellWidth;
    }
    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public int getTimeslotTextColor() {
        return mPrimaryTextColor;
    }

    public int getGridChannelCellHeight() {
        return ClientUiCommon.guideChannelCellHeight;
    }

    public int getOneMinuteSize() {
        return mGrid1MinSize;
    }

    public float getOneSecondSize() {
        return mGrid1SecSize;
    }

    public int get30MinutesSize() {
        return mGrid30MinSize;
    }

    public int getGuideSizeMinutes() {
        return mMinutes;
    }

    public int getGridWidth() {
        // Derived from the 30-minute size rather than the minute size, so 120 minutes at 240 px
        // per half hour gives 960.
        return (int) Math.ceil((mMinutes * (mGrid30MinSize / 30.0)));
    }

    public void setCatchup(boolean isCatchup) {
        this.isCatchup = isCatchup;
    }

    public boolean getIsCatchup() {
        return isCatchup;
    }

    public void setNoOfDaysInGrid(int noOfDaysInGrid) {
        this.mNoOfDaysInGrid = noOfDaysInGrid;
    }

    public int getNoOfDaysInGrid() {
        return mNoOfDaysInGrid;
    }


    public int getGridChannelLogosBackgroundColor() {
        return 0x3F000000;
    }

    public int getGridSecondayColor() {
        return Color.TRANSPARENT;
    }

    public int getGridTextSecondayColor() {
        return Color.WHITE;
    }


    public int getTvChannelCellCount() {
        return 6;
    }
}
