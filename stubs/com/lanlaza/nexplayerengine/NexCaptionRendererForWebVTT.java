package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.graphics.Rect;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the WebVTT caption view. */
public class NexCaptionRendererForWebVTT extends CaptionViewBase {
    private boolean mCenter;
    private final Rect mMargin = new Rect();

    public NexCaptionRendererForWebVTT(Context context) {
        super(context);
    }

    public void clear() {
        mCaption = null;
    }

    public void setData(NexClosedCaption caption) {
        mCaption = caption;
    }

    public void setCenterAlignment() {
        mCenter = true;
    }

    public void setVideoSizeInformation(int videoWidth, int videoHeight, int width, int height, int left, int top) {
        mArea.set(left, top, left + width, top + height);
    }

    public void setTextSize(int size) {
        mTextSize = size;
    }

    public void setRaisedWithColor(boolean enable, int color, int opacity) {
        edge(enable, "raised", color, opacity);
    }

    public void setCaptionStroke(int color, int opacity, float width) {
        edge(true, "uniform", color, opacity);
    }

    public void setWindowMargin(int left, int top, int right, int bottom) {
        mMargin.set(left, top, right, bottom);
    }

    public void setCaptionWindowColor(int color, int opacity) {
        window(color, opacity);
    }
}
