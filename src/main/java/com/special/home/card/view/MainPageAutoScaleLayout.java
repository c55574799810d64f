/*
 * Scales its whole content uniformly around a pivot that is centred horizontally and placed
 * vertically at a fraction of its height. setScale stores the values and applies them at once, and
 * onSizeChanged reapplies them because the pivot depends on the view's size.
 */
package com.special.home.card.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 首页头部内容布局，按给定比例缩放
 */
public class MainPageAutoScaleLayout extends RelativeLayout {
    private float minScale = 1F;
    private float pivotFraction = 0F;
    private float maxScale = 1F;

    public MainPageAutoScaleLayout(Context context) {
        super(context);
    }

    public MainPageAutoScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScale(float minScale, float pivotFraction, float maxScale) {
        this.minScale = minScale;
        this.pivotFraction = pivotFraction;
        this.maxScale = maxScale;
        applyScale();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyScale();
    }

    private void applyScale() {
        // Takes the larger of the two bounds and applies the same factor to both axes; for
        // example, setScale(0.8, 0.5, 1.2) scales by 1.2.
        float scale = Math.max(minScale, maxScale);
        setPivotX(getWidth() / 2F);
        // For example, height 400 with fraction 0.25 puts the pivot 100 px from the top. Before
        // layout the size is 0, so the pivot sits at the top-left until onSizeChanged runs.
        setPivotY(getHeight() * pivotFraction);
        setScaleX(scale);
        setScaleY(scale);
    }
}
