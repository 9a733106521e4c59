package app.di.services

import app.wiring.ListBinder

/**
 * A component that opens the ticket tags screen: it hands out a new builder of the screen's
 * component on each call.
 */
interface TicketTagsBuilder {
    fun ticketTagsComponentBuilder(): ListBinder

    /** The name the create-ticket screen calls. */
    fun begin(): ListBinder = ticketTagsComponentBuilder()
}
