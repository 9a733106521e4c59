/*
 * Turns a vehicle inspection-status socket message into a BusInspectionStatusUpdated post. The
 * "params" key fills Params. Then handle runs the base handle and posts the vehicle id as carId,
 * along with the status string, to the tracker from the app container.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events

import com.google.gson.annotations.SerializedName
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionStatusUpdated

class VehicleStatusUpdated(
    @SerializedName("params")
    val params: Params
) : WSMessage() {
    override fun handle() {
        super.handle()
        App.instance.container.getTracker().apply {
            post(
                BusInspectionStatusUpdated(
                    carId = params.vehicleId,
                    status = params.inspectionStatus
                )
            )
        }
    }

    class Params(
        @SerializedName("vehicleId")
        val vehicleId: Long,
        @SerializedName("inspectionStatus")
        val inspectionStatus: String
    )

    companion object {
        /**
         * These are the known inspectionStatus values. handle forwards the string as it was
         * received and does not compare it to any of them.
         */
        const val STATUS_CANCEL = "cancel"
        const val STATUS_REJECT = "reject"
        const val STATUS_APPOINTED = "appointed"
        const val STATUS_REVIEWED = "reviewed"
    }
}
