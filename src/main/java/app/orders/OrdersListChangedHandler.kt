/*
 * Yields once so other coroutines can run, then emits the given order and position on the
 * presenter's additions flow under the event's channel.
 */
package app.orders

import app.map2.IndexedOrderItem
import app.map2.OrderItem2
import kotlinx.coroutines.yield
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersListChanged

class OrdersListChangedHandler(
    private val owner: OrdersPresenter,
    private val event: BusOrdersListChanged,
    private val position: Int,
    private val order: OrderItem2
) {
    suspend fun run() {
        yield()
        owner.orderAdditions.emit(IndexedOrderItem(event.channel, position, order))
    }
}
