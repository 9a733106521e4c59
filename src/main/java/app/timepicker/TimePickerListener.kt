/*
 * A single callback through which the picker reports the chosen hour and minute.
 */
package app.timepicker

/**
 * Gets the time picked on the time picker screen (24-hour).
 */
interface TimePickerListener {
    fun onTimeSet(hour: Int, minute: Int)
}
