/*
 * Lays the classic card list out in one column with the plain BaseAdapter, so the base bindClose
 * keeps every close button hidden. Style4CardFactory and Style5CardFactory inherit this unchanged.
 */
package com.special.home.card.ui.style3;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.special.home.card.item.CardItem;
import com.special.home.card.ui.BaseAdapter;
import com.special.home.card.ui.style.ClassicCardFactory;

import java.util.List;

/**
 * 样式 3：同样的卡片排成单列，卡片不可关闭
 */
public class Style3CardFactory extends ClassicCardFactory {

    @Override
    public BaseAdapter createAdapter(List<CardItem> cards, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        return new BaseAdapter(activity, cards);
    }
}
