/*
 * Schedules each cue of a parsed subtitle on the main thread to set and later clear the view's
 * text, and moves the view over the video rect; every post uses the view as token, so clear
 * cancels them all at once.
 */
package com.cisco.veop.sf_sdk.player.smpte;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows SMPTE-TT cues over the video: each cue's text appears at its begin time and goes at its
 * end time, counted from when its document arrived.
 */
public class SmpteCaptionRenderer extends TextView {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SmpteCaptionRenderer(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        setTextColor(Color.WHITE);
        setShadowLayer(2, 1, 1, Color.BLACK);
    }

    public void showSubtitle(SmpteSubtitle subtitle) {
        for (final SmpteSubtitle.Cue cue : subtitle.getCues()) {
            // postAtTime counts in SystemClock.uptimeMillis, the same clock as getReceivedTime, so
            // a cue with begin 1500 shows 1.5 s after its document arrived; times already past run
            // at once.
            mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    setText(cue.text);
                }
            }, this, subtitle.getReceivedTime() + cue.begin);
            // A cue whose end is not after its begin, such as one with no end attribute (0), stays
            // on screen until another cue replaces it or clear runs.
            if (cue.end > cue.begin) {
                mHandler.postAtTime(new Runnable() {
                    @Override
                    public void run() {
                        // Clears only if this cue's text is still shown, so an overlapping later
                        // cue is not wiped by an earlier cue's end.
                        if (cue.text.contentEquals(getText())) {
                            setText("");
                        }
                    }
                }, this, subtitle.getReceivedTime() + cue.end);
            }
        }
    }

    /**
     * Places the captions over the rect the video is drawn in.
     */
    public void setVideoOutputPosition(Rect outputPosition) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.leftMargin = outputPosition.left;
            margins.topMargin = outputPosition.top;
            margins.width = outputPosition.width();
            margins.height = outputPosition.height();
            setLayoutParams(margins);
        }
    }

    public void clear() {
        mHandler.removeCallbacksAndMessages(this);
        setText("");
    }

    public void release() {
        clear();
    }
}
