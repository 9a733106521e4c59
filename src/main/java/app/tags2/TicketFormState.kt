package app.tags2

/**
 * What the hitchhike create-ticket form shows: the texts of the chosen origin, destination, date,
 * time, cost, car, ticket types and comment (null when not chosen), the hint under the create
 * button, and whether the ticket is being sent.
 */
data class TicketFormState(
    val origin: String? = null,
    val destination: String? = null,
    val date: String? = null,
    val time: String? = null,
    val cost: String? = null,
    val car: String? = null,
    val tags: VehicleTags? = null,
    val comment: String? = null,
    val hint: String? = null,
    val isLoading: Boolean = false
)
