/*
 * Converts Card to and from a JSON object with required "id" and "pan" strings. It walks the
 * object once on read and writes both keys in a fixed order on write.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardJsonAdapter(moshi: Moshi) : JsonAdapter<Card>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "pan")

  /**
   * One string adapter serves both fields; "id" is only the field name passed to the lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  override fun toString(): String = buildString(26) {
    append("GeneratedJsonAdapter(").append("Card").append(')')
  }

  override fun fromJson(reader: JsonReader): Card {
    var id: String? = null
    var pan: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // Keys may arrive in any order, and a repeated key overwrites the earlier value. A JSON
        // null throws unexpectedNull naming the field.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> pan = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pan", "pan", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":"7"} with no "pan", pan stays null and missingProperty for "pan" is thrown.
    return Card(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        pan = pan ?: throw Util.missingProperty("pan", "pan", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Card?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("pan")
    stringAdapter.toJson(writer, value.pan)
    writer.endObject()
  }
}
