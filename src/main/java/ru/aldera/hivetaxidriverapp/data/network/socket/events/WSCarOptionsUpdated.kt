/*
 * Relays a car-options socket update. After the base handle runs, the array of option ids from
 * "params" is posted unchanged to the tracker as BusCarOptionsUpdated.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events

import com.google.gson.annotations.SerializedName
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsUpdated

class WSCarOptionsUpdated(
    @SerializedName("params")
    var params: Params
) : WSMessage() {
    /**
     * An empty options array is posted the same way, because nothing here filters or checks it.
     */
    override fun handle() {
        super.handle()
        App.instance.container.getTracker().apply {
            post(
                BusCarOptionsUpdated(
                    options = params.options
                )
            )
        }
    }

    class Params(
        @SerializedName("options")
        val options: LongArray // Id-шники доп опций
    )
}
