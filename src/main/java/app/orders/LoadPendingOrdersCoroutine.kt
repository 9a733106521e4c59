/*
 * Turns the store's in-progress orders into order items, returned in a new list sorted with the
 * presenter's sortAscending.
 */
package app.orders

import app.driver.orders.FareCalculator

internal class LoadPendingOrdersCoroutine(private val presenter: OrdersPresenter) {

    suspend fun execute() = presenter.driverRepository.store.getInProgressOrders()
        .map { presenter.toOrderItem(it as FareCalculator, false) }
        .toCollection(arrayListOf())
        .also { presenter.sortAscending(it) }

}
