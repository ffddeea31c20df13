package com.teldanex.xiaohua.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

public class LruMemoryCache extends LruCache<String, Bitmap> {

    private static LruMemoryCache instance = null;

    /**
     * Only the cacheSize from the first call is used. Later calls return the same instance and
     * ignore their argument.
     */
    public synchronized static LruMemoryCache getInstance(int cacheSize) {
        if (instance == null) {
            instance = new LruMemoryCache(cacheSize);
        }
        return instance;
    }
    /**
     * @param maxSize for caches that do not override {@link #sizeOf}, this is
     *                the maximum number of entries in the cache. For all other caches,
     *                this is the maximum sum of the sizes of the entries in this cache.
     */
    public LruMemoryCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Sizes are counted in bytes, so maxSize is a byte budget. For example, a 100x100
        // ARGB_8888 bitmap has 400 row bytes, and 400 * 100 = 40000.
        return value.getRowBytes() * value.getHeight();
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry is never replaced. A new bitmap under a key that is already cached is
        // dropped.
        if (getBitmapFromMemCache(key) == null && key != null && bitmap != null) {
            put(key, bitmap);
            System.out.println("添加的key"+key);
        }
    }

    public Bitmap getBitmapFromMemCache(String key) {
        return get(key);
    }


    public void removeBitmap(String key) {
        if (getBitmapFromMemCache(key) != null) {
            Bitmap bitmap = getBitmapFromMemCache(key);
            remove(key);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
