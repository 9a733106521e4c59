/*
 * Reads and writes PaymentDetails as a flat JSON object of three optional strings. One nullable
 * string adapter serves all three keys, so a missing key and an explicit null both give a null
 * property, and no key is required. toJson writes the three names in a fixed order; whether null
 * values appear depends on the writer's null setting.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaymentDetailsJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentDetails>() {
  /**
   * A name's position in this list is the number selectName returns below: 0 for the type name, 1
   * for the submission, 2 for the comment.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("operationPaymentTypeName",
      "operationPaymentSubmission", "operationPaymentComment")

  /**
   * Built once per adapter instance and shared by all three keys, because they have the same type.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "operationPaymentTypeName")

  /**
   * A capacity of 36 matches the output exactly: 21 characters of prefix, 14 of the class name and
   * 1 closing bracket.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("PaymentDetails").append(')')
  }

  override fun fromJson(reader: JsonReader): PaymentDetails {
    // Each local stays null unless its key appears, and that null is also the final value for an
    // absent key.
    var operationPaymentTypeName: String? = null
    var operationPaymentSubmission: String? = null
    var operationPaymentComment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // If a key is repeated, the later value overwrites the earlier one.
        0 -> operationPaymentTypeName = nullableStringAdapter.fromJson(reader)
        1 -> operationPaymentSubmission = nullableStringAdapter.fromJson(reader)
        2 -> operationPaymentComment = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // There is no missing-property check here, because the constructor accepts null for all three
    // properties.
    return PaymentDetails(
        operationPaymentTypeName = operationPaymentTypeName,
        operationPaymentSubmission = operationPaymentSubmission,
        operationPaymentComment = operationPaymentComment
    )
  }

  override fun toJson(writer: JsonWriter, value: PaymentDetails?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("operationPaymentTypeName")
    nullableStringAdapter.toJson(writer, value.operationPaymentTypeName)
    writer.name("operationPaymentSubmission")
    nullableStringAdapter.toJson(writer, value.operationPaymentSubmission)
    writer.name("operationPaymentComment")
    nullableStringAdapter.toJson(writer, value.operationPaymentComment)
    writer.endObject()
  }
}
