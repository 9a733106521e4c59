package app.orders

import app.presenter.BasePresenter
import app.common.RibInteractor
import app.config.RemoteConfig
import app.driver.orders.AddressItem
import app.driver.orders.DriverSettings2
import app.driver.orders.DriverState
import app.driver.orders.FareCalculator
import app.history.SortComparator
import app.location.LastLocationProvider
import app.main.Component
import app.map2.GpsNetworkStatus
import app.map2.IndexedOrderItem as OrderListCommand
import app.map2.MapInfo
import app.map2.StandInfo as StandModel
import app.map2.OrderItem2
import app.map2.StandsSortOrder
import app.lantaza.LantaZaPresenter
import com.squareup.otto.Subscribe
import java.util.AbstractList
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.GeoPoint
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import ride.orders.OrderInfoBuilder
import ride.orders.OrderInfoInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexActivated
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexGetActive
import ru.aldera.hivetaxidriverapp.domain.bus.BusGotStandsList
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewBad
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderAdded
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersDischarging
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersListChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftStarted
import ru.aldera.hivetaxidriverapp.domain.bus.BusStandsPositionChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusUpdateSessionConfig
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter
import ru.aldera.hivetaxidriverapp.ribs.orderinfo.OrderInfoRouter
import ru.aldera.hivetaxidriverapp.ribs.lantaza.LantaZaRouter
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter

/**
 * Presenter for the "Orders" screen. It handles order bus events, keeps
 * the lists of orders per channel, sorts them and builds list items
 * for the UI. It also exposes flows the view can react to.
 */
