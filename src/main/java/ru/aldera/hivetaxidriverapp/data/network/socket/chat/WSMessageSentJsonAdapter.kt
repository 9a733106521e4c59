/*
 * Converts WSMessageSent to and from JSON using the keys jsonrpc, id and params. String, Long and
 * MessageSent values are each delegated to an adapter taken from Moshi. While reading, fromJson
 * tracks which keys appeared. If any key is missing, it builds the object through the Kotlin
 * defaults constructor, so the class's own defaults apply: "2.0" for jsonrpc and null for the
 * others. toJson always writes the three keys in the same order.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessageSent

class WSMessageSentJsonAdapter(
    moshi: Moshi
): JsonAdapter<WSMessageSent>() {
    /**
     * selectName returns the index of the matching name, or -1 for any key not in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc",
            "id",
            "params")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * params is parsed by whatever adapter Moshi has registered for MessageSent, so nested parsing
     * rules live there.
     */
    private val nullableMessageSentAdapter: JsonAdapter<MessageSent?> =
            moshi.adapter(MessageSent::class.java, emptySet(), "params")

    @Volatile
    private var constructorRef: Constructor<WSMessageSent>? = null

    /**
     * 35 equals the length of the text built below, 21 + 13 + 1 characters.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("WSMessageSent").append(')') }

    override fun fromJson(reader: JsonReader): WSMessageSent {
        var jsonrpc: String? = null
        var id: Long? = null
        var params: MessageSent? = null
        // A cleared bit means the key was present. 1, 2 and 4 stand for jsonrpc, id and params.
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
                        // jsonrpc may be left out, but an explicit JSON null for it is rejected
                        // with a data error that reports the reader's path.
                        throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    params = nullableMessageSentAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                else -> {}
            }
        }
        reader.endObject()
        // A result of -8 means every key was read, so no default is needed and the plain
        // constructor is used.
        if (mask0 == -8) {
            return WSMessageSent(
                    jsonrpc = jsonrpc as String,
                    id = id,
                    params = params
            )
        } else {
            // Example: input {"id":5} clears only bit 1, leaving the mask at -3. Bits 0 and 2 stay
            // set, so the result has jsonrpc "2.0", id 5 and params null.
            val localConstructor: Constructor<WSMessageSent> = this.constructorRef ?:
            WSMessageSent::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
                    MessageSent::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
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
     * A null value is refused here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: WSMessageSent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("params")
        nullableMessageSentAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
