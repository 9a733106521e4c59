/*
 * A size-weighted LRU cache of bitmaps that hands each removed entry to the secondary cache held
 * by its owner callback.
 */
package app.cache;

import androidx.collection.LruCache;

import app.stream.ApiCallback;

import coil.memory.MemoryCache;

import quanetro.cache.SecondaryBitmapCache;

public final class BitmapLruCache extends LruCache<MemoryCache.Key, CachedBitmap> {

    /**
     * Its value field must hold a SecondaryBitmapCache, because entryRemoved casts it.
     */
    public final ApiCallback owner;

    public BitmapLruCache(int maxWeight, ApiCallback owner) {
        super(maxWeight);
        this.owner = owner;
    }

    /**
     * LruCache calls this for evictions, removals and replacements alike, and each time the old
     * bitmap, extras and size go to the secondary cache whatever the evicted flag says.
     */
    @Override
    public final void entryRemoved(
            boolean evicted,
            MemoryCache.Key key,
            CachedBitmap oldValue,
            CachedBitmap newValue) {
        ((SecondaryBitmapCache) this.owner.value).put(key, oldValue.bitmap, oldValue.extras, oldValue.size);
    }

    /**
     * The weight is the stored size, so maxWeight is a budget in the same units; for example,
     * maxWeight 4,000,000 fits two entries of 2,000,000.
     */
    @Override
    public final int sizeOf(MemoryCache.Key key, CachedBitmap value) {
        return value.size;
    }
}
