/*
 * Presenter that keeps a nullable phone, which stays null until it is set, and drops its bus
 * registration when destroyed.
 */
package bill

import app.common.RibInteractor
import app.presenter.BasePresenter
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

/**
 * Presenter of the Qiwi bill screen: keeps the phone the bill was sent for; it is registered on
 * the bus when the screen is pushed.
 */
class BillPresenter(val eventBus: HiveBus) : BasePresenter(), RibInteractor {

    var phone: String? = null

    /**
     * Unregisters before the base teardown runs, so the bus no longer holds or calls this
     * presenter once it is destroyed.
     */
    override fun onDestroy() {
        eventBus.unregister(this)
        super.onDestroy()
    }
}
