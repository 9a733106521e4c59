/*
 * One receipt line: a title with its cost.
 */
package app.model4

import java.math.BigDecimal

data class ReceiptItem(
    val title: String,
    val cost: BigDecimal
) {
    override fun toString(): String = "Item(title=$title, cost=$cost)"
}
