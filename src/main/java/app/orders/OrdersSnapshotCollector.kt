package app.orders

import app.map2.IndexedOrderItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrdersSnapshotCollector(private val presenter: OrdersPresenter) {

    suspend fun execute() {
        val items = withContext(Dispatchers.Default) { LoadActiveOrdersCoroutine(presenter).execute() }
        // Each item is added and then emitted with list code 0 and its position, so collectors see
        // the list already containing that item.
        items.forEachIndexed { index, orderItem2 ->
            presenter.activeOrders.add(orderItem2)
            presenter.orderChanges.emit(IndexedOrderItem(0, index, orderItem2))
        }
    }
}
