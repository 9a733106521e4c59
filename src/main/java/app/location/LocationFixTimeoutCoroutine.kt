/*
 * Waits 180000 ms (three minutes), then emits Category.TYPE_E if the owner still holds no current
 * location, and finally cancels and clears the owner's fixTimeoutJob.
 */
package app.location

import app.location2.Category
import kotlinx.coroutines.delay

class LocationFixTimeoutCoroutine(
        private val owner: LastLocationProvider,
) {

    suspend fun run() {
        delay(180_000L)

        if (owner.currentLocation.get() == null) {
            owner.stateFlow.emit(Category.TYPE_E)
        }

        owner.fixTimeoutJob?.cancel()
        owner.fixTimeoutJob = null
    }
}
