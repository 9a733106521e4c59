package app.imageloader

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.datastore.core.CachePolicyCheck
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.dialogs.DialogFactory
import app.common.ComponentOwner as RibRouter
import app.connection.RealConnectionPool
import app.dialog.DialogBuilder
import app.dialog.DialogComponent
import app.dialog.Dismissible
import app.dto.CountriesResponse
import app.editor.CardCallback
import quanetro.QuanetroHiveInteractor
import app.imagerequest.RequestService
import app.imageutil.BitmapMath
import app.inputmask.FixedCharRule
import app.inputmask.MaskFormatter
import app.intercept.InterceptorChain
import app.keys.DataKeyer
import app.loader.ImageLoaderImpl
import app.loader.LoadEventListener
import timber.log.Timber
import app.memory.CacheStore
import app.memory.CacheValue
import app.memory.StrongCache
import app.memory.WeakEntry
import app.nfc.TagReader
import app.options.RequestConfig
import app.prefs.PreferenceOptions
import app.prefs.PreferenceSource
import app.requestutil.RequestFlags
import cache.CacheEntry
import app.stream.EntryStore
import cache.NfcConnection
import app.taskrunner.TaskRunner
import app.threads.PoolThreadFactory
import app.topsheet.QuanetroViewContract
import app.transfer.TransferMoneyInteractor
import addressvalidation.ValidateAddressInteractor
import app.view.bindings.ValidateAddressListener
import app.view.bindings.BuilderProvider as ValidateAddressParent
import app.weakcache.WeakCache
import coil.memory.MemoryCache
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import okhttp3.Route
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.DriverAppRestApi
import ru.aldera.hivetaxidriverapp.data.network.rest.hive.ItemDriverAppRestApi
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffDTO
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.registration.ActivityStartRegistration
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveRouter
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveView
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyRouter
import ru.aldera.hivetaxidriverapp.ribs.validateaddress.ValidateAddressRouter
import ru.tinkoff.acquiring.sdk.nfc.AsdkNfcScanActivity
import ru.tinkoff.acquiring.sdk.views.ScanCardListener
import ru.tinkoff.core.nfc2.ImperfectAlgorithmException
import ru.tinkoff.core.nfc2.MalformedDataException

/**
 * One class serves many unrelated roles. `target` holds the object for the current role and `kind`
 * picks among roles where methods overlap (getRoot, onFailure, onResponse). Each method casts
 * `target` to the type its role needs, so calling it in another role throws ClassCastException.
 */
