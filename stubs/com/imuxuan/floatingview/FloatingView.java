/*
 * Singleton holding one floating view and a container; add and attach both call addToContainer,
 * which inserts the view once both are set, in either call order, moving it off any former parent.
 */
package com.imuxuan.floatingview;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Small replacement for the floating-view library's manager (the library is not served):
 * holds one floating view and puts it into the content frame of the attached activity.
 */
public class FloatingView {
    private static final FloatingView INSTANCE = new FloatingView();
    private FloatingMagnetView view;
    private ViewGroup.LayoutParams layoutParams;
    private FrameLayout container;

    public static FloatingView get() {
        return INSTANCE;
    }

    public FloatingView customView(FloatingMagnetView view) {
        this.view = view;
        return this;
    }

    public FloatingView layoutParams(ViewGroup.LayoutParams params) {
        this.layoutParams = params;
        if (view != null) {
            view.setLayoutParams(params);
        }
        return this;
    }

    public FloatingView add() {
        if (view != null && layoutParams != null) {
            view.setLayoutParams(layoutParams);
        }
        addToContainer();
        return this;
    }

    public FloatingView remove() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
        return this;
    }

    public FloatingView attach(Activity activity) {
        container = activity.findViewById(android.R.id.content);
        addToContainer();
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (view != null && view.getParent() == content && content != null) {
            content.removeView(view);
        }
        if (container == content) {
            container = null;
        }
        return this;
    }

    public FloatingMagnetView getView() {
        return view;
    }

    private void addToContainer() {
        if (view == null || container == null || view.getParent() == container) {
            return;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
    }
}
