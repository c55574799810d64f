/*
 * Adds a visible close button to each card row. Tapping it marks the card with TYPE_REMOVED and
 * notifies the CardAdapterListener through onPrimaryAction; removing the card from the list is
 * left to the listener's owner. A marked card still renders as a normal row, because
 * getItemViewType maps only type 2 specially.
 */
package com.special.home.card.ui.style;

import android.app.Activity;
import android.view.View;

import com.special.home.card.item.CardItem;
import com.special.home.card.ui.BaseAdapter;

import java.util.List;

/**
 * 可关闭卡片的列表：关闭的卡片标为 type 10，由 MainFragment 移除
 */
public class MainListAdapter extends BaseAdapter {
    public static final int TYPE_REMOVED = 10;
    private CardAdapterListener cardAdapterListener;

    public MainListAdapter(Activity activity, List<CardItem> cards) {
        super(activity, cards);
    }

    public void setCardAdapterListener(CardAdapterListener listener) {
        this.cardAdapterListener = listener;
    }

    /** 取消尚未移除的关闭标记 */
    public void clearRemoved() {
        if (cards == null) {
            return;
        }
        for (CardItem card : cards) {
            if (card.getType() == TYPE_REMOVED) {
                card.setType(0);
            }
        }
    }

    @Override
    protected void bindClose(CardHolder holder, final CardItem card) {
        holder.close.setVisibility(View.VISIBLE);
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This marks the card captured at bind time; when a holder is rebound to another
                // card, the next bind rewires this listener.
                card.setType(TYPE_REMOVED);
                if (cardAdapterListener != null) {
                    cardAdapterListener.onPrimaryAction();
                }
            }
        });
    }
}
