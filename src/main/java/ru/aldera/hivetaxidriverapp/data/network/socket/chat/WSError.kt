/*
 * A JSON-RPC error reply carrying an Error; jsonrpc defaults to "2.0" and the other two base
 * arguments are null.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WSError(
        jsonrpc: String = "2.0",
        val error: Error
) : WsChatMessage(jsonrpc, null, null)
