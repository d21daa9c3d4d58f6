/*
 * Immutable holder of one video's name, byte size, id, path and format, all set once by the
 * constructor; VideoAdapter reads the name and size for its rows.
 */
package com.solderia.fboo.ui.list.model;

/**
 * One video file from MediaStore.
 */
public class DriveItem {
    private final String name;
    private final long size;
    private final int id;
    private final String path;
    private final String format;

    public DriveItem(String name, long size, int id, String path, String format) {
        this.name = name;
        this.size = size;
        this.id = id;
        this.path = path;
        this.format = format;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getPath() {
        return path;
    }
}
