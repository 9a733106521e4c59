package app.route

import com.google.android.gms.maps.model.LatLng

/**
 * A route to draw on the order route map: the leg from the driver's location (routeParts), the
 * order's own route (mainRoute) and the order's addresses as name and position; each may be null.
 */
data class RouteResult(
    val routeParts: ArrayList<LatLng>?,
    val mainRoute: ArrayList<LatLng>?,
    val addresses: ArrayList<Pair<String?, LatLng?>>?
)
