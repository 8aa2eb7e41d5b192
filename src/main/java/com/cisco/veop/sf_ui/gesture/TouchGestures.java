/*
 * Turns raw MotionEvents on an Android view into scroll, fling and two-finger pinch gestures, and
 * reports them through a ScrollCallback. ScrollDetector tracks up to two pointers. A drag past the
 * touch slop starts an axis scroll, and a spread of both fingers past the slop starts a pinch. On
 * release, the measured velocity can start a fling, which the inner FlingAnimator plays as a
 * ValueAnimator over a Point. Each frame it feeds deltas back through the same consume callbacks
 * that live drags use. The scrollingX and scrollingY flags are shared by the detector and the
 * animator's end listeners, so cancelling an animation changes what the detector sees next. A
 * callback must be set with setCallback before events or startScroll arrive, because every query
 * is forwarded to it directly.
 */
package com.cisco.veop.sf_ui.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

/**
 * Holds the gesture contracts and the detector that implements them as nested types.
 */
public class TouchGestures {

    /**
     * Neutral callback: the detector ignores events through onTouchEvent, scroll and fling are
     * always allowed, and nothing is ever consumed.
     */
    public static class DefaultCallback implements ScrollCallback {

        @Override
        public boolean isEnabled() {
            // Returning false makes onTouchEvent return at once for every event;
            // onTouchEventForced still processes them.
            return false;
        }

        @Override
        public boolean isZoomEnabled() {
            return false;
        }

        @Override
        public boolean isHorizontalScrollEnabled() {
            return false;
        }

        @Override
        public boolean isVerticalScrollEnabled() {
            return false;
        }

        @Override
        public boolean isScrollEnabled() {
            return false;
        }

        @Override
        public boolean isFlingBlocked() {
            return false;
        }

        @Override
        public boolean allowScrollY(View view, TouchListener listener, int dx, int dy) {
            return true;
        }

        @Override
        public boolean allowScrollX(View view, TouchListener listener, int dx, int dy) {
            return true;
        }

        @Override
        public boolean canFling(View view, TouchListener listener) {
            return true;
        }

        @Override
        public boolean canStopFling(View view, TouchListener listener) {
            // With false here, handleUp and the fling end listener never keep the scrolling state
            // open after a blocked fling.
            return false;
        }

        @Override
        public int clampX(int dx) {
            return dx;
        }

        @Override
        public int clampY(int dy) {
            return dy;
        }

        @Override
        public void onScrollStart(View view, TouchListener listener, int x, int y) {
            // Do nothing
        }

        @Override
        public void onFlingStart(View view, TouchListener listener) {
            // Do nothing
        }

        @Override
        public void onScale(View view, TouchListener listener, float factor, int scaleFocusX, int scaleFocusY) {
            // Do nothing
        }

        @Override
        public void onFlingEnd(View view, TouchListener listener) {
            // Do nothing
        }

        @Override
        public int consumeScrollX(View view, TouchListener listener, int dx) {
            // Zero means nothing was consumed; during a fling each such frame counts toward
            // overScrollLimit.
            return 0;
        }

        @Override
        public int consumeScrollY(View view, TouchListener listener, int dy) {
            return 0;
        }

        @Override
        public float getScaleFactor(View view, TouchListener listener, float factor, int scaleFocusX, int scaleFocusY) {
            return 1.0f;
        }

        @Override
        public void onScroll(View view, TouchListener listener, int x, int y) {
            // Do nothing
        }

        @Override
        public void onDown(View view, TouchListener listener, int x, int y) {
            // Do nothing
        }

        @Override
        public void onUp(View view, TouchListener listener, int x, int y) {
            // Do nothing
        }
    }

