/*
 * Puts the order from an add event into the presenter list picked by its channel: 0 active, 1
 * pending, any other value queued. The order item is built on the Default dispatcher, and an entry
 * already holding the same order id is removed and emitted first. The list is then re-sorted, and
 * the new order's sorted position goes out on the presenter's change flow. The presenter's lists,
 * sorters, removed-id collection and flows are shared with the other handlers here.
 */
package app.orders

import app.map2.IndexedOrderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderAdded

class OrderAddedHandler2(
    private val owner: OrdersPresenter,
    private val event: BusOrderAdded
) {
    suspend fun run() {
        val index = event.channel
        val id = event.order.id
        // True only for channels 0 and 1; the flag is handed to the item builder below.
        val indexOrderChangedEvent = (index == 0) || (index == 1)
        val dispatcher = Dispatchers.Default
        val newOrder = withContext(dispatcher,
            OrderAddedHandler(
                owner, event, indexOrderChangedEvent, null
            ) as suspend kotlinx.coroutines.CoroutineScope.() -> app.map2.OrderItem2
        )
        val sourceList = when (index) {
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
        val indexOfOutdatedOrder = sourceList.indexOfFirst { x ->
            val currentId = newOrder.orderId
            val sourceId = x.orderId
            currentId == sourceId
        }
        // Keeps one entry per order id; the old entry's index is emitted before the list shifts.
        if (indexOfOutdatedOrder > -1) {
            val old = sourceList.removeAt(indexOfOutdatedOrder)
            owner.orderAdditions.emit(IndexedOrderItem(index, indexOfOutdatedOrder, old))
        }
        sourceList.add(newOrder)
        // Channel 0 uses the presenter's setting-based sort, 1 descending and 2 ascending; other
        // channels reach the queued list but stay unsorted, leaving the new order at the end.
        when (index) {
            0 -> {
                owner.sortOrdersBySetting(sourceList)
            }
            1 -> {
                owner.sortDescending(sourceList)
            }
            2 -> {
                owner.sortAscending(sourceList)
            }
        }
        // Position after sorting, reported in the change event below.
        val index2 = sourceList.indexOf(newOrder)
        owner.removedOrderIds.add(id)
        // Relocation starts in a separate coroutine on the main thread, so the change event below
        // may be emitted before it runs.
        owner.scope().launch(Dispatchers.Main) { OrderRelocator(owner, id).relocate() }
        owner.orderChanges.emit(IndexedOrderItem(index, index2, newOrder))
    }
}
