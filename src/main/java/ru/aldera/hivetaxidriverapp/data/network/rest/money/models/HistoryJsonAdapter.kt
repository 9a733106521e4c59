/*
 * Reads and writes History as a JSON object, passing each field to a per-type adapter fetched once
 * from Moshi. The three money fields share one BigDecimal adapter, and ordersAmount and mileage
 * use Int and Float adapters. items goes through a List adapter that Moshi builds from the
 * HistoryItem element type. fromJson accepts fields in any order and then requires every field
 * except items, while toJson writes all six names in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

internal class HistoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<History>() {
  /**
   * Positions 0 to 5 here are the branch numbers in fromJson, so adding a name means adding a
   * matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "ordersTotal",
      "ordersAmount", "commissionTotal", "mileage", "items")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "total")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "ordersAmount")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "mileage")

  /**
   * The list type is built at runtime with Types because List<HistoryItem> has no class literal of
   * its own.
   */
  private val nullableListOfHistoryItemAdapter: JsonAdapter<List<HistoryItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HistoryItem::class.java),
      emptySet(), "items")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("History").append(')') }

  override fun fromJson(reader: JsonReader): History {
    var total: BigDecimal? = null
    var ordersTotal: BigDecimal? = null
    var ordersAmount: Int? = null
    var commissionTotal: BigDecimal? = null
    var mileage: Float? = null
    var items: List<HistoryItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
            reader)

        1 -> ordersTotal = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ordersTotal",
            "ordersTotal", reader)

        // ordersAmount is read as an Int, so a fractional or out-of-range number in the JSON fails
        // here.
        2 -> ordersAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ordersAmount",
            "ordersAmount", reader)

        3 -> commissionTotal = bigDecimalAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("commissionTotal", "commissionTotal", reader)

        4 -> mileage = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mileage",
            "mileage", reader)

        // Unlike the other fields, items accepts both a null value and a missing name, leaving it
        // null either way.
        5 -> items = nullableListOfHistoryItemAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field checks run in argument order, so if both total and mileage are absent, the
    // error names total.
    return History(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        ordersTotal = ordersTotal ?: throw Util.missingProperty("ordersTotal", "ordersTotal",
            reader),
        ordersAmount = ordersAmount ?: throw Util.missingProperty("ordersAmount", "ordersAmount",
            reader),
        commissionTotal = commissionTotal ?: throw Util.missingProperty("commissionTotal",
            "commissionTotal", reader),
        mileage = mileage ?: throw Util.missingProperty("mileage", "mileage", reader),
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value_: History?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    bigDecimalAdapter.toJson(writer, value_.total)
    writer.name("ordersTotal")
    bigDecimalAdapter.toJson(writer, value_.ordersTotal)
    writer.name("ordersAmount")
    intAdapter.toJson(writer, value_.ordersAmount)
    writer.name("commissionTotal")
    bigDecimalAdapter.toJson(writer, value_.commissionTotal)
    writer.name("mileage")
    // mileage is a Float, so its written digits follow float precision rather than the exact
    // decimal form of the money fields.
    floatAdapter.toJson(writer, value_.mileage)
    writer.name("items")
    nullableListOfHistoryItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