    /**
     * Contract that the detector consults for every decision; the per-gesture methods receive the
     * host view and the detector itself.
     */
    public static interface ScrollCallback {
        public boolean isEnabled();
        public boolean isZoomEnabled();
        public boolean isHorizontalScrollEnabled();
        public boolean isVerticalScrollEnabled();
        public boolean isScrollEnabled();
        public boolean isFlingBlocked();
        /**
         * Both deltas are passed, so an implementation can decide by comparing the two axes during
         * a live drag.
         */
        public boolean allowScrollY(View view, TouchListener listener, int dx, int dy);
        public boolean allowScrollX(View view, TouchListener listener, int dx, int dy);
        public boolean canFling(View view, TouchListener listener);
        public boolean canStopFling(View view, TouchListener listener);
        /**
         * During flings these receive a positive frame magnitude, and the result is used only as
         * an upper bound through Math.min.
         */
        public int clampX(int dx);
        public int clampY(int dy);
        public void onScrollStart(View view, TouchListener listener, int x, int y);
        public void onFlingStart(View view, TouchListener listener);
        public void onScale(View view, TouchListener listener, float factor, int scaleFocusX, int scaleFocusY);
        public void onFlingEnd(View view, TouchListener listener);
        /**
         * The return value matters only for fling and scripted frames, where zero is counted as an
         * unconsumed frame; live drags ignore it.
         */
        public int consumeScrollX(View view, TouchListener listener, int dx);
        public int consumeScrollY(View view, TouchListener listener, int dy);
        /**
         * During an active pinch, factor is the starting finger distance divided by the current
         * one.
         */
        public float getScaleFactor(View view, TouchListener listener, float factor, int scaleFocusX, int scaleFocusY);
        public void onScroll(View view, TouchListener listener, int x, int y);
        public void onDown(View view, TouchListener listener, int x, int y);
        public void onUp(View view, TouchListener listener, int x, int y);
    }

    /**
     * onTouchEvent honours the callback's isEnabled and defers the down report, while
     * onTouchEventForced does neither and always claims the event.
     */
    public static interface TouchListener {
        public int getTouchSlop();
        public boolean onTouchEvent(View view, MotionEvent event);
        public boolean onTouchEventForced(View view, MotionEvent event);
        public void setCallback(ScrollCallback callback);
        public ScrollCallback getCallback();
        public MotionEvent getLastEvent();
        public void startScroll(View view, int dx, int dy, long duration);
    }

    /**
     * Stateful detector meant for one view at a time: the view and last event are overwritten by
     * each call and then passed to every callback.
     */
    public static class ScrollDetector implements TouchListener {

        /**
         * Animates a Point from (0,0) to the absolute travel on each axis and keeps each axis sign
         * separately in directionX and directionY. Each frame turns the change since lastX and
         * lastY into a signed delta for the consume callbacks.
         */
        protected class FlingAnimator {

            /**
             * Animated position already delivered to the callback; reset to 0 whenever a new
             * animation starts.
             */
            protected int lastX = 0;
            protected int lastY = 0;
            /**
             * Either +1, NEGATIVE_DIRECTION or NO_DIRECTION; the last makes every frame delta on
             * that axis zero, so that axis is skipped.
             */
            protected int directionX = NO_DIRECTION;
            protected int directionY = NO_DIRECTION;
            /**
             * Consecutive frames in which the callback consumed nothing on that axis; any nonzero
             * consumption resets the count to 0.
             */
            protected int unconsumedX = 0;
            protected int unconsumedY = 0;
            protected ValueAnimator animator = null;

            /**
             * The same decelerating curve drives both flings and scripted scrolls.
             */
            protected final Interpolator interpolator = new DecelerateInterpolator(1.5f);
            protected final OverScroller scroller;
            protected final Point startPoint = new Point();
            protected final Point endPoint = new Point();
            /**
             * Reuses one Point for every evaluation, so the returned value is overwritten on the
             * next frame and must be read at once, as updateListener does.
             */
            protected final TypeEvaluator<Point> pointEvaluator = new TypeEvaluator<Point>() {

                private Point tempPoint = new Point();

                @Override
                public Point evaluate(float fraction, Point startValue, Point endValue) {
                    return interpolatePoint(fraction, startValue, endValue);
                }

                // Example: fraction 0.5, start (0,0) and end (300,120) give (150,60); the int cast
                // truncates toward zero.
                public Point interpolatePoint(float fraction, Point startValue, Point endValue) {
                    int x = endValue.x - startValue.x;
                    int y = endValue.y - startValue.y;
                    tempPoint.set(startValue.x + ((int)(x * fraction)), startValue.y + ((int)(y * fraction)));
                    return tempPoint;
                }
            };

            /**
             * Runs on every animation frame and hands the evaluated position to
             * updateFlingPosition.
             */
            protected final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Point point = (Point)animation.getAnimatedValue();
                    updateFlingPosition(point.x, point.y);
                }
            };

