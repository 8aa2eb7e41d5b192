/*
 * init moves the renderer from its previous player's renderer list to the new player's list.
 * onVideoSize stores the size that getVideoSize copies out. The output, surface and canvas methods
 * have empty bodies.
 */
package com.lanlaza.nexplayerengine;

import android.content.Context;
import android.graphics.Point;
import android.widget.FrameLayout;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the view the engine
 * draws video into. It draws nothing; it knows the video size of the open stream and tells its
 * listener when the video size changes. */
public class NexVideoRenderer extends FrameLayout {

    public interface IListener {
        void onFirstVideoRenderCreate();
        void onDisplayedRectChanged();
        void onSizeChanged();
        void onVideoSizeChanged();
    }

    private IListener mRendererListener;
    private NexPlayer mPlayer;
    private final Point mVideoSize = new Point();

    public NexVideoRenderer(Context context) {
        super(context);
    }

    public void setListener(IListener listener) {
        mRendererListener = listener;
    }

    public void init(NexPlayer player) {
        if (mPlayer != null) {
            mPlayer.mRenderers.remove(this);
        }
        mPlayer = player;
        player.mRenderers.add(this);
    }

    void onVideoSize(int width, int height) {
        mVideoSize.set(width, height);
        if (mRendererListener != null) {
            mRendererListener.onVideoSizeChanged();
        }
    }

    public void getVideoSize(Point size) {
        size.set(mVideoSize.x, mVideoSize.y);
    }

    public void setOutputPos(int left, int top, int width, int height) {
    }

    public void setSurfaceSecure(boolean secure) {
    }

    public void resetSurface() {
    }

    public void clearCanvas() {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mRendererListener != null) {
            mRendererListener.onSizeChanged();
        }
    }
}
