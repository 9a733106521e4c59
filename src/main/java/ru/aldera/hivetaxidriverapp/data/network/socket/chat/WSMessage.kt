/*
 * A chat message with optional id and params that passes the fixed "chat.messageReceived" to
 * WsChatMessage; jsonrpc defaults to "2.0".
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WSMessage(
        jsonrpc: String = "2.0",
        id: Long? = null,
        val params: MessageParams? = null
) : WsChatMessage(jsonrpc, id, "chat.messageReceived")
