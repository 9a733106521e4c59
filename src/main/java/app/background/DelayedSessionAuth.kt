/*
 * Suspends 5000 ms without blocking a thread, then sends the WSSessionAuth request.
 */
package app.background

import kotlinx.coroutines.delay
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSSessionAuth

class DelayedSessionAuth {
    suspend fun run() {
        delay(5000)
        WSSessionAuth.request()
    }
}
