/*
 * Immutable record of an audio file's name, size, path and type, set once by the constructor;
 * SelectableListAdapter rows show the name and size.
 */
package com.solderia.fboo.media.audio.model;

/**
 * One audio file from MediaStore.
 */
public class AudioInfo {
    private final String name;
    private final long size;
    private final String filePath;
    private final String type;

    public AudioInfo(String name, long size, String filePath, String type) {
        this.name = name;
        this.size = size;
        this.filePath = filePath;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public String getFilePath() {
        return filePath;
    }
}
