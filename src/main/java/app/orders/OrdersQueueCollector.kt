package app.orders

import app.map2.IndexedOrderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrdersQueueCollector(private val presenter: OrdersPresenter) {

    suspend fun execute() {
        val items = withContext(Dispatchers.Default) { LoadPendingOrdersCoroutine(presenter).execute() }
        // Same as the snapshot collector, but emits list code 2 for queued orders.
        items.forEachIndexed { index, orderItem2 ->
            presenter.queuedOrders.add(orderItem2)
            presenter.orderChanges.emit(IndexedOrderItem(2, index, orderItem2))
        }
    }
}
