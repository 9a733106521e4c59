/*
 * Handles a chat-join socket message. An order id and a connection path are read from "params".
 * After the base handle runs, handle posts them to the tracker as BusChatJoin.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events

import com.google.gson.annotations.SerializedName
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.domain.bus.BusChatJoin

class WSChatJoin(
    @SerializedName("params")
    val params: Params
) : WSMessage() {
    override fun handle() {
        super.handle()
        // connectionPath is posted as the raw string from the message, and nothing here validates
        // or builds it.
        App.instance.container.getTracker().apply {
            post(
                BusChatJoin(
                    orderId = params.orderId,
                    connectionPath = params.connectionPath
                )
            )
        }
    }

    class Params(
        @SerializedName("orderId")
        val orderId: Long,
        @SerializedName("connectionPath")
        val connectionPath: String
    )
}
