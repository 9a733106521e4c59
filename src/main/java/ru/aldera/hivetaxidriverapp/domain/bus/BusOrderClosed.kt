package ru.aldera.hivetaxidriverapp.domain.bus

import app.model4.Receipt

/**
 * Event for an order being closed; status 5 means completed, any other status cancelled. The
 * receipt is null when the server sent none.
 */
class BusOrderClosed(
    val orderId: Long,
    val status: Int,
    val receipt: Receipt? = null
)
