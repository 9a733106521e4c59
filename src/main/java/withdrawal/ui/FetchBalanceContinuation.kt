/*
 * Suspends on moneyApi.getBalance for the view model and returns its result.
 */
package withdrawal.ui

suspend fun WithdrawalViewModel.fetchBalance() =
	moneyApi.getBalance()
