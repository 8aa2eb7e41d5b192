/*
 * Plain public fields.
 */
package com.lanlaza.nexplayerengine;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: one track of a stream. */
public class NexTrackInformation {
    public int mTrackID;
    public int mBandWidth;
}
