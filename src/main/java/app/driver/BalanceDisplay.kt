package app.driver

import java.math.BigDecimal

fun BalanceDisplay(presenter: HomeInteractor) {
    // A missing balance is shown as zero roubles, never left blank.
    val priceStr = presenter.priceFormatter.formatPrice(
        "\u20BD", // "₽"
        presenter.stateStore.balance ?: BigDecimal.ZERO
    )
    presenter.balance.value = priceStr
}
