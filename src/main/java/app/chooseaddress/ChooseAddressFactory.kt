/*
 * Builds one of three presenters, and the constructor that was called decides which: mode 0 builds
 * a ChooseAddressPresenter, mode 1 a DriverServicePresenter, and mode 2 an OrderWorkPresenter. The
 * provider fields are shared slots whose contents differ by mode, so a field's name often does not
 * match what it holds. get() reads every slot that its mode needs and casts each value to the
 * expected type. A provider of the wrong type therefore fails with a ClassCastException inside
 * get(), not at construction. Each call to get() constructs a new presenter object.
 */
package app.chooseaddress

import app.background.DriverServicePresenter
import app.chooseaddress.router.ChooseAddressRouterFactory
import app.config.LoadingState
import app.config.RemoteConfig
import app.util2.DriverServiceModule
import app.driver.orders.DriverSettings2
import app.driver.orders.DriverState
import app.location.LastLocationProvider
import app.orderwork.OrderWorkPresenter
import app.sound.SoundManager
import app.tracking.TrackRecorder
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import db.AppDatabase
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

// Serves three bindings; the constructor used decides which one `mode` selects.
class ChooseAddressFactory : Factory<Any> {
    /**
     * Set once by the constructor: 0, 1 or 2. get() switches on it.
     */
    private val mode: Int
    /**
     * Typed Any because it holds a DriverServiceModule in mode 2, a ChooseAddressRouterFactory in
     * mode 0, or a Provider<ApiProvider> in mode 1. get() reads it only in mode 1.
     */
    private val chooseAddressRouterFactory: Any
    private val driverDataProvider: Provider<*>
    private val settingsProvider: Provider<*>
    private val helperProvider: Provider<*>
    /**
     * Holds the error-callback factory in mode 0, the LoadingState provider in mode 1, and the
     * Long order-id factory in mode 2.
     */
    private val idProvider: Provider<*>
    private val busProvider: Provider<*>
    private val locationProvider: Provider<*>
    private val soundProvider: Provider<*>
    private val apiProvider: Provider<*>

    /**
     * Mode 2: busProvider holds the LastLocationProvider, locationProvider the ApiProvider,
     * soundProvider the SoundManager, and apiProvider the HiveBus.
     */
    constructor(
        chooseAddressRouterFactory: DriverServiceModule,
        idProvider: Factory<Long>,
        driverDataProvider: Provider<DriverState>,
        settingsProvider: Provider<DriverSettings2>,
        helperProvider: Provider<RemoteConfig>,
        busProvider: Provider<LastLocationProvider>,
        locationProvider: Provider<ApiProvider>,
        soundProvider: Provider<SoundManager>,
        apiProvider: Provider<HiveBus>
    ) {
        mode = 2
        this.chooseAddressRouterFactory = chooseAddressRouterFactory
        this.idProvider = idProvider
        this.driverDataProvider = driverDataProvider
        this.settingsProvider = settingsProvider
        this.helperProvider = helperProvider
        this.busProvider = busProvider
        this.locationProvider = locationProvider
        this.soundProvider = soundProvider
        this.apiProvider = apiProvider
    }

    /**
     * Mode 0: get() casts the four untyped slots to List<WS_Address>?, Boolean,
     * ChooseAddressSuccessCallback and ChooseAddressErrorCallback?.
     */
    constructor(
        chooseAddressRouterFactory: ChooseAddressRouterFactory,
        driverDataProvider: Provider<*>,
        settingsProvider: Provider<*>,
        helperProvider: Provider<*>,
        idProvider: Factory<*>,
        busProvider: Provider<HiveBus>,
        locationProvider: Provider<LastLocationProvider>,
        soundProvider: Provider<DriverSettings2>,
        apiProvider: Provider<ApiProvider>
    ) {
        mode = 0
        this.chooseAddressRouterFactory = chooseAddressRouterFactory
        this.driverDataProvider = driverDataProvider
        this.settingsProvider = settingsProvider
        this.helperProvider = helperProvider
        this.idProvider = idProvider
        this.busProvider = busProvider
        this.locationProvider = locationProvider
        this.soundProvider = soundProvider
        this.apiProvider = apiProvider
    }

