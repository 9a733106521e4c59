/*
 * Streams a chat Message to and from JSON with Moshi. fromJson collects the four keys in any order
 * into nullable locals, then builds the message only if every key was present and non-null. toJson
 * writes the keys back in a fixed order, and dates go through the DateTime adapter registered on
 * the Moshi instance.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

/** Custom generated code from Message  */
class MessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Message>() {
  /**
   * Positions 0 to 3 in this list are the branch numbers that selectName returns below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "source", "text",
      "createdAt")

  /**
   * A boxed Int adapter, so a JSON null reaches the null check instead of becoming a number.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * One non-null string adapter, shared by source and text.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "source")

  /**
   * Taken from the Moshi instance, so the date format is decided wherever that instance is
   * configured.
   */
  private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(DateTime::class.java,
      emptySet(), "createdAt")

  override fun toString(): String = "GeneratedJsonAdapter(Message)"

  override fun fromJson(reader: JsonReader): Message {
    // A null here means "not seen yet"; the checks at the end turn any remaining null into an
    // error.
    var id: Int? = null
    var source: String? = null
    var text: String? = null
    var createdAt: DateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // For example, {"id":null} fails right here with unexpectedNull, while a body with no "id"
        // key gets through the loop and fails later with missingProperty.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> source = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("source",
            "source", reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        3 -> createdAt = dateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
            "createdAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in the order written, so when several keys are missing the error names id
    // first.
    return Message(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        source = source ?: throw Util.missingProperty("source", "source", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Message?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("source")
    stringAdapter.toJson(writer, value.source)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("createdAt")
    dateTimeAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }
}
