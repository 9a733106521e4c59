/*
 * Receives the chosen ticket type names; the list parameter is nullable.
 */
package app.di.services

/**
 * Gets the ticket types chosen on the ticket tags screen ("Passenger", "Cargo", "Package").
 */
interface TicketTagsListener {
    fun onTagsChanged(tags: List<String>?)
}
