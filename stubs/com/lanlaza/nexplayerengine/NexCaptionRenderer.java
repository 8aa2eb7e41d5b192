package com.lanlaza.nexplayerengine;

import android.content.Context;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the CEA-608 caption view. */
public class NexCaptionRenderer extends CaptionViewBase {
    private int mMode;

    public NexCaptionRenderer(Context context, int width, int height) {
        super(context);
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setDefaultTextSize(float size) {
        mTextSize = size;
    }

    public void SetData(NexClosedCaption caption) {
        mCaption = caption;
    }

    public void makeBlankData() {
        mCaption = null;
    }

    public void setRenderArea(int x, int y, int width, int height) {
        mArea.set(x, y, x + width, y + height);
    }

    public void changeTextSize(int size) {
        mTextSize = size;
    }

    public void setWindowColor(int color, int opacity) {
        window(color, opacity);
    }

    public void setRaiseWithColor(boolean enable, int color, int opacity) {
        edge(enable, "raised", color, opacity);
    }

    public void setCaptionStroke(int color, float width) {
        edge(true, "uniform", color, 255);
    }
}
