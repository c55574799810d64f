/*
 * Behaves exactly like MainListAdapter; Style6CardFactory pairs it with a three-column grid, and
 * the grid is where the layout difference comes from.
 */
package com.special.home.card.ui.style6;

import android.app.Activity;

import com.special.home.card.item.CardItem;
import com.special.home.card.ui.style.MainListAdapter;

import java.util.List;

/**
 * 样式 6 的列表（三列网格）
 */
public class MainListAdapter6 extends MainListAdapter {

    public MainListAdapter6(Activity activity, List<CardItem> cards) {
        super(activity, cards);
    }
}
