package app.order

/** One route point of a finished order as the history details list shows it. */
data class OrderAddress(val address: String?, val comment: String?)

/** The receipt builder's name for the same route point. */
typealias RouteAddress = OrderAddress
