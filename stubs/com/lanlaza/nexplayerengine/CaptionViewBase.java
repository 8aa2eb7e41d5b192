package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: what all its caption
 * renderer views share. A renderer draws nothing here; it keeps what it was last given. */
public abstract class CaptionViewBase extends View {
    protected NexClosedCaption mCaption;
    protected int mFgColor, mFgOpacity, mBgColor, mBgOpacity, mWindowColor, mWindowOpacity, mEdgeColor, mEdgeOpacity;
    protected String mEdge = "none";
    protected float mTextSize;
    protected final Rect mArea = new Rect();

    protected CaptionViewBase(Context context) {
        super(context);
    }

    /** The caption last given to the renderer, null once cleared. */
    public NexClosedCaption getCaption() {
        return mCaption;
    }

    public Rect getArea() {
        return mArea;
    }

    public String getEdge() {
        return mEdge;
    }

    public int getFgColor() {
        return mFgColor;
    }

    public int getBgOpacity() {
        return mBgOpacity;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setFGCaptionColor(int color, int opacity) {
        mFgColor = color;
        mFgOpacity = opacity;
    }

    public void setBGCaptionColor(int color, int opacity) {
        mBgColor = color;
        mBgOpacity = opacity;
    }

    public void resetEdgeEffect() {
        mEdge = "none";
    }

    public void setShadowWithColor(boolean enable, int color, int opacity) {
        edge(enable, "shadow", color, opacity);
    }

    public void setDepressedWithColor(boolean enable, int color, int opacity) {
        edge(enable, "depressed", color, opacity);
    }

    protected void edge(boolean enable, String edge, int color, int opacity) {
        mEdge = enable ? edge : "none";
        mEdgeColor = color;
        mEdgeOpacity = opacity;
    }

    protected void window(int color, int opacity) {
        mWindowColor = color;
        mWindowOpacity = opacity;
    }
}
