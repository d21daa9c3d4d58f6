/*
 * Backs a RecyclerView of image thumbnails with its own copy of the item list and a set of
 * selected items. Checkbox taps toggle an item in that set and report it to
 * OnItemSelectedListener, and taps elsewhere on the row go to OnItemClickListener. Both handlers
 * read the row's adapter position at click time, so they stay right after removeItem shifts rows.
 * Thumbnails load through Glide from each item's path.
 */
package com.solderia.fboo.media.image.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.media.image.model.ImageItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows image thumbnails with a checkbox each. The selection is kept per item, so removing an
 * item does not move it to another row. Every row starts unselected.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
    private final Context context;
    private final List<ImageItem> items = new ArrayList<>();
    /**
     * ImageItem defines no equals or hashCode, so this set and indexOf match by object identity,
     * and a second ImageItem with the same path counts as a different item.
     */
    private final Set<ImageItem> selected = new HashSet<>();
    private OnItemSelectedListener selectedListener;
    private OnItemClickListener clickListener;

    public interface OnItemSelectedListener {
        void onItemSelected(ImageItem item, int position, boolean isSelected);
    }

    public interface OnItemClickListener {
        void onItemClick(ImageItem item, int position);
    }

    public ImageAdapter(Context ctx) {
        this.context = ctx;
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach the adapter.
     */
    public void setData(List<ImageItem> data) {
        // The selection set is not cleared, so an object passed in again keeps its checked state.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing when the item is not shown.
     */
    public void removeItem(ImageItem item) {
        int position = items.indexOf(item);
        if (position < 0) {
            return;
        }
        items.remove(position);
        // Dropping the item from the set as well means a later setData with that same object shows
        // it unchecked.
        selected.remove(item);
        // Only the removal is announced; rows below keep their old binding and look up their
        // position when clicked.
        notifyItemRemoved(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.bo, parent, false);
        return new ImageHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        ImageItem item = items.get(position);
        // Calling into() on a recycled view replaces the load started for its previous item.
        Glide.with(context).load(item.getPath()).into(holder.iconView);
        // setChecked does not fire the click listener, so rebinding never flips the selection.
        holder.checkBox.setChecked(selected.contains(item));
        // Positions are read at click time, so rows moved up by a removal report their new one.
        holder.checkBox.setOnClickListener(view -> {
            int current = holder.getBindingAdapterPosition();
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            ImageItem clicked = items.get(current);
            boolean nowSelected = !selected.contains(clicked);
            if (nowSelected) {
                selected.add(clicked);
            } else {
                selected.remove(clicked);
            }
            // Sets the box from the set's new state, so the view matches the selection.
            holder.checkBox.setChecked(nowSelected);
            if (selectedListener != null) {
                // Reports the click-time position and the new state.
                selectedListener.onItemSelected(clicked, current, nowSelected);
            }
        });
        holder.itemView.setOnClickListener(view -> {
            int current = holder.getBindingAdapterPosition();
            // Row taps do nothing without a click listener, and they never change the selection.
            if (current == RecyclerView.NO_POSITION || clickListener == null) {
                return;
            }
            clickListener.onItemClick(items.get(current), current);
        });
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;
        private ImageView iconView;

        public ImageHolder(@NonNull View itemView) {
            super(itemView);

            // The checkbox id comes from the com.facebook R class, not the app's own, so the row
            // layout must use that id.
            this.checkBox = itemView.findViewById(com.facebook.R.id.checkbox);
            this.iconView = itemView.findViewById(R.id.bk);
        }
    }
}
