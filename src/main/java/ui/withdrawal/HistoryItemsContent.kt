/*
 * Renders one withdrawal history row by index and fires the onLaunch callback for the row that
 * matches the first item in state.
 */
package ui.withdrawal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import model.ProgressState
import model.WithdrawalUiState
import ui.withdrawal.HistoryItem as historyItem

class HistoryItemsContent(
    private val items: List<ProgressState>,
    private val state: WithdrawalUiState,
    private val onLaunch: (String) -> Unit,
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        if (item.paymentId == state.items.first().paymentId) {
            // The effect is keyed on paymentId, so it runs again when the first item changes. Its
            // block is remembered per onLaunch.
            LaunchedEffect(
                key1 = item.paymentId,
                block = remember(onLaunch) { HistoryLaunchBlock(onLaunch = onLaunch, paymentId = item.paymentId) }
            )
        }
        historyItem(item = item)
    }
}
