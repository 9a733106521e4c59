/*
 * Relays whether return trips are enabled. The boolean from "params" is posted as
 * BusReturnTripUpdated after the base handle runs, and no error check happens before the post.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events

import com.google.gson.annotations.SerializedName
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripUpdated

class WSReturnTripUpdated(
    @SerializedName("params")
    val params: Params
) : WSMessage() {
    override fun handle() {
        super.handle()
        App.instance.container.getTracker().apply {
            post(
                BusReturnTripUpdated(
                    params.returnTripEnabled
                )
            )
        }
    }

    class Params(
        @SerializedName("returnTripEnabled")
        val returnTripEnabled: Boolean
    )
}
