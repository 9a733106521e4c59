/*
 * Tracks one cache key's state: its two clean files and their temporary dirty counterparts, edit
 * and removal flags, and a count of open snapshots. The constructor derives all file paths up
 * front from the cache directory. newSnapshot hands out a CacheSnapshot only when the entry is
 * readable, has no current editor, is not flagged writable, and every clean file still exists. It
 * then bumps lockCount, so that CacheSnapshot.close can remove a flagged entry once its last
 * reader is gone.
 */
package cache;

import java.io.IOException;
import java.util.ArrayList;

import app.stream.Editor;

import files.FilePath;

public final class CacheEntry {
    public boolean readable;
    public boolean writable;
    public Editor currentEditor;
    /**
     * Number of open snapshots. newSnapshot increments it and CacheSnapshot.close decrements it,
     * removing a writable entry when it reaches zero.
     */
    public int lockCount;
    public final DiskCache cache;
    public final String key;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public final long[] lengths;

    public CacheEntry(DiskCache diskCache, String str) {
        cache = diskCache;
        key = str;
        lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        StringBuilder stringBuilder = new StringBuilder(str);
        char c = '.';
        stringBuilder.append(c);
        // Length of the prefix "key." so each loop pass can cut the builder back to it. For key
        // "abc" this yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        int length = stringBuilder.length();
        // each entry owns "<key>.<n>" and the temporary "<key>.<n>.tmp"
        for (int i = 0; i < 2; i++) {
            FilePath file;
            stringBuilder.append(i);
            ArrayList arrayList = this.cleanFiles;
            String cleanName = stringBuilder.toString();
            file = cache.directory.resolve(cleanName);
            arrayList.add(file);
            stringBuilder.append(".tmp");
            arrayList = this.dirtyFiles;
            String dirtyName = stringBuilder.toString();
            file = cache.directory.resolve(dirtyName);
            arrayList.add(file);
            stringBuilder.setLength(length);
        }
    }

    public final CacheSnapshot newSnapshot() {
        DiskCache diskCache = this.cache;
        // Each of these three guards returns null without touching lockCount.
        if (!this.readable) {
            return null;
        }
        if (this.currentEditor != null) {
            return null;
        }
        if (this.writable) {
            return null;
        }
        ArrayList arrayList = this.cleanFiles;
        int size = arrayList.size();
        int i = 0;
        while (i < size) {
            // A missing clean file drops the whole entry from the cache, and the caller gets null
            // rather than a snapshot.
            if (diskCache.fileSystem.exists((FilePath) arrayList.get(i))) {
                i++;
            } else {
                try {
                    // removeEntry declares no checked exceptions; this keeps the handler legal
                    if (false) {
                        throw (IOException) null;
                    }
                    diskCache.removeEntry(this);
                } catch (IOException unused) {
                }
                return null;
            }
        }
        this.lockCount++;
        return new CacheSnapshot(diskCache, this);
    }
}
