/*
 * Reads and writes CreatedTicket as a JSON object holding only a numeric "id", using the Long
 * adapter obtained from Moshi. Extra input fields are skipped. A null id throws while reading, and
 * a missing id throws after the object is closed.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreatedTicketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreatedTicket>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("CreatedTicket").append(')')
        }

    override fun fromJson(reader: JsonReader): CreatedTicket {
        var id: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here, before it could reach the non-null
                    // constructor argument.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreatedTicket(
                id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreatedTicket?) {
        if (value_ == null) {
            // Null values are rejected rather than written, so callers that want null output must
            // wrap this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
