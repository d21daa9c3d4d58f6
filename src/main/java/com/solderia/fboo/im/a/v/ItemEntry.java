/*
 * Pairs a FileItem with a category index that is fixed at construction. Only the selected flag
 * changes, starting false, and ScanAdapter sums the sizes of the selected entries.
 */
package com.solderia.fboo.im.a.v;

/**
 * A file item placed in one of the four junk categories (0 apps, 1 APKs, 2 videos, 3 images).
 */
public class ItemEntry {
    private final FileItem fileItem;
    private final int category;
    private boolean selected;

    public ItemEntry(FileItem fileItem, int category) {
        this.fileItem = fileItem;
        this.category = category;
    }

    public FileItem getFileItem() {
        return fileItem;
    }

    public int getCategory() {
        return category;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
