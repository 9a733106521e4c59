/*
 * Draws the waiting screen only when the requested class matches the presenter state's current
 * waiting state: BankWaiting for WaitingState, and TimeWaiting with its minutes and seconds for
 * TimeLeft.
 */
package app.lantaza

import androidx.compose.runtime.Composable
import app.orderpayment.LantaZaState
import app.orderpayment.TimeLeft
import app.orderpayment.WaitingState
import kotlin.reflect.KClass

class LantaZaContent(
    private val state: LantaZaState
) {

    @Composable
    operator fun invoke(stateClass: KClass<*>) {
        val lantaZaState = state.waitingState

        // If the class and the state disagree, nothing is drawn.
        if (stateClass == WaitingState::class
            && (lantaZaState is WaitingState)
        ) {
            BankWaiting()
        } else if (stateClass == TimeLeft::class
            && lantaZaState is TimeLeft
        ) {
            TimeWaiting(lantaZaState.minutes, lantaZaState.seconds)
        }
    }
}
