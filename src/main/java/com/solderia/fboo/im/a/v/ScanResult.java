package com.solderia.fboo.im.a.v;

import java.util.ArrayList;

/**
 * The entries of one finished junk scan, one list per category.
 */
public class ScanResult {
    private ArrayList<ItemEntry> appItems = new ArrayList<>();
    private ArrayList<ItemEntry> photoItems = new ArrayList<>();
    private ArrayList<ItemEntry> otherItems = new ArrayList<>();
    private ArrayList<ItemEntry> videoItems = new ArrayList<>();

    public ArrayList<ItemEntry> getAppItems() {
        return appItems;
    }

    public void setAppItems(ArrayList<ItemEntry> appItems) {
        this.appItems = appItems;
    }

    public ArrayList<ItemEntry> getPhotoItems() {
        return photoItems;
    }

    public void setPhotoItems(ArrayList<ItemEntry> photoItems) {
        this.photoItems = photoItems;
    }

    public ArrayList<ItemEntry> getOtherItems() {
        return otherItems;
    }

    public void setOtherItems(ArrayList<ItemEntry> otherItems) {
        this.otherItems = otherItems;
    }

    public ArrayList<ItemEntry> getVideoItems() {
        return videoItems;
    }

    public void setVideoItems(ArrayList<ItemEntry> videoItems) {
        this.videoItems = videoItems;
    }
}
