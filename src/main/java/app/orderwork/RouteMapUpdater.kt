/*
 * Suspend lambda that takes a list of route parts and fills the order-work screen from the
 * presenter's current order: the distance and cost text fields, route lines, address markers and
 * the map center. invoke builds a fresh instance carrying the list and runs invokeSuspend at once.
 * The body never suspends, so the call finishes its UI work and returns Unit synchronously. When
 * the presenter is ready, the list is changed in place, since its first part is removed after
 * drawing.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")
package app.orderwork

import com.google.android.gms.maps.model.LatLng
import map.model.AddressMarkerModel
import map.model.RouteModel
import app.driver.orders.AddressItem
import app.ui.binding.OrderWorkBinding
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_RoutePartInfo
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkView
import java.util.LinkedList
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class RouteMapUpdater(private val orderWorkView: OrderWorkView, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>?, Any?> {
    private var routeParts: ArrayList<WS_RoutePartInfo>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val routeInfos = routeParts
        val view = orderWorkView
        // The presenter is read as nullable and then forced, so a missing presenter throws a
        // NullPointerException before anything is shown.
        val presenter = view.presenter as OrderWorkPresenter?
        val order = presenter!!.order

        val na = view.resources.getString(R.string.not_available) + " " + view.resources.getString(R.string.km)

        val toolbarBinding = view.binding as OrderWorkBinding

        // A missing order or a null or empty list sets all four fields to the not-available text
        // and leaves the map alone.
        if (order == null || routeInfos == null || (routeInfos.size == 0)) {
            toolbarBinding.summary.distance.text = na
            toolbarBinding.distance.text = na
            toolbarBinding.summary.cost.text = na
            toolbarBinding.cost.text = na
        } else {
            val mFactDistance = order.factDistance
            // A null or blank factDistance shows the not-available text; otherwise the value is
            // followed by a space and the km string.
            val formatedFactDistance =
                if (mFactDistance != null && !mFactDistance.isBlank())
                    ("$mFactDistance ${view.resources.getString(R.string.km)}") else na

            toolbarBinding.summary.distance.text = formatedFactDistance
            toolbarBinding.distance.text = formatedFactDistance

            val mDistanceKm = order.distanceKm
            val distance = if (mDistanceKm != null && !mDistanceKm.isBlank())
                "$mDistanceKm ${view.resources.getString(R.string.km)}" else na

            toolbarBinding.summary.cost.text = distance
            toolbarBinding.cost.text = distance

            val mapView = view.mapView
            if (mapView != null) {
                // route points are stored as [longitude, latitude]
                if (presenter.ready) {
                    val routePartInfo = routeInfos[0]
                    val coordinates = routePartInfo.points
                    val latLngsTemp = ArrayList<LatLng>()
                    coordinates?.forEach { coordinate -> latLngsTemp.add(LatLng(coordinate[1], coordinate[0])) }
                    mapView.addRoute(RouteModel(latLngsTemp, R.color.button_primary))
                    routeInfos.removeAt(0)
                }
                // Every remaining part is concatenated into one point list drawn in bg_blak; with
                // a ready presenter and a single part, nothing is drawn here.
                if (routeInfos.isNotEmpty()) {
                    val latLngsTemp = ArrayList<LatLng>()
                    routeInfos.forEach { routePartInfo ->
                        val points = routePartInfo.points
                        points?.forEach { coordinate -> latLngsTemp.add(LatLng(coordinate[1], coordinate[0])) }
                    }
                    mapView.addRoute(RouteModel(latLngsTemp, R.color.bg_blak))
                }

                // The cast fails with a ClassCastException if states is not a LinkedList.
                val listOrderAddresses = order.states as LinkedList<AddressItem>
                val listAddressMarkers = ArrayList<AddressMarkerModel>()
                listOrderAddresses.forEach { item ->
                    if (item != null && item.latLng != null) {
                        listAddressMarkers.add(
                            AddressMarkerModel(
                                position = item.latLng!!,
                                text = (if ((item.text?.length ?: 0) > 0) item.text else view.resources.getString(R.string.navi_null_adress_value)) ?: ""
                            )
                        )
                    }
                }
                mapView.setAddressMarkers(listAddressMarkers)

                val points = presenter.routeCalculator.lastLocation()
                // The map is centered only when a last location is known, while restartMapJob runs
                // in every case.
                if (points != null) mapView.setCenter(points)
                mapView.restartMapJob()
            }
        }

        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = RouteMapUpdater(orderWorkView, completion as Continuation<Any?>)

        continuation.routeParts = value as ArrayList<WS_RoutePartInfo>?
        return continuation as Continuation<Unit>
    }

    override fun invoke(routeParts: Any?, completion: Continuation<Any?>?): Any?{
        val continuation = this.create(routeParts as ArrayList<WS_RoutePartInfo>?, completion as Continuation<Any?>)
        return (continuation as RouteMapUpdater).invokeSuspend(Result.success(Unit))
    }
}
