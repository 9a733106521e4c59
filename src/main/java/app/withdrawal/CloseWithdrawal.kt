package app.withdrawal

import withdrawal.ui.WithdrawalAction

/**
 * Closes the withdrawal screen.
 */
object CloseWithdrawal : WithdrawalAction()
