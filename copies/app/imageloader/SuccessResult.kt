/*
 * Bundles a drawable with the request that produced it, an Int source code, optional memory- and
 * disk-cache keys and two flags as an ImageResult, with value equality over all seven fields.
 */
package app.imageloader

import android.graphics.drawable.Drawable
import app.enums.DataSources
import coil.memory.MemoryCache

class SuccessResult(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: Int,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean,
) : ImageResult() {

    override fun equals(other: Any?): Boolean {
        // Identity shortcut before the field-by-field comparison.
        if (this === other) {
            return true
        }
        return other is SuccessResult &&
            drawable == other.drawable &&
            request == other.request &&
            dataSource == other.dataSource &&
            memoryCacheKey == other.memoryCacheKey &&
            diskCacheKey == other.diskCacheKey &&
            isSampled == other.isSampled &&
            isPlaceholderCached == other.isPlaceholderCached
    }

    override fun hashCode(): Int {
        // Folds each field into a 31-multiplier chain in declaration order; null cache keys
        // contribute 0, and the Int source code goes through DataSources rather than its own
        // hashCode.
        var result = drawable.hashCode()
        result = 31 * result + request.hashCode()
        result = 31 * result + DataSources.hashCodeOf(dataSource)
        result = 31 * result + (memoryCacheKey?.hashCode() ?: 0)
        result = 31 * result + (diskCacheKey?.hashCode() ?: 0)
        result = 31 * result + isSampled.hashCode()
        result = 31 * result + isPlaceholderCached.hashCode()
        return result
    }
}
