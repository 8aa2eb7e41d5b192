/*
 * Drives the prefetching full-content adapter through a delegate that only records requests.
 * prefetchData stores each anchor and listener, so the test decides when and how every page
 * request completes. prefetchDone counts completions. Page results are applied through the main
 * looper, which the test idles after each listener call.
 */
package com.cisco.veop.client.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.dm.DmEventList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullContentScrollerAdapterCommonTest
{
    /**
     * The anchor of each prefetch request, in order; the list's size is the number of requests
     * made.
     */
    private final List<Object> mAnchors = new ArrayList<Object>();
    private final List<EventScrollerAdapterCommon.IPrefetchListener> mListeners = new ArrayList<EventScrollerAdapterCommon.IPrefetchListener>();
    private int mDone = 0;

    private final EventScrollerAdapterCommon.IPrefetchDelegate mDelegate = new EventScrollerAdapterCommon.IPrefetchDelegate()
    {
        @Override
        public void prefetchData(boolean isMandatory, Object metaData, int scrollerPaddingSize, EventScrollerAdapterCommon.IPrefetchListener listener)
        {
            // The request is not answered here; the test later calls the stored listener to
            // succeed or fail it.
            mAnchors.add(metaData);
            mListeners.add(listener);
        }

        @Override
        public void prefetchDone(boolean isMandatory, Object metaData, int scrollerPaddingSize)
        {
            mDone++;
        }
    };

    /**
     * The grid asks for the page after its last event once an item within the margin of the
     * loaded end is asked for, once at a time; a page appends, and after an error the next item
     * asked for within the margin fetches the page again.
     */
    @Test
    public void fetchesThePageAfterTheLastEventWithinTheMargin()
    {
        // 10 of 30 events are loaded, so more pages remain to fetch.
        DmEventList events = events(0, 10);
        events.total = 30;
        FullContentScrollerAdapterCommon.PrefetchEventFullContentScrollerAdapter adapter =
                new FullContentScrollerAdapterCommon.PrefetchEventFullContentScrollerAdapter(events, mDelegate, 3, 21);

        // With 10 loaded and a margin of 3, index 7 is the first within the margin, so asking for
        // 6 requests nothing.
        adapter.getScrollerSubItem(0, 0, 6);
        assertEquals(0, mAnchors.size());
        adapter.getScrollerSubItem(0, 0, 7);
        // While the request from index 7 is still open, index 8 does not add a second one.
        adapter.getScrollerSubItem(0, 0, 8);
        assertEquals(1, mAnchors.size());
        // The anchor is the last loaded event, index 9.
        assertSame(events.items.get(9), mAnchors.get(0));

        mListeners.get(0).onPrefetchSuccess(events(10, 5), true, mAnchors.get(0), 21);
        // Idling the main looper lets the adapter apply the page posted there.
        shadowOf(Looper.getMainLooper()).idle();
        // The 5 new events are appended to the 10: 15 in all.
        assertEquals(15, events.items.size());
        assertEquals(1, mDone);
        assertSame(events.items.get(10), adapter.getScrollerSubItem(0, 0, 10));

        // With 15 loaded, index 12 is the first within the margin (15 - 3), and the anchor is
        // index 14.
        adapter.getScrollerSubItem(0, 0, 12);
        assertSame(events.items.get(14), mAnchors.get(1));
        mListeners.get(1).onPrefetchFail(new Exception("page"), true, mAnchors.get(1), 21);
        shadowOf(Looper.getMainLooper()).idle();
        // After the failure, the next item within the margin asks for the same page again,
        // anchored on index 14, and nothing has been appended.
        adapter.getScrollerSubItem(0, 0, 13);
        assertEquals(3, mAnchors.size());
        assertSame(events.items.get(14), mAnchors.get(2));
        assertEquals(15, events.items.size());
    }

    private static DmEventList events(int first, int count)
    {
        DmEventList list = new DmEventList();
        for (int i = first; i < first + count; i++)
        {
            DmEvent event = new DmEvent();
            event.id = "e" + i;
            list.items.add(event);
        }
        return list;
    }
}
