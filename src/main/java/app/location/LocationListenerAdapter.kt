/*
 * Adapts platform LocationListener callbacks to a PlatformLocationProvider. Each location fix goes
 * to the owner's onError handler whatever the kind, and the status, enabled and disabled callbacks
 * do nothing.
 */
package app.location

import android.location.Location
import android.location.LocationListener
import android.os.Bundle

class LocationListenerAdapter(
        private val owner: PlatformLocationProvider,
        private val kind: Int,
) : LocationListener {

    override fun onLocationChanged(location: Location) {
        // owner.onError is a LocationUpdateHandler, so calling it hands the fix on according to
        // that handler's own kind.
        when (kind) {
            0 -> owner.onError(location)
            else -> owner.onError(location)
        }
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    override fun onProviderEnabled(provider: String) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    override fun onProviderDisabled(provider: String) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }
}