    // The module argument only selects this constructor; it is not stored.
    constructor(
        module: DriverServiceModule,
        driverDataProvider: Provider<DriverState>,
        settingsProvider: Provider<DriverSettings2>,
        helperProvider: Provider<AppDatabase>,
        busProvider: Provider<RemoteConfig>,
        locationProvider: Provider<TrackRecorder>,
        soundProvider: Provider<HiveBus>,
        apiProvider: Provider<SoundManager>,
        chooseAddressRouterFactory: Provider<ApiProvider>,
        idProvider: Provider<LoadingState>
    ) {
        // Mode 1: helperProvider holds the AppDatabase, busProvider the RemoteConfig,
        // locationProvider the TrackRecorder, soundProvider the HiveBus, apiProvider the
        // SoundManager, and chooseAddressRouterFactory the ApiProvider provider.
        mode = 1
        this.driverDataProvider = driverDataProvider
        this.settingsProvider = settingsProvider
        this.helperProvider = helperProvider
        this.busProvider = busProvider
        this.locationProvider = locationProvider
        this.soundProvider = soundProvider
        this.apiProvider = apiProvider
        this.chooseAddressRouterFactory = chooseAddressRouterFactory
        this.idProvider = idProvider
    }

    /**
     * The cast to List<WS_Address> cannot check the element type at runtime. A list with other
     * elements passes here and fails later, when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(): Any {
        return when (mode) {
            0 -> {
                // A null list is allowed, because the cast targets a nullable type.
                val list = this.driverDataProvider.get() as List<WS_Address>?
                ChooseAddressPresenter(
                    addresses = list,
                    autoSelect = this.settingsProvider.get() as Boolean,
                    callback = this.helperProvider.get() as ChooseAddressSuccessCallback,
                    repository = this.idProvider.get() as ChooseAddressErrorCallback?,
                    bus = this.busProvider.get() as HiveBus,
                    locationMonitor = this.locationProvider.get() as LastLocationProvider,
                    settingsDriver = this.soundProvider.get() as DriverSettings2,
                    centralLoginHelper = (this.apiProvider.get() as ApiProvider).getCentralLoginHelper()
                )
            }
            1 -> {
                val driverData = this.driverDataProvider.get() as DriverState
                val settingsDriver = this.settingsProvider.get() as DriverSettings2
                val dbHelper = this.helperProvider.get() as AppDatabase
                val config = this.busProvider.get() as RemoteConfig
                val rideTracker = this.locationProvider.get() as TrackRecorder
                val bus = this.soundProvider.get() as HiveBus
                val soundPlayer = this.apiProvider.get() as SoundManager
                // In this mode the slot stores a Provider<ApiProvider> typed as Any, so it is cast
                // to Provider before get().
                val api = (this.chooseAddressRouterFactory as Provider<*>).get() as ApiProvider
                val appState = this.idProvider.get() as LoadingState
                DriverServicePresenter(
                    driverData,
                    settingsDriver,
                    dbHelper,
                    config,
                    rideTracker,
                    bus,
                    soundPlayer,
                    api.getCentralLoginHelper(),
                    appState
                )
            }
            else -> {
                // Also reached by any mode value other than 0 or 1. The order id comes from the
                // Factory<Long> stored in idProvider.
                val orderId = this.idProvider.get() as Long
                val driverData = this.driverDataProvider.get() as DriverState
                val settingsDriver = this.settingsProvider.get() as DriverSettings2
                val config = this.helperProvider.get() as RemoteConfig
                val locationMonitor = this.busProvider.get() as LastLocationProvider
                val api = this.locationProvider.get() as ApiProvider
                val soundPlayer = this.soundProvider.get() as SoundManager
                val bus = this.apiProvider.get() as HiveBus
                // The argument order differs from the read order: locationMonitor is passed before
                // config, and the bus is passed last.
                OrderWorkPresenter(
                    orderId,
                    driverData,
                    settingsDriver,
                    locationMonitor,
                    config,
                    soundPlayer,
                    api.getCentralLoginHelper(),
                    bus
                )
            }
        }
    }
}
