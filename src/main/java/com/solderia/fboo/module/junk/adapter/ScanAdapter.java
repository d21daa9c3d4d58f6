/*
 * Backs an ExpandableListView with the caller's Category list: each Category is a group, and its
 * ItemEntry objects are the children. Scan data arrives through addResult, showGroup and
 * setGroupTitle, and each of them triggers a full refresh. Selection lives in the model objects.
 * Group and child checkboxes flip the Category and ItemEntry flags, and every such change ends in
 * notifyTotal, which reports the selected size total to the listener. Group and child rows share
 * one layout and one holder, reused through the view tag.
 */
package com.solderia.fboo.module.junk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.im.a.f.InstalledAppLoader;
import com.solderia.fboo.im.a.v.Category;
import com.solderia.fboo.im.a.v.FileItem;
import com.solderia.fboo.im.a.v.ItemEntry;
import com.solderia.fboo.im.a.v.ScanResult;
import com.solderia.fboo.module.junk.listener.ScanAdapterListener;
import com.solderia.fboo.util.FileTypes;
import com.solderia.fboo.util.FormatHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The junk list: four category groups (0 apps, 1 APKs, 2 videos, 3 images) whose children are the
 * found entries. A group shows its size summary and checkbox only once showGroup has marked its
 * scan finished.
 */
