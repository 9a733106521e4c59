/*
 * Runs the delete-card event as a suspend body: invoke passes the stored card id to the
 * presenter's deleteCardClickHandler and returns its result, in the caller's coroutine scope.
 */
package app.payout

import kotlinx.coroutines.CoroutineScope
import withdrawal.ui.WithdrawalPresenter
import withdrawal.ui.deleteCardClickHandler
import kotlin.coroutines.Continuation

/**
 * Coroutine body of the withdrawal screen's delete-card event (CallbackDispatcher kind 5): asks
 * before the card is deleted. completion is the unused continuation slot of the compiled form.
 */
class RemoveSuspend(
    private val owner: WithdrawalPresenter,
    private val cardId: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.deleteCardClickHandler(cardId)
}
