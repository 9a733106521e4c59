package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Event carrying the order and the connection path of a chat to join.
 */
class BusChatJoin(
    val orderId: Long,
    val connectionPath: String
)
