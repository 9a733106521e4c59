/*
 * Request for method chat.sendMessage with optional SendMessage params; jsonrpc, defaulting to
 * 2.0, and id go to WsChatMessage.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.SendMessage

@JsonClass(generateAdapter = true)
class WSSendMessage(
    jsonrpc: String = "2.0",
    id: Long? = null,
    val params: SendMessage? = null
) : WsChatMessage(
    jsonrpc = jsonrpc,
    method = "chat.sendMessage",
    id = id
)
