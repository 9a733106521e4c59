/*
 * Checks the typed withdrawal amount against the cached minimum and then, on the main dispatcher,
 * shows either an error snackbar or a confirmation dialog for the chosen card. The minimum comes
 * from the pair that LoadWithdrawalData stores in balanceAndMinimum. Nothing happens if the screen
 * is not loaded yet.
 */
package withdrawal.ui

import app.withdrawal.CardPaymentMethod
import app.withdrawal.LoadedState
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfirmWithdrawal(
    private val viewModel: WithdrawalViewModel,
    private val cardId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val screenState = viewModel.state.value.screenState
        if (screenState is LoadedState) {
            // If no saved card button has this id, the call returns and shows nothing.
            val card = screenState.buttons.firstOrNull { it is CardPaymentMethod && it.id == cardId } as? CardPaymentMethod
                ?: return
            val minimalWithdrawal = viewModel.balanceAndMinimum.get().second
            val input = screenState.withdrawalInput
            // An amount that cannot be parsed counts as zero
            if ((input.toBigDecimalOrNull() ?: BigDecimal.ZERO) < minimalWithdrawal) {
                // For example, input "50" with a minimum of 100, or unparseable input such as
                // "abc" (counted as zero), shows the snackbar.
                withContext(Dispatchers.Main, ShowWithdrawalErrorSnackbar(viewModel, screenState))
            } else {
                // The dialog gets the raw input text plus a currency sign, not a formatted price,
                // so "1500" stays "1500".
                val amount = input + " \u20bd"
                withContext(Dispatchers.Main, ShowConfirmWithdrawalDialog(viewModel, card, amount))
            }
        }
    }
}
