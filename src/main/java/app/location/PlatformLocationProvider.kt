/*
 * Starts and stops platform location updates for one provider chosen by kind: 0 uses GPS and any
 * other value uses the network provider. Updates go to one LocationListenerAdapter created per
 * instance, so stop removes the same listener that start registered. start also passes the last
 * known location, which may be null, straight to onLocation.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager

import androidx.core.content.ContextCompat

class PlatformLocationProvider(
        private val context: Context,
        private val onLocation: LocationUpdateHandler,
        val onError: LocationUpdateHandler,
        private val kind: Int = 0,
) : LocationProvider() {

    private val listener = LocationListenerAdapter(this, kind)

    override fun start() {
        when (kind) {
            0 -> {
                with(context) {
                    // Updates are requested only when both fine and coarse permissions are
                    // granted. Otherwise start does nothing and reports no error.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        getSystemService(Context.LOCATION_SERVICE)?.let { service ->
                            if (service is LocationManager) {
                                // Requests a 3000 ms minimum interval and a 0 m minimum distance,
                                // so movement never filters fixes. This overload delivers
                                // callbacks on the calling thread's Looper, so start must run on a
                                // thread that has one.
                                service.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 0f, listener)

                                onLocation(service.getLastKnownLocation(LocationManager.GPS_PROVIDER))
                            }
                        }
                    }
                }
            }
            else -> {
                with(context) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        getSystemService(Context.LOCATION_SERVICE)?.let { service ->
                            if (service is LocationManager) {
                                service.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 0f, listener)

                                onLocation(service.getLastKnownLocation(LocationManager.NETWORK_PROVIDER))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun stop() {
        when (kind) {
            // If getSystemService returns null or something other than a LocationManager, stop
            // does nothing.
            0 -> context.getSystemService(Context.LOCATION_SERVICE)?.let {
                if (it is LocationManager) {
                    it.removeUpdates(listener)
                }
            }
            else -> context.getSystemService(Context.LOCATION_SERVICE)?.let {
                if (it is LocationManager) {
                    it.removeUpdates(listener)
                }
            }
        }
    }
}
