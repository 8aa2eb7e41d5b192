/*
 * Robolectric tests that feed SfGestureDetector synthetic touch events and log each listener
 * callback as a string in mGestures, so every test compares the exact sequence of recognized
 * gestures. The touch helper builds multi-finger MotionEvents on a private clock that moves 20 ms
 * per event, and tap restarts that clock for each new gesture. The idle helper advances the main
 * looper so that delayed work, such as the double-tap timeout or the long-press timeout, can fire.
 * Each test switches on the detection it needs (double tap, long tap or scale) before it sends any
 * events.
 */
package com.cisco.veop.sf_ui.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.cisco.veop.sf_sdk.SdkContext;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SfGestureDetectorTest
{

    /**
     * JUnit builds a new test instance for each test, so this list starts empty in every test.
     */
    private final List<String> mGestures = new ArrayList<>();
    private SfGestureDetector mDetector;
    private View mView;
    /**
     * Event time in ms of the last event sent; touch adds 20 before each event, and tests set it
     * to 0 when a new gesture starts.
     */
    private long mTime;

    @Before
    public void setUp()
    {
        SdkContext.setSharedInstance(RuntimeEnvironment.getApplication());
        mView = new View(RuntimeEnvironment.getApplication());
        mDetector = new SfGestureDetector(RuntimeEnvironment.getApplication());
        // Only the callbacks these tests check are overridden; swipe up logs no coordinates, and
        // onScale logs only growing steps.
        mDetector.setSfGestureDetectorListener(new SfGestureDetector.GestureListenerAdapter()
        {
            @Override
            public void onTap(View view, int x, int y)
            {
                mGestures.add("tap " + x + "," + y);
            }

            @Override
            public void onDoubleTap(View view, int x, int y)
            {
                mGestures.add("double tap " + x + "," + y);
            }

            @Override
            public void onLongTap(View view, int x, int y)
            {
                mGestures.add("long tap " + x + "," + y);
            }

            @Override
            public void onSwipeRight(View view, int startx, int starty, int endx, int endy)
            {
                mGestures.add("swipe right " + startx + "," + starty + " " + endx + "," + endy);
            }

            @Override
            public void onSwipeUp(View view, int startx, int starty, int endx, int endy)
            {
                mGestures.add("swipe up");
            }

            @Override
            public void onScaleBegin(View view, int focusx, int focusy)
            {
                mGestures.add("scale begin");
            }

            @Override
            public void onScale(View view, float factor, int focusx, int focusy)
            {
                // Steps with a factor of 1 or below are not logged, so a pinch-in shows only its
                // begin and end.
                if (factor > 1.0f)
                {
                    mGestures.add("scale up");
                }
            }

            @Override
            public void onScaleEnd(View view, boolean scaleUp, int focusx, int focusy)
            {
                mGestures.add("scale end " + scaleUp);
            }
        });
    }

    /** Sends one event, 20 ms after the last; xy holds x,y for each finger. */
    private void touch(int action, float... xy)
    {
        // Two values per finger, so three fingers need six values; an odd trailing value is
        // ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++)
        {
            properties[i] = new MotionEvent.PointerProperties();
            // Pointer ids follow the argument order, so the first x,y pair is always finger id 0.
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The clock advances before the event is built, so the first event after a reset is at 20
        // ms.
        mTime += 20;
        // Down time is always 0; source is the touchscreen; meta, button, device, edge and flag
        // values are 0, and precision is 1.0.
        mDetector.onTouch(mView, MotionEvent.obtain(0, mTime, action, count, properties, coords, 0, 0, 1.0f, 1.0f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    private void tap(float x, float y)
    {
        // Down at 20 ms and up at 40 ms, with the up point moved by (2, 1); the asserts expect the
        // tap at the down point, so a small drift still counts as a tap.
        mTime = 0;
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x + 2, y + 1);
    }

    private void idle(long millis)
    {
        // Advances the looper clock, which is separate from the event times built by touch, and
        // runs any callbacks that come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void reportsTapsAndSwipes()
    {
        // With double taps off, the tap is reported at once. The second gesture moves 100 px right
        // with 5 px of y drift and is reported as a swipe right with its start and end points. The
        // third moves 100 px up with 5 px of x drift and is reported as a swipe up.
        tap(100, 120);
        mTime = 0;
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 160, 100);
        touch(MotionEvent.ACTION_UP, 200, 105);
        mTime = 0;
        touch(MotionEvent.ACTION_DOWN, 100, 200);
        touch(MotionEvent.ACTION_UP, 95, 100);

        assertEquals(List.of("tap 100,120", "swipe right 100,100 200,105", "swipe up"), mGestures);
    }

    @Test
    public void waitsForASecondTapWhenDoubleTapsAreAllowed()
    {
        // With double taps allowed, a first tap is held while the detector waits to see whether a
        // second tap follows.
        mDetector.setAllowDoubleTapDetection(true);
        tap(50, 60);
        tap(52, 61);
        // Two taps inside the window still report nothing until the timeout runs out.
        assertTrue(mGestures.isEmpty());
        idle(ViewConfiguration.getDoubleTapTimeout());
        // The double tap is reported at the second tap's down point, 52,61.
        assertEquals(List.of("double tap 52,61"), mGestures);

        mGestures.clear();
        // A lone tap is reported only once the whole double-tap timeout has passed.
        tap(70, 80);
        idle(ViewConfiguration.getDoubleTapTimeout());
        assertEquals(List.of("tap 70,80"), mGestures);
    }

    @Test
    public void reportsATapAndASwipeInsideTheDoubleTapWindow()
    {
        mDetector.setAllowDoubleTapDetection(true);
        tap(50, 60);
        // A swipe that starts inside the double-tap window makes the detector report the pending
        // tap first, without any idle, and then the swipe.
        mTime = 0;
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 160, 100);
        touch(MotionEvent.ACTION_UP, 200, 105);

        assertEquals(List.of("tap 50,60", "swipe right 100,100 200,105"), mGestures);
    }

    @Test
    public void reportsALongPressAndNotTheTapAfterIt()
    {
        mDetector.setAllowLongTapDetection(true);
        // Holding the finger down for the long-press timeout reports a long tap at the down point,
        // and the up that follows adds no tap.
        touch(MotionEvent.ACTION_DOWN, 30, 40);
        idle(ViewConfiguration.getLongPressTimeout());
        touch(MotionEvent.ACTION_UP, 30, 40);

        assertEquals(List.of("long tap 30,40"), mGestures);
    }

    @Test
    public void reportsAPinchOutAndNoSwipe()
    {
        mDetector.setAllowScaleDetection(true);
        // Puts pointer index 1 into the action's index bits, so POINTER_DOWN and POINTER_UP refer
        // to the second finger.
        int pointer2 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        touch(MotionEvent.ACTION_DOWN, 200, 300);
        touch(MotionEvent.ACTION_POINTER_DOWN | pointer2, 200, 300, 600, 300);
        // The fingers start 400 px apart and spread to 600 px, then to 800 px, along y 300.
        touch(MotionEvent.ACTION_MOVE, 100, 300, 700, 300);
        touch(MotionEvent.ACTION_MOVE, 0, 300, 800, 300);
        touch(MotionEvent.ACTION_POINTER_UP | pointer2, 0, 300, 800, 300);
        touch(MotionEvent.ACTION_UP, 0, 300);

        // Only one "scale up" entry is expected from the two growing moves. The fingers travel far
        // enough sideways to count as a swipe, yet no swipe may be reported.
        assertEquals(List.of("scale begin", "scale up", "scale end true"), mGestures);
    }

    @Test
    public void reportsAPinchInThatEndsStillAsScaleDown()
    {
        mDetector.setAllowScaleDetection(true);
        int pointer2 = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The fingers start 800 px apart and close to 600 px, then to 400 px.
        touch(MotionEvent.ACTION_DOWN, 0, 300);
        touch(MotionEvent.ACTION_POINTER_DOWN | pointer2, 0, 300, 800, 300);
        touch(MotionEvent.ACTION_MOVE, 100, 300, 700, 300);
        touch(MotionEvent.ACTION_MOVE, 200, 300, 600, 300);
        // The same positions are repeated, so the fingers are still just before they lift.
        touch(MotionEvent.ACTION_MOVE, 200, 300, 600, 300);
        touch(MotionEvent.ACTION_POINTER_UP | pointer2, 200, 300, 600, 300);
        touch(MotionEvent.ACTION_UP, 200, 300);

        // No onScale entry is expected, because every factor is 1 or below, and the end reports
        // false for a pinch-in.
        assertEquals(List.of("scale begin", "scale end false"), mGestures);
    }
}
