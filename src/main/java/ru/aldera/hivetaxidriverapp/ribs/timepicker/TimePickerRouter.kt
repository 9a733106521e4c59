/*
 * Builds the view for the time picker screen and removes this router from navigation when the view
 * asks for it. createView inflates view_time_picker and looks up four required children in a fixed
 * order. Only when all four are found does it wrap them in TimePickerBinding and pass that, with
 * viewModel, to TimePickerView; otherwise it throws. TimePickerView calls isCacheable to close the
 * screen.
 */
package ru.aldera.hivetaxidriverapp.ribs.timepicker

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings
import databinding.TimePickerBinding
import app.common.PresenterProvider as RibComponent
import app.common.SheetLifecycle as RibView
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.wiring.ServiceRegistry as TimePickerComponent
import app.timepicker.TimePickerComponent as TimePickerInteractor

class TimePickerRouter(component: RibComponent) : BaseViewRouter<TimePickerView,
        TimePickerInteractor, TimePickerInteractor, TimePickerComponent>(component) {

    override fun createView(parent: ViewGroup): RibView {

        // attachToRoot is false, so the returned view is the layout's own root, not parent; the
        // cast below needs that root to be a FrameLayout or it throws ClassCastException.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_time_picker, parent, false)
        // every required child must be present, the id of the first missing one is reported
        var missingId = R.id.time_picker_container
        val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.time_picker_container)
        if (container != null) {
            missingId = R.id.tv_time_picker_negative
            val negative = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time_picker_negative)
            if (negative != null) {
                missingId = R.id.tv_time_picker_positive
                val positive = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time_picker_positive)
                if (positive != null) {
                    missingId = R.id.tv_time_picker_title
                    val title = ViewBindings.findChildViewById<TextView>(view, R.id.tv_time_picker_title)
                    if (title != null) {
                        val root = view as FrameLayout
                        val binding = TimePickerBinding(root, container, negative, positive, title, root)
                        return TimePickerView(binding, viewModel, parent.context)
                    }
                }
            }
        }
        // This line is reached only when some lookup returned null. Example: if the container and
        // negative button exist but the positive one does not, missingId still holds
        // tv_time_picker_positive, and its resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun isCacheable(): Boolean {
        // This method has a side effect: on every call it runs Navigation.removeRouter with this
        // router and true, then returns true, and the views rely on that to dismiss the screen.
        Navigation.removeRouter(this@TimePickerRouter, true)
        return true
    }
}
