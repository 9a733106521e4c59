/*
 * Reads and writes HistoryItem as a JSON object using a loop that matches names by index. Both
 * completedDt and ordersCost are required. A null value fails inside the loop with unexpectedNull,
 * and a missing name fails after endObject with missingProperty. Unknown names are skipped, and
 * when a name is repeated the last value read wins.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

internal class HistoryItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HistoryItem>() {
  /**
   * Index 0 is completedDt and index 1 is ordersCost, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("completedDt", "ordersCost")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "completedDt")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "ordersCost")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("HistoryItem").append(')') }

  override fun fromJson(reader: JsonReader): HistoryItem {
    var completedDt: String? = null
    var ordersCost: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> completedDt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completedDt",
            "completedDt", reader)

        1 -> ordersCost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ordersCost",
            "ordersCost", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"ordersCost":5}, the loop ends with completedDt still null, so construction throws
    // missingProperty for completedDt.
    return HistoryItem(
        completedDt = completedDt ?: throw Util.missingProperty("completedDt", "completedDt",
            reader),
        ordersCost = ordersCost ?: throw Util.missingProperty("ordersCost", "ordersCost", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HistoryItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // toJson always writes completedDt before ordersCost, whatever order fromJson accepted.
    writer.beginObject()
    writer.name("completedDt")
    stringAdapter.toJson(writer, value_.completedDt)
    writer.name("ordersCost")
    bigDecimalAdapter.toJson(writer, value_.ordersCost)
    writer.endObject()
  }
}
