/*
 * After half a second, switches the orders pager between pages 0 and 2 depending on which
 * view-model lists hold orders.
 */
package app.orders

import app.ui.binding.OrdersBinding
import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView

class OrdersRefreshCoroutine(
    private val view: OrdersView
) {
    suspend fun run() {
        delay(500L)
        val version = OrdersView.LAYOUT_VERSION
        val binding = view.binding
        val currentItem = binding.viewPager.currentItem
        val viewModel = view.viewModel
        // Page 2 goes back to 0 when the queue is empty or active orders exist; page 0 moves to 2
        // only when active is empty and the queue is not.
        if (currentItem == 2 && (viewModel.queuedOrders.isEmpty() || viewModel.activeOrders.isNotEmpty())) {
            binding.viewPager.setCurrentItem(0)
        } else if (binding.viewPager.currentItem == 0 && viewModel.activeOrders.isEmpty() && viewModel.queuedOrders.isNotEmpty()) {
            binding.viewPager.setCurrentItem(2)
        }
    }
}
