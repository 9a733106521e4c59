/*
 * Converts Orders to and from JSON with Moshi's streaming API. fromJson walks the object key by
 * key and hands the array to a list adapter built once in the constructor; toJson writes the same
 * single key back.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** The adapter Moshi looks up for Orders (@JsonClass(generateAdapter = true)); "orders" is required. */
class OrdersJsonAdapter(moshi: Moshi) : JsonAdapter<Orders>() {
  /**
   * The key is encoded once, so selectName returns 0 for "orders" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("orders")

  private val listOfOrderItemAdapter: JsonAdapter<List<OrderItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OrderItem::class.java), emptySet(), "orders")

  override fun toString(): String = "GeneratedJsonAdapter(Orders)"

  override fun fromJson(reader: JsonReader): Orders {
    // Null here means the key has not been seen yet; the check after the loop relies on that.
    var orders: List<OrderItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails at once, an empty array is accepted, and a repeated key
        // keeps the last value read.
        0 -> orders = listOfOrderItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orders", "orders", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without "orders" fails here, only after the whole object has been consumed.
    return Orders(orders = orders ?: throw Util.missingProperty("orders", "orders", reader))
  }

  override fun toJson(writer: JsonWriter, value: Orders?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("orders")
    listOfOrderItemAdapter.toJson(writer, value.orders)
    writer.endObject()
  }
}
