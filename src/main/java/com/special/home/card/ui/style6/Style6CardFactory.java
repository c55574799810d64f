/*
 * Uses Style2CardFactory's grid setup with three columns, so a type 2 card spans all three while
 * every other card takes one.
 */
package com.special.home.card.ui.style6;

import androidx.recyclerview.widget.RecyclerView;

import com.special.home.card.item.CardItem;
import com.special.home.card.ui.BaseAdapter;
import com.special.home.card.ui.style2.Style2CardFactory;

import java.util.List;

/**
 * 样式 6：同样的卡片排成三列网格
 */
public class Style6CardFactory extends Style2CardFactory {

    @Override
    public BaseAdapter createAdapter(List<CardItem> cards, RecyclerView recyclerView) {
        setGrid(cards, recyclerView, 3);
        return new MainListAdapter6(activity, cards);
    }
}
