/*
 * Acts as a Dagger factory for four different objects. The constructor that is called fixes
 * caseIndex, and get() uses it to choose which stored providers to read and which object to build.
 * Each get() call asks every provider of that case for a value and constructs a new instance, so
 * any sharing comes only from the providers themselves. The provider fields and owner hold
 * different dependencies in each case, and the casts in get() must match what that constructor
 * stored.
 */
package app.chat

import app.chooseaddress.router.ChooseAddressRouterFactory
import app.config.RemoteConfig
import app.driver.orders.DriverState as DriverData
import app.driver.orders.DriverSettings2
import app.driver.orders.SessionStore
import app.util2.DriverServiceModule as TicketInfoModule
import app.jalsaren.TicketInfoPresenter
import app.location.LastLocationProvider
import app.settings.SettingsInteractor
import app.sound.SoundManager
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import db.AppDatabase
import selribex.SelriBexPresenter
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.WsChatConnector
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import quanetro.QuanetroHiveInteractor
import quanetro.QuanetroModule

class ChatProvider2 : Factory<Any> {

    /**
     * 0 builds ChatInteractor, 1 SettingsInteractor, 2 TicketInfoPresenter, and any other value
     * QuanetroHiveInteractor; the constructors only ever set 0 to 3.
     */
    val caseIndex: Int
    /**
     * Holds the module in cases 0 and 2, the location provider in case 1 and the id factory in
     * case 3; get() reads it only in cases 1 and 3.
     */
    val owner: Any
    val provider1: Provider<*>
    val provider2: Provider<*>
    val provider3: Provider<*>
    val provider4: Provider<*>
    val provider5: Provider<*>
    val provider6: Provider<*>

    // Case 0 (ChatInteractor)
    constructor(
        module: ChooseAddressRouterFactory,
        idProvider: Provider<*>,
        urlProvider: Provider<*>,
        driverDataProvider: Provider<*>,
        soundPlayerProvider: Provider<*>,
        connectorProvider: DoubleCheck<*>,
        busProvider: Provider<*>
    ) {
        caseIndex = 0
        this.owner = module
        this.provider1 = idProvider
        this.provider2 = urlProvider
        this.provider3 = driverDataProvider
        this.provider4 = soundPlayerProvider
        // In case 0 the connector goes into provider6 and the bus into provider5, the reverse of
        // the parameter order; get() reads them from the same slots.
        this.provider6 = connectorProvider
        this.provider5 = busProvider
    }

    // Case 0 as the chat builders call it, with the connector typed as the Provider that
    // DoubleCheck.provider returns (it is a DoubleCheck).
    constructor(
        module: ChooseAddressRouterFactory,
        idProvider: Provider<*>,
        urlProvider: Provider<*>,
        driverDataProvider: Provider<*>,
        soundPlayerProvider: Provider<*>,
        connectorProvider: Provider<*>,
        busProvider: Provider<*>
    ) : this(
        module, idProvider, urlProvider, driverDataProvider, soundPlayerProvider,
        connectorProvider as DoubleCheck<*>, busProvider
    )

    // Case 2 (TicketInfoPresenter)
    constructor(
        module: TicketInfoModule,
        phoneProvider: Provider<*>,
        customerIdProvider: Provider<*>,
        orderIdProvider: Provider<*>,
        historyPresenterFactory: Factory<*>,
        prinonoApiProvider: Provider<*>,
        configProvider: Provider<*>
    ) {
        caseIndex = 2
        this.owner = module
        this.provider1 = phoneProvider
        this.provider2 = customerIdProvider
        this.provider3 = orderIdProvider
        this.provider6 = historyPresenterFactory
        this.provider4 = prinonoApiProvider
        this.provider5 = configProvider
    }

