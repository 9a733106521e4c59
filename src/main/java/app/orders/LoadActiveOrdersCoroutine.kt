/*
 * Turns the store's scheduled orders into order items, returned in a new list sorted by the
 * presenter's ordering setting.
 */
package app.orders

import app.driver.orders.FareCalculator

internal class LoadActiveOrdersCoroutine(private val presenter: OrdersPresenter) {

    suspend fun execute() = presenter.driverRepository.store.getScheduledOrders()
        .map { presenter.toOrderItem(it as FareCalculator, false) }
        .toCollection(arrayListOf())
        .also { presenter.sortOrdersBySetting(it) }
}
