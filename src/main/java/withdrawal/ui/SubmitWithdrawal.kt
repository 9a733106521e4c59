/*
 * Sends the withdrawal request for the chosen card, clears pendingWithdrawal, and then shows the
 * success dialog on the main dispatcher. It returns silently if the screen is not loaded or no
 * button matches the card id.
 */
package withdrawal.ui

import app.withdrawal.CardPaymentMethod
import app.withdrawal.LoadedState
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.WithdrawalParams

class SubmitWithdrawal(
    private val viewModel: WithdrawalViewModel,
    private val amount: String,
    private val cardId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val screenState = viewModel.state.value.screenState
        if (screenState !is LoadedState) {
            return
        }
        val card = screenState.buttons.firstOrNull { it is CardPaymentMethod && it.id == cardId } as? CardPaymentMethod
            ?: return
        // Unlike the check in ConfirmWithdrawal, this parse throws NumberFormatException on empty
        // or unparseable input.
        val amountValue = BigDecimal(screenState.withdrawalInput)
        // The passed-in amount text and the value parsed from the current input are both sent.
        val params = WithdrawalParams(amount, amountValue, card.id)
        viewModel.api.withdrawal(params)
        // This runs only if the API call returns; if it throws, pendingWithdrawal stays set and no
        // dialog appears.
        viewModel.pendingWithdrawal.set(null)
        withContext(Dispatchers.Main, ShowSuccessDialogAction(viewModel, null) as suspend CoroutineScope.() -> Unit)
    }
}
