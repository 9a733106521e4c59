/*
 * Adapters that make the call shapes fit the composables. A null amount becomes an empty string,
 * and a packed Long colour is rebuilt as a Color from its unsigned bits. Each list listener is
 * wrapped in a lambda that forwards the clicked item unchanged.
 */
package app.money.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.menu.ScreenState

/**
 * The money composables of MoneyView2.kt under the names their compiled lambda classes
 * (BalanceItemContent, PurseItemContent, MoneyItemRecomposeLambda, MoneyScreenContent) call.
 */
object MoneyView2 {
    @Composable
    fun moneyValueText(amount: String?, label: String, color: Color, modifier: Modifier) =
        MoneyValueText(amount.orEmpty(), label, color, modifier)

    /** color is a Compose Color's packed value. */
    @Composable
    fun moneyValueText(amount: String?, label: String, color: Long, modifier: Modifier) =
        MoneyValueText(amount.orEmpty(), label, Color(color.toULong()), modifier)

    @Composable
    fun portraitList(model: ScreenState, listener: (Any) -> Unit) = PortraitList(model) { listener(it) }

    @Composable
    fun landscapeList(model: ScreenState, listener: (Any) -> Unit) = LandscapeList(model) { listener(it) }
}
