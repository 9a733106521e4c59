/*
 * Loads withdrawal history into the view model's state. It picks a start date, fetches on the IO
 * dispatcher, and then either replaces the list or appends to it. It then stores the last entry's
 * time as the cursor for the next page and clears loading.
 */
package ui.withdrawal

import app.ui.util.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class LoadHistoryCoroutine(
    private val refresh: Boolean,
    private val viewModel: WithdrawalHistoryViewModel,
) {
    suspend fun run() {
        delay(200)
        // A full refresh starts from the current server time, otherwise paging continues from the last loaded item
        val currTime = if (refresh) {
            DateUtils.formatServerTime()
        } else {
            viewModel.uiState.value.lastItemDate
        }
        val withdrawalHistoryItems = withContext(Dispatchers.IO) {
            FetchHistoryCoroutine(viewModel, currTime).run()
        }
        // A refresh replaces the list with the new entries. Otherwise they are appended to a copy
        // of the current items.
        val items = if (refresh) {
            withdrawalHistoryItems.map { viewModel.toUiItem(it) }
        } else {
            val mutablePaymentsWrapper = viewModel.uiState.value.items.toMutableList()
            mutablePaymentsWrapper.addAll(withdrawalHistoryItems.map { viewModel.toUiItem(it) })
            mutablePaymentsWrapper
        }
        // On an empty page the cursor falls back to the current server time on refresh. When
        // paging, it keeps the previous value, so paging past the end leaves lastItemDate
        // unchanged.
        val time = if (refresh) {
            withdrawalHistoryItems.lastOrNull()?.time ?: DateUtils.formatServerTime()
        } else {
            withdrawalHistoryItems.lastOrNull()?.time ?: viewModel.uiState.value.lastItemDate
        }


        viewModel.uiState.value = viewModel.uiState.value.copy(
            items = items,
            lastItemDate = time,
            loading = false,
        )
    }
}
