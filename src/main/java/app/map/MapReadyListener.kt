/*
 * Both methods have empty defaults, so a screen overrides only the events it needs.
 */
package app.map

import com.google.android.gms.maps.model.LatLng

/**
 * A screen that holds a map view (CommonMapView): told when the map is ready and, for address
 * picking, where the map centre or a tap lands.
 */
interface MapReadyListener {
    fun onMapReady() {}

    fun onMapClicked(lng: LatLng) {}
}
