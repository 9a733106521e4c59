/*
 * Reads and writes DriverSettings.RatingResponse as a JSON object holding "value" and "totalRides"
 * through Moshi's streaming JsonReader and JsonWriter. The float and int delegate adapters are
 * fetched from Moshi once, at construction. fromJson makes one pass over the object, dispatching
 * each name through the options table, and toJson writes both fields in a fixed order.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DriverSettings_RatingResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DriverSettings.RatingResponse>() {
  /**
   * The index of each name here is the branch it selects in fromJson: "value" is 0 and
   * "totalRides" is 1. Reordering these names without the branches would swap the fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("value", "totalRides")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(), "value")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "totalRides")

  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("DriverSettings.RatingResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): DriverSettings.RatingResponse {
    var value_: Float? = null
    var totalRides: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"value":4.8,"totalRides":120,"x":1}, the key "x" matches nothing, so it returns -1
      // and is skipped together with its value.
      when (reader.selectName(this.options)) {
        0 -> value_ = floatAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("value__", "value", reader)
        1 -> totalRides = intAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("totalRides", "totalRides", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields are checked only after the whole object is consumed. An absent key throws
    // missingProperty here, while an explicit null has already thrown unexpectedNull.
    return DriverSettings.RatingResponse(
        value = value_ ?: throw Util.missingProperty("value__", "value", reader),
        totalRides = totalRides ?: throw Util.missingProperty("totalRides", "totalRides",
                reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DriverSettings.RatingResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("value")
    floatAdapter.toJson(writer, value.value)
    writer.name("totalRides")
    intAdapter.toJson(writer, value.totalRides)
    writer.endObject()
  }
}
