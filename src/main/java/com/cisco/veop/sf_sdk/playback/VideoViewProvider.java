/*
 * Supplies a VideoSurface through a single getter, getVideoView.
 */
package com.cisco.veop.sf_sdk.playback;

public interface VideoViewProvider {

    VideoSurface getVideoView();

}
