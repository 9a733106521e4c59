/*
 * Calls the API to delete the card and returns its raw result; DeleteCardWithRetry runs it on the
 * IO dispatcher.
 */
package withdrawal.ui

import kotlinx.coroutines.CoroutineScope

class DeleteCardRequest(
    private val viewModel: WithdrawalViewModel,
    private val cardId: String,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        return viewModel.api.deleteCard(cardId)
    }
}
