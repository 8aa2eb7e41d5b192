package com.lanlaza.nexplayerengine;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the CEA-708 decoder state that the 708 caption view reads. */
public class NexEIA708Struct {
    private int mService;
    private byte[] mData;

    /** Takes a 708 packet for a service; false for no data. */
    public boolean SetSourceByteStream(int service, byte[] data, int length) {
        if (data == null || length <= 0 || length > data.length) {
            return false;
        }
        mService = service;
        mData = java.util.Arrays.copyOf(data, length);
        return true;
    }

    public int getService() {
        return mService;
    }

    public byte[] getData() {
        return mData;
    }
}
