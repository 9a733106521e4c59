/*
 * Sealed base of chat JSON-RPC messages carrying jsonrpc, id and method.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

sealed class WsChatMessage(
    val jsonrpc: String = "2.0",
    val id: Long? = null,
    val method: String?
)
