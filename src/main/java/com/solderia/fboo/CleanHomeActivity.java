/*
 * Shows the cleaning home screen. On each resume it starts a background task that reads the audio,
 * video and picture sizes and the installed apps' count and total APK size. When the task finishes
 * it hides the scanning views and fills the category panel and the summary texts. Taps on picture,
 * audio or video open their screens only when both storage permissions are held; otherwise both
 * are requested with code 1. The task is kept in sizeTask so onPause can cancel it, and every
 * onResume starts a new scan.
 */
package com.solderia.fboo;

import android.Manifest;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.im.a.v.AppInfo;
import com.solderia.fboo.base.BaseActivity;
import com.solderia.fboo.util.AppListUtil;
import com.solderia.fboo.util.FileSizeUtil;
import com.solderia.fboo.util.FormatHelper;
import com.solderia.fboo.util.PermissionUtil;

import java.util.ArrayList;

/**
 * 清理首页
 */
public class CleanHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * scanView, progressView and loadingView are set to GONE by the size task once its scan
     * completes, and categoryView is then made visible.
     */
    private View backButton, scanView, progressView, loadingView;
    private TextView titleText, sizeText, countText;
    private StampsCinemaFine categoryView;
    private Button cleanButton;
    /**
     * Holds the current size scan; it is replaced on every onResume and cancelled in onPause.
     */
    private AsyncTask sizeTask;

    //初始化标题栏
    private void setTitleText() {
        titleText.setText(getResources().getString(R.string.aj));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a4;
    }

    @Override
    protected void initListeners() {

        // Runs onLeave before finish, the same exit hook onBackPressed runs, so both ways out
        // behave alike.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onLeave();
                finish();
            }
        });

        // Opens the cleaner screen without any permission check, unlike the three category taps
        // below.
        cleanButton.setOnClickListener(view -> {
            launch(CleanHomeActivity.this, TallPicturesAmberYoungFeelCleaner.class);
        });

        // All three category taps use the same gate: read and write storage must both be granted.
        // If either is missing, both are requested with code 1 and this tap launches nothing, so
        // the user must tap again after granting.
        categoryView.setPictureClickListener(new SmellPurpleLetter.PictureClickListener() {
            @Override
            public void onClick() {
                if (PermissionUtil.hasPermission(CleanHomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && PermissionUtil.hasPermission(CleanHomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    launch(CleanHomeActivity.this, ImageCleanActivity.class);
                } else {
                    ActivityCompat.requestPermissions(CleanHomeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        categoryView.setAudioClickListener(new SmellPurpleLetter.AudioClickListener() {
            @Override
            public void onClick() {
                if (PermissionUtil.hasPermission(CleanHomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && PermissionUtil.hasPermission(CleanHomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    launch(CleanHomeActivity.this, ThinkBedroomHave.class);
                } else {
                    ActivityCompat.requestPermissions(CleanHomeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });

        categoryView.setVideoClickListener(new SmellPurpleLetter.VideoClickListener() {
            @Override
            public void onClick() {
                if (PermissionUtil.hasPermission(CleanHomeActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && PermissionUtil.hasPermission(CleanHomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    launch(CleanHomeActivity.this, DriveBook.class);
                } else {
                    ActivityCompat.requestPermissions(CleanHomeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }
            }
        });
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.c2);
        titleText = findViewById(R.id.c3);
        categoryView = findViewById(R.id.ht);
        cleanButton = findViewById(R.id.od);
        sizeText = findViewById(R.id.bj);
        countText = findViewById(R.id.bp);
        scanView = findViewById(R.id.k4);
        progressView = findViewById(R.id.k6);
        loadingView = findViewById(R.id.k7);
        setTitleText();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onLeave();
    }


    /**
     * Any view that has this activity as its click listener closes the screen.
     */
    @Override
    public void onClick(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // sizeTask is null until the first onResume. cancel(true) may interrupt doInBackground,
        // and a cancelled AsyncTask skips onPostExecute, so the views are not updated from a scan
        // that was cut short.
        if (sizeTask != null) {
            sizeTask.cancel(true);
        }
    }

    /**
     * 文件统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The anonymous task's fields carry results from doInBackground, on a worker thread, to
        // onPostExecute, on the main thread.
        sizeTask = new AsyncTask() {
            private String totalSizeText = null;
            private String audioSize;
            private String videoSize;
            private String pictureSize;
            private long totalSize = 0;
            private int applistSize = 0;

            @Override
            protected Object doInBackground(Object[] objects) {
                audioSize = FileSizeUtil.getAudioSize(CleanHomeActivity.this);
                videoSize = FileSizeUtil.getVideoSize(CleanHomeActivity.this);
                pictureSize = FileSizeUtil.getPictureSize(CleanHomeActivity.this);

                // Sums getApkSize over every app. For example, three apps of 10, 20 and 30 MB give
                // a 60 MB total for FormatHelper and an applistSize of 3. An empty list gives a
                // total of 0 and a count of 0.
                ArrayList<AppInfo> list = AppListUtil.getApps(CleanHomeActivity.this);
                for (int i = 0; i < list.size(); i++) {
                    long size = list.get(i).getApkSize();
                    totalSize += size;
                }
                applistSize = list.size();

                totalSizeText = FormatHelper.formatSize(totalSize).toString();

                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                scanView.setVisibility(View.GONE);
                progressView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                categoryView.setVisibility(View.VISIBLE);
                categoryView.setAudioMemorySize(audioSize);
                categoryView.setVideoMemorySize(videoSize);
                categoryView.setPictureMemorySize(pictureSize);

                // The count text is the number followed by a string resource, for example 3 and
                // then that suffix.
                countText.setText(applistSize + getResources().getString(R.string.am));
                sizeText.setText(totalSizeText);
            }
        }.execute();
    }


}
