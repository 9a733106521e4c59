/*
 * Converts ClientTicket to and from a JSON object with Moshi. fromJson reads each listed name with
 * a long, string, BigDecimal or nullable string adapter and skips any other name. The six required
 * fields must be present and non-null. Bits in mask record which of the three defaulted fields
 * were seen, and that decides between the plain constructor and a reflective one kept in
 * constructorRef. toJson writes all nine fields in declaration order, and toString returns a fixed
 * label.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.math.BigDecimal

class ClientTicketJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ClientTicket>() {

    /**
     * The order here gives the indexes 0 to 8 returned by selectName, which the when branches in
     * fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "clientId", "origin",
            "destination", "desiredDateTime", "cost", "comment", "phone", "tags")

    /**
     * Shared by id and clientId; fromJson throws if either reads as null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "id")

    /**
     * Shared by origin, destination and desiredDateTime, each of which must be non-null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "origin")

    /**
     * Taken from the Moshi instance passed in, like the other adapters; a null cost is rejected in
     * fromJson.
     */
    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(BigDecimal::class.java,
            emptySet(), "cost")

    /**
     * Shared by comment, phone and tags, where a JSON null is stored as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "comment")

    @Volatile
    private var constructorRef: Constructor<ClientTicket>? = null

    override fun fromJson(reader: JsonReader): ClientTicket {
        var id: Long? = null
        var clientId: Long? = null
        var origin: String? = null
        var destination: String? = null
        var desiredDateTime: String? = null
        var cost: BigDecimal? = null
        var comment: String? = null
        var phone: String? = null
        var tags: String? = null
        // All bits start set, and bit n matches constructor parameter n. comment, phone and tags
        // are parameters 6, 7 and 8, so their bits are 0x40, 0x80 and 0x100.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
          // A result of -1 means the name is not in options, so both the name and its value are
          // skipped.
          when (reader.selectName(options)) {
            -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
            }

            0 -> {
          id = longAdapter.fromJson(reader)
          // An explicit null fails here, while a missing id is caught after the loop by
          // missingProperty.
          if (id == null) {
              throw Util.unexpectedNull("id", "id", reader)
          }
            }

            1 -> {
          clientId = longAdapter.fromJson(reader)
          if (clientId == null) {
              throw Util.unexpectedNull("clientId", "clientId", reader)
          }
            }

            2 -> {
          origin = stringAdapter.fromJson(reader)
          if (origin == null) {
              throw Util.unexpectedNull("origin", "origin", reader)
          }
            }

            3 -> {
          destination = stringAdapter.fromJson(reader)
          if (destination == null) {
              throw Util.unexpectedNull("destination", "destination", reader)
          }
            }

            4 -> {
          desiredDateTime = stringAdapter.fromJson(reader)
          if (desiredDateTime == null) {
              throw Util.unexpectedNull("desiredDateTime", "desiredDateTime", reader)
          }
            }

            5 -> {
          cost = bigDecimalAdapter.fromJson(reader)
          if (cost == null) {
              throw Util.unexpectedNull("cost", "cost", reader)
          }
            }

            6 -> {
          comment = nullableStringAdapter.fromJson(reader)
          // The bit is cleared even for an explicit null, so that null is passed on rather than
          // the default.
          mask = mask and 0x40.inv()
            }

            7 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
            }

            8 -> {
          tags = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
            }
          }
        }
        reader.endObject()
        // 0xFFFFFE3F equals -1 with 0x40, 0x80 and 0x100 cleared, which happens only when comment,
        // phone and tags were all present. If tags is missing, mask stays 0xFFFFFF3F and the
        // reflective path is used.
        if (mask == 0xFFFFFE3F.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return ClientTicket(
              id = id ?: throw Util.missingProperty("id", "id", reader),
              clientId = clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
              origin = origin ?: throw Util.missingProperty("origin", "origin", reader),
              destination = destination ?: throw Util.missingProperty("destination",
                "destination", reader),
              desiredDateTime = desiredDateTime ?: throw Util.missingProperty("desiredDateTime",
                "desiredDateTime", reader),
              cost = cost ?: throw Util.missingProperty("cost", "cost", reader),
              comment = comment,
              phone = phone,
              tags = tags
          )
        } else {
          // Reflectively invoke the synthetic defaults constructor
          @Suppress("UNCHECKED_CAST")
          val localConstructor = this.constructorRef ?: ClientTicket::class.java.getDeclaredConstructor(
              Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
              String::class.java, String::class.java, BigDecimal::class.java, String::class.java,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
          // The constructor uses the default for each parameter whose bit in mask is still set;
          // the trailing null fills the marker slot. The required fields are checked for presence
          // before the call.
          return localConstructor.newInstance(
              id ?: throw Util.missingProperty("id", "id", reader),
              clientId ?: throw Util.missingProperty("clientId", "clientId", reader),
              origin ?: throw Util.missingProperty("origin", "origin", reader),
              destination ?: throw Util.missingProperty("destination", "destination", reader),
              desiredDateTime ?: throw Util.missingProperty("desiredDateTime", "desiredDateTime",
                  reader),
              cost ?: throw Util.missingProperty("cost", "cost", reader),
              comment,
              phone,
              tags,
              mask,
              /* DefaultConstructorMarker */null
          )
        }
    }

    override fun toJson(writer: JsonWriter, value: ClientTicket?) {
        // To write a null ClientTicket, callers must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written in the same order as the constructor parameters, with cost passed
        // through the BigDecimal adapter.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("clientId")
        longAdapter.toJson(writer, value.clientId)
        writer.name("origin")
        stringAdapter.toJson(writer, value.origin)
        writer.name("destination")
        stringAdapter.toJson(writer, value.destination)
        writer.name("desiredDateTime")
        stringAdapter.toJson(writer, value.desiredDateTime)
        writer.name("cost")
        bigDecimalAdapter.toJson(writer, value.cost)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value.comment)
        writer.name("phone")
        nullableStringAdapter.toJson(writer, value.phone)
        writer.name("tags")
        nullableStringAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    /**
     * 34 is the exact label length: 21 characters for the prefix, 12 for ClientTicket and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ClientTicket").append(')') }
}
