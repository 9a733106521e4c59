/*
 * Validates a driver id and a typed amount for a money transfer, sends the server request when the
 * balance covers the amount, and otherwise emits a validation error on the interactor's event
 * flow.
 */
package app.transfer

import app.order.validation.OrderValidationError
import java.math.BigDecimal
import java.util.regex.Pattern
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentTransferBegin

public suspend fun sendTransfer(
    driverId: String?,
    interactor: TransferMoneyInteractor,
    amountStr: String?
) {
    if (!driverId.isNullOrEmpty()) {
        // Keep only the digits of the entered amount
        val amountStr = if (amountStr != null) Pattern.compile("\\D")
            .matcher(amountStr).replaceAll("") else null
        // Input with no digits, such as "abc", becomes empty and reports EMPTY_AMOUNT.
        if (!amountStr.isNullOrBlank()) {
            val amount = BigDecimal(amountStr)
            val value = interactor.driverData.balance
            // An amount equal to the balance passes: with a balance of 1500, the input "1 500"
            // sends the request.
            if (value >= amount) {
                WSPaymentTransferBegin.request(driverId, amount)
            } else {
                interactor.eventChannel.emit(OrderValidationError.INVALID_AMOUNT)
            }
        } else {
            interactor.eventChannel.emit(OrderValidationError.EMPTY_AMOUNT)
        }
    } else {
        interactor.eventChannel.emit(OrderValidationError.EMPTY_DRIVER)
    }
}
