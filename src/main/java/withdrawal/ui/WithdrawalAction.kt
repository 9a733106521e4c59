/*
 * Closed set of user events that the withdrawal composables send upward. Each object is a
 * singleton; each class carries its payload.
 */
package withdrawal.ui

import app.withdrawal.CardPaymentMethod

/**
 * What the withdrawal screen's composables report through onAction (app.withdrawal adds the
 * navigation actions OpenAddAmount, OpenAddCard, OpenCards and CloseWithdrawal).
 */
abstract class WithdrawalAction {
    object ClickBack : WithdrawalAction()
    object Refresh : WithdrawalAction()
    object ClickAddCard : WithdrawalAction()
    /**
     * Carries the payment method whose button was tapped; ClickDeleteButton carries the same kind
     * of value for deletion.
     */
    class ClickButton(val button: CardPaymentMethod) : WithdrawalAction()
    class ClickDeleteButton(val button: CardPaymentMethod) : WithdrawalAction()
    /**
     * Carries the input field's text as reported by the composable.
     */
    class OnWithdrawalInputChange(val text: String) : WithdrawalAction()
}
