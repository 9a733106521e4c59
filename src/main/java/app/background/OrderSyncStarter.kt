package app.background

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderSyncStarter(
    private val service: DriverServiceInteractor,
) {
    /**
     * Runs QuanetroViewModel on the main thread.
     */
    suspend fun run() {
        withContext(Dispatchers.Main) {
            QuanetroViewModel(service).run()
        }
    }
}
