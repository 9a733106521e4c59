package map.model

import androidx.annotation.ColorRes
import com.google.android.gms.maps.model.LatLng

/**
 * Модель маршрута для отображения на карте
 */
data class RouteModel(
    val points: List<LatLng>,
    @ColorRes val lineColor: Int,
)

/** The name the taximeter screen uses for a route line. */
typealias RouteLine = RouteModel
