/*
 * Immutable value with nullable name, callsign, amount, transfer id and error code.
 */
package app.order.validation

data class TransferMoneyTuple(
    val name: String?,
    val callsign: String?,
    val amount: Float?,
    val transferId: String?,
    val errorCode: Int?
)
