/*
 * Drives the home card RecyclerView. Rows of type 2 inflate the shortcut layout, whose two buttons
 * call the CardClickListener's primary and secondary actions; all other rows inflate the card
 * layout. A card tap goes through onCardClick, which first lets the listener intercept, then calls
 * the card's own onClick, and finally calls the listener's onItemClick. Binding refreshes the
 * card, fills the holder and calls onShow until the card is marked exposed. Subclasses change only
 * the close button, through bindClose.
 */
package com.special.home.card.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.special.home.R;
import com.special.home.card.CardClickListener;
import com.special.home.card.item.CardItem;
import com.special.home.card.item.WeatherCard;

import java.util.List;

/**
 * 首页卡片列表：普通卡片一行，type 2 为快捷入口行
 */
public class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This interface is separate from CardClickListener; BaseAdapter itself never calls it, while
     * MainListAdapter uses it for the close button.
     */
    public interface CardAdapterListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    protected final Activity activity;
    protected List<CardItem> cards;
    protected CardClickListener cardClickListener;

    public BaseAdapter(Activity activity, List<CardItem> cards) {
        this.activity = activity;
        this.cards = cards;
    }

    public void setOnCardClickListener(CardClickListener listener) {
        this.cardClickListener = listener;
    }

    /**
     * Replaces only the reference and calls no notify method, so the caller must notify the
     * adapter before RecyclerView will redraw.
     */
    public void setData(List<CardItem> cards) {
        this.cards = cards;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls getItemViewType or
        // onBindViewHolder against it.
        return cards == null ? 0 : cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 2 maps to the shortcut view type; every other card type, including
        // MainListAdapter's 10, uses the ordinary card row.
        return cards.get(position).getType() == 2 ? 2 : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.layout_main_card_shortcut, parent, false);
            // Listeners are set once per created view and read cardClickListener at click time, so
            // a listener set after creation still applies. While the listener is null, a tap does
            // nothing.
            view.findViewById(R.id.shortcut_primary).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardClickListener != null) {
                        cardClickListener.onPrimaryAction();
                    }
                }
            });
            view.findViewById(R.id.shortcut_secondary).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardClickListener != null) {
                        cardClickListener.onSecondaryAction();
                    }
                }
            });
            // The shortcut row carries no card data, so a bare holder is enough, and
            // onBindViewHolder skips it.
            return new RecyclerView.ViewHolder(view) {
            };
        }
        final CardHolder holder = new CardHolder(inflater.inflate(R.layout.layout_main_card_item, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up at click time rather than captured here, because the
                // same holder is later rebound to other positions.
                onCardClick(holder.getAdapterPosition(), v);
            }
        });
        return holder;
    }

    private void onCardClick(int position, View view) {
        // NO_POSITION is reported while the holder is being removed or before layout catches up,
        // so the tap is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // A true result skips both the card's own onClick and onItemClick.
        if (cardClickListener != null && cardClickListener.shouldInterceptClick(position)) {
            return;
        }
        // The card acts first; only then is the listener told which position was tapped.
        cards.get(position).onClick(activity, view);
        if (cardClickListener != null) {
            cardClickListener.onItemClick(view, position);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof CardHolder)) {
            return;
        }
        CardItem card = cards.get(position);
        // The card is refreshed first so that a subclass's refreshDescription can update the
        // description before it is read below.
        card.refresh();
        CardHolder cardHolder = (CardHolder) holder;
        cardHolder.title.setText(card.getTitle());
        cardHolder.desc.setText(card.getDescription());
        // When a weather card knows its city, the generic title becomes the city, and the
        // description becomes the temperature, a space, then the skycon value.
        if (card instanceof WeatherCard && ((WeatherCard) card).getCity() != null) {
            WeatherCard weather = (WeatherCard) card;
            cardHolder.title.setText(weather.getCity());
            cardHolder.desc.setText(weather.getTemperature() + " " + weather.getSkycon());
        }
        // Icon 0 means the card has no icon, so setImageResource is skipped.
        if (card.getIcon() != 0) {
            cardHolder.icon.setImageResource(card.getIcon());
        }
        cardHolder.button.setText(card.getButtonText());
        cardHolder.redDot.setVisibility(card.hasRedDot() ? View.VISIBLE : View.GONE);
        bindClose(cardHolder, card);
        // onShow runs on every bind until something marks the card exposed; this adapter never
        // sets that flag itself.
        if (!card.isExposed()) {
            card.onShow();
        }
    }

    /**
     * Base rows hide the close button; MainListAdapter overrides this to show the button and mark
     * the card removed.
     */
    protected void bindClose(CardHolder holder, CardItem card) {
        holder.close.setVisibility(View.GONE);
    }

    /**
     * Looks up the six child views once per created row, so binding only has to set values.
     */
    protected static class CardHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView desc;
        public final View redDot;
        public final TextView button;
        public final View close;

        CardHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.card_icon);
            title = view.findViewById(R.id.card_title);
            desc = view.findViewById(R.id.card_desc);
            redDot = view.findViewById(R.id.card_red_dot);
            button = view.findViewById(R.id.card_button);
            close = view.findViewById(R.id.card_close);
        }
    }
}
