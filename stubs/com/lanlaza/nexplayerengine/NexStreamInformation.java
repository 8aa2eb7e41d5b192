/*
 * Plain public fields with no behaviour.
 */
package com.lanlaza.nexplayerengine;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: one stream (type 0 audio, 1 video, 2 text) with its tracks. */
public class NexStreamInformation {
    public int mID;
    public int mType;
    public int mRepresentCodecType;
    public NexID3TagText mName;
    public NexID3TagText mLanguage;
    public int mTrackCount;
    public int mCurrTrackID;
    public NexTrackInformation[] mArrTrackInformation;
}
