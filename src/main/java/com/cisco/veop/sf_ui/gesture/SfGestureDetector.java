package com.cisco.veop.sf_ui.gesture;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;

import com.cisco.veop.sf_sdk.SdkContext;

/**
 * <p>
 * Gesture detector class that detects various gestures. Use the SfGestureDetector with a {@link android.view.View}
 * whose onTouchEvent method gets called with all the detected MotionEvents. SfGestureDetector makes sure that the
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector.GestureListener} object gets notified when a gesture was performed by the user. Normally
 * the SfGestureDetector accepts a listener of type {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector.GestureListener}. This interface is fairly complex and unfortunately most
 * of the time we are only interested in one specific gesture. This is why a {@link
 * com.cisco.veop.sf_ui.gesture.SfGestureDetector.GestureListenerAdapter} has been implemented which is an empty implementation of
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector.GestureListener} that simply does nothing to all the methods of the {@link
 * com.cisco.veop.sf_ui.gesture.SfGestureDetector.GestureListener} interface.
 * </p>
 * <p>
 * SfGestureDetector detects the following gestures. For each of the following gestures this listener calls one of the
 * following methods.
 * </p>
 * <p>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onTap(View, int, int)}: a single finger tap occurred.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onDoubleTap(View, int, int)}: two single finger quick consecutive taps occurred. By default
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onTap(View, int, int)} will be called for every single finger tap. Only if setAllowDoubleTapDetection is
 * explicitely called with a parameter of true then the SfGestureDetector will buffer every single finger tap. If after
 * the {@link android.view.ViewConfiguration#getDoubleTapTimeout()} two quick consecutive taps occurred
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onDoubleTap(View, int, int)} is called.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onLongPress(View, int, int)}: a single finger touch down and hold occurred. SfGestureDetector waits for the
 * "long press" button event as defined by {@link android.view.ViewConfiguration#getLongPressTimeout()} and then calls
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onLongPress(View, int, int)}.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onSwipeLeft(View, int, int, int, int)}: a single finger touch down and horizontal move to the
 * left occurred.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onSwipeRight(View, int, int, int, int)}: a single finger touch down and horizontal move to the
 * right occurred.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onSwipeUp(View, int, int, int, int)}: a single finger touch down and vertical move to the top
 * occurred.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onSwipeDown(View, int, int, int, int)}: a single finger touch down and vertical move to the
 * bottom occurred.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onTwoFingersTap(View, int, int)}: a two finger tap occurred. This is very similar to
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onTap(View, int, int)}.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onTwoFingersDoubleTap(View, int, int)}: two quick consecutive two finger tap occurred. This is very
 * similar to {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onDoubleTap(View, int, int)}.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onTwoFingersLongPress(View, int, int)}: a two finger touch down and hold occurred. This is very
 * similar to longclick.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onTwoFingersSwipeLeft(View, int, int, int, int)}: a two finger touch down and horizontal move to
 * the left occurred.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onTwoFingersSwipeRight(View, int, int, int, int)}: a two finger touch down and horizontal move to
 * the right occurred.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onTwoFingersSwipeUp(View, int, int, int, int)}: a two finger touch down and vertical move to the top
 * occurred.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onTwoFingersSwipeDown(View, int, int, int, int)}: a two finger touch down and vertical move to the
 * bottom occurred.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onScaleBegin(View, int, int)}: a two finger scale start occurred.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onScale(View, float, int, int)}: a two finger scale change occurred.<br>
 * {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector#onScaleEnd(View, boolean, int, int)}: a two finger scale up/down stop occurred.<br>
 * </p>
 * <p>
 * For simplicity only a subset of methods is reported in {@link com.cisco.veop.sf_ui.gesture.SfGestureDetector.GestureListener} on top of which only single
 * button gestures are reported. Stated in another way multibutton gestures are not reported in otherwise reported
 * gestures.
 * </p>
 */
public class SfGestureDetector implements View.OnTouchListener
{

    private static final int TOUCH_MAX_POINTERS = 2;

    private static final int GESTURE_HISTORY_SIZE = 2; // Number of previous gestures

    private static final int TOUCH_EVENT_NONE = 0;
    private static final int TOUCH_EVENT_LEFT = 1;
    private static final int TOUCH_EVENT_RIGHT = 2;
    private static final int TOUCH_EVENT_UP = 3;
    private static final int TOUCH_EVENT_DOWN = 4;
    private static final int TOUCH_EVENT_TAP = 5;

    private static final int SWIPE_SLOP_DISTANCE;
    private static final long LONG_PRESS_TIMEOUT;
    private static final long DOUBLE_TAP_TIMEOUT;
    private static final long GESTURE_TIMEOUT;

    private static final float SCALE_SWIPE_FACTOR = 1.3f; // Used to give preference to scale gestures versus swipes

