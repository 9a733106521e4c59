package app.tickets

/**
 * With equals always false, two instances never compare equal, even one with itself.
 */
data class Content(@JvmField val items: List<ElapsedTime>) {
    // Never equal to anything, itself included.
    override fun equals(other: Any?): Boolean = false
}
