/*
 * Holds an immutable name, language and type for a stream the app asks for; MediaStream extends it
 * with the data of a stream that exists.
 */
package com.cisco.veop.sf_sdk.playback;

/**
 * A media stream as the app asks for it: a name, a language and a type.
 */
public class MediaStreamDescriptor {

    public enum StreamType {VIDEO, AUDIO, TEXT_CC, TEXT_WEBVTT, TEXT_SMPTEE_ID3}

    protected final String mName;
    protected final String mLanguage;
    protected final StreamType mType;

    public MediaStreamDescriptor(String name, String language, StreamType type) {
        mName = name;
        mLanguage = language;
        mType = type;
    }

    public String getName() {
        return mName;
    }

    public String getLanguage() {
        return mLanguage;
    }

    public StreamType getType() {
        return mType;
    }

    @Override
    public String toString() {
        // For AUDIO, "Main" and "en" this gives "AUDIO(Main, en)"; null fields print as "null".
        return mType + "(" + mName + ", " + mLanguage + ")";
    }
}
