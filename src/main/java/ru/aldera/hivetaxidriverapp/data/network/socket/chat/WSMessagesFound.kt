/*
 * Chat socket message whose method is always "chat.messagesFound". It carries optional
 * MessagesFound params, and jsonrpc defaults to "2.0".
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessagesFound

@JsonClass(generateAdapter = true)
class WSMessagesFound(
    jsonrpc: String = "2.0",
    id: Long? = null,
    val params: MessagesFound? = null
): WsChatMessage(
    jsonrpc = jsonrpc,
    id = id,
    method = "chat.messagesFound"
)
