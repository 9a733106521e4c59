/*
 * Moshi streaming adapter for Payments. fromJson accepts a single required key, "operations", and
 * parses it through a list adapter that asks Moshi for the Operation adapter; toJson writes that
 * key back.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PaymentsJsonAdapter(moshi: Moshi) : JsonAdapter<Payments>() {
  private val options: JsonReader.Options = JsonReader.Options.of("operations")

  /**
   * Built once in the constructor; each element is parsed by whatever adapter the Moshi instance
   * has for Operation.
   */
  private val listOfOperationAdapter: JsonAdapter<List<Operation>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Operation::class.java),
      emptySet(), "operations")

  /**
   * A capacity of 30 is 21 characters of prefix, 8 of "Payments" and 1 closing bracket.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("Payments").append(')')
  }

  override fun fromJson(reader: JsonReader): Payments {
    var operations: List<Operation>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // An explicit null list fails here with unexpectedNull, while an empty array is accepted
        // as a page with no operations.
        0 -> operations = listOfOperationAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("operations", "operations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without the key fails only after the whole object has been consumed.
    return Payments(
        operations = operations ?: throw Util.missingProperty("operations", "operations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Payments?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operations")
    listOfOperationAdapter.toJson(writer, value.operations)
    writer.endObject()
  }
}
