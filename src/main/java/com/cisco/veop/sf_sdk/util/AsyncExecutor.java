/*
 * Runs MainThreadTask callbacks in one of two places: on the Android main thread, through one
 * shared Handler on the main Looper, or on one shared cached thread pool. The callback type is the
 * same for both, so a task handed to runAsync can pass its result on through runOnMainThread, as
 * the image loader does. A main-thread caller of runOnMainThread runs the task inline, while
 * postToMainThread always queues it.
 */
package com.cisco.veop.sf_sdk.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks on the main thread or on a background pool.
 */
public class AsyncExecutor
{

    public interface MainThreadTask
    {

        void execute();
    }

    private static final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * The cached pool starts a new thread when none is idle and reuses idle ones, so the number of
     * background tasks running at once is not bounded here.
     */
    private static final ExecutorService mBackground = Executors.newCachedThreadPool();

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runOnMainThread(final MainThreadTask task)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            task.execute();
        }
        else
        {
            mMainHandler.post(task::execute);
        }
    }

    public static void runAsync(final MainThreadTask task)
    {
        mBackground.execute(task::execute);
    }

    /**
     * Always posts, so the task runs after the caller returns.
     */
    public static void postToMainThread(final MainThreadTask task)
    {
        mMainHandler.post(task::execute);
    }

    /**
     * Runs the task on the main thread after delayMillis.
     */
    public static void postToMainThread(final MainThreadTask task, long delayMillis)
    {
        mMainHandler.postDelayed(task::execute, delayMillis);
    }

    /**
     * As runOnMainThread; with wait, a caller off the main thread blocks until the task has run.
     */
    public static void runOnMainThread(final MainThreadTask task, boolean wait)
    {
        // A main-thread caller must not wait, because it would block the very thread that has to
        // run the posted task.
        if (!wait || Looper.myLooper() == Looper.getMainLooper())
        {
            runOnMainThread(task);
            return;
        }
        final java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        mMainHandler.post(() -> {
            try
            {
                task.execute();
            }
            finally
            {
                // Counting down in finally releases the waiting caller even when the task throws.
                done.countDown();
            }
        });
        try
        {
            done.await();
        }
        catch (InterruptedException e)
        {
            // On interrupt the caller returns without the task having run, and the interrupt flag
            // is restored for the caller's own code to see.
            Thread.currentThread().interrupt();
        }
    }
}
