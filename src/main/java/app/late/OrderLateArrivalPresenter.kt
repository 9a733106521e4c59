/*
 * Closes the order late-arrival screen when a BusOrderLateArrival event arrives on the HiveBus,
 * and stops receiving bus events once destroyed.
 */
package app.late

import com.squareup.otto.Subscribe
import app.presenter.BasePresenter
import app.common.RibInteractor
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderLateArrival
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.orderlatearrival.OrderLateArrivalRouter

class OrderLateArrivalPresenter(
    val orderId: Long,
    val bus: HiveBus
) : BasePresenter(), RibInteractor {

    override fun onDestroy() {
        bus.unregister(this)
        super.onDestroy()
    }

    /**
     * Otto calls this for each posted BusOrderLateArrival; the router cast throws if it is not an
     * OrderLateArrivalRouter, and a null current view is skipped.
     */
    @Subscribe
    fun onBusOrderLateArrival(event: BusOrderLateArrival) {
        (router as OrderLateArrivalRouter).currentView?.dismiss()
    }
}
