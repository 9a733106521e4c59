/*
 * Turns a JSON object into a DriverTicket and back by matching six fixed field names to the
 * constructor's properties. fromJson loops over the keys in any order, keeps each value in a
 * nullable local and skips names it does not know. It builds the ticket after endObject, so
 * required fields are checked once all input is read. toJson writes all six fields in a fixed
 * order using adapters taken from the given Moshi.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class DriverTicketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DriverTicket>() {
    /**
     * Order matters because selectName returns a name's index in this list, from 0 for id to 5 for
     * tags, and those indexes match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "origin",
            "destination", "desiredDateTime", "cost", "tags")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    /**
     * One String adapter serves origin, destination and desiredDateTime alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "origin")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(BigDecimal::class.java,
            emptySet(), "cost")

    /**
     * This is a separate nullable adapter so that tags may be JSON null without an error, unlike
     * the three required strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "tags")

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("DriverTicket").append(')')
        }

    override fun fromJson(reader: JsonReader): DriverTicket {
        var id: Long? = null
        var origin: String? = null
        var destination: String? = null
        var desiredDateTime: String? = null
        var cost: BigDecimal? = null
        // Stays null when tags is absent or null, and either case yields a ticket with null tags.
        var tags: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for id is rejected immediately instead of being carried on to
                    // the missing-property check.
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
                }
                2 -> {
                    destination = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination", "destination", reader)
                }
                3 -> {
                    desiredDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desiredDateTime", "desiredDateTime", reader)
                }
                4 -> {
                    cost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
                }
                5 -> {
                    tags = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with id 7 but no cost throws a missing-property error for cost here,
        // even if every other field is present.
        return DriverTicket(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
        destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
        desiredDateTime = desiredDateTime ?: throw Util.missingProperty("desiredDateTime", "desiredDateTime", reader),
        cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
        tags = tags
        )
    }

    override fun toJson(writer: JsonWriter, value_: DriverTicket?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("origin")
        stringAdapter.toJson(writer, value_.origin)
        writer.name("destination")
        stringAdapter.toJson(writer, value_.destination)
        writer.name("desiredDateTime")
        stringAdapter.toJson(writer, value_.desiredDateTime)
        writer.name("cost")
        bigDecimalAdapter.toJson(writer, value_.cost)
        writer.name("tags")
        nullableStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }
}
