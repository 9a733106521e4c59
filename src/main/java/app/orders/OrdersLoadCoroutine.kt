/*
 * After a 50 ms pause, toggles map visibility once on the given orders view.
 */
package app.orders

import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersView

class OrdersLoadCoroutine(
    private val view: OrdersView
) {
    suspend fun run() {
        delay(50L)
        val version = OrdersView.LAYOUT_VERSION
        view.toggleMapVisibility()
    }
}
