package app.orders

import app.map2.IndexedOrderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrdersHistoryCollector(private val presenter: OrdersPresenter) {

    suspend fun execute() {
        val items = withContext(Dispatchers.Default) { SnapshotOrdersCoroutine(presenter).execute() }
        // Offered orders go to pendingOrders and are emitted with list code 1.
        // An order already listed by its own "added" event is not listed twice.
        items.forEach { it2 ->
            if (presenter.pendingOrders.any { it.orderId == it2.orderId }) return@forEach
            presenter.pendingOrders.add(it2)
            presenter.orderChanges.emit(IndexedOrderItem(1, presenter.pendingOrders.size - 1, it2))
        }
    }
}
