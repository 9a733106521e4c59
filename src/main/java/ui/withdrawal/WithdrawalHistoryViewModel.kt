/*
 * Owns the withdrawal history state and starts loads. refresh sets loading and launches
 * LoadHistoryCoroutine in the presenter scope. That coroutine reads uiState, calls api, maps
 * entries with toUiItem and writes the result back.
 */
package ui.withdrawal

import app.common.RibInteractor
import app.config.RemoteConfig
import app.driver.DriverErrorHandler
import app.ui.util.DateUtils
import app.ui.util.PriceFormatter
import app.presenter.BasePresenter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.ProgressState
import model.WithdrawalUiState
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.PayoutResponseItem

class WithdrawalHistoryViewModel(
    internal val api: MoneyApi,
    private val formatter: RemoteConfig,
) : BasePresenter(),
    RibInteractor {
    /**
     * Starts empty and loading, with the cursor at the current server time. LoadHistoryCoroutine
     * replaces the whole value through copy.
     */
    @JvmField
    internal val uiState: MutableStateFlow<WithdrawalUiState> =
        MutableStateFlow(
            WithdrawalUiState(
                items = emptyList(),
                lastItemDate = DateUtils.formatServerTime(),
                loading = true,
            )
        )

    /**
     * The amount is shown with a minus and the ruble sign. The time is parsed as a local date-time
     * and printed as day, short month and 24-hour time, such as 05 Mar 14:30.
     */
    internal fun toUiItem(item: PayoutResponseItem): ProgressState =
        ProgressState(
            paymentId = item.paymentId,
            price = "- ${PriceFormatter.formatPrice("₽", item.amount)}",
            time = LocalDateTime.parse(item.time)
                .toString("dd MMM HH:mm"),
            pan = item.pan
        )

    /**
     * fullReset true reloads from the current time, while false appends the next page. Errors go
     * to a DriverErrorHandler bound to this presenter.
     */
    internal fun refresh(fullReset: Boolean) {
        uiState.value = uiState.value.copy(loading = true)
        val errorHandler = DriverErrorHandler(this)
        scope().launch(errorHandler) {
            LoadHistoryCoroutine(refresh = fullReset, viewModel = this@WithdrawalHistoryViewModel).run()
        }
    }
}
