/*
 * Keeps the editable address list in a state flow and seeds it with one address when it starts out
 * empty. start registers on the bus and, if the list is empty and a last location exists, asks for
 * the nearest address. The bus reply then supplies the first entry, and addAddress appends more.
 * Each change made here emits a fresh list from a coroutine launched in scope(). onDestroy
 * unregisters from the bus.
 */
package ui.addresslist

import android.content.Context
import app.chooseaddress.ChooseAddressSuccessCallback
import app.common.RibInteractor
import app.location.LastLocationProvider
import app.presenter.BasePresenter
import com.google.android.gms.maps.model.LatLng
import com.squareup.otto.Subscribe
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressFindNearest
import ru.aldera.hivetaxidriverapp.domain.bus.BusAddressFindNearest
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class NearestAddressPresenter(
    @JvmField val enabled: Boolean,
    addresses: ArrayList<WS_Address>,
    @JvmField val listener: AddressListView,
    private val navigator: LastLocationProvider,
    private val bus: HiveBus
) :
    BasePresenter(), ChooseAddressSuccessCallback, RibInteractor {
    /**
     * Copies the passed list, so later changes to the caller's list don't reach the flow.
     */
    @JvmField val addresses: MutableStateFlow<List<WS_Address>> =
        MutableStateFlow(ArrayList<WS_Address>().apply { this.addAll(addresses) })
    val uiScope by lazy { MainScope() }

    override fun onDestroy() {
        bus.unregister(this)
        super.onDestroy()
    }

    override fun addAddress(address: WS_Address) {
        // A new list is built instead of changing the current one, because a state flow skips a
        // value equal to the one it already holds.
        val addresses = addresses.value.toMutableList().apply {
            add(address)
        }
        scope().launch {
            this@NearestAddressPresenter.addresses.emit(addresses)
        }
    }

    // start() under the name the taximeter screen calls it by
    fun initialize() = start()

    fun start() {
        bus.register(this)
        if (addresses.value.isEmpty()) {
            navigator.lastLocation()?.let {
                WSAddressFindNearest.request(it.latitude, it.longitude)
            }
        }
    }

    /**
     * Acts only while the list is still empty, so addresses added since the request are kept.
     * Example: a result of [A, B] gives [A]. A null or empty result, or one whose first entry is
     * null, gives one point at the last location with the default name, or nothing if there is no
     * location.
     */
    @Subscribe
    fun onBusAddressFindNearest(event: BusAddressFindNearest) {
        val addresses = addresses.value.toMutableList()
        if (addresses.isEmpty()) {
            val result = event.result
            if (result != null && result.isNotEmpty() && result[0] != null) {
                val address = result[0]
                if (addresses.size == 0 && address != null) {
                    addresses.add(address)
                    scope().launch {
                        this@NearestAddressPresenter.addresses.emit(addresses)
                    }
                }
            } else {
                navigator.lastLocation()?.let {
                    val container = App.instance.container
                    val context: Context = container.context
                    val address = WS_Address(
                        LatLng(it.latitude, it.longitude),
                        context.getString(R.string.WS_o_a_adress_point_default)
                    )
                    if (addresses.size == 0) {
                        addresses.add(address)
                        scope().launch {
                            this@NearestAddressPresenter.addresses.emit(addresses)
                        }
                    }
                }
            }
        }
    }
}
