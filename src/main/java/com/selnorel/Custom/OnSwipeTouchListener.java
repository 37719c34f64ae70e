/*
 * Passes each touch event of a view to a GestureDetector. Its fling callback sorts a fling into up
 * or down and calls one of two empty hooks, which a subclass overrides.
 */
package com.selnorel.Custom;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports vertical flings on a view as onSwipeTop (upwards) or onSwipeBottom (downwards).
 */
public class OnSwipeTouchListener implements View.OnTouchListener {
    /**
     * These are raw pixel and pixels-per-second thresholds and are not scaled by screen density.
     */
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;
    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Taking the down event is what brings the rest of the gesture here.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1, the down event, can be null when the detector did not see the start of the
                // gesture; no swipe is reported then.
                if (e1 == null) {
                    return false;
                }
                float distanceY = e2.getY() - e1.getY();
                // A fling is rejected when it moves more sideways than vertically, travels under
                // 100 px, or is slower than 100 px/s. For example, a fling 150 down and 200 across
                // fails the first test.
                if (Math.abs(distanceY) < Math.abs(e2.getX() - e1.getX())
                        || Math.abs(distanceY) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) {
                    return false;
                }
                // Screen y grows downwards, so a positive difference means a downward swipe.
                if (distanceY > 0) {
                    onSwipeBottom();
                } else {
                    onSwipeTop();
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }
}
