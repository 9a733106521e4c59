/*
 * Creates a presenter on each get(). Kind 0 yields MoneyPresenter, fed by the three providers cast
 * to its api, config and bus types. The same providers are cast to other types for the second
 * presenter. Each provider's value must therefore match the kind this factory was built with, or
 * the cast throws ClassCastException.
 */
package app.money.ui

import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import app.config.RemoteConfig
import app.location.LastLocationProvider
import app.obnobex.ObnoBexPresenter
import javax.inject.Provider as InstanceProvider
import kotlin.jvm.functions.Function0
import javax.inject.Provider

@Suppress("UNUSED_PARAMETER")
class PresenterFactory(
    module: Any?,
    private val apiProvider: Provider<*>,
    private val configProvider: InstanceProvider<*>,
    private val busProvider: InstanceProvider<*>,
    private val kind: Int
) : dagger.internal.Factory<Any> {
    override fun get(): Any {
        // Any kind other than 0 builds the prinono tickets presenter.
        return if (this.kind == 0) {
            MoneyPresenter(
                this.apiProvider.get() as MoneyApi,
                this.configProvider.get() as RemoteConfig,
                this.busProvider.get() as HiveBus
            )
        } else {
            // Here the third provider must supply a LastLocationProvider, and the first must
            // supply a PrinonoApi.
            ObnoBexPresenter(
                this.apiProvider.get() as PrinonoApi,
                this.configProvider.get() as RemoteConfig,
                this.busProvider.get() as LastLocationProvider
            )
        }
    }
}
