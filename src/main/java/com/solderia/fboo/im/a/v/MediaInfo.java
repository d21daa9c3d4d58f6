/*
 * Immutable pair filled once by the constructor; neither value can change afterwards.
 */
package com.solderia.fboo.im.a.v;

/**
 * Package name and version code read from an APK archive.
 */
public class MediaInfo {
    private final String packageName;
    private final int versionCode;

    public MediaInfo(String packageName, int versionCode) {
        this.packageName = packageName;
        this.versionCode = versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
