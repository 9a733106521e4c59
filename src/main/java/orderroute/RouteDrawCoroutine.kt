/*
 * Draws a RouteResult on the order route screen's map. It sets two route lines in different
 * colours and places a marker for each address. It then launches a delayed zoom to fit everything,
 * in the view's scope.
 */
package orderroute

import app.route.RouteResult
import kotlinx.coroutines.launch
import map.model.AddressMarkerModel
import map.model.RouteModel
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.orderroute.OrderRouteView

class RouteDrawCoroutine(
    private val view: OrderRouteView,
) {

    fun draw(routeSource: RouteResult?) {
        // Nothing is drawn for a null result or before the map view exists.
        val routeResult = routeSource ?: return

        val mapView = view.mapView ?: return

        routeResult.mainRoute?.also { mainRoute ->
            mapView.setRoute(RouteModel(mainRoute, R.color.button_primary))
        }
        routeResult.routeParts?.also { routeParts ->
            mapView.setRoute(RouteModel(routeParts, R.color.bg_blak))
        }

        val markers = ArrayList<AddressMarkerModel>().apply {
            routeResult.addresses?.forEach {
                // Null or empty names get a fallback label, and an address without a position is
                // skipped with no marker.
                add(
                    AddressMarkerModel(
                        addressName = it.first.let { name ->
                            if (name.isNullOrEmpty()) view.context.getString(R.string.navi_null_adress_value) else name
                        },
                        latLng = it.second ?: return@forEach
                    )
                )
            }
        }
        mapView.showStandMarkers(markers)

        view.getScope().launch {
            MapRefreshCoroutine(mapView).refresh()
        }
    }
}
