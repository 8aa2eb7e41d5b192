package com.lanlaza.nexplayerengine;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: one stream event message (emsg / SCTE-35), times in milliseconds. */
public class NexEmsgData {
    public String mSchemeIdUri;
    public String mValue;
    public long mTimescale;
    public long mPresentationTime;
    public long mEventDuration;
    public long mId;
    public long mStartTime;
    public long mEndTime;
    public byte[] mMessageData;
    public int mMessageDataSize;
}
