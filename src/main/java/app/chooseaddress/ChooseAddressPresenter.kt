package app.chooseaddress

import app.contract.IChooseAddressPresenter
import app.driver.orders.DriverSettings2
import app.location.LastLocationProvider
import app.model4.GeoPoint2
import app.presenter.BasePresenter
import com.squareup.otto.Subscribe
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.domain.bus.BusAddressFindAddress
import ru.aldera.hivetaxidriverapp.domain.bus.BusAddressFindNearest
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class ChooseAddressPresenter(
    private val addresses: List<WS_Address>,
    private val autoSelect: Boolean,
    private val callback: ChooseAddressSuccessCallback,
    private val repository: ChooseAddressErrorCallback,
    private val bus: HiveBus,
    private val locationMonitor: LastLocationProvider,
    private val settingsDriver: DriverSettings2,
    private val centralLoginHelper: CentralLoginHelper
) : BasePresenter(), IChooseAddressPresenter {
    var addressLoader: GeoPoint2? = null

    val nearestFlow: MutableSharedFlow<WS_Address>

    val searchFlow: MutableSharedFlow<List<WS_Address>>

    /**
     * Replay 1 with no extra buffer: the latest value is kept for new collectors, and emit
     * suspends while a slow collector has not taken the previous value.
     */
    init {
        searchFlow = MutableSharedFlow(1, 0)
        nearestFlow = MutableSharedFlow(1, 0)
    }

    override fun onDestroy() {
        // Unregister before the base teardown so that no bus event launches work in a scope that
        // is shutting down.
        bus.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onBusAddressFindAddress(event: BusAddressFindAddress) {
        // Emit is a suspend call and bus callbacks are not, so the emit runs in a coroutine in the
        // presenter scope.
        presenterScope().launch {
            val result = event.result
            // Null or empty search results are dropped, so collectors keep the last non-empty
            // list.
            if (result != null && result.isNotEmpty()) {
                searchFlow.emit(result)
            }
        }
    }

    @Subscribe
    fun onBusAddressFindNearest(event: BusAddressFindNearest) {
        presenterScope().launch {
            val address = event.result
            // A null nearest result is ignored, and the last emitted address stays replayed.
            if (address != null) {
                nearestFlow.emit(address)
            }
        }
    }
}
