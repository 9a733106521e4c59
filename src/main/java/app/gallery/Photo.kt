package app.gallery

class Photo(override val itemType: PhotoSlot, override val filePath: String?) : CarRegistrationPhotoSlotFragment.PhotoItem2(filePath) {

    /**
     * Equality uses slot type and file path only. A null path is allowed and hashes as 0, so equal
     * Photos share hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Photo) return false
        if (itemType != other.itemType) return false
        if (filePath != other.filePath) return false
        return true
    }

    override fun hashCode(): Int {
        var result = itemType.hashCode()
        result = 31 * result + (filePath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Photo(itemType=$itemType, filePath=$filePath)"
    }
}
