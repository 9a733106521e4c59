/*
 * Converts DriverSettings to and from a JSON object. fromJson accepts the three names in any
 * order, stores each in a local variable, skips unknown names and builds the object only after the
 * closing brace. avatarLink and bankPhoneNumber may be absent or null, while rating must appear as
 * a non-null object, which the RatingResponse adapter obtained from Moshi parses. toJson writes
 * the three names in a fixed order and rejects a null value.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class DriverSettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DriverSettings>() {
    /**
     * selectName returns indexes 0, 1 and 2 for these names in this order, matching the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("avatarLink", "bankPhoneNumber",
            "rating")

    /**
     * One nullable String adapter serves both avatarLink and bankPhoneNumber.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "avatarLink")

    private val ratingResponseAdapter: JsonAdapter<DriverSettings.RatingResponse> =
            moshi.adapter(DriverSettings.RatingResponse::class.java, emptySet(), "rating")

    /**
     * The capacity 36 is the exact length of GeneratedJsonAdapter(DriverSettings).
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("DriverSettings").append(')')
        }

    override fun fromJson(reader: JsonReader): DriverSettings {
        var avatarLink: String? = null
        var bankPhoneNumber: String? = null
        var rating: DriverSettings.RatingResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a name repeats, the later value overwrites the earlier one.
                0 -> avatarLink = nullableStringAdapter.fromJson(reader)
                1 -> bankPhoneNumber = nullableStringAdapter.fromJson(reader)
                2 -> rating = ratingResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating",
                    "rating", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent optional string stays null, but an absent rating raises missingProperty.
        return DriverSettings(
            avatarLink = avatarLink,
            bankPhoneNumber = bankPhoneNumber,
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DriverSettings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("avatarLink")
        nullableStringAdapter.toJson(writer, value.avatarLink)
        writer.name("bankPhoneNumber")
        nullableStringAdapter.toJson(writer, value.bankPhoneNumber)
        writer.name("rating")
        ratingResponseAdapter.toJson(writer, value.rating)
        writer.endObject()
    }
}
