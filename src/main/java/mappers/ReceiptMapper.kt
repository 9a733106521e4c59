package mappers

import app.model4.GeoPoint2
import app.model4.Receipt
import app.model4.ReceiptItem
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Receipt

/**
 * Maps a server receipt to the app's receipt; missing lists become empty lists and route points
 * ([longitude, latitude]) become points without heading or accuracy.
 */
fun WS_Receipt.toReceipt(): Receipt = Receipt(
    paymentType = paymentType,
    toPay = toPay,
    paid = paid,
    total = total,
    bonuses = bonuses,
    items = items?.map { ReceiptItem(it.title, it.cost) } ?: emptyList(),
    route = route?.map { GeoPoint2(it[1], it[0], null, null) } ?: emptyList()
)
