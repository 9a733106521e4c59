/*
 * Converts DriverSettingsUpdate to and from a JSON object with one required bankPhoneNumber
 * string. fromJson checks names against the options table, passes the value to Moshi's String
 * adapter and skips unknown names. toJson writes only that field.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DriverSettingsUpdateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DriverSettingsUpdate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bankPhoneNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "bankPhoneNumber")

    /**
     * The capacity 42 is the exact length of GeneratedJsonAdapter(DriverSettingsUpdate).
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("DriverSettingsUpdate").append(')') }

    override fun fromJson(reader: JsonReader): DriverSettingsUpdate {
        var bankPhoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // In DriverSettings the phone number is nullable, but here a JSON null throws
                // unexpectedNull.
                0 -> bankPhoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bankPhoneNumber",
                    "bankPhoneNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The field is required, so an object without bankPhoneNumber, such as {}, raises
        // missingProperty.
        return DriverSettingsUpdate(
            bankPhoneNumber = bankPhoneNumber ?: throw Util.missingProperty("bankPhoneNumber",
                    "bankPhoneNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DriverSettingsUpdate?) {
        // toJson only ever writes an object, so null input throws instead of producing JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bankPhoneNumber")
        stringAdapter.toJson(writer, value.bankPhoneNumber)
        writer.endObject()
    }
}
