/*
 * Read handle on a CacheEntry, created by CacheEntry.newSnapshot after it has bumped lockCount.
 */
package cache;

import java.io.Closeable;

public final class CacheSnapshot implements Closeable {
    public final DiskCache cache;
    public final CacheEntry entry;
    public boolean closed;

    public CacheSnapshot(DiskCache diskCache, CacheEntry cacheEntry) {
        this.cache = diskCache;
        this.entry = cacheEntry;
    }

    @Override
    public final void close() {
        // The closed flag makes repeated close calls harmless, so lockCount drops once per
        // snapshot. The decrement runs under the DiskCache lock, and the last close of a writable
        // entry removes it.
        if (!this.closed) {
            this.closed = true;
            DiskCache diskCache = this.cache;
            synchronized (diskCache) {
                CacheEntry cacheEntry = this.entry;
                int i = cacheEntry.lockCount - 1;
                cacheEntry.lockCount = i;
                if (i == 0 && this.entry.writable) {
                    diskCache.removeEntry(this.entry);
                }
            }
        }
    }
}
