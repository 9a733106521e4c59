/*
 * A Dagger factory whose get builds a new object on every call, of one of four types chosen by
 * factoryIndex. The first constructor fixes the index at 1, and neither constructor stores the
 * module argument. Which provider feeds which argument depends on the index, so callers must pass
 * the providers to match it.
 */
package provider.factory

import android.content.Context
import app.driver.orders.DriverSettings2
import app.fontdialog.FontDialogPresenter
import app.prinono.list.TicketRepository
import app.protocol.ProtocolCodec
import app.settings.SettingsInteractor
import db.AppDatabase
import ru.aldera.hivetaxidriverapp.data.network.ApiProviderImpl
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import app.imageloader.CarInfoCallback as TaximeterMenuLayout

class ProviderFactory : dagger.internal.Factory<Any> {
    val secondProvider: javax.inject.Provider<*>
    val firstProvider: dagger.internal.Factory<*>
    val factoryIndex: Int

    constructor(
        module: ProtocolCodec,
        firstProvider: dagger.internal.Factory<Any>,
        secondProvider: javax.inject.Provider<*>
    ) {
        this.secondProvider = secondProvider
        this.firstProvider = firstProvider
        factoryIndex = 1
    }

    constructor(
        module: Any?,
        secondProvider: javax.inject.Provider<*>,
        firstProvider: dagger.internal.Factory<*>,
        id: Int
    ) {
        factoryIndex = id
        this.secondProvider = secondProvider
        this.firstProvider = firstProvider
    }

    /**
     * Index 1 takes the Context from firstProvider and the bus from secondProvider, the reverse of
     * the other cases; any index other than 0, 1 or 2 builds a FontDialogPresenter.
     */
    override fun get(): Any? {
        return when (factoryIndex) {
            0 -> NaviMenuPresenter(
                secondProvider.get() as DriverSettings2,
                firstProvider.get() as SettingsInteractor
            )

            1 -> ApiProviderImpl(
                firstProvider.get() as Context,
                secondProvider.get() as HiveBus
            )

            2 -> TicketRepository(
                secondProvider.get() as AppDatabase,
                TaximeterMenuLayout(firstProvider.get() as Context, 6)
            )

            else -> FontDialogPresenter(
                secondProvider.get() as DriverSettings2,
                firstProvider.get() as SettingsInteractor
            )
        }
    }
}
