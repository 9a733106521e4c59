/*
 * Handles two taps on the order work screen, chosen by action. Action 0 builds the calls screen
 * from the order-work component and passes the order id, or null when there is no order or its
 * calcMode is 6. It then wires a new CallsRouter into the calls presenter, starts it and pushes it
 * onto Navigation. Any other action opens the order's chat.
 */
package app.orderwork

import android.view.View
import app.calls.CallsPresenter
import app.calls.ComponentProvider
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.JoinedChatNotFoundException
import ru.aldera.hivetaxidriverapp.domain.bus.BusGetChat
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderChat
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsRouter
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkRouter
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkView

class OrderWorkClickListener(val view: OrderWorkView, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                val presenter = view.viewModel as OrderWorkPresenter
                val order = presenter.order
                val orderId: Long? = if (order != null && order.calcMode != 6)
                    presenter.orderId
                else null
                val router = presenter.router as OrderWorkRouter
                val component = router.component as ComponentProvider
                val builder = component.selection.orderId(orderId)
                val calls = builder.build()
                val router2 = CallsRouter(calls)
                val presenter2 = calls.presenter as CallsPresenter
                presenter2.router = router2
                presenter2.start()
                Navigation.push(router2, false)
            }

            else -> {
                val presenter = view.viewModel as OrderWorkPresenter
                val orderId = presenter.orderId
                // The flag guards against sending duplicate chat requests; onChatGetUrl resets it.
                if (!presenter.chatRequested) {
                    presenter.chatRequested = true
                    try {
                        // A joined chat opens at its path at once. A chat is requested only when
                        // this lookup throws.
                        presenter.onChatGetUrl(BusGetChat(presenter.orderStore.requireJoinedChat(orderId)))
                    } catch (e: JoinedChatNotFoundException) {
                        // No joined chat exists, so the server is asked for one. chatRequested
                        // stays true until onChatGetUrl runs, so later taps do nothing until then.
                        WSOrderChat.request(orderId)
                    }
                }
            }
        }
    }
}
