/*
 * Attaches itself as the touch listener of an IntensifyImageView and sends each event to a pinch
 * detector and a gesture detector. Their callbacks become the view's scroll, fling, zoom and tap
 * calls. The pinch detector sees every event first, and the gesture detector gets events only
 * while no pinch is in progress, so a two-finger zoom does not also scroll. When a touch ends or
 * is cancelled, the view refreshes its bounds.
 */
package com.special.picturerecovery.preview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 把触摸手势转成 IntensifyImageView 的滚动、惯性、缩放和点击调用
 */
public class GestureHandler implements View.OnTouchListener {

    private final IntensifyImageView view;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public GestureHandler(IntensifyImageView imageView) {
        this.view = imageView;
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling, at the touch point.
                view.stopFling(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                view.scrollImageBy(distanceX, distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Fling velocity points the way the finger moved, while scroll distances are
                // previous minus current position. Negating the velocity gives the view the same
                // sign convention as scrollImageBy.
                view.fling(-velocityX, -velocityY);
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                view.notifySingleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                view.notifyDoubleTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                view.notifyLongPress(e.getX(), e.getY());
            }
        });
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so 1.1 zooms in by 10% about
                // the pinch focus.
                view.zoomAt(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // Constructing the handler is enough to enable gestures; it replaces any touch listener
        // the view had before.
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Runs after both detectors, whatever gesture took place, so the view settles its
            // bounds once the finger lifts.
            view.refreshBounds();
        }
        // Every event is consumed so the view keeps receiving the whole gesture.
        return true;
    }
}
