/*
 * Mutable record of one installed app: package data, names, icon, system flag, APK size and
 * modification time. Only package name, app name and APK size can be read back. Comparison goes by
 * app name alone, so two different packages with the same name compare as equal.
 */
package com.solderia.fboo.im.a.v;

import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;

/**
 * An installed app as InstalledAppLoader lists it. Apps sort by name, ignoring case.
 */
public class AppInfo implements Comparable<AppInfo> {
    private PackageInfo packageInfo;
    private String packageName;
    private String appName;
    private Drawable icon;
    private boolean systemApp;
    private long apkSize;
    private long lastModified;

    public void setPackageInfo(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setSystemApp(boolean systemApp) {
        this.systemApp = systemApp;
    }

    public long getApkSize() {
        return apkSize;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    @Override
    public int compareTo(AppInfo other) {
        // String.valueOf turns a null name into the text "null", so an unnamed app sorts as if
        // named that instead of throwing; for example, "Notes" comes before it and "Zoom" after
        // it.
        return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(appName), String.valueOf(other.appName));
    }
}
