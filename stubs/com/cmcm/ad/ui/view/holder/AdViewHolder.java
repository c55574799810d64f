package com.cmcm.ad.ui.view.holder;

import android.widget.TextView;

import com.cmcm.ad.interfaces.AdItem;

/**
 * Stand-in for the ad SDK (not here): the view of one ad; render() shows its title.
 */
public class AdViewHolder {
    private final TextView view;
    private final AdItem item;

    public AdViewHolder(TextView view, AdItem item) {
        this.view = view;
        this.item = item;
    }

    public TextView getView() {
        return view;
    }

    public void render() {
        view.setText(item.getTitle());
    }
}
