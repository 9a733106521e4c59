/*
 * Routes map, marker, camera-start and info-window events to the map view. Tapping a marker stores
 * its tag and shows its info window. A later map tap reopens the info window of the stored order's
 * marker. A camera move caused by a user gesture sets the animating flag and restarts the map job,
 * and an info-window tap opens the order named in the marker's tag.
 */
package app.map

import app.orders.OrdersPresenter as OrdersInteractor
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import ru.aldera.hivetaxidriverapp.ribs.maps.GoogleMapView

class MapMarkerListener(private val mapView: GoogleMapView) :
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnInfoWindowClickListener {

    override fun onMapClick(lng: LatLng) {
        mapView.markerTag?.let {
            mapView.orderMarkers[it.orderId]?.let { marker ->
                if (!marker.isInfoWindowShown) {
                    marker.showInfoWindow()
                }
            }
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        (marker.tag as? MarkerTag)?.let { tag ->
            mapView.markerTag = tag
        }
        marker.showInfoWindow()
        // Returning true consumes the tap, so the map skips its default marker-click handling.
        return true
    }

    override fun onCameraMoveStarted(i: Int) {
        // 1 means the camera was moved by a user gesture
        if (i == 1) {
            mapView.isAnimating = true
            mapView.restartMapJob()
        }
    }

    override fun onInfoWindowClick(marker: Marker) {
        val tag = marker.tag
        if (tag is MarkerTag) {
            mapView.ordersView?.let { (it.viewModel as OrdersInteractor).openOrder(tag.orderId) }
        }
    }
}
