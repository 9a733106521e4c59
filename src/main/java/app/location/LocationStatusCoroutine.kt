/*
 * Reads whether location is enabled, posts that on the bus and emits TYPE_D or TYPE_C. When
 * location is off but a current location is held, that location is dropped and a bad-location
 * event with TYPE_A follows.
 */
package app.location

import app.location2.Category
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewBad
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationStatus

class LocationStatusCoroutine(
        private val owner: LastLocationProvider,
) {

    @Suppress("DEPRECATION")
    suspend fun run() {
        owner.isLocationEnabled2().let { enabled ->
            owner.bus.post(BusLocationStatus(enabled))
            owner.stateFlow.emit(if (enabled) Category.TYPE_D else Category.TYPE_C)

            if (owner.currentLocation.get() != null && !enabled) {
                owner.currentLocation.set(null)

                owner.bus.post(BusLocationNewBad())
                owner.stateFlow.emit(Category.TYPE_A)
            }
        }
    }
}