class OrdersPresenter(
    val startTab: Int,
    @JvmField val driverRepository: DriverState,
    val bus: HiveBus,
    val settingsDriver: DriverSettings2,
    @JvmField val resources: RemoteConfig,
    val loginHelper: CentralLoginHelper,
    val sessionTracker: LastLocationProvider
) : BasePresenter(), RibInteractor {

    /** The names the orders view uses for the driver settings and the location source. */
    @JvmField val settings: DriverSettings2 = settingsDriver
    @JvmField val locationProvider: LastLocationProvider = sessionTracker

    // Lists of current orders grouped by channel
    val activeOrders: LinkedList<OrderItem2> = LinkedList()
    val pendingOrders: LinkedList<OrderItem2> = LinkedList()
    val queuedOrders: LinkedList<OrderItem2> = LinkedList()

    // Track whether there is at least one active plan
    val planActiveFlags = arrayOf((driverRepository.activationInfo != null) || driverRepository.store.getScheduledOrders().isNotEmpty())

    // Flows of order list changes for the view
    val orderChanges: MutableSharedFlow<OrderListCommand> = MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE)
    /**
     * With an unbounded extra buffer, emit never suspends and tryEmit never fails, so slow
     * collectors cannot block the bus handlers.
     */
    val orderRemovals: MutableSharedFlow<OrderListCommand> = MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE)
    val orderAdditions: MutableSharedFlow<OrderListCommand> = MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE)
    /**
     * Each pair holds a channel (0 active, 1 pending, 2 queued) and an index within that channel's
     * list.
     */
    val orderMoves: MutableSharedFlow<Pair<Int, Int>> = MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE)

    val selectedOrder: MutableStateFlow<MapInfo?> = MutableStateFlow(null)

    // GPS status flow
    @JvmField val gpsState: MutableStateFlow<GpsNetworkStatus> = MutableStateFlow(GpsNetworkStatus.GPS_OK)

    /**
     * No replay and one buffered slot, so a late collector misses earlier ids and only one
     * unconsumed id is held.
     */
    val navigationEvents: MutableSharedFlow<GeoPoint> = MutableSharedFlow(0, 1)

    val selectedStand: MutableStateFlow<StandModel?> = MutableStateFlow(null)
    @JvmField val pendingPayment: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    // Current sort order for the orders list, derived from settings
    val sortOrder: MutableStateFlow<StandsSortOrder> = MutableStateFlow(
        when (settingsDriver.ordersListSort) {
            "panic" -> StandsSortOrder.TIME_ASCENDING
            "panic-rev" -> StandsSortOrder.TIME_DESCENDING
            else -> StandsSortOrder.DISTANCE
        }
    )

    /**
     * Ids listed here are dropped once the relocator clears the new mark of that order.
     */
    @JvmField val removedOrderIds: MutableList<Long> = ArrayList()

    /** Sorts the given list in place when it holds at least two orders. */
    fun sortAscending(list: AbstractList<OrderItem2>) {
        // Lists of zero or one order are already in order, so no comparator is run.
        if (list.size < 2) return
        list.sortWith(compareBy { it.panicDt })
    }

    /** Sorts the given list in place when it holds at least two orders. */
    fun sortDescending(list: AbstractList<OrderItem2>) {
        if (list.size < 2) return
        list.sortWith(compareByDescending { it.panicDt })
    }

    /** Launch the coroutine that refreshes the lists of orders. */
    fun refreshOrders() {
        scope().launch(block = RefreshOrdersCoroutine(this))
    }

    override fun onDetach() {
        // Unregisters before the base detach so no bus event launches work on a detached
        // presenter's scope.
        bus.unregister(this)
        super.onDetach()
    }

    /** Handle changes in the connection state. */
    @Subscribe
    fun onBusConnectionStateChanged(event: BusConnectionStateChanged) {
        scope().launch(block = ConnectionStateHandler(event, this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** When the driver activates a plan, mark that at least one plan is active. */
    @Subscribe
    fun onBusDriverPlanActivated(@Suppress("UNUSED_PARAMETER") event: BusPritaRexActivated) {
        // Single-element array so the flag can be changed in place while the reference stays
        // final.
        planActiveFlags[0] = true
    }

    /** When existing plans arrive, update the plan flags and refresh if they exist. */
    @Subscribe
    fun onBusPritaRexGetActive(event: BusPritaRexGetActive) {
        // A plan counts as present when activation info arrived or the active list is non-empty;
        // only then are orders refreshed.
        val hasPlan = !((event.ws_activationInfo == null) && activeOrders.isEmpty())
        planActiveFlags[0] = hasPlan
        if (hasPlan) refreshOrders()
    }

    /** Receive the updated stands list. */
    @Subscribe
    fun onBusGotStandsList(event: BusGotStandsList) {
        scope().launch { StandsListHandler(event, this@OrdersPresenter).run() }
    }

    /** Handle a bad location update. */
    @Subscribe
    fun onBusLocationNewBad(@Suppress("UNUSED_PARAMETER") event: BusLocationNewBad?) {
        scope().launch(block = NetworkErrorHandler(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** Handle a new good location update. */
    @Subscribe
    fun onBusLocationNewGood(event: BusLocationNewGood) {
        scope().launch { LocationUpdateHandler(this@OrdersPresenter, event).run() }
    }

    /** Called when a new order has been added. */
    @Subscribe
    fun onBusOrderAdded(event: BusOrderAdded) {
        scope().launch(Dispatchers.Main) { OrderAddedHandler2(this@OrdersPresenter, event).run() }
    }

    /** Called when an order is removed. */
    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        scope().launch(Dispatchers.Main) { OrderRemovedHandler(this@OrdersPresenter, event).run() }
    }

    /** Handle updates to an existing order. */
    @Subscribe
    fun onBusOrderUpdated(event: BusOrderUpdated) {
        scope().launch(Dispatchers.Main) { OrderUpdatedHandler2(this@OrdersPresenter, event).run() }
    }

    /** When the discharging mode changes, refresh the order list. */
    @Subscribe
    fun onBusOrdersDischargingChanged(@Suppress("UNUSED_PARAMETER") event: BusOrdersDischarging) {
        refreshOrders()
    }

    /**
     * Handle changes to the lists of orders by removing items from the affected
     * list and launching the list coroutine of that channel.
     */
    @Subscribe
    fun onBusOrdersListChanged(event: BusOrdersListChanged) {
        // Events for lists not yet initialized are ignored, so nothing is cleared before a first
        // load.
        if (!event.isInitialized) return
        // clear existing items
        when (event.channel) {
            // Channels other than 0, 1 and 2 are ignored without clearing anything.
            0 -> {
                val ordersList = activeOrders
                // Removes from the end down to 0, so every index passed to the removal coroutine
                // is the item's position at removal and later items never shift.
                for (i in ordersList.size - 1 downTo 0) {
                    val removed = ordersList.removeAt(i)
                    scope().launch { OrdersListChangedHandler(this@OrdersPresenter, event, i, removed).run() }
                }
                // Once the channel is empty, its collector is relaunched on the main thread to
                // fill it again.
                scope().launch(Dispatchers.Main) { OrdersSnapshotCollector(this@OrdersPresenter).execute() }
            }
            1 -> {
                val ordersList = pendingOrders
                for (i in ordersList.size - 1 downTo 0) {
                    val removed = ordersList.removeAt(i)
                    scope().launch { OrdersListChangedHandler(this@OrdersPresenter, event, i, removed).run() }
                }
                scope().launch(Dispatchers.Main) { OrdersHistoryCollector(this@OrdersPresenter).execute() }
            }
            2 -> {
                val ordersList = queuedOrders
                for (i in ordersList.size - 1 downTo 0) {
                    val removed = ordersList.removeAt(i)
                    scope().launch { OrdersListChangedHandler(this@OrdersPresenter, event, i, removed).run() }
                }
                scope().launch(Dispatchers.Main) { OrdersQueueCollector(this@OrdersPresenter).execute() }
            }
        }
    }

    /** Whenever the stand position changes, refresh orders. */
    @Subscribe
    fun onBusStandsPositionChanged(@Suppress("UNUSED_PARAMETER") event: BusStandsPositionChanged) {
        refreshOrders()
    }

    /** Handle a change of the session configuration. */
    @Subscribe
    fun onBusUpdateSessionConfig(@Suppress("UNUSED_PARAMETER") event: BusUpdateSessionConfig) {
        scope().launch(block = FilterConfigHandler(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** Refresh orders when a shift ends. */
    @Subscribe
    fun onShiftEnded(@Suppress("UNUSED_PARAMETER") event: BusShiftEnded) {
        refreshOrders()
    }

    /** Refresh orders when a shift starts. */
    @Subscribe
    fun onShiftStarted(@Suppress("UNUSED_PARAMETER") event: BusShiftStarted) {
        refreshOrders()
    }

    /** Registers on the bus and starts loading orders. */
    fun start() {
        // Registers first so bus events fired while loading are not missed.
        bus.register(this)
        refreshOrders()
        loadOrders()
        // Launch the coroutines of the three channels on the main thread
        scope().launch(Dispatchers.Main) { OrdersSnapshotCollector(this@OrdersPresenter).execute() }
        scope().launch(Dispatchers.Main) { OrdersHistoryCollector(this@OrdersPresenter).execute() }
        scope().launch(Dispatchers.Main) { OrdersQueueCollector(this@OrdersPresenter).execute() }
    }

    /** Launch the coroutine that loads the orders. */
    fun loadOrders() {
        scope().launch(block = FilterConfigHandler(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /**
     * User selected an order from the orders list. Depending on the
     * order state, delegate navigation to the appropriate router.
     */
    fun openOrder(orderId: Long) {
        // Unknown order ids are ignored with no navigation.
        val item = driverRepository.store.get(orderId) ?: return
        // The "quanetro_mode" preference equal to 1 selects the simple quanetro; any other
        // value, or none (default 0), selects the regular one.
        val simpleQuanetro = settingsDriver.prefs.getInt("quanetro_mode", 0) == 1
        when (item.tariffType) {
            8 -> {
                val router = router() as OrdersRouter
                // The payment screen is built from the main router's component, not from this
                // screen's router.
                val main = Navigation.findByTag("MainRouter") as MainRouter
                val parentComponent = main.component as Component
                val builder = parentComponent.lantaZaBuilder().orderId(orderId).build()
                val paymentRouter = LantaZaRouter(builder)
                val interactor = (builder.getPresenter() as LantaZaPresenter)
                // The router is set on the interactor before start and push so the new screen can
                // navigate as soon as it starts.
                interactor.router = paymentRouter
                interactor.startListening()
                Navigation.push(paymentRouter, false)
            }
            4 -> {
                if (simpleQuanetro) {
                    val router = router() as OrdersRouter
                    router.openQuanetroHive(orderId)
                } else {
                    val router = router() as OrdersRouter
                    router.openQuanetro(orderId)
                }
            }
            else -> {
                // Tariff types above 1, other than 4 and 8, open selection; 0 and 1 open order
                // info.
                if (item.tariffType > 1) {
                    (router() as OrdersRouter).selectOrder(orderId)
                } else {
                    val router = router() as OrdersRouter
                    // Order info is pushed only when no such screen is already on the stack, so
                    // repeated taps do not stack duplicates.
                    if (!Navigation.contains("OrderInfoRouter")) {
                        val builder = (router.component as OrderInfoBuilder)
                            .orderInfoBuilder()
                            .orderId(orderId)
                            .build()
                        val infoRouter = OrderInfoRouter(builder)
                        val interactor = builder.getPresenter() as OrderInfoInteractor
                        interactor.router = infoRouter
                        interactor.start()
                        Navigation.push(infoRouter, false)
                    }
                }
            }
        }
    }

    /** Sort a list of orders according to the orders sort type from the settings. */
    fun sortOrdersBySetting(list: AbstractList<OrderItem2>) {
        if (list.size < 2) return
        // An unknown sort type leaves the list in its current order.
        when (settingsDriver.ordersListSort) {
            "distance" -> list.sortWith(SortComparator(3))
            "panic" -> list.sortWith(compareBy { it.panicDt })
            "panic-rev" -> list.sortWith(compareByDescending { it.panicDt })
        }
    }

    /** Convert an order into an order item for the list. */
    fun toOrderItem(item: FareCalculator, isNew: Boolean): OrderItem2 {
        val states: MutableList<AddressItem> = item.states
        val firstAddress: AddressItem? = states.firstOrNull()
        // The address text is preferred, falling back to its info; both may be null when the order
        // has no addresses.
        val startText = firstAddress?.text ?: firstAddress?.info
        var endText: String? = null
        // An end address exists only with two or more points; a single point shows only the start.
        if (states.size > 1) {
            val last: AddressItem? = states.lastOrNull()
            endText = last?.text ?: last?.info
        }
        // Unknown or missing payment types map to 0.
        val paymentCode = when (item.paymentType) {
            "cash" -> 1
            "credit_card" -> 2
            "cashless" -> 3
            else -> 0
        }
        val modifier = item.getModifierText()
        val approx = item.approxCost != null
        val firstState = states.firstOrNull()
        // A null distance from stateRef becomes Float.MAX_VALUE, so distance sorting puts such
        // orders last.
        return OrderItem2(
            item.id,
            item.getFactDistance(),
            item.stateRef.get() as Float? ?: Float.MAX_VALUE,
            item.getDistanceKm(),
            item.started.let { started ->
                if (!started) return@let null
                // Today's orders show only the time; older ones show the date too, e.g. "05 Mar
                // 14:30" becomes "5 Mar 14:30" after the leading zero is removed.
                if (LocalDate.now() == item.startMoment.toLocalDate()) {
                    val timeFormatter = DateTimeFormat.forPattern("HH:mm")
                    // Dots are removed because some locales print abbreviated month names with a
                    // trailing dot.
                    timeFormatter.print(item.startMoment).replace(".", "")
                } else {
                    val dateTimeFormatter = DateTimeFormat.forPattern("dd MMM HH:mm")
                    dateTimeFormatter.print(item.startMoment).replace(".", "").removePrefix("0")
                }
            },
            item.orderTime,
            item.startMoment,
            item.pauseStart,
            paymentCode,
            states.getOrNull(0)?.latLng,
            startText,
            (firstState != null) && firstState.hasPickupPoint,
            if (states.size > 2) "..." + endText else endText,
            item.paused,
            modifier,
            true,
            item.getFormattedCost()?.plus(" ₽"),
            item.getTariffDetails()?.plus(" ₽"),
            item.tariffInfo?.shortName,
            approx,
            isNew
        )
    }
}
