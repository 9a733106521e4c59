package app.transactions.filter

/**
 * One row of the transactions list; the payment details are empty until the row is opened once,
 * and isProcessing tells whether they are shown.
 */
data class OperationItem(
    val operationId: Long,
    val sum: String,
    val date: String,
    val paymentType: String?,
    val submission: String?,
    val comment: String?,
    val isProcessing: Boolean,
)
