/*
 * Builds a receipt model from the fetched order info and publishes it to the interactor's state,
 * which a failed fetch leaves untouched.
 */
package app.money

import app.order.OrderModel
import app.order.RouteAddress
import app.ui.util.PriceFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import java.math.BigDecimal
import java.math.RoundingMode

private val priceFormatter = PriceFormatter

internal suspend fun MoneyInteractor.receiptBuilder() {
    val orderInfo = withContext(Dispatchers.IO) {
        fetchOrderInfo(this@receiptBuilder)
    } ?: return

    val paymentMethod = when (orderInfo.paymentMethod) {
        "cash" -> PaymentMethod.CASH
        "credit_card" -> PaymentMethod.BANK_CARD
        else -> PaymentMethod.MONEY_BALANCE
    }

    // Divides the distance by 1000 and rounds half up to one decimal, so 12340 gives 12.3 and 5000
    // gives 5.0.
    val distance = BigDecimal((orderInfo.distance.toDouble() / 1000))
        .setScale(1, RoundingMode.HALF_UP)
        .toString()

    // Drops a zero decimal, so 5.0 becomes 5 while 12.3 stays.
    val simplifiedDistance = distance
        .replace(",0", "")
        .replace(".0", "")

    val newReceiptData = OrderModel(
        simplifiedDistance,
        paymentMethod,
        arrayListOf(
            RouteAddress(orderInfo.submission, orderInfo.comment),
            RouteAddress(orderInfo.destination, orderInfo.comment)
        ),
        orderInfo.cost.subsidised,
        orderInfo.cost.modifierValue,
        priceFormatter.formatPrice("₽", orderInfo.cost.total),
        orderInfo.cost.bonuses,
        orderInfo.tariffShortName,
        orderInfo.cost.commission?.let { priceFormatter.formatPrice("₽", it) },
        fun(): String {
            // Parses the order's date string as a local date-time and prints it as day, short
            // month and time.
            val startTime = orderInfo.dateTime
            return LocalDateTime.parse(startTime).toString("dd MMM HH:mm")
        }()
    )
    state.value = newReceiptData
}
