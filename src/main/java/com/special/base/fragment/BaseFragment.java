package com.special.base.fragment;

import android.graphics.drawable.Drawable;

/**
 * 首页 tab 的 fragment 约定：tab 栏与 ViewPager 读取的类型、图标、标题和选中回调
 */
public interface BaseFragment {

    int getTabPosition();

    void onUserVisibleChanged(boolean visible);

    String getTabTitle();

    Drawable getSelectedIcon();

    Drawable getUnselectedIcon();

    // the names that TabView and TabPagerBinder call
    default int getPageType() {
        return getTabPosition();
    }

    default void onPageSelected(boolean dragging) {
        onUserVisibleChanged(true);
    }

    default Drawable getButtonImg() {
        return getUnselectedIcon();
    }

    default String getButtonText() {
        return getTabTitle();
    }

    default Drawable getButtonImgTextSelected() {
        return getSelectedIcon();
    }
}
