/*
 * Runs the storage scan and the installed-app load together and merges them into one ScanResult
 * for a single listener. start gives a new FileScanner a ScanManagerBridge and gives a new
 * ListLoader an inline ListCallback; both forward progress to the listener through handler. The
 * ready flag covers the file scan and appsLoaded covers the app list; each is cleared when its job
 * starts and set when it ends. publishResults builds the bundle only when both are set, and each
 * job calls it on finishing, so whichever finishes second publishes.
 */
package com.solderia.fboo.im.a.f;

import android.os.Handler;
import android.util.Log;

import com.solderia.fboo.im.a.a.FileScanner;
import com.solderia.fboo.im.a.a.ListLoader;
import com.solderia.fboo.im.a.l.ListCallback;
import com.solderia.fboo.im.a.v.FileItem;
import com.solderia.fboo.im.a.v.ItemEntry;
import com.solderia.fboo.im.a.v.ScanResult;

import java.util.ArrayList;

public class ScanManager {
    private static ScanManager instance;

    private FileScanner fileScanner;
    private ListLoader listLoader;

    /**
     * Written by ScanManagerBridge, which is why it is package-private.
     */
    boolean ready;
    private boolean appsLoaded;

    private ScanResult resultBundle;

    /**
     * Empty until the scan ends; the bridge then swaps in the scanner's lists.
     */
    ArrayList<FileItem> apkItems;
    ArrayList<FileItem> imageItems;
    ArrayList<FileItem> videoItems;
    private ArrayList<FileItem> appItems;

    private ScanListener listener;

    /**
     * Created with the singleton, so posted runnables run on the looper of the thread that first
     * called getInstance.
     */
    Handler handler = new Handler();

    public interface ScanListener {
        void onScanStarted();
        void onItemFound(final FileItem file);
        void onBundleReady(final ScanResult resultBundle);
        void onListLoaded(final ArrayList<FileItem> appItems);
        void onCategoriesReady(ArrayList<FileItem> apkItems,
                           ArrayList<FileItem> imageItems,
                           ArrayList<FileItem> videoItems);
        void onItemUpdated(final FileItem fileItem);
    }

    private ScanManager() {
        Log.d("ScanManager","ScanManager: ");
        apkItems = new ArrayList<>();
        imageItems = new ArrayList<>();
        videoItems = new ArrayList<>();
        // One bundle object is reused and refilled in place on every publish.
        resultBundle = new ScanResult();
    }

    public static ScanManager getInstance() {
        if (instance == null) {
            synchronized (ScanManager.class) {
                if (instance == null) {
                    instance = new ScanManager();
                }
            }
        }
        return instance;
    }

    public void start(final ScanListener listener) {
        this.listener = listener;
        // Runs on the caller's thread before either job starts.
        listener.onScanStarted();
        fileScanner = new FileScanner(new ScanManagerBridge(this, listener));
        fileScanner.startScan();
        listLoader = new ListLoader(new ListCallback() {
            @Override
            public void onLoadStarted() {
                // publishResults waits for the app list.
                appsLoaded = false;
            }

            @Override
            public void onItemFound(final FileItem file) {
                // Moves each item onto handler's thread before the listener sees it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onItemFound(file);
                    }
                });
            }

            @Override
            public void onListLoaded(final ArrayList<FileItem> list) {
                // Set before posting, so publishResults sees it when the posted runnable runs.
                appsLoaded = true;
                appItems = list;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onListLoaded(list);
                        publishResults();
                    }
                });
            }
        });
        listLoader.start();
    }

    private ArrayList<ItemEntry> wrapItems(ArrayList<FileItem> fileItemsList, int categoryIndex) {
        final ArrayList<ItemEntry> results = new ArrayList<>();
        for (FileItem p : fileItemsList) {
            // Only children are wrapped and the parents are flattened away, e.g. two parents with
            // 3 and 2 children give 5 entries.
            for (int i = 0; i < p.getChildren().size(); i++) {
                final FileItem fi = p.getChildren().get(i);
                ItemEntry itemEntry = new ItemEntry(fi, categoryIndex);
                // Selection starts from each item's checked flag, so an APK not found obsolete
                // starts unselected.
                itemEntry.setSelected(fi.isChecked());
                results.add(itemEntry);
            }
        }
        return results;
    }

    // only publishes once both the file scan and the app list have finished
    final void publishResults() {
        // Both the posted app-list runnable and ListNotifier call this, and whichever runs last
        // publishes.
        if (ready && appsLoaded) {
            // Category indices 0 to 3 match the order deleteSelected reads when deleting.
            resultBundle.setAppItems(wrapItems(appItems, 0));
            resultBundle.setApkItems(wrapItems(apkItems, 1));
            resultBundle.setVideoItems(wrapItems(videoItems, 2));
            resultBundle.setImageItems(wrapItems(imageItems, 3));
            listener.onBundleReady(resultBundle);
        }
    }
}
