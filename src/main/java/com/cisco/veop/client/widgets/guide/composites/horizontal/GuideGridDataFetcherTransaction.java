/*
 * Loads one guide row's events for a time window. The task's background step calls AppCache's
 * asynchronous guide loader, then blocks on a latch until the listener answers or the timeout
 * passes. It keeps only the events of this transaction's channel. The listener and the worker
 * share a one-slot array that holds either the reply or the exception. The ordered set reaches
 * handleDataAvailable on the main thread, and a timeout, an interrupt or a loader error all end in
 * an empty set.
 */
package com.cisco.veop.client.widgets.guide.composites.horizontal;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.cisco.veop.client.guide_meta.models.AuroraChannelModel;
import com.cisco.veop.client.guide_meta.models.AuroraLinearEventModel;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.client.widgets.guide.composites.common.GridDataFetcherTransaction;
import com.cisco.veop.sf_sdk.dm.DmChannel;
import com.cisco.veop.sf_sdk.dm.DmChannelList;
import com.cisco.veop.sf_sdk.dm.DmEvent;
import com.cisco.veop.sf_sdk.util.Logger;

import java.util.Date;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Fetches one channel's events in a time window through AppCache's guide grid loader, off the
 * main thread, and hands them to the monitors on it. A failed fetch completes with no events.
 */
public class GuideGridDataFetcherTransaction extends GridDataFetcherTransaction {

    private static final String TAG = GuideGridDataFetcherTransaction.class.getSimpleName();
    /**
     * Longest time the worker thread blocks in fetch. After that the fetch completes with whatever
     * the slot holds, normally nothing.
     */
    private static final long FETCH_TIMEOUT_S = 60;

    /**
     * Kept so each fetch can pass it to the loader; the base gets the same value.
     */
    private final int mChannelCount;

    public GuideGridDataFetcherTransaction(Date startTime, long duration, AuroraChannelModel channel, int channelCount, Date scrollPosition) {
        super(startTime, duration, channel, channelCount, scrollPosition);
        mChannelCount = channelCount;
    }

    @Override
    public AsyncTask startTransaction() {
        // Read on the calling thread before the task exists, so the background step works on fixed
        // values.
        final long start = getStartTime().getTime();
        final long duration = getDuration();
        AsyncTask<Void, Void, SortedSet<AuroraLinearEventModel>> task = new AsyncTask<Void, Void, SortedSet<AuroraLinearEventModel>>() {
            @Override
            protected SortedSet<AuroraLinearEventModel> doInBackground(Void... voids) {
                return fetch(start, duration);
            }

            @Override
            protected void onPostExecute(SortedSet<AuroraLinearEventModel> events) {
                // Runs on the main thread. fetch always returns a set, so events is never null
                // here.
                handleDataAvailable(events);
            }
        };
        setTask(task);
        // The pool executor lets several row fetches run at once instead of queueing on
        // AsyncTask's serial default.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return task;
    }

    /**
     * Puts a changed event (a recording booked or removed) in place of the one it equals.
     */
    public void updateEvent(AuroraLinearEventModel event) {
        updateCachedData(event);
    }

    private SortedSet<AuroraLinearEventModel> fetch(long start, long duration) {
        final CountDownLatch done = new CountDownLatch(1);
        // Written by the listener and read by the worker after the latch. It holds a DmChannelList
        // on success, an Exception on failure, or null if nothing arrived.
        final Object[] result = new Object[1];
        AppCache.IAppCacheDataListener listener = new AppCache.IAppCacheDataListener() {
            @Override
            public void onAppCacheDataAvailable(AppCache.AppCacheData data) {
                // A reply with no entry under the guide grid key stores null here, and the fetch
                // then ends with an empty set.
                result[0] = data.items.get(AppCache.SCREEN_DATA_GUIDE_GRID_EVENTS);
                done.countDown();
            }

            @Override
            public void onAppCacheDataException(Exception e) {
                result[0] = e;
                done.countDown();
            }
        };
        // Ordered by AuroraLinearEventModel's own comparison; events that compare equal are kept
        // once.
        SortedSet<AuroraLinearEventModel> events = new TreeSet<>();
        try {
            AppCache.getSharedInstance().getGuideGridEventsAsync(getChannel().getDMChannel(), mChannelCount, start, duration, listener);
            // await returns false when the timeout passes. The warning is the only trace, and an
            // empty set follows.
            if (!done.await(FETCH_TIMEOUT_S, TimeUnit.SECONDS))
                Logger.warn(TAG, "guide events timed out for channel " + getChannel().getId());
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the pool thread still sees it; the method goes on and
            // returns what it has.
            Thread.currentThread().interrupt();
        }
        // The loader holds the listener weakly; it is used here so it stays reachable until now.
        if (listener != null && result[0] instanceof DmChannelList) {
            for (DmChannel channel : ((DmChannelList) result[0]).items) {
                // The reply may carry more channels than this one, and only entries with this
                // channel's id become events. TextUtils.equals treats two nulls as equal.
                if (!TextUtils.equals(channel.id, getChannel().getId()))
                    continue;
                for (DmEvent event : channel.events.items) {
                    events.add(new AuroraLinearEventModel(event, getChannel()));
                }
            }
        } else if (result[0] instanceof Exception) {
            // A loader failure is logged here and not passed on, so the monitors get an empty set.
            Logger.logException((Exception) result[0]);
        }
        return events;
    }
}
