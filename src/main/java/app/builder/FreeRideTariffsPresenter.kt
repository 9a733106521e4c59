/*
 * Drives the free-ride ordering flow from bus events. When tariffs arrive, an empty list shows an
 * error toast and resets the flow. More than one tariff pushes a tariff-picker screen. A single
 * tariff opens its options, or address editing if it has none. submitOrder sends the chosen
 * tariff's id, the selected ids and the edited addresses, and the later submit event removes the
 * sub-screens and resets the flow. The tariffs field is lateinit, so the tariffs event must arrive
 * before submitOrder or onClose runs.
 */
package app.builder

import android.widget.Toast
import app.presenter.BasePresenter
import app.builder.SettingsComponent as FreeRideComponent
import app.sound.SoundManager
import com.squareup.otto.Subscribe
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrdersSubmit
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersGetTariffs
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersSubmit
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.freeride.FreeRideRouter
import ru.aldera.hivetaxidriverapp.ribs.freeridetariffs.FreeRideTariffsRouter
import ui.addresslist.AddressListView

class FreeRideTariffsPresenter(val bus: HiveBus, private val loadingDialog: SoundManager) : BasePresenter(), AddressListView {


    /**
     * Null is sent as an empty id list in submitOrder.
     */
    var selectedIds: HashSet<Long>? = null
    lateinit var tariffs: List<WS_ClientTariff>
    /**
     * Picks the tariff used by submitOrder and onClose, and must stay below tariffs.size.
     */
    var tariffIndex: Int = 0

    override fun submitOrder(editedAddressesList: List<WS_Address>) {
        WSOrdersSubmit.request(
            tariffs[tariffIndex].id,
            selectedIds?.toList() ?: emptyList(),
            editedAddressesList
        )
    }

    override fun onClose() {
        (router as FreeRideRouter).apply {
            Navigation.removeByTag("EditAddressListRouter")
            val options = this@FreeRideTariffsPresenter.tariffs[tariffIndex].options
            // The flow is reset only when no earlier choice screen exists to return to: one tariff
            // only, or a current tariff with null or empty options.
            if (this@FreeRideTariffsPresenter.tariffs.size == 1 || options == null || options.isEmpty()) {
                resetFlow()
            }
        }
    }

    override fun onDetach() {
        // Unregisters from the bus before the base detach, so no further events reach this
        // presenter.
        bus.unregister(this)
        super.onDetach()
    }

    @Subscribe
    fun onBusMethodOrdersGetTariffs(event: BusOrdersGetTariffs) {
        tariffs = event.result
        if (this.tariffs.isEmpty()) {
            (router as FreeRideRouter).apply {
                Toast.makeText(Navigation.appContext, R.string.error_list_client_tariff, Toast.LENGTH_LONG).show()
                resetFlow()
            }
        } else if (this.tariffs.size > 1) {
            (router as FreeRideRouter).apply {
                // Keeps a second copy of the picker from being pushed when it is already on top.
                if (Navigation.isTopRouter("FreeRideTariffsRouter")) return
                val tariffsComponent = (component as FreeRideComponent).freeRideTariffsComponentBuilder()
                    .tariffs(this@FreeRideTariffsPresenter.tariffs)
                    .onFreeRideTariffsListener(component.presenter() as FreeRideTariffsPresenter)
                    .build()
                val tariffsRouter = FreeRideTariffsRouter(tariffsComponent)
                // The new presenter gets its router before the push, so it can navigate as soon as
                // it is shown.
                tariffsComponent.presenter().router = tariffsRouter
                Navigation.push(tariffsRouter, false)
            }
        } else {
            val options = this.tariffs[0].options
            // For example, a single tariff with null options opens the address list with an empty
            // list.
            if (options == null || options.isEmpty()) {
                (router as FreeRideRouter).openEditAddressList(ArrayList<Any>())
            } else {
                (router as FreeRideRouter).openFreeRideOptions(options)
            }
        }
    }


    @Subscribe
    fun onBusOrderSubmit(@Suppress("UNUSED_PARAMETER") event: BusOrdersSubmit) {
        loadingDialog.loadAll()
        (router as FreeRideRouter).apply {
            // All three sub-screens are removed by tag before resetFlow, whichever of them are
            // open.
            Navigation.removeByTag("EditAddressListRouter")
            Navigation.removeByTag("FreeRideOptionsRouter")
            Navigation.removeByTag("FreeRideTariffsRouter")
            resetFlow()
        }
    }


}
