/*
 * Builds the card list and the RecyclerView setup for the classic single-column style. The later
 * styles subclass it, reuse createCards and change only createAdapter. setActivity must be called
 * first, because the card constructors and the layout manager use the stored activity. createCards
 * creates twelve cards, then arrange filters and sorts them.
 */
package com.special.home.card.ui.style;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.special.home.card.item.AccountCard;
import com.special.home.card.item.AppManagerCard;
import com.special.home.card.item.BoostCard;
import com.special.home.card.item.CardItem;
import com.special.home.card.item.CleanCard;
import com.special.home.card.item.CoolCard;
import com.special.home.card.item.PhotoCard;
import com.special.home.card.item.PowerSaveCard;
import com.special.home.card.item.PrivacyCard;
import com.special.home.card.item.VirusKillCard;
import com.special.home.card.item.WallpaperCard;
import com.special.home.card.item.WeatherCard;
import com.special.home.card.item.WifiCard;
import com.special.home.card.ui.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 经典样式（样式 1）：全部可用卡片按优先级排成单列
 */
public class ClassicCardFactory {
    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * WeatherCard is the only card built without the activity. The final order comes from arrange,
     * not from the order of these adds.
     */
    public List<CardItem> createCards() {
        List<CardItem> cards = new ArrayList<>();
        cards.add(new CleanCard(activity));
        cards.add(new BoostCard(activity));
        cards.add(new PrivacyCard(activity));
        cards.add(new PhotoCard(activity));
        cards.add(new AccountCard(activity));
        cards.add(new VirusKillCard(activity));
        cards.add(new AppManagerCard(activity));
        cards.add(new WifiCard(activity));
        cards.add(new PowerSaveCard(activity));
        cards.add(new CoolCard(activity));
        cards.add(new WallpaperCard(activity));
        cards.add(new WeatherCard());
        return arrange(cards);
    }

    /** 只留下可用的卡片，按优先级从小到大排列 */
    public static List<CardItem> arrange(List<CardItem> cards) {
        List<CardItem> available = new ArrayList<>();
        for (CardItem card : cards) {
            if (card.isAvailable()) {
                available.add(card);
            }
        }
        Collections.sort(available, new Comparator<CardItem>() {
            @Override
            public int compare(CardItem a, CardItem b) {
                return Integer.compare(a.getPriority(), b.getPriority());
            }
        });
        return available;
    }

    /**
     * Sets a vertical LinearLayoutManager and returns the closable MainListAdapter; the card list
     * is passed through as it is.
     */
    public BaseAdapter createAdapter(List<CardItem> cards, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        return new MainListAdapter(activity, cards);
    }
}
