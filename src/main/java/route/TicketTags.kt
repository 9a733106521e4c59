package route

/**
 * The kinds a hitchhike ticket is for, shown as its three tags: passenger, cargo and package.
 */
data class TicketTags(
    @JvmField val isPassenger: Boolean,
    @JvmField val isCargo: Boolean,
    @JvmField val isShipment: Boolean
)
