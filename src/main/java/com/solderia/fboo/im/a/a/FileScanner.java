/*
 * Walks external storage a few levels deep on its own thread, sorting files into APK, image and
 * video groups and reporting each match as it is found. Each group is a parent FileItem whose
 * children are the matched files and whose size is their total. startScan calls onScanStarted,
 * walks from the storage root with scanDirectory, then puts each group with a positive total into
 * allList and into its own one-element list. Finally it passes the APK, image and video lists to
 * onCategoriesReady. Every callback runs on the scan thread, so receivers must move UI work to
 * another thread.
 */
package com.solderia.fboo.im.a.a;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.solderia.fboo.CleanerApplication;
import com.solderia.fboo.im.a.l.ProgressCallback;
import com.solderia.fboo.im.a.v.FileItem;
import com.solderia.fboo.im.a.v.MediaInfo;
import com.solderia.fboo.util.FileTypes;

import java.io.File;
import java.util.ArrayList;

public class FileScanner {
    private final ProgressCallback callback;

    /**
     * Group parents; their child lists and summed sizes grow during the walk.
     */
    private final FileItem videoFiles;
    private final FileItem imageFiles;
    private final FileItem apkFiles;
    /**
     * Each holds its group's parent after the scan, or stays empty if that group's total size is
     * zero.
     */
    private final ArrayList<FileItem> videoList;
    private final ArrayList<FileItem> imageList;
    private final ArrayList<FileItem> apkList;
    private final ArrayList<FileItem> allList;

    public FileScanner(ProgressCallback callback) {
        this.callback = callback;
        apkFiles = new FileItem();
        imageFiles = new FileItem();
        videoFiles = new FileItem();
        allList = new ArrayList<>();
        apkList = new ArrayList<>();
        imageList = new ArrayList<>();
        videoList = new ArrayList<>();
    }

    /**
     * New children start checked; an APK whose package can be read is then checked only when it
     * is obsolete.
     */
    private FileItem createItem(File file) {
        FileItem item = new FileItem();
        item.setSize(file.length());
        item.setName(file.getName());
        item.setPath(file.getAbsolutePath());
        item.setExpanded(false);
        item.setVisible(true);
        item.setChecked(true);
        return item;
    }

    /**
     * Depth 0 is the root, and subdirectories are entered only while depth is below 3, so files at
     * most three levels below the root are listed.
     */
    private void scanDirectory(File file, int depth) {
        if (file == null || !file.exists()) {
            return;
        }
        if (depth > 3) {
            return;
        }
        final File[] files = file.listFiles();
        // listFiles gives null for a path that is not a directory or cannot be read; that branch
        // is then simply skipped.
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Files matching none of the three types are neither stored nor reported.
            if (f.isFile()) {
                FileItem item = null;
                // scan Apk
                if (FileTypes.isApk(f)) {
                    item = createItem(f);
                    apkFiles.getChildren().add(item);
                    // The group size is a running sum of child lengths, e.g. APKs of 2 MB and 3 MB
                    // give 5 MB.
                    apkFiles.setSize(apkFiles.getSize() + item.getSize());
                    // checked when the installed version is at least the APK's version
                    MediaInfo mediaInfo = FileTypes.getMediaInfo(f.getAbsolutePath());

                    // Without a readable package name the item keeps the checked state set by
                    // createItem.
                    if (mediaInfo != null && !TextUtils.isEmpty(mediaInfo.getPackageName())) {
                        boolean obsolete = isVersionAtLeast(mediaInfo.getVersionCode(), mediaInfo.getPackageName());
                        item.setChecked(obsolete);
                    }
                } else if (FileTypes.isImage(f)) {
                    // scan Image
                    item = createItem(f);
                    imageFiles.getChildren().add(item);
                    imageFiles.setSize(imageFiles.getSize() + item.getSize());
                } else if (FileTypes.isVideo(f)) {
                    // scan Video
                    item = createItem(f);
                    videoFiles.getChildren().add(item);
                    videoFiles.setSize(videoFiles.getSize() + item.getSize());
                }
                if (item != null) {
                    // Reported for every matched file, before the group totals are final.
                    callback.onItemFound(item);
                }
            } else if (depth < 3) {
                scanDirectory(f, depth + 1);
            }
        }
    }

    private boolean isVersionAtLeast(int versionCode, String packageName) {
        try {
            PackageManager pm = CleanerApplication.getAppContext().getPackageManager();

            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);

            // Example: APK version 10 with installed version 12 gives true, while APK version 13
            // gives false. A package that is not installed throws NameNotFoundException and gives
            // false, so that APK starts unchecked.
            return versionCode <= packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void startScan() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onScanStarted();
                final File f = Environment.getExternalStorageDirectory();
                if (f != null) {
                    scanDirectory(f, 0);
                }
                // A group whose files are all empty has a zero total and is left out, even though
                // its children were already reported.
                if (apkFiles.getSize() > 0) {
                    allList.add(apkFiles);
                    apkList.add(apkFiles);
                }
                if (imageFiles.getSize() > 0) {
                    allList.add(imageFiles);
                    imageList.add(imageFiles);
                }
                if (videoFiles.getSize() > 0) {
                    allList.add(videoFiles);
                    videoList.add(videoFiles);
                }
                // Reported once, after the walk has filled the lists.
                callback.onCategoriesReady(apkList, imageList, videoList);
            }
        }).start();
    }
}
