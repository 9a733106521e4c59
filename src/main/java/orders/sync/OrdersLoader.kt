/*
 * Fetches the next page of orders for a session and appends both the raw orders and display rows
 * built from them. The request runs on the IO dispatcher with a page size of 20. It uses the last
 * loaded order's dateTime as the cursor, or endDate when nothing is loaded yet. Results are
 * applied on Main, and an emission on session.flow then notifies observers.
 */
package orders.sync

import app.address2.AddressEntry
import app.ui.util.PriceFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime

class OrdersLoader(private val session: OrdersSession) {
    private val api = session.api

    suspend fun load() {
        val result = withContext(Dispatchers.IO) {
            try {
                api.getOrders(
                    session.startDate.toString(),
                    session.endDate.toString(),
                    session.orders.lastOrNull()?.dateTime
                        ?: session.endDate.toString(),
                    20
                )
            } catch (e: Exception) {
                // A failed request is only printed and yields null, so the session is left
                // untouched and finished keeps its value.
                e.printStackTrace()
                null
            }
        }
        result?.let {
            // An empty page marks the session finished. Appending the empty list afterwards
            // changes nothing.
            if (it.orders.isEmpty()) {
                session.finished = true
            }

            session.orders.addAll(it.orders)

            // Joda formats with the default locale. A malformed dateTime throws here, outside the
            // try.
            val addresses = it.orders.map { item ->
                AddressEntry(
                    item.orderId,
                    LocalDateTime.parse(item.dateTime).toString("dd MMM HH:mm"),
                    item.address,
                    PriceFormatter.formatPrice("₽", item.cost)
                )
            }
            withContext(Dispatchers.Main) {
                session.addresses.addAll(addresses)
                session.flow.emit(Any())
            }
        }
    }

}
