/*
 * Shows a 24-hour TimePicker preset from viewModel's hour and minute, with an optional title and
 * two buttons, and reports the chosen time through viewModel's callback. onCreate builds the
 * picker in code, themes it light or dark, attaches the change listener and click handlers, then
 * adds it to the binding's container. onClick sends the time for the positive button. For
 * positive, negative or a tap on view_time_picker, it closes the screen through the router's
 * isCacheable.
 */
package ru.aldera.hivetaxidriverapp.ribs.timepicker

import android.annotation.SuppressLint
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TimePicker
import databinding.TimePickerBinding
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import timepickerrib.TimePickerChangeListener
import app.timepicker.TimePickerComponent as TimePickerInteractor
import app.ui.util.LayoutDirectionUtils
import app.ui.util.UiUtils

@SuppressLint("ViewConstructor")
class TimePickerView(
    binding: TimePickerBinding,
    viewModel: TimePickerInteractor,
    context: Context)
    : BaseFrameLayout<TimePickerBinding, TimePickerInteractor>(binding, viewModel, context), View.OnClickListener {

    override fun onCreate() {
        super.onCreate()
        // The theme follows UiUtils.isLightTheme and is used twice: as the wrapper context's theme
        // and as the widget's default style resource.
        val themeId =
            if (UiUtils.isLightTheme(context))
                R.style.TimePickerLightTheme
            else R.style.TimePickerDarkTheme

        val timePicker = TimePicker(ContextThemeWrapper(context, themeId), null, themeId)
        timePicker.setIs24HourView(true)

        val hour = viewModel.hour
        val minute = viewModel.minute

        timePicker.hour = hour
        timePicker.minute = minute
        // The listener is built with this view, so time changes go through
        // TimePickerChangeListener rather than through code in this class.
        timePicker.setOnTimeChangedListener(TimePickerChangeListener(this))

        binding.apply {

            val title = viewModel.title

            // A null title hides the label with GONE so it takes no space; any non-null text, even
            // an empty one, makes it visible.
            if (title != null) {
                this.title.visibility = View.VISIBLE
                this.title.text = title
            } else {
                this.title.visibility = View.GONE
            }

            container.addView(timePicker)
            viewTimePicker.setOnClickListener(this@TimePickerView)
            positive.setOnClickListener(this@TimePickerView)
            negative.setOnClickListener(this@TimePickerView)
        }
    }

    override fun onClick(v: View?) {
        // A null v, or a view whose id is none of these three, is ignored.
        when (v?.id) {

            R.id.tv_time_picker_positive -> {

                // The time sent is read from viewModel, not from the TimePicker widget, and
                // onTimeSet fires before the screen is closed.
                val hour = viewModel.hour
                val minute = viewModel.minute
                viewModel.callback.onTimeSet(hour, minute)
                (viewModel.router as TimePickerRouter).isCacheable()
            }
            // Cancelling or tapping view_time_picker closes the screen without calling onTimeSet.
            R.id.tv_time_picker_negative,
            R.id.view_time_picker -> {
                (viewModel.router as TimePickerRouter).isCacheable()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LayoutDirectionUtils.resetLayoutDirectionAuto(this)
    }
}
