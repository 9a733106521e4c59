/*
 * Crossfades the withdrawal content keyed on the state's class, so updates within the same class
 * do not animate. The content uses WithdrawalScreenLambda kind 0.
 */
package withdrawal.ui

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import app.screen.ScreenState

class WithdrawalCrossfadeLambda(
    private val state: ScreenState,
    private val onAction: (Any?) -> Unit,
) {
    @Composable
    operator fun invoke() {
        Crossfade(
            targetState = state::class,
            content = { screenStateClass -> WithdrawalScreenLambda(state, onAction, 0).invoke(screenStateClass) },
        )
    }
}
