/*
 * Lays out the balance header row. The balance is always shown, and a purse amount is shown beside
 * it only when a purse string is given. Each amount goes through MoneyValueText with its own label
 * and color, and the two share the row width by weight.
 */
package app.money.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.menu.ScreenState
import app.ui.compose.costModifierColor
import app.ui.compose.successColor
import ru.aldera.hivetaxidriverapp.beemsk.R

@Composable
@NonRestartableComposable
fun BalanceHeader(balance: ScreenState, purse: String?) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // This shadows the parameter, and a null balance text is shown as an empty string.
        val balance = balance.balance
        val stringResource = stringResource(R.string.money_balance)
        val costModifierColor = costModifierColor()
        val mod1 = Modifier.weight(1.0f)
        val tmpModifier = mod1
        // The balance gets a 7sdp end gap only when a purse follows, matching the purse's 7sdp
        // start gap, so the two halves sit 14sdp apart. With no purse, the balance runs to the
        // row's end.
        val sp = if (purse != null) dimensionResource(com.intuit.sdp.R.dimen._7sdp) else 0.dp
        // The 20sdp bottom padding applies only to the balance cell. The purse cell has none, and
        // both are top-aligned.
        val dimensionResource = dimensionResource(com.intuit.sdp.R.dimen._20sdp)
        val end = sp
        MoneyValueText(balance.orEmpty(), stringResource, costModifierColor, tmpModifier.padding(end = end, bottom = dimensionResource))
        if (purse != null) {
            // Weight 1 on both cells splits the row in half. Without a purse, the balance's weight
            // alone fills the whole row.
            val tmpModifier2 = Modifier.weight(1.0f).padding(start = dimensionResource(com.intuit.sdp.R.dimen._7sdp))
            MoneyValueText(purse, stringResource(R.string.money_purse), successColor(), tmpModifier2)
        }
    }
}
