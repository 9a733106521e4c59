/*
 * Builds the calls bottom sheet from a layout whose LinearLayout root holds a contacts container,
 * and passes the router's presenter to it. Back closes the sheet when one is shown and otherwise
 * removes the router. dialNumber hands a tel: URI to the current activity, but only when the
 * device reports telephony.
 */
package ru.aldera.hivetaxidriverapp.ribs.calls

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.ViewGroup
import android.widget.LinearLayout

import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings

import app.calls.CallsPresenter
import app.calls.ContainerComponent
import app.common.PresenterProvider
import app.common.SheetLifecycle
import app.ui.binding.DualLinearLayoutBinding

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class CallsRouter constructor(builder: PresenterProvider) :
    BaseViewRouter<CallsView, CallsPresenter, CallsPresenter, ContainerComponent>(builder) {

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_calls, parentViewGroup, false)
        val contactsContainer =
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_view_calls_contacts_container)
        // The contacts container is the only child this binding requires; if it is missing, the
        // exception names its resource.
        if (contactsContainer == null) {
            throw NullPointerException("Missing required view with ID: " +
                view.resources.getResourceName(R.id.ll_view_calls_contacts_container))
        }
        val binding = DualLinearLayoutBinding(view as LinearLayout, contactsContainer)
        return CallsView(binding, viewModel as CallsPresenter, parentViewGroup.context)
    }

    /**
     * Returns true whichever branch runs.
     */
    override fun isCacheable(): Boolean {
        // Closes the sheet when it is shown, otherwise leaves the screen
        (currentView as CallsView?)?.dismiss() ?: Navigation.removeRouter(this, true)
        return true
    }

        /**
         * Uses the application context for the telephony check and the current activity to start
         * the intent. Without telephony, or without an activity, nothing happens. The number is
         * placed after tel: as given.
         */
        fun dialNumber(number: String) {
            try {
                val context: Context = Navigation.appContext
                if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                    val activity: Context? = Navigation.activity
                    if (activity != null)
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tel:$number")))
                }
            } catch (e: Exception) {
                // Failures are only printed to the log; the user sees nothing.
                e.printStackTrace()
            }
        }
}
