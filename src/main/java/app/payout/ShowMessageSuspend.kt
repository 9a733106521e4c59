/*
 * When run, passes the text captured at construction to the presenter's amountFieldUpdater, so
 * each text event needs its own instance; the scope argument is not used.
 */
package app.payout

import kotlinx.coroutines.CoroutineScope
import withdrawal.ui.WithdrawalPresenter
import withdrawal.ui.amountFieldUpdater
import kotlin.coroutines.Continuation

/**
 * Coroutine body of the withdrawal screen's text event (CallbackDispatcher kind 5): the typed
 * amount is cleaned and stored in the screen state. completion is the unused continuation slot of
 * the compiled form.
 */
class ShowMessageSuspend(
    private val owner: WithdrawalPresenter,
    private val text: String,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.amountFieldUpdater(text)
}
