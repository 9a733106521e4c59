/*
 * Draws the balance row of a lazy list. It reads the balance string from the screen state and
 * passes it to MoneyView2.moneyValueText together with a localized label, the cost colour and
 * vertical padding.
 */
package app.money.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.menu.ScreenState
import app.ui.compose.costModifierColor

import ru.aldera.hivetaxidriverapp.beemsk.R

internal class BalanceItemContent(
    private val model: ScreenState,
) {

    @Composable
    fun invoke(scope: LazyItemScope, composer: Composer?, index: Int) {
        val label = stringResource(R.string.money_balance)
        // The balance is read from the state on each call, so every composition shows whatever
        // value the state holds at that moment.
        val amount = model.balance
        val color = costModifierColor()
        // The padding is 7sdp above and 20sdp below, taken from the sdp dimension set, so the
        // spacing scales with the screen size.
        val modifier = Modifier.padding(
            top = dimensionResource(com.intuit.sdp.R.dimen._7sdp),
            bottom = dimensionResource(com.intuit.sdp.R.dimen._20sdp)
        )
        MoneyView2.moneyValueText(
            amount = amount,
            label = label,
            color = color,
            modifier = modifier
        )
    }
}
