package com.lanlaza.nexplayerengine;

import android.content.Context;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the CEA-708 caption view, reading the struct it is given. */
public class NexEIA708CaptionView extends CaptionViewBase {
    private NexEIA708Struct mStruct;
    private boolean mValidateUpdate;

    public NexEIA708CaptionView(Context context) {
        super(context);
    }

    public void setEIA708CC(NexEIA708Struct struct) {
        mStruct = struct;
    }

    public NexEIA708Struct getEIA708CC() {
        return mStruct;
    }

    public void clearCaptionString() {
        mCaption = null;
    }

    public void setValidateUpdate(boolean validate) {
        mValidateUpdate = validate;
    }

    public void setDisplayArea(int x, int y, int width, int height) {
        mArea.set(x, y, x + width, y + height);
    }

    public void changeFontSize(int size) {
        mTextSize = size;
    }

    public void setCaptionWindowColor(int color, int opacity) {
        window(color, opacity);
    }

    public void setRaiseWithColor(boolean enable, int color, int opacity) {
        edge(enable, "raised", color, opacity);
    }

    public void setCaptionStroke(int color, float width) {
        edge(true, "uniform", color, 255);
    }
}
