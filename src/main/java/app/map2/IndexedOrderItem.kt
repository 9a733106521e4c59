/*
 * Pairs an OrderItem2 with a page and a position number.
 */
package app.map2

class IndexedOrderItem(@JvmField val page: Int, @JvmField val position: Int, @JvmField val item: OrderItem2) {

    override fun equals(other: Any?) = false

}
