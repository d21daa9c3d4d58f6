/*
 * Holds an app's display name, icon and initial selected flag, all set in the constructor and
 * never changed; only the name and icon can be read back.
 */
package com.solderia.fboo.model;

import android.graphics.drawable.Drawable;

/**
 * One selectable app row of the boost, battery and cooler lists.
 */
public class AppInfo {
    private String name;
    private Drawable icon;
    private boolean selected;

    public AppInfo(String name, Drawable icon, boolean selected) {
        this.name = name;
        this.icon = icon;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
