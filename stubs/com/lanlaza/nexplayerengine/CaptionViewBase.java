package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.view.View;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: what all its caption
 * renderer views share. A renderer draws nothing here; it keeps the caption it was last given. */
public abstract class CaptionViewBase extends View {
    protected NexClosedCaption mCaption;

    protected CaptionViewBase(Context context) {
        super(context);
    }

    /** The caption last given to the renderer, null once cleared. */
    public NexClosedCaption getCaption() {
        return mCaption;
    }

    public void setFGCaptionColor(int color, int opacity) {
    }

    public void setBGCaptionColor(int color, int opacity) {
    }

    public void resetEdgeEffect() {
    }

    public void setShadowWithColor(boolean enable, int color, int opacity) {
    }

    public void setDepressedWithColor(boolean enable, int color, int opacity) {
    }

    public void setRaiseWithColor(boolean enable, int color, int opacity) {
    }

    public void setCaptionWindowColor(int color, int opacity) {
    }
}
