/*
 * Fetches the owner's ticket by its type, maps the response to a RouteRequest and publishes it in
 * resultState. Any failure is printed and leaves resultState at its previous value.
 */
package app.jalsaren

class LoadTicketJob(private val owner: TicketInfoPresenter) {

    suspend fun run() {
        try {
            // 1 is an active ticket, 2 a closed one, any other type a client ticket
            val result = when (owner.ticketType) {
                1.toByte() -> {
                    owner.mapTicketResult(owner.api.getActiveTicket(owner.ticketId))
                }
                2.toByte() -> {
                    val closedTicket = owner.api.getClosedTicket(owner.ticketId)
                    // Only the closed-ticket path keeps the raw response on the owner.
                    owner.ticketResult = closedTicket
                    owner.mapTicketResult(closedTicket)
                }
                else -> {
                    owner.mapClientTicket(owner.api.getClientTicket(owner.ticketId, owner.clientTicketId!!))
                }
            }
            owner.resultState.value = result
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
