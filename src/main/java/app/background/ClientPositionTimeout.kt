/*
 * Waits 25 seconds, then clears costRef of the order findOrderById returns for 2; a missing order
 * is ignored.
 */
package app.background

import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClientPosition

suspend fun DriverServicePresenter.runClientPositionTimeout(currentOrder: BusOrderClientPosition) {
    delay(25000L)
    val trafficEntry = driverState.store.findOrderById(2, currentOrder.orderId)
    trafficEntry?.costRef?.set(null)
}
