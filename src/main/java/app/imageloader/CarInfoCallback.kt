/*
 * Adapts one object to many listener and view interfaces by keeping a single untyped target and an
 * Int kind that selects behaviour. The constructor used fixes what target holds (a list, a map, a
 * route set, a connection pool, a thread pool or a caller-supplied screen object). Every method
 * casts target to the one type it needs, so a method only works on an instance built with a
 * matching target. Retrofit replies branch on kind 10 versus any other kind, and getRoot branches
 * on kind 8. Screen callbacks push new routers onto Navigation, and the task listener resumes a
 * coroutine continuation held in target.
 */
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
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.dialogs.DialogFactory
import app.common.ComponentOwner as RibRouter
import okhttp3.internal.connection.RealConnectionPool
import app.dialog.DialogBuilder
import app.dialog.DialogComponent
import app.dialog.Dismissible
import app.dto.CountriesResponse
import quanetro.QuanetroHiveInteractor
import app.inputmask.MaskFormatter
import timber.log.Timber
import app.options.RequestConfig
import okhttp3.internal.concurrent.TaskRunner
import app.topsheet.QuanetroViewContract
import app.transfer.TransferMoneyInteractor
import addressvalidation.ValidateAddressInteractor
import app.view.bindings.ValidateAddressListener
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

