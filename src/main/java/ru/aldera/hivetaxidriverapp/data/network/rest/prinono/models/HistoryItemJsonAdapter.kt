/*
 * Converts a HistoryItem to and from a JSON object with seven keys, using adapters taken from the
 * Moshi instance at construction. Reading walks the object once and fills one local per key, in
 * any key order. The HistoryItem is built only after the closing brace, so missing keys are found
 * only then. Writing emits every key in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class HistoryItemJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryItem>() {
    /**
     * The order of these names sets the indexes that selectName returns, and the branches in
     * fromJson match them 0 to 6. Reordering one list without the other assigns values to the
     * wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "ticketId",
            "origin",
            "destination",
            "desiredDateTime",
            "cost",
            "tags"
        )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    /**
     * This one adapter reads and writes origin, destination and desiredDateTime alike.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "origin")
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
        moshi.adapter(BigDecimal::class.java, emptySet(), "cost")
    /**
     * This is looked up for the same String type as stringAdapter. Only tags may stay null,
     * because every other branch rejects a null result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "tags")

    override fun toString(): String = "GeneratedJsonAdapter(HistoryItem)"

    override fun fromJson(reader: JsonReader): HistoryItem {
        var id: Long? = null
        var ticketId: Long? = null
        var origin: String? = null
        var destination: String? = null
        // Holds the value of the desiredDateTime key despite its name.
        var departureDate: String? = null
        var cost: BigDecimal? = null
        var tags: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required key fails here with unexpectedNull,
                    // while an absent key fails later with missingProperty.
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    ticketId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ticketId", "ticketId", reader)
                }
                2 -> {
                    origin = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("origin", "origin", reader)
                }
                3 -> {
                    destination = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("destination", "destination", reader)
                }
                4 -> {
                    departureDate = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desiredDateTime", "desiredDateTime", reader)
                }
                5 -> {
                    cost = bigDecimalAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("cost", "cost", reader)
                }
                6 -> {
                    // tags gets null both when the key is absent and when its value is null.
                    tags = nullableStringAdapter.fromJson(reader)
                }
                -1 -> { // unknown name, skip
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"id":5,"extra":1} skips extra, then fails at ticketId because it is the
        // first required value still null.
        return HistoryItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            ticketId = ticketId ?: throw Util.missingProperty("ticketId", "ticketId", reader),
            origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
            destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
            desiredDateTime = departureDate ?: throw Util.missingProperty("desiredDateTime", "desiredDateTime", reader),
            cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
            tags = tags
        )
    }

    override fun toJson(writer: JsonWriter, value: HistoryItem?) {
        // A null item is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("ticketId")
        longAdapter.toJson(writer, value.ticketId)
        writer.name("origin")
        stringAdapter.toJson(writer, value.origin)
        writer.name("destination")
        stringAdapter.toJson(writer, value.destination)
        writer.name("desiredDateTime")
        stringAdapter.toJson(writer, value.desiredDateTime)
        writer.name("cost")
        bigDecimalAdapter.toJson(writer, value.cost)
        writer.name("tags")
        nullableStringAdapter.toJson(writer, value.tags)
        writer.endObject()
    }
}
