/*
 * Reads and writes OrderInfo as a JSON object with eight keys, passing each value to a Moshi
 * adapter looked up once at construction, including a nested adapter for the cost object. fromJson
 * collects values into nullable locals while it walks the keys in any order. After endObject it
 * constructs OrderInfo and throws for any required key that never appeared. Required keys go
 * through stringAdapter, intAdapter or costInfoAdapter and fail on an explicit JSON null.
 * destination, comment and tariffShortName go through nullableStringAdapter and simply stay null.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrderInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OrderInfo>() {
  /**
   * The position in this list is the number matched in fromJson; for example "cost" is 5 and
   * "paymentMethod" is 7. Keep the list and the cases in step when adding a key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dateTime", "distance",
      "submission", "destination", "comment", "cost", "tariffShortName", "paymentMethod")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateTime")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "distance")

  /**
   * This is the same String lookup as stringAdapter but typed to allow null, and it is used only
   * for the three optional properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "destination")

  private val costInfoAdapter: JsonAdapter<CostInfo> = moshi.adapter(CostInfo::class.java,
      emptySet(), "cost")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("OrderInfo").append(')') }

  override fun fromJson(reader: JsonReader): OrderInfo {
    var dateTime: String? = null
    var distance: Int? = null
    var submission: String? = null
    var destination: String? = null
    var comment: String? = null
    var cost: CostInfo? = null
    var tariffShortName: String? = null
    var paymentMethod: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "dateTime", reader)
        // The whole distance value must come back non-null from intAdapter; a JSON null here
        // throws at once instead of waiting for the missing-property check.
        1 -> distance = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("distance",
            "distance", reader)
        2 -> submission = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("submission",
            "submission", reader)
        // There is no null check, so a JSON null and an absent key both leave destination null.
        3 -> destination = nullableStringAdapter.fromJson(reader)
        4 -> comment = nullableStringAdapter.fromJson(reader)
        5 -> cost = costInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost",
            reader)
        6 -> tariffShortName = nullableStringAdapter.fromJson(reader)
        7 -> paymentMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "paymentMethod", "paymentMethod", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the entire value, nested objects and arrays included, so the reader
          // stays positioned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only the five required properties are checked here; the three optional ones pass through as
    // whatever was read, possibly null.
    return OrderInfo(
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
        distance = distance ?: throw Util.missingProperty("distance", "distance", reader),
        submission = submission ?: throw Util.missingProperty("submission", "submission", reader),
        destination = destination,
        comment = comment,
        cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
        tariffShortName = tariffShortName,
        paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod",
            "paymentMethod", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: OrderInfo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, whatever order they arrived in when
    // read.
    writer.beginObject()
    writer.name("dateTime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("distance")
    intAdapter.toJson(writer, value.distance)
    writer.name("submission")
    stringAdapter.toJson(writer, value.submission)
    writer.name("destination")
    nullableStringAdapter.toJson(writer, value.destination)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value.comment)
    writer.name("cost")
    costInfoAdapter.toJson(writer, value.cost)
    writer.name("tariffShortName")
    nullableStringAdapter.toJson(writer, value.tariffShortName)
    writer.name("paymentMethod")
    stringAdapter.toJson(writer, value.paymentMethod)
    writer.endObject()
  }
}
