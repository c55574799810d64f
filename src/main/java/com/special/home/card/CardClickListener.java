/*
 * Callbacks the card list fires: shouldInterceptClick can veto a card tap, and the shortcut row's
 * two buttons trigger the primary and secondary actions.
 */
package com.special.home.card;

import android.view.View;

/**
 * 首页卡片列表的点击回调
 */
public interface CardClickListener {

    void onItemClick(View view, int position);

    void onPrimaryAction();

    void onSecondaryAction();

    boolean shouldInterceptClick(int position);
}
