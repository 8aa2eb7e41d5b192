/*
 * Robolectric tests of the app's view stacks: pushing and popping screens on the TV client stack,
 * and running the login stack's boot-flow steps. TestScreen builds a content view whose lifecycle
 * hooks only append "name hook" strings to the static hooks list, so each test clears that list
 * and then compares its exact order after a push, a back press or a step change. top() reads the
 * content view of the navigation's current frame. The second test registers two steps that just
 * keep the view they were started with, completes them in order, and waits for the activity to
 * switch to the TV client stack.
 */
package com.cisco.veop.client.stacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.client.utils.AppUtils;
import com.cisco.veop.client.widgets.BootflowStepContentView;
import com.cisco.veop.client.widgets.StatusBarNotificationView;
import com.cisco.veop.sf_ui.config_parser.ContentViewManager;
import com.cisco.veop.sf_ui.config_parser.NotificationFactory;
import com.cisco.veop.sf_ui.navigation.Screen;
import com.cisco.veop.sf_ui.navigation.ScreenSlot;
import com.cisco.veop.sf_ui.navigation.ScreenType;
import com.cisco.veop.sf_ui.navigation.ViewStackNavigation;
import com.cisco.veop.sf_ui.utils.NavigationStack;
import com.cisco.veop.sf_ui.utils.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import il.co.stingtv.R;

@RunWith(RobolectricTestRunner.class)
public class ViewStacksTest
{

    /**
     * Static because the navigation creates TestScreen itself from a class and a parameter list,
     * so each view logs here; tests clear it right before the step they check, so entries from
     * startup or earlier steps never reach an assertion.
     */
    private static final List<String> hooks = new ArrayList<String>();

    /** A screen whose view, named by the screen's first parameter, logs its hooks. */
    public static class TestScreen extends Screen
    {
        /**
         * Prefix of every entry this screen's view adds to hooks, e.g. "a willAppear".
         */
        private final String name;

        /**
         * Params are the list passed to navigation.push. An empty list gives "step"; otherwise the
         * first element must be a String or the cast throws ClassCastException.
         */
        public TestScreen(List<Object> params)
        {
            name = params.isEmpty() ? "step" : (String) params.get(0);
        }

        @Override
        protected View createContentView(Context ctx)
        {
            // The hook overrides never call super, so the base view's own work for these hooks
            // does not run; only the log entry is made.
            return new BootflowStepContentView(ctx, this)
            {
                @Override
                public void willAppear(ContentViewManager manager, ViewStackNavigation.TransitionType type)
                {
                    hooks.add(name + " willAppear");
                }

                @Override
                public void didAppear(ContentViewManager manager, ViewStackNavigation.TransitionType type)
                {
                    hooks.add(name + " didAppear");
                }

                @Override
                public void willDisappear()
                {
                    hooks.add(name + " willDisappear");
                }

                @Override
                public void didDisappear()
                {
                    hooks.add(name + " didDisappear");
                }

                @Override
                public void releaseResources()
                {
                    hooks.add(name + " releaseResources");
                }
            };
        }
    }

    /**
     * Casts the current frame to Screen, so a frame of any other type fails with
     * ClassCastException.
     */
    private static View top(NavigationStack navigation)
    {
        return ((Screen) navigation.getCurrentFrame()).getView(ScreenSlot.CONTENT);
    }

