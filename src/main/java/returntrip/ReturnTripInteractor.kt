/*
 * Bus-driven interactor. The address picker calls addAddress or onAddressPickerClosed, and the
 * requests go out over the socket. The server's answers arrive as Otto bus events, whose handlers
 * remove this screen's router.
 */
package returntrip

import app.chooseaddress.ChooseAddressErrorCallback
import app.chooseaddress.ChooseAddressSuccessCallback
import app.common.RibInteractor
import app.driver.orders.DriverState
import app.presenter.BasePresenter
import com.squareup.otto.Subscribe
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAutoOfferUnMute
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSReturnTripSetUp
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripReset
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripSetUp
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

/**
 * Presenter of the return trip screen, which has no view of its own. In mode 1 Home pushes the
 * address picker for it and the chosen address is set up as the return trip; in mode 2 Home asks
 * to reset the return trip to the stored address (tripData.address). The screen leaves the stack
 * once the server has answered the set-up or the reset.
 */
class ReturnTripInteractor(val bus: HiveBus, val mode: Byte, val tripData: DriverState) :
    BasePresenter(), RibInteractor, ChooseAddressSuccessCallback, ChooseAddressErrorCallback {

    override fun addAddress(address: WS_Address) {
        // Sends the picked address as the return trip set-up; the screen stays until
        // BusReturnTripSetUp arrives.
        WSReturnTripSetUp.request(address)
    }

    /** Home muted auto-offers while the picker is open (mode 1); they are let through again. */
    override fun onAddressPickerClosed() {
        WSAutoOfferUnMute.request()
    }

    @Subscribe
    fun onBusReturnTripSetUp(event: BusReturnTripSetUp) {
        // With no router, because it is already detached, there is nothing to remove.
        router?.let { Navigation.removeRouter(it, false) }
    }

    @Subscribe
    fun onBusReturnTripReset(event: BusReturnTripReset) {
        // This is the same exit as after a set-up, so either answer closes the screen.
        router?.let { Navigation.removeRouter(it, false) }
    }

    override fun onDestroy() {
        // Unregistered before the base teardown so that no bus event reaches a destroyed
        // interactor. Otto throws if this object was never registered.
        bus.unregister(this)
        super.onDestroy()
    }
}
