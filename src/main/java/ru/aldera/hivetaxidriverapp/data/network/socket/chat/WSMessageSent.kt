package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessageSent

/**
 * method is fixed to chat.messageSent; jsonrpc defaults to 2.0, and id and params may be null.
 */
@JsonClass(generateAdapter = true)
class WSMessageSent(
    jsonrpc: String = "2.0",
    id: Long? = null,
    val params: MessageSent? = null
): WsChatMessage(
    jsonrpc = jsonrpc,
    id = id,
    method = "chat.messageSent"
)
