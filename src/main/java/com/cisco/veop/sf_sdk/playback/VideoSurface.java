/*
 * Describes a video output that callers can size, position, fade and mute. It exposes its Android
 * SurfaceView and RelativeLayout container, plus a callback for surface creation and change.
 */
package com.cisco.veop.sf_sdk.playback;

import android.view.Surface;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

public interface VideoSurface {

    void setSurfaceCallback(SurfaceCallback callback);

    void setVolume(float v);

    void setViewport(int x, int y, int width, int height);

    /**
     * Varargs, so callers may pass any number of rates, including none.
     */
    void setRates(float... rates);

    void hide();

    void setAlpha(float alpha);

    SurfaceView getSurfaceView();

    RelativeLayout getContainer();

    float getVolume();

    float getScale();

    interface SurfaceCallback {
        void onSurfaceCreated();

        void onSurfaceChanged(Surface surface);
    }
}
