/*
 * State that holds only the current waiting state for order payment.
 */
package app.orderpayment

import app.orderpayment.WaitingState

data class LantaZaState(
        val waitingState: WaitingState,
)
