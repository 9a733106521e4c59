package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * A chat message; source is "Passenger", "Driver" or a system source, and createdAt is read
 * through DateTimeAdapter.
 */
@JsonClass(generateAdapter = true)
data class Message(
  val id: Int,
  val source: String,
  val text: String,
  val createdAt: DateTime,
)
