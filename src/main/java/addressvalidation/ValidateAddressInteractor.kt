/*
 * An Otto subscriber for route edit results posted on the bus. A successful BusOrderEditRoute
 * removes the edit-list router by its tag, takes the check screen back through its own router, and
 * then calls the listener. The interactor unregisters from the bus in onDestroy before the base
 * presenter tears down, so no later event reaches it.
 */
package addressvalidation

import app.common.RibInteractor
import app.presenter.BasePresenter
import app.view.bindings.ValidateAddressListener
import com.squareup.otto.Subscribe
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderEditRoute
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.validateaddress.ValidateAddressRouter

/**
 * Presenter of the address check screen (ValidateAddressView): the order being checked, which of
 * the two cases the screen shows, the listener of the screen that opened it and the bus the
 * opener registers it on. Once the checked route is accepted, the screen (and an address list
 * opened from it) closes and the listener goes on to the finish screen.
 */
class ValidateAddressInteractor(
    val orderId: Long,
    val isCase1: Boolean,
    val listener: ValidateAddressListener,
    val bus: HiveBus
) : BasePresenter(), RibInteractor {

    @Subscribe
    fun onBusOrderEditRoute(event: BusOrderEditRoute) {
        // A refused route keeps the check screen open; WSMessage.handle posts the error itself.
        if (event.error != null) return
        // The list goes first and the check screen second, so the listener runs only once both are
        // off the stack; the router must be a ValidateAddressRouter or the cast throws.
        Navigation.removeByTag("EditAddressListRouter")
        (router as ValidateAddressRouter).goBack()
        listener.invoke()
    }

    override fun onDestroy() {
        bus.unregister(this)
        super.onDestroy()
    }
}
