package app.ticket

data class Ticket(
    // The getter's JVM name is kept apart from getItemId, which HistoryItem2 declares in Java.
    @get:JvmName("itemIdValue") val itemId: Long,
    val origin: String,
    val destination: String,
    val date: String,
    val cost: String,
    val tags: TicketStatusFlags,
    val isActive: Boolean = false,
    val isNewItem: Boolean = false
) : HistoryItem2() {
    /**
     * Exposes itemId as the list-item identity required by HistoryItem2.
     */
    override fun getItemId(): Long {
        return itemId
    }

    fun withNewItemFlag(isNewItem: Boolean) = copy(isNewItem = isNewItem)
}
