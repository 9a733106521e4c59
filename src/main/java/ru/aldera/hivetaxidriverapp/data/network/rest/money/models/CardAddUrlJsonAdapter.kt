/*
 * Converts CardAddUrl to and from a JSON object with one required "url" string. The string itself
 * goes through an adapter obtained from Moshi once, at construction.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CardAddUrlJsonAdapter(moshi: Moshi) : JsonAdapter<CardAddUrl>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("CardAddUrl").append(')')
  }

  override fun fromJson(reader: JsonReader): CardAddUrl {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Any other key yields -1 and is skipped, so extra fields in a response do not fail parsing.
      when (reader.selectName(this.options)) {
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url",
            "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "url" never appeared, the local stays null and missingProperty is thrown; a present null
    // was already rejected in the loop.
    return CardAddUrl(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CardAddUrl?) {
    // Null input is refused; callers that need nulls wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
