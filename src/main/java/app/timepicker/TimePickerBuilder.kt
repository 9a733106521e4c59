/*
 * Exposes the time picker's component builder, plus a begin() alias that only forwards to it.
 */
package app.timepicker

import app.wiring.ScheduleBuilder

/**
 * A component that opens the time picker screen: it hands out a new builder of the screen's
 * component on each call.
 */
interface TimePickerBuilder {
    fun timePickerComponentBuilder(): ScheduleBuilder
}

/**
 * The name the create-ticket screen calls; an extension, not a default method, since
 * TicketTagsBuilder declares begin() with another type and one component implements both.
 */
fun TimePickerBuilder.begin(): ScheduleBuilder = timePickerComponentBuilder()
