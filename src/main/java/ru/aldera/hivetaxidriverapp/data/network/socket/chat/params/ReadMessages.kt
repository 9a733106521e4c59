/*
 * Carries the integer ids sent under the "ids" key.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReadMessages(
  val ids: List<Int>,
)
