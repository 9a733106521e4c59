/*
 * Holds the address picker's inputs and relays bus results to the screen through two flows.
 * Address-search and nearest-address events arrive through Otto @Subscribe handlers. Each handler
 * launches a coroutine in presenterScope() that emits to searchFlow or nearestFlow, and the view
 * collects those flows. On destroy the presenter unregisters from the bus and tells the optional
 * second listener that the picker closed.
 */
package app.chooseaddress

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
    val addresses: List<WS_Address>?,
    val autoSelect: Boolean,
    val callback: ChooseAddressSuccessCallback,
    private val repository: ChooseAddressErrorCallback?,
    val bus: HiveBus,
    val locationMonitor: LastLocationProvider,
    val settingsDriver: DriverSettings2,
    val centralLoginHelper: CentralLoginHelper
) : BasePresenter() {
    /**
     * Null until a point is assigned; nothing in this class reads or writes it.
     */
    var pendingPoint: GeoPoint2? = null

    // The optional second listener: the screen that opened the picker (the return trip presenter)
    val returnTripAction: ChooseAddressErrorCallback? get() = repository

    // The success callback under the name the address search list uses
    val addressListener: ChooseAddressSuccessCallback get() = callback

    val nearestFlow: MutableSharedFlow<WS_Address>

    val searchFlow: MutableSharedFlow<List<WS_Address>>

    /**
     * replay = 1 and extraBufferCapacity = 0: a collector that starts late still receives the
     * latest value.
     */
    init {
        searchFlow = MutableSharedFlow(1, 0)
        nearestFlow = MutableSharedFlow(1, 0)
    }

    override fun onDestroy() {
        bus.unregister(this)
        // The listener is notified before super.onDestroy() runs.
        repository?.onAddressPickerClosed()
        super.onDestroy()
    }

    @Subscribe
    fun onBusAddressFindAddress(event: BusAddressFindAddress) {
        presenterScope().launch {
            val result = event.result
            // Null or empty results are dropped, so searchFlow keeps replaying the previous list.
            if (result != null && result.isNotEmpty()) {
                searchFlow.emit(result)
            }
        }
    }

    @Subscribe
    fun onBusAddressFindNearest(event: BusAddressFindNearest) {
        presenterScope().launch {
            // Only the first nearest result is used. A null or empty result emits nothing.
            val address = event.result?.firstOrNull()
            if (address != null) {
                nearestFlow.emit(address)
            }
        }
    }
}
