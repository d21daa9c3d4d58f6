/*
 * Keeps up to 64 bitmaps per instance in an Android LruCache, evicting the least recently used
 * entry when a new one would exceed the limit.
 */
package com.solderia.fboo.util;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory cache of the most recently used icons, keyed by K.
 */
public class IconCache<K> {

    private static final int MAX_ENTRIES = 64;

    /**
     * LruCache's default sizeOf counts each entry as 1, so the limit is 64 bitmaps whatever their
     * byte size.
     */
    private final LruCache<K, Bitmap> cache = new LruCache<>(MAX_ENTRIES);

    public Bitmap get(K key) {
        // LruCache throws on a null key, so get returns null instead of calling it.
        return key == null ? null : cache.get(key);
    }

    /**
     * Null keys or bitmaps are ignored.
     */
    public void put(K key, Bitmap bitmap) {
        if (key != null && bitmap != null) {
            cache.put(key, bitmap);
        }
    }
}
