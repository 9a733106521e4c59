package app.timepicker

import app.wiring.ScheduleBuilder

/**
 * A component that opens the time picker screen: it hands out a new builder of the screen's
 * component on each call.
 */
interface TimePickerBuilder {
    fun timePickerComponentBuilder(): ScheduleBuilder

    /** The name the create-ticket screen calls. */
    fun begin(): ScheduleBuilder = timePickerComponentBuilder()
}
