/*
 * Converts a payout record between JSON and PayoutResponseItem in both directions. One shared
 * String adapter handles paymentId, status, time and pan, and a BigDecimal adapter handles amount.
 * Reading matches each key against a fixed option list and collects values into nullable locals,
 * building the object only after the whole JSON object is consumed. Writing emits all five keys in
 * a fixed order. Both inner adapters are looked up once from the Moshi instance at construction.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class PayoutResponseItemJsonAdapter(moshi: Moshi) : JsonAdapter<PayoutResponseItem>() {

    /**
     * The index order here is what selectName returns, so it must stay in step with the branch
     * numbers in fromJson: paymentId is 0 and pan is 4.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("paymentId", "status", "amount", "time", "pan")

    /**
     * Shared by all four string properties, not only paymentId.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "paymentId")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi
            .adapter(BigDecimal::class.java, emptySet(), "amount")

    override fun toString() = "GeneratedJsonAdapter(PayoutResponseItem)"

    override fun fromJson(reader: JsonReader): PayoutResponseItem {
        var paymentId: String? = null
        var status: String? = null
        var amount: BigDecimal? = null
        var time: String? = null
        var pan: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key seen twice overwrites the earlier value, so the last occurrence wins; a key
            // not in options gives -1.
            when (reader.selectName(options)) {
                0 -> {
                    paymentId = stringAdapter.fromJson(reader)
                    // An explicit JSON null fails at once, before later keys are read, rather than
                    // being treated as absent.
                    if (paymentId == null) {
                        throw Util.unexpectedNull("paymentId", "paymentId", reader)
                    }
                }

                1 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }

                2 -> {
                    amount = bigDecimalAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }

                3 -> {
                    time = stringAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }

                4 -> {
                    pan = stringAdapter.fromJson(reader)
                    if (pan == null) {
                        throw Util.unexpectedNull("pan", "pan", reader)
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
        // Each property must have appeared. For example, an object with paymentId, status, amount
        // and time but no pan reaches here with pan still null and fails the missing-property
        // check.
        return PayoutResponseItem(
                paymentId
                        ?: throw Util.missingProperty("paymentId", "paymentId", reader),
                status ?: throw Util.missingProperty("status", "status", reader),
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                time ?: throw Util.missingProperty("time", "time", reader),
                pan ?: throw Util.missingProperty("pan", "pan", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PayoutResponseItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("paymentId")
        stringAdapter.toJson(writer, value_.paymentId)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, value_.amount)
        writer.name("time")
        stringAdapter.toJson(writer, value_.time)
        writer.name("pan")
        stringAdapter.toJson(writer, value_.pan)
        writer.endObject()
    }
}
