package app.addcard

/**
 * Closes the add-card screen.
 */
object CloseAddCard
