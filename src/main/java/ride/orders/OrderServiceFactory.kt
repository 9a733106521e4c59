/*
 * Builds one of four objects from five positional providers, chosen by kind: 0 gives
 * OrderInfoInteractor, 1 gives NearestAddressPresenter, 2 gives PrinonoCreateTicketInteractor, and
 * any other value gives CallsPresenter. The primary constructor takes kind directly, while the two
 * secondary constructors fix kind 1 or 2 and shuffle their providers into the five slots. The slot
 * names fit only kind 0 and the fallback. get reads each provider again on every call and casts
 * the values to the types its branch expects, so a slot holding another type throws
 * ClassCastException, and every call builds a new instance.
 */
package ride.orders

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address as EventAddressPresentModel
import ui.addresslist.NearestAddressPresenter
import ui.addresslist.AddressListView as OnEditAddressCallback
import app.calls.CallsPresenter
import app.config.RemoteConfig
import app.util2.DriverServiceModule
import app.driver.orders.DriverState
import app.prinono.ticket.PrinonoCreateTicketPresenter as PrinonoCreateTicketInteractor
import app.prinono.ticket.PresenterArguments
import app.prinono.ticket.PresenterCallbacks
import app.location.LastLocationProvider
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class OrderServiceFactory(
    private val owner: Any,
    private val argProvider: dagger.internal.Factory<*>,
    private val driverDataProvider: javax.inject.Provider<*>,
    private val locationMonitorProvider: javax.inject.Provider<*>,
    private val configProvider: javax.inject.Provider<*>,
    private val busProvider: javax.inject.Provider<*>,
    private val kind: Int
) : dagger.internal.Factory<Any> {

    /**
     * Sets kind 1: listener goes to argProvider, isOrderCreation to driverDataProvider,
     * availableAddresses to locationMonitorProvider, locationMonitor to configProvider and bus to
     * busProvider, matching the casts in branch 1.
     */
    constructor(
        owner: DriverServiceModule,
        isOrderCreation: javax.inject.Provider<*>,
        availableAddresses: javax.inject.Provider<*>,
        listener: dagger.internal.Factory<*>,
        locationMonitor: javax.inject.Provider<*>,
        bus: javax.inject.Provider<*>
    ) : this(owner, listener, isOrderCreation, availableAddresses, locationMonitor, bus, 1)

    /**
     * Sets kind 2. Arguments go to driverDataProvider and callbacks to argProvider; the remaining
     * three keep their order, and get casts them back for PrinonoCreateTicketInteractor.
     */
    constructor(
        owner: DriverServiceModule,
        presenterArguments: javax.inject.Provider<*>,
        callbacks: dagger.internal.Factory<*>,
        api: javax.inject.Provider<*>,
        metrica: javax.inject.Provider<*>,
        config: javax.inject.Provider<*>,
    ) : this(owner, callbacks, presenterArguments, api, metrica, config, 2)

    override fun get(): Any {
        when (kind) {
            0 -> {
                // This is a non-null Long cast, so a null order id throws here; the fallback
                // branch casts to Long? and accepts null.
                val orderId = argProvider.get() as Long
                val driverData = driverDataProvider.get() as DriverState
                val locationMonitor = locationMonitorProvider.get() as LastLocationProvider
                val config = configProvider.get() as RemoteConfig
                val bus = busProvider.get() as HiveBus
                return OrderInfoInteractor(
                    orderId,
                    driverData,
                    locationMonitor,
                    config,
                    bus)
            }

            1 -> {
                // In this branch driverDataProvider holds the isOrderCreation flag and argProvider
                // holds the listener, as the kind 1 constructor placed them.
                val listener = driverDataProvider.get() as Boolean
                val _availableAddresses = locationMonitorProvider.get() as ArrayList<EventAddressPresentModel>
                val _presenterArguments = argProvider.get() as OnEditAddressCallback
                val callbacks = configProvider.get() as LastLocationProvider
                val helpSellerHelper = busProvider.get() as HiveBus
                return NearestAddressPresenter(listener, _availableAddresses, _presenterArguments, callbacks, helpSellerHelper)
            }

            2 -> {
                val presenterArguments = driverDataProvider.get() as PresenterArguments
                val callbacks = argProvider.get() as PresenterCallbacks
                val api = locationMonitorProvider.get() as PrinonoApi
                val metrica = configProvider.get() as RemoteConfig
                val config = busProvider.get() as LastLocationProvider

                return PrinonoCreateTicketInteractor(presenterArguments, callbacks, api, metrica, config)
            }

            else -> {
                // Any kind other than 0, 1 or 2 lands here. The same providers as kind 0 feed
                // CallsPresenter, which takes bus second.
                val orderId = argProvider.get() as Long?
                val driverData = driverDataProvider.get() as DriverState
                val locationMonitor = locationMonitorProvider.get() as LastLocationProvider
                val config = configProvider.get() as RemoteConfig
                val bus = busProvider.get() as HiveBus
                return CallsPresenter(
                    orderId,
                    bus,
                    driverData,
                    locationMonitor,
                    config
                )
            }
        }
    }
}
