/*
 * Ticket entry whose id is also passed to ElapsedTime.
 */
package app.tickets

data class Ticket(
    val id: Long,
    val clientId: Long,
    val origin: String,
    val destination: String,
    val time: String?,
    val cost: String,
    val tags: DriverTags,
) : ElapsedTime(id)
