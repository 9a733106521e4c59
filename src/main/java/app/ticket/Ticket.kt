package app.ticket

data class Ticket(
    val itemId: Long,
    val origin: String,
    val destination: String,
    val date: String,
    val cost: String,
    val tags: TicketStatusFlags,
    val isActive: Boolean,
    val isNewItem: Boolean
) : HistoryItem2() {
    /**
     * Exposes itemId as the list-item identity required by HistoryItem2.
     */
    override fun getId(): Long {
        return itemId
    }
}
