package withdrawal.ui

import app.withdrawal.CardPaymentMethod
import app.withdrawal.RemoveCard
import app.withdrawal.SelectCard

// Index 0 selects the card, any other index removes it
class ItemAction(
    val onSelect: (Any) -> Unit,
    val state: CardPaymentMethod,
    val index: Int,
) : () -> Unit {
    /**
     * Both actions carry only the card id, not the whole payment method.
     */
    override operator fun invoke() {
        when (index) {
            0 -> onSelect.invoke(SelectCard(state.id))
            else -> onSelect.invoke(RemoveCard(state.id))
        }
    }
}
