/*
 * Implemented by the screen that opened the child screen; it receives the resulting ticket id.
 */
package app.prinono.ticket

/**
 * Gets the id of the hitchhike ticket that a child screen created or chose.
 */
interface PresenterCallbacks {
    fun onTicketSelected(id: Long)
}
