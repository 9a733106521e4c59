package app.prinono.ticket

/**
 * A component that can build the hitchhike create-ticket screen; the tickets screen's
 * dependencies include it.
 */
interface TicketFormBuilder