    private com.cisco.veop.sf_ui.gesture.SfGestureDetector.GestureListener mListener;
    private boolean mAllowDoubleTapDetection;
    private boolean mAllowScaleDetection;
    private boolean mAllowLongTapDetection;
    private boolean mWaitForLongPress;
    private boolean mWaitForDoubleTap;
    private boolean mActiveTouch;
    private boolean mIsScaling;
    private boolean mIsSwiping;
    private int mGestureCount;
    private int mGesturePointerCount;
    private long mGestureDuration;
    private float mStartScaleSpan;
    private final int[] mGestureEvent;
    private final Rect[] mGesturePosition;

    private View mView;
    private final Handler mHandler;

    /**
     * These members are used only when the {@link #mAllowDoubleTapDetection} flag is true.
     */
    private final int[] mGesturePointerCountHistory;
    private final long[] mGestureDurationHistory;
    private final int[][] mGestureEventHistory;
    private final Rect[][] mGesturePositionHistory;

    /**
     * Touch down and touch up coordinates per pointer.
     */
    private final float[] mTouchDownX;
    private final float[] mTouchDownY;
    private final float[] mTouchUpX;
    private final float[] mTouchUpY;

    /**
     * Runnable object called upon timeout that indicates the long press button event for a button.
     */
    private final Runnable mHandleLongPress;

    /**
     * Runnable object called upon timeout that indicates the double tap button event for a button.
     */
    private final Runnable mHandleDoubleTap;

    private final ScaleGestureDetector mScaleGestureDetector;
    private final ScaleGestureDetector.OnScaleGestureListener mOnScaleGestureListener;

    private final boolean mIsModeGlobal;

    static {
        // The shared SDK context must be available when this class is first loaded, since the
        // touch slop is read from it once for all instances.
        ViewConfiguration configuration = ViewConfiguration.get(SdkContext.getSharedInstance());
        SWIPE_SLOP_DISTANCE = configuration.getScaledTouchSlop();
        LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout();
        DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout();
        // One timeout covers both waits. For example, timeouts of 500 ms and 300 ms give 500 ms.
        GESTURE_TIMEOUT = Math.max(LONG_PRESS_TIMEOUT, DOUBLE_TAP_TIMEOUT);
    }

    public SfGestureDetector(Context context) {
        this(context, false);
    }

