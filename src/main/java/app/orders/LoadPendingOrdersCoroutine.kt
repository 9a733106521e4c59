package app.orders

internal class LoadPendingOrdersCoroutine(private val presenter: OrdersInteractor) {

    /**
     * In-progress orders mapped with the same flag and sorted ascending.
     */
    suspend fun execute() = presenter.repositories.driverRepository.getInProgressOrders()
        .map { presenter.toOrderItem(it, false) }
        .toCollection(arrayListOf())
        .also { presenter.sortAscending(it) }

}
