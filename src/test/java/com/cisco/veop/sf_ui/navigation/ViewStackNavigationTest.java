/*
 * Robolectric test of ViewStackNavigation built over a recording ViewStack. The recorder logs
 * every updateViews transition and every releaseResources call, and it forwards view updates to
 * the app's real view stack, so that stack's layout shows the navigation result. ScreenA and
 * ScreenB carry a name taken from their first parameter. The test runs push, replace, insert, pop
 * and popTo, then checks the hook order, the stack contents listed from the top, and the single
 * view left in the layout.
 */
package com.cisco.veop.sf_ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cisco.veop.client.AppTestSupport;
import com.cisco.veop.client.MainActivity;
import com.cisco.veop.sf_ui.utils.NavigationStack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewStackNavigationTest
{

    public static class ScreenA extends Screen
    {
        final String name;

        public ScreenA(List<Object> params)
        {
            // With no parameters the screen is named "root"; otherwise the first parameter must be
            // a String.
            name = params.isEmpty() ? "root" : (String) params.get(0);
        }

        @Override
        protected View createContentView(Context ctx)
        {
            return new View(ctx);
        }
    }

    /**
     * Exists only to give transitions a second class name in the log.
     */
    public static class ScreenB extends ScreenA
    {
        public ScreenB(List<Object> params)
        {
            super(params);
        }
    }

    private final List<String> mHooks = new ArrayList<>();
    private NavigationStack mStack;
    private ViewGroup mLayout;

    @Before
    public void setUp() throws Exception
    {
        // The started activity supplies the real view stack and its layout, which the recorder
        // updates.
        MainActivity activity = AppTestSupport.startApp();
        final ViewStack viewStack = (ViewStack) activity.getCurrentViewStack();
        mLayout = (ViewGroup) viewStack.getView();
        // Records each hook the navigation runs on a view stack that shows the target view.
        ViewStack recorder = new ViewStack()
        {
            @Override
            public Context getContext()
            {
                return activity;
            }

            @Override
            public void updateViews(ViewStackNavigation.TransitionType type, Class<? extends Screen> prev, Class<? extends Screen> target, View prevView, View targetView)
            {
                mHooks.add(type + " " + name(prev) + ">" + name(target));
                // Forwarding makes the real stack add and remove content views in mLayout; the
                // layout asserts depend on this.
                viewStack.updateViews(type, prev, target, prevView, targetView);
            }

            @Override
            public void releaseResources(Screen screen)
            {
                // The cast needs every screen in these tests to be a ScreenA or a subclass of it.
                mHooks.add("release " + ((ScreenA) screen).name);
            }
        };
        mStack = new ViewStackNavigation(recorder, null);
        // Clearing the layout means the final child count includes only views added by this test.
        mLayout.removeAllViews();
    }

    private static String name(Class<?> cls)
    {
        // A missing previous screen prints as "-", as in "PUSH ->ScreenA" for the first push.
        return cls == null ? "-" : cls.getSimpleName();
    }

    @Test
    public void pushReplaceInsertPopAndPopToFromTheTop()
    {
        mStack.push(ScreenA.class, new ArrayList<>());
        mStack.push(ScreenB.class, Arrays.asList("b1"));
        mStack.replace(ScreenB.class, Arrays.asList("b2"));
        mStack.insert(1, ScreenA.class, Arrays.asList("a2"));
        // Index 0 is the top, so insert(1, ...) puts a2 just below the top screen b2. With three
        // screens, index 3 is out of range and returns null.
        assertEquals(Arrays.asList("b2", "a2", "root"), names());
        assertNull(mStack.getScreenAt(3));

        mStack.popScreen();
        mStack.push(ScreenB.class, Arrays.asList("b3"));
        mStack.popTo(2);

        // Replace logs its transition and then releases b1; a pop logs its transition and then
        // releases the popped screen. popTo(2) on b3, a2, root logs a single transition and then
        // releases b3 and a2, top first.
        assertEquals(Arrays.asList("PUSH ->ScreenA", "PUSH ScreenA>ScreenB", "REPLACE ScreenB>ScreenB", "release b1",
                "POP ScreenB>ScreenA", "release b2", "PUSH ScreenA>ScreenB", "POP ScreenB>ScreenA", "release b3", "release a2"), mHooks);
        assertEquals(Arrays.asList("root"), names());
        ScreenA root = mStack.getScreenAt(0);
        // After all the pops, the root's content view is the only view left in the layout.
        assertSame(root.getView(ScreenSlot.CONTENT), mLayout.getChildAt(0));
        assertEquals(1, mLayout.getChildCount());
        assertSame(mStack, root.getNavigationStack());
    }

    private List<String> names()
    {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < mStack.size(); i++)
        {
            names.add(((ScreenA) mStack.getScreenAt(i)).name);
        }
        return names;
    }
}
