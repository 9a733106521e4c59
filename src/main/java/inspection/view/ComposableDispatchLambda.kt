/*
 * Picks one of three composables by kind and casts target to that composable's argument type
 * before calling it.
 */
package inspection.view

import androidx.compose.runtime.Composable
import app.orderpayment.LantaZaState
import app.lantaza.LantaZaScreen as lantaZaScreen
import ui.withdrawal.HistoryItem as historyItem
import model.ProgressState

class ComposableDispatchLambda(
    private val kind: Int,
    private val target: Any,
) {
    @Composable
    operator fun invoke() {
        // Kind 0 and 1 pick fixed screens, and every other value falls to the history item; a
        // target of the wrong type throws ClassCastException.
        when (kind) {
            0 -> inspectionScreen(target as InspectionPresenter)
            1 -> lantaZaScreen(target as LantaZaState)
            else -> historyItem(target as ProgressState)
        }
    }
}
