/*
 * Builds an OrderModel from a FareCalculator's state, publishes it to fareLiveData, then plays
 * sounds. A non-offer order gets one confirmation sound and returns at once. An offer order gets
 * two sounds separated by a wait derived from notificationDelay, so the caller stays suspended for
 * that wait.
 */
package app.offer

import app.driver.orders.FareCalculator
import kotlinx.coroutines.delay
import app.model.MenuConfig as OrderAddress
import model.order.OrderModel
import org.joda.time.format.DateTimeFormat

internal suspend fun OfferPresenter.prepareOfferDetails(
    fareCalculator: FareCalculator,
    notificationDelay: Long
) {
    // The start time is shown only once the fare has started and orderTime is non-null. It is
    // formatted as HH:mm with any dots removed; otherwise it is null.
    val formattedStartTime = if (fareCalculator.started) {
        fareCalculator.orderTime?.let {
            DateTimeFormat.forPattern("HH:mm")
                .print(it)
                .replace(".", "")
        }
    } else {
        null
    }

    val plannedDistance = fareCalculator.getFactDistance()
    val actualDistance = fareCalculator.getDistanceKm()
    // Maps payment type strings to numeric codes; any other value, including null, becomes 0.
    val paymentMethod = when (fareCalculator.paymentType) {
        "cash" -> 1
        "credit_card" -> 2
        "cashless" -> 3
        else -> 0
    }

    val addresses = fareCalculator.states
    val orderAddresses = addresses.mapTo(ArrayList()) { address ->
        val stopLabels = if (addresses.indexOf(address) == 0) {
            fareCalculator.stops
                .orEmpty()
                .takeIf { it.isNotEmpty() }
                ?.let { stopsList ->
                    stopsList.filterNotNull()
                        .takeIf { stops -> stops.isNotEmpty() }
                        ?.map { it.title }
                }
        } else {
            null
        }

        // Uses text unless it is blank, then falls back to non-blank info. The result is null if
        // both are unusable.
        val addressText = address.text.takeUnless { it.isBlank() } ?: address.info
            ?.takeUnless { it.isBlank() }

        OrderAddress(
            addressText,
            address.hasPickupPoint,
            address.getInfoDescription(),
            if (addresses.indexOf(address) == 0) fareCalculator.orderComment else null,
            stopLabels
        )
    }

    val isPaused = fareCalculator.paused
    val modifier = fareCalculator.getModifierText()
    // Appends a space and the currency sign when a cost string exists; otherwise the value stays
    // null.
    val formattedPrice = fareCalculator.getFormattedCost()?.let { "$it \u20BD" }
    val totalFormatted = fareCalculator.getTotalFormatted()
    val tariffShortName = fareCalculator.tariffInfo?.shortName
    val details = fareCalculator.getTariffDetails()?.let { "$it \u20BD" }
    val orderModel = OrderModel(
        formattedStartTime,
        plannedDistance,
        actualDistance,
        paymentMethod,
        orderAddresses,
        isPaused,
        formattedPrice,
        totalFormatted,
        modifier,
        tariffShortName,
        details
    )
    fareLiveData.value = orderModel
    if (!isOfferOrder()) {
        analytics.loadSound("confirm_preorder", true, true)
        return
    }

    analytics.loadSound("order_offer1", false, true)
    // Integer division runs first, giving about 60% of the delay rounded down to whole hundreds.
    // For example, 1550 becomes 15, then 900 ms.
    delay(notificationDelay / 100 * 60)
    analytics.loadSound("order_offer2", false, true)
}
