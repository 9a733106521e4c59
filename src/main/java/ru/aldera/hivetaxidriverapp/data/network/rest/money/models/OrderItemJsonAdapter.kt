/*
 * Maps OrderItem to and from a JSON object with the keys orderId, address, dateTime and cost.
 * fromJson reads keys in any order into nullable locals. It rejects explicit nulls as they arrive,
 * and it rejects missing keys after the object closes. toJson writes the four keys in a fixed
 * order. address and dateTime share one String adapter.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class OrderItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderItem>() {
  /**
   * Indices 0 to 3 here are the when cases below; a key that is not listed yields -1 and is
   * skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orderId", "address", "dateTime",
      "cost")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "orderId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "cost")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("OrderItem").append(')') }

  override fun fromJson(reader: JsonReader): OrderItem {
    var orderId: Long? = null
    var address: String? = null
    var dateTime: String? = null
    var cost: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> orderId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
            "orderId", reader)
        1 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        2 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "dateTime", reader)
        // This is the last required key. For example, {"orderId":1,"address":"a","dateTime":"t"}
        // has no cost, so the loop ends normally and the missingProperty check below throws.
        3 -> cost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so when several keys are absent the error names the first
    // of orderId, address, dateTime and cost that is missing.
    return OrderItem(
        orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
        cost = cost ?: throw Util.missingProperty("cost", "cost", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderItem?) {
    // Only a non-null item can be written; callers that need null output must use a nullSafe
    // wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orderId")
    longAdapter.toJson(writer, value.orderId)
    writer.name("address")
    stringAdapter.toJson(writer, value.address)
    writer.name("dateTime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("cost")
    bigDecimalAdapter.toJson(writer, value.cost)
    writer.endObject()
  }
}
