package map.model

import com.google.android.gms.maps.model.LatLng

/**
 * Модель маркера адреса для отображения на карте
 */
data class AddressMarkerModel(
    val addressName: String,
    val latLng: LatLng,
)
