/*
 * Converts UploadLink to and from a JSON object holding a single uploadLink string. Reading
 * matches each name against a prebuilt options table, hands the value to Moshi's String adapter
 * and skips any other name; writing emits just that field.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.inspection.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UploadLinkJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UploadLink>() {

    private val options: JsonReader.Options = JsonReader.Options.of("uploadLink")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "uploadLink")

    /**
     * The capacity 32 is the exact length of GeneratedJsonAdapter(UploadLink): 21 plus 10 plus 1
     * characters.
     */
    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("UploadLink").append(')')
        }

    override fun fromJson(reader: JsonReader): UploadLink {
        var uploadLink: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here, so the JSON can never leave the field null.
                0 -> uploadLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uploadLink",
                    "uploadLink", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // uploadLink is still null here only when the name never appeared, and then
        // missingProperty is thrown.
        return UploadLink(
            uploadLink = uploadLink ?: throw Util.missingProperty("uploadLink", "uploadLink", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UploadLink?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uploadLink")
        stringAdapter.toJson(writer, value.uploadLink)
        writer.endObject()
    }
}
