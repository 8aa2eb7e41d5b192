package com.lanlaza.nexplayerengine;

/* Stand-in for the NexPlayer SDK (com.lanlaza.nexplayerengine), which cannot be had: a receiver of time updates and stream events, added with NexPlayer.addEventReceiver. */
public class NexEventReceiver {
    public void onTime(NexPlayer mp, int millisec) {
    }

    public void onDashScte35Event(NexPlayer mp, NexEmsgData[] emsgData) {
    }
}
