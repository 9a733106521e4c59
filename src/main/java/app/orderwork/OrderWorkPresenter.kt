/*
 * Presenter for the screen of one order in progress, identified by orderId; it reads the order
 * from orderStore on every access and exposes derived values as flows for the view. start()
 * registers it on the bus, whose @Subscribe handlers feed the GPS/network status, location, route
 * and update flows, and starts a loop on DateUtils.zeroTime that refreshes location, chat state
 * and details on each emission; onDestroy unregisters it. The screen closes when the order is
 * removed, is missing on a tick, or is updated with a tariff type other than 2 or 3.
 */
package app.orderwork

import android.location.Location
import app.presenter.BasePresenter
import app.chat.ChatInteractor
import app.chat.ChatProvider
import app.common.RibInteractor
import app.config.RemoteConfig
import app.driver.orders.DriverSettings2
import app.driver.orders.DriverState
import app.driver.orders.FareCalculator
import app.location.LastLocationProvider
import model.GeoPoint as CoordinatePoint
import app.sound.SoundManager
import ride.model.SignalStatus as ConnectionStatus
import app.ui.util.DateUtils
import com.squareup.otto.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_RoutePartInfo
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusGetChat
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewBad
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusResultWSAddressGetRoute
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatRouter
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkRouter

class OrderWorkPresenter(
    val orderId: Long,
    val orderStore: DriverState,
    val orderTemplates: DriverSettings2,
    val routeCalculator: LastLocationProvider,
    val configProvider: RemoteConfig,
    val driverStatus: SoundManager,
    val centralLogin: CentralLoginHelper,
    val bus: HiveBus
) : BasePresenter(), RibInteractor {

    val loadingState: StateFlow<Long>
    val locationState: MutableStateFlow<CoordinatePoint?>
    val gpsState: MutableStateFlow<ConnectionStatus>
    val routeState: MutableStateFlow<ArrayList<WS_RoutePartInfo>?>
    /**
     * Set by OrderWorkClickListener before a chat lookup and cleared at the end of onChatGetUrl.
     */
    var chatRequested : Boolean = false
    val activeState: MutableStateFlow<Boolean>
    val locationPoint: MutableStateFlow<Location?>
    /**
     * With an extra buffer of Int.MAX_VALUE, tryEmit in onBusOrderUpdated is not refused for lack
     * of room when a collector is slow.
     */
    val routeEvents: MutableSharedFlow<FareCalculator>
    val canUpdate: Boolean
    val canSwitch: Boolean
    var details: String = ""
    var ready: Boolean = false
    /**
     * Looked up in orderStore.store on every read, so it becomes null as soon as the order leaves
     * the store.
     */
    val order: FareCalculator?
        get() = orderStore.store.get(orderId)

    override fun onDestroy() {
        bus.unregister(this)
        super.onDestroy()
    }

    @Subscribe()
    fun onBusConnectionStateChanged(event: BusConnectionStateChanged) {
        if (event.isConnecting) {
            if (gpsState.value === ConnectionStatus.GPS_ERROR)
                return
            gpsState.value = ConnectionStatus.NETWORK_OK
        } else {
            gpsState.value = ConnectionStatus.NETWORK_ERROR
        }
    }

    @Subscribe()
    fun onBusLocationNewBad(e: BusLocationNewBad?) {
        if (gpsState.value === ConnectionStatus.NETWORK_ERROR)
            return
        gpsState.value = ConnectionStatus.GPS_ERROR
    }

    @Subscribe()
    fun onBusLocationNewGood(e: BusLocationNewGood?) {
        if (gpsState.value === ConnectionStatus.NETWORK_ERROR)
            return
        gpsState.value = ConnectionStatus.GPS_OK
        locationState.value = e?.locationPoint
    }

    @Subscribe()
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        if (event.orderId == orderId) {
            val router = this.router as OrderWorkRouter
            router.navigateBack()
        }
    }

    @Subscribe()
    fun onBusOrderUpdated(event: BusOrderUpdated) {
        if (orderId == event.order.id) {
            val updatedOrder = event.order
            // Tariff types 2 and 3 keep the screen open and pass the updated order to routeEvents;
            // an update of any other type closes the screen.
            if (updatedOrder.tariffType == 2 || updatedOrder.tariffType == 3) {
                routeEvents.tryEmit(updatedOrder)
                return
            }
            val router = this.router as OrderWorkRouter
            router.navigateBack()
        }
    }

    @Subscribe()
    fun onBusResultWSAddressGetRoute(event: BusResultWSAddressGetRoute) {
        // Nothing happens without a current order. The first part's meters are stored in stateRef
        // only when the route has more than one part, and the whole route is published as a new
        // ArrayList.
        val updatedOrder = order ?: return
        if (event.result.size > 1) {
            updatedOrder.stateRef.set(event.result.get(0).meters)
        }
        val result = ArrayList(event.result)
        routeState.value = result
    }

    @Subscribe()
    fun onChatGetUrl(event: BusGetChat) {
        val connectionPath = event.connectionPath
        val str = "${centralLogin.wssChatUrl}${connectionPath}"
        val router = this.router as OrderWorkRouter
        val component = router.component as ChatProvider
        val builder = component.chatState.orderId(orderId).connectionUrl(str)
        val chat = builder.build()
        val newRouter = ChatRouter(chat)
        val presenter = chat.presenter as ChatInteractor
        presenter.router = newRouter
        presenter.start()
        Navigation.push(newRouter, false)
        chatRequested = false
    }

    fun start() {
        bus.register(this)
        // Refreshes the order-derived state on every tick
        DateUtils.zeroTime.onEach {
            val currentOrder = order
            if (currentOrder == null) {
                // A missing order closes the screen; navigateBack runs on Dispatchers.Main, and
                // the rest of this tick is skipped.
                withContext(Dispatchers.Main) {
                    (router as OrderWorkRouter).navigateBack()
                }
                return@onEach
            }
            val positionRef = currentOrder.costRef
            // The cast expects costRef to hold a model.ClientPosition or null; a position becomes
            // a Location with an empty provider name, otherwise locationPoint becomes null.
            val position = positionRef?.get() as model.ClientPosition?
            val location: Location?
            if (position != null) {
                location = Location("")
                location.latitude = position.latitude
                location.longitude = position.longitude
            } else {
                location = null
            }
            locationPoint.value = location
            val joined = orderStore.hasJoinedChat(orderId)
            if (activeState.value != joined) {
                activeState.value = joined
            }
            // details falls back to an empty string when distanceKm is null.
            details = currentOrder.distanceKm ?: ""
        }.launchIn(scope)
    }

    fun isDeclineAvailable(): Boolean {
        // With no order, decline is unavailable. Tariff type 2 follows isDeclineAllowed, and types
        // other than 2 and 3 get false. Type 3 ignores isDeclineAllowed and waits for a
        // remote-config limit in minutes, default 0. Example: 2.5 gives 150000 ms, so decline
        // opens once pauseStart.millis + 150000 is below DateUtils.startTimeMillis.
        val currentOrder = order ?: return false
        val isAvailable = currentOrder.tariffType == 2 && currentOrder.isDeclineAllowed
        if (currentOrder.tariffType != 3) {
            return isAvailable
        }
        val timeLimitMillis = (configProvider.getFloat(
            "config.name.driver_waiting_before_reject_from_order",
            0.0f
        ) * 60.0f).toInt() * 1000
        val timeWaited = currentOrder.pauseStart.millis + timeLimitMillis
        return (timeWaited < DateUtils.startTimeMillis)
    }

    /**
     * gpsState starts at GPS_OK and activeState at the chat status read now; location, point and
     * route start null until bus events or the tick loop fill them.
     */
    init {
        loadingState = DateUtils.zeroTime
        activeState = MutableStateFlow(orderStore.hasJoinedChat(orderId))
        canUpdate = true
        locationState = MutableStateFlow(null)
        gpsState = MutableStateFlow(ConnectionStatus.GPS_OK)
        locationPoint = MutableStateFlow(null)
        routeState = MutableStateFlow(null)
        canSwitch = true
        routeEvents = MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE)
    }
}
