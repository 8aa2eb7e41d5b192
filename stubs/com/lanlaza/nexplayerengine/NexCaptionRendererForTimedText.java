package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.graphics.Rect;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the timed-text (3GPP, TTML) caption view. */
public class NexCaptionRendererForTimedText extends CaptionViewBase {
    private float mScaleRatio = 1.0f;
    private final Rect mTextBox = new Rect();

    public NexCaptionRendererForTimedText(Context context) {
        super(context);
    }

    public void clear() {
        mCaption = null;
    }

    public void setData(NexClosedCaption caption) {
        mCaption = caption;
    }

    public void setVideoSizeInformation(int videoWidth, int videoHeight, int width, int height, int top, int left) {
        mArea.set(left, top, left + width, top + height);
    }

    public void setScaleRatio(float ratio) {
        mScaleRatio = ratio;
    }

    public float getScaleRatio() {
        return mScaleRatio;
    }

    public void setTextBoxOnLayout(Rect rect) {
        mTextBox.set(rect);
    }

    public Rect getTextBox() {
        return mTextBox;
    }

    public void setFontSize(float size) {
        mTextSize = size;
    }

    public void setCaptionWindowColor(int color, int opacity) {
        window(color, opacity);
    }

    public void setRaiseWithColor(boolean enable, int color, int opacity) {
        edge(enable, "raised", color, opacity);
    }

    public void setCaptionStroke(int color, int opacity, float width) {
        edge(true, "uniform", color, opacity);
    }
}
