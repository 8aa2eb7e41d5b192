package com.lanlaza.nexplayerengine;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the content an open stream holds, filled by NexPlayer.open. */
public class NexContentInformation {
    public NexStreamInformation[] mArrStreamInformation;
    public int mStreamNum;
    public int mCurrVideoStreamID;
    public int mCurrAudioStreamID;
    public int mCurrTextStreamID;
}
