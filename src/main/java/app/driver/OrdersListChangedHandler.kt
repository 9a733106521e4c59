/*
 * Waits 300 ms after an orders-list change, then refreshes the order count for the event's
 * channel.
 */
package app.driver

import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersListChanged

suspend fun OrdersListChangedHandler(presenter: HomeInteractor, event: BusOrdersListChanged) {
    delay(300L)
    presenter.updateOrderCount(event.channel)
}
