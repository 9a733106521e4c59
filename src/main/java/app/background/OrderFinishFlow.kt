/*
 * Builds an order-finish screen from the DriverServiceRouter component's builder with the closed
 * event's receipt and no order, starts its presenter and pushes its router; OrderClosedHandler
 * calls it on Main.
 */
package app.background

import app.callbacks.BuilderProvider
import app.callbacks.OrderFinishPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverServiceRouter
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishRouter

class OrderFinishFlow(
    private val service: DriverServicePresenter,
    private val closedEvent: BusOrderClosed,
) {
    fun run() {
        // Throws ClassCastException if service.router is not a DriverServiceRouter.
        val router = service.router as DriverServiceRouter
        val builder =
            (router.component as BuilderProvider)
                .builder()
                .order(null)
                .receipt(closedEvent.receipt)
        val of = builder.buildTimeout()
        val routerOF = OrderFinishRouter(of)
        val presenter = of.presenter as OrderFinishPresenter
        // The presenter gets its router before start() runs.
        presenter.router = routerOF
        presenter.start()
        Navigation.push(routerOF, false)
    }
}
