package model

/**
 * One row of the withdrawal history, already formatted for display.
 */
data class ProgressState(
    val paymentId: String,
    val price: String,
    val time: String,
    val pan: String,
)
