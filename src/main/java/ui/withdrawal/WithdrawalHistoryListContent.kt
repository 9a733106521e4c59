/*
 * Lays out the withdrawal history as a full-size LazyColumn with sdp-based padding. Its content is
 * built by ChatListLambda from the current state and the retry callback.
 */
package ui.withdrawal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource

import app.chat.ChatListLambda

import model.WithdrawalUiState

class WithdrawalHistoryListContent(
    private val state: WithdrawalUiState,
    private val onRetry: (String) -> Unit,
) {
    @Composable
    operator fun invoke() {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(dimensionResource(id = com.intuit.sdp.R.dimen._13sdp)),
            content = remember(state, onRetry) {
                // Rebuilt only when state or onRetry changes, because it is created inside
                // remember keyed on both.
                ChatListLambda(
                    5,
                    state,
                    onRetry,
                )
            },
        )
    }
}
