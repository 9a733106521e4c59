package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonClass

/**
 * The server's acknowledgement of a sent message: the id it gave the message.
 */
@JsonClass(generateAdapter = true)
data class MessageSent(
  val messageId: Int,
)
