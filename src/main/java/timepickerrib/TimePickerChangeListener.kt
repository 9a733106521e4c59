/*
 * Each change writes both values to the TimePickerComponent behind the view's viewModel, which
 * must be of that type or the cast fails.
 */
package timepickerrib

import android.widget.TimePicker
import app.timepicker.TimePickerComponent
import ru.aldera.hivetaxidriverapp.ribs.timepicker.TimePickerView

/**
 * Keeps the picker screen's presenter at the hour and minute the picker shows, so the positive
 * button reports the latest time.
 */
class TimePickerChangeListener(private val view: TimePickerView) : TimePicker.OnTimeChangedListener {
    override fun onTimeChanged(picker: TimePicker?, hourOfDay: Int, minute: Int) {
        val component = view.viewModel as TimePickerComponent
        component.hour = hourOfDay
        component.minute = minute
    }
}
