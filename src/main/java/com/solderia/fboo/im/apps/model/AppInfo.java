/*
 * Plain data holder for one installed app: display name, version name, size text, package name and
 * icon, each stored and read through its own accessor with no checks or defaults.
 */
package com.solderia.fboo.im.apps.model;

import android.graphics.drawable.Drawable;

public class AppInfo {
    /**
     * size is held as ready-made text; the uninstall list prints it after the version name.
     */
    private String versionName, name, size, packageName;
    private Drawable icon;

    public String getVersionName() {
        return versionName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getName() {
        return name;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
