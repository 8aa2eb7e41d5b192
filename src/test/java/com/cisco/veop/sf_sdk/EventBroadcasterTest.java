/*
 * Checks that EventBroadcaster delivers events and errors only to listeners that are still
 * reachable. One listener stays strongly held. A second listener is released and garbage-collected
 * before anything is broadcast. Both listeners append to one shared list, so a single assertion
 * checks which listener heard what, and in what order.
 */
package com.cisco.veop.sf_sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBroadcasterTest {

    static class Listener implements EventBroadcaster.ErrorListener {
        final String name;
        final List<String> heard;

        Listener(String name, List<String> heard) {
            this.name = name;
            this.heard = heard;
        }

        /**
         * Prefixing each entry with the listener's name lets the final assertion tell the two
         * listeners apart.
         */
        @Override public void onError(Exception error) { heard.add(name + ":" + error.getMessage()); }
        @Override public void onEvent(String event, Object data) { heard.add(name + ":" + event); }
    }

    @Test
    public void reachesLiveListenersAndDropsCollectedOnes() throws Exception {
        EventBroadcaster broadcaster = new EventBroadcaster();
        List<String> heard = new ArrayList<>();
        Listener live = new Listener("live", heard);
        broadcaster.addListener(live);
        Listener gone = new Listener("gone", heard);
        WeakReference<Listener> goneRef = new WeakReference<>(gone);
        broadcaster.addListener(gone);
        // Clearing the local leaves the broadcaster as the only holder of this listener; the test
        // expects that not to keep it alive.
        gone = null;
        // System.gc is only a request, so it is repeated up to 50 times with 10 ms pauses (about
        // half a second at most) until the weak reference clears.
        for (int i = 0; i < 50 && goneRef.get() != null; i++) {
            System.gc();
            Thread.sleep(10);
        }
        assertNull(goneRef.get());

        broadcaster.notifyEvent("tuned", null);
        broadcaster.notifyError(new Exception("lost"));
        // Only the live listener's entries are expected, with the event before the error, matching
        // the order of the two notify calls.
        assertEquals(Arrays.asList("live:tuned", "live:lost"), heard);
    }
}
