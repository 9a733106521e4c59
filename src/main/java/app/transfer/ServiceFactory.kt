/*
 * A single Dagger factory that builds one of four objects from two untyped providers, with
 * providerIndex choosing which one.
 */
package app.transfer

import app.builder.FreeRideTariffsPresenter
import app.config.RemoteConfig
import app.driver.orders.DriverState
import javax.inject.Provider as InstanceProvider
import dagger.internal.Factory
import app.sound.SoundManager
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ui.withdrawal.WithdrawalHistoryViewModel
import withdrawal.ui.WithdrawalPresenter

class ServiceFactory(
    marker: Any?,
    val firstProvider: InstanceProvider<*>,
    val secondProvider: InstanceProvider<*>,
    val providerIndex: Int,
) : Factory<Any> {
    /**
     * Each call builds a new instance and reads both providers again; any index other than 0 to 2
     * builds FreeRideTariffsPresenter, and wiring the wrong providers to an index fails here with
     * ClassCastException.
     */
    override fun get(): Any =
        when (providerIndex) {
            0 ->
                TransferMoneyInteractor(
                    bus = firstProvider.get() as HiveBus,
                    driverData = secondProvider.get() as DriverState,
                )
            1 ->
                WithdrawalPresenter(
                    firstProvider.get() as MoneyApi,
                    secondProvider.get() as RemoteConfig,
                )
            2 ->
                WithdrawalHistoryViewModel(
                    firstProvider.get() as MoneyApi,
                    secondProvider.get() as RemoteConfig,
                )
            else ->
                FreeRideTariffsPresenter(
                    firstProvider.get() as HiveBus,
                    secondProvider.get() as SoundManager,
                )
        }
}
