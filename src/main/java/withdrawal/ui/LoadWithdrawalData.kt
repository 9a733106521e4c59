/*
 * Loads the screen's data after a 200 ms pause and builds a LoadedState from it. Balance and card
 * info are fetched concurrently as children of the given scope, and a failure in either is
 * rethrown by await. The balance and minimum are cached in balanceAndMinimum for the later amount
 * check in ConfirmWithdrawal. The money values are formatted into display strings, and only
 * screenState in the state flow is replaced.
 */
package withdrawal.ui

import app.ui.util.PriceFormatter
import app.withdrawal.AddCardItem
import app.withdrawal.ButtonItem
import app.withdrawal.CardPaymentMethod
import app.withdrawal.LoadedState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class LoadWithdrawalData(
    private val viewModel: WithdrawalViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(200L)
        // Balance and cards are requested in parallel
        val balanceRequest = scope.async(block = LoadBalance(viewModel))
        val cardsRequest = scope.async(block = LoadCards(viewModel))
        val balance = balanceRequest.await().balance
        val cards = cardsRequest.await()
        // first is the balance and second is the minimum; ConfirmWithdrawal reads second.
        viewModel.balanceAndMinimum.set(Pair(balance, cards.minWithdrawalAmount))
        val stateFlow = viewModel.state
        // The state is read after both requests finish, so the copy keeps any other fields changed
        // while loading.
        val value = stateFlow.value
        val formatMoney = PriceFormatter.formatPrice("\u20bd", balance)
        val feeFixed = cards.feeFixed
        val fee = if (feeFixed != null) {
            PriceFormatter.formatPrice("\u20bd", feeFixed)
        } else {
            "0 \u20bd"
        }
        // A missing percentage is shown as "0".
        val feePercent = cards.feePercent?.toString() ?: "0"
        val minimalWithdrawal = PriceFormatter.formatPrice("\u20bd", cards.minWithdrawalAmount)
        val cardList = cards.cards
        // The "add card" button always goes after the saved cards
        val buttons: List<ButtonItem> = if (cardList != null) {
            val items = cardList.map { CardPaymentMethod(it.id, it.pan) }.toMutableList<ButtonItem>()
            items.add(AddCardItem)
            items
        } else {
            listOf(AddCardItem)
        }
        // The input starts empty, so each load clears any amount typed before.
        val loaded = LoadedState("", formatMoney, minimalWithdrawal, fee, feePercent, buttons, true)
        stateFlow.value = value.copy(screenState = loaded)
    }
}
