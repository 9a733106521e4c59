/*
 * Dispatches fixed action objects to a callback and acts as a no-argument click handler. The index
 * chosen at construction selects among ten actions spanning withdrawal, add-card, SMZ and help
 * screens.
 */
package withdrawal.ui

import app.addcard.CloseAddCard
import app.addcard.OpenAddCardFinished
import app.help.HelpAction
import app.smzchoice.SmzChoiceAction
import app.smzterms.SmzTermsAction
import app.withdrawal.CloseWithdrawal
import app.withdrawal.OpenAddAmount
import app.withdrawal.OpenAddCard
import app.withdrawal.OpenCards

// Sends the action chosen by index to the callback
class SelectionAction(
    val onSelect: (Any) -> Unit,
    val index: Int,
) : () -> Unit {
    override operator fun invoke() {
        // Indices 0 to 8 each have their own action. Any other value, such as 9 or -1, sends
        // OpenAddCardFinished.
        when (index) {
            0 -> onSelect.invoke(OpenAddAmount)
            1 -> onSelect.invoke(OpenAddCard)
            2 -> onSelect.invoke(OpenCards)
            3 -> onSelect.invoke(CloseWithdrawal)
            4 -> onSelect.invoke(SmzChoiceAction.OpenChooseSmz)
            5 -> onSelect.invoke(HelpAction)
            6 -> onSelect.invoke(SmzTermsAction.OpenTermsSmz)
            7 -> onSelect.invoke(SmzTermsAction.OpenInfo)
            8 -> onSelect.invoke(CloseAddCard)
            else -> onSelect.invoke(OpenAddCardFinished)
        }
    }
}
