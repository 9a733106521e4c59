package app.withdrawal

import withdrawal.ui.WithdrawalAction

/**
 * Opens the add-card screen.
 */
object OpenAddCard : WithdrawalAction()
