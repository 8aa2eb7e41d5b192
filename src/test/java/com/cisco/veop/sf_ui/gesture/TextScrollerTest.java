/*
 * Robolectric tests for TextScroller using a TextItemScrollerAdapter of "Item n" texts in a 200 by
 * 100 px box. Synthetic drags move the list, and the tests check which item's view sits at the
 * top. The drag helper first moves past the touch slop, so the later dy maps fully to scrolling,
 * and topText finds the child whose top edge is at y 0.
 */
package com.cisco.veop.sf_ui.gesture;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextScrollerTest
{

    private TextScroller mScroller;

    @Before
    public void setUp()
    {
        mScroller = new TextScroller(RuntimeEnvironment.getApplication());
    }

    /** A vertical scroller 100 px high: each text item is as high as the scroller. */
    private void show(int itemCount)
    {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < itemCount; i++)
        {
            texts.add("Item " + i);
        }
        mScroller.setScrollerAdapter(new TextScroller.TextItemScrollerAdapter(RuntimeEnvironment.getApplication(), texts));
        // Measuring with exact specs and then laying out creates the child views and places them,
        // which topText needs before it reads getTop.
        mScroller.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        mScroller.layout(0, 0, 200, 100);
    }

    /** Drags a finger from y 95 by dy, past the touch slop first; slowly, so it does not fling. */
    private void drag(int dy)
    {
        // Twice the scaled slop makes sure the first move passes the slop threshold; signum keeps
        // that move in the direction of dy.
        int slop = 2 * ViewConfiguration.get(RuntimeEnvironment.getApplication()).getScaledTouchSlop();
        // The events are 1 s apart with down time 0; all events are at x 100.
        mScroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 95, 0));
        mScroller.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 100, 95 + Integer.signum(dy) * slop, 0));
        mScroller.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_MOVE, 100, 95 + Integer.signum(dy) * slop + dy, 0));
        mScroller.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 100, 95 + Integer.signum(dy) * slop + dy, 0));
    }

    /** The text shown at the top, at y 0. */
    private String topText()
    {
        // Returns null when no child's top is exactly 0, so a list left between two items fails
        // the assert with null.
        for (int i = 0; i < mScroller.getChildCount(); i++)
        {
            View child = mScroller.getChildAt(i);
            if (child.getTop() == 0)
            {
                return ((TextView) child).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void scrollsItsTextWithAFinger()
    {
        show(20);
        assertEquals("Item 0", topText());

        // At 100 px per item, dragging up 200 px moves two items, so "Item 2" is on top; dragging
        // down 100 px then brings back "Item 1".
        drag(-200);
        assertEquals("Item 2", topText());
        drag(100);
        assertEquals("Item 1", topText());
    }

    @Test
    public void stopsAtItsFirstAndLastText()
    {
        show(3);
        // With three items, a 1000 px drag up stops at the last item, and a 1000 px drag down
        // stops at the first.
        drag(-1000);
        assertEquals("Item 2", topText());
        drag(1000);
        assertEquals("Item 0", topText());
    }
}
