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
}
