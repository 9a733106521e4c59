/*
 * Handles one incoming location: it stamps the time, smooths the bearing against the stored
 * location and announces the fix, then rejects it or stores it as the owner's current location,
 * geo point and speed. Mock-provider fixes stop early with a fake event. Rejected fixes clear the
 * stored location and emit TYPE_A. Accepted fixes cancel the pending provider-wait and fix-timeout
 * jobs, since a usable fix has arrived.
 */
package app.location

import android.location.Location
import app.location2.Category
import app.ui.util.DateUtils
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationFake
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNew
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewBad
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood

class NewLocationCoroutine(
        private val location: Location?,
        private val owner: LastLocationProvider,
) {

    suspend fun run() {
        location?.apply {
            time = DateUtils.startTimeMillis

            // With a stored location, the bearing is the direction from that location to this fix.
            // The first such bearing is remembered as previousBearing, and later fixes under 3 m
            // away reuse it. With no stored location, the fix keeps its own bearing.
            this.bearing = owner.currentLocation.get()?.let {
                val bearing = owner.previousBearing

                var bearingTo = it.bearingTo(this)

                if (bearing == null) {
                    owner.previousBearing = bearingTo
                } else if (it.distanceTo(this) < 3f) {
                    // keep the previous bearing while barely moving
                    bearingTo = bearing
                }

                bearingTo
            } ?: bearing
        }

        owner.bus.post(BusLocationNew(location))

        location?.coordinates()

        owner.stateFlow.emit(Category())

        location?.let {
            if (it.isFromMockProvider) {
                owner.bus.post(BusLocationFake())
                owner.stateFlow.emit(Category.TYPE_F)
                return
            }
        }

        owner.currentLocation.let { current ->
            // compares with the holder itself, not with the stored location
            if (location == null || location.latitude == 0.0 || location.longitude == 0.0 || location.accuracy > 100 || location.equals(current)) {
                current.set(null)

                owner.bus.post(BusLocationNewBad())
                owner.stateFlow.emit(Category.TYPE_A)
            } else {
                owner.delayJob?.cancel()
                owner.delayJob = null

                owner.fixTimeoutJob?.cancel()
                owner.fixTimeoutJob = null

                val geo = location.coordinates()

                owner.geoPoint.set(geo)
                current.set(location)
                owner.speed.set(location.speed)

                owner.bus.post(BusLocationNewGood(location, geo))
                owner.stateFlow.emit(Category())
            }
        }
    }
}
