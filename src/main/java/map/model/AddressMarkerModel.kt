package map.model

import com.google.android.gms.maps.model.LatLng

/**
 * Модель маркера адреса для отображения на карте
 */
data class AddressMarkerModel(
    val addressName: String,
    val latLng: LatLng,
) {
    /** The order screens' form: the point first, then its label. */
    constructor(position: LatLng, text: String) : this(addressName = text, latLng = position)
}

/** The name the taximeter screen uses for an address marker. */
typealias AddressMarker = AddressMarkerModel
