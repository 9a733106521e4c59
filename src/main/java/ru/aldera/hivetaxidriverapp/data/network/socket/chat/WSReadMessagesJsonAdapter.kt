/*
 * Reads and writes WSReadMessages as a JSON object with keys jsonrpc, id and params, and delegates
 * each value to an adapter from the Moshi instance. A bitmask built while reading chooses between
 * two constructors. The plain constructor is used when all three keys are present. Otherwise a
 * reflectively found default-argument constructor applies jsonrpc 2.0 and a null id or params for
 * the absent keys.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.ReadMessages

class WSReadMessagesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WSReadMessages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "id", "params")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jsonrpc")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableReadMessagesAdapter: JsonAdapter<ReadMessages?> =
      moshi.adapter(ReadMessages::class.java, emptySet(), "params")

  /**
   * Cached after the first lookup; volatile so that a value set by one thread is seen by the
   * others.
   */
  @Volatile
  private var constructorRef: Constructor<WSReadMessages>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WSReadMessages").append(')') }

  override fun fromJson(reader: JsonReader): WSReadMessages {
    var jsonrpc: String? = null
    var id: Long? = null
    var params: ReadMessages? = null
    // -1 means every parameter is still missing; reading a key clears its bit (jsonrpc 1, id 2,
    // params 4).
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here throws, unlike an absent key, which yields 2.0.
          jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc",
              "jsonrpc", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          params = nullableReadMessagesAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with its low three bits cleared, so it matches only when all three keys
    // were read; jsonrpc cannot be null then, because its null case threw.
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WSReadMessages(
          jsonrpc = jsonrpc!!,
          id = id,
          params = params
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WSReadMessages> = this.constructorRef ?:
          WSReadMessages::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
          ReadMessages::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // Example: {"id":5} leaves mask 0xFFFFFFFD; bits 0 and 2 are still set, so the object gets
      // jsonrpc 2.0, id 5 and null params.
      return localConstructor.newInstance(
          jsonrpc,
          id,
          params,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WSReadMessages?) {
    // Null values are refused instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jsonrpc")
    stringAdapter.toJson(writer, value.jsonrpc)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("params")
    nullableReadMessagesAdapter.toJson(writer, value.params)
    writer.endObject()
  }
}
