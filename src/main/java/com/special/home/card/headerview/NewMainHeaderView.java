/*
 * Abstract base for home headers. Subclasses supply how the header is redrawn and how the cooling
 * state looks, plus hooks for the background, the junk button, the broom and the title image.
 * setNormalState is the one concrete step and simply reruns updateHeader, so a subclass changes
 * normal-state drawing by overriding updateHeader.
 */
package com.special.home.card.headerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * 首页头部基类
 */
public abstract class NewMainHeaderView extends FrameLayout {

    public NewMainHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void updateHeader(View headerLayout);

    public abstract void setCoolingState(View headerLayout);

    /** 常规状态：按垃圾大小和清理时间刷新头部 */
    public void setNormalState(View headerLayout) {
        updateHeader(headerLayout);
    }

    public abstract void setHeaderBgView(View bgView);

    public abstract void setBgListener(HeaderBgListener bgListener);

    public abstract void setOnJunkBtnClickListener(OnClickListener listener);

    public abstract void setOnBroomClickListener(OnClickListener listener);

    public abstract void setTitleBgImageView(ImageView titleBgImage);

    public abstract boolean getCoolState();
}
