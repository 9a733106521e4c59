package app.ui.util

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import timber.log.Timber
import app.main.RouterState
import app.main.UpdateDialogPresenter
import com.google.android.play.core.appupdate.AppUpdateManager
import java.lang.ref.WeakReference
import transactions.payments.ActivityTask

class InAppUpdateManager(
    activity: AppCompatActivity,
) : LifecycleEventObserver {
    var updateType = 0
    /**
     * The Play AppUpdateManager is created lazily on first use.
     */
    @Suppress("UNCHECKED_CAST")
    private val appUpdateManagerLazy: Lazy<AppUpdateManager> = lazy(ActivityTask(activity, 8) as () -> AppUpdateManager)
    val installListener = InstallStateListener(this)
    var initialized = false
    var activityRef: WeakReference<ComponentActivity>? = null
    var installCallback: Pair<Boolean, UpdateDialogPresenter?>? = null
    var checkResultCallback: Pair<Boolean, RouterState?>? = null

    fun getAppUpdateManager(): AppUpdateManager = appUpdateManagerLazy.value

    /** The update dialog's positive action: the update info goes to the result handler. */
    fun continueUpdate() {
        getAppUpdateManager().appUpdateInfo.addOnSuccessListener(app.view.bindings.BackClickListener(AppUpdateResultHandler(this, 0), 10))
    }

    override fun onStateChanged(
        source: LifecycleOwner, event: Lifecycle.Event
    ) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            val installCurrent = installCallback
            // Each callback is cleared on destroy only if its first flag is true, so callbacks
            // with false survive activity recreation.
            val installClear = (installCurrent != null && installCurrent.first)
            if(installClear){
                installCallback = null
            }
            val resultCurrent = checkResultCallback
            val resultClear = (resultCurrent != null && resultCurrent.first)
            if(resultClear){
                checkResultCallback = null
            }

            // The weak reference is dropped so a destroyed activity is not used to start an update
            // flow.
            activityRef.let {
                it?.clear()
                activityRef = null
            }
            val aul = Timber.Forest
            aul.tag("InAppUpdateManager")
            aul.d("Unregistered the install state listener")
        }
    }

    companion object {
        var instance: InAppUpdateManager? = null
        /**
         * Unlike ON_DESTROY, this clears installCallback unconditionally, unregisters the install
         * listener and resets the global instance.
         */
        fun destroy(uM: InAppUpdateManager ) {
            val aul = Timber.Forest
            aul.tag("InAppUpdateManager")
            aul.d("Destroy UpdateManager...")
            uM.initialized = false
            aul.tag("InAppUpdateManager")
            aul.d("IsInitialized = ${uM.initialized}")

            val activity = uM.activityRef?.get()
            val lifecycle = activity?.lifecycle
            // The observer is removed only while the activity is still reachable; otherwise it
            // stays attached to a collected lifecycle.
            lifecycle?.removeObserver(uM)
            uM.activityRef?.clear()
            uM.activityRef = null
            aul.tag("InAppUpdateManager")
            aul.d("Activity instance cleared")

            uM.installCallback = null
            // This call creates the underlying manager if it was never used, just to unregister.
            uM.getAppUpdateManager().unregisterListener(uM.installListener)
            instance = null
            aul.tag("InAppUpdateManager")
            aul.d("UpdateManager destroyed")
        }
    }
}
