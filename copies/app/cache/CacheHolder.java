/*
 * Pairs a primary bitmap cache with its secondary cache strategy in one immutable holder.
 */
package app.cache;

import quanetro.cache.SecondaryBitmapCache;

public final class CacheHolder {

    public final BitmapCache cache;
    public final SecondaryBitmapCache strategy;

    public CacheHolder(BitmapCache cache, SecondaryBitmapCache strategy) {
        this.strategy = strategy;
        this.cache = cache;
    }
}
