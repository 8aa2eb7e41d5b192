package com.lanlaza.nexplayerengine;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: one caption as the
 * engine hands it to the text renderer: its text type (20/21 CEA-608, 17 CEA-708, 32 3GPP, 37/5 TTML,
 * 48 WebVTT), its text, the CEA-708 packet and the 3GPP text box {left, width, top, height}. */
public class NexClosedCaption {

    public static class CaptionColor {
        public static final int BLACK = 0xFF000000;
    }

    private final int mTextType;
    private final byte[] mText;
    private int[] mTextbox3GPP;

    public byte[] mCEA708Data;
    public int mCEA708Len;
    public int mCEA708ServiceNO;

    public NexClosedCaption(int textType, byte[] text) {
        mTextType = textType;
        mText = text;
        // For type 17 the whole text becomes the 708 packet, with service number fixed at 1,
        // rather than taken from the stream.
        if (textType == 17 && text != null) {
            mCEA708Data = text;
            mCEA708Len = text.length;
            mCEA708ServiceNO = 1;
        }
    }

    public int getTextType() {
        return mTextType;
    }

    public byte[] getTextData() {
        return mText;
    }

    public void setTextboxCoordinatesFor3GPPTT(int[] textbox) {
        mTextbox3GPP = textbox;
    }

    public int[] getTextboxCoordinatesFor3GPPTT() {
        return mTextbox3GPP;
    }
}
