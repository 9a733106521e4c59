/*
 * Reads and writes WSFailed as a JSON object with no fields of its own. Parsing consumes the whole
 * object, skipping each key and value, then returns a new WSFailed. Writing always emits an empty
 * object.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * WSFailedJsonAdapter.kt
 * Реализация адаптера для работы в тандеме JsonClass WSFailed
 * может быть создан генерацией через аннотацию @JsonClass
 */
class WSFailedJsonAdapter(moshi: Moshi) : JsonAdapter<WSFailed>() {
  /**
   * With no names, selectName returns -1 for every key, so each key goes to the skip branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()

  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("WSFailed").append(')')
  }

  override fun fromJson(reader: JsonReader): WSFailed {
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WSFailed()
  }

  override fun toJson(writer: JsonWriter, failed: WSFailed?) {
    // Null is refused, so nullable use needs nullSafe().
    if (failed == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.endObject()
  }
}
