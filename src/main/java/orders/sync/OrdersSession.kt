/*
 * Holds the paged loading state for the order history. loadNextPage runs OrdersLoader with this
 * session inside scope(). The loaded pages land in orders and addresses, and the view reads them
 * through items and ordersFlow, which return those same objects.
 */
package orders.sync

import app.address2.AddressEntry
import app.common.RibInteractor
import app.config.RemoteConfig
import app.presenter.BasePresenter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.OrderItem

/**
 * Presenter of the order history list between two dates: loads the history page by page
 * (OrdersLoader, 20 orders a page, newest first) and keeps the loaded orders and their list rows.
 */
class OrdersSession(
    val startDate: LocalDateTime,
    val endDate: LocalDateTime,
    val config: RemoteConfig,
    val api: MoneyApi,
) : BasePresenter(), RibInteractor {

    /** The orders loaded so far; the last one's date is where the next page starts. */
    val orders = ArrayList<OrderItem>()

    /** The loaded orders as list rows (date, address, cost), in the same order. */
    val addresses = ArrayList<AddressEntry>()

    /** Set once a page comes back empty: the history has no older orders. */
    var finished = false

    /** Signalled on the main thread after each page's rows were added. */
    val flow = MutableSharedFlow<Any>()

    /** The names the history view uses for the rows and their signal. */
    val items: ArrayList<AddressEntry> get() = addresses
    /**
     * This is the same flow object, so emissions on flow reach the collectors of ordersFlow.
     */
    val ordersFlow: MutableSharedFlow<Any> get() = flow

    /** The page being loaded, if any. */
    private var loadJob: Job? = null

    /**
     * Loads the next page, unless the end of the history was reached or a page is still loading
     * (each scroll near the end asks again, and a second load would fetch the same page).
     */
    fun loadNextPage() {
        // Once finished is set, a call launches nothing.
        if (finished) return
        // A null job (no page asked for yet) or a completed one lets the load start.
        if (loadJob?.isActive == true) return
        // The job is kept so the next call can check whether it is still running; it lives in the
        // presenter's scope.
        loadJob = scope().launch { OrdersLoader(this@OrdersSession).load() }
    }
}
