/*
 * Keeps one order's quanetro state in flows that a view can observe, and updates them from bus
 * events while it is registered. start() subscribes to the bus and publishes the stored order's
 * finished flag before it collects ordersFlow; onDestroy() unsubscribes. Connection and location
 * events both write connectionState, so the order in which they arrive decides what it shows.
 * Order, chat and payment events build a child component from the router's component, wire its
 * presenter to a new router, start it and push it through Navigation.
 */
package app.quanetro

import app.view.bindings.ValidateAddressListener
import app.presenter.BasePresenter
import app.chat.ChatInteractor
import app.chat.ChatProvider
import app.common.RibInteractor
import app.config.RemoteConfig
import app.driver.orders.DriverSettings2
import app.driver.orders.DriverState
import app.location.LastLocationProvider
import app.lantaza.LantaZaPresenter
import app.lantaza.PaymentWaitingBuilder
import ride.model.SignalStatus as ConnectionStatus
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
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroRouter

/**
 * Screen logic for a single order's quanetro, driven by bus events; every order event whose id
 * differs from orderId is ignored.
 */
class QuanetroInteractor(
    val orderId: Long,
    val dataSource: DriverState,
    val preferences: DriverSettings2,
    locationProvider: LastLocationProvider,
    val session: RemoteConfig,
    val loginHelper: CentralLoginHelper,
    val bus: HiveBus
) : BasePresenter(), ValidateAddressListener, RibInteractor {
    val ordersFlow = DateUtils.fallbackTime
    /**
     * Holds one status for both network and GPS. NETWORK_ERROR is only left through a connecting
     * event, and GPS_ERROR blocks NETWORK_OK.
     */
    val connectionState = MutableStateFlow(ConnectionStatus.GPS_OK)
    val refreshSignal = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    /**
     * Null means no discharging value is known. The stored order's finished flag fills it at
     * start, discharging events overwrite it, and a deactivation event clears it back to null.
     */
    val dischargingState = MutableStateFlow<Boolean?>(null)
    /**
     * Starts from whether the data source reports this order's chat as joined.
     */
    val orderState = MutableStateFlow(dataSource.hasJoinedChat(orderId))
    var chatShown = false

    // Emits a single refresh pulse; a state flow set and cleared at once would drop it, and a
    // view that starts collecting later must not see it.
    override fun invoke() {
        refreshSignal.tryEmit(Any())
    }

    /**
     * Must run before bus events can reach this interactor. Inside the coroutine, the emit comes
     * before collect, so the stored flag is published before the collector starts.
     */
    fun start() {
        bus.register(this)
        scope().launch {
            dataSource.store.findOrderById(2, orderId)?.let {
                this@QuanetroInteractor.dischargingState.emit(it.finished)
            }
            this@QuanetroInteractor.ordersFlow.collect(SwitchingFlowCollector(this@QuanetroInteractor, 2))
        }
    }

    /**
     * Unregisters first so that no handler runs after the base teardown.
     */
    public override fun onDestroy() {
        bus.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onBusConnectionStateChanged(event: BusConnectionStateChanged) {
        // Trace: with the state at GPS_ERROR, a connecting event leaves it at GPS_ERROR. A later
        // good location then sets GPS_OK.
        if (event.isConnecting) {
            if (connectionState.value == ConnectionStatus.GPS_ERROR) return

            connectionState.value = ConnectionStatus.NETWORK_OK
        } else {
            connectionState.value = ConnectionStatus.NETWORK_ERROR
        }
    }

    @Subscribe
    fun onBusPritaRexDeactivated(event: BusPritaRexDeactivated) {
        dischargingState.value = null
    }

    @Subscribe
    fun onBusLocationNewBad(bad: BusLocationNewBad?) {
        // While the network is down, location events cannot hide that error. Only a connecting
        // event leaves NETWORK_ERROR.
        if (connectionState.value == ConnectionStatus.NETWORK_ERROR) return

        connectionState.value = ConnectionStatus.GPS_ERROR
    }

    @Subscribe
    fun onBusLocationNewGood(good: BusLocationNewGood?) {
        if (connectionState.value == ConnectionStatus.NETWORK_ERROR) return

        connectionState.value = ConnectionStatus.GPS_OK
    }

    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        if (event.orderId != this.orderId) {
            return
        }

        // This order's quanetro is closed first; the code below then picks the next active order,
        // if there is one.
        val router = router() as QuanetroRouter
        // Pops the stack back to this router, then removes the router itself, so the navigation
        // stack no longer holds this quanetro.
        Navigation.popTo(router.tag())
        Navigation.removeRouter(router, true)

        // Takes the first match in list order. For example, in-progress statuses 1, 3, 4 pick the
        // order with status 3.
        val order = (dataSource.store.inProgressOrders as ArrayList<app.driver.orders.FareCalculator>).firstOrNull { it.status in 2..4 }
        if (order == null) return

        // A mode of 0 (also the default when unset) chooses the screen by status: 2 or 3 selects
        // the order, 4 opens the quanetro. Any other mode always opens the Hive quanetro.
        val mode = preferences.prefs.getInt("quanetro_mode", 0)
        val ordersRouter = Navigation.findByTag("OrdersRouter")
        // Without an OrdersRouter on the stack, the method returns here and nothing replaces the
        // closed quanetro.
        if (ordersRouter == null || ordersRouter !is OrdersRouter) return

        if (mode == 0) {
            val status = order.status
            if (status == 2 || status == 3) {
                ordersRouter.selectOrder(order.id)
            } else if (status == 4) {
                ordersRouter.openQuanetro(order.id)
            }
        } else {
            ordersRouter.openQuanetroHive(order.id)
        }
    }

    @Subscribe
    fun onBusOrderUpdated(event: BusOrderUpdated) {
        val order = event.order
        if (order.id != this.orderId) return

        // Only status 8 opens the payment-waiting screen. Its router is pushed with true, while
        // the call and chat screens are pushed with false.
        if (order.status != 8) return

        val router = router() as QuanetroRouter
        val component = (router.component as PaymentWaitingBuilder).getComponentBuilder().orderId(orderId).build()
        val r = LantaZaRouter(component)
        val p = component.presenter as LantaZaPresenter
        p.router = r
        p.startListening()
        Navigation.push(r, true)
    }

    @Subscribe
    fun onBusOrdersDischarging(event: BusOrdersDischarging) {
        dischargingState.value = event.isDischarging
    }

    @Subscribe
    fun onChatGetUrl(event: BusGetChat) {
        val connectionPath = event.connectionPath
        // The path is appended directly to the chat URL, so any separator between them must come
        // from one of the two values.
        val s = loginHelper.getWssChatUrl() + connectionPath
        val router = router() as QuanetroRouter

        val chat = router.component as ChatProvider
        val component = chat.chatComponent().orderId(orderId).connectionUrl(s).build()
        val chatRouter = ChatRouter(component)
        val presenter = component.presenter as ChatInteractor
        presenter.router = chatRouter
        presenter.start()
        Navigation.push(chatRouter, false)
        chatShown = false
    }
}
