/*
 * Builds a bottom-tab view in code: a vertical stack of an icon frame and a centred label, where
 * the frame holds the normal and selected icons on top of each other. setProgress crossfades the
 * two icons and sets the selected state from the same value, so a pager can drive it continuously
 * while swiping. The constructor starts the tab at progress 0, fully unselected.
 */
package com.special.home.tabviewpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 底部单个 tab：图标与文字，选中进度在未选中与选中图标之间渐变
 */
public class TabItemView extends LinearLayout {
    private final ImageView normalIcon;
    private final ImageView selectedIcon;
    private final TextView textView;
    private int pageType;

    public TabItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        FrameLayout icons = new FrameLayout(context);
        normalIcon = new ImageView(context);
        selectedIcon = new ImageView(context);
        icons.addView(normalIcon);
        // The selected icon is added second, so it draws above the normal one.
        icons.addView(selectedIcon);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(icons);
        addView(textView);
        setProgress(0);
    }

    public void setButtonImgText(Drawable icon, String text) {
        normalIcon.setImageDrawable(icon);
        textView.setText(text);
    }

    public void setButtonImgTextSelected(Drawable icon) {
        selectedIcon.setImageDrawable(icon);
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getPageType() {
        return pageType;
    }

    public void setProgress(float progress) {
        selectedIcon.setAlpha(progress);
        normalIcon.setAlpha(1 - progress);
        // The two alphas always sum to 1; for example, 0.3 gives selected 0.3 and normal 0.7. The
        // tab counts as selected only above 0.5, so exactly 0.5 is still unselected.
        setSelected(progress > 0.5f);
    }
}
