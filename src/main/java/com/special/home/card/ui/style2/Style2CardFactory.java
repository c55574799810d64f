/*
 * Reuses the classic card list but lays it out as a grid in which shortcut cards get full-width
 * rows. Style6CardFactory shares setGrid and changes only the column count.
 */
package com.special.home.card.ui.style2;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.special.home.card.item.CardItem;
import com.special.home.card.ui.BaseAdapter;
import com.special.home.card.ui.style.ClassicCardFactory;

import java.util.List;

/**
 * 样式 2：同样的卡片排成两列网格，快捷入口占满一行
 */
public class Style2CardFactory extends ClassicCardFactory {

    @Override
    public BaseAdapter createAdapter(List<CardItem> cards, RecyclerView recyclerView) {
        setGrid(cards, recyclerView, 2);
        return new MainListAdapter2(activity, cards);
    }

    protected void setGrid(final List<CardItem> cards, RecyclerView recyclerView, final int columns) {
        GridLayoutManager layoutManager = new GridLayoutManager(activity, columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 2 columns, a type 2 card spans both and every other card takes one span.
                // The lookup reads this list at layout time, so it must stay the same list the
                // adapter shows.
                return cards.get(position).getType() == 2 ? columns : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }
}
