/*
 * Renders a withdrawal history screen in Jetpack Compose: a toolbar over a swipe-to-refresh list,
 * plus the layout of one history row. WithdrawalHistoryScreen sends every user action as an Int
 * code from WithdrawalIntent through the single onRetry callback (back, refresh and load-more), so
 * the caller decides what each one does. HistoryItem stacks a row's fields as single-line texts
 * and shows the card number only when it is present.
 */
package ui.withdrawal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import app.ui.compose.AppToolbar
import app.ui.compose.backgroundColor
import app.ui.compose.colorError
import app.ui.compose.dpToSp
import app.ui.compose.robotoRegularFamily
import app.ui.compose.secondaryTextColor
import app.session.ArrayHelper as EnumUnboxing
import model.ProgressState
import model.WithdrawalUiState as WithdrawalHistoryUiState
import model.WithdrawalIntent

import ru.aldera.hivetaxidriverapp.beemsk.R
import com.intuit.sdp.R as SdpR

/**
 * The state's loading flag drives the refresh spinner, and onRetry is the only way the screen
 * reports an action.
 */
@Composable
fun WithdrawalHistoryScreen(
    state: WithdrawalHistoryUiState,
    onRetry: (Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor()),
    ) {
        // The back arrow reuses onRetry with the BACK code rather than taking its own navigation
        // callback.
        AppToolbar(
            title = stringResource(R.string.withdrawal_history_title),
            onBackPressedAction = { onRetry(WithdrawalIntent.BACK) },
        )

        // rememberSwipeRefreshState is given state.loading on every recomposition, so the spinner
        // follows the loading flag and is not driven by the gesture itself.
        val swipeRefreshState = rememberSwipeRefreshState(state.loading)
        // Swiping is disabled while loading is true, so a pull cannot send a second REFRESH before
        // the current load ends.
        SwipeRefresh(
            state = swipeRefreshState,
            onRefresh = { onRetry(WithdrawalIntent.REFRESH) },
            modifier = Modifier.fillMaxSize(),
            swipeEnabled = !state.loading,
        ) {
            // Rows, the empty message and paging come from the list content; reaching the first
            // row asks for the next page.
            WithdrawalHistoryListContent(state) { onRetry(WithdrawalIntent.LOAD_MORE) }()
        }
    }
}

/**
 * One history row: amount, time, type label and the card number (pan).
 */
@Composable
fun HistoryItem(item: ProgressState) {
    // Label picked by the ordinal of the withdrawal type
    val typeLabel = when (EnumUnboxing.ordinal(1)) {
        // The label comes from the Int returned by EnumUnboxing.ordinal(1), not from a field of
        // item: 0 picks the card label.
        0 -> R.string.withdrawal_history_type_card
        // A result of 1 picks the balance label; any other value throws
        // NoWhenBranchMatchedException and fails composition of the row.
        1 -> R.string.withdrawal_history_type_balance
        else -> throw NoWhenBranchMatchedException()
    }
    Column {
        // Each text is one line that ellipsizes when too long; its size is an sdp dimension passed
        // through dpToSp.
        Text(
            text = item.price,
            color = colorError(),
            fontFamily = robotoRegularFamily(),
            fontSize = dpToSp(dimensionResource(id = SdpR.dimen._18sdp)),
            letterSpacing = 0.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Text(
            text = item.time,
            color = secondaryTextColor(),
            fontFamily = robotoRegularFamily(),
            fontSize = dpToSp(dimensionResource(id = SdpR.dimen._14sdp)),
            letterSpacing = 0.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        // The type label sits 6sdp below the time to separate it from the amount and time above.
        Text(
            text = stringResource(typeLabel),
            color = secondaryTextColor(),
            fontFamily = robotoRegularFamily(),
            fontSize = dpToSp(dimensionResource(id = SdpR.dimen._14sdp)),
            letterSpacing = 0.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = dimensionResource(id = SdpR.dimen._6sdp)),
        )
        // A null pan leaves out the whole text, so no blank gap is left under the type label.
        if (item.pan != null) {
            Text(
                text = item.pan,
                color = secondaryTextColor(),
                fontFamily = robotoRegularFamily(),
                fontSize = dpToSp(dimensionResource(id = SdpR.dimen._14sdp)),
                letterSpacing = 0.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = dimensionResource(id = SdpR.dimen._6sdp)),
            )
        }
    }
}
