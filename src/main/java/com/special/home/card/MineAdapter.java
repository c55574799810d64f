/*
 * Binds a list of menu items to a RecyclerView using two row layouts, chosen by each item's type.
 * Type 0 inflates a clickable menu row, and any other type inflates a bottom row with no click
 * handling. getItemViewType returns the item's type, so onCreateViewHolder and onBindViewHolder
 * see the same value, and the cast in onBindViewHolder matches the holder built for that row. A
 * click on a type 0 row compares the item's key with decrypted strings, then either navigates
 * through ARouter or opens SplashWebViewActivity.
 */
package com.special.home.card;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.special.home.R;
import com.special.home.StringDecryptor;
import com.special.splash.SplashWebViewActivity;
import com.special.utils.ExtraValidator;

import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The list is held by reference and read on every count, type lookup, bind and click, so any
     * change to it needs a matching RecyclerView notify call to keep the rows in step.
     */
    private List<MineMenuItem> items;
    public MineAdapter(List<MineMenuItem> items){
        this.items = items;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any viewType other than 0 gets the bottom layout, so only type 0 rows get a click
        // handler.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_tab_mine_item, parent, false);
            // Declared final so the listener can read the holder's position when the click
            // happens, not the position it had when it was created.
            final MineItemHolder holder = new MineItemHolder(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a recycled holder maps to whichever
                    // item it shows now.
                    MineMenuItem item = items.get(holder.getAdapterPosition());

                    // Keys are checked in order and the first match wins; a key that matches none
                    // of the three does nothing on click.
                    if (StringDecryptor.decrypt("").equals(item.getKey())) {
                        ARouter.getInstance().build(StringDecryptor.decrypt(""))
                                .navigation();
                    } else if (StringDecryptor.decrypt("").equals(item.getKey())) {
                        // The integers 5 and 6 are passed unchanged to
                        // SplashWebViewActivity.start, which decides what each one opens.
                        SplashWebViewActivity.start(parent.getContext(), 5);
                    } else if (StringDecryptor.decrypt("").equals(item.getKey())) {
                        SplashWebViewActivity.start(parent.getContext(), 6);
                    }
                }
            });

            return holder;
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_tab_mine_bottom_item, parent, false);
            return new BottomItemHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MineMenuItem item = items.get(position);

        // This branch tests the item type, not the holder class; the cast is correct only because
        // getItemViewType returns the same type.
        if (item.getType() == 0) {
            MineItemHolder laHolder = (MineItemHolder) holder;
            // A null icon or background leaves whatever the recycled view already shows.
            if (item.getIcon() != null) {
                laHolder.leftIcon.setBackground(item.getIcon());
            }

            // INVISIBLE rather than GONE keeps the space the line takes in the layout when the
            // divider is hidden.
            laHolder.bottomLine.setVisibility(item.isBottomLineHidden() ? View.INVISIBLE : View.VISIBLE);
            // The key is also the shown title; a blank key skips setText, so a reused row keeps
            // its earlier text.
            if (!ExtraValidator.isBlank(item.getKey())) {
                laHolder.title.setText(item.getKey());
            }

            if (item.getBackground() != null) {
                laHolder.container.setBackground(item.getBackground());
            }


        } else {
            BottomItemHolder laHolder = (BottomItemHolder) holder;
            if (item.getIcon() != null) {
                laHolder.icon.setBackground(item.getIcon());
            }

            if (!ExtraValidator.isBlank(item.getKey())) {
                laHolder.title.setText(item.getKey());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    class MineItemHolder extends RecyclerView.ViewHolder {
        public ImageView leftIcon;
        public TextView title;
        public ImageView rightIndicator;
        public TextView bottomLine;
        RelativeLayout container;//MineItem的根布局
        public MineItemHolder(View view) {
            super(view);
            container = view.findViewById(R.id.tab_mine_item);
            leftIcon = view.findViewById(R.id.left_icon);
            title = view.findViewById(R.id.title);
            rightIndicator = view.findViewById(R.id.right_indi);
            bottomLine = view.findViewById(R.id.bottomLine);
        }
    }

    class BottomItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public BottomItemHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.bottom_icon);
            title = view.findViewById(R.id.title);
        }
    }
}
