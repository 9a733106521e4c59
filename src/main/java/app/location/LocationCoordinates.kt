/*
 * Brings Android fixes and location state into the app's own types; the aliases only rename and
 * add no behaviour. For speed, 10 m/s times 3.6 gives 36 km/h.
 */
package app.location

import android.location.Location
import model.GeoPoint

/** The point type that quanetro names; it is the app's location point. */
typealias LocationPoint = GeoPoint

/**
 * The app's point for this fix; speed is converted from m/s to km/h. Bearing and speed stay null
 * when the fix has none.
 */
fun Location.coordinates(): GeoPoint =
    GeoPoint(latitude, longitude, if (hasBearing()) bearing else null, if (hasSpeed()) speed * 3.6f else null)

/** The location state categories that LastLocationProvider.stateFlow emits (GpsStateHandler). */
typealias LocationState = app.location2.Category

/**
 * Another name for the same category type as LocationState.
 */
typealias GpsState = app.location2.Category

/** The location source that the order screens take from DI (LastLocationProvider). */
typealias LocationMonitor = LastLocationProvider
