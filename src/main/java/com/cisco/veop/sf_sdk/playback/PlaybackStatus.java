package com.cisco.veop.sf_sdk.playback;

/**
 * A status a player reports through PlayerListener.onStatusChanged; no player in the app reports
 * one.
 */
public enum PlaybackStatus {
}
