package mappers

import app.model4.Receipt
import app.model4.ReceiptItem
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Receipt

/**
 * Maps a server receipt to the app's receipt; missing lists become empty lists; the route
 * stays the addresses' text.
 */
fun WS_Receipt.toReceipt(): Receipt = Receipt(
    paymentType = paymentType,
    toPay = toPay,
    paid = paid,
    total = total,
    bonuses = bonuses,
    items = items?.map { ReceiptItem(it.title, it.cost) } ?: emptyList(),
    route = route ?: emptyList()
)
