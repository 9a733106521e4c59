/*
 * Holds the state of the calls screen for one optional order and keeps its call entries current.
 * start() registers the presenter on hiveBus, loads the order from driverState's store into
 * currentOrder and calls refreshCall(). refreshCall() launches LoadContactsCoroutine, which
 * rebuilds callEntries and publishes them through callFlow. After that, bus events either replace
 * the order and reload the entries, or close the screen through Navigation on connection success,
 * removal of this order or the end of the shift.
 */
package app.calls

import android.location.Location
import android.widget.Toast
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.presenter.BasePresenter
import app.common.RibInteractor
import app.config.RemoteConfig
import app.driver.orders.DriverState
import app.driver.orders.FareCalculator
import app.flags.NamedFlag
import app.flags.PositiveFlag
import kotlinx.coroutines.flow.MutableSharedFlow
import app.location.LastLocationProvider
import app.model4.GeoPoint2
import com.squareup.otto.Subscribe
import java.util.concurrent.atomic.AtomicReference
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectWithClientSuccess
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectWithDispatcherSuccess
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded
import ru.aldera.hivetaxidriverapp.domain.bus.BusUpdateSessionConfig
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsRouter

class CallsPresenter(
    val orderId: Long?,
    val hiveBus: HiveBus,
    val driverState: DriverState,
    val locationProvider: LastLocationProvider,
    val configProvider: RemoteConfig
) :
    BasePresenter(), RibInteractor {
    /**
     * LoadContactsCoroutine cancels the previous job before deciding whether to start a new
     * distance ticker.
     */
    var callJob: Job? = null
    /**
     * Replaced with a fresh list on every refresh; the client entry, when present, sits at index 0
     * and the dispatcher entry after it.
     */
    var callEntries: ArrayList<NamedFlag>? = null
    // The last entries are kept for the sheet's collector, which starts after start() has
    // loaded them.
    val callFlow: MutableSharedFlow<Any?> =
        MutableSharedFlow(replay = 1)
    /**
     * Stays null when start() finds no order with orderId, and buildCallInfo then returns no
     * client entry.
     */
    val currentOrder =
        AtomicReference<FareCalculator?>()

    override fun onDestroy() {
        // Undoes the registration made in start(), so bus events stop reaching this presenter once
        // it is destroyed.
        hiveBus.unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onBusConnectWithClientSuccess(
        event:
        BusConnectWithClientSuccess
    ) {
        Navigation.removeRouter(
            getRouter()
                as CallsRouter,
            true
        )

        Toast.makeText(Navigation.appContext, R.string.client_connection_request_sent, Toast.LENGTH_LONG).show()
    }

    @Subscribe
    fun onBusConnectWithDispatcherSuccess(
        event:
        BusConnectWithDispatcherSuccess
    ) {
        Navigation.removeRouter(
            getRouter()
                as CallsRouter,
            true
        )

        Toast.makeText(Navigation.appContext, R.string.disp_connection_request_sent, Toast.LENGTH_LONG).show()
    }

    @Subscribe
    fun onBusOrderRemoved(
        event: BusOrderRemoved
    ) {
        val orderId =
            event.orderId

        // Only the removal of this screen's order closes it; with no orderId, every removal is
        // ignored.
        if (
            this.orderId != null &&
            orderId ==
            this.orderId
        ) {
            Navigation.removeRouter(
                getRouter()
                        as CallsRouter,
                true
            )
        }
    }

    @Subscribe
    fun onBusOrderUpdated(
        event: BusOrderUpdated
    ) {
        // The update is matched on id, the same field start() uses to find the order by
        // id, so both lookups must stay on one field.
        val updatedId =
            event.order.id

        if (
            updatedId ==
            orderId
        ) {
            // The new order replaces the stored one before refreshCall, so the rebuilt entries use
            // its contact and coordinates.
            currentOrder.set(
                event.order
            )
            refreshCall()
        }
    }

    @Subscribe
    fun onBusShiftEnded(
        event:
        BusShiftEnded
    ) {
        Navigation.removeRouter(
            getRouter()
                as CallsRouter,
            true
        )
    }

    @Subscribe
    fun onBusUpdateSessionConfig(
        event:
        BusUpdateSessionConfig
    ) {
        refreshCall()
    }

    /**
     * Measures the straight distance in meters from the last known location to the order's point,
     * with longitude stored first, and compares it to the configured radius, 1000 m by default.
     * For example, 900 m passes and 1200 m fails. Missing coordinates or no last location give
     * false.
     */
    fun isInRadius(
        order: FareCalculator
    ): Boolean {
        val coordinates = order.getCoordinates()
        if (coordinates != null) {
            val latitude = coordinates[1].toDouble()
            val longitude = coordinates[0].toDouble()
            val geoPoint2: Location? = locationProvider.getLastLocation()
            if (geoPoint2 != null) {
                val results = FloatArray(1)
                Location.distanceBetween(geoPoint2.getLatitude(), geoPoint2.getLongitude(), latitude, longitude, results)
                if (results[0] <= configProvider.getFloat("config.name.radius_for_call_value", 1000.0f)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The phone is the order's contact value only in mode 3, and the radius result stays true when
     * the radius check is switched off in config.
     */
    fun buildCallInfo(): PositiveFlag? {
        val callMode = configProvider.getString("config.name.allow_driver_client_call", "disabled")
        // 3: driver calls the client directly, 2: call through the server, 1: disabled
        val mode = if (callMode == "enabled_from_driver") {
            3
        } else if (callMode == "enabled_from_server") {
            2
        } else {
            1
        }
        val order = currentOrder.get() ?: return null
        var inRadius = true
        if (configProvider.getBoolean("config.name.radius_for_call_enabled")) {
            inRadius = isInRadius(order)
        }
        val phone = if (mode == 3) order.contact?.value ?: "" else ""
        return PositiveFlag(phone, inRadius)
    }

    /**
     * Must run before any bus event or click is handled, since it registers the subscriptions and
     * triggers the first load.
     */
    fun start() {
        hiveBus.register(
            this
        )

        orderId?.let { id ->
            currentOrder.set(
                driverState.store.all()
                    .find {
                        it.id == id
                    }
            )
        }
        refreshCall()
    }

    fun isCallAllowed(): Boolean {
        // Before the driver state is initialized, every call mode counts as disabled.
        if (!driverState.initialized.get()) {
            return false
        }

        val allowDriverClientCall =
            configProvider.getString(
                "config.name.allow_driver_client_call",
                "disabled"
            )
        val mode =
            if (allowDriverClientCall == "enabled_from_driver") {
                3
            }
            else if (allowDriverClientCall == "enabled_from_server") {
                2
            } else {
                1
            }

        // Only mode 1 blocks calls, so the default or any unrecognised setting disables them,
        // while both enabled values allow them.
        return (mode != 1)
    }

    fun hasDriverSession(): Boolean {
        return driverState.initialized.get() && configProvider
                .getDispatcherCallSetting() != null
    }

    /**
     * Each call launches a new rebuild on the presenter scope; start, order updates and session
     * config updates all come through here.
     */
    fun refreshCall() {
        getScope().launch(
            kotlin.coroutines.EmptyCoroutineContext,
            kotlinx.coroutines.CoroutineStart.DEFAULT,
            LoadContactsCoroutine(
                this
            ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
        )
    }
}
