package route

/**
 * Only origin and destination are required; every other field may be null.
 */
class RouteRequest(
    val name: String?,
    val origin: String,
    val destination: String,
    val stop: String?,
    val template: TicketTags?,
    val tariff: String?,
    val comment: String?
)
