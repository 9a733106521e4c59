/*
 * Moshi adapter for the one-field MessageSent acknowledgement. messageId must be present and
 * non-null, other keys are skipped, and toJson writes that single key back.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** Custom generated code from MessageSent  */
class MessageSentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessageSent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("messageId")

  /**
   * A boxed Int adapter, so a JSON null reaches the null check instead of a default number.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "messageId")

  override fun toString(): String = "GeneratedJsonAdapter(MessageSent)"

  override fun fromJson(reader: JsonReader): MessageSent {
    // Stays null until the key is read, so a null after the loop means the key was absent.
    var messageId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A value that is not a valid int fails inside intAdapter; a null fails with
        // unexpectedNull.
        0 -> messageId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageId",
            "messageId", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty object {} gets this far and throws missingProperty for messageId.
    return MessageSent(
        messageId = messageId ?: throw Util.missingProperty("messageId", "messageId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MessageSent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messageId")
    intAdapter.toJson(writer, value.messageId)
    writer.endObject()
  }
}
