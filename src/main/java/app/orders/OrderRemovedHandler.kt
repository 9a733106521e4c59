/*
 * Removes an order by id from the list picked by the event channel (0 active, 1 pending, anything
 * else queued) and emits the removed item with its former index. The id is dropped from the
 * removed-id collection first, even when no list holds it.
 */
package app.orders

import app.map2.IndexedOrderItem
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved

class OrderRemovedHandler(
    private val owner: OrdersPresenter,
    private val event: BusOrderRemoved
) {
    suspend fun run() {
        val id = event.orderId
        owner.removedOrderIds.remove(id)
        val channel = event.channel
        val list = when (channel) {
            0 -> {
                owner.activeOrders
            }
            1 -> {
                owner.pendingOrders
            }
            else -> {
                owner.queuedOrders
            }
        }
        val source = list
        val index = source.indexOfFirst { it.orderId == id }
        if (index > -1) {
            val removed = source.removeAt(index)
            owner.orderAdditions.emit(IndexedOrderItem(channel, index, removed))
        }
    }
}
