/*
 * Maps ReadMessages to and from a JSON object holding one integer array under "ids". fromJson
 * walks every key, keeping the "ids" array and skipping the rest, then requires that it was found;
 * toJson writes just that key.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** Custom generated code from ReadMessages  */
class ReadMessagesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReadMessages>() {
  /**
   * selectName returns 0 for "ids" and -1 for every other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  /**
   * Uses the boxed integer class so the List element type is an object type.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "ids")

  override fun toString(): String = "GeneratedJsonAdapter(ReadMessages)"

  override fun fromJson(reader: JsonReader): ReadMessages {
    var ids: List<Int>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null fails here; a second "ids" key overwrites the first.
        0 -> ids = listOfIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Throws when "ids" never appeared; an empty array passes.
    return ReadMessages(
        ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ReadMessages?) {
    // A null ReadMessages cannot be written through this adapter directly.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    listOfIntAdapter.toJson(writer, value.ids)
    writer.endObject()
  }
}
