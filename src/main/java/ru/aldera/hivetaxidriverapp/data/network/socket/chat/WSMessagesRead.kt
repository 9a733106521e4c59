/*
 * Chat socket message whose method is always "chat.messagesRead". jsonrpc defaults to "2.0", and
 * id and the MessagesRead params default to null.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessagesRead

@JsonClass(generateAdapter = true)
class WSMessagesRead(
    jsonrpc: String = "2.0",
    id: Long? = null,
    val params: MessagesRead? = null
): WsChatMessage(
    jsonrpc = jsonrpc,
    id = id,
    method = "chat.messagesRead"
)
