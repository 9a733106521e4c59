/*
 * Map view settings: nullable fields may be left unset, while camera rotation and both button
 * toggles always carry a value.
 */
package app.map

import app.model4.GeoPoint2

data class MapViewConfig(
    val cameraPosition: GeoPoint2?,
    val osmTileUrl: String?,
    val hasCustomTitle: Boolean?,
    val isGeoCodingEnabled: Boolean?,
    val isNavigationMode: Boolean?,
    val isRotateCamera: Boolean,
    val isEnabledLocateMeButton: Boolean,
    val isEnabledZoomToRouteButton: Boolean,
)
