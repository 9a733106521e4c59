package app.addcard

/**
 * The add-card page has finished; the card list is shown again.
 */
object OpenAddCardFinished
