/*
 * Feeds the photo grid. update takes a prepared list of FileType entries and adds a trailing
 * deep-scan entry when any photo is present. Each entry's viewType picks the row layout, and its
 * class picks how it is bound. Clicks become GridListener calls: a photo's check flips the
 * selected flag on the shared FileRecord and reports new counts, a section header flips its
 * expanded flag and asks for a refresh, and the state row's button asks for permission. The
 * adapter does not rebuild its list on these clicks; a new list arrives only through update.
 */
package com.special.picturerecovery.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.special.picturerecovery.PicRecoveryPresenter;
import com.special.picturerecovery.R;
import com.special.picturerecovery.model.BaseTask;
import com.special.picturerecovery.model.ErrorMessages;
import com.special.picturerecovery.model.FileRecord;
import com.special.picturerecovery.model.FileType;
import com.special.picturerecovery.model.ResultStore;
import com.special.picturerecovery.model.ScanResultHolder;
import com.special.picturerecovery.model.ScanSettings;
import com.special.picturerecovery.scan.PhotoImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片网格（4 列）：头部、分组标题、间隔、照片、深度扫描、状态占位
 */
public class PicRecoveryGridAdapter extends RecyclerView.Adapter<PicRecoveryGridAdapter.Holder> {

    private final Context context;
    /**
     * Entries in display order. update copies the passed list into this one, so the caller's list
     * is never changed.
     */
    private final List<FileType> items = new ArrayList<>();
    /**
     * The deep-scan entry that update appends last; while it is null, no such row is shown.
     */
    private ScanSettings settings;
    private GridListener listener;

    public PicRecoveryGridAdapter(PicRecoveryPresenter presenter, Context context) {
        this.context = context;
    }

    public void setItems(ScanSettings settings) {
        this.settings = settings;
    }

    public void update(List<FileType> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
            // hasPhotos checks the entries just copied, so the deep-scan row appears only below at
            // least one photo. A null list empties the grid.
            if (settings != null && hasPhotos()) {
                items.add(settings);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions give null, which the activity's span lookup turns into a full-width
     * row.
     */
    public FileType getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setListener(GridListener listener) {
        this.listener = listener;
    }

    /**
     * Dropping the listener makes clicks on rows that are still bound do nothing.
     */
    public void release() {
        listener = null;
        items.clear();
    }

    private boolean hasPhotos() {
        for (FileType item : items) {
            if (item instanceof FileRecord) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts only FileRecord entries and returns {selected, total}. For example, 3 checked among
     * 10 photos gives {3, 10}.
     */
    private int[] countSelected() {
        int selected = 0;
        int total = 0;
        for (FileType item : items) {
            if (item instanceof FileRecord) {
                total++;
                if (((FileRecord) item).selected) {
                    selected++;
                }
            }
        }
        return new int[]{selected, total};
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        // Types 1, 2, 3, 5 and 6 have their own layouts. Any other type, including StateItem's 7,
        // uses the state layout.
        switch (viewType) {
            case 1:
                layout = R.layout.pic_recovery_header_item;
                break;
            case 2:
                layout = R.layout.pic_recovery_section_item;
                break;
            case 3:
                layout = R.layout.pic_recovery_space_item;
                break;
            case 5:
                layout = R.layout.pic_recovery_photo_item;
                break;
            case 6:
                layout = R.layout.pic_recovery_settings_item;
                break;
            default:
                layout = R.layout.pic_recovery_state_item;
                break;
        }
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final FileType item = items.get(position);
        // Branches are chosen by the entry's class, and each uses only some Holder views. A view
        // missing from the inflated layout is null, so class and viewType have to agree.
        if (item instanceof ScanResultHolder) {
            ScanResultHolder header = (ScanResultHolder) item;
            holder.text.setText(header.getTitle() + header.nextLabel());
            holder.hint.setText(header.nextHint());
        } else if (item instanceof BaseTask.SectionHeader) {
            final BaseTask.SectionHeader header = (BaseTask.SectionHeader) item;
            holder.text.setText(header.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is flipped on the shared header object and the listener is asked to
                    // refresh; the adapter does not redraw anything here itself.
                    header.flag = !header.flag;
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
            });
        } else if (item instanceof BaseTask.GroupHeader) {
            // The spacer row's height, in pixels, comes from the header's flag field.
            holder.itemView.getLayoutParams().height = ((BaseTask.GroupHeader) item).flag;
        } else if (item instanceof FileRecord) {
            bindPhoto(holder, (FileRecord) item);
        } else if (item instanceof ScanSettings) {
            holder.text.setText(ErrorMessages.getErrorMessage(5015));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRefresh();
                    }
                }
            });
        } else if (item instanceof ResultStore.StateItem) {
            ResultStore.StateItem state = (ResultStore.StateItem) item;
            holder.text.setText(state.getMessage());
            // The action button is visible only for the no-permission state; its click handler is
            // set in every case but cannot be reached while the button is hidden.
            holder.action.setVisibility(state.state == ResultStore.StateItem.NO_PERMISSION ? View.VISIBLE : View.GONE);
            holder.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNeedPermission();
                    }
                }
            });
        }
    }

    private void bindPhoto(final Holder holder, final FileRecord record) {
        // Thumbnails are requested as a square a quarter of the screen width wide, matching the
        // four columns; on a 1080 px wide screen that is 270 px.
        int size = context.getResources().getDisplayMetrics().widthPixels / 4;
        PhotoImageLoader.display(Uri.fromFile(record.getFile()).toString(), holder.image, null, false, size, size);
        holder.check.setSelected(record.selected);
        // Listeners are set again on every bind because a recycled holder shows a different
        // record.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the record, so it survives scrolling and rebinding. Counts are
                // recomputed over all entries after each toggle.
                record.selected = !record.selected;
                holder.check.setSelected(record.selected);
                if (listener != null) {
                    listener.onItemCheck(record);
                    int[] counts = countSelected();
                    listener.onSelectionChanged(counts[0], counts[1]);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(record);
                }
            }
        });
    }

    /**
     * Looks up every view that any row layout may contain; an id absent from the inflated layout
     * leaves that field null.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView text;
        TextView hint;
        TextView action;
        ImageView image;
        ImageView check;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
            hint = itemView.findViewById(R.id.tv_hint);
            action = itemView.findViewById(R.id.tv_action);
            image = itemView.findViewById(R.id.iv_photo);
            check = itemView.findViewById(R.id.iv_check);
        }
    }

    public interface GridListener {
        void onItemCheck(FileRecord item);

        void onSelectionChanged(int count, int totalCount);

        void onRefresh();

        void onNeedPermission();

        void onItemClick(FileRecord item);
    }
}
