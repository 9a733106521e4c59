/*
 * Suspends on moneyApi.getCardsInfo and returns its result unchanged.
 */
package withdrawal.ui

suspend fun WithdrawalViewModel.fetchCards() = moneyApi.getCardsInfo()
