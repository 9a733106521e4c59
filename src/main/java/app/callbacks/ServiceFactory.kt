/*
 * A Dagger factory whose get builds one of five presenter or interactor types, with the branch
 * fixed by kind at construction. Each branch reads instance and the six numbered providers in its
 * own order and casts each result. So the slot a dependency must occupy differs per kind, and a
 * wrong wiring fails with ClassCastException at get rather than at construction. The secondary
 * constructors fix kinds 0 and 3; every other kind comes only through the primary constructor.
 * Each get call asks every provider it reads again, so whether instances are shared depends on
 * those providers.
 */
package app.callbacks

import app.config.RemoteConfig as AppConfig
import app.config.LoadingState as AppState
import app.driver.orders.DriverState
import app.driver.orders.DriverSettings2 as SettingsDriver
import app.chooseaddress.router.ChooseAddressRouterFactory as OrderFinishModule
import app.location.LastLocationProvider as LocationMonitor
import app.tracking.QuanetroTracker2 as StateMonitor
import app.offer.OfferPresenter as OrderAlertInteractor
import app.orders.OrdersPresenter as OrderPageInteractor
import orderroute.OrderRouteInteractor as OrderScreenInteractor
import app.quanetro.QuanetroInteractor as OrderTripInteractor
import app.model4.Receipt
import app.sound.SoundManager as SoundPlayer
import app.util2.DriverServiceModule as TripModule

import dagger.internal.Factory
import dagger.internal.InstanceFactory

import javax.inject.Provider

import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

// One factory for several screens, chosen by kind; extra holds the module,
// or the bus provider for kind 3.
class ServiceFactory(
    private val extra: Any,
    private val instance: Factory<*>,
    private val firstProvider: Provider<*>,
    private val secondProvider: Provider<*>,
    private val thirdProvider: Provider<*>,
    private val fourthProvider: Provider<*>,
    private val fifthProvider: Provider<*>,
    private val sixthProvider: Provider<*>,
    private val kind: Int,
) : Factory<Any> {

    /**
     * Takes firstProvider before instance, unlike the primary constructor; the delegation swaps
     * them back and fixes kind 0.
     */
    constructor(
        module: OrderFinishModule,
        firstProvider: Provider<*>,
        instance: Factory<*>,
        secondProvider: Provider<*>,
        thirdProvider: Provider<*>,
        fourthProvider: Provider<*>,
        fifthProvider: Provider<*>,
        sixthProvider: Provider<*>,
    ) : this(module, instance, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, 0)

    /**
     * busProvider, not the module, fills the extra slot, and kind is fixed at 3, whose branch
     * reads the bus from there.
     */
    constructor(
        module: TripModule,
        instance: Factory<*>,
        firstProvider: Provider<*>,
        secondProvider: Provider<*>,
        thirdProvider: Provider<*>,
        fourthProvider: Provider<*>,
        fifthProvider: Provider<*>,
        sixthProvider: Provider<*>,
        busProvider: Provider<*>,
    ) : this(busProvider, instance, firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider, sixthProvider, 3)

    override fun get(): Any = when (kind) {
        0 -> {
            // Kind 0 is the only branch with nullable casts for the order id and receipt; in the
            // other branches a null from instance fails the cast.
            val orderId = firstProvider.get() as Long?
            val receipt = instance.get() as Receipt?
            val driverData = secondProvider.get() as DriverState
            val config = thirdProvider.get() as AppConfig
            val monitor = fourthProvider.get() as StateMonitor
            val appState = fifthProvider.get() as AppState
            val bus = sixthProvider.get() as HiveBus
            // The constructor takes monitor before config, which is the opposite of the order they
            // are read in.
            OrderFinishPresenter(orderId, receipt, driverData, monitor, config, appState, bus)
        }
        1 -> {
            // Here instance supplies the order id and firstProvider the bus, the reverse of kind
            // 0.
            val orderId = instance.get() as Long
            val bus = firstProvider.get() as HiveBus
            val driverData = secondProvider.get() as DriverState
            val config = thirdProvider.get() as AppConfig
            val locationMonitor = fourthProvider.get() as LocationMonitor
            val settingsDriver = fifthProvider.get() as SettingsDriver
            val apiProvider = sixthProvider.get() as ApiProvider
            // Only centralLoginHelper is passed on from ApiProvider, not the provider itself.
            OrderScreenInteractor(orderId, driverData, settingsDriver, locationMonitor, config, apiProvider.centralLoginHelper, bus)
        }
        2 -> {
            // In this branch instance yields an Int index rather than an order id.
            val index = instance.get() as Int
            val driverData = firstProvider.get() as DriverState
            val bus = secondProvider.get() as HiveBus
            val settingsDriver = thirdProvider.get() as SettingsDriver
            val config = fourthProvider.get() as AppConfig
            val apiProvider = fifthProvider.get() as ApiProvider
            val locationMonitor = sixthProvider.get() as LocationMonitor
            OrderPageInteractor(index, driverData, bus, settingsDriver, config, apiProvider.centralLoginHelper, locationMonitor)
        }
        3 -> {
            val orderId = instance.get() as Long
            val driverData = firstProvider.get() as DriverState
            val config = secondProvider.get() as AppConfig
            val settingsDriver = thirdProvider.get() as SettingsDriver
            val apiProvider = fourthProvider.get() as ApiProvider
            val soundPlayer = fifthProvider.get() as SoundPlayer
            val locationMonitor = sixthProvider.get() as LocationMonitor
            // Kind 3 is the only branch that reads from extra; it expects a Provider there, which
            // the second secondary constructor guarantees.
            val bus = (extra as Provider<*>).get() as HiveBus
            OrderAlertInteractor(orderId, driverData, settingsDriver, locationMonitor, config, soundPlayer, apiProvider.centralLoginHelper, bus)
        }
        else -> {
            val orderId = instance.get() as Long
            val driverData = firstProvider.get() as DriverState
            val config = secondProvider.get() as AppConfig
            val settingsDriver = thirdProvider.get() as SettingsDriver
            val locationMonitor = fourthProvider.get() as LocationMonitor
            val apiProvider = fifthProvider.get() as ApiProvider
            val bus = sixthProvider.get() as HiveBus
            OrderTripInteractor(orderId, driverData, settingsDriver, locationMonitor, config, apiProvider.centralLoginHelper, bus)
        }
    }

}
