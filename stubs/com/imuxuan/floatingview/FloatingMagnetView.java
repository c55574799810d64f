package com.imuxuan.floatingview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Small replacement for the floating-view library's magnet view (the library is not served):
 * a frame that the user drags, and that snaps to the nearer side edge when let go.
 */
public class FloatingMagnetView extends FrameLayout {
    private float downX;
    private float downY;

    public FloatingMagnetView(Context context) {
        super(context);
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = getX() - event.getRawX();
                downY = getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setX(event.getRawX() + downX);
                setY(event.getRawY() + downY);
                break;
            case MotionEvent.ACTION_UP:
                View parent = (View) getParent();
                if (parent != null) {
                    boolean left = getX() + getWidth() / 2f < parent.getWidth() / 2f;
                    setX(left ? 0 : parent.getWidth() - getWidth());
                }
                break;
            default:
                break;
        }
        return true;
    }
}
