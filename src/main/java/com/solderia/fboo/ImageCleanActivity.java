/*
 * Lists the device's images from MediaStore, newest first, in a three-column grid and lets the
 * user select and delete them. A one-shot CursorLoader fills images and passes the list to
 * ImageAdapter. The adapter's selection callbacks keep selectedItems and selectedCount in step and
 * relabel the delete button. The delete button opens a confirmation dialog whose
 * ImageDeleteCallback deletes in the background and stores its task in deleteTask, which onPause
 * cancels. Tapping an item opens ImagePreviewActivity with that image's path.
 */
package com.solderia.fboo;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.base.BaseActivity;
import com.solderia.fboo.media.image.adapter.ImageAdapter;
import com.solderia.fboo.im.apps.SpacingDecoration;
import com.solderia.fboo.media.image.model.ImageItem;
import com.solderia.fboo.util.DialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 清理=>照片管家
 * 使用{ImageAdapter}展示{ImageItem},并通过其接口处理点击和选择事件
 *
 */
public class ImageCleanActivity extends BaseActivity implements ImageAdapter.OnItemSelectedListener {

    private TextView titleText;
    private View backButton;
    /**
     * These fields are package-private so that ImageDeleteCallback can show progress, reset the
     * button, remove items from the adapter and clear the selection after a delete.
     */
    View progressView;
    Button deleteButton;
    private RecyclerView recyclerView;
    ImageAdapter adapter;
    AsyncTask deleteTask;
    private List<ImageItem> images = new ArrayList<>();
    List<ImageItem> selectedItems = new ArrayList<>();
    /**
     * Tracks the size of selectedItems. onItemSelected changes both together, and
     * ImageDeleteCallback resets both to empty.
     */
    int selectedCount = 0;

    private void initTitle() {
        titleText.setText(getResources().getString(R.string.ft));
        setupRecycler();
    }

    private void setupRecycler() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new SpacingDecoration(6));
        loadImages();
        adapter = new ImageAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on the delete task's worker thread. It deletes each selected path from the external
     * images table by matching the DATA column and adds up the rows removed. For example, two
     * selected files that both match give 2, while a path no longer in MediaStore adds 0.
     */
    int deleteSelectedImages() {
        int deleteCount = 0;
        if (selectedItems != null) {
            for (int i = 0; i < selectedItems.size(); i++) {
                String url = String.valueOf(selectedItems.get(i).getPath());
                deleteCount += getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + " = ?",
                        new String[]{url});
            }
        }
        return deleteCount;
    }

    private void loadImages() {
        images.clear();
        // Loader id 1 is used here, checked in onCreateLoader and destroyed after the first
        // result, so the query runs once per setup. A later initLoader with id 1 would start a new
        // query.
        final LoaderManager loaderManager = LoaderManager.getInstance(ImageCleanActivity.this);
        loaderManager.initLoader(1, null, new LoaderManager.LoaderCallbacks<Cursor>() {
            private CursorLoader cursorLoader;

            @NonNull
            @Override
            public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
                // For any other id, cursorLoader stays null and null is returned.
                if (id == 1) {
                    String[] projection = {
                            MediaStore.Images.Media.DATA,
                            MediaStore.Images.Media.SIZE,
                            MediaStore.Images.Media.MIME_TYPE,
                            MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.DATE_ADDED,
                            MediaStore.Images.Media._ID};
                    cursorLoader = new CursorLoader(ImageCleanActivity.this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                            MediaStore.Images.Media.DATE_ADDED + " DESC");
                }
                return cursorLoader;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
                // Columns are read by index, so these reads must follow the order of the
                // projection above. _ID is queried but not read.
                if (data != null) {
                    while (data.moveToNext()) {
                        String path = data.getString(0);
                        long size = data.getLong(1);
                        String mimeType = data.getString(2);
                        String displayName = data.getString(3);
                        long dateAdded = data.getLong(4);
                        ImageItem item = new ImageItem(path, mimeType, displayName, size, dateAdded);
                        images.add(item);
                    }
                    adapter.setData(images);
                    data.close();
                    // Because the loader is destroyed after its first result, later MediaStore
                    // changes do not reload the grid. Deleted images are removed from the adapter
                    // directly instead.
                    loaderManager.destroyLoader(1);
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<Cursor> loader) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ah;
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemSelectedListener(ImageCleanActivity.this);
        adapter.setOnItemClickListener((item, position) -> {
            launchWithExtra(ImageCleanActivity.this, ImagePreviewActivity.class, "KEY_IMAGE_PATH", item.getPath());
        });
        backButton.setOnClickListener(view -> {
            finish();
        });
        deleteButton.setOnClickListener(view -> {
            // With nothing selected, the tap does nothing. The dialog message is a prefix string,
            // then the count, then a suffix string; for example, four selected images show the
            // prefix, 4 and the suffix.
            if (selectedCount > 0) {
                DialogHelper dialogHelper = DialogHelper.create(this);
                dialogHelper.setMessage(getResources().getString(R.string.c8) + selectedCount + getResources().getString(R.string.c9));
                dialogHelper.setListener(new ImageDeleteCallback(this));
            }
        });
    }

    @Override
    public void onItemSelected(ImageItem item, int position, boolean isSelected) {
        // Selecting adds 1 to the count and adds the item; deselecting subtracts 1 and removes it.
        // A non-zero count shows the label with the count in brackets, such as label(2), in one
        // color. A count of zero restores the plain label and the other color.
        if (isSelected) {
            selectedCount++;
            selectedItems.add(item);
            if (selectedCount != 0) {
                deleteButton.setText(getResources().getString(R.string.c3) + "(" + selectedCount + ")");
                deleteButton.setTextColor(getResources().getColor(R.color.a7));
            } else {
                deleteButton.setText(getResources().getString(R.string.c3));
                deleteButton.setTextColor(getResources().getColor(R.color.ew));
            }
        } else {
            selectedCount--;
            selectedItems.remove(item);
            if (selectedCount != 0) {
                deleteButton.setText(getResources().getString(R.string.c3) + "(" + selectedCount + ")");
                deleteButton.setTextColor(getResources().getColor(R.color.a7));
            } else {
                deleteButton.setText(getResources().getString(R.string.c3));
                deleteButton.setTextColor(getResources().getColor(R.color.ew));
            }
        }
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.c2);
        titleText = findViewById(R.id.c3);
        progressView = findViewById(R.id.k3);
        deleteButton = findViewById(R.id.kb);
        recyclerView = findViewById(R.id.kd);
        initTitle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // deleteTask is null until a delete is confirmed. Cancelling stops a running delete when
        // the screen leaves the foreground.
        if (deleteTask != null) {
            deleteTask.cancel(true);
        }
    }

}
