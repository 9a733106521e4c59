/*
 * Converts NewTicket objects to and from JSON with Moshi, using delegate adapters that both
 * directions share. fromJson reads names in any order into local variables, skips unknown names
 * and rejects JSON null for required properties. It also records in a bit mask whether comment and
 * tags appeared. It then builds the object with the plain constructor, or with the synthetic
 * defaults constructor found once by reflection and cached.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

public class NewTicketJsonAdapter(
  moshi: Moshi
) : JsonAdapter<NewTicket>() {
  /**
   * Order matters: selectName returns a name's index in this list, and the when branches in
   * fromJson are keyed on those indices, so inserting or reordering a name here shifts every
   * branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("originId", "origin",
      "destinationId", "destination", "desiredDateTime", "cost", "comment", "car", "tags")

  /**
   * The last argument only names the property for Moshi's messages; this one adapter also serves
   * destinationId.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "originId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "origin")

  private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
      emptySet(), "cost")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  private val carInfoAdapter: JsonAdapter<CarInfo> = moshi.adapter(CarInfo::class.java, emptySet(),
      "car")

  @Volatile
  private var constructorRef: Constructor<NewTicket>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("NewTicket").append(')') }

  override fun fromJson(reader: JsonReader): NewTicket {
    var originId: Long? = null
    var origin: String? = null
    var destinationId: Long? = null
    var destination: String? = null
    var desiredDateTime: String? = null
    var cost: BigDecimal? = null
    var comment: String? = null
    var car: CarInfo? = null
    var tags: String? = null
    // Every bit starts set; bit 6 (0x40) is cleared when comment is read and bit 8 (0x100) when
    // tags is read, matching those parameters' positions in the constructor.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown name gives -1 and its value is skipped; a repeated name overwrites the earlier
      // value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for a required property fails here, while an absent one fails only after
          // the loop with missingProperty.
          originId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("originId", "originId", reader)
        }
        1 -> {
          origin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("origin", "origin", reader)
        }
        2 -> {
          destinationId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destinationId", "destinationId", reader)
        }
        3 -> {
          destination = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("destination", "destination", reader)
        }
        4 -> {
          desiredDateTime = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("desiredDateTime", "desiredDateTime", reader)
        }
        5 -> {
          cost = bigDecimalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cost", "cost", reader)
        }
        6 -> {
          // The bit is cleared even when the value is JSON null, so an explicit null is passed on
          // instead of the default.
          comment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          car = carInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("car", "car", reader)
        }
        8 -> {
          tags = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffebf is -1 with bits 6 and 8 cleared, so equality means both comment and tags were
    // present; JSON without tags leaves mask0 at 0xffffffbf and takes the else branch.
    if (mask0 == 0xfffffebf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NewTicket(
        originId = originId ?: throw Util.missingProperty("originId", "originId", reader),
        origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
        destinationId = destinationId ?: throw Util.missingProperty("destinationId", "destinationId", reader),
        destination = destination ?: throw Util.missingProperty("destination", "destination", reader),
        desiredDateTime = desiredDateTime ?: throw Util.missingProperty("desiredDateTime", "desiredDateTime", reader),
        cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
        comment = comment,
        car = car ?: throw Util.missingProperty("car", "car", reader),
        tags = tags
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?:
          NewTicket::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java,
          BigDecimal::class.java, String::class.java, CarInfo::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // After the nine values come the mask, whose set bits mark parameters to replace with their
      // declared defaults, and a trailing marker slot passed as null.
      return localConstructor.newInstance(
          originId ?: throw Util.missingProperty("originId", "originId", reader),
          origin ?: throw Util.missingProperty("origin", "origin", reader),
          destinationId ?: throw Util.missingProperty("destinationId", "destinationId", reader),
          destination ?: throw Util.missingProperty("destination", "destination", reader),
          desiredDateTime ?: throw Util.missingProperty("desiredDateTime", "desiredDateTime", reader),
          cost ?: throw Util.missingProperty("cost", "cost", reader),
          comment,
          car ?: throw Util.missingProperty("car", "car", reader),
          tags,
          mask0,
          null
      )
    }
  }

  /**
   * Null input throws, so callers needing nulls must use nullSafe(); all nine properties are then
   * written in the same order as options.
   */
  override fun toJson(writer: JsonWriter, value_: NewTicket?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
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
    writer.name("car")
    carInfoAdapter.toJson(writer, value_.car)
    writer.name("tags")
    nullableStringAdapter.toJson(writer, value_.tags)
    writer.endObject()
  }
}
