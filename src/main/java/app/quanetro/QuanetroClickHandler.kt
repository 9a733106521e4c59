package app.quanetro

import app.calls.CallsPresenter
import app.calls.ComponentProvider
import app.inputmask.DebugListener
import toolbar.RightButtonListener
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsRouter
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroRouter
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroView

/**
 * Handles quanetro actions: a kind of 0 routes the action to the quanetro router, and any other
 * kind opens the call screen for this order.
 */
class QuanetroClickHandler(val view: QuanetroView, val kind: Int) : DebugListener, RightButtonListener {

    override fun onClick() {
        when (kind) {
            0 -> ((view.interactor as QuanetroInteractor).router() as QuanetroRouter).isCacheable()
            else -> {
                val interactor = view.interactor as QuanetroInteractor
                val orderId = interactor.orderId
                // The order may be absent; in that case calcMode is null and the call screen opens
                // without an order id.
                val order = interactor.dataSource.store.findAnyOrderById(orderId)
                val calcMode = order?.calcMode
                // The call screen gets the order only when it exists and its calc mode is not 6
                val callOrderId = if (calcMode != null && calcMode != 6) orderId else null
                val router = interactor.router() as QuanetroRouter

                val component = router.component as ComponentProvider
                val comp = component.provideCallState().orderId(callOrderId).build()
                val callsRouter = CallsRouter(comp)
                val p = comp.presenter as CallsPresenter
                p.router = callsRouter
                p.start()
                Navigation.push(callsRouter, false)
            }
        }
    }
}
