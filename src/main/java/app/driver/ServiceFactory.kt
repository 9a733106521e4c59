/*
 * Builds one of two interactors from eight injected providers, picked by the kind given at
 * construction: 0 yields a HomeInteractor and any other value a MainInteractor. Each get call asks
 * every provider for a value and casts it to the type the chosen constructor expects. If a
 * provider delivers another type, get fails with ClassCastException. For MainInteractor the last
 * argument is not the ApiProvider itself but the stop-list API obtained from it.
 */
package app.driver

import app.config.RemoteConfig
import app.driver.orders.DriverSettings2 as SettingsDriver
import app.driver.orders.DriverState
import app.driver.orders.SessionStore
import app.location.LastLocationProvider
import app.main.MainInteractor
import app.sound.SoundManager
import db.AppDatabase
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import app.config.AppVersionProvider

/**
 * The providers are star-projected, so type checking rests on the casts in get. The factory holds
 * no other state than these references and kind.
 */
class ServiceFactory(
    convertError: Any?,
    private val driverDataSupplier: javax.inject.Provider<*>,
    private val configSupplier: javax.inject.Provider<*>,
    private val appInfoSupplier: javax.inject.Provider<*>,
    private val dbHelperSupplier: javax.inject.Provider<*>,
    private val apiSupplier: javax.inject.Provider<*>,
    private val settingsStoreSupplier: javax.inject.Provider<*>,
    private val locationSupplier: javax.inject.Provider<*>,
    private val busSupplier: javax.inject.Provider<*>,
    private val kind: Int
) : dagger.internal.Factory<Any?> {

    // The supplier names describe kind 0; for any other kind the same suppliers
    // deliver the main interactor's dependencies in its own parameter order.
    override fun get(): Any? = when (kind) {
        // The arguments follow HomeInteractor's parameter order, which takes the settings store
        // before the API, the reverse of the order in which those two providers are declared.
        0 -> HomeInteractor(
            driverDataSupplier.get() as DriverState,
            configSupplier.get() as RemoteConfig,
            appInfoSupplier.get() as AppVersionProvider,
            dbHelperSupplier.get() as AppDatabase,
            settingsStoreSupplier.get() as SessionStore,
            apiSupplier.get() as ApiProvider,
            locationSupplier.get() as LastLocationProvider,
            busSupplier.get() as HiveBus
        )

        else -> MainInteractor(
            driverDataSupplier.get() as HiveBus,
            configSupplier.get() as SoundManager,
            appInfoSupplier.get() as RemoteConfig,
            dbHelperSupplier.get() as LastLocationProvider,
            apiSupplier.get() as DriverState,
            settingsStoreSupplier.get() as SessionStore,
            locationSupplier.get() as SettingsDriver,
            (busSupplier.get() as ApiProvider).getStopListApi()
        )
    }
}
