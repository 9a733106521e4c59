package app.map2

class StandInfo(val queue: String, val total: String) {

    override fun toString() = "StandInfo(queue=$queue, total=$total)"

    /**
     * Two StandInfo values compare equal when their queue and total match.
     */
    override fun equals(other: Any?) =
        this === other || (other is StandInfo && queue == other.queue && total == other.total)

    override fun hashCode() = 31 * queue.hashCode() + total.hashCode()
}
