/*
 * Mutable bean that describes one file or cache entry by size, name, path and package name, with
 * checked and expanded flags for lists. A group lists its members in children, and each member is
 * itself a FileItem, so groups can nest.
 */
package com.solderia.fboo.im.a.v;

import java.util.ArrayList;

/**
 * A found file, app cache entry or group of them. A group holds its entries as children.
 */
public class FileItem {
    private long size;
    private String name;
    private String path;
    private String packageName;
    private boolean expanded;
    private boolean visible;
    private boolean checked;
    private ArrayList<FileItem> children = new ArrayList<>();

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * expanded and visible can only be set; no getter reads them back.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Never null; a null list given to setChildren is kept as an empty one.
     */
    public ArrayList<FileItem> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<FileItem> children) {
        // The caller's list is stored itself, not copied, so later changes to it show up here.
        this.children = children != null ? children : new ArrayList<>();
    }
}
