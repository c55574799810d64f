/*
 * Adapts BaseFragment's methods to chains of overridable hooks. Visibility changes pass through
 * onUserVisible to onTabVisibilityChanged. Tab position passes through getTabType to getPriority,
 * and the icons come from getTabIconSelected and getTabIcon. Subclasses override the innermost
 * hook; the defaults give position 0 and null icons.
 */
package com.special.home.card;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.special.base.fragment.BaseFragment;

/**
 * 首页 tab fragment 基类：把各 tab 的命名接到 BaseFragment 上
 */
public abstract class BaseMainFragment extends Fragment implements BaseFragment {
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach, so it is null before attach; this class does not clear it on detach.
        this.context = context;
    }

    @Override
    public void onUserVisibleChanged(boolean visible) {
        onUserVisible(visible);
    }

    public void onUserVisible(boolean visible) {
        onTabVisibilityChanged(visible);
    }

    public void onTabVisibilityChanged(boolean visible) {
    }

    @Override
    public int getTabPosition() {
        // With no overrides the position resolves to getPriority's 0; overriding getTabType skips
        // getPriority.
        return getTabType();
    }

    public int getTabType() {
        return getPriority();
    }

    public int getPriority() {
        return 0;
    }

    @Override
    public Drawable getSelectedIcon() {
        return getTabIconSelected();
    }

    public Drawable getTabIconSelected() {
        return null;
    }

    @Override
    public Drawable getUnselectedIcon() {
        return getTabIcon();
    }

    public Drawable getTabIcon() {
        return null;
    }
}
