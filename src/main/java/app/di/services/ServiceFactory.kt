/*
 * Builds the object chosen by kind from two injected providers: kinds 0 to 10 each have a branch
 * and any other value takes a fallback. Every get() runs the branch again, either calling a
 * constructor with the provided values or asking an ApiProvider for a client. Kinds 2, 6 and the
 * fallback use an ApiProvider with a SettingsStore's identity and secret. The secondary
 * constructors fix the kind at 1, 4 or 10, and for 1 and 10 they put a dependency provider in the
 * module slot, which get() then reads.
 */
package app.di.services

import android.content.Context
import app.late.OrderLateArrivalPresenter as BusInteractor
import app.config.RemoteConfig
import db.AppDatabase as DbHelper
import app.datepicker.DatePickerComponent
import app.datepicker.DatePickerListener
import app.stands.StandsPresenter as DriverBusViewModel
import dagger.internal.DoubleCheck
import dagger.Lazy
import dagger.internal.Factory
import app.util2.CarsInteractor
import app.util2.DriverServiceModule
import app.prinono.ticket.PrinonoCreateTicketPresenter as PrinonoCarsCallback
import inspection.view.InspectionPresenter as InspectionInteractor
import app.imageloader.CarInfoCallback as TaximeterMenuLayout
import modules.InspectionModule
import app.money.ui.MoneyPresenter as MoneyInteractor
import app.ui.news.NewsFeedState as NotificationsInteractor
import org.joda.time.LocalDate
import javax.inject.Provider as InstanceProvider
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApiHelper
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import sound.SoundArgs
import app.sound3.SoundReleaser as BackIconContent
import app.sound2.SoundSettingsViewModel as SoundsDialogCallback
import app.driver.orders.DriverState as DriverData
import app.driver.orders.SessionStore as SettingsStore

class ServiceFactory(
    @JvmField val module: Any,
    @JvmField val source: InstanceProvider<*>,
    @JvmField val extra: InstanceProvider<*>,
    @JvmField val kind: Int
) : Factory<Any?> {

    /**
     * Keeps source in the source slot and puts the Lazy in the extra slot, giving kind 4, where
     * extra supplies the Long id and source the HiveBus.
     */
    constructor(module: Any, extra: Lazy<*>, source: InstanceProvider<*>) :
            this(module, source, extra as InstanceProvider<*>, 4)

    // The module itself is not kept; the config provider is stored in its place.
    constructor(
        module: InspectionModule,
        source: InstanceProvider<*>,
        config: InstanceProvider<*>,
        extra: InstanceProvider<*>
    ) : this(config, source, extra, 1)

    // The module itself is not kept; the context holder is stored in its place.
    constructor(
        module: DriverServiceModule,
        extra: Lazy<*>,
        source: InstanceProvider<*>,
        context: Lazy<*>
    ) : this(context, source, extra as InstanceProvider<*>, 10)

    // The same two constructors with InstanceFactory.create
    // values (an InstanceFactory is a Factory and a Lazy, so the casts in get() hold).
    constructor(module: Any, extra: Factory<*>, source: InstanceProvider<*>) :
            this(module, source, extra, 4)

    /**
     * Same slot layout as the Lazy variant: context goes into module, extra keeps the read-item
     * provider, and kind is 10.
     */
    constructor(
        module: DriverServiceModule,
        extra: Factory<*>,
        source: InstanceProvider<*>,
        context: Factory<*>
    ) : this(context, source, extra, 10)

    override fun get(): Any {
        return when (kind) {
            0 -> {
                // Kinds 0 and 5 alone cast with nullable types, so a null tag list or date passes
                // through; every other cast in get() throws on null.
                val tags = source.get() as List<*>?
                val callback = (extra as Lazy<*>).get() as TicketTagsListener
                TicketTagsComponent(tags, callback)
            }

            1 -> {
                val api = source.get() as MoneyApi
                // The module slot must hold a Provider here; the InspectionModule constructor
                // arranges this, while a primary-constructor call with a plain module object fails
                // this cast.
                val config = (module as InstanceProvider<*>).get() as RemoteConfig
                val bus = extra.get() as HiveBus
                MoneyInteractor(api, config, bus)
            }

            2 -> {
                val apiProvider = source.get() as ApiProvider
                val settingsStore = extra.get() as SettingsStore
                // Kinds 2, 6 and the fallback differ only in which ApiProvider getter they call,
                // each passing the store's identity and secret as read at the moment get() runs.
                val inspectionApiHelper: InspectionApiHelper =
                    apiProvider.getInspectionApiHelper(settingsStore.identity, settingsStore.secret)
                inspectionApiHelper
            }

            3 -> {
                val id = source.get() as Long
                // Only here must extra be a DoubleCheck itself rather than any Lazy; another Lazy
                // implementation fails the cast.
                val helper = (extra as DoubleCheck<*>).get() as InspectionApiHelper
                InspectionInteractor(id, helper)
            }

            4 -> {
                val id = (extra as Lazy<*>).get() as Long
                val bus = source.get() as HiveBus
                BusInteractor(id, bus)
            }

            5 -> {
                val date = source.get() as LocalDate?
                val listener = (extra as Lazy<*>).get() as DatePickerListener
                DatePickerComponent(date, listener)
            }

            6 -> {
                val apiProvider = source.get() as ApiProvider
                val settingsStore = extra.get() as SettingsStore
                val moneyApi: MoneyApi =
                    apiProvider.getMoneyApi(settingsStore.identity, settingsStore.secret)
                moneyApi
            }

            7 -> {
                val soundArgs = source.get() as SoundArgs
                val callback = (extra as Lazy<*>).get() as SoundsDialogCallback
                BackIconContent(soundArgs, callback)
            }

            8 -> {
                val driverData = source.get() as DriverData
                val bus = extra.get() as HiveBus
                DriverBusViewModel(driverData, bus)
            }

            9 -> {
                // Generic element types are erased at runtime, so this cast checks only that the
                // value is a List; a wrong element type fails later, where an element is used.
                val availableCars = source.get() as List<CarInfo>
                val callback = (extra as Lazy<*>).get() as PrinonoCarsCallback
                CarsInteractor(availableCars, callback)
            }

            10 -> {
                val readItems = (extra as Lazy<*>).get() as List<app.data.news.ReadItem>
                val db = source.get() as DbHelper
                // Kind 10 reads its Context through the module slot, which the DriverServiceModule
                // constructors fill, and builds a new TaximeterMenuLayout on every call.
                val context = (module as Lazy<*>).get() as Context
                NotificationsInteractor(readItems, db, TaximeterMenuLayout(context, 6))
            }

            else -> {
                // Every unlisted kind, including 11 and any unexpected value, falls through to
                // building a PrinonoApi.
                val apiProvider = source.get() as ApiProvider
                val settingsStore = extra.get() as SettingsStore
                val prinonoApi: PrinonoApi =
                    apiProvider.getPrinonoApi(settingsStore.identity, settingsStore.secret)
                prinonoApi
            }
        }
    }
}
