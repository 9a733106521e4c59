/*
 * Waits one second, then asks the presenter to reload orders.
 */
package app.orders

import kotlinx.coroutines.delay

class DelayedViewUpdate (
    private val owner: OrdersPresenter
) {
    suspend fun run() {
        delay(1000L)
        owner.loadOrders()
    }
}
