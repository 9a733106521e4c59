/*
 * Runs a single call that asks the owning LastLocationProvider for its last location.
 */
package app.location

class LocationDelayCoroutine(
        private val owner: LastLocationProvider,
) {

    suspend fun run(value: Long) {
        owner.getLastLocation()
    }
}
