/*
 * Builds the offered-order list as order items, sorted with the presenter's sortDescending.
 */
package app.orders

import app.driver.orders.FareCalculator

internal class SnapshotOrdersCoroutine(private val presenter: OrdersPresenter) {

    /**
     * Copies offeredOrders while synchronized on the store, then maps and sorts only that new
     * list.
     */
    suspend fun execute() = with(presenter.driverRepository.store) { synchronized(this) { offeredOrders.toCollection(arrayListOf()) } }
            .map { presenter.toOrderItem(it as FareCalculator, false) }
            .toCollection(arrayListOf())
            .also { presenter.sortDescending(it) }
}
