/*
 * Lists apps with a checkbox each, all checked at start, and keeps the check state in a map keyed
 * by list position. A tap on a row or its checkbox flips one flag, recounts and reports the count
 * to the SelectionListener, which must be set before the first tap. buildChunks calls
 * Partitioner.split with 0, 100 and the app count and wraps each returned value in a ChunkInfo.
 * getSelectedChunkTotal then sums the first N chunk counts, where N is the number of checked rows,
 * so buildChunks must run before it.
 */
package com.solderia.fboo.im.chunks.select;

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
import com.solderia.fboo.im.chunks.model.ChunkInfo;
import com.solderia.fboo.model.AppInfo;
import com.solderia.fboo.util.Partitioner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChunkSelectAdapter extends RecyclerView.Adapter<ChunkSelectAdapter.ChunkHolder> {
    private List<AppInfo> apps;
    private List<ChunkInfo> chunks;
    private Context context;
    /**
     * Keys are positions 0 to size-1, filled once in the constructor; the map is not rebuilt if
     * the app list changes.
     */
    private HashMap<Integer, Boolean> selection;
    private SelectionListener listener;

    public ChunkSelectAdapter(Context ctx, List<AppInfo> appInfos) {
        this.context = ctx;
        this.apps = appInfos;
        this.selection = new HashMap<>();

        for (int i = 0; i < appInfos.size(); i++) {
            this.selection.put(i, true);
        }
    }

    // Selects every item if any is unselected, otherwise clears the selection.
    public void selectAll() {
        Set<Map.Entry<Integer, Boolean>> entries = selection.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = entries.iterator();
        // Stays false unless a false entry is found: with flags true, true the scan finishes and
        // both become false.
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

    // Clears the selection if any item is selected, otherwise selects every item.
    public void toggleAll() {
        Set<Map.Entry<Integer, Boolean>> entries = selection.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = entries.iterator();
        // With flags false, true the true entry sets newValue to false and stops the scan, so both
        // become false.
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

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    // Builds one chunk per value returned by the partitioner and returns their sum.
    public int buildChunks() {
        int chunksTotal = 0;
        // Replaces any earlier chunks, so calling this again starts from an empty list.
        this.chunks = new ArrayList<>();
        int totalCount = 100;
        int appsCount = apps.size();
        List<Integer> dist = Partitioner.split(0, totalCount, appsCount);
        Iterator<Integer> iterator = dist.iterator();

        while (iterator.hasNext()) {
            int chunkCount = iterator.next();
            chunksTotal += chunkCount;

            ChunkInfo info = new ChunkInfo();
            info.setCount(chunkCount);

            this.chunks.add(info);
        }

        // The sum of every returned value; for example values 30, 30 and 40 give 100.
        return chunksTotal;
    }

    public int getSelectedChunkTotal() {
        int total = 0;
        int selectedCount = getSelectedCount();

        if (selectedCount == 0) {
            return 0;
        }

        // Takes chunks from index 0 on, not at the checked positions: with chunks 30, 30, 40 and
        // rows 1 and 2 checked the total is 60. chunks is null until buildChunks has run.
        for (int i = 0; i < selectedCount; i++) {
            total += chunks.get(i).getCount();
        }

        return total;
    }

    public int getSelectedCount() {
        int selectedApps = 0;

        for (Map.Entry<Integer, Boolean> entry: selection.entrySet()) {
            boolean selected = entry.getValue();

            if (selected && selectedApps <= apps.size()) {
                selectedApps++;
            }
        }

        return selectedApps;
    }

    @Override
    public void onBindViewHolder(@NonNull ChunkHolder holder, int position) {
        holder.nameView.setText(apps.get(position).getName());
        holder.iconView.setImageDrawable(apps.get(position).getIcon());
        holder.itemView.setOnClickListener(view -> {
            // A position with no map entry yields null here, and unboxing it throws a
            // NullPointerException.
            selection.put(position, !selection.get(position));
            int count = getSelectedCount();
            listener.onSelectionChanged(count);
            // A full refresh rebinds every row, so checkboxes and captured positions stay in step
            // with the map.
            notifyDataSetChanged();
        });
        holder.checkBox.setOnClickListener(view -> {
            selection.put(position, !selection.get(position));
            int count = getSelectedCount();
            listener.onSelectionChanged(count);
            notifyDataSetChanged();
        });
        // setChecked does not call a CheckBox's OnClickListener, so binding never flips a flag.
        holder.checkBox.setChecked(selection.get(position));
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChunkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.bo, parent, false);
        return new ChunkHolder(itemView);
    }


    public class ChunkHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private CheckBox checkBox;
        private ImageView iconView;

        public ChunkHolder(@NonNull View itemView) {
            super(itemView);

            this.nameView = itemView.findViewById(R.id.bn);
            // The checkbox id comes from com.facebook.R, not the app's own R class.
            this.checkBox = itemView.findViewById(com.facebook.R.id.checkbox);
            this.iconView = itemView.findViewById(R.id.bk);
        }
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
    }
}