    @Test
    public void pushedScreensShowWithTheirHooksAndBackPopsThem() throws Exception
    {
        MainActivity activity = AppTestSupport.startApp();
        TvcViewStack stack = (TvcViewStack) activity.getCurrentViewStack();
        ViewGroup layout = (ViewGroup) stack.getView();
        NavigationStack navigation = stack.getNavigationStack();
        // Waits until the TV stack holds its two startup frames, so the test's own push lands on
        // top of them rather than being followed by a startup frame.
        AppTestSupport.waitFor(() -> navigation.size() == 2);

        hooks.clear();
        navigation.push(TestScreen.class, Arrays.asList("a"));
        View a = top(navigation);
        // Checked right after push with no wait: the first push records both appear hooks before
        // push returns.
        assertEquals(Arrays.asList("a willAppear", "a didAppear"), hooks);
        ((NotificationFactory) NotificationManager.getInstance()).showStatusBarNotification(R.string.DIC_NOTIFICATION_BOOKING_SUCCEEDED);
        // The notification view is expected to be the layout's last child, i.e. drawn above the
        // content.
        View bar = layout.getChildAt(layout.getChildCount() - 1);
        assertTrue(bar instanceof StatusBarNotificationView);

        hooks.clear();
        navigation.push(TestScreen.class, Arrays.asList("b"));
        // This transition finishes asynchronously, so the test polls until all four hooks are in;
        // the expected order runs both "will" hooks before either "did" hook.
        AppTestSupport.waitFor(() -> hooks.size() == 4);
        View b = top(navigation);
        assertEquals(Arrays.asList("a willDisappear", "b willAppear", "a didDisappear", "b didAppear"), hooks);
        // The covered screen's view is detached from the layout, not just hidden.
        assertNull(a.getParent());
        assertSame(b, stack.getCurrentContentView());
        // the notification stays above the pushed screen
        assertTrue(layout.indexOfChild(b) >= 0 && layout.indexOfChild(b) < layout.indexOfChild(bar));

        hooks.clear();
        activity.onBackPressed();
        AppTestSupport.waitFor(() -> hooks.size() == 5);
        // Popping logs five entries: the same will/did interleaving as the push, then the popped
        // view's releaseResources last.
        assertEquals(Arrays.asList("b willDisappear", "a willAppear", "b didDisappear", "a didAppear", "b releaseResources"), hooks);
        assertSame(a, top(navigation));
        // The revealed view is attached again to the same layout the stack owns.
        assertSame(layout, a.getParent());
        assertNull(b.getParent());
    }

    /** A boot-flow step showing a TestScreen; it keeps the view it was started with. */
    private static class Step implements LoginViewStack.IBootflowStep
    {
        /**
         * Null until the login stack calls start; the test polls on this to know the step is
         * showing.
         */
        BootflowStepContentView view;

        @Override
        public Class<? extends Screen> getScreenClass()
        {
            return TestScreen.class;
        }

        @Override
        public void start(LoginViewStack viewStack, BootflowStepContentView stepView)
        {
            view = stepView;
        }
    }

    @Test
    public void theLoginStackShowsItsStepsThenTheTvClient() throws Exception
    {
        MainActivity activity = AppTestSupport.startApp();
        // Switches the activity to the login stack, which the next line casts to LoginViewStack.
        AppUtils.getSharedInstance().loadSignInPageForGuest();
        LoginViewStack login = (LoginViewStack) activity.getCurrentViewStack();
        Step first = new Step();
        Step second = new Step();
        login.addBootflowStep(first);
        login.addBootflowStep(second);

        // The first step starts asynchronously after it is added; the second does not start yet.
        AppTestSupport.waitFor(() -> first.view != null);
        ViewGroup layout = (ViewGroup) login.getView();
        assertSame(layout, first.view.getParent());

        // Completing a step starts the next one at once (no wait before the asserts), replaces the
        // old view in the layout, and keeps the navigation stack at a single frame.
        login.onBootflowStepComplete(first);
        assertSame(layout, second.view.getParent());
        assertNull(first.view.getParent());
        assertEquals(1, login.getNavigationStack().size());

        login.onBootflowStepComplete(second);
        // Completing the last step hands over to the TV client stack asynchronously, so the test
        // polls the activity's current stack.
        AppTestSupport.waitFor(() -> activity.getCurrentViewStack() instanceof TvcViewStack);
        assertEquals(ScreenType.TVC, activity.getCurrentViewStackType());
        assertTrue(((TvcViewStack) activity.getCurrentViewStack()).getNavigationStack().size() > 0);
    }
}
