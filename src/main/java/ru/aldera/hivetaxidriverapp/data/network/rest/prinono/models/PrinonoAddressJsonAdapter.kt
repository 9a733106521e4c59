/*
 * Converts a PrinonoAddress to and from a JSON object with the keys id, name and parentName. Keys
 * are read in any order into locals, and the address is built after the closing brace. id and name
 * must be present and non-null, while parentName may be absent or null. Writing always emits all
 * three keys in that order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PrinonoAddressJsonAdapter(moshi: Moshi) : JsonAdapter<PrinonoAddress>() {
    /**
     * The index order here must match the branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "name", "parentName")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "parentName")

    override fun toString(): String = "GeneratedJsonAdapter(PrinonoAddress)"

    override fun fromJson(reader: JsonReader): PrinonoAddress {
        var id: Long? = null
        var name: String? = null
        var parentName: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // A JSON null for name fails at once with unexpectedNull, while an absent name
                    // fails only when the address is built.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "name",
                        "name",
                        reader
                    )
                }
                2 -> {
                    parentName = nullableStringAdapter.fromJson(reader)
                }
                -1 -> { // unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"name":"A"}, the id check throws missingProperty before name is looked at.
        return PrinonoAddress(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            parentName = parentName
        )
    }

    override fun toJson(writer: JsonWriter, address: PrinonoAddress?) {
        // Null input throws instead of writing JSON null; as the message says, callers that need
        // null support wrap the adapter with nullSafe.
        if (address == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, address.id)
        writer.name("name")
        stringAdapter.toJson(writer, address.name)
        writer.name("parentName")
        nullableStringAdapter.toJson(writer, address.parentName)
        writer.endObject()
    }
}
