/*
 * Declares a bitmap memory cache keyed by Coil's MemoryCache.Key, with lookup, storing a bitmap
 * with extras, and trimming by level.
 */
package app.cache;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

public interface BitmapCache {
    CacheEntry get(MemoryCache.Key key);
    void set(MemoryCache.Key key, Bitmap bitmap, Map extras);
    void trimMemory(int level);
}
