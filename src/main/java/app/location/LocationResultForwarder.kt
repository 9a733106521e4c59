/*
 * Receives fused location results and passes the newest location of each batch to the owning
 * LocationTracker through its onFailure method.
 */
package app.location

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationResultForwarder(
        private val owner: LocationTracker,
) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        super.onLocationResult(result)
        owner.onFailure(result.lastLocation)
    }
}
