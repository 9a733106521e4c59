/*
 * Fetches withdrawal history entries through the view model's MoneyApi, starting from the given
 * date, and returns the history list.
 */
package ui.withdrawal

import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.PayoutResponseItem

class FetchHistoryCoroutine(
    private val viewModel: WithdrawalHistoryViewModel,
    private val fromDate: String,
) {
    suspend fun run(): List<PayoutResponseItem> {
        return viewModel.api.getWithdrawalHistory(
            15,
            fromDate
        ).history
    }
}
