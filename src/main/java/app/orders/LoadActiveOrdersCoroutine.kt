package app.orders

internal class LoadActiveOrdersCoroutine(private val presenter: OrdersInteractor) {

    /**
     * Scheduled orders, mapped and sorted by the user's sort setting.
     */
    suspend fun execute() = presenter.repositories.driverRepository.getScheduledOrders()
        .map { presenter.toOrderItem(it, false) }
        .toCollection(arrayListOf())
        .also { presenter.sortOrdersBySetting(it) }
}
