package app.withdrawal

import withdrawal.ui.WithdrawalAction

/**
 * Opens the amount input of the withdrawal.
 */
object OpenAddAmount : WithdrawalAction()
