/*
 * Reads and writes MessagesRead as a JSON object with the single key "messagesIds", an array of
 * integers. Parsing keeps the list in a nullable local, skips any other key, and fails if
 * "messagesIds" is absent or null; writing emits only that key and refuses a null value.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Custom generated code from MessagesRead  */
class MessagesReadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessagesRead>() {
  /**
   * Index 0 stands for "messagesIds"; -1 marks any key not listed.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("messagesIds")

  /**
   * javaObjectType gives the boxed integer class, which is the element type a generic List needs.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "messagesIds")

  override fun toString(): String = "GeneratedJsonAdapter(MessagesRead)"

  override fun fromJson(reader: JsonReader): MessagesRead {
    var messagesIds: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key replaces the earlier list, and a JSON null throws instead of being
        // stored.
        0 -> messagesIds = listOfIntAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("messagesIds", "messagesIds", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key throws missingProperty, while an empty array is accepted as an empty list.
    return MessagesRead(
        messagesIds = messagesIds ?: throw Util.missingProperty("messagesIds", "messagesIds",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: MessagesRead?) {
    // Callers that must write null have to wrap this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("messagesIds")
    listOfIntAdapter.toJson(writer, value.messagesIds)
    writer.endObject()
  }
}
