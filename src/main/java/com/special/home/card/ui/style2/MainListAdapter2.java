/*
 * Behaves exactly like MainListAdapter; Style2CardFactory pairs it with a two-column grid, and the
 * grid is where the layout difference comes from.
 */
package com.special.home.card.ui.style2;

import android.app.Activity;

import com.special.home.card.item.CardItem;
import com.special.home.card.ui.style.MainListAdapter;

import java.util.List;

/**
 * 样式 2 的列表（两列网格）
 */
public class MainListAdapter2 extends MainListAdapter {

    public MainListAdapter2(Activity activity, List<CardItem> cards) {
        super(activity, cards);
    }
}
