/*
 * Waits 60000 ms (one minute), then emits Category.TYPE_B if the owner still holds no current
 * location, and finally cancels and clears the owner's delayJob.
 */
package app.location

import app.location2.Category
import kotlinx.coroutines.delay

class ProviderWaitCoroutine(
        private val owner: LastLocationProvider,
) {

    suspend fun run() {
        delay(60_000L)

        if (owner.currentLocation.get() == null) {
            owner.stateFlow.emit(Category.TYPE_B)
        }

        owner.delayJob?.cancel()
        owner.delayJob = null
    }
}
