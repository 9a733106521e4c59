package app.orders

internal class SnapshotOrdersCoroutine(private val presenter: OrdersInteractor) {

    /**
     * The offered orders are copied while locking on the repository, so mapping and sorting work
     * on a stable copy.
     */
    suspend fun execute() = with(presenter.repositories.driverRepository) { synchronized(this) { offeredOrders.toCollection(arrayListOf()) } }
            .map { presenter.toOrderItem(it, false) }
            .toCollection(arrayListOf())
            .also { presenter.sortDescending(it) }
}
