/*
 * Reads and writes MessageParams as a JSON object with the single key message, whose value goes
 * through Moshi's adapter for Message. Unknown keys are skipped. An explicit null or an absent
 * message throws rather than returning a partly built object.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.Message

/**
 * MessageParamsJsonAdapter.kt
 * Реализация адаптера для работы в тандеме JsonClass MessageParams
 * может быть создан генерацией через аннотацию @JsonClass
 */
class MessageParamsJsonAdapter(moshi: Moshi) : JsonAdapter<MessageParams>() {
  /**
   * Index 0 of this list is the message branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val messageAdapter: JsonAdapter<Message> = moshi.adapter(Message::class.java, emptySet(),
      "message")

  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("MessageParams").append(')')
  }

  override fun fromJson(reader: JsonReader): MessageParams {
    var message_: Message? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // If message appears more than once, the last value read replaces earlier ones.
          message_ = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MessageParams(
        message = message_ ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, params: MessageParams?) {
    // Null is refused, so nullable use needs nullSafe().
    if (params == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("message")
    messageAdapter.toJson(writer, params.message)
    writer.endObject()
  }
}
