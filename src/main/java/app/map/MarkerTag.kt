package app.map

/**
 * Tag of an order marker on the Google map: the order it stands for.
 */
data class MarkerTag(val orderId: Long)