public class ScanAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * The caller's list itself, so the groups follow its size and order; addResult fills at most
     * the first four.
     */
    private final ArrayList<Category> categories;
    /**
     * Positions passed to showGroup; nothing here removes them, not even clear.
     */
    private final Set<Integer> shownGroups = new HashSet<>();
    private ScanAdapterListener listener;

    public ScanAdapter(Context ctx, ArrayList<Category> items) {
        this.context = ctx;
        this.categories = items;
    }

    public void setListener(ScanAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * The categories themselves, for InstalledAppLoader.deleteSelected to delete their selected
     * entries.
     */
    public ArrayList<Category> getSelectedItems() {
        return categories;
    }

    /**
     * Empties every group but keeps titles, summaries, selection flags and shown state, and
     * reports no new total.
     */
    public void clear() {
        for (Category category : categories) {
            category.setItems(new ArrayList<>());
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces every category's entries with the bundle's lists, so a bundle delivered again does
     * not add duplicates.
     */
    public void addResult(ScanResult result) {
        List<List<ItemEntry>> lists = new ArrayList<>();
        lists.add(result.getAppItems());
        lists.add(result.getApkItems());
        lists.add(result.getVideoItems());
        lists.add(result.getImageItems());
        // Stops at the shorter of the two lists; for example, with three categories the image
        // entries are dropped.
        for (int i = 0; i < lists.size() && i < categories.size(); i++) {
            List<ItemEntry> entries = lists.get(i);
            // Copies the list so later changes to the bundle do not reach the adapter; a null list
            // empties the group.
            categories.get(i).setItems(entries != null ? new ArrayList<>(entries) : new ArrayList<>());
        }
        // Entries keep the selected flags they arrived with, so the total is reported at once; the
        // group checkbox flags are left unchanged.
        notifyTotal();
        notifyDataSetChanged();
    }

    public void showGroup(int groupPosition) {
        // A set, so calling this twice for the same group adds nothing.
        shownGroups.add(groupPosition);
        notifyDataSetChanged();
    }

    public void setGroupTitle(int groupPosition, String title) {
        // Stores the title as the summary, which shows after the name only once the group is
        // shown.
        categories.get(groupPosition).setSummary(title);
        notifyDataSetChanged();
    }

    /**
     * Sums the sizes of the selected entries of every category and reports the total.
     */
    private void notifyTotal() {
        long total = 0L;
        for (Category category : categories) {
            for (ItemEntry entry : entriesOf(category)) {
                if (entry.isSelected()) {
                    // Example: selected entries of sizes 300 and 700 in any groups give 1000.
                    total += entry.getFileItem().getSize();
                }
            }
        }
        if (listener != null) {
            // Reported on every call, a total of zero included.
            listener.onTitleChanged(FormatHelper.formatSize(total), total);
        }
    }

    private static List<ItemEntry> entriesOf(Category category) {
        List<ItemEntry> entries = category.getItems();
        // A category whose list was set to null reads as empty instead of throwing.
        return entries != null ? entries : new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return categories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return entriesOf(categories.get(groupPosition)).size();
    }

    @Override
    public Category getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public ItemEntry getChild(int groupPosition, int childPosition) {
        return entriesOf(categories.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RowHolder holder = holderFor(convertView, parent);
        Category category = categories.get(groupPosition);
        boolean shown = shownGroups.contains(groupPosition);
        // The list starts with every group collapsed whatever the flag says, so the flag follows
        // what the list shows and a tap reports the real state.
        category.setExpanded(isExpanded);

        // Example: name "Videos" with summary "120 MB" reads "Videos  120 MB", with two spaces,
        // only after showGroup.
        if (shown && category.getSummary() != null && !category.getSummary().isEmpty()) {
            holder.nameView.setText(category.getName() + "  " + category.getSummary());
        } else {
            holder.nameView.setText(category.getName());
        }
        // Group rows have no icon; clearing it removes one left over from a recycled child row.
        holder.iconView.setImageDrawable(null);
        // Hidden while the group is still scanning.
        holder.checkBox.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
        holder.checkBox.setChecked(category.isSelected());
        holder.checkBox.setOnClickListener(view -> {
            // Example: ticking a group of three entries selects all three and adds their sizes to
            // the total.
            boolean selected = !category.isSelected();
            category.setSelected(selected);
            for (ItemEntry entry : entriesOf(category)) {
                entry.setSelected(selected);
            }
            notifyTotal();
            notifyDataSetChanged();
        });
        // The listener gets the state before the tap and expands or collapses the list itself.
        holder.row.setOnClickListener(view -> {
            if (listener != null) {
                listener.onGroupToggled(category.isExpanded(), groupPosition);
            }
            // Kept in step until the next bind resets it from isExpanded.
            category.setExpanded(!category.isExpanded());
        });
        return holder.row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        RowHolder holder = holderFor(convertView, parent);
        Category category = categories.get(groupPosition);
        ItemEntry entry = getChild(groupPosition, childPosition);
        FileItem fileItem = entry.getFileItem();

        holder.nameView.setText(fileItem.getName() + "\n" + FormatHelper.formatSize(fileItem.getSize()));
        String path = fileItem.getPath();
        // APK files get their icon from InstalledAppLoader.
        if (path != null && FileTypes.isApk(new File(path))) {
            InstalledAppLoader.getInstance().loadIconInto(new File(path), holder.iconView);
        } else {
            // Other files clear any icon left over from a recycled row.
            holder.iconView.setImageDrawable(null);
        }
        // Made visible again because a recycled group row may have hidden it.
        holder.checkBox.setVisibility(View.VISIBLE);
        holder.checkBox.setChecked(entry.isSelected());
        // Row and checkbox clicks both flip the entry. The group stays selected only while all of
        // its entries are.
        View.OnClickListener flip = view -> {
            entry.setSelected(!entry.isSelected());
            // Example: with entries A and B both selected, unticking A clears the group box, and
            // ticking A again sets it.
            boolean all = true;
            for (ItemEntry e : entriesOf(category)) {
                if (!e.isSelected()) {
                    all = false;
                    break;
                }
            }
            category.setSelected(all);
            notifyTotal();
            notifyDataSetChanged();
        };
        holder.row.setOnClickListener(flip);
        holder.checkBox.setOnClickListener(flip);
        return holder.row;
    }

    private RowHolder holderFor(View convertView, ViewGroup parent) {
        // The tag check skips views that carry no holder from this adapter and inflates a fresh
        // row instead.
        if (convertView != null && convertView.getTag() instanceof RowHolder) {
            return (RowHolder) convertView.getTag();
        }
        View row = LayoutInflater.from(context).inflate(R.layout.bo, parent, false);
        RowHolder holder = new RowHolder(row);
        // The holder rides on the row's tag, so a recycled row skips the findViewById lookups.
        row.setTag(holder);
        return holder;
    }

    private static class RowHolder {
        private final View row;
        private final TextView nameView;
        private final CheckBox checkBox;
        private final ImageView iconView;

        RowHolder(View row) {
            this.row = row;
            this.nameView = row.findViewById(R.id.bn);
            // The checkbox id comes from the com.facebook R class, not the app's own, so the row
            // layout must use that id.
            this.checkBox = row.findViewById(com.facebook.R.id.checkbox);
            this.iconView = row.findViewById(R.id.bk);
        }
    }
}
