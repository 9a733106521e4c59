/*
 * Runs the card-choice step as a suspend body: invoke passes the presenter and card id to
 * ConfirmWithdrawal and runs it in the same scope, so cancelling that scope cancels the step.
 */
package app.payout

import kotlinx.coroutines.CoroutineScope
import withdrawal.ui.ConfirmWithdrawal
import withdrawal.ui.WithdrawalPresenter
import kotlin.coroutines.Continuation

/**
 * Coroutine body of choosing a card on the withdrawal screen (CallbackDispatcher kind 5): checks
 * the amount and asks for confirmation (ConfirmWithdrawal). completion is the unused continuation
 * slot of the compiled form.
 */
class ConfirmSuspend(
    private val owner: WithdrawalPresenter,
    private val cardId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = ConfirmWithdrawal(owner, cardId).invoke(scope)
}
