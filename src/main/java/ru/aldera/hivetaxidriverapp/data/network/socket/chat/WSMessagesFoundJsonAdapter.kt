/*
 * Reads and writes WSMessagesFound as a JSON object with the keys jsonrpc, id and params. Unknown
 * keys are skipped. A null jsonrpc value is an error, while id and params may be null. A mask of
 * seen keys decides whether a missing key is filled from the constructor's defaults through a
 * cached reflective constructor. Writing emits the same three keys in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import ru.aldera.hivetaxidriverapp.data.network.socket.chat.params.MessagesFound

class WSMessagesFoundJsonAdapter(
    moshi: Moshi
): JsonAdapter<WSMessagesFound>() {
    /**
     * Indices 0, 1 and 2 in this list match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jsonrpc",
            "id",
            "params")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "jsonrpc")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    private val nullableMessagesFoundAdapter: JsonAdapter<MessagesFound?> =
            moshi.adapter(MessagesFound::class.java, emptySet(), "params")

    /**
     * Filled on the first fromJson call that has a missing key, then reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<WSMessagesFound>? = null

    /**
     * Sized to 37 characters, the length of the resulting adapter name.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("WSMessagesFound").append(')') }

    override fun fromJson(reader: JsonReader): WSMessagesFound {
        var jsonrpc: String? = null
        var id: Long? = null
        var params: MessagesFound? = null
        // All bits start set, and reading a key clears bit 0, 1 or 2.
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
                        // A null jsonrpc ends parsing here, before the mask is updated.
                        throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    params = nullableMessagesFoundAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                else -> {}
            }
        }
        reader.endObject()
        // -8 is -1 with its three lowest bits cleared, meaning every field was supplied.
        if (mask0 == -8) {
            return WSMessagesFound(
                    jsonrpc = jsonrpc as String,
                    id = id,
                    params = params
            )
        } else {
            // Example: input {"jsonrpc":"2.0","params":{}} leaves bit 1 set, so the mask is -3 and
            // id takes its default of null.
            val localConstructor: Constructor<WSMessagesFound> = this.constructorRef ?:
            WSMessagesFound::class.java.getDeclaredConstructor(String::class.java, Long::class.javaObjectType,
                    MessagesFound::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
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
     * Unlike fromJson, this method does not skip fields.
     */
    override fun toJson(writer: JsonWriter, value_: WSMessagesFound?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // With the writer's serializeNulls setting off, a null id or params drops that name from
        // the output.
        writer.beginObject()
        writer.name("jsonrpc")
        stringAdapter.toJson(writer, value_.jsonrpc)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value_.id)
        writer.name("params")
        nullableMessagesFoundAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
