/*
 * Holds the integer ids carried under the "messagesIds" key.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MessagesRead(
  val messagesIds: List<Int>,
)
