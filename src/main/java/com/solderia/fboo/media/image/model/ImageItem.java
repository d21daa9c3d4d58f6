/*
 * Immutable record of an image's path, type, name, size and date, set once; ImageAdapter loads the
 * thumbnail from getPath and keys its selection on the object itself.
 */
package com.solderia.fboo.media.image.model;

/**
 * One image from MediaStore.
 */
public class ImageItem {
    private final String path;
    private final String type;
    private final String name;
    private final long size;
    private final long date;

    public ImageItem(String path, String type, String name, long size, long date) {
        this.path = path;
        this.type = type;
        this.name = name;
        this.size = size;
        this.date = date;
    }

    public String getPath() {
        return path;
    }
}
