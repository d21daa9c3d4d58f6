/*
 * Shows every audio file in MediaStore's external audio table in a selectable list and offers
 * deletion of the selection. initViews starts an AsyncTask that reads path, size, name and MIME
 * type into audioItems. When it ends, the list and AudioAdapter are built, and a selection
 * listener keeps the select-all box and the total size text in step. Until then audioAdapter is
 * null, which the delete and select-all handlers check. The delete button builds a DialogHelper
 * with the selected count and a SelectedDeleteCallback, and onDestroy cancels the load and delete
 * tasks.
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
import com.solderia.fboo.media.audio.list.AudioAdapter;
import com.solderia.fboo.media.audio.model.AudioInfo;
import com.solderia.fboo.util.DialogHelper;
import com.solderia.fboo.util.FormatHelper;

import java.util.ArrayList;
import java.util.List;

public class ThinkBedroomHave extends BaseActivity {
    private View backButton, selectAllRow;
    private TextView titleView;
    private Button deleteButton;
    CheckBox selectAllCheckBox;
    TextView totalSizeView;
    private RecyclerView audioList;
    AudioAdapter audioAdapter;
    /**
     * Kept so onDestroy can cancel it. deleteTask is only cancelled there.
     */
    private AsyncTask loadTask;
    AsyncTask deleteTask;
    /**
     * Filled on the load task's worker thread and later shown by the adapter; cleared at the start
     * of each load.
     */
    List<AudioInfo> audioItems = new ArrayList<>();
    /**
     * MediaStore's table of audio files on shared external storage.
     */
    Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    @Override
    protected int getLayoutId() {
        return R.layout.a6;
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(view -> finish());

        deleteButton.setOnClickListener(v -> {
            // Does nothing when no item is selected or loaded yet. The message is a prefix string,
            // then the count, then a suffix string.
            if (audioAdapter != null && audioAdapter.getSelectedItems().size() > 0) {
                DialogHelper dialogHelper = DialogHelper.create(ThinkBedroomHave.this);
                dialogHelper.setMessage(getResources().getString(R.string.c8) + audioAdapter.getSelectedCount() + getResources().getString(R.string.ap));
                // Inside the lambda this still refers to ThinkBedroomHave, so the callback
                // receives the activity.
                dialogHelper.setListener(new SelectedDeleteCallback(this));
            }
        });

        selectAllRow.setOnClickListener(v -> {
            // A tap anywhere on the row toggles the box and runs its click handler below, so both
            // paths behave the same.
            selectAllCheckBox.performClick();
        });

        selectAllCheckBox.setOnClickListener((v) -> {
            // The adapter is null until the audio has loaded, so earlier taps change only the box.
            if (audioAdapter == null) {
                return;
            }
            if (selectAllCheckBox.isChecked()) {
                // 点击后全选
                audioAdapter.selectAll();
                // Drawable i8 marks all selected and ih none, the same pair the selection listener
                // uses, which adds i9 for a partial selection.
                selectAllCheckBox.setButtonDrawable(R.drawable.i8);
                String formattedSize = FormatHelper.formatSize(audioAdapter.getSelectedTotalSize()).toString();
                totalSizeView.setText(formattedSize);
            } else {
                // 点击后取消全选
                audioAdapter.clearSelection();
                selectAllCheckBox.setButtonDrawable(R.drawable.ih);
                totalSizeView.setText(getResources().getString(R.string.gz));
            }
        });
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.c2);
        titleView = findViewById(R.id.c3);
        deleteButton = findViewById(R.id.bu);
        audioList = findViewById(R.id.by);
        selectAllRow = findViewById(R.id.d3);
        selectAllCheckBox = findViewById(R.id.g2);
        totalSizeView = findViewById(R.id.lx);

        // Loading starts as soon as the views are found.
        initData();
    }

    /**
     * 加载音频文件
     */
    private void loadAudioFiles() {
        audioItems.clear();
        // doInBackground runs on a worker thread and onPostExecute on the UI thread; the task is
        // kept in loadTask so onDestroy can cancel it.
        loadTask = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] objects) {
                // With no projection, selection or order, the query returns every column of every
                // row; the loop reads four of them by name.
                Cursor cursor = ThinkBedroomHave.this.getContentResolver().query(audioUri, null, null, null, null, null);

                while (cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA)); // 路径
                    long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)); // 文件大小
                    String name = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)); // 文件名
                    String fileType = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE)); // 文件类型

                    audioItems.add(new AudioInfo(name, size, data, fileType));
                }
                cursor.close();

                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);

                // The adapter is built only here, after all rows are read, so it starts with the
                // full list.
                setupList();
                // size is the selected count. 0 empties the box and shows 0B; a count equal to
                // audioItems.size() checks it and shows the total; anything between shows the
                // partial drawable and the total. Example: 10 files with 3 selected take the last
                // branch and leave the checked state unchanged.
                audioAdapter.setSelectionListener((size) -> {
                    if (size == 0) {
                        selectAllCheckBox.setButtonDrawable(R.drawable.ih);
                        selectAllCheckBox.setChecked(false);
                        totalSizeView.setText("0B");
                    } else if (size == audioItems.size()) {
                        selectAllCheckBox.setButtonDrawable(R.drawable.i8);
                        selectAllCheckBox.setChecked(true);
                        String formattedSize =
                                FormatHelper.formatSize(audioAdapter.getSelectedTotalSize()).toString();
                        totalSizeView.setText(formattedSize);
                    } else {
                        selectAllCheckBox.setButtonDrawable(R.drawable.i9);
                        String formattedSize =
                                FormatHelper.formatSize(audioAdapter.getSelectedTotalSize()).toString();
                        totalSizeView.setText(formattedSize);
                    }
                });
            }
        }.execute();
    }

    /**
     * 初始化视图与数据，并加载所有音频文件
     */
    private void initData() {
        titleView.setText(getResources().getString(R.string.fr));
        // The total reads 0B until the load finishes and a selection changes it.
        totalSizeView.setText("0B");
        loadAudioFiles();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (loadTask != null) {
            // cancel(true) interrupts a running background read, and a cancelled task skips
            // onPostExecute, so setupList does not run on the destroyed screen.
            loadTask.cancel(true);
        }
        if (deleteTask != null) {
            deleteTask.cancel(true);
        }
    }

    /**
     * 设置列表
     */
    private void setupList() {
        // 连接recyclerView与layoutManager
        audioList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 连接recyclerView与adapter
        audioAdapter = new AudioAdapter(this, audioItems);
        // A new adapter over audioItems is built on each call; it runs once per load, from
        // onPostExecute.
        audioList.setAdapter(audioAdapter);
    }
}
