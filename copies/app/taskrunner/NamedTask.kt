/*
 * Abstract task with a name, cancel flag, owning queue and next run time; toString yields the
 * name.
 */
package app.taskrunner

abstract class NamedTask(val name: String, val cancelable: Boolean) {
    var queue: TaskQueue? = null
    var nextExecuteNanos: Long = -1

    abstract fun runOnce(): Long

    final override fun toString(): String {
        return name
    }
}
