/*
 * ViewPager that can switch paging off and that keeps horizontal drags from its parent. With
 * swipes off, both touch hooks return false and the pager ignores the gesture. Otherwise a gesture
 * detector using XScrollDetector watches each event until a scroll counts as horizontal. The pager
 * then asks its parent not to intercept until the finger lifts or the gesture is cancelled.
 */
package com.melranor.reference.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class SmartViewPager extends ViewPager {
    private GestureDetector mGestureDetector;
    private boolean mIsLockOnHorizontalAxis;
    private boolean swipeEnabled = true;

    public SmartViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new XScrollDetector());
    }


    public void setSwipeEnabled(boolean enabled){
        swipeEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (!swipeEnabled)
            return false;

        // Once locked, the detector is not consulted again for this gesture, so later vertical
        // movement cannot hand the touch back to the parent.
        if (!mIsLockOnHorizontalAxis) {
            mIsLockOnHorizontalAxis = mGestureDetector.onTouchEvent(event);
        }
        // The gesture's end, a lift or a cancel, releases the lock.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mIsLockOnHorizontalAxis = false;
        }
        // This runs on every event, so false is sent again after the reset, letting the parent
        // intercept the next gesture.
        getParent().requestDisallowInterceptTouchEvent(mIsLockOnHorizontalAxis);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (!swipeEnabled)
            return false;

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Reports a scroll as horizontal when its X movement dominates the Y movement.
     */
    private class XScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example: distanceX 10 and distanceY 14 give 15 > 14, so the scroll counts as
            // horizontal. With distanceY 16 it does not, so the factor leans toward horizontal.
            return Math.abs(1.5 * distanceX) > Math.abs(distanceY);
        }
    }
}
