/*
 * Lists the device's videos from MediaStore so the user can pick some and delete them. loadVideos
 * reads the rows on a background thread, newest first by DATE_ADDED, and builds the shared videos
 * list. Back on the main thread, onPostExecute creates the adapter and registers a selection
 * listener. That listener keeps the select-all box and the total-size label in step with the
 * selection. The delete button opens a confirmation dialog whose listener is a DeleteSelectedTask,
 * and onDestroy cancels the load and delete tasks if they exist.
 */
package com.solderia.fboo;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.base.BaseActivity;
import com.solderia.fboo.ui.list.adapter.VideoAdapter;
import com.solderia.fboo.ui.list.model.DriveItem;
import com.solderia.fboo.util.DialogHelper;
import com.solderia.fboo.util.FormatHelper;

import java.util.ArrayList;
import java.util.List;

public class DriveBook extends BaseActivity {

    /**
     * Builds the adapter over the current videos list, so it must run only after loadVideos has
     * filled that list and after recyclerView is bound.
     */
    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new VideoAdapter(DriveBook.this, videos);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Kept so onDestroy can cancel the query if the screen closes while it is still running.
     */
    private AsyncTask loadTask;

    /**
     * Cancelled in onDestroy when it is non-null; it is not assigned in this class.
     */
    AsyncTask deleteTask;

    /**
     * Replaced with a new list on each load; the adapter and the selection listener read this same
     * instance.
     */
    List<DriveItem> videos;

    VideoAdapter adapter;

    /**
     * The external video table that the load queries.
     */
    Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

    /**
     * The query's cursor is read in the background, and all views are touched only in
     * onPostExecute on the main thread.
     */
    private void loadVideos() {
        loadTask = new AsyncTask() {

            @Override
            protected Object doInBackground(Object[] objects) {
                Cursor cursor = getContentResolver().query(contentUri, null, null, null,
                        MediaStore.Video.Media.DATE_ADDED + " DESC", null);
                // Without a cursor no rows are read and videos is not rebuilt.
                if (cursor == null) {
                    return null;
                }
                videos = new ArrayList<>();
                while (cursor.moveToNext()) {
                    // Each row becomes one DriveItem with its name, byte size, id, file path and
                    // MIME type, in the order the query returned.
                    int videoId = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                    String videoName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                    String videoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    String videoFormat = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                    DriveItem video = new DriveItem(videoName,  size, videoId, videoPath, videoFormat);
                    videos.add(video);
                }
                // Closed only after the loop has copied every row into DriveItems.
                cursor.close();
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // This is posted to the main thread, so it runs only after initViews has returned
                // and recyclerView and totalSizeView are bound.
                setupList();
                // The label starts with the nothing-selected text, because nothing is selected
                // when the list first appears.
                totalSizeView.setText(getResources().getString(R.string.gz));
                // size is the number of selected items. Zero resets the box and label. A count
                // equal to the list length shows the full-check icon. Any count in between shows
                // the partial icon and leaves the checked state as it was. For example, with 5
                // videos a count of 5 checks the box and a count of 3 only swaps the icon.
                adapter.setOnSelectChangeListener(size -> {
                    if (size == 0) {
                        selectAllBox.setButtonDrawable(R.drawable.ih);
                        selectAllBox.setChecked(false);
                        totalSizeView.setText(getResources().getString(R.string.gz));
                    } else {
                        if (size == videos.size()) {
                            selectAllBox.setButtonDrawable(R.drawable.i8);
                            selectAllBox.setChecked(true);
                        } else {
                            selectAllBox.setButtonDrawable(R.drawable.i9);
                        }
                        // The label shows the formatted sum of the selected items' sizes, taken
                        // from the adapter.
                        String totalSize = FormatHelper.formatSize(adapter.getSelectedSize()).toString();
                        totalSizeView.setText(totalSize);
                    }
                });
            }
        }.execute();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ak;
    }

    private View backButton;

    private TextView titleView;

    private RecyclerView recyclerView;

    private Button deleteButton;

    TextView totalSizeView;

    private void showTitle() {
        titleView.setText(getResources().getString(R.string.fv));
    }

    CheckBox selectAllBox;

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(v -> { finish(); });
        // The box's own checked state after the tap decides whether everything is selected or
        // cleared.
        selectAllBox.setOnClickListener(view -> {
            // The adapter is null until the videos have loaded, so earlier taps change only the
            // box.
            if (adapter == null) {
                return;
            }
            if (selectAllBox.isChecked()) {
                adapter.selectAll();
                selectAllBox.setButtonDrawable(R.drawable.i8);
                String totalSize = FormatHelper.formatSize(adapter.getSelectedSize()).toString();
                totalSizeView.setText(totalSize);
            } else {
                adapter.clearSelection();
                selectAllBox.setButtonDrawable(R.drawable.ih);
                totalSizeView.setText(getResources().getString(R.string.gz));
            }
        });
        deleteButton.setOnClickListener(view -> {
            // With nothing selected or loaded yet, no dialog is shown.
            if (adapter == null || adapter.getSelectedItems().size() <= 0) {
                return;
            }
            DialogHelper dialog = DialogHelper.create(this);
            // The message is built as a leading string, then the selected count, then a trailing
            // string.
            dialog.setMessage(getResources().getString(R.string.c8) + adapter.getSelectedCount() + getResources().getString(R.string.gx));
            dialog.setListener(new DeleteSelectedTask(DriveBook.this));
        });
    }

    @Override
    protected void initViews() {
        // The load starts before the views below are bound; this is safe only because its result
        // is delivered through the main thread afterwards.
        loadVideos();
        findViewById(R.id.d3);
        titleView = findViewById(R.id.c3);
        backButton = findViewById(R.id.c2);
        recyclerView = findViewById(R.id.op);
        deleteButton = findViewById(R.id.ol);
        totalSizeView = findViewById(R.id.lx);
        selectAllBox = findViewById(R.id.g2);
        showTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either task may still be null if the screen closes early.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
        }
    }
}
