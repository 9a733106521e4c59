package ui.size

import dimension.Dimension

class Size(
    val width: Dimension,
    val height: Dimension
) {

    /**
     * Two sizes are equal only when both width and height match, relying on Dimension equality.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Size) return false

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
        val ZERO = Size(UndefinedDimension, UndefinedDimension)
    }
}
