/*
 * Classifies files by their lower-cased extension against fixed sets, turns an APK path into a
 * MediaInfo of package name and version code using the application context from
 * CleanerApplication, and deletes files or whole directory trees depth first.
 */
package com.solderia.fboo.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.solderia.fboo.CleanerApplication;
import com.solderia.fboo.im.a.v.MediaInfo;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Recognises APK, image and video files by extension, reads APK package info and deletes files.
 */
public final class FileTypes {

    /**
     * Extensions are lower-cased before lookup, so PHOTO.JPG counts as an image; only the text
     * after the last dot is used, so clip.mp4.bak does not count as a video.
     */
    private static final Set<String> IMAGE_EXTENSIONS =
            new HashSet<>(Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp"));
    private static final Set<String> VIDEO_EXTENSIONS =
            new HashSet<>(Arrays.asList("mp4", "3gp", "mkv", "avi", "mov", "webm", "flv", "wmv"));

    private FileTypes() {
    }

    public static boolean isApk(File file) {
        return "apk".equals(extension(file));
    }

    public static boolean isImage(File file) {
        return IMAGE_EXTENSIONS.contains(extension(file));
    }

    public static boolean isVideo(File file) {
        return VIDEO_EXTENSIONS.contains(extension(file));
    }

    /**
     * Package name and version code of the APK at apkPath, or null when it cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static MediaInfo getMediaInfo(String apkPath) {
        Context context = CleanerApplication.getAppContext();
        // Returns null without touching PackageManager when the application context is not yet
        // available or no path is given.
        if (context == null || apkPath == null) {
            return null;
        }
        // Flags 0 parses only the archive's basic package data; an unreadable or invalid file
        // gives null.
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            return null;
        }
        // versionCode is the int field that is deprecated in favour of getLongVersionCode, which
        // is why the warning is suppressed above.
        return new MediaInfo(info.packageName, info.versionCode);
    }

    /**
     * Deletes the file, or the directory with its contents. False when missing or not fully
     * deleted.
     */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // exists is checked first, so a missing path returns false without trying to delete it.
        return file.exists() && delete(file);
    }

    private static boolean delete(File file) {
        // listFiles returns null on an I/O error or an unreadable directory; then only the
        // directory itself is tried, and File.delete fails on a directory that still has entries.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                // Child results are ignored here, but any child left behind makes the parent's
                // delete fail, so false still reaches the caller.
                delete(child);
            }
        }
        return file.delete();
    }

    /** Lower-cased text after the last dot of the name, or "" when there is none. */
    private static String extension(File file) {
        if (file == null) {
            return "";
        }
        String name = file.getName();
        // For .nomedia the dot is at index 0, giving "nomedia"; a name with no dot gives "".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }
}
