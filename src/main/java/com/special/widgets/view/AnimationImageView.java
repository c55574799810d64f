/*
 * Starts or stops the image's drawable animation as visibility changes, so an animated loading
 * image runs only while shown; drawables that are not Animatable are left alone.
 */
package com.special.widgets.view;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 可见时播放其图片动画的加载图
 */
public class AnimationImageView extends ImageView {

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Drawable drawable = getDrawable();
        if (drawable instanceof Animatable) {
            // The visibility is that of changedView, which may be this view or one of its
            // ancestors.
            if (visibility == VISIBLE) {
                ((Animatable) drawable).start();
            } else {
                ((Animatable) drawable).stop();
            }
        }
    }
}
