package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.graphics.Rect;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the timed-text (3GPP, TTML) caption view. */
public class NexCaptionRendererForTimedText extends CaptionViewBase {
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

    /**
     * Video size, scale ratio, font size and stroke are ignored here, whereas the SDK view lays
     * out and draws its captions with them.
     */
    public void setVideoSizeInformation(int videoWidth, int videoHeight, int width, int height, int top, int left) {
    }

    public void setScaleRatio(float ratio) {
    }

    /**
     * The box is only what the last call copied in, and getTextBox hands back that same Rect, so a
     * caller that changes it changes the stored box.
     */
    public void setTextBoxOnLayout(Rect rect) {
        mTextBox.set(rect);
    }

    public Rect getTextBox() {
        return mTextBox;
    }

    public void setFontSize(float size) {
    }

    public void setCaptionStroke(int color, int opacity, float width) {
    }
}
