/*
 * Turns bus events for one order into state for the route screen. Location events update
 * locationFlow, and route results become a RouteResult in routeFlow. If this order is removed or
 * its route cannot be calculated, the router closes. Each time a route arrives, the order is
 * looked up by orderId in the repository's store, and the screen closes if it is gone. Handlers
 * run only while registered with the bus, and onDetach unregisters before the base detach.
 */
package orderroute

import android.widget.Toast
import app.presenter.BasePresenter
import app.common.RibInteractor
import app.driver.orders.DriverSettings2
import app.driver.orders.DriverState
import app.config.RemoteConfig
import app.location.LastLocationProvider
import model.GeoPoint
import app.route.RouteResult
import app.ui.util.DateUtils
import com.google.android.gms.maps.model.LatLng
import com.squareup.otto.Subscribe
import kotlinx.coroutines.flow.MutableStateFlow
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusResultWSAddressGetRoute
import ru.aldera.hivetaxidriverapp.domain.bus.BusRouteCannotBeCalculated
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.orderroute.OrderRouteRouter

class OrderRouteInteractor(
    val orderId: Long,
    val repository: DriverState,
    val settingsDriver: DriverSettings2,
    val mapHelper: LastLocationProvider,
    val config: RemoteConfig,
    val loginHelper: CentralLoginHelper,
    val bus: HiveBus
) : BasePresenter(), RibInteractor {

    /**
     * Stays null until the first non-empty route result arrives, and empty results leave it
     * unchanged.
     */
    val routeFlow = MutableStateFlow<RouteResult?>(null)
    val locationFlow = MutableStateFlow<GeoPoint?>(null)
    /**
     * When true, the first route part is treated as the leg from the driver's position and is
     * split off from the main route.
     */
    var fromCurrentLocation = false
    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    @Subscribe
    fun onBusLocationNewGood(busLocationNewGood: BusLocationNewGood) {
        locationFlow.value = busLocationNewGood.locationPoint
    }

    @Subscribe
    fun onBusOrderRemoved(busOrderRemoved: BusOrderRemoved) {
        // Removals of other orders are ignored.
        if (busOrderRemoved.orderId == orderId) {
            val r = router as OrderRouteRouter
            r.close()
        }
    }

    @Subscribe
    fun onBusResultWSAddressGetRoute(busResultWSAddressGetRoute: BusResultWSAddressGetRoute) {
        val order = repository.store.findOrder(orderId)
        order ?: run {
            val r = router as OrderRouteRouter
            r.close()
            return
        }
        busResultWSAddressGetRoute.result?.also {
            if(it.isEmpty()) return
            order.factDistance?.also { factDistance ->
                val factDistanceHours = DateUtils.formatHours(
                    factDistance.toDouble(),
                    config.getFloat("config.name.average_speed", 30f).toInt()
                )
            }
            order.distanceKm?.also { distance ->
                val distanceHours = DateUtils.formatHours(
                    distance.toDouble(),
                    config.getFloat("config.name.average_speed", 30f).toInt()
                )
            }


            // The first route part leads from the current location to the order
            var myLocationRoute: ArrayList<LatLng>? = null
            if(fromCurrentLocation) {
                val locationRoute = arrayListOf<LatLng>()
                // Each point is [longitude, latitude], and LatLng takes latitude first, so [37.6,
                // 55.7] becomes LatLng(55.7, 37.6). A null coordinate throws.
                it[0].points?.forEach { point ->
                    locationRoute.add(LatLng(point[1]!!, point[0]!!))
                }
                // Removing the part from the event's own list keeps it out of the main route built
                // below.
                it.removeAt(0)
                myLocationRoute = locationRoute
            }

            var routeMain: ArrayList<LatLng>? = null
            // All remaining parts are joined in order into one line. With fromCurrentLocation and
            // a single part, routeMain stays null.
            if(it.isNotEmpty()) {
                val routeList = arrayListOf<LatLng>()
                it.forEach { routePart ->
                    routePart.points?.forEach { point ->
                        routeList.add(LatLng(point[1]!!, point[0]!!))
                    }
                }
                routeMain = routeList
            }

            var addresses: ArrayList<Pair<String?, LatLng?>>? = null
            // Null states give null addresses. Null entries are dropped, but a null text or
            // position inside an entry is kept as is.
            order.states?.also { states ->
                addresses = arrayListOf()
                states.filterNotNull().forEach { state ->
                    addresses?.add(Pair(state.text, state.latLng))
                }
            }

            val routeResult = RouteResult(myLocationRoute, routeMain, addresses)

            routeFlow.value = routeResult
        }
    }

    @Subscribe
    fun onBusRouteCannotBeCalculated(busRouteCannotBeCalculated: BusRouteCannotBeCalculated) {
        val r = router as OrderRouteRouter
        // The toast uses the application context because the screen is closed right after.
        Toast.makeText(Navigation.appContext, busRouteCannotBeCalculated.message, Toast.LENGTH_SHORT).show()
        r.close()
    }
}
