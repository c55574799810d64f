/*
 * Background-change callback; onHeaderBgChanged forwards to onBgChanged, so implementers only need
 * to write onBgChanged.
 */
package com.special.home.card.headerview;

/**
 * 头部背景（红色/默认）切换的回调
 */
public interface HeaderBgListener {

    void onBgChanged(int resId);

    default void onHeaderBgChanged(int resId) {
        onBgChanged(resId);
    }
}
