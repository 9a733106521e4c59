/*
 * Shows an order's route on a map inside a bottom sheet. onCreate configures a ComponentBuilder
 * from the selected map type and the last known point, passes itself as the builder's
 * dependencies, and adds the created map to map_container. onMapReady starts collecting the
 * presenter's route and location flows. It then requests a route through the current location, if
 * known, and through every order state that has coordinates; if the order is missing, it navigates
 * back instead.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderroute

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.SwitchableLinearBinding
import com.intuit.sdp.R
import app.common.RibInteractor
import app.map.ButtonUi as ComponentBuilder
import app.map.MapReadyListener
import app.map.MapViewConfig
import orderroute.OrderRouteInteractor
import orderroute.RouteDrawCoroutine
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.data.network.socket.models.GpsPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressGetRoute
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView
import ru.aldera.hivetaxidriverapp.beemsk.R as AppR

@SuppressLint("ViewConstructor")
class OrderRouteView(
    binding: ViewBinding,
    ribInteractor: RibInteractor, context: Context
) :
    BaseBottomSheet<SwitchableLinearBinding, OrderRouteInteractor>(binding, ribInteractor, context),
    MapReadyListener {

    lateinit var mapView: CommonMapView

    override fun onMapReady() {

        val presenter = viewModel

        // Each route emission is drawn by a new RouteDrawCoroutine bound to this view. Both
        // collectors run in getScope until that scope is cancelled.
        getScope().launch { presenter.routeFlow.collect { RouteDrawCoroutine(this@OrderRouteView).draw(it) } }
        // updateDriverLocation is called only for non-null locations.
        getScope().launch { presenter.locationFlow.collect { location -> location?.let(mapView::updateDriverLocation) } }

        val calculator = presenter.repository.store.findAnyOrderById(presenter.orderId)

        if (calculator == null) {
            (presenter.router as OrderRouteRouter).navigateBack()
            return
        }

        val states = ArrayList<GpsPosition>()
        val currentLocation = presenter.mapHelper.lastLocation()
        if (currentLocation != null) {
            // The flag records that the first requested point is mapHelper's last location rather
            // than an order state.
            presenter.fromCurrentLocation = true
            states.add(GpsPosition(currentLocation.latitude, currentLocation.longitude))
        }

        for (state in calculator.states) {
            // States without latLng are skipped. For example, a known location plus three states,
            // one without coordinates, gives three points.
            val latLng = state.latLng ?: continue
            states.add(GpsPosition(latLng.latitude, latLng.longitude))
        }

        WSAddressGetRoute.request(states)
    }

    override val topMargin: Int get() {
        return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            resources.getDimensionPixelSize(R.dimen._47sdp)
        } else {
            resources.getDimensionPixelSize(R.dimen._40sdp)
        }
    }

    override fun onContentReady() = (viewModel.router as OrderRouteRouter).navigateBack()

    override fun onCreate() {

        super.onCreate()

        val presenter = viewModel
        val selectedMapName = presenter.settingsDriver.selectedMap
        val builder = ComponentBuilder(selectedMapName)
        val loginHelper = presenter.loginHelper
        val settingsDriver = presenter.settingsDriver
        // For "OSM" the comment is osmTilesUrl. For "Yandex" it is the 2GIS tiles URL, and the
        // builder is also marked confirmed. Any other map name leaves both unset.
        when (selectedMapName) {
            "OSM" -> builder.setComment(
                if (settingsDriver.selectedMap == "OSM") loginHelper.osmTilesUrl else loginHelper.get2GisTilesUrl()
            )
            "Yandex" -> {
                builder.setComment(
                    if (settingsDriver.selectedMap == "OSM") loginHelper.osmTilesUrl else loginHelper.get2GisTilesUrl()
                )
                builder.setConfirmed()
            }
        }

        val mapHelper = presenter.mapHelper
        // Prefers the last known fix and falls back to the previous one; if both are null the
        // builder keeps its own start position.
        val location = mapHelper.getLastPoint() ?: mapHelper.getPreviousPoint()
        if (location != null) {
            builder.updateTimestamp(location)
        }

        // The route map does not rotate and shows the zoom-to-route button.
        val config = (builder.config as MapViewConfig).copy(isRotateCamera = false)
        builder.config = config
        builder.dependencies = this
        // This copy starts from config, so isRotateCamera = false carries over into the final
        // config alongside the zoom button.
        builder.config = config.copy(isEnabledZoomToRouteButton = true)

        mapView = builder.createMapView(context)
        // The !! throws if the sheet has no map_container, which OrderRouteRouter checks before
        // creating this view.
        findViewById<FrameLayout>(AppR.id.map_container)!!.addView(
            mapView,
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
    }
}
