/*
 * Adapts SelectableListAdapter to AudioInfo by reading each file's name and size, and gives public
 * names to its protected listener, total and removal methods.
 */
package com.solderia.fboo.media.audio.list;

import android.content.Context;

import com.solderia.fboo.im.chunks.select.ChunkSelectAdapter.SelectionListener;
import com.solderia.fboo.media.audio.model.AudioInfo;

import java.util.List;

/**
 * Lists audio files with a checkbox each. Every row starts unselected.
 */
public class AudioAdapter extends SelectableListAdapter<AudioInfo> {

    public AudioAdapter(Context ctx, List<AudioInfo> audioInfos) {
        super(ctx, audioInfos);
    }

    @Override
    protected String getName(AudioInfo item) {
        return item.getName();
    }

    @Override
    protected long getSize(AudioInfo item) {
        return item.getSize();
    }

    public void setSelectionListener(SelectionListener listener) {
        setListener(listener);
    }

    public long getSelectedTotalSize() {
        // Sum of getSize over the selected files, in whatever unit AudioInfo stores.
        return getSelectedTotal();
    }

    public void removeAt(int position) {
        remove(position);
    }
}
