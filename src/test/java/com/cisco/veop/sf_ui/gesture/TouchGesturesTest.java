/*
 * Drives TouchGestures.ScrollDetector with synthetic MotionEvents under Robolectric and checks
 * what it reports. A callback logs downs, scroll starts, ends and ups as strings in mCalls and
 * adds each horizontal step to mScrolledX. Each test compares the call order and the total scroll.
 * Tests with a fling or a timed scroll idle the main looper so the animation finishes before they
 * assert.
 */
package com.cisco.veop.sf_ui.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchGesturesTest
{

    /**
     * Callback events in arrival order, each with the x it carries.
     */
    private final List<String> mCalls = new ArrayList<>();
    /**
     * Sum of every dx passed to consumeScrollX; it starts at 0 in each test, because JUnit makes a
     * new instance per test.
     */
    private int mScrolledX;
    private TouchGestures.ScrollDetector mDetector;
    private View mView;

    @Before
    public void setUp()
    {
        mView = new View(RuntimeEnvironment.getApplication());
        mDetector = new TouchGestures.ScrollDetector(RuntimeEnvironment.getApplication());
        mDetector.setCallback(new TouchGestures.DefaultCallback()
        {
            @Override
            public boolean isEnabled()
            {
                return true;
            }

            @Override
            public boolean isHorizontalScrollEnabled()
            {
                return true;
            }

            @Override
            public void onDown(View view, TouchGestures.TouchListener listener, int x, int y)
            {
                mCalls.add("down " + x);
            }

            @Override
            public void onScrollStart(View view, TouchGestures.TouchListener listener, int x, int y)
            {
                mCalls.add("scroll start " + x);
            }

            @Override
            public int consumeScrollX(View view, TouchGestures.TouchListener listener, int dx)
            {
                mScrolledX += dx;
                return dx;
            }

            @Override
            public void onFlingEnd(View view, TouchGestures.TouchListener listener)
            {
                mCalls.add("end");
            }

            @Override
            public void onUp(View view, TouchGestures.TouchListener listener, int x, int y)
            {
                mCalls.add("up " + x);
            }
        });
    }

    /**
     * Sends a one-pointer event at y 100 with down time 0 and returns whatever onTouchEvent
     * returns.
     */
    private boolean touch(int action, long time, float x)
    {
        return mDetector.onTouchEvent(mView, MotionEvent.obtain(0, time, action, x, 100, 0));
    }

    /** Sends one event with a finger for each id, at the matching x and y 100. */
    private void fingers(int action, long time, int[] ids, float... xs)
    {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[ids.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[ids.length];
        for (int i = 0; i < ids.length; i++)
        {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = ids[i];
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        // xs needs at least as many entries as ids, and the event carries every listed pointer.
        mDetector.onTouchEvent(mView, MotionEvent.obtain(0, time, action, ids.length, properties, coords, 0, 0, 1.0f, 1.0f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    @Test
    public void scrollsWithTheFingerLeftAfterTheFirstLifts()
    {
        int slop = mDetector.getTouchSlop();
        int[] both = {0, 1};
        int[] second = {1};
        fingers(MotionEvent.ACTION_DOWN, 0, new int[] {0}, 300);
        // Shifting 1 into the pointer-index bits marks index 1, finger id 1 at x 500, as the one
        // going down.
        fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, both, 300, 500);
        // With no index bits, index 0 lifts: finger id 0 leaves, and later events carry only id 1.
        fingers(MotionEvent.ACTION_POINTER_UP, 200, both, 300, 500);
        fingers(MotionEvent.ACTION_MOVE, 1000, second, 490 - slop);
        fingers(MotionEvent.ACTION_MOVE, 2000, second, 440 - slop);

        // Trace: 500 to 490 - slop is slop + 10, which is past the slop, so the scroll starts
        // there and adds nothing; 490 - slop to 440 - slop adds -50.
        assertEquals(-50, mScrolledX);
        // Only one down is logged, at the remaining finger's 500 and not the first finger's 300.
        assertEquals(List.of("down 500", "scroll start " + (490 - slop)), mCalls);
    }

    @Test
    public void scrollsOncePastTheTouchSlop()
    {
        int slop = mDetector.getTouchSlop();
        assertFalse(touch(MotionEvent.ACTION_DOWN, 0, 300));
        // A move of exactly slop pixels is not consumed; the scroll begins only past it.
        assertFalse(touch(MotionEvent.ACTION_MOVE, 1000, 300 - slop));
        // At 50 + slop from the down, this move starts the scroll and returns true, though only
        // the next step adds to mScrolledX.
        assertTrue(touch(MotionEvent.ACTION_MOVE, 2000, 250 - slop));
        assertTrue(touch(MotionEvent.ACTION_MOVE, 3000, 200 - slop));
        touch(MotionEvent.ACTION_UP, 4000, 200 - slop);

        assertEquals(-50, mScrolledX);
        // A lift one second after the last move, at the same x, logs end and then up.
        assertEquals(List.of("down 300", "scroll start " + (250 - slop), "end", "up " + (200 - slop)), mCalls);
    }

    @Test
    public void reportsTheDownOfAScrollAfterAFling()
    {
        int slop = mDetector.getTouchSlop();
        touch(MotionEvent.ACTION_DOWN, 0, 300);
        touch(MotionEvent.ACTION_MOVE, 10, 290 - slop);
        // A jump of 190 - slop pixels in 10 ms precedes the lift, and the expected list has no up
        // entry for this lift.
        touch(MotionEvent.ACTION_MOVE, 20, 100);
        touch(MotionEvent.ACTION_UP, 30, 100);
        // Idling the main looper for a second lets the motion run out, which logs end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        touch(MotionEvent.ACTION_DOWN, 2000, 300);
        touch(MotionEvent.ACTION_MOVE, 3000, 290 - slop);

        assertEquals(List.of("down 300", "scroll start " + (290 - slop), "end", "down 300", "scroll start " + (290 - slop)), mCalls);
    }

    @Test
    public void animatesATimedScrollToItsEnd()
    {
        // No finger is down, so scroll start logs x 0, and the steps must total -300.
        mDetector.startScroll(mView, -300, 0, 200);
        // 500 ms, more than the 200 passed to startScroll, lets the animation reach its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(-300, mScrolledX);
        assertEquals(List.of("scroll start 0", "end"), mCalls);
    }
}
