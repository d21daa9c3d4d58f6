/*
 * Connects FileScanner's callbacks to ScanManager. It clears and sets the manager's ready flag
 * around the scan and stores the finished category lists. It also posts item and completion
 * notices to the manager's handler, so the listener gets them on that thread rather than the scan
 * thread.
 */
package com.solderia.fboo.im.a.f;

import com.solderia.fboo.im.a.l.ProgressCallback;
import com.solderia.fboo.im.a.v.FileItem;

import java.util.ArrayList;

class ScanManagerBridge implements ProgressCallback {
    final ScanManager scanManager;

    final ScanManager.ScanListener listener;

    ScanManagerBridge(ScanManager scanManager, ScanManager.ScanListener scanListener) {
        this.scanManager = scanManager;
        this.listener = scanListener;
    }

    @Override
    public void onScanStarted() {
        scanManager.ready=false;
    }
    @Override
    public void onItemFound(final FileItem file) {
        scanManager.handler.post(new ItemNotifier(this,file));
    }
    @Override
    public void onCategoriesReady(ArrayList<FileItem> apkItems,
                            ArrayList<FileItem> imageItems,
                            ArrayList<FileItem> videoItems) {
        scanManager.ready=true;
        scanManager.apkItems = apkItems;
        scanManager.imageItems = imageItems;
        scanManager.videoItems = videoItems;
        scanManager.handler.post(new ListNotifier(this));
    }
}
