/*
 * Waiting state that holds the remaining time as display strings, where minutes may be absent.
 */
package app.orderpayment

import app.orderpayment.WaitingState

data class TimeLeft(
        val minutes: String?,
        val seconds: String,
) : WaitingState() {
    override fun toString() = "Time(minutes=$minutes, seconds=$seconds)"
}
