package app.addcard

/**
 * The add-card page to open; empty until the server has answered with its URL.
 */
data class CardAddUrlState(val url: String)
