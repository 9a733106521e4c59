/*
 * Turns a received stands list into map polygons and publishes them, wrapped in one MapInfo, to
 * the presenter's selected-order state.
 */
package app.orders

import app.map2.MapInfo
import app.map2.StandPolygon
import kotlinx.coroutines.yield
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TaxiStand
import ru.aldera.hivetaxidriverapp.domain.bus.BusGotStandsList

class StandsListHandler(
    private val event: BusGotStandsList,
    private val owner: OrdersPresenter
) {
    suspend fun run() {
        yield()
        val standItems: List<WS_TaxiStand> = event.list
        val instance: WS_StandsPosition = owner.driverRepository.standsPosition
        val items: List<StandPolygon> = standItems.map { e ->
            val coords = e.polygon.coordinates
            // A stand whose id matches the repository's stand position is flagged as current and
            // labeled with position and queue size, so position 2 and queue 5 give "2 | 5"; every
            // other stand shows only its own queue size.
            val isCurrentStand: Boolean = instance.id == e.id
            StandPolygon(
                coords,
                isCurrentStand, e.name, if (isCurrentStand) "${instance.position} | ${instance.queueSize}" else "${e.queueSize}"
            )
        }
        val mapInfo = MapInfo(ArrayList(items))
        owner.selectedOrder.value = mapInfo
    }
}
