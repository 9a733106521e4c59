/*
 * When the map camera stops moving, passes the current camera centre to the address chooser,
 * treating it as a tapped point.
 */
package app.map

import com.google.android.gms.maps.GoogleMap
import ru.aldera.hivetaxidriverapp.ribs.maps.GoogleMapView

class CameraIdleListener(
        private val mapView: GoogleMapView,
        private val map: GoogleMap
) : GoogleMap.OnCameraIdleListener {

    override fun onCameraIdle() {
        // Does nothing while the map view has no address chooser attached.
        mapView.chooseAddressView?.let {
            val centerMapLatLng = map.cameraPosition.target
            it.onMapClicked(centerMapLatLng)
        }
    }
}
