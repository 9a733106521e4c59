/*
 * Builds the date-picker screen's view and removes the screen from navigation. createView inflates
 * view_date_picker, finds the container and the two text buttons, and wraps them with the root in
 * a DatePickerBinding. It then hands that binding and the presenter to DatePickerView.
 * DatePickerView's onClick calls isCacheable on cancel, confirm and root taps, so isCacheable
 * serves as this screen's close action.
 */
package ru.aldera.hivetaxidriverapp.ribs.datepicker

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import binding.DatePickerBinding
import app.datepicker.DatePickerComponent
import app.common.SheetLifecycle as RibView
import app.common.PresenterProvider as ViewRouterBuilder
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.wiring.ServiceRegistry

class DatePickerRouter(builder: ViewRouterBuilder
) : BaseViewRouter<DatePickerView, DatePickerComponent, DatePickerComponent, ServiceRegistry>(
        builder
) {

    // Inflates the layout and binds its child views; fails with the name of the first missing view.
    override fun createView(parentViewGroup: ViewGroup): RibView {
        // Inflating with attachToRoot false returns the inflated root itself rather than the
        // parent. That is what lets the cast below work, and the caller attaches the view later.
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_date_picker, parentViewGroup, false)
        // missingId is updated just before each lookup, so the exception names the view that
        // failed. For example, if the container is found but the negative button is not, the
        // message names tv_date_picker_negative.
        var missingId = R.id.date_picker_container
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.date_picker_container)
        if (container != null) {
            missingId = R.id.tv_date_picker_negative
            val negative = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date_picker_negative)
            if (negative != null) {
                missingId = R.id.tv_date_picker_positive
                val positive = ViewBindings.findChildViewById<TextView>(view, R.id.tv_date_picker_positive)
                if (positive != null) {
                    // The layout's root must be a FrameLayout or this cast throws
                    // ClassCastException; the root fills two of the binding's slots.
                    val root = view as FrameLayout
                    val binding = DatePickerBinding(root, container, negative, positive, root)
                    return DatePickerView(
                            binding,
                            presenter,
                            parentViewGroup.context
                    )
                }
            }
        }
        // This is reached only when one of the three lookups returned null; getResourceName turns
        // the int ID into its readable resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Closes this screen and reports the event as handled.
    override fun isCacheable(): Boolean {
        // The removal itself happens in Navigation, with true as its second argument.
        Navigation.removeRouter(this, true)
        return true
    }
}
