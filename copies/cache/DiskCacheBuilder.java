/*
 * Turns its configured fields into a CacheHandle, deriving the cache's maximum size from the
 * volume that holds the directory.
 */
package cache;

import android.os.StatFs;

import java.io.File;

import utils.KeyboardUtils;

import dispatch.DispatcherDefaults;

import files.FilePath;
import files.FileStore;

public final class DiskCacheBuilder {
    public FilePath directory;
    public FileStore journalFactory;
    public double maxSizeFraction;
    public long minSize;
    public long maxSize;
    public DispatcherDefaults serializer;

    public final CacheHandle build() {
        FilePath directory = this.directory;
        if (directory != null) {
            long size;
            double fraction = this.maxSizeFraction;
            // A fraction of zero or below skips the volume query and gives a size of 0.
            if (fraction > 0) {
                // a share of the volume's total size, kept between minSize and maxSize
                try {
                    // The directory is created first so StatFs has an existing path to query. Any
                    // failure here, including one from StatFs, falls back to minSize. Example:
                    // 0.02 of 1,000,000 blocks of 4096 bytes is 81,920,000 bytes before clamping.
                    File f = directory.toFile();
                    f.mkdir();
                    String absolutePath = f.getAbsolutePath();
                    StatFs statFs = new StatFs(absolutePath);
                    size = KeyboardUtils.clamp((long) (fraction * ((double) statFs.getBlockCountLong()) * ((double) statFs.getBlockSizeLong())), this.minSize, this.maxSize);
                } catch (Exception unused) {
                    size = this.minSize;
                }
            } else {
                size = 0;
            }
            return new CacheHandle(size, this.serializer, this.journalFactory, directory);
        }
        throw new IllegalStateException("directory == null");
    }
}
