/*
 * Reads and writes WSError as a JSON object with the keys jsonrpc and error. Because jsonrpc has a
 * default, parsing records in a bit mask whether it was present. If it was present, the plain
 * constructor is called. If not, a reflected Kotlin defaults constructor lets "2.0" be filled in.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 *
 * WSErrorJsonAdapter.kt
 * Реализация адаптера для работы в тандеме JsonClass WSError
 * может быть создан генерацией через аннотацию @JsonClass
 */
class WSErrorJsonAdapter(moshi: Moshi) : JsonAdapter<WSError>() {
  /**
   * Volatile makes a constructor cached by one thread visible to the others.
   */
  @Volatile
  private var constructorRef: Constructor<WSError>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "error")

  private val stringAdapter: JsonAdapter<kotlin.String> = moshi.adapter(kotlin.String::class.java,
      emptySet(), "jsonrpc")

  private val errorAdapter: JsonAdapter<Error> = moshi.adapter(Error::class.java, emptySet(),
      "error")

  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("WSError").append(')')
  }

  override fun fromJson(reader: JsonReader): WSError {
    var jsonrpc_: kotlin.String? = null
    var error_: Error? = null
    // Bit 0 stands for jsonrpc; while it stays set, jsonrpc was not read and must take its
    // default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          jsonrpc_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc",
              "jsonrpc", reader)
          // Clearing bit 0 records that jsonrpc was read; an object with jsonrpc leaves mask0 at
          // 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          error_ = errorAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      // The cast holds because the mask shows jsonrpc was assigned a non-null value.
      return WSError(
          jsonrpc = jsonrpc_ as String,
          error = error_ ?: throw Util.missingProperty("error", "error", reader)
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WSError> = this.constructorRef ?: WSError::class.java.getDeclaredConstructor(kotlin.String::class.java,
          Error::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // jsonrpc_ is null here with bit 0 set, so the constructor substitutes "2.0".
      return localConstructor.newInstance(
          jsonrpc_,
          error_ ?: throw Util.missingProperty("error", "error", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WSError?) {
    // Null is refused, so nullable use needs nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("jsonrpc")
    stringAdapter.toJson(writer, value.jsonrpc)
    writer.name("error")
    errorAdapter.toJson(writer, value.error)
    writer.endObject()
  }
}
