/*
 * Reads and writes an Error as a JSON object with the keys code and message, handing each value to
 * Moshi's Int or String adapter. Parsing walks the object once, keeps the last value seen for each
 * key and skips unknown keys. A null value or a missing key throws instead of building an Error.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ErrorJsonAdapter.kt
 * Реализация адаптера для работы в тандеме JsonClass Error
 * может быть создан генерацией через аннотацию @JsonClass
 */
class ErrorJsonAdapter(moshi: Moshi) : JsonAdapter<Error>() {
  /**
   * The position of each name is the number selectName returns, so this order must match the
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

  private val intAdapter: JsonAdapter<kotlin.Int> = moshi.adapter(kotlin.Int::class.java, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "message")

  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Error").append(')')
  }

  override fun fromJson(reader: JsonReader): Error {
    var code_: kotlin.Int? = null
    var message_: kotlin.String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
        }
        1 -> {
          message_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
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
    // Missing keys are checked only after endObject, so a key is reported only when it is absent
    // from the whole object.
    return Error(
        code = code_ ?: throw Util.missingProperty("code", "code", reader),
        message = message_ ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Error?) {
    // Null is refused here, so callers that need null must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value.code)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }
}
