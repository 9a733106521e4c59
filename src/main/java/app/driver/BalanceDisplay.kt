/*
 * Formats the driver balance as a ruble price, using zero when the balance is null, and stores the
 * text in presenter.balance.
 */
package app.driver

import app.ui.util.PriceFormatter
import java.math.BigDecimal

fun BalanceDisplay(presenter: HomeInteractor) {
    val priceStr = PriceFormatter.formatPrice(
        "\u20BD", // "₽"
        presenter.driverState.balance ?: BigDecimal.ZERO
    )
    presenter.balance.value = priceStr
}
