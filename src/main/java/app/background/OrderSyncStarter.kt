/*
 * Switches to the main dispatcher and invokes PreorderTimeChangedDialogContinuation with a null
 * completion, passing Unit.
 */
package app.background

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderSyncStarter(
    private val service: DriverServicePresenter,
) {
    suspend fun run() {
        withContext(Dispatchers.Main) {
            PreorderTimeChangedDialogContinuation(service, null).invokeSuspend(Unit)
        }
    }
}
