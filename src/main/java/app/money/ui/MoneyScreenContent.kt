/*
 * Lays out the body of the money screen as a top-aligned, start-aligned column. The column holds
 * either the portrait list or the landscape list, chosen by the current orientation. Both lists
 * receive the same state and listener.
 */
package app.money.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.menu.ScreenState
import app.ui.compose.isPortrait

/**
 * The listener is handed unchanged to whichever list is shown, and the events it receives are
 * typed as Any.
 */
internal class MoneyScreenContent(
    private val model: ScreenState,
    private val listener: (Any) -> Unit,
) {

    @Composable
    fun invoke(
        scaffoldPaddings: PaddingValues,
        composer: Composer?,
        changedInt: Int,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Orientation is checked on each composition, so recomposing after a rotation switches
            // between the two layouts.
            if (isPortrait()) {
                MoneyView2.portraitList(
                    model = model,
                    listener = listener,
                )
            } else {
                MoneyView2.landscapeList(
                    model = model,
                    listener = listener,
                )
            }
        }
    }
}
