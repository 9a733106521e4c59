/*
 * Relays the client's live position for an order. Params holds the order id, both coordinates and
 * a timestamp string. handle runs the base handle, stops if the message has an error, and
 * otherwise posts a BusOrderClientPosition.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events

import com.google.gson.annotations.SerializedName
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClientPosition

class WSOrderClientPosition(
    @SerializedName("params")
    val params: Params
) : WSMessage() {
    override fun handle() {
        super.handle()
        // On an error reply nothing is posted, so only successful messages reach the tracker.
        if (error != null)
            return
        App.instance.container.getTracker().apply {
            // The arguments are positional: order id, longitude, latitude, timestamp. Swapping the
            // two coordinates here would move the point.
            post(
                BusOrderClientPosition(
                    params.orderId,
                    params.longitude,
                    params.latitude,
                    params.timestamp
                )
            )
        }
    }

    class Params(
        @SerializedName("orderId")
        val orderId: Long,
        @SerializedName("longitude")
        val longitude: Double,
        @SerializedName("latitude")
        val latitude: Double,
        @SerializedName("timestamp")
        val timestamp: String
    )
}
