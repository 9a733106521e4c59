package withdrawal.ui

/**
 * The withdrawal screen's presenter under the name its coroutine bodies and callbacks use.
 */
typealias WithdrawalViewModel = WithdrawalPresenter
