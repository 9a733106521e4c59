package app.ui.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

object PriceFormatter {
    /**
     * Форматирует денежное значение с валютой
     * @param currency Валюта
     * @param decimal Сумма
     * @return Отформатированная строка
     */
    @JvmStatic
    fun formatPrice(currency: String?, decimal: BigDecimal): String {
        val numberFormat = NumberFormat.getInstance(Locale.getDefault())
        // Rounds half up to two decimals before formatting, so 12.345 becomes 12.35.
        val price = numberFormat.format(decimal.setScale(2, RoundingMode.HALF_UP))
        val sbFinalPrice = StringBuilder(price)

        if (price.length > 1) {
            val chars = price.toCharArray()
            // If the separator is second to last, only one fraction digit survives, so a zero is
            // appended: "12.5" becomes "12.50".
            if (chars[chars.size - 2] == ',' || chars[chars.size - 2] == '.') {
                sbFinalPrice.append("0")
            }
        }

        if (currency != null) {
            // A null currency leaves the bare number with no trailing space.
            sbFinalPrice.append(" $currency")
        }

        return sbFinalPrice.toString()
    }
}
