/*
 * Holds mutable row state in three JVM fields. The same values are exposed under the presenter's
 * names through property pairs that read and write those fields, so a change through either name
 * is seen by both.
 */
package standdata

/**
 * One row of the stands list: a stand with its queue size, and the driver's place in its queue
 * when it is the driver's current stand. The row with id -1 stands for "not at a stand".
 * The Java list code reads the fields (position, queueSize, current); the presenter uses the
 * names queue, total and isParticipation for the same values.
 */
class StandListItem(
    @JvmField var id: Long,
    @JvmField var name: String?,
    queue: String?,
    total: String?,
    isParticipation: Boolean
) {
    @JvmField
    var position: String? = queue

    @JvmField
    var queueSize: String? = total

    @JvmField
    var current: Boolean = isParticipation

    var queue: String?
        get() = position
        set(value) {
            position = value
        }

    var total: String?
        get() = queueSize
        set(value) {
            queueSize = value
        }

    var isParticipation: Boolean
        get() = current
        set(value) {
            current = value
        }

    /**
     * Defaults come from the fields, so copy(queue = "3") keeps id, name, total and
     * isParticipation and returns a new item.
     */
    fun copy(
        id: Long = this.id,
        name: String? = this.name,
        queue: String? = this.position,
        total: String? = this.queueSize,
        isParticipation: Boolean = this.current
    ): StandListItem = StandListItem(id, name, queue, total, isParticipation)
}
