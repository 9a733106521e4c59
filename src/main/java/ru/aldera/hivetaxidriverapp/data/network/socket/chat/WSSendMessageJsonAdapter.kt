/*
 * Serializes WSSendMessage to a JSON object of jsonrpc, id and params and parses it back, passing
 * each value through a Moshi adapter chosen when this adapter is built. Parsing tracks the keys it
 * sees in mask0. If any key is absent, it calls the cached default-argument constructor so that
 * the class's defaults (jsonrpc 2.0, null id and params) fill the gaps; otherwise it calls the
 * constructor directly.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.SendMessage

class WSSendMessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WSSendMessage>() {
  /**
   * The order of these names sets the selectName results that the when below matches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc", "id", "params")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "jsonrpc")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val nullableSendMessageAdapter: JsonAdapter<SendMessage?> =
      moshi.adapter(SendMessage::class.java, emptySet(), "params")

  /**
   * Reflective constructor cache; stays null until a decode first misses a key.
   */
  @Volatile
  private var constructorRef: Constructor<WSSendMessage>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WSSendMessage").append(')') }

  override fun fromJson(reader: JsonReader): WSSendMessage {
    var jsonrpc: String? = null
    var id: Long? = null
    var params: SendMessage? = null
    // Bit 0 tracks jsonrpc, bit 1 id and bit 2 params; a set bit means that key was not read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          jsonrpc = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("jsonrpc",
              "jsonrpc", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          id = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          params = nullableSendMessageAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the unknown key's entire value, including nested objects or arrays,
          // so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return WSSendMessage(
          jsonrpc = jsonrpc!!,
          id = id,
          params = params
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<WSSendMessage> = this.constructorRef ?:
          WSSendMessage::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
          SendMessage::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
      }
      // Example: an empty object {} keeps mask -1, so all three parameters take their defaults:
      // jsonrpc 2.0, null id and null params.
      return localConstructor.newInstance(
          jsonrpc,
          id,
          params,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: WSSendMessage?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys always go out in the order jsonrpc, id, params; whether a null id or params appears
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("jsonrpc")
    stringAdapter.toJson(writer, value.jsonrpc)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("params")
    nullableSendMessageAdapter.toJson(writer, value.params)
    writer.endObject()
  }
}
