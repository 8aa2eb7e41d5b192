/*
 * Checks the root-detection service the app starts on launch and on boot. Each check is run by
 * hand from the recorded service intent, and its source extra tells which trigger started it. On a
 * device with no known rooting package nothing is shown and the app keeps running. With such a
 * package installed, a dialog names it and its OK button finishes the activity. The last test
 * empties the malware rules first, as they are after boot, and still expects the package to be
 * found.
 */
package com.cisco.veop.client.root_detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.ClientUiCommon;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.sf_sdk.dm.root_detect.Malwares;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import il.co.stingtv.R;

@RunWith(RobolectricTestRunner.class)
public class RootCheckTest
{

    /** Runs the check the app asked for (the service started last), as the system would. */
    private static String runStartedCheck(MainActivity activity)
    {
        // Takes the next intent from the application's list of started services, so each call
        // consumes one start, in the order the starts were made.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedService();
        // Builds the service and calls onHandleIntent directly on this thread, so its effects are
        // in place when this returns.
        Robolectric.buildService(RootCheckIntentService.class, intent).create().get().onHandleIntent(intent);
        return intent.getStringExtra(RootCheckIntentService.EXTRA_SOURCE);
    }

    private static View find(View view, String text)
    {
        // Matches any text view whose text contains the given text, shown or not, and returns the
        // first one in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
        {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
        {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aCleanDeviceGoesOnAfterStartAndBoot() throws Exception
    {
        MainActivity activity = AppTestSupport.startApp();
        // The launch check is the first service the app starts.
        assertEquals("app_start", runStartedCheck(activity));

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The condition already holds, so this call is made for the wait itself, which lets the
        // broadcast be handled.
        AppTestSupport.waitFor(() -> true);
        assertEquals("boot_complete", runStartedCheck(activity));
        AppTestSupport.waitFor(() -> true);
        // The rooted-device message is trimmed before the search, so whitespace around the
        // resource text does not stop a match.
        assertTrue(find(activity.getWindow().getDecorView(), activity.getString(R.string.DIC_ROOTED_DEVICE_UINSTALL).trim()) == null);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRootingAppShowsTheDialogAndOkClosesTheApp() throws Exception
    {
        PackageInfo rootingApp = new PackageInfo();
        rootingApp.packageName = "eu.chainfire.supersu";
        MainActivity activity = AppTestSupport.startApp();
        // The package is installed after start, so only a check run from this point on can see it.
        shadowOf(activity.getPackageManager()).installPackage(rootingApp);

        runStartedCheck(activity);
        View root = activity.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> find(root, "eu.chainfire.supersu") != null);
        find(root, activity.getString(R.string.DIC_OK)).performClick();
        assertTrue(activity.isFinishing());
        // After OK the dialog itself must go away, not only the activity finish.
        AppTestSupport.waitFor(() -> find(root, "eu.chainfire.supersu") == null);
    }

    @Test
    public void afterBootTheCheckLoadsTheRulesAndARootingAppShowsTheDialog() throws Exception
    {
        PackageInfo rootingApp = new PackageInfo();
        rootingApp.packageName = "eu.chainfire.supersu";
        MainActivity activity = AppTestSupport.startApp();
        // Drops the launch check, so the next started service read is the one the boot broadcast
        // starts.
        shadowOf(activity.getApplication()).clearStartedServices();
        shadowOf(activity.getPackageManager()).installPackage(rootingApp);
        // as after boot, when the app has not loaded its UI configuration
        ClientUiCommon.businessRules.setMalwares(new Malwares());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppTestSupport.waitFor(() -> true);
        assertEquals("boot_complete", runStartedCheck(activity));
        View root = activity.getWindow().getDecorView();
        AppTestSupport.waitFor(() -> find(root, "eu.chainfire.supersu") != null);
        find(root, activity.getString(R.string.DIC_OK)).performClick();
        assertTrue(activity.isFinishing());
        AppTestSupport.waitFor(() -> find(root, "eu.chainfire.supersu") == null);
    }
}
