/*
 * Converts WSMessage objects to and from JSON objects with the keys jsonrpc, id and params. Each
 * value goes through an adapter taken from the Moshi instance passed in at construction. fromJson
 * accepts keys in any order, skips unknown ones and keeps a bit mask of which known keys it saw.
 * That mask chooses between the plain constructor and a cached reflective constructor that fills
 * in WSMessage's own defaults. toJson writes the three keys back in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WSMessageJsonAdapter(
    moshi: Moshi
): JsonAdapter<WSMessage>() {
    /**
     * The order of names here fixes the indices selectName returns: 0 for jsonrpc, 1 for id, 2 for
     * params, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc",
            "id",
            "params")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "jsonrpc")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "id")

    private val nullableMessageParamsAdapter: JsonAdapter<MessageParams?> =
            moshi.adapter(MessageParams::class.java, emptySet(), "params")

    /**
     * Looked up lazily and reused. Volatile makes a stored value visible to other threads, though
     * two first calls may each perform the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<WSMessage>? = null

    /**
     * Capacity 31 is the exact length of the 21-character prefix plus "WSMessage" plus the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("WSMessage").append(')') }

    override fun fromJson(reader: JsonReader): WSMessage {
        var jsonrpc: String? = null
        var id: Long? = null
        var params: MessageParams? = null
        // Bits 0, 1 and 2 start set and are cleared when jsonrpc, id or params is read, even if
        // the read value is null. A bit still set means the key was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    jsonrpc = stringAdapter.fromJson(reader)
                    if (jsonrpc == null) {
                        throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    params = nullableMessageParamsAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                else -> {}
            }
        }
        reader.endObject()
        // Only when all three keys were read is the mask -1 with bits 1, 2 and 4 cleared, which is
        // -8. The cast holds because a null jsonrpc has already thrown.
        if (mask0 == -8) {
            return WSMessage(
                    jsonrpc = jsonrpc as String,
                    id = id,
                    params = params
            )
        } else {
            // The defaults constructor takes the three values, the mask and a marker. Each set bit
            // makes the constructor ignore that argument and use the declared default.
            val localConstructor: Constructor<WSMessage> = this.constructorRef ?:
            WSMessage::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
                    MessageParams::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
            return localConstructor.newInstance(
                jsonrpc,
                id,
                params,
                mask0,
                null
            )
        }
    }

    /**
     * Moshi's nullSafe wrapper is needed when this method must accept null, because the check
     * below throws otherwise.
     */
    override fun toJson(writer: JsonWriter, value_: WSMessage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("params")
        nullableMessageParamsAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
