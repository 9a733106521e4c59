/*
 * Declares one builder accessor and adds begin as an extension alias. As a static extension, begin
 * cannot be overridden and always calls ticketTagsComponentBuilder.
 */
package app.di.services

import app.wiring.ListBinder

/**
 * A component that opens the ticket tags screen: it hands out a new builder of the screen's
 * component on each call.
 */
interface TicketTagsBuilder {
    /**
     * Implementers build a new builder on every call.
     */
    fun ticketTagsComponentBuilder(): ListBinder
}

/**
 * The name the create-ticket screen calls; an extension, not a default method, since
 * TimePickerBuilder declares begin() with another type and one component implements both.
 */
fun TicketTagsBuilder.begin(): ListBinder = ticketTagsComponentBuilder()
