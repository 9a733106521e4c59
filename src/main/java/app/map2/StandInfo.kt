package app.map2

class StandInfo(val queue: String, val total: String) {

    override fun toString() = "StandInfo(queue=$queue, total=$total)"

    /**
     * Always false, so two StandInfo values never compare equal, even the same instance.
     */
    override fun equals(other: Any?) = false
}
