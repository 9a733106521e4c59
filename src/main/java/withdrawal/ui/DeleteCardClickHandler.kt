/*
 * Finds the card payment method with this id among the loaded buttons and opens its delete
 * confirmation on the main dispatcher. With no loaded state or no match it returns silently.
 */
package withdrawal.ui

import app.withdrawal.CardPaymentMethod
import app.withdrawal.LoadedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WithdrawalPresenter.deleteCardClickHandler(cardId: String) {
    val screenState = _state.value.screenState as? LoadedState ?: return
    val cardPaymentMethod = screenState.buttons.firstOrNull {
        it is CardPaymentMethod && it.id == cardId
    } as? CardPaymentMethod ?: return

    withContext(Dispatchers.Main) {
        deleteCardDialogAction(cardPaymentMethod.cardNumber, cardId)
    }
}
