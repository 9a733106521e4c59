package app.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSSessionTime

/**
 * Через минуту перезапускает таймер, запрашивает время сеанса и отменяет [scope]
 */
suspend fun SessionTimeCoroutine(scope: CoroutineScope) {
    // Waits one minute before the timer is replaced; cancelling the scope earlier stops all of
    // this.
    delay(60000L)
    DateUtils.timer?.cancel()
    DateUtils.timer = null
    // Stops the old timer first so two tick tasks never run together.
    DateUtils.timer = DateUtils.createTimer()
    WSSessionTime.request()
    // Cancels the caller's scope after the request, so this runs once per scope.
    scope.cancel()
    DateUtils.syncState = null
}
