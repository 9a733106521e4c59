package app.orders

import app.map2.IndexedOrderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrdersHistoryCollector(private val presenter: OrdersPresenter) {

    suspend fun execute() {
        val items = withContext(Dispatchers.Default) { SnapshotOrdersCoroutine(presenter).execute() }
        // Offered orders go to pendingOrders and are emitted with list code 1.
        items.forEachIndexed { index, it2 ->
            presenter.pendingOrders.add(it2)
            presenter.orderChanges.emit(IndexedOrderItem(1, index, it2))
        }
    }
}
