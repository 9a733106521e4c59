/*
 * Holds a stand's outline coordinates, active flag, optional name and queue.
 */
package app.map2

import com.google.android.gms.maps.model.LatLng

class StandPolygon(val coordinates: List<LatLng>, val isActive: Boolean, val name: String?, val standQueue: String)
