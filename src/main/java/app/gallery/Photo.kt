/*
 * Pairs a PhotoSlot with an optional file path and exposes them under several alias properties;
 * equality and hashing use just those two values.
 */
package app.gallery

class Photo(private val slot: PhotoSlot, val filePath: String?) : PhotoItem2(filePath) {

    override fun getItemType(): PhotoSlot = slot

    // The same slot and path under the names the inspection screen uses.
    val photoUrl: String? get() = filePath
    val path: String? get() = filePath
    val kind: PhotoSlot get() = slot

    /**
     * Two photos are equal when slot and path both match, so a null path equals only another null
     * path.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Photo) return false
        if (itemType != other.itemType) return false
        if (filePath != other.filePath) return false
        return true
    }

    /**
     * Matches equals: 31 times the slot hash plus the path hash, where a null path adds 0.
     */
    override fun hashCode(): Int {
        var result = itemType.hashCode()
        result = 31 * result + (filePath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Photo(itemType=$itemType, filePath=$filePath)"
    }
}
