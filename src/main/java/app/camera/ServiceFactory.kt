/*
 * Builds, on each get() call, a new instance of one of seven products picked by kind:
 * CameraHolder, OrdersSession, LantaZaPresenter, PritaRexPresenter, TrackRecorder,
 * FilterItemMapper or TimePickerComponent. The four stored slots take different meanings per kind,
 * and each branch casts them to what it expects, some to dagger.internal.Factory, so a provider of
 * the wrong kind or type fails with ClassCastException. The secondary constructors fix kind 0, 1,
 * 2 or 4; other kinds need the primary constructor.
 */
package app.camera

import android.content.Context
import app.chooseaddress.router.ChooseAddressRouterFactory
import app.config.RemoteConfig
import app.driver.orders.DriverSettings2 as DriverSettings
import app.driver.orders.DriverState
import orders.sync.OrdersSession
import app.pritarex.PritaRexPresenter
import app.filter.FilterItemMapper
import app.lantaza.LantaZaPresenter
import app.orders.OrdersPresenter
import app.protocol.ProtocolCodec
import app.timepicker.TimePickerComponent
import app.timepicker.TimePickerListener
import app.tracking.TrackRecorder
import db.AppDatabase
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

// Builds one of several dependencies; kind selects which one get() creates.
class ServiceFactory(
    @JvmField val module: Any,
    @JvmField val primary: javax.inject.Provider<*>,
    @JvmField val secondary: javax.inject.Provider<*>,
    @JvmField val argument: javax.inject.Provider<*>,
    @JvmField val kind: Int
) : dagger.internal.Factory<Any> {

    /**
     * Constructors differ only in parameter order and fix kind; swapping two javax.inject.Provider arguments
     * compiles but wires the wrong dependency.
     */
    constructor(module: ChooseAddressRouterFactory, argument: dagger.internal.Factory<*>, primary: javax.inject.Provider<*>, secondary: javax.inject.Provider<*>) : this(module, primary, secondary, argument, 2)
    /**
     * Fixes kind 0: primary gives the photo type byte, argument the CameraPhotoCallback and
     * secondary the Context.
     */
    constructor(module: ChooseAddressRouterFactory, primary: javax.inject.Provider<*>, argument: dagger.internal.Factory<*>, secondary: javax.inject.Provider<*>) : this(module, primary, secondary, argument, 0)
    /**
     * Fixes kind 4, with module holding the provider that kind 4 reads the ApiProvider from.
     */
    constructor(protocolCodec: ProtocolCodec, argument: dagger.internal.Factory<*>, primary: javax.inject.Provider<*>, secondary: javax.inject.Provider<*>, module: javax.inject.Provider<*>) : this(module, primary, secondary, argument, 4)
    /**
     * The end date is stored in module, which kind 1 reads back as a dagger.internal.Factory holding the
     * LocalDateTime.
     */
    constructor(module: ChooseAddressRouterFactory, argument: dagger.internal.Factory<*>, endDate: dagger.internal.Factory<*>, primary: javax.inject.Provider<*>, secondary: javax.inject.Provider<*>) : this(endDate, primary, secondary, argument, 1)

    /**
     * Nothing is cached here, so each call constructs a fresh object and calls get() on the
     * providers again.
     */
    override fun get(): Any {
        return when (kind) {
            0 -> {
                val byte = primary.get() as Byte
                val callback = (argument as dagger.internal.Factory<*>).get() as CameraPhotoCallback
                val context = secondary.get() as Context
                // The photo storage is wrapped lazily, so it is only built when CameraHolder first
                // reads it.
                val view = lazy(ViewFactory(context, 0))
                CameraHolder(byte, view, callback)
            }
            1 -> {
                val startDate = (argument as dagger.internal.Factory<*>).get() as LocalDateTime
                val endDate = (module as dagger.internal.Factory<*>).get() as LocalDateTime
                val config = primary.get() as RemoteConfig
                val moneyApi = secondary.get() as MoneyApi
                OrdersSession(startDate, endDate, config, moneyApi)
            }
            2 -> {
                // Kind 2 takes the order id from argument, the driver state from primary and the
                // bus from secondary.
                val orderId = (argument as dagger.internal.Factory<*>).get() as Long
                val driverData = primary.get() as DriverState
                val bus = secondary.get() as HiveBus
                LantaZaPresenter(orderId, driverData, bus)
            }
            3 -> {
                val driverData = primary.get() as DriverState
                val config = secondary.get() as RemoteConfig
                // Unlike the other kinds, argument is read through the plain Provider interface
                // here, so it need not be a dagger.internal.Factory.
                val bus = argument.get() as HiveBus
                PritaRexPresenter(driverData, config, bus)
            }
            4 -> {
                val context = (argument as dagger.internal.Factory<*>).get() as Context
                val driverData = primary.get() as DriverState
                val dbHelper = secondary.get() as AppDatabase
                // Only kind 4 reads module as a Provider; kind 1 reads it as a Factory.
                val apiProvider = (module as javax.inject.Provider<*>).get() as ApiProvider
                TrackRecorder(context, driverData, dbHelper, apiProvider)
            }
            5 -> {
                val settingsDriver = primary.get() as DriverSettings
                val config = secondary.get() as RemoteConfig
                // The OrdersPresenter from argument is passed as the mapper's filter state
                // listener.
                val onFilterStateListener = (argument as dagger.internal.Factory<*>).get() as OrdersPresenter
                FilterItemMapper(settingsDriver, config, onFilterStateListener)
            }
            else -> {
                // Reached for kind 6 and any other value not matched above; text and value may be
                // null, while the listener cast does not allow null.
                val text = primary.get() as String?
                val value = secondary.get() as LocalTime?
                val onTimePickerCallback = (argument as dagger.internal.Factory<*>).get() as TimePickerListener
                TimePickerComponent(text, value, onTimePickerCallback)
            }
        }
    }
}
