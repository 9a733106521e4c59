/*
 * Holds three order counts, each kept as a string.
 */
package ride.model

data class OrdersCount(val currentOrders: String, val preOrders: String, val myOrdersCount: String)
