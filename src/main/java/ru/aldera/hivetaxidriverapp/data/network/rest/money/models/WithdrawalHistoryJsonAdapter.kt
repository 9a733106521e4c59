/*
 * Reads and writes WithdrawalHistory as a JSON object whose history key holds an array. Each
 * element of that array is parsed by whatever adapter Moshi resolves for PayoutResponseItem, so
 * one element that fails to parse fails the whole history.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WithdrawalHistoryJsonAdapter(moshi: Moshi) : JsonAdapter<WithdrawalHistory>() {

    private val options: JsonReader.Options = JsonReader.Options.of("history")

    /**
     * Built from a parameterized List<PayoutResponseItem> type, so Moshi resolves a collection
     * adapter with a known element type rather than one for a raw List.
     */
    private val listOfPayoutResponseItemAdapter: JsonAdapter<List<PayoutResponseItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PayoutResponseItem::class.java), emptySet(), "history")

    override fun toString() = "GeneratedJsonAdapter(WithdrawalHistory)"

    override fun fromJson(reader: JsonReader): WithdrawalHistory {
        var history: List<PayoutResponseItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    history = listOfPayoutResponseItemAdapter.fromJson(reader)
                    // A JSON null for history throws, while an empty array yields an empty list
                    // and succeeds.
                    if (history == null) {
                        throw Util.unexpectedNull("history", "history", reader)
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
        return WithdrawalHistory(
                history ?: throw Util.missingProperty("history", "history", reader)
        )
    }

    override fun toJson(writer: JsonWriter, history: WithdrawalHistory?) {
        if (history == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("history")
        // The list is written in its own order as a JSON array under history.
        listOfPayoutResponseItemAdapter.toJson(writer, history.history)
        writer.endObject()
    }
}
