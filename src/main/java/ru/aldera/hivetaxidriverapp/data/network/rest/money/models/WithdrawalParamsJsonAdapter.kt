/*
 * Reads and writes WithdrawalParams as a three-key JSON object. idempotentKey and cardId share one
 * String adapter, and amount goes through a BigDecimal adapter. fromJson gathers keys in any
 * order, skips unknown ones and requires all three before constructing. toJson writes
 * idempotentKey, amount and cardId in that order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class WithdrawalParamsJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawalParams>() {

    /**
     * Positions 0, 1 and 2 here are the branch numbers in fromJson, so reordering this list
     * without the branches would route values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idempotentKey", "amount", "cardId")

    /**
     * Also used for cardId; only one String adapter is held.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "idempotentKey")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi
            .adapter(BigDecimal::class.java, emptySet(), "amount")

    override fun toString() = "GeneratedJsonAdapter(WithdrawalParams)"

    override fun fromJson(reader: JsonReader): WithdrawalParams {
        var idempotentKey: String? = null
        var amount: BigDecimal? = null
        var cardId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // For {"cardId": "c", "amount": 5, "idempotentKey": "k"}, the branches run as 2, 1, 0,
            // so input order does not matter.
            when (reader.selectName(options)) {
                0 -> {
                    idempotentKey = stringAdapter.fromJson(reader)
                    if (idempotentKey == null) {
                        throw Util.unexpectedNull("idempotentKey", "idempotentKey", reader)
                    }
                }

                1 -> {
                    amount = bigDecimalAdapter.fromJson(reader)
                    if (amount == null) {
                        throw Util.unexpectedNull("amount", "amount", reader)
                    }
                }

                2 -> {
                    cardId = stringAdapter.fromJson(reader)
                    if (cardId == null) {
                        throw Util.unexpectedNull("cardId", "cardId", reader)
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
        // A request missing any of the three keys, such as one without idempotentKey, throws here
        // instead of building a partial object.
        return WithdrawalParams(
                idempotentKey
                        ?: throw Util.missingProperty("idempotentKey", "idempotentKey", reader),
                amount ?: throw Util.missingProperty("amount", "amount", reader),
                cardId ?: throw Util.missingProperty("cardId", "cardId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, params: WithdrawalParams?) {
        if (params == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("idempotentKey")
        stringAdapter.toJson(writer, params.idempotentKey)
        writer.name("amount")
        bigDecimalAdapter.toJson(writer, params.amount)
        writer.name("cardId")
        stringAdapter.toJson(writer, params.cardId)
        writer.endObject()
    }
}
