package route

/**
 * A hitchhike ticket as its info screen shows it. Only the first and second location (origin and
 * destination) are required; every other field may be null.
 */
class RouteRequest(
    @JvmField val time: String?,
    @JvmField val firstLocation: String,
    @JvmField val secondLocation: String,
    @JvmField val amount: String?,
    @JvmField val tags: TicketTags?,
    @JvmField val comment: String?,
    @JvmField val phone: String?
)
