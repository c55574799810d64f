package com.special.base.fragment;

import android.graphics.drawable.Drawable;

/**
 * 首页 tab 页的约定：TabView / TabPagerBinder 调用 getPageType 等，fragment 实现 getTabPosition 等
 */
public interface BaseFragment {

    void onUserVisibleChanged(boolean visible);

    String getTabTitle();

    Drawable getSelectedIcon();

    Drawable getUnselectedIcon();

    int getTabPosition();

    default int getPageType() {
        return getTabPosition();
    }

    default void onPageSelected(boolean visible) {
        onUserVisibleChanged(visible);
    }

    default Drawable getButtonImg() {
        return getUnselectedIcon();
    }

    default Drawable getButtonImgTextSelected() {
        return getSelectedIcon();
    }

    default String getButtonText() {
        return getTabTitle();
    }
}
