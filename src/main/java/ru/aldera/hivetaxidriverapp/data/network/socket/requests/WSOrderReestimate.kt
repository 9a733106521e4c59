/*
 * Sends Order.reestimate and turns the reply into a receipt event. request packs the order id,
 * both taximeters' track points in a WSOrderComplete.DtoQuanetro, the ride's total time, the cost
 * correction and the bonuses. The reply is parsed into this class because Request names it as
 * handler. handle maps result with toReceipt and posts it as BusOrderReestimate.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests

import com.google.gson.annotations.SerializedName
import mappers.toReceipt
import java.math.BigDecimal
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Receipt
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderReestimate
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroFare

/**
 * Asks the server to estimate the receipt of an order from its taximeter tracks, the same data
 * that Order.complete sends; the receipt comes back as a BusOrderReestimate.
 */
class WSOrderReestimate : WSMessage() {
    @SerializedName("result")
    var result: WS_Receipt? = null

    companion object {
        /**
         * ride is the ordinary taximeter, calculator the contractor's (null when there is none),
         * delta the cost correction and bonuses the bonuses to pay with.
         */
        @JvmStatic
        fun request(id: Long, ride: QuanetroFare, calculator: QuanetroFare?, delta: BigDecimal?, bonuses: BigDecimal?) {
            // The time sent is ride.totalTime divided by 1000 with truncation, so 125900 goes as
            // 125; delta and bonuses are passed through as given and may be null.
            App.instance.container.getConnection().getWebSocket().sendRequest(
                Request(
                    ParamsOrderReestimate(
                        id,
                        WSOrderComplete.DtoQuanetro().apply {
                            // toList takes the tracker's points as they are when the request is
                            // built.
                            ordinary = ride.fsmState.tracker.toList()
                            // Without a contractor calculator the safe calls give null, so
                            // contractor is sent as null.
                            contractor = calculator?.fsmState?.tracker?.toList()
                        },
                        (ride.totalTime / 1000L).toInt(),
                        delta,
                        bonuses
                    )
                )
            )
        }
    }

    override fun handle() {
        super.handle()
        // An error reply carries no receipt and posts nothing.
        val receipt = result ?: return
        App.instance.container.getBus().post(BusOrderReestimate(receipt.toReceipt()))
    }

    class Request(params: ParamsOrderReestimate) : WSRequest("Order.reestimate") {
        init {
            // params is set in init because the WSRequest constructor takes only the method name.
            this.params = params
        }

        override fun getHandlerClass(): Class<*> {
            return WSOrderReestimate::class.java
        }
    }

    /**
     * By default Gson leaves out null values, so a null costCorrection or bonuses is omitted from
     * the request.
     */
    class ParamsOrderReestimate(
        @SerializedName("id")
        val id: Long,
        @SerializedName("quanetro")
        val quanetro: WSOrderComplete.DtoQuanetro,
        @SerializedName("time")
        val time: Int,
        @SerializedName("costCorrection")
        val costCorrection: BigDecimal?,
        @SerializedName("bonuses")
        val bonuses: BigDecimal?
    ) : WSRequest.Params()
}
