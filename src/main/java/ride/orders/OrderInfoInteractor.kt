/*
 * Keeps one order's display model in a state flow and closes the order-info screen when that order
 * goes away. start registers with the bus and maps the stored order, or closes at once if the
 * order is missing. The bus handlers then read the order again from driverData.store and either
 * remap it or close the screen, and onDetach unregisters. mapOrder turns the stored order into the
 * positional OrderInfo model: a payment code, menu entries for each state, formatted costs, a
 * start time and a numeric state.
 */
package ride.orders

import app.presenter.BasePresenter
import app.common.RibInteractor
import app.config.RemoteConfig
import app.driver.orders.DriverState
import app.driver.orders.FareCalculator
import app.location.LastLocationProvider
import app.model.MenuConfig
import app.model.OrderInfoModel as OrderInfo
import com.squareup.otto.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferAccepted
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderTryTake
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersListChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftStarted
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.orderinfo.OrderInfoRouter

class OrderInfoInteractor(val orderId: Long, val driverData: DriverState,
    private val locationMonitor: LastLocationProvider,
    private val config: RemoteConfig,
    private val bus: HiveBus) : BasePresenter(), RibInteractor {

    /**
     * Stays null until start or a bus update maps the order, and each mapOrder result replaces the
     * whole value.
     */
    val state = MutableStateFlow<OrderInfo?>(null)

    override fun onDetach() {
        super.onDetach()
        // Matches the register call in start, so no handler runs after detach.
        bus.unregister(this)
    }

    @Subscribe
    fun onBusOrderClosed(event: BusOrderClosed) {
        // Close events for other orders are ignored.
        if (orderId == event.orderId) {
            (router as OrderInfoRouter).closeOrderInfo()
        }
    }

    /**
     * Closes on any accepted offer, whatever its order id.
     */
    @Subscribe
    fun onBusOrderOfferAccepted(event: BusOrderOfferAccepted) {
        (router as OrderInfoRouter).closeOrderInfo()
    }

    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        if (event.orderId == orderId) {
            (router as OrderInfoRouter).closeOrderInfo()
        }
    }

    /**
     * Closes on any take attempt, whatever the order.
     */
    @Subscribe
    fun onBusOrderTryTake(event: BusOrderTryTake) {
        (router as OrderInfoRouter).closeOrderInfo()
    }

    @Subscribe
    fun onBusOrderUpdated(event: BusOrderUpdated) {
        val order = event.order
        if (order.id == orderId) {
            // The event only triggers a fresh lookup. The stored copy is mapped, not event.order,
            // and a missing order closes the screen on the main dispatcher.
            scope.launch {
                val order = driverData.store.findOrder(orderId)
                if (order == null) {
                    withContext(Dispatchers.Main) {
                        (router as OrderInfoRouter).closeOrderInfo()
                    }
                } else {
                    state.value = mapOrder(order)
                }
            }
        }
    }

    @Subscribe
    fun onBusOrdersListChanged(event: BusOrdersListChanged) {
        // List events sent before initialization are ignored. Unlike the update handler, this one
        // only closes the screen and never remaps.
        if (!event.isInitialized) return

        scope.launch {
            val order = driverData.store.findOrder(orderId)
            if (order == null) {
                withContext(Dispatchers.Main) {
                    (router as OrderInfoRouter).closeOrderInfo()
                }
            }
        }
    }

    @Subscribe
    fun onBusShiftStarted(event: BusShiftStarted) {
        // After a shift starts, the order is looked up again and either remapped or the screen
        // closed.
        scope.launch {
            val order = driverData.store.findOrder(orderId)
            if (order == null) {
                withContext(Dispatchers.Main) {
                    (router as OrderInfoRouter).closeOrderInfo()
                }
            } else {
                state.value = mapOrder(order)
            }
        }
    }

    fun start() {
        // Registering before the lookup means the handlers are live when the first state is
        // published. router must already be set, since the missing-order case casts it to
        // OrderInfoRouter.
        bus.register(this)

        var order = driverData.store.findOrder(orderId)
        if (order != null) {
            state.value = mapOrder(order)
        } else {
            (router as OrderInfoRouter).closeOrderInfo()
        }
    }

    fun mapOrder(order: FareCalculator): OrderInfo {
        val routeLength = order.factDistance
        val distance = order.distanceKm
        // Unknown or null payment strings map to 0; for example "cash" gives 1 and "cashless"
        // gives 3.
        val paymentType = when {
            order.paymentType == "cash" -> 1
            order.paymentType == "credit_card" -> 2
            order.paymentType == "cashless" -> 3
            else -> 0
        }

        // Only the first state, as found by indexOf, carries the order comment and the stop
        // titles. Null stops are dropped and repeated titles are kept once, so stops titled A, A,
        // B give [A, B].
        val menuConfigs = order.states.map {
            // MenuConfig is Java, so its arguments go by position: text, isPickupPoint,
            // infoDescription, costText, then the stop titles.
            MenuConfig (
                it.text.takeIf { !it.isBlank() } ?: it.info?.takeIf { !it.isBlank() },
                        it.hasPickupPoint,
                it.infoDescription,
                if (order.states.indexOf(it) == 0) order.comment else null,
                if (order.states.indexOf(it) == 0 && !order.stops.isNullOrEmpty() && order.stops.filterNotNull().isNotEmpty())
                    order.stops.filterNotNull().map { it.title }.distinct() else null
            )
        }

        // plus is reached through ?., so a null formatted cost or tariff detail stays null instead
        // of getting the suffix.
        val totalCost = order.getFormattedCost()?.plus(" \u20bd")
        val modifiersText = order.getModifierText()
        val diffCost = order.getTotalFormatted()
        val tariffName = order.tariffInfo?.shortName
        val modifierCost = order.getTariffDetails()?.plus(" \u20bd")

        // A start time is shown only for status 7, or for status 1 once started; every other case
        // gives null. A start today prints just HH:mm, e.g. 09:05. Other days print day, month and
        // time with dots removed and one leading zero dropped, so day 05 shows as 5.
        val startDate = if (order.status == 7
            || (order.status == 1 && order.started) ) {
            if (LocalDate.now() == order.startMoment.toLocalDate()) {
                val dateFormat = DateTimeFormat.forPattern("HH:mm")
                val formatted = dateFormat.print(order.startMoment).replace(".", "")
                formatted
            } else {
                val dateFormat = DateTimeFormat.forPattern("dd MMM HH:mm")
                val formatted = dateFormat.print(order.startMoment).replace(".", "").removePrefix("0")
                formatted
            }
        } else null

        // The codes are: 1 if driver data is not initialized; 2 if it is initialized but the order
        // has status 1 or has not started; otherwise 3, or 4 once waiting has expired. For
        // example, initialized, status 5, started and not expired gives 3.
        val state = if (driverData.initialized.get()) {
            if (driverData.initialized.get() && order.status != 1 && order.started) {
                if (order.isWaitingExpired()) {
                    4
                } else {
                    3
                }
            } else {
                2
            }
        } else 1

        val isPause = order.paused
        order.isWaitingExpired()

        return  OrderInfo(
            routeLength,
            distance,
            paymentType,
            menuConfigs,
            isPause,
            modifiersText,
            totalCost,
            diffCost,
            tariffName,
            modifierCost,
            startDate,
            state
        )
    }
}
