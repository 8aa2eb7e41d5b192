package com.lanlaza.nexplayerengine;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: the CEA-708 decoder state. */
public class NexEIA708Struct {

    /** Takes a 708 packet for a service; false for no data. */
    public boolean SetSourceByteStream(int service, byte[] data, int length) {
        // Only checks that the length fits the array and decodes nothing, unlike the SDK decoder,
        // which turns the packet into caption state.
        return data != null && length > 0 && length <= data.length;
    }
}
