package ui.size

import ui.size.Preconditions as Dimension

class Size2(
    val width: Dimension,
    val height: Dimension
) {

    /**
     * Two sizes are equal only when both width and height match, relying on Dimension equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size2) return false

        if (width != other.width) return false
        if (height != other.height) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }

    override fun toString(): String {
        return "Size(width=$width, height=$height)"
    }

    companion object {
        /**
         * ZERO holds undefined dimensions on both sides, not pixel zeros.
         */
        @JvmField
        val ZERO = Size2(UndefinedDimension.INSTANCE, UndefinedDimension.INSTANCE)

        /** The size of the source itself: undefined on both sides, the same value as [ZERO]. */
        @JvmField
        val ORIGINAL = ZERO
    }
}

/** The name the Kotlin callers use for [Size2]. */
typealias Size = Size2
