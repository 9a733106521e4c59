package app.provider2

import app.driver.orders.DriverState
import app.driver.orders.SessionStore
import app.location.LastLocationProvider
import app.config.RemoteConfig
import app.tracking.QuanetroTracker2
import app.start.StartPresenter
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

// The first constructor argument is not used.
class ProviderFactory(
    owner: Any?,
    val provider1: javax.inject.Provider<*>,
    val provider2: javax.inject.Provider<*>,
    val provider3: javax.inject.Provider<*>,
    val provider4: javax.inject.Provider<*>,
    val kind: Int,
) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        // Kind 0 builds QuanetroTracker2 and every other value builds StartPresenter, so the four
        // providers must be wired in the order each branch casts them.
        return when (kind) {
            0 -> QuanetroTracker2(
                provider1.get() as DriverState,
                provider2.get() as RemoteConfig,
                provider3.get() as LastLocationProvider,
                provider4.get() as HiveBus,
            )
            else -> {
                // The same providers are read as different types than in kind 0, and a wrong
                // wiring fails here with ClassCastException.
                val apiProvider = provider1.get() as ApiProvider
                val driverState = provider2.get() as DriverState
                val settingsStore = provider3.get() as SessionStore
                val config = provider4.get() as RemoteConfig
                StartPresenter(
                    apiProvider.centralLoginHelper,
                    driverState,
                    settingsStore,
                    config,
                )
            }
        }
    }
}
