/*
 * Converts CostInfo to and from a JSON object. fromJson matches each name against options by index
 * and keeps values in local nullable variables, skipping unknown names. After endObject it builds
 * the CostInfo, failing if total or subsidised never appeared. bonuses and modifierValue share one
 * nullable String adapter. toJson writes all five names in a fixed order, with nulls for unset
 * optional fields.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

internal class CostInfoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CostInfo>() {
  /**
   * The order here sets the selectName indices used in fromJson, from total as 0 to subsidised as
   * 4, so any reordering must be mirrored in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "bonuses",
      "modifierValue", "commission", "subsidised")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "total")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "bonuses")

  private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> =
      moshi.adapter(BigDecimal::class.java, emptySet(), "commission")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "subsidised")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("CostInfo").append(')') }

  override fun fromJson(reader: JsonReader): CostInfo {
    var total: BigDecimal? = null
    var bonuses: String? = null
    var modifierValue: String? = null
    var commission: BigDecimal? = null
    var subsidised: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A total given as null fails here, while a total left out is caught only after the loop.
        0 -> total = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total",
            "total", reader)

        1 -> bonuses = nullableStringAdapter.fromJson(reader)

        2 -> modifierValue = nullableStringAdapter.fromJson(reader)

        3 -> commission = nullableBigDecimalAdapter.fromJson(reader)

        4 -> subsidised = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subsidised",
            "subsidised", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // For {"total":1,"subsidised":true,"x":2}, x selects -1, so both its name and its value
          // are skipped, and bonuses, modifierValue and commission stay null.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only total and subsidised are checked; the other three fields pass through as null when
    // absent.
    return CostInfo(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        bonuses = bonuses,
        modifierValue = modifierValue,
        commission = commission,
        subsidised = subsidised ?: throw Util.missingProperty("subsidised", "subsidised", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CostInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    bigDecimalAdapter.toJson(writer, value_.total)
    writer.name("bonuses")
    nullableStringAdapter.toJson(writer, value_.bonuses)
    writer.name("modifierValue")
    nullableStringAdapter.toJson(writer, value_.modifierValue)
    writer.name("commission")
    nullableBigDecimalAdapter.toJson(writer, value_.commission)
    writer.name("subsidised")
    booleanAdapter.toJson(writer, value_.subsidised)
    writer.endObject()
  }
}
