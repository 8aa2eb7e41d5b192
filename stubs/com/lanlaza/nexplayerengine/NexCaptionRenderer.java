package com.lanlaza.nexplayerengine;

import android.content.Context;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the CEA-608 caption view. */
public class NexCaptionRenderer extends CaptionViewBase {

    public NexCaptionRenderer(Context context, int width, int height) {
        super(context);
    }

    /**
     * This call and the setters below keep nothing, so mode, text size, render area, window colour
     * and stroke change no drawing, unlike the SDK view, which draws captions with them.
     */
    public void setMode(int mode) {
    }

    public void setDefaultTextSize(float size) {
    }

    public void SetData(NexClosedCaption caption) {
        mCaption = caption;
    }

    public void makeBlankData() {
        mCaption = null;
    }

    public void setRenderArea(int x, int y, int width, int height) {
    }

    public void changeTextSize(int size) {
    }

    public void setWindowColor(int color, int opacity) {
    }

    public void setCaptionStroke(int color, float width) {
    }
}
