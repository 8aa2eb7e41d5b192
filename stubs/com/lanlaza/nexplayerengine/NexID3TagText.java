package com.lanlaza.nexplayerengine;

import java.nio.charset.StandardCharsets;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: a text value as the engine hands it over, in bytes. */
public class NexID3TagText {
    private final byte[] mTextData;

    public NexID3TagText(byte[] textData) {
        mTextData = textData;
    }

    public NexID3TagText(String text) {
        this(text.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] getTextData() {
        return mTextData;
    }
}
