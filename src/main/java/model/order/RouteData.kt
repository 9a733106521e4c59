package model.order

import android.location.Location
import com.google.android.gms.maps.model.LatLng

/**
 * The offer's route as OfferPresenter builds it from the server's route parts: travel time and
 * distance to the pickup (timeToOrder from distanceToOrder at the configured average speed) and
 * along the order's route, the leg from the driver to the pickup (pickupRoute, when it was asked
 * for), the order's own route, its addresses as text and position, and the driver's last location.
 */
class RouteData(
    val timeToOrder: String?,
    val distanceToOrder: String?,
    val routeTime: String?,
    val routeDistance: String?,
    val pickupRoute: ArrayList<LatLng>?,
    val driveRoute: ArrayList<LatLng>?,
    val points: ArrayList<Pair<String?, LatLng?>>?,
    val location: Location?,
)
