/*
 * Adapts three kinds of target to ClickListener, chosen by kind. Kinds 0 and 1 simply invoke the
 * target. Any other kind asks the InAppUpdateManager for app update info and, on success, passes
 * it to a BackClickListener built around an AppUpdateResultHandler. Equality and hashing go
 * through the function delegate, so two adapters over the same target compare equal.
 */
package app.driver

import app.main.InspectionOpener
import app.dialog.ClickListener
import app.view.bindings.BackClickListener
import app.ui.util.AppUpdateResultHandler
import app.ui.util.InAppUpdateManager
import com.google.android.gms.tasks.Task

// Wraps one of several click targets, selected by kind, and exposes it as a function delegate.
class ListenerAdapter(val target: Any, val kind: Int) : ClickListener, kotlin.jvm.internal.FunctionAdapter {
    override fun onClick() {
        when (kind) {
            0 -> (target as FunctionReferenceAdapter).invoke()
            1 -> (target as InspectionOpener).invoke()
            else -> { val manager = target as InAppUpdateManager
                val appUpdateInfo: Task<*> = manager.getAppUpdateManager().appUpdateInfo
                val resultHandler = AppUpdateResultHandler(manager, 0)
                appUpdateInfo.addOnSuccessListener(BackClickListener(resultHandler, 10))
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            0 -> other is ClickListener && other is kotlin.jvm.internal.FunctionAdapter && (target as FunctionReferenceAdapter).equals(other.getFunctionDelegate())
            1 -> other is ClickListener && other is kotlin.jvm.internal.FunctionAdapter && (target as InspectionOpener).equals(other.getFunctionDelegate())
            else -> other is ClickListener && other is kotlin.jvm.internal.FunctionAdapter && getFunctionDelegate().equals(other.getFunctionDelegate())
        }
    }

    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> target as FunctionReferenceAdapter
        1 -> target as InspectionOpener
        else -> (target as InAppUpdateManager)::continueUpdate
    }

    override fun hashCode(): Int = when (kind) {
        0 -> (target as FunctionReferenceAdapter).hashCode()
        1 -> (target as InspectionOpener).hashCode()
        else -> getFunctionDelegate().hashCode()
    }
}
