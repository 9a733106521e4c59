/*
 * Maps WSMessagesRead to and from a JSON object with keys jsonrpc, id and params, and hands each
 * value to an adapter taken from the Moshi instance at construction. fromJson records in a bitmask
 * which keys appeared. When every key was present it calls the constructor directly; otherwise it
 * calls a cached reflective constructor that fills in the missing parameters. toJson writes the
 * three keys in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessagesRead

class WSMessagesReadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WSMessagesRead>() {
  /**
   * selectName returns the index into this list: 0 for jsonrpc, 1 for id, 2 for params, or -1 for
   * any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "id", "params")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jsonrpc")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableMessagesReadAdapter: JsonAdapter<MessagesRead?> =
      moshi.adapter(MessagesRead::class.java, emptySet(), "params")

  /**
   * Looked up on the first decode that has a missing key, then reused; if two threads race, each
   * only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<WSMessagesRead>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("WSMessagesRead").append(')') }

  override fun fromJson(reader: JsonReader): WSMessagesRead {
    var jsonrpc: String? = null
    var id: Long? = null
    var params: MessagesRead? = null
    // All bits are set at the start and reading key n clears bit n, so a bit that is still set
    // tells the constructor to supply that parameter itself.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, while an absent key is left to the
          // constructor.
          jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc",
              "jsonrpc", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          params = nullableMessagesReadAdapter.fromJson(reader)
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
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WSMessagesRead(
          jsonrpc = jsonrpc!!,
          id = id,
          params = params
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WSMessagesRead> = this.constructorRef ?:
          WSMessagesRead::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
          MessagesRead::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // Example: JSON with only jsonrpc and params gives mask -1 & ~1 & ~4 = 0xFFFFFFFA, so bit 1
      // stays set and the constructor supplies id; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          jsonrpc,
          id,
          params,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WSMessagesRead?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jsonrpc")
    stringAdapter.toJson(writer, value.jsonrpc)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("params")
    nullableMessagesReadAdapter.toJson(writer, value.params)
    writer.endObject()
  }
}
