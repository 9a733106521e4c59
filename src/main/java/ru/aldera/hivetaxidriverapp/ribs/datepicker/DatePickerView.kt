/*
 * Shows a themed platform DatePicker inside the binding's container and turns clicks into close or
 * confirm actions. onCreate builds the picker from the presenter's bounds and initial date,
 * attaches a DatePickerDateChangeListener made from this view, and registers this view as click
 * listener on the root and both buttons. onClick routes each click to the router's isCacheable. On
 * confirm it first passes the presenter's year, month and day to the presenter's listener.
 * onDestroy resets the layout direction after the base teardown.
 */
package ru.aldera.hivetaxidriverapp.ribs.datepicker

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import binding.DatePickerBinding
import app.datepicker.DatePickerComponent
import app.datepicker.DatePickerListener2 as DatePickerDateChangeListener
import app.common.RibInteractor
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import app.ui.util.LayoutDirectionUtils
import app.ui.util.UiUtils

/**
 * Lint's ViewConstructor check is silenced because this view only has a constructor taking a
 * binding and presenter, so it cannot be inflated from XML.
 */
@SuppressLint(value = ["ViewConstructor"])
class DatePickerView(
        binding: ViewBinding,
        viewModel: RibInteractor,
        context: Context
) : BaseFrameLayout<DatePickerBinding, DatePickerComponent>(
        binding,
        viewModel,
        context
), View.OnClickListener {

    override fun onCreate() {
        super.onCreate()

        // The same style ID serves both as the wrapper theme and as the picker's defStyleRes.
        val themeId = when (UiUtils.isLightTheme(context)) {
            true -> R.style.DatePickerLightTheme
            else -> R.style.DatePickerDarkTheme
        }

        val picker: DatePicker = DatePicker(ContextThemeWrapper(context, themeId), null, themeId)

        picker.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        picker.setOnClickListener { onClick(it) }
        // minDate and maxDate are epoch milliseconds and are set before init supplies the starting
        // date.
        picker.minDate = presenter.minMillis
        picker.maxDate = presenter.maxMillis
        // DatePicker months are zero-based (0 is January), so presenter.month must follow that
        // convention.
        picker.init(presenter.year, presenter.month, presenter.day, DatePickerDateChangeListener(this))
        picker.invalidate()

        // The picker exists only in code; it appears once added here, filling the container
        // through the MATCH_PARENT params set above.
        binding.container.addView(picker)
        binding.pickerRoot.setOnClickListener(this)
        binding.positive.setOnClickListener(this)
        binding.negative.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        LayoutDirectionUtils.resetLayoutDirectionAuto(this)
    }

    override fun onClick(viewClicked: View?) {
        if (viewClicked == null) return

        when (viewClicked.id) {
            // Root taps and the negative button close without calling the listener, so no date is
            // delivered.
            R.id.view_date_picker, R.id.tv_date_picker_negative -> (presenter.router as DatePickerRouter).isCacheable()
            R.id.tv_date_picker_positive -> {
                // Hands the chosen date over before the picker closes
                presenter.listener.onDateSet(presenter.year, presenter.month, presenter.day)
                (presenter.router as DatePickerRouter).isCacheable()
            }
        }
    }
}
