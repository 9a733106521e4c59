package app.tickets

/**
 * With equals always false, two instances never compare equal, even one with itself.
 */
data class Content(val items: List<Any>) {
    // Never equal to anything, itself included.
    override fun equals(other: Any?): Boolean = false
}
