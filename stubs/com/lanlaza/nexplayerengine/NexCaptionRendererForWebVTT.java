package com.lanlaza.nexplayerengine;

import android.content.Context;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the WebVTT caption view. */
public class NexCaptionRendererForWebVTT extends CaptionViewBase {

    public NexCaptionRendererForWebVTT(Context context) {
        super(context);
    }

    public void clear() {
        mCaption = null;
    }

    public void setData(NexClosedCaption caption) {
        mCaption = caption;
    }

    /**
     * Alignment, video size, text size, raised edge, stroke and margins are all ignored here,
     * whereas the SDK view draws its WebVTT cues with them.
     */
    public void setCenterAlignment() {
    }

    public void setVideoSizeInformation(int videoWidth, int videoHeight, int width, int height, int left, int top) {
    }

    public void setTextSize(int size) {
    }

    public void setRaisedWithColor(boolean enable, int color, int opacity) {
    }

    public void setCaptionStroke(int color, int opacity, float width) {
    }

    public void setWindowMargin(int left, int top, int right, int bottom) {
    }
}
