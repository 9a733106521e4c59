/*
 * Picks one of six screens by kind and hands it both arguments after casts, so each caller must
 * pair a kind with the argument types that branch expects; a mismatch can throw ClassCastException
 * when the composable runs.
 */
package inspection.view

import androidx.compose.runtime.Composable
import app.avatarpreview.AvatarPreviewScreen
import model.WithdrawalUiState as HistoryState
import app.lantaza.TimeWaiting as timeWaiting
import app.preview.AvatarPreviewState
import app.withdrawal.LoadedState
import app.withdrawal.WithdrawalState
import ui.withdrawal.WithdrawalHistoryScreen as withdrawalHistoryScreen
import withdrawal.ui.Loaded as loadedContent
import withdrawal.ui.WithdrawalAction
import withdrawal.ui.WithdrawalScreen as withdrawalScreen

class SwitchingComposable(private val kind: Int, private val firstArg: Any?, private val secondArg: Any?) : Any() {
    @Composable
    @JvmName("invoke")
    operator fun invoke() {
        // Kind 0 expects a title string and a click callback; 1 expects two strings; 2 to 4 expect
        // a state plus an action callback; any other value falls to the avatar preview.
        when (kind) {
            (0) -> {
                // toolbar is not imported, so it comes from this package.
                toolbar(firstArg as String, secondArg as () -> Unit)
            }
            (1) -> {
                timeWaiting(firstArg as String, secondArg as String)
            }
            (2) -> {
                // Kinds 2 and 3 both take a (WithdrawalAction) -> Unit callback, while 4 and the
                // fallback take an (Int) -> Unit.
                loadedContent(
                    firstArg as LoadedState,
                    secondArg as (WithdrawalAction) -> Unit
                )
            }
            (3) -> {
                withdrawalScreen(
                    firstArg as WithdrawalState,
                    secondArg as (WithdrawalAction) -> Unit
                )
            }
            (4) -> {
                withdrawalHistoryScreen(
                    firstArg as HistoryState,
                    secondArg as (Int) -> Unit
                )
            }
            else -> {
                // Any kind outside 0 to 4, negatives included, lands here, so a wrong kind
                // surfaces as a failed cast to AvatarPreviewState.
                AvatarPreviewScreen(
                    firstArg as AvatarPreviewState,
                    secondArg as (Int) -> Unit
                )
            }
        }
    }
}
