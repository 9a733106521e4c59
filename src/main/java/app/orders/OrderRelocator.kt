package app.orders

import kotlinx.coroutines.delay

/** After a short delay clears the new mark of an order and reports the list and position it is in. */
class OrderRelocator(private val presenter: OrdersPresenter, private val orderId: Long) {

    suspend fun relocate() {
        // Waits 3000 ms before clearing the mark; the order may have moved or been removed
        // meanwhile, so it is searched for again afterwards.
        delay(3000L)
        val item1 = presenter.activeOrders.find { it.orderId == orderId }
            ?: presenter.pendingOrders.find { it.orderId == orderId }
            ?: presenter.queuedOrders.find { it.orderId == orderId }
            ?: return
        // Channel numbers match the list order below: 0 active, 1 pending, 2 queued.
        val channel = when {
            presenter.activeOrders.contains(item1) -> 0
            presenter.pendingOrders.contains(item1) -> 1
            else -> 2
        }
        val list = when (channel) {
            0 -> presenter.activeOrders
            1 -> presenter.pendingOrders
            else -> presenter.queuedOrders
        }
        val index = list.indexOf(item1)
        list[index] = item1.copy(isNewOrder = false)
        presenter.removedOrderIds.remove(item1.orderId)
        // Emits the channel and the position of the replaced item so the view can refresh that
        // row.
        presenter.orderMoves.emit(Pair(channel, index))
    }
}
