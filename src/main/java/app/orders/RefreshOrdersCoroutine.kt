/*
 * Reads the driver's stored stand position and writes it to the presenter's selectedStand, which
 * the stand line of the toolbar follows.
 */
package app.orders

import app.map2.StandInfo
import kotlinx.coroutines.CoroutineScope

/**
 * Started by OrdersPresenter.refreshOrders (stand position changes, shift start and end, active
 * plans): sets the stand line of the orders toolbar (ToolbarTitleHandler: the stand's name, then
 * the driver's place in its queue) from the stored stand position, or none when the driver stands
 * in no queue (id -1).
 */
class RefreshOrdersCoroutine(private val presenter: OrdersPresenter) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val position = presenter.driverRepository.standsPosition
        // Id -1 clears the line with null; otherwise position 3 at a stand with a null name gives
        // StandInfo("3", "").
        presenter.selectedStand.value = if (position.id == -1L) null
            else StandInfo(position.position.toString(), position.name ?: "")
    }
}
