/*
 * Starts the app and checks that the activity is the screen manager, that the shared services
 * exist, and that the TV client view stack is active and shown in its container. It then presses
 * back down to the stack's root, the main hub, and checks that the hub's content view is the one
 * shown. One more back press must finish the activity.
 */
package com.cisco.veop.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.cisco.veop.client.screens.MainHubScreen;
import com.cisco.veop.client.utils.AppCache;
import com.cisco.veop.sf_sdk.SdkContext;
import com.cisco.veop.sf_ui.navigation.ScreenManager;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.sf_ui.navigation.ScreenType;
import com.cisco.veop.sf_ui.navigation.ViewStack;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.sf_ui.utils.TimerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import il.co.stingtv.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{

    @Test
    public void startsOnTheMainHubAndBackLeaves() throws Exception
    {
        MainActivity activity = AppTestSupport.startApp();

        assertSame(activity, ScreenManager.getSharedInstance());
        assertTrue(SdkContext.getSharedInstance() != null && TimerManager.getInstance() != null && AppCache.getSharedInstance() != null);
        assertEquals(ScreenType.TVC, activity.getCurrentViewStackType());
        ViewStack stack = (ViewStack) activity.getCurrentViewStack();
        assertSame(stack, ViewStack.getActiveViewStack());
        ViewGroup container = activity.findViewById(R.id.view_stack_container);
        assertSame(stack.getView(), container.getChildAt(0));

        // the hub is the root; the household's profile chooser stands above it, and back pops it
        NavigationStack navigation = stack.getNavigationStack();
        // The root sits at the last index of the navigation stack, and index 0 is the top screen.
        MainHubScreen root = navigation.getScreenAt(navigation.size() - 1);
        while (navigation.size() > 1)
        {
            activity.onBackPressed();
            // The condition already holds, so this call is made for the wait itself after each
            // back press.
            AppTestSupport.waitFor(() -> true);
        }
        assertSame(root.getView(ScreenSlot.CONTENT), ((ViewGroup) stack.getView()).getChildAt(0));

        activity.onBackPressed();
        // With only the root left, back is not handled by the stack and the activity finishes.
        assertTrue(activity.isFinishing());
    }
}
