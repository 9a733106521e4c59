/*
 * Keeps the home screen's state in mutable state flows and keeps them in step with HiveBus events
 * and the stored driver session. Some Otto @Subscribe handlers update a flow directly. Others
 * launch a helper coroutine on scope() and pass it this instance, which then serves as the shared
 * state. The view reads the flows through alias getters and through derived flows that map or
 * combine them into home models. User actions such as the shift button, a phone change or a taken
 * photo become socket requests, REST calls, or navigation pushes of child routers built from the
 * home component.
 */
package app.driver

import com.squareup.otto.Subscribe
import app.driver.HomeInteractor as AvatarPreviewCallback
import app.avatarpreview.AvatarPreviewPresenter
import app.presenter.BasePresenter
import app.camera.CameraPhotoCallback
import app.cars.items.ComponentProvider as CarsParent
import app.cars.items.CarListItems as CarsPresenter
import app.wiring.ServiceRegistry as Subcomponent
import app.config.AppVersionProvider
import app.config.RemoteConfig
import app.dialogs.DialogFactory.showMessage
import app.driver.DriverComponent as HomeComponent
import app.common.RibInteractor as HomeContract
import app.driver.orders.DriverState
import app.driver.orders.SessionStore
import app.ui.FactoryProvider as ModuleFactory
import app.location.LastLocationProvider
import app.util2.DriverServiceModule
import db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.aldera.hivetaxidriverapp.ribs.home.models.CarInfo as HomeCarInfo
import ru.aldera.hivetaxidriverapp.ribs.home.models.DriverPlan as HomeDriverPlan
import ru.aldera.hivetaxidriverapp.ribs.home.models.OrdersCount as HomeOrdersCount
import ru.aldera.hivetaxidriverapp.ribs.home.models.ReturnTripState
import ru.aldera.hivetaxidriverapp.ribs.home.models.StandInfo as HomeStandInfo
import kotlinx.coroutines.launch
import ride.model.CarInfo2
import ride.model.DriverInfo
import ride.model.DriverPlan
import ride.model.OrdersCount
import ride.model.PlanStatus
import ride.model.SignalStatus
import ride.model.StandInfo
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.rest.RestApi
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexGetActive
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderViewApply
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSReturnTripGet
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftBegin
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftEnd
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsGet
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusDriverBalanceChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexActivated
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexDeactivated
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexGetActive
import ru.aldera.hivetaxidriverapp.domain.bus.BusPrinonoServiceStatus
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewBad
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderAdded
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderViewUnapply
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersGetTariffs
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersListChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripGet
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripReset
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripSetUp
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftStarted
import ru.aldera.hivetaxidriverapp.domain.bus.BusStandsPositionChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusWSCarFleetNews
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.avatarpreview.AvatarPreviewRouter
import ru.aldera.hivetaxidriverapp.ribs.cars.CarsRouter
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter

/**
 * The coroutine and handler classes launched below each receive this instance, so its public
 * fields and flows act as their shared state; through CameraPhotoCallback a taken photo arrives in
 * onPhotoTaken.
 */
