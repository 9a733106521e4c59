/*
 * Draws the purse row of a lazy list. The amount given at construction is shown by
 * MoneyView2.moneyValueText with a localized purse label in the success colour.
 */
package app.money.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.ui.compose.successColor

import ru.aldera.hivetaxidriverapp.beemsk.R

/**
 * Unlike the balance row, the amount here is fixed when the object is built rather than read from
 * the screen state during composition.
 */
internal class PurseItemContent(
    private val amount: String,
) {

    @Composable
    fun invoke(scope: LazyItemScope, composer: Composer?, index: Int) {
        val label = stringResource(R.string.money_purse)
        val color = successColor()
        // Only a 20sdp bottom padding is applied, unlike the balance row, which also adds 7sdp on
        // top, so this row gets no extra space above it.
        val modifier = Modifier
            .padding(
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
