/*
 * Converts an Operation to and from a JSON object with the keys operationId, dateTime and
 * operationCost, using Moshi adapters for Long, String and BigDecimal that are looked up once in
 * the constructor. fromJson walks the object's keys in any order and holds each value in a local.
 * It builds the Operation only after the closing brace, so a missing key is reported once the
 * whole object has been consumed. toJson writes the three keys in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class OperationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Operation>() {
  /**
   * The position of each name in this list is the number matched by the when in fromJson: 0 is
   * operationId, 1 is dateTime and 2 is operationCost. Reordering the list means renumbering those
   * cases.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("operationId", "dateTime",
      "operationCost")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "operationId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "dateTime")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "operationCost")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Operation").append(')') }

  override fun fromJson(reader: JsonReader): Operation {
    var operationId: Long? = null
    var dateTime: String? = null
    var operationCost: BigDecimal? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for any of the three keys is rejected here rather than stored. If
        // a key appears twice, the later value overwrites the earlier one.
        0 -> operationId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("operationId",
            "operationId", reader)
        1 -> dateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateTime",
            "dateTime", reader)
        2 -> operationCost = bigDecimalAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("operationCost", "operationCost", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Any key not in options yields -1, and both its name and its whole value are dropped,
          // so extra fields never cause a failure.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Operation(
        operationId = operationId ?: throw Util.missingProperty("operationId", "operationId",
            reader),
        dateTime = dateTime ?: throw Util.missingProperty("dateTime", "dateTime", reader),
        operationCost = operationCost ?: throw Util.missingProperty("operationCost",
            "operationCost", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Operation?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operationId")
    longAdapter.toJson(writer, value.operationId)
    writer.name("dateTime")
    stringAdapter.toJson(writer, value.dateTime)
    writer.name("operationCost")
    bigDecimalAdapter.toJson(writer, value.operationCost)
    writer.endObject()
  }
}
