/*
 * Builds and closes the address-validation screen. createView inflates the layout and checks that
 * each required child view exists. Only then does it wrap the root in a FrameLayoutBinding and
 * create ValidateAddressView with the router's viewModel. Closing goes through isCacheable, which
 * removes this router from Navigation. goBack and the view's missing-GPS path both rely on that
 * call.
 */
package ru.aldera.hivetaxidriverapp.ribs.validateaddress

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import addressvalidation.ValidateAddressInteractor

import app.ui.binding.FrameLayoutBinding

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

import app.common.PresenterProvider
import app.common.SheetLifecycle as RibView

class ValidateAddressRouter(presenterProvider: PresenterProvider) :
    BaseViewRouter<ValidateAddressView, ValidateAddressInteractor, ValidateAddressInteractor, PresenterProvider>(presenterProvider) {
    /**
     * This is not a pure query. Every call removes this router from Navigation before returning
     * true, so calling it closes the screen, and goBack depends on that side effect.
     */
    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    /** Back from the toolbar (BackClickListener), the same way as back. */
    fun goBack() {
        isCacheable()
    }

    /**
     * The view is returned only from the else branch. If any required child id is missing, the
     * when yields that id and control falls through to the exception below.
     */
    override fun createView(group: ViewGroup): RibView {
        val view = LayoutInflater.from(group.context).inflate(R.layout.f_validate_order_complect, group, false)
        // Every view of the layout must be present before the binding is created
        val missingId = when {
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.button_add_address) == null -> R.id.button_add_address
            ViewBindings.findChildViewById<TextView>(view, R.id.button_validate_order0) == null -> R.id.button_validate_order0
            ViewBindings.findChildViewById<TextView>(view, R.id.button_validate_order1) == null -> R.id.button_validate_order1
            ViewBindings.findChildViewById<TextView>(view, R.id.button_validate_order_prev0) == null -> R.id.button_validate_order_prev0
            ViewBindings.findChildViewById<TextView>(view, R.id.button_validate_order_prev1) == null -> R.id.button_validate_order_prev1
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.cont_button_one) == null -> R.id.cont_button_one
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.cont_case2_order1) == null -> R.id.cont_case2_order1
            ViewBindings.findChildViewById<TextView>(view, R.id.edit_adress_order) == null -> R.id.edit_adress_order
            ViewBindings.findChildViewById<ImageView>(view, R.id.ic_button_add_address) == null -> R.id.ic_button_add_address
            ViewBindings.findChildViewById<Toolbar>(view, R.id.order_work_toolbar) == null -> R.id.order_work_toolbar
            ViewBindings.findChildViewById<FrameLayout>(view, R.id.private_progress) == null -> R.id.private_progress
            ViewBindings.findChildViewById<TextView>(view, R.id.validate_order_info) == null -> R.id.validate_order_info
            else -> {
                // The layout root must be a FrameLayout, otherwise this cast throws
                // ClassCastException.
                val binding = FrameLayoutBinding(view as FrameLayout, 0)
                return ValidateAddressView(binding, viewModel, group.context)
            }
        }
        // This line is reached only when one of the checks above matched, and only the first
        // missing id is reported. getResourceName turns it into its full resource name for the
        // message; for example, a missing toolbar yields the name of R.id.order_work_toolbar.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
