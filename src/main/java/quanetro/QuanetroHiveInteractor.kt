/*
 * Drives the hive quanetro screen for one order. start registers the interactor on the bus and
 * seeds the discharging state. Bus events then update the connection, location and discharging
 * flows that the view collects, or navigate away. When the order is removed, the screen exits and
 * the next active order opens. Status 8 pushes the payment-waiting screen, and a chat path pushes
 * the chat screen. onDestroy unregisters from the bus, so it must pair with start.
 */
package quanetro

import app.view.bindings.ValidateAddressListener
import app.chat.ChatInteractor
import app.chat.ChatProvider
import app.common.RibInteractor
import app.config.RemoteConfig
import app.driver.orders.DriverSettings2
import app.driver.orders.DriverState
import app.gps.ServiceStatus
import app.location.LocationPoint
import app.lantaza.LantaZaInteractor
import app.lantaza.PaymentWaitingBuilder
import app.location.LastLocationProvider
import app.presenter.BasePresenter
import app.sound2.SwitchingFlowCollector
import app.ui.util.DateUtils
import com.squareup.otto.Subscribe
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexDeactivated
import ru.aldera.hivetaxidriverapp.domain.bus.BusGetChat
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewBad
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersDischarging
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatRouter
import ru.aldera.hivetaxidriverapp.ribs.lantaza.LantaZaRouter
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveRouter

class QuanetroHiveInteractor(
    val orderId: Long,
    val orderManager: DriverState,
    val settingsDriver: DriverSettings2,
    val locationProvider: LastLocationProvider,
    private val remoteConfigRepository: RemoteConfig,
    val centralLoginHelper: CentralLoginHelper,
    private val bus: HiveBus
) : BasePresenter(), ValidateAddressListener, RibInteractor {

    // region СОСТОЯНИЕ ИНТЕРАКТОРА
    val connectionState = MutableStateFlow(ServiceStatus.GPS_OK)
    /**
     * Stays null until the first good location arrives.
     */
    val locationState = MutableStateFlow<LocationPoint?>(null)
    /**
     * With no replay, a pulse reaches only current collectors. The one-slot buffer lets tryEmit
     * succeed without suspending.
     */
    val routeState = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    /**
     * Initial value is whether a joined chat already exists for this order.
     */
    val orderState = MutableStateFlow(orderManager.hasJoinedChat(orderId))
    /**
     * Null means no discharging information. Deactivation resets the state to null, and
     * discharging events set true or false.
     */
    val dischargingState = MutableStateFlow<Boolean?>(null)
    //endregion СОСТОЯНИЕ ИНТЕРАКТОРА

    var chatOpening = false

    override fun invoke() {
        // A single pulse for the collector that is listening; a state flow set and cleared at once
        // would drop it, and a view that starts collecting later must not see it.
        routeState.tryEmit(Any())
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed interactor.
        bus.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onBusConnectionStateChanged(event: BusConnectionStateChanged) {
        if (event.isConnecting) {
            // A GPS error outlasts network recovery. For example, GPS_ERROR followed by
            // reconnecting stays GPS_ERROR until a good location sets GPS_OK.
            if (connectionState.value == ServiceStatus.GPS_ERROR) return
            connectionState.value = ServiceStatus.NETWORK_OK
        } else connectionState.value = ServiceStatus.NETWORK_ERROR
    }

    @Subscribe
    fun onBusPritaRexDeactivated(event: BusPritaRexDeactivated) {
        dischargingState.value = null
    }

    @Subscribe
    fun onBusLocationNewBad(event: BusLocationNewBad) {
        // A network error outranks a GPS error, and only a connecting event clears it.
        if (connectionState.value == ServiceStatus.NETWORK_ERROR) return
        connectionState.value = ServiceStatus.GPS_ERROR
    }

    @Subscribe
    fun onBusLocationNewGood(event: BusLocationNewGood) {
        val locationPoint: LocationPoint = event.locationPoint
        // The location is stored even while the network is down, so the latest point is never
        // lost.
        locationState.value = locationPoint
        if (connectionState.value == ServiceStatus.NETWORK_ERROR) return
        connectionState.value = ServiceStatus.GPS_OK
    }

    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        if (event.orderId == orderId) {
            (router as QuanetroHiveRouter).exitToParent()
            // теперь открываем следующий таксометр, если такие еще есть
            val nextOrder = orderManager.store.all().firstOrNull { it.status in 2..4 }
            if (nextOrder != null) {
                // Mode defaults to 0 when the preference was never written.
                val quanetroMode = settingsDriver.prefs.getInt("quanetro_mode", 0)
                // The next order opens only when an OrdersRouter is on the navigation stack.
                // Otherwise the screen just exits.
                val nextPoa = Navigation.findByTag("OrdersRouter")
                if (nextPoa is OrdersRouter) {
                    // In mode 0, an order with status 2 or 3 is selected and one with status 4
                    // opens the plain quanetro; any other mode always opens the hive quanetro.
                    if (quanetroMode == 0) {
                        val status = nextOrder.status
                        if (status == 2 || status == 3) {
                            nextPoa.selectOrder(nextOrder.id)
                        } else if (status == 4) {
                            nextPoa.openQuanetro(nextOrder.id)
                        }
                    } else {
                        nextPoa.openQuanetroHive(nextOrder.id)
                    }
                }
            }
        }
    }

    @Subscribe
    fun onBusOrderUpdated(event: BusOrderUpdated) {
        // Reacts only to this screen's own order reaching status 8. Updates for other orders are
        // ignored.
        if (event.order.id == orderId && event.order.status == 8) {
            val router = router as QuanetroHiveRouter
            val componentProvider = (router.component as PaymentWaitingBuilder)
                .paymentWaitingComponent().orderId(orderId).build()
            val r = LantaZaRouter(componentProvider)
            val interactor = componentProvider.interactor() as LantaZaInteractor
            interactor.router = r
            // The router is attached before listening starts so that the interactor can navigate
            // from its first event.
            interactor.startListening()
            Navigation.push(r, true)
        }
    }

    @Subscribe
    fun onBusOrdersDischarging(event: BusOrdersDischarging) {
        dischargingState.value = event.isDischarging
    }

    @Subscribe
    fun onChatGetUrl(event: BusGetChat) {
        val postfix = event.connectionPath
        // The path is appended to the chat URL with no separator added, so the slashes must
        // already be in one of the two parts.
        val connectionPath = "${centralLoginHelper.wssChatUrl}$postfix"
        val router: QuanetroHiveRouter = router as QuanetroHiveRouter
        val componentProvider = (router.component as ChatProvider).chatComponent()
            .orderId(orderId).connectionUrl(connectionPath).build()
        val r = ChatRouter(componentProvider)
        val interactor = componentProvider.interactor() as ChatInteractor
        interactor.router = r
        interactor.start()
        Navigation.push(r, false)
        // Releases the guard that the chat click sets, letting a later click open the chat again.
        chatOpening = false
    }

    //region ЗАПУСК
    fun start() {
        bus.register(this)  // подписка на шины
        scope.launch {
            // Seeds the discharging state with the order's finished flag, and only when the order
            // is found.
            val o = orderManager.store.findOrderById(2, orderId)
            if (o != null) dischargingState.emit(o.finished)

            // collect suspends for as long as the scope lives, so it must come after the seeding
            // emit.
            DateUtils.zeroTime.collect(SwitchingFlowCollector(this@QuanetroHiveInteractor, 3))
        }
    }
    //endregion
}
