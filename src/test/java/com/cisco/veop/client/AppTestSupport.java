/*
 * startApp brings up AppServerStub and LocalTvStub before MainActivity is built, then uses waitFor
 * to poll the main looper until the screen has settled. profilesShown is the depth-first search
 * that second wait relies on. plainActivity sets up a bare activity for views shown outside the
 * app's screens. findText and texts are lookups for tests, whose results come from the views as
 * they are shown.
 */
package com.cisco.veop.client;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cisco.veop.stubs.appserver.AppServerStub;
import com.cisco.veop.stubs.localtv.LocalTvStub;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/**
 * Starts the app as its users do: the app-server stand-in on a free loopback port and the local TV
 * stand-in (the tlc:// screens' data source), then MainActivity, which logs in and shows the main
 * hub with the profile chooser over it.
 */
public class AppTestSupport
{

    public static MainActivity startApp() throws Exception
    {
        // The stubs must be running before the activity is built, because the login they answer
        // starts with the activity.
        AppServerStub.start();
        LocalTvStub.install();
        // Robolectric installs no manifest providers; Picasso.get() takes its context from its own
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // with user profiles on, the stand-in's household of two is asked who is watching: the
        // profile chooser comes over the hub, and a test's first back closes it
        waitFor(() -> activity.getCurrentViewStack() != null && (!ClientUiCommon.userProfiles
                || ((com.cisco.veop.sf_ui.navigation.ViewStack) activity.getCurrentViewStack()).getNavigationStack().size() > 1));
        // the chooser fetches its profiles after it is pushed: shown before the test begins, so that
        // none reaches the screen once the test is over
        waitFor(() -> !ClientUiCommon.userProfiles || profilesShown(activity.getWindow().getDecorView()));
        return activity;
    }

    private static boolean profilesShown(android.view.View view)
    {
        // The profile chooser's list is found by its adapter type and counts as shown once it has
        // laid out at least one child. Whether the list is visible is not checked.
        if (view instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() instanceof com.cisco.veop.client.userprofile.screens.ProfilerRecyclerViewAdapter)
        {
            return ((android.view.ViewGroup) view).getChildCount() > 0;
        }
        // The search is depth-first and stops at the first match.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++)
        {
            if (profilesShown(((android.view.ViewGroup) view).getChildAt(i)))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs the main looper until the condition holds, for 30 s at most (a loaded machine is slow).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException
    {
        long end = System.currentTimeMillis() + 30000;
        while (true)
        {
            // The looper is idled before each check, so a condition that holds once the pending
            // work has run returns without any sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
            {
                return;
            }
            // The timeout is checked after the condition, so a condition that comes true just at
            // the deadline still passes.
            if (System.currentTimeMillis() > end)
            {
                // AssertionError fails the calling test rather than being caught as an ordinary
                // exception.
                throw new AssertionError("timed out waiting");
            }
            // The sleep lets the stubs' worker threads make progress between rounds.
            Thread.sleep(20);
        }
    }

    /**
     * A plain activity with the SDK context and ClientUiCommon's sizes and typefaces set up, as
     * MainActivity's start does, for views that no screen of the app hosts.
     */
    public static android.app.Activity plainActivity()
    {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // From here on, the shared SdkContext is this activity.
        com.cisco.veop.sf_sdk.SdkContext.setSharedInstance(activity);
        // The orientation is set up first, then the rest of ClientUiCommon, the same order
        // MainActivity's start uses.
        ClientUiCommon.initClientUiCommonOrientation(activity);
        ClientUiCommon.initClientUiCommon(activity);
        return activity;
    }

    /**
     * The shown TextView under root whose text, without direction marks, is the given one; null
     * when none is.
     */
    public static android.widget.TextView findText(android.view.View root, String text)
    {
        // The whole text must match, unlike AppLauncher's line-by-line match. Direction marks are
        // removed only from the view's text, never from the argument.
        if (root instanceof android.widget.TextView && root.isShown()
                && text.equals(((android.widget.TextView) root).getText().toString().replaceAll("[\u200e\u200f]", "")))
        {
            return (android.widget.TextView) root;
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++)
        {
            android.widget.TextView found = findText(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /**
     * The texts shown under the view, in layout order (empty ones left out).
     */
    public static java.util.List<String> texts(android.view.View view)
    {
        java.util.List<String> texts = new java.util.ArrayList<String>();
        // Texts are returned as they are, with direction marks kept and no escaping, unlike
        // AppLauncher's printed dump.
        if (view.isShown() && (view instanceof android.widget.TextView) && (((android.widget.TextView) view).length() > 0))
        {
            texts.add(((android.widget.TextView) view).getText().toString());
        }
        for (int i = 0; (view instanceof android.view.ViewGroup) && (i < ((android.view.ViewGroup) view).getChildCount()); i++)
        {
            // Each level builds its own list and adds its children's lists to it, which keeps the
            // layout order.
            texts.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
