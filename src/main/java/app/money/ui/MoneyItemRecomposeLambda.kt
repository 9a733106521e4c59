/*
 * Stores the arguments of one moneyValueText call so the same value row can be drawn again by
 * invoking it. Each call passes the stored amount, label, colour and modifier unchanged.
 */
package app.money.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class MoneyItemRecomposeLambda(
    private val amount: String,
    private val label: String,
    private val color: Long,
    private val modifier: Modifier,
    private val changedFlags: Int,
) {

    @Composable
    fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        MoneyView2.moneyValueText(
            amount = amount,
            label = label,
            color = color,
            modifier = modifier,
        )
    }
}