open class CarInfoCallback(@JvmField var target: Any?, @JvmField val kind: Int) :
    Dismissible,
    ViewBinding,
    Callback<Any?>,
    ScanCardListener,
    OnCompleteListener<Any?>,
    QuanetroViewContract {
    /**
     * Leaves target null with the given kind; the Char only tells this overload apart, so target
     * must be assigned through the field before any method that casts it.
     */
    constructor(kind: Int, c: Char) : this(null, kind)
    /**
     * Pre-sizes the ArrayList that add and addAll expect, tagged kind 7.
     */
    constructor(capacity: Int) : this(ArrayList<Any?>(capacity), 7)
    /**
     * Copies the entries into a new mutable map, kind 0, so later changes to that map do not reach
     * the RequestParameters.
     */
    constructor(requestParameters: RequestParameters) : this(requestParameters.entries.toMutableMap(), 0)

    /**
     * The Byte only selects this overload; kind 5 gets the LinkedHashSet that removeFailedRoute
     * needs, and every other kind gets an OkHttp connection pool.
     */
    constructor(kind: Int, b: Byte) : this(null, kind) {
        if (kind != 5) {
            // The pool keeps at most 5 idle connections, each for up to 5 minutes, on the shared
            // task runner.
            this.target = RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES)
        } else {
            this.target = LinkedHashSet<Any?>()
        }
    }

    /**
     * Kind 4: a core size of 0 with a SynchronousQueue means each task goes straight to an idle
     * thread or a new one, with no upper limit, and idle threads end after 60 seconds.
     */
    constructor(threadFactory: java.util.concurrent.ThreadFactory) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory),
        4
    )

    override fun startNfcScan() {
        val fragment = target as Fragment
        // Throws if the fragment is not attached to an activity.
        val activity: Context = fragment.activity!!
        if (activity.packageManager.hasSystemFeature("android.hardware.nfc")) {
            // The scan result comes back to this fragment's onActivityResult under request code
            // 2964; a device without NFC hardware only gets a short toast.
            fragment.startActivityForResult(
                Intent(activity, AsdkNfcScanActivity::class.java),
                2964
            )
        } else {
            Toast.makeText(activity, R.string.acq_no_scan_providers, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Needs a QuanetroHiveView target.
     */
    override fun onQuanetroClick() {
        (target as QuanetroHiveView).openOrderFinishIfReady()
    }

    /** The target under the name the history and notification screens use (a Context there). */
    val context: Any? get() = target

    /**
     * Kind 8 expects a ScrollView target; every other kind expects a CoordinatorLayout.
     */
    override fun getRoot(): View = when (kind) {
        8 -> target as ScrollView
        else -> target as CoordinatorLayout
    }

    /**
     * Requires the ArrayList target from the capacity constructor.
     */
    fun add(element: Any?) {
        val list = (this.target as ArrayList<Any?>)
        list.add(element)
    }

    /**
     * Spreads an array, collection, iterable or iterator into the list target; null adds nothing,
     * and any other type throws UnsupportedOperationException.
     */
    fun addAll(o: Any?) {
        if (o == null) return
        val list = (this.target as ArrayList<Any?>)
        when (o) {
            is Array<*> -> {
                if (o.isNotEmpty()) {
                    // Grows the backing array once for the whole array rather than step by step.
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
                // Drains the iterator, leaving the caller's iterator exhausted.
                while (o.hasNext()) {
                    list.add(o.next())
                }
            }
            else -> throw UnsupportedOperationException("Don't know how to spread ${o.javaClass}")
        }
    }

    /**
     * Locks on this instance and needs the LinkedHashSet target of kind 5; removing an absent
     * route changes nothing.
     */
    @Synchronized
    fun removeFailedRoute(route: Route) {
        (target as LinkedHashSet<Any?>).remove(route)
    }

    override fun showGpsUnavailable() {
        // Duration 1 is the value of Toast.LENGTH_LONG.
        Toast.makeText((this.target as QuanetroHiveView).context, R.string.message_gps_not_available, 1).show()
    }

    override fun showFinishOrderError() {
        val interactor = (this.target as QuanetroHiveView).interactor as QuanetroHiveInteractor
        val router: RibRouter = interactor.getRouter() as QuanetroHiveRouter
        // The remote float is truncated before it fills the message placeholder, e.g. 150.7 shows
        // as 150; 99999 is the default passed to getFloat.
        val radius =
            App.instance.container.remoteConfig().getFloat("config.name.driver_order_finish_radius", 99999.0f).toInt()
        // While a dialog is registered under this tag, repeated errors add no second dialog.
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
            // The dialog router is tagged and handed to its interactor before the push, so the tag
            // check above can find it on the next call.
            val dialogRouter: RibRouter = DefaultDialogRouter(component)
            dialogRouter.tag = "TAG_DIALOG_ERROR_VALIDATE_FINISH_ORDER"
            val dialogInteractor = component.interactor() as DialogComponent
            dialogInteractor.router = dialogRouter
            Navigation.push(dialogRouter, false)
        }
    }

    /**
     * An unknown order is ignored. The tariff is checked through both the view's and the
     * interactor's data provider, and either missing leaves the screen (exitToParent).
     */
    override fun onAddressSelected(orderId: Long, validateFinish: Boolean) {
        val quanetroHiveView = this.target as QuanetroHiveView
        // The first lookup uses the view's driver state.
        val orderEntity = quanetroHiveView.driverState.orders.get(orderId) ?: return
        val tariff: WS_TariffDTO? = orderEntity.tariff
        val presenter = quanetroHiveView.interactor

        if (tariff == null) {
            ((presenter as QuanetroHiveInteractor).getRouter() as QuanetroHiveRouter).exitToParent()
            return
        }
        val interactorRibs = presenter as QuanetroHiveInteractor
        // The second lookup uses the interactor's order manager, and the order must carry a tariff
        // there as well.
        val orderEntity2 = interactorRibs.orderManager.orders.get(orderId)
        if (orderEntity2?.tariff == null) {
            (interactorRibs.getRouter() as QuanetroHiveRouter).exitToParent()
            return
        }
        val router: RibRouter = interactorRibs.getRouter() as QuanetroHiveRouter
        val parentComponent = router.component
        // The hive's component (ServiceComponent2) hands out its address check builder as a
        // quanetro.QuanetroComponent; the adapter gives it the setters used below.
        val builderProvider = parentComponent as quanetro.QuanetroComponent
        val interactorListener = parentComponent.interactor() as ValidateAddressListener
        // The order id goes to withTimeoutMillis and validateFinish to setEnabled, and the
        // parent's interactor is attached as the listener.
        val validateComponent = app.wiring.ValidateAddressAdapter(builderProvider.createValidator())
            .withTimeoutMillis(orderId)
            .setEnabled(validateFinish)
            .withListener(interactorListener)
            .build()
        val validateRouter = ValidateAddressRouter(validateComponent)
        val interactor = validateComponent.interactor() as ValidateAddressInteractor
        // The interactor receives its router and registers on its bus before the screen is pushed.
        interactor.router = validateRouter
        interactor.bus.register(interactor)
        Navigation.push(validateRouter, false)
    }

    /**
     * Needs a TransferMoneyRouter target; dismissal sends the transfer flow back through its
     * interactor.
     */
    override fun onDismiss() {
        ((this.target as TransferMoneyRouter).component.interactor() as TransferMoneyInteractor).gotoBack()
    }

    /**
     * Bridges a finished Task to a suspended coroutine: an exception resumes it with failure,
     * checked before cancellation; a cancelled task without an exception cancels it; otherwise the
     * task's result resumes it.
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

    override fun onFailure(call: Call<Any?>, error: Throwable) {
        // Kind 10 expects an ActivityStart target and a countries body; any other kind expects an
        // ActivityStartRegistration.
        when (this.kind) {
            10 -> {
                error.printStackTrace()
                val activity = this.target as ActivityStart
                Toast.makeText(activity.applicationContext, R.string.act_start_error_get_countries, 1).show()
                activity.finish()
                // A countries failure closes the start screen and calls shutdown on the
                // application.
                App.instance.shutdown()
            }
            else -> {
                Timber.e(error)
                val registrationActivity = this.target as ActivityStartRegistration
                // Registration failures are only logged, and the screen still moves on to
                // showPreparing.
                registrationActivity.showPreparing()
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (this.kind) {
            10 -> {
                val countries = response.body() as CountriesResponse?
                val countryList = countries?.countries
                val activity = this.target as ActivityStart
                // A null body, a missing list and an empty list all take the same exit path as a
                // network failure.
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
                // Replies that arrive after the activity has begun finishing are dropped.
                if (registrationActivity.isFinishing) return
                if (driverApp == null) {
                    // Without a body, organizations keep their previous value.
                    registrationActivity.showPreparing()
                } else {
                    val result = driverApp.result
                    val fleets = ArrayList<ItemDriverAppRestApi>()
                    val testFleets = ArrayList<ItemDriverAppRestApi>()
                    // Every fleet is kept, and names containing the marker string lose it and are
                    // also collected apart; because the name changes in place, the stripped name
                    // appears in both lists.
                    for (fleet in result) {
                        fleets.add(fleet)
                        if (fleet.name.contains("ru.aldera.hivetaxidriverapp.beemsk")) {
                            fleet.name = fleet.name.replace("ru.aldera.hivetaxidriverapp.beemsk", "")
                            testFleets.add(fleet)
                        }
                    }
                    // Marked fleets replace the full list when any exist, e.g. fleets "A" and "B"
                    // plus the marker leave only "B", so size is 1.
                    registrationActivity.organizations = if (testFleets.isNotEmpty()) testFleets else fleets
                    val size = registrationActivity.organizations.size
                    // Department names are filled only when there is more than one organization,
                    // in the same order; with exactly one, its fleetId goes to lastTime instead,
                    // and with none, neither is set.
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
     * Maps a 1-based month to the monthOf array, e.g. 3 reads index 2; values outside 1..12 give
     * an empty string. Needs a Context target.
     */
    fun getMonthName(i: Int): String {
        var str = ""
        if (i in 1..12) {
            str = (this.target as Context).resources.getStringArray(R.array.monthOf)[i - 1]
        }
        return str
    }

    /**
     * Returns the character unchanged by default; it is open so subclasses can substitute
     * characters.
     */
    open fun transform(c: Char): Char = c

}
