/*
 * Builds and holds a DiskCache from the given size, serializer, journal factory and directory, and
 * also keeps the journal factory for direct access.
 */
package cache;

import dispatch.DispatcherDefaults;

import files.FilePath;
import files.FileStore;

public final class CacheHandle {
    public final FileStore journalFactory;
    public final DiskCache cache;

    public CacheHandle(long maxSize, DispatcherDefaults serializer, FileStore journalFactory, FilePath directory) {
        this.journalFactory = journalFactory;
        this.cache = new DiskCache(maxSize, serializer, journalFactory, directory);
    }
}
