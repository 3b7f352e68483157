package com.melranor.reference.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * WebImageView the user can zoom: pinch scales it between 1x and 4x, a double tap switches
 * between 1x and 2x, and a drag moves the zoomed picture within its bounds.
 */
public class WebTouchImageView extends WebImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private float scale = MIN_SCALE;

    public WebTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the last event, so it multiplies the current scale.
                setZoom(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x goes back to 1x; at 1x it goes to 2x.
                setZoom(scale > MIN_SCALE ? MIN_SCALE : DOUBLE_TAP_SCALE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > MIN_SCALE) {
                    // The distances are last position minus new one, so they are negated to follow
                    // the finger. At 1x a drag is left to the parent.
                    moveBy(-distanceX, -distanceY);
                }
                return true;
            }
        });
    }

    /**
     * Scales the view around its centre, kept between 1x and 4x; the offset is clamped again so
     * the picture still covers its frame.
     */
    private void setZoom(float zoom) {
        scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, zoom));
        setScaleX(scale);
        setScaleY(scale);
        // This re-clamps the offset to the new bounds; at 1x they are 0, so the picture recentres.
        moveBy(0, 0);
    }

    private void moveBy(float dx, float dy) {
        // The default pivot is the centre, so the scaled picture overhangs by half the extra size:
        // width 400 at 2x may shift 200 each way.
        float maxX = getWidth() * (scale - 1) / 2;
        float maxY = getHeight() * (scale - 1) / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detectors get the event in the parent's coordinates, which the view's own scale and
        // offset do not change.
        MotionEvent parentEvent = MotionEvent.obtain(event);
        // getMatrix maps local to parent coordinates. The copy leaves the caller's event unchanged
        // and is recycled below.
        parentEvent.transform(getMatrix());
        scaleDetector.onTouchEvent(parentEvent);
        // While pinching, taps and drags are not fed in, so a pinch does not also pan.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(parentEvent);
        }
        parentEvent.recycle();
        if (scale > MIN_SCALE) {
            // While zoomed, the parent may not take over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // All touches are consumed and super is not called, so a click listener on this view never
        // fires.
        return true;
    }
}
