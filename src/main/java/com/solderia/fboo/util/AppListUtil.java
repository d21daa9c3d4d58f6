/*
 * Collects installed apps in two ways and reads device memory. getAppList filters PackageManager's
 * installed applications itself, while getApps returns whatever the InstalledAppLoader singleton
 * loads, in a different AppInfo type. Both memory getters go through readMemoryInfo, which fills a
 * fresh ActivityManager.MemoryInfo on every call.
 */
package com.solderia.fboo.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.solderia.fboo.im.a.f.InstalledAppLoader;
import com.solderia.fboo.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists installed user apps and reads the device's total and available memory.
 */
public final class AppListUtil {

    private AppListUtil() {
    }

    /**
     * Installed non-system apps other than this one, each marked selected.
     */
    public static ArrayList<AppInfo> getAppList(Context context) {
        ArrayList<AppInfo> result = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks for every installed application this app can see, with no extra metadata.
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        for (ApplicationInfo info : apps) {
            // Drops anything flagged FLAG_SYSTEM, which includes updated system apps, and this
            // app's own package.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || context.getPackageName().equals(info.packageName)) {
                continue;
            }
            // The label is a CharSequence, turned into a String here; true marks each entry as
            // selected from the start.
            String label = String.valueOf(pm.getApplicationLabel(info));
            result.add(new AppInfo(label, info.loadIcon(pm), true));
        }
        return result;
    }

    /**
     * Installed user apps with package name, label and APK size, as InstalledAppLoader lists them.
     */
    public static ArrayList<com.solderia.fboo.im.a.v.AppInfo> getApps(Context context) {
        return InstalledAppLoader.getInstance().loadAppList();
    }

    /** Total memory in bytes. */
    public static long getTotalMemory(Context context) {
        return readMemoryInfo(context).totalMem;
    }

    /** Memory currently available in bytes. */
    public static long getAvailableMemory(Context context) {
        return readMemoryInfo(context).availMem;
    }

    private static ActivityManager.MemoryInfo readMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without an ActivityManager the MemoryInfo keeps its default field values of 0, so both
        // memory getters then return 0.
        if (am != null) {
            am.getMemoryInfo(info);
        }
        return info;
    }
}
