/*
 * Reads and writes a WalletBalance as a JSON object with a single balance key, handing the number
 * itself to whatever BigDecimal adapter Moshi supplies. Unknown keys are skipped, so extra fields
 * sent alongside balance do not break parsing.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class WalletBalanceJsonAdapter(moshi: Moshi) : JsonAdapter<WalletBalance>() {

    private val options: JsonReader.Options = JsonReader.Options.of("balance")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
            moshi.adapter(BigDecimal::class.java, emptySet(), "balance")

    override fun toString() = "GeneratedJsonAdapter(WalletBalance)"

    override fun fromJson(reader: JsonReader): WalletBalance {
        var balance: BigDecimal? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"balance": 10, "currency": 1}, the first key gives 0 and is read, and the
            // second gives -1 and is skipped with its value.
            when (reader.selectName(options)) {
                0 -> {
                    balance = bigDecimalAdapter.fromJson(reader)
                    if (balance == null) {
                        throw Util.unexpectedNull("balance", "balance", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object with no balance key, including {}, fails here rather than producing a default
        // of zero.
        return WalletBalance(
                balance ?: throw Util.missingProperty("balance", "balance", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WalletBalance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("balance")
        bigDecimalAdapter.toJson(writer, value_.balance)
        writer.endObject()
    }
}
