/*
 * Forwards each bus location point to the presenter's navigation events, then marks GPS as OK
 * unless a network error is recorded.
 */
package app.orders

import app.map2.GpsNetworkStatus
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood

class LocationUpdateHandler(
    private val owner: OrdersPresenter,
    private val good: BusLocationNewGood
) {
    suspend fun run() {
        owner.navigationEvents.emit(good.locationPoint)
        val lastState = owner.gpsState.value
        if (lastState === GpsNetworkStatus.NETWORK_ERROR) return
        owner.gpsState.value = GpsNetworkStatus.GPS_OK
    }
}
