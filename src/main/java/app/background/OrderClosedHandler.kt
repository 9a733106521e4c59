/*
 * Reacts to a closed order: skips ignored ids, shows the finish screen when a receipt exists, then
 * plays a ride-end or cancel sound.
 */
package app.background

import app.sound.RideEndPlayer
import app.sound.SoundManager
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed

class OrderClosedHandler(
    private val service: DriverServicePresenter,
    private val closedEvent: BusOrderClosed,
) {
    suspend fun run() {
        val data = closedEvent
        if (service.driverState.store.isIgnored(data.orderId)) return
        if (data.receipt != null) withContext(Dispatchers.Main) { OrderFinishFlow(service, data).run() }
        // Status 5 only plays the ride-end sound; any other status plays order_canceled and, 500
        // ms later, shows the dialog on the main thread.
        if (data.status == 5) {
            val mgr = service.soundManager
            // If the manager's scope is null, nothing is launched.
            mgr.scope?.launch(EmptyCoroutineContext, CoroutineStart.DEFAULT, RideEndPlayer(mgr, null) as suspend CoroutineScope.() -> Unit)
        } else {
            SoundManager.loadSoundDefault(service.soundManager, "order_canceled", false, 6)
            delay(500)
            withContext(Dispatchers.Main) { OrderCanceledDialogContinuation(service, null).invokeSuspend(Unit) }
        }
    }
}
