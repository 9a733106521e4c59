package app.withdrawal

import withdrawal.ui.WithdrawalAction

/**
 * Opens the list of saved cards.
 */
object OpenCards : WithdrawalAction()
