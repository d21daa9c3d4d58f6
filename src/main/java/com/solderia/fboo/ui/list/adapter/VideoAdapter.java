/*
 * Adapts DriveItem videos to SelectableListAdapter by supplying each row's name and byte size, and
 * gives callers shorter names for the base class's listener, selected-total and remove methods.
 * Selection state and the running total live in the base class; this class only forwards to it.
 */
package com.solderia.fboo.ui.list.adapter;

import android.content.Context;

import com.solderia.fboo.im.chunks.select.ChunkSelectAdapter.SelectionListener;
import com.solderia.fboo.media.audio.list.SelectableListAdapter;
import com.solderia.fboo.ui.list.model.DriveItem;

import java.util.List;

/**
 * Lists video files with a checkbox each. Every row starts unselected.
 */
public class VideoAdapter extends SelectableListAdapter<DriveItem> {

    public VideoAdapter(Context ctx, List<DriveItem> videos) {
        super(ctx, videos);
    }

    @Override
    protected String getName(DriveItem item) {
        return item.getName();
    }

    @Override
    protected long getSize(DriveItem item) {
        return item.getSize();
    }

    public void setOnSelectChangeListener(SelectionListener listener) {
        setListener(listener);
    }

    public long getSelectedSize() {
        return getSelectedTotal();
    }

    /**
     * position goes straight to the base class's remove with no bounds check here.
     */
    public void removeItem(int position) {
        remove(position);
    }
}
