/*
 * Immutable receipt with nullable money amounts, purchased items and a route of strings.
 */
package app.model4

import java.math.BigDecimal

data class Receipt(
    val paymentType: String?,
    val toPay: BigDecimal?,
    val paid: BigDecimal?,
    val total: BigDecimal?,
    val bonuses: BigDecimal?,
    val items: List<ReceiptItem>,
    val route: List<String>
)
