package app.orders

import app.map2.IndexedOrderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrdersQueueCollector(private val presenter: OrdersPresenter) {

    suspend fun execute() {
        val items = withContext(Dispatchers.Default) { LoadPendingOrdersCoroutine(presenter).execute() }
        // Same as the snapshot collector, but emits list code 2 for queued orders.
        // An order already listed by its own "added" event is not listed twice.
        items.forEach { orderItem2 ->
            if (presenter.queuedOrders.any { it.orderId == orderItem2.orderId }) return@forEach
            presenter.queuedOrders.add(orderItem2)
            presenter.orderChanges.emit(IndexedOrderItem(2, presenter.queuedOrders.size - 1, orderItem2))
        }
    }
}
