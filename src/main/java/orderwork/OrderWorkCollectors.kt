/*
 * Factories for the order screen's flow collectors. Each one wraps a suspend lambda that pushes
 * one kind of emitted value (signal status, updated order, chat flag, clock tick, driver position
 * or client position) into the OrderWorkView or its map.
 */
package orderwork

import android.location.Location
import android.view.View
import app.driver.orders.FareCalculator
import app.orderwork.OrderWorkPresenter
import app.orderwork.RouteMapUpdater
import app.ui.binding.OrderWorkBinding
import com.google.android.gms.maps.model.LatLng
import model.GeoPoint
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkView

/**
 * The collector of the order screen's route state: draws the route parts on the map.
 */
fun routeStateCollector(view: OrderWorkView): Function2<Any?, kotlin.coroutines.Continuation<Any?>?, Any?> =
    RouteMapUpdater(view, null)

/**
 * A suspend (T) -> Unit is called with its argument plus a Continuation, so it fits the
 * two-argument collector type. The cast is unchecked, so T must match what the flow emits, or a
 * ClassCastException is raised when the lambda runs.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> collector(body: suspend (T) -> Unit): Function2<Any?, kotlin.coroutines.Continuation<Any?>?, Any?> =
    body as Function2<Any?, kotlin.coroutines.Continuation<Any?>?, Any?>

/** The connection state goes to the toolbar's signal status. */
fun gpsStateCollector(view: OrderWorkView) =
    collector<ride.model.SignalStatus> { (view.binding as OrderWorkBinding).toolbar.setSignalStatus(it) }

/**
 * An updated order (the answer to the arrived / underway request) is bound again and the action
 * button is enabled again.
 */
fun routeEventsCollector(view: OrderWorkView) = collector<FareCalculator> {
    // The button is enabled on every order the flow emits, not only the first one.
    view.actionEnabled = true
    view.bindOrder(it)
    view.updateNote()
}

/** The chat button is shown while the order has a joined chat. */
fun activeStateCollector(view: OrderWorkView) = collector<Boolean> {
    (view.binding as OrderWorkBinding).optionsButton.visibility = if (it) View.VISIBLE else View.GONE
}

/** Every clock tick refreshes the timer and the cancel button (its availability depends on time). */
fun loadingStateCollector(view: OrderWorkView) = collector<Long> {
    view.updateTimer()
    view.updateCancelButton()
}

/** The driver's location moves the driver on the map. */
fun locationStateCollector(view: OrderWorkView) = collector<GeoPoint?> { point ->
    if (point != null) view.mapView.updateDriverLocation(point)
}

/** The client's last position is shown as the client marker, or the marker is cleared. */
fun locationPointCollector(presenter: OrderWorkPresenter, view: OrderWorkView) = collector<Location?> { location ->
    if (location != null) view.mapView.updateClientMarker(LatLng(location.latitude, location.longitude))
    else view.mapView.clearClientMarker()
}