    // Case 1 (SettingsInteractor)
    constructor(
        module: ChooseAddressRouterFactory,
        settingsDriverProvider: Provider<*>,
        settingsStoreProvider: Provider<*>,
        driverDataProvider: Provider<*>,
        configProvider: Provider<*>,
        dbHelperProvider: Provider<*>,
        locationMonitorProvider: Provider<*>,
        apiProviderProvider: Provider<*>
    ) {
        // The module argument is not stored in this case; owner takes the location provider
        // instead.
        caseIndex = 1
        this.provider1 = settingsDriverProvider
        this.provider2 = settingsStoreProvider
        this.provider3 = driverDataProvider
        this.provider4 = configProvider
        this.provider5 = dbHelperProvider
        this.owner = locationMonitorProvider
        this.provider6 = apiProviderProvider
    }

    // Case 3 (QuanetroHiveInteractor)
    constructor(
        module: QuanetroModule,
        idFactory: Factory<*>,
        driverDataProvider: Provider<*>,
        configProvider: Provider<*>,
        settingsDriverProvider: Provider<*>,
        locationMonitorProvider: Provider<*>,
        apiProviderProvider: Provider<*>,
        busProvider: Provider<*>
    ) {
        // The module is not kept here either; owner holds the id factory and the remaining
        // providers shift down by one slot.
        caseIndex = 3
        this.owner = idFactory
        this.provider1 = driverDataProvider
        this.provider2 = configProvider
        this.provider3 = settingsDriverProvider
        this.provider4 = locationMonitorProvider
        this.provider5 = apiProviderProvider
        this.provider6 = busProvider
    }

    override fun get(): Any {
        return when (caseIndex) {
            0 -> {
                val orderId = provider1.get() as Long
                val url = provider2.get() as String
                val driverData = provider3.get() as DriverData
                val soundManager = provider4.get() as SoundManager
                // The connector provider is cast back to DoubleCheck, which caches one instance,
                // so every ChatInteractor built here gets the same WsChatConnector.
                val wsChat = (provider6 as DoubleCheck<*>).get() as WsChatConnector
                val hiveBus = provider5.get() as HiveBus
                ChatInteractor(
                    orderId, url, driverData, soundManager, wsChat, hiveBus
                )
            }
            1 -> {
                val settings = provider1.get() as DriverSettings2
                val sessionStore = provider2.get() as SessionStore
                val driverData = provider3.get() as DriverData
                val remoteConfig = provider4.get() as RemoteConfig
                val appDb = provider5.get() as AppDatabase
                val locationMonitor = (owner as Provider<*>).get() as LastLocationProvider
                // Only the api provider's webSocket is passed to SettingsInteractor, not the
                // ApiProvider itself.
                val apiProvider = provider6.get() as ApiProvider
                SettingsInteractor(
                    settings, sessionStore, driverData, remoteConfig,
                    appDb, locationMonitor, apiProvider.webSocket
                )
            }
            2 -> {
                val phone = provider1.get() as Byte
                val customerId = provider2.get() as Long
                // The order id may be null. The next line requires the history factory given to
                // the constructor to be an InstanceFactory, even though that parameter accepts any
                // Factory, and lets it yield null.
                val orderId = provider3.get() as Long?
                val historyPresenter = (provider6 as InstanceFactory<*>).get() as SelriBexPresenter?
                val prinonoApi = provider4.get() as PrinonoApi
                val remoteConfig = provider5.get() as RemoteConfig
                TicketInfoPresenter(
                    phone, customerId, orderId, historyPresenter, prinonoApi, remoteConfig
                )
            }
            else -> {
                // The id comes from the InstanceFactory kept in owner. The other values reach
                // QuanetroHiveInteractor in a different order from their slots, e.g. remoteConfig
                // from provider2 becomes the fifth argument, and only the api provider's
                // centralLoginHelper is passed.
                val id = (owner as InstanceFactory<*>).get() as Long
                val driverData = provider1.get() as DriverData
                val remoteConfig = provider2.get() as RemoteConfig
                val driverSettings = provider3.get() as DriverSettings2
                val locationMonitor = provider4.get() as LastLocationProvider
                val apiProvider = provider5.get() as ApiProvider
                val hiveBus = provider6.get() as HiveBus
                QuanetroHiveInteractor(
                    id, driverData, driverSettings, locationMonitor,
                    remoteConfig, apiProvider.centralLoginHelper, hiveBus
                )
            }
        }
    }
}
