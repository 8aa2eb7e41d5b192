package com.cisco.veop.sf_sdk.util;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

/**
 * Wraps the Android LruCache class to support the storing and retrieval
 * of Bitmaps. The BitmapCache class also overrides the LifecycleController
 * doStop() method to clear the cache. A global singleton instance is provided
 * for the cache. The getInstance() method returns null until an app installs
 * a BitmapCache with setInstance(), which finishes any previously installed
 * instance.
 */
public class BitmapCache extends LifecycleController {

    /** Maximum size of the bitmap cache. */
    public static final int MAX_SIZE_BYTES = 20 * 1024 * 1024;

    /** Global singleton instance of the bitmap cache. */
    private static BitmapCache instance = null;

    /**
     * Sets the global singleton instance of the bitmap cache.
     *
     * @param cache The cache instance.
     */
    public static void setInstance(BitmapCache cache) {
        // The old cache is finished before replacement, which evicts its bitmaps. This method is
        // not synchronized, unlike getInstance.
        if (instance != null) instance.finish();
        BitmapCache.instance = cache;
    }

    /**
     * Returns the global singleton instance of the bitmap cache.
     *
     * @return The cache instance.
     */
    public static synchronized BitmapCache getInstance() {
        return instance;
    }

    /** The LruCache instance backing this BitmapCache instance. */
    protected final LruBitmapStore cache;

    /**
     * Creates a new BitmapCache instance
     *
     * @param maxSize The maximum size of the cache in kilobytes.
     */
    public BitmapCache(int maxSize) {
        this.cache = new LruBitmapStore(maxSize);
    }

    /**
     * Cleans up this instance.
     */
    @Override
    protected void finish() {
        doStop();
    }

    /**
     * Retrieves a bitmap from the cache keyed by the specified object.
     *
     * @param key The key.
     * @return The bitmap or null if not found.
     */
    public synchronized Bitmap get(Object key) {
        return cache.get(key);
    }

    /**
     * Inserts a new bitmap into the cache.
     *
     * @param key The key.
     * @param bitmap The bitmap to insert.
     */
    public synchronized void put(Object key, Bitmap bitmap) {
        // An existing entry is kept, and the new bitmap is dropped, so callers cannot replace a
        // cached bitmap under the same key.
        if (cache.get(key) == null) {
            cache.put(key, bitmap);
        }
    }

    /**
     * No-op.
     */
    @Override
    protected void doStart() {
        // nothing to do
    }

    /**
     * No-op.
     */
    @Override
    protected void doPause() {
        // nothing to do
    }

    /**
     * No-op.
     */
    @Override
    protected void doResume() {
        // nothing to do
    }

    /**
     * Tells the cache to evict all items.
     */
    @Override
    protected void doStop() {
        try {
            // IllegalStateException from the LruCache is logged and not rethrown, so stopping
            // never fails on it.
            if (cache.size() > 0) cache.evictAll();
        }
        catch (IllegalStateException e) {
            Logger.logException(e);
        }
    }

    /**
     * Extension of the Android LruCache that computes the size of bitmaps
     * in kilobytes.
     */
    protected static class LruBitmapStore extends LruCache<Object, Bitmap> {

        /**
         * Creates a new LruBitmapStore instance.
         *
         * @param maxSize The maximum size of the cache.
         */
        public LruBitmapStore(int maxSize) {
            super(maxSize);
        }

        /**
         * Determines the size of the bitmap.
         *
         * @param key The key.
         * @param b The bitmap to size.
         * @return The size of the bitmap in kilobytes, rounded up.
         */
        protected int sizeOfBitmap(Object key, Bitmap b) {
            // bitmap size in bytes is:
            //    (SDK_INT >= 19) ? bitmap.allocationByteCount : bitmap.byteCount
            int bytes = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? b.getAllocationByteCount() : b.getByteCount();
            // Rounding up makes any non-empty bitmap count as at least 1 KB. Example: 1025 bytes
            // counts as 2.
            return (int)Math.ceil(bytes / 1024.0);
        }

        /**
         * Overrides the sizeOf method in the base class to determine the size
         * of the specified bitmap in kilobytes.
         *
         * @param key   The key of the bitmap.
         * @param value The bitmap to size.
         * @return The size of the bitmap in kilobytes.
         */
        @Override
        protected int sizeOf(Object key, Bitmap value) {
            return sizeOfBitmap(key, value);
        }
    }
}
