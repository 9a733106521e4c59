package app.lifecycle.util

/** A function that returns the current time in milliseconds, as [System.currentTimeMillis] does. */
object CurrentTimeMillisFunction : () -> Long {
    /**
     * Returns wall-clock time, which jumps if the system clock is changed.
     */
    override fun invoke() = System.currentTimeMillis()
}
