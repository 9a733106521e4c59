/*
 * Reads and writes MessagesFound as a JSON object whose only recognised key is "messages", handing
 * the array itself to a List<Message> adapter obtained from the Moshi instance at construction.
 * fromJson gathers the field into a nullable local while scanning keys, then builds the object
 * only if the key was seen; toJson writes that single key.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Custom generated code from MessagesFound  */
class MessagesFoundJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessagesFound>() {
  /**
   * selectName maps "messages" to index 0 and any other key to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messages")

  /**
   * Looked up once per adapter instance, so each Message element goes through whatever adapter
   * Moshi has registered for that type.
   */
  private val listOfMessageAdapter: JsonAdapter<List<Message>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Message::class.java),
      emptySet(), "messages")

  override fun toString(): String = "GeneratedJsonAdapter(MessagesFound)"

  override fun fromJson(reader: JsonReader): MessagesFound {
    var messages: List<Message>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here; if the key appears twice, the later value overwrites
        // the earlier one.
        0 -> messages = listOfMessageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messages", "messages", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key throws, while an empty array yields an empty list.
    return MessagesFound(
        messages = messages ?: throw Util.missingProperty("messages", "messages", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MessagesFound?) {
    // Null values are rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messages")
    listOfMessageAdapter.toJson(writer, value.messages)
    writer.endObject()
  }
}