class HomeInteractor(
    val driverState: DriverState,
    val tariffSource: RemoteConfig,
    val orderSource: AppVersionProvider,
    val database: AppDatabase,
    val stateStore: SessionStore,
    val apiProvider: ApiProvider,
    val locationSource: LastLocationProvider,
    val bus: HiveBus
) : BasePresenter(), HomeContract, CameraPhotoCallback {

    /**
     * Exposed to the view as networkErrorSeconds; it starts at 0, and nothing in this class writes
     * it.
     */
    @JvmField
    var pendingCount: Int = 0

    
    /**
     * Set only by onBusMethodOrdersGetTariffs. It is true when the last tariff list was non-null
     * and non-empty, and it is one of the four conditions checked in updateSubmitEnabled.
     */
    var hasTariffs: Boolean = false
    
    /**
     * Built on first use from the identity and secret held in stateStore at that moment; later
     * changes to those credentials do not rebuild it.
     */
    val restApi: RestApi by lazy { apiProvider.getRestApi(stateStore.identity, stateStore.secret) }
    
    @JvmField
    val gpsEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    
    /**
     * onShiftClick checks this for NETWORK_ERROR before doing anything else.
     */
    @JvmField
    val gpsStatus: MutableStateFlow<SignalStatus> = MutableStateFlow(SignalStatus.GPS_OK)
    
    /**
     * Written only by updateSubmitEnabled, so it goes stale until something calls that method
     * again.
     */
    @JvmField
    val submitEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    
    /**
     * DISABLED at start. A successful setup sets it to ACTIVE, a successful reset while online
     * sets it to ENABLED, and a channel-2 order that is not a return trip sets it back to
     * DISABLED; returnTripState is derived from it.
     */
    @JvmField
    val returnTripStatus: MutableStateFlow<PlanStatus> = MutableStateFlow(PlanStatus.DISABLED)
    
    /**
     * Holds already formatted text, not a number, so whoever writes it has to supply the currency
     * sign.
     */
    val balance: MutableStateFlow<String> = MutableStateFlow("0 ₽")
    
    @JvmField
    val driverInfo: MutableStateFlow<DriverInfo> = MutableStateFlow(DriverInfo())
    
    val carInfo: MutableStateFlow<CarInfo2> = MutableStateFlow(CarInfo2(null, null, null))
    
    val planInfo: MutableStateFlow<DriverPlan> = MutableStateFlow(DriverPlan(null, null, null))
    
    /**
     * Seeded once, at construction, with the store's counts for types 0, 1 and 2 as strings; after
     * that, updateOrderCount replaces one field at a time.
     */
    val ordersCounts: MutableStateFlow<OrdersCount> = MutableStateFlow(
        OrdersCount(
            driverState.store.countOrders(0).toString(),
            driverState.store.countOrders(1).toString(),
            driverState.store.countOrders(2).toString()
        )
    )
    
    val standPosition: MutableStateFlow<StandInfo> = MutableStateFlow(StandInfo(null, null, null))
    
    /**
     * Written by applyOrdersLeft, where a null input becomes null text.
     */
    val ordersLeftText: MutableStateFlow<String?> = MutableStateFlow(null)
    
    @JvmField
    val prinonoEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    
    /**
     * ActiveOrdersLoader writes the counted number here as text, or null when the count is 0.
     */
    val ordersLeft: MutableStateFlow<String?> = MutableStateFlow(null)

    // The names HomeView binds: the connection state, the shift switch, the free ride button
    // (enabled with the same checks as updateSubmitEnabled), the balance, the car options count
    // text, the unread news count and the seconds spent without network.
    val connectionState: MutableStateFlow<SignalStatus> get() = gpsStatus
    val shiftEnabled: MutableStateFlow<Boolean> get() = gpsEnabled
    val freeRideAllowed: MutableStateFlow<Boolean> get() = submitEnabled
    val driverBalance: MutableStateFlow<String> get() = balance
    val optionsText: MutableStateFlow<String?> get() = ordersLeftText
    val unreadNewsCount: MutableStateFlow<String?> get() = ordersLeft
    /**
     * A plain getter rather than a flow, so the view gets the current pendingCount value each time
     * it reads this.
     */
    val networkErrorSeconds: Int get() = pendingCount
    val appVersion: AppVersionProvider get() = orderSource

    // The models HomeView renders, made from the flows above (carInfo keeps its CarInfo2 flow:
    // the view binds homeCarInfo, which adds the driver's transfer phone).
    val homeCarInfo: Flow<HomeCarInfo>
        get() = combine(carInfo, driverInfo) { car, driver -> HomeCarInfo(car.carModel, car.carRegNum, driver.phoneNumber) }
    /**
     * Each of these getters builds a new Flow on every access; they hold no state of their own.
     */
    val driverPlan: Flow<HomeDriverPlan> get() = planInfo.map { HomeDriverPlan(it) }
    val ordersCount: Flow<HomeOrdersCount> get() = ordersCounts.map { HomeOrdersCount(it) }
    val standInfo: Flow<HomeStandInfo> get() = standPosition.map { HomeStandInfo(it) }
    // The address of the last ReturnTrip.get reply: the hint is redrawn when it changes, even
    // when the status stays ACTIVE.
    private val returnTripAddress: MutableStateFlow<WS_Address?> = MutableStateFlow(null)
    /**
     * Created on first access. From then on it collects eagerly in whatever scope() returns at
     * that moment. The combined address value is ignored, so an address change only triggers
     * returnTripStateOf, which reads driverState.address instead.
     */
    val returnTripState: StateFlow<ReturnTripState> by lazy {
        combine(returnTripStatus, returnTripAddress) { status, _ -> returnTripStateOf(status) }
            .stateIn(scope(), SharingStarted.Eagerly, returnTripStateOf(returnTripStatus.value))
    }

    /**
     * Text is produced only for ACTIVE. It is the address's formatted form, with getString(false)
     * as the fallback. For example, ENABLED with an address present still gives null text, and
     * ACTIVE with no address also gives null.
     */
    private fun returnTripStateOf(status: PlanStatus): ReturnTripState {
        val address = driverState.address
        val text = if (status == PlanStatus.ACTIVE) address?.formatted ?: address?.getString(false) else null
        return ReturnTripState(status, text)
    }

    /**
     * The driver state under the name the coroutines use.
     */
    @JvmField
    val shiftState: DriverState = driverState
    
    /**
     * A null car clears all three fields. Otherwise the brand and model are joined with a single
     * space, so brand Kia and model Rio give "Kia Rio".
     */
    fun applyCarInfo(car: WS_Car?) {
        val carInfo2 = if (car == null) {
            CarInfo2(null, null, null)
        } else CarInfo2(
            car.callSign,
            String.format("%s %s", car.brandName, car.modelName),
            car.regnum
        )
        carInfo.value = carInfo2
    }
    
    /**
     * A null activation clears the plan. ordersLeft becomes text only when it is present, so 3
     * gives "3" and null stays null, while endDate is passed on unchanged.
     */
    fun applyPlanInfo(info: WS_ActivationInfo?) {
        val plan = if (info == null) {
            DriverPlan(null, null, null)
        } else DriverPlan(
            info.driverPlanName,
            if (info.ordersLeft != null) info.ordersLeft.toString() else null,
            info.endDate
        )
        planInfo.value = plan
    }
    
    fun applyOrdersLeft(value: Int?) {
        val text = value?.toString()
        ordersLeftText.value = text
    }
    
    /**
     * Returns at once. ProfileUpdater.update runs later in scope(), with DriverErrorHandler(this)
     * as its context element; it is used after an order closes with status 5 and after an avatar
     * upload.
     */
    fun reloadOrders() {
        scope().launch(
            DriverErrorHandler(this),
            block = { ProfileUpdater(this@HomeInteractor).update() }
        )
    }
    
    /**
     * All four conditions must hold: authenticated with activation info present, a last known
     * location, no active orders, and tariffs received. For example, being logged in with GPS and
     * tariffs but one active order gives false.
     */
    fun updateSubmitEnabled() {
        val hasOnline = driverState.isAuthenticated.get() && driverState.activationInfo != null
        val hasGps = locationSource.getLastLocation() != null
        val hasActive = driverState.store.hasActiveOrders()
        val canShift = hasOnline && hasGps && !hasActive && hasTariffs
        submitEnabled.value = canShift
    }
    
    /**
     * Types outside 0..2 return before anything changes. For a valid type only the matching field
     * is replaced, so type 1 with 3 pre-orders sets preOrders to "3" and keeps the other two
     * fields.
     */
    fun updateOrderCount(type: Int) {
        val count = when (type) {
            0 -> driverState.store.countOrders(0)
            1 -> driverState.store.countOrders(1)
            2 -> driverState.store.countOrders(2)
            else -> return
        }
        val prev = ordersCounts.value
        val updated = when (type) {
            0 -> prev.copy(currentOrders = count.toString())
            1 -> prev.copy(preOrders = count.toString())
            else -> prev.copy(myOrdersCount = count.toString())
        }
        ordersCounts.value = updated
    }
    
    /**
     * No position, or one at no stand (id -1), shows no stand. A missing stand name shows as an
     * empty string, while position and queue size are always
     * stringified.
     */
    fun updateStandPosition(position: WS_StandsPosition?) {
        // Example: a position with id 5, no name, position 2 and queue size 7 becomes ("", "2",
        // "7").
        val stand = if (position == null || position.id == -1L) {
            StandInfo(null, null, null)
        } else StandInfo(
            position.name ?: "",
            position.position.toString(),
            position.queueSize.toString()
        )
        standPosition.value = stand
    }

    override fun onPhotoTaken(photoUrl: String, position: Byte) = openAvatarPreview(photoUrl, position)

    /**
     * Fetches the avatar preview builder from the home router's component and fills in the photo
     * path and this instance as listener. It then builds a subcomponent whose provider wraps a
     * ModuleFactory over both values, and pushes a preview router for it. The builder's kind
     * changes only the argument given to Subcomponent.
     */
    fun openAvatarPreview(photoPath: String, flag: Byte) {
        val homeRouter = router() as HomeRouter
        val builder = (homeRouter.component as HomeComponent).avatarPreviewBuilder()

        when (builder.kind) {
            0 -> builder.photoPath = photoPath
            else -> builder.photoPath = photoPath
        }
        when (builder.kind) {
            0 -> builder.listener = this
            else -> builder.listener = this
        }
        val component = when (builder.kind) {
            0 -> {
                // Dagger's checkBuilderRequirement throws IllegalStateException if the path or the
                // listener was left null, before anything is built.
                dagger.internal.Preconditions.checkBuilderRequirement(builder.photoPath, String::class.java)
                dagger.internal.Preconditions.checkBuilderRequirement(builder.listener, AvatarPreviewCallback::class.java)
                val module = DriverServiceModule()
                val path = builder.photoPath
                val listener = builder.listener
                val created = Subcomponent(0)
                created.cache = dagger.internal.InstanceFactory.create(path)
                val listenerFactory = dagger.internal.InstanceFactory.create(listener)
                val pathFactory = created.cache
                // DoubleCheck memoizes the provider, so the ModuleFactory produces its object at
                // most once per subcomponent.
                created.provider = dagger.internal.DoubleCheck.provider(ModuleFactory(module, pathFactory, listenerFactory, 2))
                created
            }
            else -> {
                dagger.internal.Preconditions.checkBuilderRequirement(builder.photoPath, String::class.java)
                dagger.internal.Preconditions.checkBuilderRequirement(builder.listener, AvatarPreviewCallback::class.java)
                val module = DriverServiceModule()
                val path = builder.photoPath
                val listener = builder.listener
                val created = Subcomponent(1)
                created.cache = dagger.internal.InstanceFactory.create(path)
                val listenerFactory = dagger.internal.InstanceFactory.create(listener)
                val pathFactory = created.cache
                created.provider = dagger.internal.DoubleCheck.provider(ModuleFactory(module, pathFactory, listenerFactory, 2))
                created
            }
        }

        // The presenter receives its router before the push, so it can navigate as soon as it is
        // shown.
        val previewRouter = AvatarPreviewRouter(component)
        (component.presenter() as AvatarPreviewPresenter).router = previewRouter
        Navigation.push(previewRouter, true)
    }

    /**
     * Bus deliveries stop after detach, so no handler below runs on a detached interactor.
     */
    override fun onDetach() {
        super.onDetach()
        bus.unregister(this)
    }

    
    @Subscribe
    fun onBusBusPritaRexDeactivated(event: BusPritaRexDeactivated) {
        // The cast lets the coroutine object serve as the launch block; it gets no arguments apart
        // from this instance.
        scope().launch(block = DriverResetCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
    
    @Subscribe
    fun onBusCarOptionsGet(event: BusCarOptionsGet) {
        scope().launch(block = CarOptionsCountCoroutine(event, this, null) as suspend CoroutineScope.() -> Unit)
    }
    
    @Subscribe
    fun onBusCarOptionsUpdated(event: BusCarOptionsUpdated) {
        // Offline, the update is dropped rather than queued.
        if (isOnline()) {
            scope().launch { CarOptionsCounter(this@HomeInteractor, event) }
        }
    }
    
    @Subscribe
    fun onBusConnectionStateChanged(event: BusConnectionStateChanged) {
        scope().launch(block = ConnectionStateCoroutine(event, this, null) as suspend CoroutineScope.() -> Unit)
    }
    
    @Subscribe
    fun onBusDriverBalanceChanged(event: BusDriverBalanceChanged) {
        scope().launch { BalanceDisplay(this@HomeInteractor) }
    }
    
    @Subscribe
    fun onBusDriverPlanGetActive(event: BusPritaRexGetActive) {
        scope().launch(block = ActivationCoroutine(event, this, null) as suspend CoroutineScope.() -> Unit)
    }
    
    @Subscribe
    fun onBusPritaRexActivated(event: BusPritaRexActivated) {
        // Only sends the socket request; no state here changes until a later event arrives.
        WSPritaRexGetActive.request()
    }
    
    @Subscribe
    fun onBusPrinonoServiceStatus(event: BusPrinonoServiceStatus) {
        val enabled = event.enabled
        prinonoEnabled.value = enabled
    }
    
    @Subscribe
    fun onBusLocationNewBad(event: BusLocationNewBad) {
        scope().launch(block = GpsErrorCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
    
    @Subscribe
    fun onBusLocationNewGood(event: BusLocationNewGood) {
        scope().launch(block = GpsOkCoroutine(this, null) as suspend CoroutineScope.() -> Unit)
    }
    
    /**
     * A null list and an empty list are treated the same. The free ride flag is recomputed
     * straight away, because hasTariffs is one of its conditions.
     */
    @Subscribe
    fun onBusMethodOrdersGetTariffs(event: BusOrdersGetTariffs) {
        val tariffs = event.result
        hasTariffs = !(tariffs == null || tariffs.isEmpty())
        updateSubmitEnabled()
    }
    
    @Subscribe
    fun onBusOrderAdded(event: BusOrderAdded) {
        // Orders on other channels, and return-trip orders on channel 2, leave the return trip
        // status unchanged.
        if (event.channel == 2) {
            val order = event.order
            if (!order.isReturnTrip) {
                returnTripStatus.value = PlanStatus.DISABLED
            }
        }
    }
    
    @Subscribe
    fun onBusOrderClosed(event: BusOrderClosed) {
        // Any other close status is ignored here.
        if (event.status == 5) {
            reloadOrders()
        }
    }
    
    @Subscribe
    fun onBusOrderViewUnapply(event: BusOrderViewUnapply) {
        // The store is cleared even for a channel outside 0..2, but updateOrderCount then changes
        // no count for it.
        driverState.store.clearOrders(event.channel)
        updateOrderCount(event.channel)
    }
    
    @Subscribe
    fun onBusOrdersListChanged(event: BusOrdersListChanged) {
        scope().launch { OrdersListChangedHandler(this@HomeInteractor, event) }
    }
    
    @Subscribe
    fun onBusReturnTripGet(event: BusReturnTripGet) {
        // The flow value is set synchronously, while ReturnTripStateUpdater runs later in scope().
        // This address only triggers returnTripState; the hint text itself comes from
        // driverState.address.
        returnTripAddress.value = event.address
        scope().launch(block = ReturnTripStateUpdater(this, event, null) as suspend CoroutineScope.() -> Unit)
    }
    
    @Subscribe
    fun onBusReturnTripReset(event: BusReturnTripReset) {
        // A failed reset changes nothing. A successful one while offline clears the address but
        // leaves the status as it was.
        if (event.isSuccess) {
            WSOrderViewApply.request("driver.current")
            driverState.address = null
            if (isOnline()) {
                returnTripStatus.value = PlanStatus.ENABLED
            }
        }
    }
    
    /**
     * The server changed the return trip: it is read again, and the reply (onBusReturnTripGet)
     * sets the status and the address.
     */
    @Subscribe
    fun onBusReturnTripUpdated(event: BusReturnTripUpdated) {
        WSReturnTripGet.request()
    }

    @Subscribe
    fun onBusReturnTripSetUp(event: BusReturnTripSetUp) {
        // A failed setup leaves the previous status in place.
        if (event.isSuccess) {
            returnTripStatus.value = PlanStatus.ACTIVE
        }
    }
    
    @Subscribe
    fun onBusShiftEnded(event: BusShiftEnded) {
        scope().launch { ShiftEndedHandler(this@HomeInteractor, event) }
    }
    
    @Subscribe
    fun onBusShiftStarted(event: BusShiftStarted) {
        scope().launch(block = CarOptionsEnableAction(this, null) as suspend CoroutineScope.() -> Unit)
    }
    
    @Subscribe
    fun onBusStandsPositionChanged(event: BusStandsPositionChanged) {
        // The stand comes from driverState, not from the event, and is ignored while
        // unauthenticated.
        if (driverState.isAuthenticated.get()) {
            updateStandPosition(driverState.standsPosition)
        }
    }
    
    @Subscribe
    fun onBusWSCarFleetNews(event: BusWSCarFleetNews) {
        scope().launch { DelayedRefresh(this@HomeInteractor) }
    }

    
    /**
     * Online here means only that the driver is authenticated; network state is not consulted.
     */
    fun isOnline(): Boolean {
        return driverState.isAuthenticated.get()
    }

    /**
     * The phone number entered in Home's drawer is saved (PhoneNumberValidator checks it first).
     */
    fun onPhoneChanged(phone: String) {
        scope().launch { PhoneNumberValidator(this@HomeInteractor, phone) }
    }

    /**
     * False when there is no activation info.
     */
    fun isReturnTripAllowed(): Boolean = driverState.activationInfo?.isReturnTripEnabled() == true

    

    /**
     * Suspends until the REST upload returns. If the upload throws, reloadOrders is skipped; the
     * first call here also builds restApi.
     */
    suspend fun uploadAvatar(data: String) {
        restApi.uploadAvatar(RestApi.createOctetStreamBody(data))
        reloadOrders()
    }

    

    /**
     * Checks run in a fixed order: network error, then authentication state. An authenticated
     * driver with a started order gets a message; otherwise the shift ends. An unauthenticated
     * driver with exactly one car starts a shift with it, with several cars gets a picker, and
     * with none gets a message.
     */
    fun onShiftClick() {
        if (gpsStatus.value === SignalStatus.NETWORK_ERROR) {
            (router() as HomeRouter).showNetworkUnavailable()
            return
        }
        if (driverState.isAuthenticated.get()) {
            if (driverState.store.hasStartedOrder()) {
                router() as HomeRouter
                Navigation.showMessage(R.string.error_exit_app_teximetr, 1)
            } else {
                WSShiftEnd.request()
            }
        } else {
            // Works on a copy, so the size check and the cars[0] read see the same list.
            val cars = driverState.copyCars()
            if (cars.size == 1) {
                // carId is stored before the request, so the shift begin request and any later
                // reader use the same car.
                driverState.carId = cars[0].id
                WSShiftBegin.request(driverState.carId)
            } else {
                val homeRouter = router() as HomeRouter
                if (cars.isNotEmpty()) {
                    val parent = homeRouter.component as CarsParent
                    val component = parent.carsBuilder().build()
                    val carsRouter = CarsRouter(component)
                    (component.presenter() as CarsPresenter).router = carsRouter
                    // Reached only with two or more cars; the driver chooses one in the pushed
                    // cars screen.
                    Navigation.push(carsRouter, false)
                } else {
                    Navigation.showMessage(R.string.home_no_cars, 1)
                }
            }
        }
    }
}
