package com.lanlaza.nexplayerengine;

import android.content.Context;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the CEA-708 caption view. */
public class NexEIA708CaptionView extends CaptionViewBase {

    public NexEIA708CaptionView(Context context) {
        super(context);
    }

    /**
     * The 708 state is ignored and nothing is drawn; like the setters below, which keep nothing,
     * this differs from the SDK view, which draws the decoded captions.
     */
    public void setEIA708CC(NexEIA708Struct struct) {
    }

    public void clearCaptionString() {
        mCaption = null;
    }

    public void setValidateUpdate(boolean validate) {
    }

    public void setDisplayArea(int x, int y, int width, int height) {
    }

    public void changeFontSize(int size) {
    }

    public void setCaptionStroke(int color, float width) {
    }
}
