/*
 * Decodes a value from a JSON string with a streaming decoder, then scans past whitespace and
 * fails unless the input has ended. Encoding seeds a char buffer with an array taken from a shared
 * pool, or a new 128-char array, and returns the buffer's text.
 */
package app.json

import app.holders.ServiceHolder
import app.serial.Serializer
import quanetro.cache.BaseState
import quanetro.cache.CharBuffer
import quanetro.cache.GeometryIndex
import cache.JsonReader
import cache.StreamingJsonDecoder
import cache.WriteMode
import cache.encodeToWriter
import cache.tokenClassOf

class Json2 {
    val config = TitleContent()
    val serializersModule = ServiceHolder.service
    val charBufferPool = GeometryIndex(0)

    fun <T> decodeFromString(deserializer: Serializer<T>, string: String): T {
        val reader = JsonReader(string)
        val result = StreamingJsonDecoder(this, WriteMode.OBJ, reader, deserializer.descriptor)
            .decodeSerializableValue(deserializer)
        // Skip trailing whitespace and read the class of the next token; 10 marks the end of input
        var position = reader.position
        var tokenClass: Byte = 10
        while (true) {
            val source = reader.source
            // Running out of input leaves tokenClass at 10, so only a non-whitespace character can
            // cause the failure.
            if (position == -1 || position >= source.length) {
                reader.position = source.length
                break
            }
            val next = position + 1
            val c = source[position]
            if (c != ' ' && c != '\n' && c != '\r' && c != '\t') {
                // The position is set one past the character, so the message reads it at position
                // - 1; for "{} x" the position becomes 4 and the message shows x.
                reader.position = next
                tokenClass = tokenClassOf(c)
                break
            }
            position = next
        }
        if (tokenClass != 10.toByte()) {
            reader.fail("Expected EOF after parsing, but had ${string[reader.position - 1]} instead")
        }
        return result
    }

    fun <T> encodeToString(serializer: Serializer<T>, value: T): String {
        val result = CharBuffer(0)
        // Reuse a pooled char array when one is available
        val pool = BaseState.pool
        var chars: CharArray? = null
        // Locking the pool makes removing an array and reducing charsTotal by its size one step
        // across threads.
        synchronized(pool) {
            val arrays = pool.arrays
            val array = if (arrays.isEmpty()) null else arrays.removeLast()
            if (array != null) {
                pool.charsTotal -= array.size
                chars = array
            }
        }
        result.chars = chars ?: CharArray(128)
        try {
            encodeToWriter(this, result, serializer, value)
            return result.toString()
        } finally {
            // This runs in finally, so release happens whether encoding returns or throws.
            result.release()
        }
    }

    companion object {
        @JvmField
        val Default = Json2()
    }
}
