/*
 * Reports an order's final state. handle runs the base handle and returns early when error is set.
 * Otherwise it posts a BusOrderClosed with the order id read from the "id" key, the integer status
 * and the receipt after conversion.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events

import com.google.gson.annotations.SerializedName
import mappers.toReceipt
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Receipt
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed

/**
 * Посылает сообщение, когда заказ завершен (отменен/выполнен)
 */
class WSOrderClosed(
    @SerializedName("params")
    val params: Params
) : WSMessage() {
    override fun handle() {
        super.handle()
        if (error != null)
            return
        App.instance.container.getTracker().apply {
            post(
                BusOrderClosed(
                    orderId = params.orderId,
                    status = params.status,
                    receipt = params.receipt?.toReceipt()
                )
            )
        }
    }

    class Params(
        @SerializedName("id")
        val orderId: Long,
        @SerializedName("status")
        val status: Int,
        @SerializedName("receipt")
        val receipt: WS_Receipt?
    )
}
