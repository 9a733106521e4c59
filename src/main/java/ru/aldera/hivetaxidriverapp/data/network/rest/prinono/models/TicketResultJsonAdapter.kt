/*
 * Converts TicketResult objects to and from JSON with Moshi. fromJson walks the object once,
 * matching each name to its position in the options table and storing values in local variables.
 * It then calls the constructor directly: TicketResult declares no parameter defaults, so no mask
 * or reflective constructor is needed. toJson writes the same nine fields back in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

public class TicketResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TicketResult>() {
  /**
   * Indices 0 to 8 here select the when branches in fromJson, so this list and those branches must
   * change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "originId", "origin",
      "destinationId", "destination", "desiredDateTime", "cost", "comment", "tags")

  /**
   * Shared by id, originId and destinationId; the "id" string only labels the property in Moshi's
   * messages.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "origin")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "cost")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  /**
   * Capacity 34 is the exact length of GeneratedJsonAdapter(TicketResult).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TicketResult").append(')') }

  override fun fromJson(reader: JsonReader): TicketResult {
    var id: Long? = null
    var originId: Long? = null
    var origin: String? = null
    var destinationId: Long? = null
    var destination: String? = null
    var desiredDateTime: String? = null
    var cost: BigDecimal? = null
    var comment: String? = null
    var tags: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means a name not in options; both name and value are skipped, so extra fields are
      // ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // JSON null for a required field throws unexpectedNull at once; a repeated name keeps the
        // last value.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> originId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originId",
            "originId", reader)
        2 -> origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin",
            "origin", reader)
        3 -> destinationId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "destinationId", "destinationId", reader)
        4 -> destination = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination",
            "destination", reader)
        5 -> desiredDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "desiredDateTime", "desiredDateTime", reader)
        6 -> cost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost",
            reader)
        // comment and tags accept JSON null and may be absent, in which case they stay null.
        7 -> comment = nullableStringAdapter.fromJson(reader)
        8 -> tags = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Any required field that never appeared throws missingProperty here, naming it; arguments are
    // checked in order, so an object lacking id fails before the others are checked.
    return TicketResult(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        originId = originId ?: throw Util.missingProperty("originId", "originId", reader),
        origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
        destinationId = destinationId ?: throw Util.missingProperty("destinationId", "destinationId", reader),
        destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
        desiredDateTime = desiredDateTime ?: throw Util.missingProperty("desiredDateTime", "desiredDateTime", reader),
        cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
        comment = comment,
        tags = tags
    )
  }

  /**
   * Null input throws, so callers needing nulls must wrap with nullSafe(); all nine fields are
   * written in options order.
   */
  override fun toJson(writer: JsonWriter, value_: TicketResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("originId")
    longAdapter.toJson(writer, value_.originId)
    writer.name("origin")
    stringAdapter.toJson(writer, value_.origin)
    writer.name("destinationId")
    longAdapter.toJson(writer, value_.destinationId)
    writer.name("destination")
    stringAdapter.toJson(writer, value_.destination)
    writer.name("desiredDateTime")
    stringAdapter.toJson(writer, value_.desiredDateTime)
    writer.name("cost")
    bigDecimalAdapter.toJson(writer, value_.cost)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("tags")
    nullableStringAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