            /**
             * ValueAnimator also calls onAnimationEnd after cancel, so this runs when
             * stopAnimation, a new fling or a new scroll cancels a running fling.
             */
            protected final AnimatorListenerAdapter flingEndListener = new AnimatorListenerAdapter(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    animator = null;
                    // A blocked fling that the callback may stop keeps scrollingX and scrollingY
                    // set and reports no fling end; only the animator reference is cleared.
                    if (isFlingBlocked() && canStopFling()) {
                        return;
                    }
                    scrollingX = false;
                    scrollingY = false;
                    notifyFlingEnd();
                }
            };

            /**
             * Used for startScroll animations; it always clears the flags and ignores fling
             * blocking.
             */
            protected final AnimatorListenerAdapter scrollEndListener = new AnimatorListenerAdapter(){
                @Override
                public void onAnimationEnd(Animator animation) {
                    animator = null;
                    scrollingX = false;
                    scrollingY = false;
                    notifyFlingEnd();
                }
            };

            public FlingAnimator(Context context) {
                scroller = new OverScroller(context);
            }

            /**
             * Example: directionY -1, lastY 40 and y 55 give deltaY -15; if clampY(15) returns 10,
             * -10 is consumed. lastY still moves to 55, so a clamped remainder is dropped, not
             * carried forward. The vertical axis is handled before the horizontal one.
             */
            private void updateFlingPosition(int x, int y) {
                if (isVerticalScrollEnabled()) {
                    int deltaY = (y - lastY) * directionY;
                    if (deltaY != 0) {
                        if (deltaY > 0) {
                            deltaY = Math.min(deltaY, clampY(deltaY));
                        } else {
                            deltaY = -Math.min(-deltaY, clampY(-deltaY));
                        }
                        lastY = y;
                        if (consumeScrollY(deltaY) == 0) {
                            unconsumedY++;
                        } else {
                            unconsumedY = 0;
                        }
                    }
                }
                if (isHorizontalScrollEnabled()) {
                    int deltaX = (x - lastX) * directionX;
                    if (deltaX != 0) {
                        if (deltaX > 0) {
                            deltaX = Math.min(deltaX, clampX(deltaX));
                        } else {
                            deltaX = -Math.min(-deltaX, clampX(-deltaX));
                        }
                        lastX = x;
                        if (consumeScrollX(deltaX) == 0) {
                            unconsumedX++;
                        } else {
                            unconsumedX = 0;
                        }
                    }
                }
                // A negative limit turns the auto-stop off; with the default 0, the first frame
                // that consumes nothing stops the animation.
                if (overScrollLimit >= 0 && ((isHorizontalScrollEnabled() && unconsumedX > overScrollLimit) || (isVerticalScrollEnabled() && unconsumedY > overScrollLimit))) {
                    stopAnimation();
                }
            }

            /**
             * OverScroller is used only to compute the travel distance for the given speed. Its
             * bounds run from 0 to Integer.MAX_VALUE, so no edge cuts the fling short, and the
             * motion itself runs for getLongDuration() rather than the scroller's own time.
             */
            public void fling(int velocityX, int velocityY) {
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
                unconsumedX = 0;
                unconsumedY = 0;
                lastX = 0;
                lastY = 0;
                directionX = (velocityX == 0) ? NO_DIRECTION : (velocityX > 0) ? 1 : NEGATIVE_DIRECTION;
                directionY = (velocityY == 0) ? NO_DIRECTION : (velocityY > 0) ? 1 : NEGATIVE_DIRECTION;
                // Clearing before the fling drops any earlier state; clearing again after reading
                // the final positions leaves the scroller idle, because it is never stepped.
                scroller.forceFinished(true);
                scroller.fling(0, 0, Math.abs(velocityX), Math.abs(velocityY), 0, Integer.MAX_VALUE, 0, Integer.MAX_VALUE);
                int fx = scroller.getFinalX();
                int fy = scroller.getFinalY();
                scroller.forceFinished(true);
                startPoint.set(0,  0);
                endPoint.set(fx, fy);
                animator = ValueAnimator.ofObject(pointEvaluator, startPoint, endPoint);
                animator.setDuration(getLongDuration());
                animator.setInterpolator(interpolator);
                animator.addUpdateListener(updateListener);
                animator.addListener(flingEndListener);
                animator.start();
            }

            /**
             * A duration of 0 or less falls back to getLongDuration(). Example: dx -200 and dy 0
             * give directionX -1 and endPoint (200,0), so the frames report negative deltas that
             * sum to -200 unless they are clamped.
             */
            public void scrollWithDuration(int dx, int dy, long duration) {
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
                unconsumedX = 0;
                unconsumedY = 0;
                lastX = 0;
                lastY = 0;
                directionX = (dx == 0) ? NO_DIRECTION : (dx > 0) ? 1 : NEGATIVE_DIRECTION;
                directionY = (dy == 0) ? NO_DIRECTION : (dy > 0) ? 1 : NEGATIVE_DIRECTION;
                dx = Math.abs(dx);
                dy = Math.abs(dy);
                startPoint.set(0,  0);
                endPoint.set(dx, dy);
                animator = ValueAnimator.ofObject(pointEvaluator, startPoint, endPoint);
                if (duration > 0) {
                    animator.setDuration(duration);
                } else {
                    animator.setDuration(getLongDuration());
                }
                animator.setInterpolator(interpolator);
                animator.addUpdateListener(updateListener);
                animator.addListener(scrollEndListener);
                animator.start();
            }

            /**
             * Cancelling runs the matching end listener synchronously, which can already clear the
             * scrolling flags.
             */
            public void stopAnimation() {
                if (animator != null) {
                    animator.cancel();
                    animator = null;
                }
            }

            public boolean isAnimating() {
                if (animator != null && animator.isRunning()) {
                    return true;
                }
                return false;
            }
        }

        // Constants
        public static final int LONG_DURATION = 600;
        /**
         * Durations are in milliseconds; the long one drives flings and scripted scrolls without
         * an explicit duration.
         */
        public static final int SHORT_DURATION = 300;
        public static final int NO_DIRECTION = 0;
        public static final int NEGATIVE_DIRECTION = -1;

        /**
         * Size of the per-pointer arrays. A third finger still raises pointerCount, but with a
         * count of 3 handleMove runs neither the single-finger nor the pinch path.
         */
        protected static final int MAX_POINTER_COUNT = 2;
        /**
         * Release velocity is multiplied by this before a fling, e.g. 2000 px/s becomes 1200.
         */
        protected static final float DEFAULT_VELOCITY_SCALE = 0.6f;

        // State
        protected boolean scaling = false;
        /**
         * Keeps onDown to at most one report per gesture when it is deferred until a scroll or
         * pinch begins.
         */
        protected boolean downNotified = false;
        /**
         * True while a finger drag, fling or scripted scroll moves that axis; handleDown reads
         * these to tell that a touch interrupted motion.
         */
        protected boolean scrollingX = false;
        protected boolean scrollingY = false;
        /**
         * Set when a down lands on a running motion and cleared only by the next down, so
         * onTouchEvent claims the whole interrupting gesture.
         */
        protected boolean wasFlinging = false;
        protected int touchSlop = 0;
        protected int minFlingVelocity = 0;
        protected int maxFlingVelocity = 0;
        /**
         * Number of consecutive unconsumed animation frames allowed before the animation stops;
         * see updateFlingPosition.
         */
        protected int overScrollLimit = 0;
        protected int pointerCount = 0;
        /**
         * These are pointer ids, not indices; each event resolves them with findPointerIndex,
         * because indices shift when fingers lift.
         */
        protected int primaryPointerId = 0;
        protected int secondaryPointerId = 0;
        /**
         * Set by updatePinchState when a finger lifts during a pinch, and reported by handleUp
         * through onScale and onUp.
         */
        protected int focusX = 0;
        protected int focusY = 0;
        protected float scaleRatio = 0;
        protected float velocityScale = DEFAULT_VELOCITY_SCALE;
        protected float scrollFriction = 0;
        /**
         * Positions at the last pointer change: the baseline for slop checks and for the pinch
         * start distance.
         */
        protected int[] downX = new int[MAX_POINTER_COUNT];
        protected int[] downY = new int[MAX_POINTER_COUNT];
        /**
         * Positions seen in the previous move event: the baseline for per-event scroll deltas.
         */
        protected int[] currentX = new int[MAX_POINTER_COUNT];
        protected int[] currentY = new int[MAX_POINTER_COUNT];

        protected FlingAnimator flinger = null;
        protected View view = null;
        protected MotionEvent lastEvent = null;
        protected ScrollCallback callback = null;

        /**
         * Obtained once and cleared at each down, so velocity reflects only the current gesture.
         */
        protected final VelocityTracker velocityTracker = VelocityTracker.obtain();

        /**
         * Slop and fling speeds come from ViewConfiguration and are already scaled for screen
         * density.
         */
        public ScrollDetector(Context context) {
            flinger = new FlingAnimator(context);
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
            scrollFriction = ViewConfiguration.getScrollFriction();
        }

        @Override
        public int getTouchSlop() {
            return touchSlop;
        }

        /**
         * See overScrollLimit; pass a negative value to keep animations running when nothing is
         * consumed.
         */
        public void setOverScrollLimit(int limit) {
            overScrollLimit = limit;
        }

        @Override
        public void setCallback(ScrollCallback scrollCallback) {
            callback = scrollCallback;
        }

        @Override
        public ScrollCallback getCallback() {
            return callback;
        }

        /**
         * Returns true only while a scroll, pinch or fling-interrupting gesture is active, so a
         * plain tap is left to other handlers. The view and event are stored before the enabled
         * check, so getLastEvent also reflects ignored events.
         */
        @Override
        public boolean onTouchEvent(View view, MotionEvent event) {
            this.view = view;
            this.lastEvent = event;
            if (!isEnabled()) {
                return (false);
            }
            boolean handled = false;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:{
                    // The down report is deferred until a scroll or pinch actually starts.
                    handleDown(event, true);
                } break;
                case MotionEvent.ACTION_UP: {
                    handleUp(event, false);
                } break;
                case MotionEvent.ACTION_MOVE: {
                    handleMove(event);
                } break;
                case MotionEvent.ACTION_CANCEL: {
                    handleUp(event, true);
                } break;
                case MotionEvent.ACTION_POINTER_DOWN: {
                    handlePointerDown(event);
                } break;
                case MotionEvent.ACTION_POINTER_UP: {
                    handlePointerUp(event);
                } break;
            }
            // Checked after handling, so an up that starts a fling still returns true, because the
            // scrolling flags stay set.
            if (scrollingX || scrollingY || scaling || wasFlinging) {
                handled = true;
            }
            return (handled);
        }

        /**
         * Processes events even when the callback is disabled, reports onDown immediately and
         * always claims the event.
         */
        @Override
        public boolean onTouchEventForced(View view, MotionEvent event) {
            this.view = view;
            this.lastEvent = event;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    handleDown(event, false);
                } break;
                case MotionEvent.ACTION_UP: {
                    handleUp(event, false);
                } break;
                case MotionEvent.ACTION_MOVE: {
                    handleMove(event);
                } break;
                case MotionEvent.ACTION_CANCEL: {
                    handleUp(event, true);
                } break;
                case MotionEvent.ACTION_POINTER_DOWN: {
                    handlePointerDown(event);
                } break;
                case MotionEvent.ACTION_POINTER_UP: {
                    handlePointerUp(event);
                } break;
            }
            return true;
        }

        @Override
        public MotionEvent getLastEvent() {
            return lastEvent;
        }

        /**
         * stopAnimation runs the end listener of any running animation, which normally clears the
         * flags. The check therefore mainly keeps an ongoing finger drag, or a held blocked fling,
         * from getting a second onScrollStart.
         */
        @Override
        public void startScroll(View view, int dx, int dy, long duration) {
            this.view = view;
            flinger.stopAnimation();
            if (!scrollingX && !scrollingY) {
                // An axis counts as scrolling only if it moves and is enabled; frames on a
                // disabled axis are skipped in updateFlingPosition.
                scrollingX = (dx != 0) && isHorizontalScrollEnabled();
                scrollingY = (dy != 0) && isVerticalScrollEnabled();
                notifyScrollStart(0, 0);
            }
            flinger.scrollWithDuration(dx, dy, duration);
        }

        /**
         * The flags are read before stopAnimation, because cancelling fires the end listener,
         * which clears them.
         */
        protected void handleDown(MotionEvent event, boolean deferDown) {
            boolean flinging = scrollingX || scrollingY;
            flinger.stopAnimation();
            velocityTracker.clear();
            scrollingX = false;
            scrollingY = false;
            wasFlinging = false;
            scaling = false;
            downNotified = false;
            if (flinging) {
                wasFlinging = true;
            }
            // Reset to 1 rather than incremented, so counts left over from missed pointer-up
            // events do not carry into the new gesture.
            pointerCount = 1;
            updatePointers(event);
            if (!deferDown) {
                notifyDown((int)event.getX(), (int)event.getY());
                downNotified = true;
            }
        }

        /**
         * The move handlers compare against currentX and currentY from the previous event, so
         * those arrays are updated only afterwards. Each delta therefore covers exactly one event.
         */
        protected void handleMove(MotionEvent event) {
            velocityTracker.addMovement(event);
            if (pointerCount == 1) {
                handleSingleMove(event);
            } else if ((isZoomEnabled()) && (pointerCount == 2)) {
                handleMultiTouchMove(event);
            }
            if (pointerCount > 0) {
                int primary = event.findPointerIndex(primaryPointerId);
                if (primary >= 0) {
                    currentX[0] = (int) event.getX(primary);
                    currentY[0] = (int) event.getY(primary);
                }
            }
            if (pointerCount > 1) {
                int secondary = event.findPointerIndex(secondaryPointerId);
                if (secondary >= 0) {
                    currentX[1] = (int) event.getX(secondary);
                    currentY[1] = (int) event.getY(secondary);
                }
            }
        }

        protected void handlePointerDown(MotionEvent event) {
            //
            // Add new pointer
            //
            pointerCount++;
            updatePointers(event);
        }

        /**
         * Pinch results are captured before the count drops, while both finger positions are still
         * valid. updatePointers then rebases the remaining finger's down position, but scaling
         * stays true, so single-finger moves are ignored until the final up.
         */
        protected void handlePointerUp(MotionEvent event) {
            //
            // Remove old pointer
            //
            if (scaling && pointerCount == MAX_POINTER_COUNT) {
                updatePinchState();
            }
            pointerCount--;
            updatePointers(event);
        }

        /**
         * A cancel skips the fling attempt. A started fling returns before onUp, so onUp is not
         * reported for that gesture here. In onTouchEvent a plain tap gets onUp at the down
         * position without ever getting onDown, because the down was deferred and never sent.
         */
        protected void handleUp(MotionEvent event, boolean aborted) {
            if (scrollingX || scrollingY) {
                if (!aborted && (pointerCount == 1)) {
                    if (tryFling(event)) {
                        return;
                    }
                }
                // A blocked fling that the callback may stop leaves the scrolling flags set and
                // reports neither fling end nor up.
                if (isFlingBlocked() && canStopFling()) {
                    return;
                }
                scrollingX = false;
                scrollingY = false;
                notifyFlingEnd();
                downNotified = false;
                notifyUp(currentX[0], currentY[0]);
            } else {
                // The second-to-last finger's POINTER_UP comes before ACTION_UP, so
                // updatePinchState has normally set scaleRatio and the focus by this point.
                if (scaling) {
                    scaling = false;
                    notifyScale(scaleRatio, focusX, focusY);
                    downNotified = false;
                    notifyUp(focusX, focusY);
                } else {
                    downNotified = false;
                    notifyUp(downX[0], downY[0]);
                }
            }
        }

        /**
         * Example with touchSlop 16: down at (100,100) and a move to (110,120) give deltaX 10 and
         * deltaY 20, so only scrollingY starts and onScrollStart gets (110,120). Later deltas are
         * measured from currentX and currentY, so the 20 px spent passing the slop are not
         * consumed.
         */
        private void handleSingleMove(MotionEvent event) {
            if (scaling) {
                return;
            }
            int primary = event.findPointerIndex(primaryPointerId);
            if (primary < 0) {
                return;
            }
            int x = (int) event.getX(primary);
            int y = (int) event.getY(primary);
            if (scrollingX || scrollingY) {
                //
                // Scroll in progress
                //
                int deltaX = x - currentX[0];
                int deltaY = y - currentY[0];
                if ((deltaY != 0) && allowScrollY(deltaX, deltaY)) {
                    // An axis that never passed the slop can still move when isScrollEnabled() is
                    // true.
                    if (scrollingY || isScrollEnabled()) {
                        consumeScrollY(deltaY);
                    }
                }
                if ((deltaX != 0) && allowScrollX(deltaX, deltaY)) {
                    if (scrollingX || isScrollEnabled()) {
                        consumeScrollX(deltaX);
                    }
                }
            } else {
                //
                // See if we need to start a scroll
                //
                int deltaX = x - downX[0];
                int deltaY = y - downY[0];
                boolean scrollX = isHorizontalScrollEnabled() && (Math.abs(deltaX) > touchSlop);
                boolean scrollY = isVerticalScrollEnabled() && (Math.abs(deltaY) > touchSlop);
                if (scrollX || scrollY) {
                    if (!downNotified) {
                        //
                        // The down event was not reported yet, report it
                        // at the original touch position.
                        //
                        notifyDown(downX[0], downY[0]);
                        downNotified = true;
                    }
                    scrollingX = scrollX;
                    scrollingY = scrollY;
                    notifyScrollStart(x, y);
                }
            }
        }

        /**
         * A pinch starts only when both fingers pass the slop, and it is reported through onScroll
         * at the midpoint, not onScrollStart. After that the factor is start over current
         * distance: fingers going from 100 px apart to 200 px give 0.5.
         */
        private void handleMultiTouchMove(MotionEvent event) {
            if (scrollingX || scrollingY) {
                return;
            }
            int primary = event.findPointerIndex(primaryPointerId);
            int secondary = event.findPointerIndex(secondaryPointerId);
            if ((primary < 0) || (secondary < 0)) {
                return;
            }
            int x1 = (int) event.getX(primary);
            int y1 = (int) event.getY(primary);
            int x2 = (int) event.getX(secondary);
            int y2 = (int) event.getY(secondary);
            if (!scaling) {
                //
                // See if we need to start zooming
                //
                int deltaX1 = x1 - downX[0];
                int deltaY1 = y1 - downY[0];
                int deltaX2 = x2 - downX[1];
                int deltaY2 = y2 - downY[1];
                if (((Math.abs(deltaX1) > touchSlop) || (Math.abs(deltaY1) > touchSlop)) &&
                    ((Math.abs(deltaX2) > touchSlop) || (Math.abs(deltaY2) > touchSlop))) {
                    int centerX = (x1 + x2) / 2;
                    int centerY = (y1 + y2) / 2;
                    if (!downNotified) {
                        notifyDown(centerX, centerY);
                        downNotified = true;
                    }
                    scaling = true;
                    notifyScroll(centerX, centerY);
                }
            } else {
                //
                // Scaling is active
                //
                double p1 = Math.pow(downX[0] - downX[1], 2) + Math.pow(downY[0] - downY[1], 2);
                double p2 = Math.pow(x1 - x2, 2) + Math.pow(y1 - y2, 2);
                double startDistance = Math.sqrt(p1);
                double currentDistance = Math.sqrt(p2);
                notifyScaleFactor((float) (startDistance / currentDistance), (x1 + x2)/2, (y1 + y2)/2);
            }
        }

        /**
         * Example: with two fingers, if index 0 lifts then skip is 0, first is 1 and second is 2,
         * which is read only when the event holds more than two pointers. If index 1 lifts, first
         * is 0 and second is 2.
         */
        protected void updatePointers(MotionEvent e) {
            // On a pointer up the lifting pointer is still in the event, so its index is skipped.
            int skip = (e.getActionMasked() == MotionEvent.ACTION_POINTER_UP) ? e.getActionIndex() : -1;
            int first = (skip == 0) ? 1 : 0;
            int second = (first + 1 == skip) ? first + 2 : first + 1;
            if (pointerCount > 0) {
                // The lowest remaining index is taken, so after a pointer up the primary
                // pointer may switch to the other finger.
                primaryPointerId = e.getPointerId(first);
                downX[0] = currentX[0] = (int)e.getX(first);
                downY[0] = currentY[0] = (int)e.getY(first);
            }
            // Both down and current positions restart here, so each finger change begins new slop
            // and pinch baselines.
            if ((pointerCount > 1) && (e.getPointerCount() > second)) {
                secondaryPointerId = e.getPointerId(second);
                downX[1] = currentX[1] = (int)e.getX(second);
                downY[1] = currentY[1] = (int)e.getY(second);
            }
        }

        /**
         * Velocity is in pixels per second and capped at maxFlingVelocity before scaling. Example:
         * 3000 px/s capped at 8000 and scaled by 0.6 gives 1800, which is kept only if that axis
         * was scrolling and 1800 exceeds minFlingVelocity.
         */
        protected boolean tryFling(MotionEvent event) {
            velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
            int velocityX = (int)(velocityTracker.getXVelocity(primaryPointerId) * velocityScale);
            int velocityY = (int)(velocityTracker.getYVelocity(primaryPointerId) * velocityScale);
            velocityX = (scrollingX && (Math.abs(velocityX) > minFlingVelocity)) ? velocityX : 0;
            velocityY = (scrollingY && (Math.abs(velocityY) > minFlingVelocity)) ? velocityY : 0;
            if ((velocityX != 0) || (velocityY != 0)) {
                if (canFling()) {
                    notifyFlingStart();
                    flinger.fling(velocityX, velocityY);
                    return true;
                }
            }
            return false;
        }

        /**
         * This ratio is current over start distance, the inverse of the live factor: fingers
         * spreading from 100 to 200 px give 2.0 here but 0.5 in handleMultiTouchMove. The focus is
         * the midpoint of the last positions seen.
         */
        protected void updatePinchState() {
            //
            // Delta values
            //
            double p1 = Math.pow(downX[0] - downX[1], 2) + Math.pow(downY[0] - downY[1], 2);
            double p2 = Math.pow(currentX[0] - currentX[1], 2) + Math.pow(currentY[0] - currentY[1], 2);
            float startDistance = (float)Math.sqrt(p1);
            float currentDistance = (float)Math.sqrt(p2);
            focusX = (currentX[0] + currentX[1]) / 2;
            focusY = (currentY[0] + currentY[1]) / 2;
            scaleRatio = currentDistance / startDistance;
        }

        /**
         * This and the following helpers forward each query or event to the callback, adding the
         * current view and this detector where the contract asks for them.
         */
        protected int clampX(int x) {
            return callback.clampX(x);
        }

        protected int clampY(int y) {
            return callback.clampY(y);
        }

        protected boolean isEnabled() {
            return callback.isEnabled();
        }

        protected boolean isScrollEnabled() {
            return callback.isScrollEnabled();
        }

        protected boolean isHorizontalScrollEnabled() {
            return callback.isHorizontalScrollEnabled();
        }

        protected boolean allowScrollY(int dx, int dy) {
            return callback.allowScrollY(view, this, dx, dy);
        }

        protected boolean allowScrollX(int dx, int dy) {
            return callback.allowScrollX(view, this, dx, dy);
        }

        protected boolean isVerticalScrollEnabled() {
            return callback.isVerticalScrollEnabled();
        }

        protected boolean isZoomEnabled() {
            return callback.isZoomEnabled();
        }

        protected boolean isFlingBlocked() {
            return callback.isFlingBlocked();
        }

        protected boolean canFling() {
            return callback.canFling(view, this);
        }

        protected boolean canStopFling() {
            return callback.canStopFling(view, this);
        }

        protected void notifyScrollStart(int x, int y) {
            callback.onScrollStart(view, this, x, y);
        }

        protected void notifyFlingStart() {
            callback.onFlingStart(view, this);
        }

        protected void notifyFlingEnd() {
            callback.onFlingEnd(view, this);
        }

        protected int consumeScrollX(int dx) {
            return callback.consumeScrollX(view, this, dx);
        }
        protected int consumeScrollY(int dy) {
            return callback.consumeScrollY(view, this, dy);
        }

        protected void notifyScroll(int x, int y) {
            callback.onScroll(view, this, x, y);
        }

        protected void notifyDown(int x, int y) {
            callback.onDown(view, this, x, y);
        }

        protected void notifyUp(int x, int y) {
            callback.onUp(view, this, x, y);
        }

        protected void notifyScaleFactor(float scaleFactor, int focusX, int focusY) {
            callback.getScaleFactor(view, this, scaleFactor, focusX, focusY);
        }

        protected void notifyScale(float scaleRatio, int focusX, int focusY) {
            callback.onScale(view, this, scaleRatio, focusX, focusY);
        }

        /**
         * Overridable duration hooks; getLongDuration is used by flings and by scripted scrolls
         * given no positive duration.
         */
        protected long getShortDuration() {
            return SHORT_DURATION;
        }

        protected long getLongDuration() {
            return LONG_DURATION;
        }
    }

}
