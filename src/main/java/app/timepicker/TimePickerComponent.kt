/*
 * Holds the time picker's title, its starting hour and minute, and the callback. Hour and minute
 * are mutable fields the screen can change.
 */
package app.timepicker

import app.common.RibInteractor
import app.presenter.BasePresenter
import org.joda.time.LocalTime

/**
 * The time picker screen's presenter: the title, the hour and minute the picker shows (the given
 * time, or now when none is chosen yet) and the listener that gets the picked time.
 */
class TimePickerComponent(
    @JvmField val title: String?,
    time: LocalTime?,
    @JvmField val callback: TimePickerListener
) : BasePresenter(), RibInteractor {

    /**
     * hourOfDay runs from 0 to 23, which matches the listener's 24-hour contract.
     */
    @JvmField
    var hour: Int = (time ?: LocalTime.now()).hourOfDay

    @JvmField
    var minute: Int = (time ?: LocalTime.now()).minuteOfHour
}
