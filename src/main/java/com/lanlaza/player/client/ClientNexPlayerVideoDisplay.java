/*
 * Video display that renders all caption formats and keeps a stored rectangle for the video area.
 * The constructor forces left-to-right layout, creates the renderers, optionally applies custom
 * caption styling and raises the curtain last. setVideoBounds stores the rectangle and centres a
 * loading spinner in it, and getVideoBounds hands the stored rectangle back.
 */
package com.lanlaza.player.client;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.RelativeLayout;

import com.cisco.veop.client.AppConfig;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.utils.CustomProgressBar;
import com.lanlaza.nexplayerengine.NexClosedCaption;
import com.lanlaza.player.NexPlayerVideoDisplay;

public class ClientNexPlayerVideoDisplay extends NexPlayerVideoDisplay {

    /**
     * Empty (all edges 0) until setVideoBounds is first called.
     */
    private final Rect mVideoBounds = new Rect();
    private final int mSpinnerSize = ClientUiCommon.spinnerSize;

    public ClientNexPlayerVideoDisplay(Context context) {
        super(context);
        setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        createCaptionRenderer608(context);
        createCaptionRenderer708(context);
        createCaptionRendererTimedText(context);
        createCaptionRendererWebVtt(context);
        createCaptionRendererSMPTE(context);

        // The shared settings are applied first, and then the background field is overridden and
        // pushed again for type 48.
        if (AppConfig.enableCustomSubtitleConfig) {
            applyCaptionSettings(mNexPlayerCaptionSettings);
            mNexPlayerCaptionSettings.mNCaptionBackGround = 8;
            setCaptionSettingsForType(48, mNexPlayerCaptionSettings);
            // The bottom margin is half the caption font size, keeping WebVTT cues off the bottom
            // edge.
            mWebVTTRenderer.setWindowMargin(0, 0, 0, mNexPlayerCaptionSettings.mNCaptionFontSize/2);
            mWebVTTRenderer.setCaptionStroke(NexClosedCaption.CaptionColor.BLACK, 255, 10.0f);
        }

        mCurtain.bringToFront();
    }

    /**
     * Rect.set takes left, top, right and bottom, so width and height are stored as the right and
     * bottom edges.
     */
    public void setVideoBounds(int x, int y, int width, int height, CustomProgressBar spinner) {
        mVideoBounds.set(x, y, width, height);
        // The spinner is moved only for a rectangle with positive height: with x 100, y 50, width
        // 1380, height 770 and an 80-pixel spinner, top margin becomes 370 and start margin 700.
        if (height - y > 0 && spinner != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mSpinnerSize, mSpinnerSize);
            params.topMargin = mVideoBounds.centerY() - mSpinnerSize / 2;
            params.setMarginStart(mVideoBounds.centerX() - mSpinnerSize / 2);
            spinner.setLayoutParams(params);
        }
    }

    /**
     * Copies the stored bounds into the caller's rectangle.
     */
    @Override
    public void getVideoBounds(Rect rect) {
        rect.set(mVideoBounds);
    }

}