    /**
     * In global mode, a move that arrives with no active touch is treated as a touch down. This
     * lets a sequence begin without an ACTION_DOWN.
     */
    public SfGestureDetector(Context context, boolean global) {
        int i;

        mAllowDoubleTapDetection = false;
        mAllowScaleDetection = false;
        mAllowLongTapDetection = false;
        mWaitForLongPress = false;
        mWaitForDoubleTap = false;
        mActiveTouch = false;
        mIsScaling = false;
        mIsSwiping = false;
        mGestureCount = 0;
        mGesturePointerCount = 0;
        mGestureDuration = 0;
        mStartScaleSpan = 0.0f;
        mListener = null;
        mView = null;

        mGestureEvent = new int[TOUCH_MAX_POINTERS];
        mGesturePointerCountHistory = new int[GESTURE_HISTORY_SIZE];
        mGestureDurationHistory = new long[GESTURE_HISTORY_SIZE];
        mTouchDownX = new float[TOUCH_MAX_POINTERS];
        mTouchDownY = new float[TOUCH_MAX_POINTERS];
        mTouchUpX = new float[TOUCH_MAX_POINTERS];
        mTouchUpY = new float[TOUCH_MAX_POINTERS];
        mGesturePosition = new Rect[mTouchDownX.length];
        mGestureEventHistory = new int[GESTURE_HISTORY_SIZE][TOUCH_MAX_POINTERS];
        mGesturePositionHistory = new Rect[GESTURE_HISTORY_SIZE][TOUCH_MAX_POINTERS];

        // Handler() binds to the looper of the constructing thread, so the detector must be
        // created on a looper thread, normally the UI thread. The long press and double tap
        // runnables run there.
        mHandler = new Handler();

        mOnScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                handleOnScaleBegin(detector);
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                handleOnScale(detector);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                handleOnScaleEnd(detector);
            }

        };

        mHandleLongPress = new Runnable() {

            @Override
            public void run() {
                handleLongPress();
            }

        };

        mHandleDoubleTap = new Runnable() {
            @Override
            public void run() {
                handleDoubleTap();
            }
        };

        mScaleGestureDetector = new ScaleGestureDetector(context, mOnScaleGestureListener);

        mIsModeGlobal = global;

        for (i = 0; i < mGesturePosition.length; i++) {
            mGesturePosition[i] = new Rect();
            for (int g = 0; g < GESTURE_HISTORY_SIZE; g++)
                mGesturePositionHistory[g][i] = new Rect();
        }
    }

    /**
     * Set the callback to be invoked when a gesture occurred.
     */
    public void setSfGestureDetectorListener(com.cisco.veop.sf_ui.gesture.SfGestureDetector.GestureListener listener) {
        mListener = listener;
    }

    /**
     * Get the callback to be invoked when a gesture occurred.
     *
     * @return Callback to be invoked when a gesture occurred.
     */
    public com.cisco.veop.sf_ui.gesture.SfGestureDetector.GestureListener getSfGestureDetectorListener() {
        return mListener;
    }

    /**
     * Set whether to allow the double tap gesture detection. When set the onDoubleTap method is called for two
     * consecutive single or two finger button taps. The default behaviour is to call the onTap method for every
     * tap.<br>
     * Note that the allowed DOUBLE_TAP_TIMEOUT will cause a delay in handling for any single or two finger button tap.
     * This effect will be observed regardless of the requested double tap gesture.
     */
    public void setAllowDoubleTapDetection(boolean allow) {
        mAllowDoubleTapDetection = allow;
    }

    /**
     * Returns whether to allow the double tap gesture detection.
     *
     * @return True when double tap gesture detection is allowed, otherwise false.
     */
    public boolean getAllowDoubleTapDetection() {
        return mAllowDoubleTapDetection;
    }

    /**
     * Set whether to allow the scale gesture detection. When not set no two finger scale event will reported, otherwise
     * scale events will be reported.
     */
    public void setAllowScaleDetection(boolean allow) {
        mAllowScaleDetection = allow;
    }

    /**
     * Returns whether to allow the scale gesture detection.
     *
     * @return True when scale gesture detection is allowed, otherwise false.
     */
    public boolean getAllowScaleDetection() {
        return mAllowScaleDetection;
    }

    /**
     * Set whether to allow the one or two finger long tap gesture detection. When not set no one or two finger long tap
     * event will reported, otherwise one or two finger long tap events will be reported.
     */
    public void setAllowLongTapDetection(boolean allow) {
        mAllowLongTapDetection = allow;
    }

    /**
     * Returns whether to allow the one or two finger long tap gesture detection.
     *
     * @return True when one or two finger long tap gesture detection is allowed, otherwise false.
     */
    public boolean getAllowLongTapDetection() {
        return mAllowLongTapDetection;
    }

    /**
     * Touch event handler. Implementation of onTouchEvent method.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getActionMasked();

        /**
         * When we are in the global mode then we require that *all* touches begin with the ACTION_DOWN event. If we do
         * not require this then every time we will receive any move event then it will be mistaken for a swipe.
         */
        if (mIsModeGlobal && !mActiveTouch && action == MotionEvent.ACTION_MOVE)
            action = MotionEvent.ACTION_DOWN;

        if (action == MotionEvent.ACTION_DOWN)
            mActiveTouch = true;
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
            mActiveTouch = false;

        /**
         * Indicate the new view that is being touched and reset all the time out objects. In case of the ACTION_DOWN we
         * are either starting from scratch or we have already reported the previous button event and we can simply
         * continue with the next event.
         */
        if (mView != v) {
            // A touch that moves to another view drops everything gathered for the previous one.
            // resetDetector also sets mView to null, so after any reset the events that follow are
            // ignored until a fresh ACTION_DOWN starts a new sequence.
            if (mView != null)
                resetDetector();
            if (action != MotionEvent.ACTION_DOWN)
                return true;
            mView = v;
        }

        if (mAllowScaleDetection) {
            // The scale detector must see every event, including the ones that end up reported as
            // swipes or taps, or it cannot track the pointer span. Once scaling has started, this
            // branch takes every event: taps and swipes are never reported for that touch, and the
            // detector resets when the last finger lifts.
            mScaleGestureDetector.onTouchEvent(event);
            if (mIsScaling) {
                if (!mActiveTouch)
                    resetDetector();
                return true;
            }
        }

        switch (action) {
        case MotionEvent.ACTION_DOWN:

            /* Cache the touch down values and request to handle the long press if flag is set. */
            if (mAllowLongTapDetection && !mWaitForLongPress) {
                mWaitForLongPress = true;
                // This only posts when no long press is already pending, so a second ACTION_DOWN
                // in the same sequence does not move the timeout forward.
                mHandler.postDelayed(mHandleLongPress, LONG_PRESS_TIMEOUT);
            }

            /* Request to handle double tap if flag is set. */
            if (mAllowDoubleTapDetection) {
                mWaitForDoubleTap = true;
                // Every ACTION_DOWN restarts the double tap window. handleGesture holds back any
                // report while mWaitForDoubleTap is set, so a tap is reported only after this
                // timeout has run out with no finger down.
                mHandler.postDelayed(mHandleDoubleTap, DOUBLE_TAP_TIMEOUT);
            }

            /* We handle only the first finger and do not care about all other fingers. */
            mTouchDownX[0] = event.getX();
            mTouchDownY[0] = event.getY();
            for (int i = 1; i < TOUCH_MAX_POINTERS; i++) {
                // -1 marks a slot with no touch down. handleLongPress and evaluateGesture count a
                // pointer only when both of its coordinates are >= 0.
                mTouchDownX[i] = -1.0f;
                mTouchDownY[i] = -1.0f;
            }
            break;

        case MotionEvent.ACTION_POINTER_DOWN: {

            /* Cache the touch down values of the additional pointer. */
            final int index = event.getActionIndex();
            if (index < event.getPointerCount()) {
                final int pointerId = event.getPointerId(index);
                // Pointer ids of 2 and above are ignored. Only the first two pointers by id ever
                // take part in gesture detection.
                if (pointerId < TOUCH_MAX_POINTERS) {
                    mTouchDownX[pointerId] = event.getX(index);
                    mTouchDownY[pointerId] = event.getY(index);
                }
            }
            break;
        }

        case MotionEvent.ACTION_UP:
            mHandler.removeCallbacks(mHandleLongPress);
            /* We handle only the first finger and do not care about all other fingers. */
            int pointerId = event.getPointerId(0);
            if (pointerId < TOUCH_MAX_POINTERS) {
                mTouchUpX[pointerId] = event.getX();
                mTouchUpY[pointerId] = event.getY();
            }
            // evaluateGesture must run first, because it classifies the movement and fills the
            // history that handleGesture reads.
            evaluateGesture(event);
            handleGesture();
            break;

        case MotionEvent.ACTION_POINTER_UP: {
            // Lifting any finger cancels the pending long press. A two finger long press can only
            // fire while both fingers are still down.
            mHandler.removeCallbacks(mHandleLongPress);
            final int index = event.getActionIndex();
            if (index < event.getPointerCount()) {
                pointerId = event.getPointerId(index);
                if (pointerId < TOUCH_MAX_POINTERS) {
                    mTouchUpX[pointerId] = event.getX(index);
                    mTouchUpY[pointerId] = event.getY(index);
                }
            }
            break;
        }

        case MotionEvent.ACTION_CANCEL:
            resetDetector();
            break;

        case MotionEvent.ACTION_MOVE:
            // While a scale is in progress, movement never turns into a swipe.
            if (!mIsScaling) {
                final int count = event.getPointerCount();
                for (int i = 0; i < count; i++) {
                    pointerId = event.getPointerId(i);
                    if (pointerId < TOUCH_MAX_POINTERS) {
                        final float dx = Math.abs(event.getX(i) - mTouchDownX[pointerId]);
                        final float dy = Math.abs(event.getY(i) - mTouchDownY[pointerId]);
                        // With scaling enabled, a pointer has to move 1.3 times the slop before
                        // the touch counts as a swipe, which leaves room for a pinch to be
                        // recognised first. For example, a slop of 16 px needs 16 px without
                        // scaling and 20.8 px with it.
                        if ((!mAllowScaleDetection && Math.max(dx, dy) >= SWIPE_SLOP_DISTANCE) || (mAllowScaleDetection && Math.max(dx, dy) >= SWIPE_SLOP_DISTANCE * SCALE_SWIPE_FACTOR)) {
                            // After a swipe is set, handleOnScaleBegin, handleOnScale and
                            // handleOnScaleEnd report nothing for the rest of this touch. Pending
                            // long press and double tap checks are cancelled as well.
                            mIsSwiping = true;
                            mHandler.removeCallbacks(mHandleLongPress);
                            mHandler.removeCallbacks(mHandleDoubleTap);
                            mWaitForDoubleTap = false;
                            // This leaves only the pointer loop. One pointer past the threshold is
                            // enough.
                            break;
                        }
                    }
                }
            }
            break;

        default:
            break;
        }
        // Every event is consumed, including the ones ignored above, so the view does not receive
        // them itself.
        return true;
    }

    /**
     * Handler for the long click button event which is called when a long click press time expires. Once this callback
     * function is entered, no other gesture will be reported until after this callback function returns, the detection
     * will be reset and during this time a ACTION_UP event of the lifted button is ignored.
     */
    protected void handleLongPress() {
        int count = 0;

        if (!mActiveTouch)
            return;

        // A previous touch up in this sequence, such as the first tap of a possible double tap,
        // rules out a long press.
        if (mGestureCount > 0)
            return;

        /* Check how many touchdown events we have received that are not paired with a touchup event. */
        for (int i = 0; i < TOUCH_MAX_POINTERS; i++) {
            final float x = mTouchDownX[i];
            final float y = mTouchDownY[i];
            if (x >= 0.0f && y >= 0.0f) {
                count++;
                mGesturePosition[i].set((int) x, (int) y, 0, 0);
            }
        }

        /* Either deliver a long press or a two fingers long press event. */
        if (count == 1) {
            final int x = mGesturePosition[0].left;
            final int y = mGesturePosition[0].top;
            onLongPress(mView, x, y);
        } else {
            // The two finger position is the integer midpoint of the two touch down points. For
            // example, x values of 100 and 201 give 150.
            final int x = (mGesturePosition[0].left + mGesturePosition[1].left) / 2;
            final int y = (mGesturePosition[0].top + mGesturePosition[1].top) / 2;
            onTwoFingersLongPress(mView, x, y);
        }

        // Resetting here discards the touch coordinates. The later ACTION_UP then finds no
        // pointers, mGestureCount goes back to 1, and so no tap or swipe follows the long press.
        resetDetector();
    }

    /**
     * Handler for the double tap button event which is called when a double tap button time expires. If this callback
     * function is entered with an idle button event status (no button pressed) the expired gesture will be invoked.
     * Once this callback function is entered, no other gesture will be reported until after this callback function
     * returns, it is important that the ACTION_DOWN event can only cause a gesture if the ACTION_UP event is of the same
     * button(s) that are currently pressed.
     */
    protected void handleDoubleTap() {
        mWaitForDoubleTap = false;
        // The double tap window has run out. A finger that is still down leaves the report to that
        // finger's ACTION_UP, which sees mWaitForDoubleTap cleared.
        if (mActiveTouch)
            return;
        handleGesture();
    }

    /**
     * Handler for the on scale begin event which is called when the user starts a scale gesture.
     */
    private void handleOnScaleBegin(ScaleGestureDetector detector) {
        if (mIsSwiping || !mActiveTouch)
            return;

        mIsScaling = true;
        // The span at scale begin is kept so that handleOnScaleEnd can compare the final span
        // against it.
        mStartScaleSpan = detector.getCurrentSpan();

        mHandler.removeCallbacks(mHandleLongPress);
        mHandler.removeCallbacks(mHandleDoubleTap);
        mWaitForDoubleTap = false;

        final int x = (int) detector.getFocusX();
        final int y = (int) detector.getFocusY();
        onScaleBegin(mView, x, y);
    }

    /**
     * Handler for the on scale event which is called while the user performs a scale gesture.
     */
    private void handleOnScale(ScaleGestureDetector detector) {
        if (mIsSwiping || !mActiveTouch)
            return;

        final int x = (int) detector.getFocusX();
        final int y = (int) detector.getFocusY();
        onScale(mView, detector.getScaleFactor(), x, y);
    }

    /**
     * Handler for the on scale end event which is called when the user ends a scale gesture.
     */
    private void handleOnScaleEnd(ScaleGestureDetector detector) {
        if (mIsSwiping || !mActiveTouch)
            return;

        /* Scale up means the span has grown since scale begin. */
        boolean up = mStartScaleSpan <= detector.getCurrentSpan();

        final int x = (int) detector.getFocusX();
        final int y = (int) detector.getFocusY();
        onScaleEnd(mView, up, x, y);
    }

    /**
     * Evaluate which gesture has been received. This method is only called when an ACTION_UP event is processed. Based
     * on some algorithm it makes a decision which event was received.
     */
    protected void evaluateGesture(MotionEvent event) {
        mGestureCount++;
        // The duration covers the time from the first ACTION_DOWN of this touch to the final
        // ACTION_UP. handleGesture does not report touches lasting GESTURE_TIMEOUT or longer.
        mGestureDuration = event.getEventTime() - event.getDownTime();
        mGesturePointerCount = 0;
        for (int i = 0; i < TOUCH_MAX_POINTERS; i++) {
            final float downX = mTouchDownX[i];
            final float downY = mTouchDownY[i];
            final float upX = mTouchUpX[i];
            final float upY = mTouchUpY[i];

            // A pointer is classified only when both its touch down and touch up were recorded.
            // Any other slot becomes TOUCH_EVENT_NONE.
            if (downX >= 0.0f && downY >= 0.0f && upX >= 0.0f && upY >= 0.0f) {
                mGesturePointerCount++;
                mGesturePosition[i].set((int) downX, (int) downY, (int) upX, (int) upY);

                final float dx = upX - downX;
                final float dy = upY - downY;
                // The axis with the larger absolute movement decides the direction, and ties go to
                // the vertical branch. For example, with a slop of 16, dx=30 and dy=-10 gives
                // RIGHT, while dx=10 and dy=10 gives TAP. Movement up to the slop on the chosen
                // axis counts as a tap.
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > SWIPE_SLOP_DISTANCE) {
                        mGestureEvent[i] = TOUCH_EVENT_RIGHT;
                    } else if (dx < -SWIPE_SLOP_DISTANCE) {
                        mGestureEvent[i] = TOUCH_EVENT_LEFT;
                    } else {
                        mGestureEvent[i] = TOUCH_EVENT_TAP;
                    }
                } else {
                    if (dy > SWIPE_SLOP_DISTANCE) {
                        mGestureEvent[i] = TOUCH_EVENT_DOWN;
                    } else if (dy < -SWIPE_SLOP_DISTANCE) {
                        mGestureEvent[i] = TOUCH_EVENT_UP;
                    } else {
                        mGestureEvent[i] = TOUCH_EVENT_TAP;
                    }
                }
            } else {
                mGestureEvent[i] = TOUCH_EVENT_NONE;
            }
        }

        /**
         * If there is only one gesture then remember its potential that we are dealing with two consecutive single
         * gestures that are candidates for a double tap gesture. In any case it must be small enough, i.e. there can
         * only be up to two gestures in total.
         */
        if (mAllowDoubleTapDetection && mGestureCount <= GESTURE_HISTORY_SIZE) {
            mGestureDurationHistory[mGestureCount - 1] = mGestureDuration;
            mGesturePointerCountHistory[mGestureCount - 1] = mGesturePointerCount;
            for (int i = 0; i < TOUCH_MAX_POINTERS; i++) {
                mGestureEventHistory[mGestureCount - 1][i] = mGestureEvent[i];
                mGesturePositionHistory[mGestureCount - 1][i].set(mGesturePosition[i]);
            }
        }
    }

    /**
     * We know that we have received an ACTION_UP event and we know that the lifted button matches one of the currently
     * pressed buttons. We now need to determine when the gesture really occurred and whether there was a double click
     * gesture instead. If there was a double click event then reset the detector and exit. If only a single click was
     * received then report the single click that was evaluated in {@link #evaluateGesture(MotionEvent)} and exit.
     */
    protected void handleGesture() {
        if (mAllowDoubleTapDetection) {
            // A report is held back while the double tap window is open. handleDoubleTap calls
            // this method again once the window expires.
            if (mWaitForDoubleTap)
                return;

            /* If we detected a double tap gesture then exit. */
            if (checkReportDoubleTap()) {
                resetDetector();
                return;
            }

            /* Otherwise fake each recorded gesture as it was at its touch up event. */
            final int count = Math.min(mGestureCount, GESTURE_HISTORY_SIZE);
            for (int g = 0; g < count; g++) {
                mGestureDuration = mGestureDurationHistory[g];
                mGesturePointerCount = mGesturePointerCountHistory[g];
                for (int i = 0; i < TOUCH_MAX_POINTERS; i++) {
                    mGestureEvent[i] = mGestureEventHistory[g][i];
                    mGesturePosition[i].set(mGesturePositionHistory[g][i]);
                }
                if (mGestureDuration < GESTURE_TIMEOUT)
                    reportGesture();
            }
            resetDetector();
            return;
        }

        // GESTURE_TIMEOUT is the larger of the long press and double tap timeouts. Longer touches
        // report nothing.
        if (mGestureDuration < GESTURE_TIMEOUT)
            reportGesture();

        resetDetector();
    }

    /**
     * We have received two touch up events and we need to check whether the two touchdown/touchup event sequences
     * constitute a double tap gesture. The conditions that must hold are that both sequences used the same number of
     * pointers and that every pointer gesture of both sequences was a tap.
     */
    protected boolean checkReportDoubleTap() {
        // A double tap needs exactly two recorded touch sequences.
        if (mGestureCount != GESTURE_HISTORY_SIZE)
            return false;
        if (mGesturePointerCountHistory[0] != mGesturePointerCountHistory[1])
            return false;

        int count = mGesturePointerCountHistory[0];

        /* Check that every pointer gesture of both sequences is a tap. */
        boolean same = true;
        for (int i = 0; i < mGestureEventHistory.length && same; i++) {
            // Only the first count slots are checked. With one pointer, slot 1 of each sequence is
            // not examined.
            for (int j = 0; j < count; j++) {
                if (mGestureEventHistory[i][j] != TOUCH_EVENT_TAP) {
                    same = false;
                    break;
                }
            }
        }

        if (!same)
            return false;

        /* Now depending on the pointer count we either deliver the tap or two fingers tap event. */
        if (count == 1) {
            // The position comes from the most recent evaluateGesture call, which is the second
            // tap.
            final int x = mGesturePosition[0].left;
            final int y = mGesturePosition[0].top;
            onDoubleTap(mView, x, y);
        } else {
            final int x = (mGesturePosition[0].left + mGesturePosition[1].left) / 2;
            final int y = (mGesturePosition[0].top + mGesturePosition[1].top) / 2;
            onTwoFingersDoubleTap(mView, x, y);
        }

        return true;
    }

    /**
     * Report the actual gesture that was detected.
     */
    protected void reportGesture() {
        if (mGesturePointerCount == 1) {
            final int startX = mGesturePosition[0].left;
            final int startY = mGesturePosition[0].top;
            final int endX = mGesturePosition[0].right;
            final int endY = mGesturePosition[0].bottom;
            if (mGestureEvent[0] == TOUCH_EVENT_RIGHT) {
                onSwipeRight(mView, startX, startY, endX, endY);
            } else if (mGestureEvent[0] == TOUCH_EVENT_LEFT) {
                onSwipeLeft(mView, startX, startY, endX, endY);
            } else if (mGestureEvent[0] == TOUCH_EVENT_TAP) {
                onTap(mView, startX, startY);
            } else if (mGestureEvent[0] == TOUCH_EVENT_DOWN) {
                onSwipeDown(mView, startX, startY, endX, endY);
            } else if (mGestureEvent[0] == TOUCH_EVENT_UP) {
                onSwipeUp(mView, startX, startY, endX, endY);
            }
        } else {
            /**
             * Only a subset of two finger gestures are reported, namely only gestures where both fingers have the same
             * gesture.
             */
            if (mGestureEvent[0] != mGestureEvent[1])
                return;

            // Start and end points are the integer midpoints of the two pointers' touch down and
            // touch up points.
            final int startX = (mGesturePosition[0].left + mGesturePosition[1].left) / 2;
            final int startY = (mGesturePosition[0].top + mGesturePosition[1].top) / 2;
            final int endX = (mGesturePosition[0].right + mGesturePosition[1].right) / 2;
            final int endY = (mGesturePosition[0].bottom + mGesturePosition[1].bottom) / 2;
            if (mGestureEvent[0] == TOUCH_EVENT_RIGHT) {
                onTwoFingersSwipeRight(mView, startX, startY, endX, endY);
            } else if (mGestureEvent[0] == TOUCH_EVENT_LEFT) {
                onTwoFingersSwipeLeft(mView, startX, startY, endX, endY);
            } else if (mGestureEvent[0] == TOUCH_EVENT_TAP) {
                onTwoFingersTap(mView, startX, startY);
            } else if (mGestureEvent[0] == TOUCH_EVENT_DOWN) {
                onTwoFingersSwipeDown(mView, startX, startY, endX, endY);
            } else if (mGestureEvent[0] == TOUCH_EVENT_UP) {
                onTwoFingersSwipeUp(mView, startX, startY, endX, endY);
            }
        }
    }

    /**
     * Reset this gesture detector. No gesture will be detected and all touch down event have no expected match so they
     * are discarded. Also reset all the handler associated with a pending gesture.
     */
    protected void resetDetector() {
        mView = null;
        mWaitForLongPress = false;
        mWaitForDoubleTap = false;
        mIsScaling = false;
        mIsSwiping = false;
        mStartScaleSpan = 0.0f;
        // Cancelling both callbacks keeps a late timeout from firing against state that has just
        // been reset.
        mHandler.removeCallbacks(mHandleLongPress);
        mHandler.removeCallbacks(mHandleDoubleTap);
        mGestureCount = 0;
        mGesturePointerCount = 0;
        for (int i = 0; i < TOUCH_MAX_POINTERS; i++) {
            mTouchUpX[i] = -1.0f;
            mTouchUpY[i] = -1.0f;
            mTouchDownX[i] = -1.0f;
            mTouchDownY[i] = -1.0f;
            mGestureEvent[i] = TOUCH_EVENT_NONE;
            mGesturePosition[i].set(0, 0, 0, 0);
        }
        for (int i = 0; i < GESTURE_HISTORY_SIZE; i++) {
            mGesturePointerCountHistory[i] = 0;
            for (int j = 0; j < TOUCH_MAX_POINTERS; j++)
                mGestureEventHistory[i][j] = TOUCH_EVENT_NONE;
        }
    }

    /**
     * Gesture notification method called when a one finger tap occurred.
     */
    protected void onTap(View v, int x, int y) {
        if (mListener != null)
            mListener.onTap(v, x, y);
    }

    /**
     * Gesture notification method called when a one finger double tap occurred.
     */
    protected void onDoubleTap(View v, int x, int y) {
        if (mListener != null)
            mListener.onDoubleTap(v, x, y);
    }

    /**
     * Gesture notification method called when a one finger long tap occurred.
     */
    protected void onLongPress(View v, int x, int y) {
        if (mListener != null)
            mListener.onLongTap(v, x, y);
    }

    /**
     * Gesture notification method called when a one finger swipe left occurred.
     */
    protected void onSwipeLeft(View v, int startX, int startY, int endX, int endY) {
        if (mListener != null)
            mListener.onSwipeLeft(v, startX, startY, endX, endY);
    }

    /**
     * Gesture notification method called when a one finger swipe right occurred.
     */
    protected void onSwipeRight(View v, int startX, int startY, int endX, int endY) {
        if (mListener != null)
            mListener.onSwipeRight(v, startX, startY, endX, endY);
    }

    /**
     * Gesture notification method called when a one finger swipe up occurred.
     */
    protected void onSwipeUp(View v, int startX, int startY, int endX, int endY) {
        if (mListener != null)
            mListener.onSwipeUp(v, startX, startY, endX, endY);
    }

    /**
     * Gesture notification method called when a one finger swipe down occurred.
     */
    protected void onSwipeDown(View v, int startX, int startY, int endX, int endY) {
        if (mListener != null)
            mListener.onSwipeDown(v, startX, startY, endX, endY);
    }

    /**
     * Gesture notification method called when a two finger tap occurred.
     */
    protected void onTwoFingersTap(View v, int x, int y) {
        if (mListener != null)
            mListener.onTwoFingersTap(v, x, y);
    }

    /**
     * Gesture notification method called when a two finger double tap occurred.
     */
    protected void onTwoFingersDoubleTap(View v, int x, int y) {
        if (mListener != null)
            mListener.onTwoFingersDoubleTap(v, x, y);
    }

    /**
     * Gesture notification method called when a two finger long tap occurred.
     */
    protected void onTwoFingersLongPress(View v, int x, int y) {
        if (mListener != null)
            mListener.onTwoFingersLongTap(v, x, y);
    }

    /**
     * Gesture notification method called when a two finger swipe left occurred.
     */
    protected void onTwoFingersSwipeLeft(View v, int startX, int startY, int endX, int endY) {
        if (mListener != null)
            mListener.onTwoFingersSwipeLeft(v, startX, startY, endX, endY);
    }

    /**
     * Gesture notification method called when a two finger swipe right occurred.
     */
    protected void onTwoFingersSwipeRight(View v, int startX, int startY, int endX, int endY) {
        if (mListener != null)
            mListener.onTwoFingersSwipeRight(v, startX, startY, endX, endY);
    }

    /**
     * Gesture notification method called when a two finger swipe up occurred.
     */
    protected void onTwoFingersSwipeUp(View v, int startX, int startY, int endX, int endY) {
        if (mListener != null)
            mListener.onTwoFingersSwipeUp(v, startX, startY, endX, endY);
    }

    /**
     * Gesture notification method called when a two finger swipe down occurred.
     */
    protected void onTwoFingersSwipeDown(View v, int startX, int startY, int endX, int endY) {
        if (mListener != null)
            mListener.onTwoFingersSwipeDown(v, startX, startY, endX, endY);
    }

    /**
     * Gesture notification method called when a two finger scale start occurred.
     */
    protected void onScaleBegin(View v, int x, int y) {
        if (mListener != null)
            mListener.onScaleBegin(v, x, y);
    }

    /**
     * Gesture notification method called when a two finger scale change occurred.
     */
    protected void onScale(View v, float factor, int x, int y) {
        if (mListener != null)
            mListener.onScale(v, factor, x, y);
    }

    /**
     * Gesture notification method called when a two finger scale up/down stop occurred.
     */
    protected void onScaleEnd(View v, boolean scaleUp, int x, int y) {
        if (mListener != null)
            mListener.onScaleEnd(v, scaleUp, x, y);
    }

    /******************************************************************************
     *
     * Interface declaration.
     *
     ******************************************************************************/

    public interface GestureListener
    {

        void onTap(View view, int x, int y);

        void onDoubleTap(View view, int x, int y);

        void onLongTap(View view, int x, int y);

        void onSwipeLeft(View view, int startx, int starty, int endx, int endy);

        void onSwipeRight(View view, int startx, int starty, int endx, int endy);

        void onSwipeUp(View view, int startx, int starty, int endx, int endy);

        void onSwipeDown(View view, int startx, int starty, int endx, int endy);

        void onTwoFingersTap(View view, int x, int y);

        void onTwoFingersDoubleTap(View view, int x, int y);

        void onTwoFingersLongTap(View view, int x, int y);

        void onTwoFingersSwipeLeft(View view, int startx, int starty, int endx, int endy);

        void onTwoFingersSwipeRight(View view, int startx, int starty, int endx, int endy);

        void onTwoFingersSwipeUp(View view, int startx, int starty, int endx, int endy);

        void onTwoFingersSwipeDown(View view, int startx, int starty, int endx, int endy);

        void onScaleBegin(View view, int focusx, int focusy);

        void onScale(View view, float factor, int focusx, int focusy);

        void onScaleEnd(View view, boolean scaleUp, int focusx, int focusy);

    }

    /******************************************************************************
     *
     * Adapter implementation.
     *
     ******************************************************************************/

    public static class GestureListenerAdapter implements com.cisco.veop.sf_ui.gesture.SfGestureDetector.GestureListener
    {

        @Override
        public void onTap(View view, int x, int y) {
        }

        @Override
        public void onDoubleTap(View view, int x, int y) {
        }

        @Override
        public void onLongTap(View view, int x, int y) {
        }

        @Override
        public void onSwipeLeft(View view, int startx, int starty, int endx, int endy) {
        }

        @Override
        public void onSwipeRight(View view, int startx, int starty, int endx, int endy) {
        }

        @Override
        public void onSwipeUp(View view, int startx, int starty, int endx, int endy) {
        }

        @Override
        public void onSwipeDown(View view, int startx, int starty, int endx, int endy) {
        }

        @Override
        public void onTwoFingersTap(View view, int x, int y) {
        }

        @Override
        public void onTwoFingersDoubleTap(View view, int x, int y) {
        }

        @Override
        public void onTwoFingersLongTap(View view, int x, int y) {
        }

        @Override
        public void onTwoFingersSwipeLeft(View view, int startx, int starty, int endx, int endy) {
        }

        @Override
        public void onTwoFingersSwipeRight(View view, int startx, int starty, int endx, int endy) {
        }

        @Override
        public void onTwoFingersSwipeUp(View view, int startx, int starty, int endx, int endy) {
        }

        @Override
        public void onTwoFingersSwipeDown(View view, int startx, int starty, int endx, int endy) {
        }

        @Override
        public void onScaleBegin(View view, int focusx, int focusy) {
        }

        @Override
        public void onScale(View view, float factor, int focusx, int focusy) {
        }

        @Override
        public void onScaleEnd(View view, boolean scaleUp, int focusx, int focusy) {
        }

    }

}
