/*
 * Steps of a scan: a start signal, then each file found, then the found files in three lists in
 * the order APK, image, video.
 */
package com.solderia.fboo.im.a.l;

import com.solderia.fboo.im.a.v.FileItem;

import java.util.ArrayList;

/**
 * Progress of FileScanner's storage walk, called from its worker thread.
 */
public interface ProgressCallback {
    void onScanStarted();

    void onItemFound(FileItem file);

    void onCategoriesReady(ArrayList<FileItem> apkItems, ArrayList<FileItem> imageItems, ArrayList<FileItem> videoItems);
}
