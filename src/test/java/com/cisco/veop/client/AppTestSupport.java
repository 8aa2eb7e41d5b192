package com.cisco.veop.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cisco.veop.stubs.appserver.AppServerStub;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Starts the app as its users do: the app-server stand-in on a free loopback port, then
 * MainActivity, which logs in and shows the main hub.
 */
public class AppTestSupport
{

    public static MainActivity startApp() throws Exception
    {
        AppServerStub.start();
        // Robolectric installs no manifest providers; Picasso.get() takes its context from its own
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getCurrentViewStack() != null);
        return activity;
    }

    /**
     * Runs the main looper until the condition holds, for 10 s at most.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 10000;
        while (true)
        {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
            {
                return;
            }
            if (System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
