package app.orders

import app.map2.IndexedOrderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrdersSnapshotCollector(private val presenter: OrdersPresenter) {

    suspend fun execute() {
        val items = withContext(Dispatchers.Default) { LoadActiveOrdersCoroutine(presenter).execute() }
        // Each item is added and then emitted with list code 0 and its position, so collectors see
        // the list already containing that item. An order that its own "added" event listed while
        // this snapshot loaded is not listed twice; the list is then sorted as the setting says.
        items.forEach { orderItem2 ->
            if (presenter.activeOrders.any { it.orderId == orderItem2.orderId }) return@forEach
            presenter.activeOrders.add(orderItem2)
            presenter.orderChanges.emit(IndexedOrderItem(0, presenter.activeOrders.size - 1, orderItem2))
        }
        presenter.sortOrdersBySetting(presenter.activeOrders)
        for (i in presenter.activeOrders.indices) presenter.orderMoves.emit(Pair(0, i))
    }
}
