/*
 * Mutable bundle of four entry lists. ScanAdapter.addResult copies them into its groups in this
 * order: apps to 0, APKs to 1, videos to 2, images to 3.
 */
package com.solderia.fboo.im.a.v;

import java.util.ArrayList;

/**
 * The entries of one finished junk scan, one list per category.
 */
public class ScanResult {
    /**
     * Each list starts empty; setters store the given list itself, and a null one reaches
     * addResult as an empty group.
     */
    private ArrayList<ItemEntry> appItems = new ArrayList<>();
    private ArrayList<ItemEntry> apkItems = new ArrayList<>();
    private ArrayList<ItemEntry> videoItems = new ArrayList<>();
    private ArrayList<ItemEntry> imageItems = new ArrayList<>();

    public ArrayList<ItemEntry> getAppItems() {
        return appItems;
    }

    public void setAppItems(ArrayList<ItemEntry> appItems) {
        this.appItems = appItems;
    }

    public ArrayList<ItemEntry> getApkItems() {
        return apkItems;
    }

    public void setApkItems(ArrayList<ItemEntry> apkItems) {
        this.apkItems = apkItems;
    }

    public ArrayList<ItemEntry> getVideoItems() {
        return videoItems;
    }

    public void setVideoItems(ArrayList<ItemEntry> videoItems) {
        this.videoItems = videoItems;
    }

    public ArrayList<ItemEntry> getImageItems() {
        return imageItems;
    }

    public void setImageItems(ArrayList<ItemEntry> imageItems) {
        this.imageItems = imageItems;
    }
}
