package com.lanlaza.nexplayerengine;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the timed metadata (ID3) of a stream. */
public class NexID3TagInformation {
    private final NexID3TagText mText;

    public NexID3TagInformation(byte[] text) {
        mText = new NexID3TagText(text);
    }

    public NexID3TagText getText() {
        return mText;
    }
}
