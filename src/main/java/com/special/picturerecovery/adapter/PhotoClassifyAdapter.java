/*
 * Shows four fixed classification choices in a RecyclerView list and tracks which one is selected.
 * The constructor fills items with types 1 to 4 and takes the initially selected type. Each bound
 * row gets its label from TaskManager.getTaskName and is styled as selected when its type equals
 * selectedType. A click reads the row position from the view's tag, reports that item to listener
 * and then stores its type as selectedType, so listener must be set before any row is clicked.
 */
package com.special.picturerecovery.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.special.picturerecovery.R;
import com.special.picturerecovery.StringDecryptor;
import com.special.picturerecovery.model.TaskManager;

import java.util.ArrayList;
import java.util.List;

public class PhotoClassifyAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private Context context;
    private List<ClassifyItem> items;
    /**
     * Holds a type value, not a list position; rows are compared against item.type when bound.
     */
    private int selectedType = 1;
    public OnClassifySelectedListener listener;

    public PhotoClassifyAdapter(Context context, int selectedType) {
        this.context = context;
        this.selectedType = selectedType;
        items = new ArrayList<>();
        items.add(new ClassifyItem(1));
        items.add(new ClassifyItem(2));
        items.add(new ClassifyItem(3));
        items.add(new ClassifyItem(4));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PCViewHolder holder = new PCViewHolder(LayoutInflater.from(context).inflate(R.layout.pic_recovery_classify_item_layout
                , parent, false));
        // The adapter itself is the click listener for every row, and the row is identified by the
        // position tag written during binding.
        holder.itemView.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClassifyItem item = items.get(position);
        PCViewHolder h = (PCViewHolder) holder;
        h.bind(item);
        // Selection is matched by type, so with selectedType 2 only the second row, whose item has
        // type 2, is styled as selected.
        h.applySelected(selectedType == item.type);
        // The tag is rewritten on every bind, so a recycled view reports the position it currently
        // shows rather than the one it was first bound to.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onClick(View v) {
        // The bounds check keeps a tag outside the current items from indexing the list.
        int pos = (int) v.getTag();
        if (pos >= 0 && pos < items.size()) {
            ClassifyItem item = items.get(pos);
            listener.onSelected(item);
            // Nothing here rebinds rows, so the highlighting on screen changes only when rows are
            // bound again.
            selectedType = item.type;
        }

    }

    public static class ClassifyItem {
        public int type;

        ClassifyItem(int type) {
            this.type = type;
        }
    }

    /**
     * Looks up the label and the selection icon once for each inflated row, so binding only sets
     * their values.
     */
    public class PCViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView selectedIcon;

        public PCViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_classify_item);
            selectedIcon = itemView.findViewById(R.id.iv_classify_selected);
        }

        public void bind(ClassifyItem item) {
            label.setText(TaskManager.getTaskName(item.type));
        }

        /**
         * Both branches set their own text color; the icon uses GONE rather than INVISIBLE, so an
         * unselected row reserves no space for it.
         */
        public void applySelected(boolean selected) {
            if (selected) {
                label.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                label.setTextColor(Color.parseColor(StringDecryptor.decrypt("")));
                selectedIcon.setVisibility(View.GONE);
            }
        }
    }

    public interface OnClassifySelectedListener {
        void onSelected(ClassifyItem item);
    }
}
