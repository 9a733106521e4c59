package withdrawal.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

class DeleteCardWithRetry(
    private val viewModel: WithdrawalViewModel,
    private val cardId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The network call runs on IO.
            withContext(Dispatchers.IO, DeleteCardRequest(viewModel, cardId))
        } catch (e: HttpException) {
            // A 204 response counts as a successful deletion
            if (e.code() != 204) {
                // Other HTTP errors reach the caller, and the success dialog is skipped.
                throw e
            }
        }
        withContext(Dispatchers.Main, ShowDeleteCardSuccessAction(viewModel, null) as suspend CoroutineScope.() -> Unit)
    }
}