open class CarInfoCallback(@JvmField var target: Any?, @JvmField val kind: Int) :
    Dismissible,
    ViewBinding,
    Callback<Any?>,
    ScanCardListener,
    OnCompleteListener<Any?>,
    QuanetroViewContract,
    StrongCache {
    constructor(kind: Int, c: Char) : this(null, kind)
    /**
     * Kind 7 backs add and addAll.
     */
    constructor(capacity: Int) : this(ArrayList<Any?>(capacity), 7)
    /**
     * The entries are copied, so later changes to the map do not touch the parameters.
     */
    constructor(requestParameters: RequestParameters) : this(requestParameters.entries.toMutableMap(), 0)
    constructor(imageLoader: ImageLoaderImpl, requestService: RequestService) : this(imageLoader, 19)

    /**
     * The Byte argument only separates this overload. Kind 5 gets the route set used by
     * removeFailedRoute, and every other kind gets a connection pool.
     */
    constructor(kind: Int, b: Byte) : this(null, kind) {
        if (kind != 5) {
            this.target = RealConnectionPool(TaskRunner.INSTANCE)
        } else {
            this.target = LinkedHashSet<Any?>()
        }
    }

    constructor(source: PreferenceSource, options: PreferenceOptions) : this(source, 13)

    /**
     * Zero core threads with no upper bound. SynchronousQueue hands each task straight to a
     * thread, so a new thread starts whenever none is idle, and idle threads exit after 60
     * seconds.
     */
    constructor(threadFactory: PoolThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
        4
    )

    override fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = BitmapMath.allocationByteCount(bitmap)
        (this.target as WeakCache).set(key, bitmap, extras, size)
    }

    /**
     * The activity must be attached or `!!` throws. The result arrives in the fragment under
     * request code 2964, which must match the code its result handler checks.
     */
    override fun startNfcScan() {
        val fragment = target as Fragment
        val activity: Context = fragment.activity!!
        if (activity.packageManager.hasSystemFeature("android.hardware.nfc")) {
            fragment.startActivityForResult(
                Intent(activity, AsdkNfcScanActivity::class.java),
                2964
            )
        } else {
            Toast.makeText(activity, R.string.acq_no_scan_providers, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onQuanetroClick() {
        QuanetroHiveView.handleQuanetroClick(target as QuanetroHiveView)
    }

    /**
     * Kind 8 roots at a ScrollView. All other kinds root at a CoordinatorLayout.
     */
    override fun getRoot(): View = when (kind) {
        8 -> target as ScrollView
        else -> target as CoordinatorLayout
    }

    override fun trimMemory(level: Int) {}

    /**
     * This cache never holds entries: get always returns null and trimMemory does nothing.
     */
    override fun get(key: MemoryCache.Key): CacheValue? = null

    fun add(element: Any?) {
        val list = (this.target as ArrayList<Any?>)
        list.add(element)
    }

    /**
     * A null argument adds nothing. Collection is tested before Iterable because every Collection
     * is also Iterable, and bulk addAll is preferred. An Iterator is drained. Any other type,
     * including a Map, throws.
     */
    fun addAll(o: Any?) {
        if (o == null) return
        val list = (this.target as ArrayList<Any?>)
        when (o) {
            is Array<*> -> {
                if (o.isNotEmpty()) {
                    // Grows the list once instead of once per element.
                    list.ensureCapacity(list.size + o.size)
                    Collections.addAll(list, *o)
                }
            }
            is Collection<*> -> list.addAll(o)
            is Iterable<*> -> {
                for (item in o) {
                    list.add(item)
                }
            }
            is Iterator<*> -> {
                while (o.hasNext()) {
                    list.add(o.next())
                }
            }
            else -> throw UnsupportedOperationException("Don't know how to spread ${o.javaClass}")
        }
    }

    /**
     * Completing the edit and reading the entry back both happen under the store's lock, so no
     * other holder of that lock runs between them. Returns null when the store has no entry for
     * the key.
     */
    fun acquireConnection(): NfcConnection? {
        val editor = this.target as CardCallback
        val store = editor.store as EntryStore
        val snapshot = synchronized(store) {
            editor.complete(true)
            store.get((editor.entry as CacheEntry).key)
        }
        if (snapshot != null) {
            return NfcConnection(snapshot)
        }
        return null
    }

    @Synchronized
    fun removeFailedRoute(route: Route) {
        (target as LinkedHashSet<Any?>).remove(route)
    }

    /**
     * Always closes the connection, on success or failure. A failing close is ignored so it cannot
     * replace the result or the original exception.
     */
    @Throws(IOException::class, ImperfectAlgorithmException::class, MalformedDataException::class)
    fun readTag(tag: Tag, reader: TagReader): Bundle {
        val connection: NfcConnection = this.target as NfcConnection
        try {
            // IsoDep.get returns null for tags without ISO-DEP. The null is stored on the
            // connection before the check, so close still runs.
            val isoDep = IsoDep.get(tag)
            connection.isoDep = isoDep
            if (isoDep == null) {
                throw IOException("tag not supported")
            }
            // Timeout is in milliseconds.
            isoDep.timeout = 50
            (connection.isoDep as IsoDep).connect()
            return reader.read(connection)
        } finally {
            try {
                connection.close()
            } catch (io: IOException) {
            }
        }
    }

    /**
     * Duration 1 is Toast.LENGTH_LONG.
     */
    override fun showGpsUnavailable() {
        Toast.makeText((this.target as QuanetroHiveView).context, R.string.message_gps_not_available, 1).show()
    }

    /**
     * A missing radius setting falls back to 99999. The value is truncated to an int before it
     * fills the message.
     */
    override fun showFinishOrderError() {
        val interactor = (this.target as QuanetroHiveView).interactor as QuanetroHiveInteractor
        val router: RibRouter = interactor.currentRouter() as QuanetroHiveRouter
        val radius =
            interactor.config.getFloat("config.name.driver_order_finish_radius", 99999.0f).toInt()
        // The tag check keeps a second copy of this dialog from being stacked.
        if (!Navigation.hasRouter("TAG_DIALOG_ERROR_VALIDATE_FINISH_ORDER")) {
            val string = Navigation.getAppContext().getString(R.string.error_error_validate_finish_order)
            val format = String.format(string, *arrayOf<Any>(radius))
            val component = DialogFactory.create(
                router.component as DialogBuilder,
                "builder",
                RequestConfig(
                    message = format,
                    positiveText = Navigation.getAppContext().getString(R.string.ok),
                )
            )
            val dialogRouter: RibRouter = DefaultDialogRouter(component)
            dialogRouter.tag = "TAG_DIALOG_ERROR_VALIDATE_FINISH_ORDER"
            val dialogInteractor = component.interactor() as DialogComponent
            // The interactor needs its router before the push so it can close itself.
            dialogInteractor.router = dialogRouter
            Navigation.push(dialogRouter, false)
        }
    }

    /**
     * An unknown order is ignored. The tariff is checked through both the view's and the
     * interactor's data provider, and either missing sends the flow to onTariffMissing.
     */
    override fun onAddressSelected(orderId: Long, validateFinish: Boolean) {
        val quanetroHiveView = this.target as QuanetroHiveView
        val orderEntity = quanetroHiveView.dataProvider.orders.find(orderId) ?: return
        val tariff: WS_TariffDTO? = orderEntity.tariff
        val presenter = quanetroHiveView.interactor

        if (tariff == null) {
            ((presenter as QuanetroHiveInteractor).currentRouter() as QuanetroHiveRouter).onTariffMissing()
            return
        }
        val interactorRibs = presenter as QuanetroHiveInteractor
        val orderEntity2 = interactorRibs.dataProvider.orders.find(orderId)
        if (orderEntity2?.tariff == null) {
            (interactorRibs.currentRouter() as QuanetroHiveRouter).onTariffMissing()
            return
        }
        val router: RibRouter = interactorRibs.currentRouter() as QuanetroHiveRouter
        val parentComponent = router.component
        val builderProvider = parentComponent as ValidateAddressParent
        val interactorListener = parentComponent.interactor() as ValidateAddressListener
        val validateComponent = builderProvider.builder
            .withTimeoutMillis(orderId)
            .setEnabled(validateFinish)
            .withListener(interactorListener)
            .build()
        val validateRouter = ValidateAddressRouter(validateComponent)
        val interactor = validateComponent.interactor() as ValidateAddressInteractor
        interactor.router = validateRouter
        // The interactor subscribes before its screen is pushed.
        interactor.bus.register(interactor)
        Navigation.push(validateRouter, false)
    }

    override fun onDismiss() {
        ((this.target as TransferMoneyRouter).component.interactor() as TransferMoneyInteractor).onDialogDismissed()
    }

    /**
     * An exception takes precedence over cancellation. A cancelled task without an exception
     * cancels the continuation. Otherwise it resumes with the result, which may be null.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        val continuation = this.target as CancellableContinuation<Any?>
        if (exception == null) {
            if (task.isCanceled) {
                continuation.cancel(null)
                return
            }
            continuation.resumeWith(Result.success(task.result))
            return
        }
        continuation.resumeWith(Result.failure(exception))
    }

    /**
     * For kind 10, failing to load countries ends the start screen and restarts the app. Other
     * kinds log the error and refresh the fleet choice.
     */
    override fun onFailure(call: Call<Any?>, error: Throwable) {
        when (this.kind) {
            10 -> {
                error.printStackTrace()
                val activity = this.target as ActivityStart
                Toast.makeText(activity.applicationContext, R.string.act_start_error_get_countries, 1).show()
                activity.finish()
                App.instance.shutdown()
            }
            else -> {
                Timber.e(error)
                val registrationActivity = this.target as ActivityStartRegistration
                registrationActivity.showPreparing()
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (this.kind) {
            10 -> {
                // Retrofit gives a null body for unsuccessful responses, so an HTTP error or an
                // empty list takes the same path as a failure.
                val countries = response.body() as CountriesResponse?
                val countryList = countries?.countries
                val activity = this.target as ActivityStart
                if (countryList != null && countryList.size != 0) {
                    app.driver.orders.DriverState.filterAndNormalize(countryList)
                    activity.continueStart()
                } else {
                    Toast.makeText(activity.applicationContext, R.string.load_countries_error_message, 1).show()
                    activity.finish()
                    App.instance.shutdown()
                }
            }
            else -> {
                val driverApp = response.body() as DriverAppRestApi?
                val registrationActivity = this.target as ActivityStartRegistration
                // A finishing activity is left untouched.
                if (registrationActivity.isFinishing) return
                if (driverApp == null) {
                    registrationActivity.showPreparing()
                } else {
                    val result = driverApp.result
                    val fleets = ArrayList<ItemDriverAppRestApi>()
                    val testFleets = ArrayList<ItemDriverAppRestApi>()
                    for (fleet in result) {
                        fleets.add(fleet)
                        // Fleets whose name contains the package string are collected with that
                        // string removed. If any exist, only they are offered.
                        if (fleet.name.contains("ru.aldera.hivetaxidriverapp.beemsk")) {
                            fleet.name = fleet.name.replace("ru.aldera.hivetaxidriverapp.beemsk", "")
                            testFleets.add(fleet)
                        }
                    }
                    registrationActivity.organizations = if (testFleets.isNotEmpty()) testFleets else fleets
                    val size = registrationActivity.organizations.size
                    // Names are filled only when there is a choice to make. A single fleet is
                    // selected directly, and none leaves both fields unchanged.
                    if (size > 1) {
                        registrationActivity.departments = arrayOfNulls<String>(size)
                        for (i2 in 0 until size) {
                            registrationActivity.departments[i2] =
                                (registrationActivity.organizations[i2] as ItemDriverAppRestApi).name
                        }
                    }
                    if (size == 1) {
                        App.instance.lastTime = (registrationActivity.organizations[0] as ItemDriverAppRestApi).fleetId
                    }
                    registrationActivity.showPreparing()
                }
            }
        }
    }

    /**
     * Months are 1-based, so 1 gives the first entry of the array. Out-of-range values give an
     * empty string.
     */
    fun getMonthName(i: Int): String {
        var str = ""
        if (i in 1..12) {
            str = (this.target as Context).resources.getStringArray(R.array.monthOf)[i - 1]
        }
        return str
    }

    open fun transform(c: Char): Char = c

    /**
     * FixedCharRule accepts a character only if transform leaves it unchanged. Other rules accept
     * every character, but the cast throws if target is not a MaskFormatter.
     */
    fun accepts(c: Char): Boolean {
        if (this is FixedCharRule) {
            return transform(c) == c
        }
        transform(c)
        target as MaskFormatter
        return true
    }

    /**
     * An explicit memory cache key on the request always wins. Otherwise the first keyer
     * registered for the data's class that yields a base string decides the key. With no such
     * keyer the result is null and the memory cache is not used.
     */
    fun resolveCacheKey(
        request: ImageRequest,
        data: Any,
        options: RequestOptions,
        eventListener: LoadEventListener
    ): MemoryCache.Key? {
        val memoryCacheKey = request.memoryCacheKey
        if (memoryCacheKey != null) {
            return memoryCacheKey
        }
        val keyers = (this.target as ImageLoaderImpl).components.keyers
        val count = keyers.size
        var i = 0
        var base: String?
        while (true) {
            if (i >= count) {
                base = null
                break
            }
            val pair = keyers[i] as Pair<*, *>
            if ((pair.second as Class<*>).isAssignableFrom(data.javaClass)) {
                val keyer = pair.first as DataKeyer
                base = when (keyer.kind) {
                    0 -> {
                        // Appending the last-modified time gives an edited file a new key, e.g.
                        // "/x/a.png:42".
                        val file = data as File
                        file.path + ":" + file.lastModified()
                    }
                    else -> {
                        val uri = data as Uri
                        if (uri.scheme == "android.resource") {
                            val configuration = options.context.resources.configuration
                            // resources may differ between night and day modes
                            uri.toString() + "-" + (configuration.uiMode and 0x30)
                        } else {
                            uri.toString()
                        }
                    }
                }
                if (base != null) {
                    break
                }
            }
            i++
        }
        if (base == null) {
            return null
        }
        val parameters = request.parameters.entries
        val extras: Map<String, String>
        if (parameters.isEmpty()) {
            extras = emptyMap()
        } else {
            extras = LinkedHashMap()
            val iterator = parameters.entries.iterator()
            if (iterator.hasNext()) {
                // any parameter value fails the entry cast
                iterator.next().value!!.javaClass
                throw ClassCastException()
            }
        }
        // Empty parameters give a key holding only the base string.
        if (extras.isEmpty()) {
            return MemoryCache.Key(base)
        }
        return MemoryCache.Key(base, extras.toMutableMap())
    }

    /**
     * Returns a cached value only when memory reads are enabled and the bitmap fits the request.
     * The strong cache is checked first, then the weak cache under its own lock. In the weak
     * cache, the first entry whose bitmap is still alive wins.
     */
    fun getCachedResult(
        request: ImageRequest,
        key: MemoryCache.Key,
        size: ImageSize,
        scale: Int
    ): CacheValue? {
        if (CachePolicyCheck.readEnabled(request.memoryCachePolicy)) {
            val cacheStore = (this.target as ImageLoaderImpl).memoryCacheLazy.value as CacheStore?
            var result: CacheValue?
            if (cacheStore != null) {
                result = cacheStore.strongCache.get(key)
                if (result == null) {
                    val weakCache = cacheStore.weakCache
                    synchronized(weakCache) {
                        val entries = (weakCache.cache as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                        result = null
                        if (entries != null) {
                            val entryCount = entries.size
                            for (index in 0 until entryCount) {
                                val entry = entries[index] as WeakEntry
                                val bitmap = entry.bitmapRef.get() as Bitmap?
                                val candidate = if (bitmap != null) CacheValue(bitmap, entry.extras) else null
                                if (candidate != null) {
                                    result = candidate
                                    break
                                }
                            }
                            // clear dead references every few reads
                            if (weakCache.operationsSinceCleanUp++ >= 10) {
                                weakCache.cleanUp()
                            }
                        }
                    }
                }
            } else {
                result = null
            }
            val cached = result
            if (cached != null) {
                val bitmap = cached.bitmap
                val config = bitmap.config
                val isValid: Boolean
                // A bitmap with no config is judged as ARGB_8888.
                if (RequestService.isConfigValid(request, config ?: Bitmap.Config.ARGB_8888)) {
                    val isSampled = cached.extras["coil#is_sampled"] as? Boolean ?: false
                    // An ORIGINAL request accepts only an unsampled bitmap.
                    if (size == ImageSize.ORIGINAL) {
                        isValid = !isSampled
                    } else {
                        val transformationSize = key.extras["coil#transformation_size"]
                        // A recorded transformation size must equal the requested size's string
                        // exactly.
                        if (transformationSize != null) {
                            isValid = transformationSize == size.toString()
                        } else {
                            val width = bitmap.width
                            val height = bitmap.height
                            val widthDimension = size.width
                            // An undefined dimension becomes Int.MAX_VALUE, which always passes
                            // the exact-size test below.
                            val dstWidth =
                                if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                            val heightDimension = size.height
                            val dstHeight =
                                if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                            val multiplier = BitmapMath.sizeMultiplier(width, height, dstWidth, dstHeight, scale)
                            val allowInexactSize = RequestFlags.allowInexactSize(request)
                            val sizeMatches = if (allowInexactSize) {
                                // The multiplier is capped at 1, so the cached bitmap is never
                                // scaled up. For example, 0.5 on a 200×100 bitmap gives 100×50,
                                // which matches a 100-wide request because one side within 1px is
                                // enough.
                                val downsample = if (multiplier > 1.0) 1.0 else multiplier
                                Math.abs(dstWidth - downsample * width) <= 1.0 ||
                                    Math.abs(dstHeight - downsample * height) <= 1.0
                            } else {
                                (dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE ||
                                    Math.abs(dstWidth - width) <= 1) &&
                                    (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE ||
                                        Math.abs(dstHeight - height) <= 1)
                            }
                            // A size mismatch is tolerated only when the multiplier is 1 or
                            // inexact sizes are allowed. It is never tolerated when a sampled
                            // bitmap would need enlarging.
                            isValid = sizeMatches ||
                                !(multiplier != 1.0 && !allowInexactSize || multiplier > 1.0 && isSampled)
                        }
                    }
                } else {
                    isValid = false
                }
                if (isValid) {
                    return cached
                }
            }
        }
        return null
    }

    companion object {
        /**
         * A missing disk key or sampled flag in extras becomes null or false. Without a chain, the
         * placeholder is reported as not cached.
         */
        @JvmStatic
        fun toSuccessResult(
            chain: InterceptorChain?,
            imageRequest: ImageRequest,
            key: MemoryCache.Key?,
            value: CacheValue
        ): SuccessResult = SuccessResult(
            drawable = BitmapDrawable(
                imageRequest.context.resources,
                value.bitmap
            ),
            request = imageRequest,
            dataSource = 1,
            memoryCacheKey = key,
            diskCacheKey = value.extras["coil#disk_cache_key"] as? String,
            isSampled = value.extras["coil#is_sampled"] as? Boolean ?: false,
            isPlaceholderCached = chain != null && chain.isPlaceholderCached
        )
    }
}
