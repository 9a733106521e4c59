package quanetro

import android.view.View
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.JoinedChatNotFoundException
import ru.aldera.hivetaxidriverapp.domain.bus.BusGetChat
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderChat
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsRouter
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveRouter
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveView
import app.calls.CallsPresenter
import app.calls.ComponentProvider

class QuanetroClickListener(
    private val view: QuanetroHiveView,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(clicked: View) {
        when (action) {
            CHAT -> {
                with(view.viewModel as QuanetroHiveInteractor) {
                    // The flag blocks repeat taps until onChatGetUrl clears it.
                    if (chatOpening.not()) {
                        chatOpening = true
                        try {
                            // A joined chat opens at its path at once. If none exists, a chat
                            // request is sent; the chat opens later through BusGetChat.
                            onChatGetUrl(BusGetChat(orderManager.requireJoinedChat(orderId)))
                        } catch (e: JoinedChatNotFoundException) {
                            WSOrderChat.request(orderId)
                        }
                    }
                }
            }
            else -> {
                with(view.viewModel as QuanetroHiveInteractor) {
                    val order = orderManager.store.findAnyOrderById(orderId)
                    // Calls are tied to the order only when it exists and its calc mode is not 6;
                    // otherwise the selection opens with no order.
                    val id = if (order != null && order.calcMode != 6) {
                        orderId
                    } else null
                    val newProvider: ComponentProvider = (router as QuanetroHiveRouter).component as ComponentProvider
                    val selectionComponent = newProvider.selectionComponent()
                        .order(id).build()
                    val r = CallsRouter(selectionComponent)
                    val interactor = selectionComponent.interactor() as CallsPresenter
                    interactor.router = r
                    interactor.start()
                    Navigation.push(r, false)
                }
            }
        }
    }

    companion object {
        /**
         * Any action value other than CHAT opens the calls screen.
         */
        const val CHAT = 0
    }
}
