/*
 * Generic RecyclerView adapter that draws each item as its name and formatted size with a
 * checkbox. Selection is tracked in a map from list position to flag. Subclasses supply name and
 * size, and every selection query walks positions 0 up to the item count and reads that map. A row
 * click flips a flag, tells the listener the new count and rebinds every row, while remove shifts
 * the later flags down so they follow their items.
 */
package com.solderia.fboo.media.audio.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.im.chunks.select.ChunkSelectAdapter.SelectionListener;
import com.solderia.fboo.util.FormatHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Lists media rows with a checkbox each, shared by AudioAdapter and VideoAdapter. The selection is
 * kept per list position and every row starts unselected.
 */
public abstract class SelectableListAdapter<T> extends RecyclerView.Adapter<SelectableListAdapter.RowHolder> {
    private final Context context;
    /**
     * The caller's list itself, not a copy, so remove also removes from it; a null list shows as
     * empty.
     */
    private final List<T> items;
    /**
     * A position missing from the map counts as unselected.
     */
    private final HashMap<Integer, Boolean> selection;
    private SelectionListener listener;

    protected SelectableListAdapter(Context ctx, List<T> items) {
        this.context = ctx;
        this.items = items;
        this.selection = new HashMap<>();
    }

    protected abstract String getName(T item);

    protected abstract long getSize(T item);

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.bo, parent, false);
        return new RowHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        T item = items.get(position);
        // Example: an item named "song.mp3" shows that name with its formatted size on a second
        // line.
        holder.nameView.setText(getName(item) + "\n" + FormatHelper.formatSize(getSize(item)));
        // Clears any icon that a recycled row still shows.
        holder.iconView.setImageDrawable(null);
        // Row and checkbox clicks both flip the flag of the row's current position, so a row moved
        // up by removal flips its own flag.
        View.OnClickListener flip = view -> {
            int current = holder.getBindingAdapterPosition();
            // NO_POSITION means the row is leaving the list, so the click is ignored.
            if (current == RecyclerView.NO_POSITION) {
                return;
            }
            selection.put(current, !isSelected(current));
            if (listener != null) {
                listener.onSelectionChanged(getSelectedCount());
            }
            // Rebinds every row so all checkboxes are redrawn from the map.
            notifyDataSetChanged();
        };
        holder.itemView.setOnClickListener(flip);
        holder.checkBox.setOnClickListener(flip);
        // setChecked does not fire the click listeners, so rebinding never flips a flag by itself.
        holder.checkBox.setChecked(isSelected(position));
    }

    private boolean isSelected(int position) {
        Boolean selected = selection.get(position);
        return selected != null && selected;
    }

    /**
     * Called with the selected count after each row or checkbox click. selectAll and
     * clearSelection do not call it.
     */
    protected void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public int getSelectedCount() {
        int count = 0;
        // Counts only positions below the item count, so any map key beyond the list is ignored.
        for (int i = 0; i < getItemCount(); i++) {
            if (isSelected(i)) {
                count++;
            }
        }
        return count;
    }

    public List<T> getSelectedItems() {
        List<T> selected = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (isSelected(i)) {
                selected.add(items.get(i));
            }
        }
        return selected;
    }

    /**
     * Selected positions in ascending order.
     */
    public LinkedList<Integer> getSelectedPositions() {
        LinkedList<Integer> positions = new LinkedList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (isSelected(i)) {
                positions.add(i);
            }
        }
        return positions;
    }

    protected long getSelectedTotal() {
        long total = 0L;
        for (int i = 0; i < getItemCount(); i++) {
            if (isSelected(i)) {
                // Sums in a long; for example, selected items of sizes 1000 and 2500 give 3500.
                total += getSize(items.get(i));
            }
        }
        return total;
    }

    public void selectAll() {
        setAll(true);
    }

    public void clearSelection() {
        setAll(false);
    }

    private void setAll(boolean selected) {
        for (int i = 0; i < getItemCount(); i++) {
            // Every position gets an explicit flag, so afterwards the map holds one entry per
            // item.
            selection.put(i, selected);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the item and moves the flags of the later rows down by one, so each flag stays with
     * its item.
     */
    protected void remove(int position) {
        int oldSize = items.size();
        // An out-of-range position makes List.remove throw here, before any flag moves.
        items.remove(position);
        // Example: items A, B, C flagged false, true, true; remove(0) sets key 0 to B's true and
        // key 1 to C's true, then drops key 2.
        for (int i = position; i < oldSize - 1; i++) {
            selection.put(i, isSelected(i + 1));
        }
        selection.remove(oldSize - 1);
        notifyItemRemoved(position);
        // Rebinds the rows that moved up so their text and checkbox match their new positions.
        notifyItemRangeChanged(position, items.size() - position);
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private CheckBox checkBox;
        private ImageView iconView;

        public RowHolder(@NonNull View itemView) {
            super(itemView);

            this.nameView = itemView.findViewById(R.id.bn);
            // The checkbox id comes from the com.facebook R class, not the app's own, so the row
            // layout must use that id.
            this.checkBox = itemView.findViewById(com.facebook.R.id.checkbox);
            this.iconView = itemView.findViewById(R.id.bk);
        }
    }
}
