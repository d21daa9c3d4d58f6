/*
 * Shows app rows with a checkbox each, all checked at start, and reports the checked count to a
 * SelectionListener after every tap on a row or its checkbox. Bulk changes through selectAll and
 * toggleAll rewrite every flag and refresh all rows. The listener must be set through setListener
 * before the first tap. The flags are created once for the list's starting size.
 */
package com.solderia.fboo.im.select.list;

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
import com.solderia.fboo.model.AppInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lists AppInfo rows with a checkbox each. The selection is kept per list position, not per item.
 */
public class ItemSelectAdapter extends RecyclerView.Adapter<ItemSelectAdapter.ItemHolder> {
    private Context context;
    /**
     * The reference is final but the list is read live: getItemCount follows its current size
     * while selection keeps its initial keys.
     */
    private final List<AppInfo> items;
    /**
     * Holds boxed Booleans, so a position without a key unboxes to a NullPointerException in
     * onBindViewHolder.
     */
    private HashMap<Integer, Boolean> selection;
    private SelectionListener listener;

    public ItemSelectAdapter(Context ctx, List<AppInfo> appInfos) {
        this.context = ctx;
        this.items = appInfos;
        this.selection = new HashMap<>();

        for (int i = 0; i < appInfos.size(); i++) {
            this.selection.put(i, true);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Counts true flags across all entries; for example flags true, false, true give 2.
     */
    public int getSelectedCount() {
        int selectedApps = 0;

        for (Map.Entry<Integer, Boolean> entry: selection.entrySet()) {
            boolean selected = entry.getValue();

            if (selected && selectedApps <= items.size()) {
                selectedApps++;
            }
        }

        return selectedApps;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.nameView.setText(items.get(position).getName());
        holder.iconView.setImageDrawable(items.get(position).getIcon());
        holder.itemView.setOnClickListener(view -> {
            // Flips the flag for the position captured at bind time, then reports the new count; a
            // null listener throws here.
            selection.put(position, !selection.get(position));
            int count = getSelectedCount();
            listener.onSelectionChanged(count);
            // A full refresh rebinds every row, so each row's lambdas capture its current
            // position.
            notifyDataSetChanged();
        });
        holder.checkBox.setOnClickListener(view -> {
            selection.put(position, !selection.get(position));
            int count = getSelectedCount();
            listener.onSelectionChanged(count);
            notifyDataSetChanged();
        });
        // setChecked does not trigger the OnClickListener set above, so binding leaves the flag
        // unchanged.
        holder.checkBox.setChecked(selection.get(position));
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    // Selects every item if any is unselected, otherwise clears the selection.
    public void selectAll() {
        // newValue becomes true only when an unselected entry is found. An empty map is left as it
        // is. The listener is not told; callers read getSelectedCount.
        Set<Map.Entry<Integer, Boolean>> entries = selection.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = entries.iterator();
        boolean newValue = false;

        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iterator.next();
            boolean select = entry.getValue();

            if (!select) {
                newValue = true;
                break;
            }
        }

        for (Map.Entry<Integer, Boolean> entry: entries) {
            entry.setValue(newValue);
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated against the parent with attachToRoot false, so the row gets the parent's layout
        // parameters, and RecyclerView adds the view itself.
        View itemView = inflater.inflate(R.layout.bo, parent, false);
        return new ItemHolder(itemView);
    }

    // Clears the selection if any item is selected, otherwise selects every item.
    public void toggleAll() {
        // newValue stays true only when no entry is selected. Example: flags true, false → all
        // false; flags false, false → all true.
        Set<Map.Entry<Integer, Boolean>> entries = selection.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = entries.iterator();
        boolean newValue = true;

        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iterator.next();
            boolean select = entry.getValue();

            if (select) {
                newValue = false;
                break;
            }
        }

        for (Map.Entry<Integer, Boolean> entry: entries) {
            entry.setValue(newValue);
        }

        notifyDataSetChanged();
    }

    /**
     * Keeps the three row views found once per inflated layout, so binding skips repeated lookups.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private CheckBox checkBox;
        private ImageView iconView;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            this.nameView = itemView.findViewById(R.id.bn);
            // The checkbox id comes from com.facebook.R rather than the app's R class.
            this.checkBox = itemView.findViewById(com.facebook.R.id.checkbox);
            this.iconView = itemView.findViewById(R.id.bk);
        }
    }
}
