/*
 * Mutable holder of one int count, zero until set.
 */
package com.solderia.fboo.im.chunks.model;

/**
 * One share of the boost total, in MB.
 */
public class ChunkInfo {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
