/*
 * Tracks the device position: start picks a platform or fused provider from the saved mode, keeps
 * a passive provider as a fallback, and launches a coroutine that runs monitorLoop on each
 * DateUtils.zeroTime emission. The atomic fields (last fix, point, speed, status) are shared state
 * written from coroutines on scope and read by the getters, which convert them on demand. When the
 * fix goes stale, the loop clears it and counts a timeout per provider type. It then emits TYPE_A
 * on stateFlow, posts BusLocationNewBad and restarts through start(null), which in automatic mode
 * switches provider type. release undoes start.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat
import app.location2.Category
import app.location2.LocationStatus
import model.GeoPoint
import app.model4.GeoPoint2
import app.ui.util.DateUtils
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.data.location.LocationMonitorImpl
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewBad
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationProviderRestart
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class LastLocationProvider(private val context: Context, val bus: HiveBus) {

    private var locationJob: Job? = null
    /**
     * Collector of DateUtils.zeroTime; start cancels it before launching a new one, so repeated
     * starts never leave two collectors running, and release cancels it.
     */
    private var monitorJob: Job? = null
    /**
     * The unbounded extra buffer lets tryEmit in start always succeed and keeps emit from
     * suspending on slow collectors; with no collector and no replay, emissions are dropped.
     */
    private val eventFlow = MutableSharedFlow<Category>(extraBufferCapacity = Int.MAX_VALUE)
    val stateFlow get() = eventFlow

    private val locationReceiver = LocationMonitorImpl.LocationReceiver(this)

    /**
     * SupervisorJob keeps one failing child (monitor, gps or network job) from cancelling the
     * others.
     */
    @JvmField
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * gpsJob and networkJob each start at most once per stale period: monitorLoop launches them
     * only while they are null and nulls them again once a fresh fix is seen.
     */
    private var gpsJob: Job? = null
    private var networkJob: Job? = null
    private val lastLocation = AtomicReference<Location?>()
    val currentLocation get() = lastLocation
    private val lastPoint = AtomicReference<GeoPoint?>()
    val geoPoint get() = lastPoint
    @JvmField
    val previousLocation = AtomicReference<Location?>()
    /**
     * Read by getSpeedKmh as metres per second; zeroed when the fix goes stale.
     */
    val speed = AtomicReference(0f)
    var previousBearing: Float? = null
    var delayJob: Job? = null
    var fixTimeoutJob: Job? = null
    /**
     * Counts monitor ticks; the staleness check runs only when this reaches 5.
     */
    private var tickCount = 0
    /**
     * Every update replaces the whole status with a LocationStatus.copy, so readers always get a
     * complete snapshot.
     */
    private val locationStatus = AtomicReference(LocationStatus(0L, 0, 0, 0, 1))

    // 0 и 1 - тип провайдера, 2 - автоматический выбор
    private var providerMode: Byte = 0

    /**
     * The active provider; start stops it only after building its replacement, and release stops
     * it.
     */
    private var provider: LocationProvider? = null
    @JvmField
    var fusedProvider: PlatformLocationProvider? = null

    private var lastSpeed: Float? = null

    /**
     * One watchdog tick. Counting from tickCount 0, the first five calls raise it to 5 and the
     * sixth runs the check, resets it to 0 and increments it to 1, so after that a check runs
     * every fifth tick.
     */
    private suspend fun monitorLoop() {

        val status = locationStatus.get()

        val startTime = status.startTime
        // A zero start time means start or a stale check has just reset the status, so the current
        // time is stamped as the new start.
        if (startTime == 0L) {
            locationStatus.set(LocationStatus.copy(status, System.currentTimeMillis(), 0, 0, 0, 0, 30))
        }

        if (tickCount == 5) {
            tickCount = 0
            // нет геоточки или она старше 10 секунд
            if (lastLocation.get()?.let { DateUtils.startTimeMillis - it.time > 10000L } != false) {
                // Checks location services off the loop's own coroutine and reports TYPE_A when
                // they are off.
                if (networkJob == null) {
                    networkJob = scope.launch {
                        if (!isLocationEnabled2()) {
                            eventFlow.emit(Category.TYPE_A)
                        }
                    }
                }
                // Restarts on Main with a null mode so the saved providerMode stays; in mode 2
                // this switches to the other provider type.
                if (gpsJob == null) {
                    gpsJob = scope.launch {
                        withContext(Dispatchers.Main) {
                            start(null)
                        }
                    }
                }

                // Drops the stale fix so readers get null and speed 0 until a new fix arrives.
                lastLocation.set(null)
                speed.set(0f)

                val workGpsTimeouts = status.errorGlobalTimeoutWorkGps
                val providerType = status.currentProviderType
                var googleTimeouts = status.errorGlobalTimeoutGoogle
                var gpsTimeouts = status.errorGlobalTimeoutGps
                // Charges the timeout to the provider type in use: type 1 counts on the google
                // counter and any other on the gps counter, while the work counter grows on every
                // stale check. For example, type 1 with work, gps and google counters at 2, 0, 3
                // becomes 3, 0, 4.
                if (providerType == 1.toByte()) googleTimeouts++ else gpsTimeouts++

                locationStatus.set(
                    LocationStatus.copy(
                        status, 0L,
                        workGpsTimeouts + 1,
                        gpsTimeouts,
                        googleTimeouts, 0, 17
                    )
                )

                // уведомим подписчиков
                eventFlow.emit(Category.TYPE_A)

                // отправим событие о плохой геолокации
                bus.post(BusLocationNewBad())

                // очистим геоТочку
                withContext(Dispatchers.Main) {
                    lastPoint.set(null)
                }

            } else {
                // A fresh fix ends the recovery, so the next stale check may launch both jobs
                // again.
                gpsJob?.cancel()
                gpsJob = null
                networkJob?.cancel()
                networkJob = null
            }
        }
        tickCount++
    }


    private fun handleLocation(location: Location) {
        locationJob?.cancel()
        locationJob = scope.launch(Dispatchers.IO) {
            lastLocation.set(location)
            lastPoint.set(location.toPoint())
            speed.set(location.speed)
        }
    }

    private fun Location.toPoint() = coordinates()

    /**
     * Runs a fix (or null, which clears the stored one) through NewLocationCoroutine, which posts
     * the bus events and stores it.
     */
    fun processLocation(location: Location?) {
        scope.launch { NewLocationCoroutine(location, this@LastLocationProvider).run() }
    }

    fun getLastPoint(): GeoPoint? = lastPoint.get()

    /** The current fix in the form the ticket address picker takes, or null when there is none. */
    fun getCurrentPoint(): GeoPoint2? = getLastPoint()?.let { GeoPoint2(it.latitude, it.longitude, it.bearing, null) }

    /** The fix the passive provider delivered, the fallback when there is no current one. */
    fun getLastKnownLocation(): GeoPoint2? =
        previousLocation.get()?.let { GeoPoint2(it.latitude, it.longitude, null, null) }

    /**
     * Truncates to whole metres per second before converting, so 5.9 m/s gives 5 * 3600 / 1000 =
     * 18 km/h.
     */
    fun getSpeedKmh() = (speed.get().toInt() * 3600) / 1000

    fun getLastLocation() = lastLocation.get()

    /** The last fix under the name the quanetro session and its cache read it by. */
    fun getLocation(): Location? = lastLocation.get()

    /**
     * The last fix as the tracker's point (QuanetroTask): position, bearing as heading, accuracy;
     * null while there is no fix.
     */
    fun getLastGeoPoint2(): app.model4.GeoPoint2? =
        lastLocation.get()?.let { app.model4.GeoPoint2(it.latitude, it.longitude, it.bearing, it.accuracy) }

    /**
     * Built anew from the current fix on every read; null when there is no fix.
     */
    val lastLatLng get() = lastLocation.get()?.let { LatLng(it.latitude, it.longitude) }

    fun lastLatLng() = lastLatLng

    fun lastLocation(): Location? = lastLocation.get()

    fun getLocationStatus(): LocationStatus = locationStatus.get()

    /**
     * Same conversion as the current point, but from previousLocation; null while that is unset.
     */
    fun getPreviousPoint(): GeoPoint? {
        return previousLocation.get()
            ?.let { it.toPoint() }
    }

    /**
     * Below API 28 reads the LOCATION_MODE secure setting and treats a missing value as off; from
     * API 28 asks LocationManager, returning false if the service is unavailable.
     */
    fun isLocationEnabled2(): Boolean {
        return when {
            Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> {
                Settings.Secure.getInt(context.contentResolver, Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF
            }
            else -> {
                (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.isLocationEnabled ?: false
            }
        }
    }

    /**
     * Above API 28 only background location counts, so on API 29 an app holding just fine location
     * reads false; up to API 28 fine location is checked.
     */
    val isLocationPermission: Boolean
        get() = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            (PackageManager.PERMISSION_GRANTED ==
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION))
        } else {
            (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION))
        }

    /**
     * Запуск прослушивания приема геоданных
     */
    fun start(providerMode: Byte?) {

        // Registers the provider-change receiver on every call; release unregisters it.
        context.registerReceiver(locationReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))

        // The passive provider is created only while there is no previous fix and none is held;
        // both of its handlers carry tag 4, and it is started on Main.
        if (previousLocation.get() == null) {
            if (fusedProvider == null) {
                val passiveProvider = PlatformLocationProvider(
                    context,
                    LocationUpdateHandler(this, 4),
                    LocationUpdateHandler(this, 4),
                    0
                )
                scope.launch(Dispatchers.Main) {
                    passiveProvider.start()
                }
                fusedProvider = passiveProvider
            }
        }

        // сохраним режим работы локации
        providerMode?.let { this.providerMode = it }

        // Modes 0 and 1 are used as they are; mode 2 alternates from the type recorded in the
        // status, so a current type of 0 gives 1 and a current type of 1 gives 0.
        val providerType: Byte =
            when (this.providerMode) {
                // автоматический режим: переключимся на другой тип провайдера
                2.toByte() ->
                    if (locationStatus.get().currentProviderType == 0.toByte()) 1 else 0
                else ->
                    this.providerMode
            }

        val locationInfo = locationStatus.get()
        // Resets the start time and the three timeout counters and records the chosen type, so the
        // monitor loop begins a fresh period.
        this.locationStatus.set(LocationStatus.copy(locationInfo, 0L, 0, 0, 0, providerType, 15))

        // Handlers carry tags 0 and 1 for the platform provider and 2 and 3 for the tracker.
        val locationProvider: LocationProvider =
            when (providerType) {
                // Type 0 uses PlatformLocationProvider. Any other type uses
                // LocationTracker (fused).
                0.toByte() -> {
                    PlatformLocationProvider(
                        context,
                        LocationUpdateHandler(this, 0),
                        LocationUpdateHandler(this, 1)
                    )
                }
                else -> {
                    LocationTracker(
                        context,
                        LocationUpdateHandler(this, 2),
                        LocationUpdateHandler(this, 3)
                    )
                }
            }

        // Runs only on a restart: announces it on the bus and on stateFlow, then stops the old
        // provider before the new one starts.
        provider?.let {
            bus.post(BusLocationProviderRestart(providerType)) // отправим событие о перезапуске провайдера
            eventFlow.tryEmit(Category())
            it.stop()
        }

        locationProvider.start()

        provider = locationProvider
        // здесь стартовали определение местоположения

        monitorJob?.cancel()
        monitorJob = null
        // Each zeroTime emission runs one monitorLoop tick on scope.
        monitorJob = DateUtils.zeroTime.onEach { monitorLoop() }.launchIn(scope)
    }

    /**
     * Sets the provider mode (0 GPS, 1 fused, 2 automatic) and (re)starts location with it.
     */
    fun setMode(mode: Byte) {
        start(mode)
    }

    /**
     * Stops listening on shutdown: the monitor loop, both providers and the provider-change
     * receiver, and forgets the stored fix.
     */
    fun release() {
        // Cancels the monitor first so its ticks stop before the providers are torn down.
        monitorJob?.cancel()
        monitorJob = null
        provider?.stop()
        provider = null
        fusedProvider?.stop()
        // Nulling fusedProvider lets the next start build a new passive provider if
        // previousLocation is still null.
        fusedProvider = null
        try {
            context.unregisterReceiver(locationReceiver)
        } catch (e: IllegalArgumentException) {
            // not registered: start was never called
        }
        lastLocation.set(null)
        lastPoint.set(null)
    }

    companion object {
        /**
         * Runs the monitor loop for owner with an explicit continuation, the static entry that
         * LocationTrackerContinuation (the loop's resume state) calls back into.
         */
        @JvmStatic
        suspend fun awaitLocation(owner: LastLocationProvider) = owner.monitorLoop()
    }
}
