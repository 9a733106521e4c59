/*
 * Swaps an existing order for a copy rebuilt from an update event, in the list picked by channel
 * (0 active, 1 pending, else queued). The copy is built on the Default dispatcher, and nothing
 * changes when no entry has the event's order id or when the copy equals the stored item. After
 * re-sorting, an unchanged position is emitted once on orderRemovals. A moved order is emitted
 * twice: its old index on orderAdditions, then its new index on orderChanges.
 */
package app.orders

import app.map2.IndexedOrderItem
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated

class OrderUpdatedHandler2(
    private val owner: OrdersPresenter,
    private val event: BusOrderUpdated
) {
    suspend fun run() {
        val index = event.channel
        val dispatcher = kotlinx.coroutines.Dispatchers.Default
        val newOrder = withContext(dispatcher,
            OrderUpdatedHandler(owner, null, event) as suspend kotlinx.coroutines.CoroutineScope.() -> app.map2.OrderItem2
        )
        val list = when (index) {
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
        val list2 = list
        val index2 = list2.indexOfFirst { x ->
            val currentId = event.order.id
            val sourceId = x.orderId
            currentId == sourceId
        }
        // An update for an id that is not listed is ignored, not inserted.
        if (index2 == -1) {
            return
        }
        val outdatedOrder = list2[index2]
        if (newOrder == outdatedOrder) {
            return
        }
        list2[index2] = newOrder
        when (index) {
            0 -> {
                owner.sortOrdersBySetting(list2)
            }
            1 -> {
                owner.sortDescending(list2)
            }
            2 -> {
                owner.sortAscending(list2)
            }
        }
        val index3 = list2.indexOf(newOrder)
        if (index2 == index3) {
            owner.orderRemovals.emit(IndexedOrderItem(index, index2, newOrder))
            return
        }
        owner.orderAdditions.emit(IndexedOrderItem(index, index2, newOrder))
        owner.orderChanges.emit(IndexedOrderItem(index, index3, newOrder))
    }
}
