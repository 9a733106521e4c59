/*
 * Holds the message text serialized under the "text" key.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendMessage(
  val text: String,
)
