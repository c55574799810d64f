/*
 * Adds a top gap above the first row and above each row whose type differs from the row before it,
 * which separates the menu group from the bottom rows. The types come from the same list object
 * the adapter shows.
 */
package com.special.home.card;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * “我的” tab 行间距：菜单组与底部行之间留空
 */
public class MineItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final List<MineMenuItem> items;

    public MineItemDecoration(Context context, List<MineMenuItem> items) {
        this.items = items;
        // The gap is 16dp converted to pixels once, when the decoration is built; for example,
        // density 2.0 gives 32 px.
        this.space = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION (-1) and positions past the list get no offset. For example, types 0,0,1 put
        // gaps above rows 0 and 2 only.
        if (position == 0 || (position > 0 && position < items.size() && items.get(position).getType() != items.get(position - 1).getType())) {
            outRect.top = space;
        }
    }
}
