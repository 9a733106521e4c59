/*
 * Converts between a JSON object holding a single "cost" field and a Cost value, and hands the
 * number itself to the BigDecimal adapter that the supplied Moshi returns. fromJson reads fields
 * in any order and skips unknown ones. It fails if cost is null or absent. toJson writes exactly
 * that one field.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class CostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Cost>() {
    /**
     * selectName returns 0 for "cost" and -1 for any other name, and the when in fromJson relies
     * on both results.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cost")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter<BigDecimal>(BigDecimal::class.java,
            emptySet(), "cost")

    override fun toString(): String = buildString(26) {
            append("GeneratedJsonAdapter(").append("Cost").append(')')
        }

    override fun fromJson(reader: JsonReader): Cost {
        var cost: BigDecimal? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This check runs only after endObject, so a missing cost is reported once the whole
        // object has been consumed.
        return Cost(
                cost = cost ?: throw Util.missingProperty("cost", "cost", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Cost?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cost")
        bigDecimalAdapter.toJson(writer, value_.cost)
        writer.endObject()
    }
}
