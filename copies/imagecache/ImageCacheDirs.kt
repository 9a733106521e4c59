/*
 * Builds the image cache directory under a caller-given directory by first measuring the root
 * prefix of the fixed name "image_cache" and joining that name onto the parent only when the
 * prefix is empty.
 */
package imagecache

import java.io.File

object ImageCacheDirs {

    /**
     * Resolves the "image_cache" folder against [dir], unless that folder path is already rooted.
     */
    @JvmStatic
    fun resolveCacheDir(dir: File): File {
        val cacheSubdir = "image_cache"
        @Suppress("LocalVariableName")
        val _cacheSubdir = File(cacheSubdir)
        // Counts the leading root characters of the name: a lone leading separator, a
        // double-separator prefix up to and including the separator after the next component, or a
        // colon before a separator or at the end; any other shape gives 0.
        fun rootLength(): Int {
            val _cacheSubdir = _cacheSubdir.path
            fun indexOfSlashFrom(startIndex: Int): Int =
                _cacheSubdir.indexOf(File.separatorChar, startIndex)
            var index = indexOfSlashFrom(0)
            if (index == 0) {
                if (_cacheSubdir.length > 1 && _cacheSubdir[1] == File.separatorChar) {
                    index = indexOfSlashFrom(2)
                    if (index >= 0) {
                        index = indexOfSlashFrom(index + 1)
                        return if (index >= 0) index + 1 else _cacheSubdir.length
                    }
                }
                return 1
            } else if (index > 0 && _cacheSubdir[index - 1] == ':') {
                return index + 1
            } else if (index == -1) {
                if (_cacheSubdir.endsWith(':')) {
                    return _cacheSubdir.length
                }
            }
            return 0
        }
        return if (rootLength() > 0) {
            _cacheSubdir
        } else {
            val base = dir.toString()
            // For example, "/data" gives "/data/image_cache", while "/data/" and "" add no
            // separator of their own.
            val noSeparatorNeeded =
                base.isEmpty() || base.endsWith(File.separatorChar)
            if (noSeparatorNeeded) {
                File(base + _cacheSubdir)
            } else {
                File(base + File.separatorChar + _cacheSubdir)
            }
        }
    }
}
