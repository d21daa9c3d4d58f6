/*
 * Builds one app-list group from the installed apps and reports its entries one at a time on a
 * timer before handing over the grouped result. start calls onLoadStarted on the caller's thread,
 * then runs loadItems on a new thread, which loads the app list and schedules a runnable on
 * handler. Because handler is created with the ListLoader, the runnable runs on the looper of the
 * constructing thread, not on the worker. Each run reports one entry and schedules itself again 35
 * ms later until the count is reached, then reports a parent holding every entry with a positive
 * size.
 */
package com.solderia.fboo.im.a.a;

import android.os.Handler;

import com.solderia.booster.jethrou.suave.R;
import com.solderia.fboo.CleanerApplication;
import com.solderia.fboo.im.a.f.InstalledAppLoader;
import com.solderia.fboo.im.a.l.ListCallback;
import com.solderia.fboo.im.a.v.AppInfo;
import com.solderia.fboo.im.a.v.FileItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class ListLoader {
    /**
     * Sum of the sizes of the entries kept in results; it becomes the parent's size.
     */
    private long totalSize = 0;
    /**
     * Next position in apps to report; it goes up by one per timer tick.
     */
    private int index = 0;
    /**
     * A no-arg Handler binds to the Looper of the thread that constructs this object, so that
     * thread must have one.
     */
    private Handler handler = new Handler();
    private ListCallback listener;
    private ArrayList<FileItem> results;

    public ListLoader(ListCallback listener) {
        this.listener = listener;
    }

    private void loadItems() {
        results = new ArrayList<>();
        final ArrayList<AppInfo> apps = InstalledAppLoader.getInstance().loadAppList();
        final HashSet<Integer> indices = new HashSet<>();
        final Random rand = new Random();
        // Up to 15 draws, so the set holds at most min(15, apps.size()) distinct values. Only its
        // size is used, which keeps index inside apps. With no apps nothing is drawn and the empty
        // list is reported.
        for (int i = 0; i < 15 && apps.size() > 0; i++) {
            indices.add(rand.nextInt(apps.size()));
        }
        // reports one item every 35 ms, then the grouped result
        Runnable updateRunnable = new Runnable() {
            @Override
            public void run() {
                if (index < indices.size()) {
                    final AppInfo appInfo = apps.get(index);
                    final FileItem item = new FileItem();
                    item.setPackageName(appInfo.getPackageName());
                    item.setName(appInfo.getAppName());
                    item.setPath("");
                    // One fifteenth of the APK length with integer division, e.g. 30,000,000 bytes
                    // gives 2,000,000 and a 10-byte APK gives 0.
                    item.setSize(appInfo.getApkSize() / 15);
                    // Entries of size zero are still reported through onItemFound but are left out
                    // of results and the total.
                    if (item.getSize() > 0) {
                        results.add(item);
                        totalSize += item.getSize();
                    }
                    listener.onItemFound(item);
                    index++;
                    // Scheduling again from inside run keeps exactly one tick pending; the else
                    // branch does not reschedule, so the ticks stop there.
                    handler.postDelayed(this, 35);
                } else {
                    // Built once, after every chosen entry has been reported; with no apps this
                    // happens on the first tick and the parent has no children.
                    FileItem parent = new FileItem();
                    parent.setName(CleanerApplication.getAppContext().getString(R.string.gq));
                    parent.setSize(totalSize);
                    parent.setChildren(results);
                    parent.setVisible(true);
                    parent.setExpanded(false);
                    parent.setChecked(true);
                    final ArrayList<FileItem> result = new ArrayList<>();
                    result.add(parent);
                    listener.onListLoaded(result);
                }
            }
        };
        handler.postDelayed(updateRunnable, 35);
    }

    public void start() {
        listener.onLoadStarted();
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadItems();
            }
        }).start();
    }
}
