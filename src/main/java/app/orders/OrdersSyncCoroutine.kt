/*
 * After 300 ms, requests the stands list over the socket, but only when the driver repository
 * reports itself initialized.
 */
package app.orders

import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSStandsGet

class OrdersSyncCoroutine(
    private val owner: OrdersPresenter
) {
    suspend fun run() {
        delay(300L)
        val sync = owner.driverRepository.initialized.get()
        if (sync) WSStandsGet.request()
    }
}
