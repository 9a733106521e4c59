/*
 * Request for method chat.readMessages that passes jsonrpc and id up to WsChatMessage and holds
 * optional ReadMessages params; jsonrpc defaults to 2.0.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.ReadMessages

@JsonClass(generateAdapter = true)
class WSReadMessages(
    jsonrpc: String = "2.0",
    id: Long? = null,
    val params: ReadMessages? = null
) : WsChatMessage(
    jsonrpc = jsonrpc,
    method = "chat.readMessages",
    id = id
)
