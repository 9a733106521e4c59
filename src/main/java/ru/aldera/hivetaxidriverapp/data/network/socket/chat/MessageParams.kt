/*
 * Wraps one required Message under the JSON key message; WSMessage uses it as its params.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.Message

@JsonClass(generateAdapter = true)
class MessageParams(
        @Json(name = "message")
        val message: Message
)
