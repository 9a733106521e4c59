/*
 * Converts CarInfo to and from a JSON object with Moshi. fromJson matches each name in the object
 * against options and reads its value with one of the two string adapters. It records in mask
 * which of the defaulted parameters were seen, then builds CarInfo with the plain constructor, or,
 * if any were absent, with a constructor found by reflection and cached in constructorRef. toJson
 * writes all five fields in a fixed order, and toString returns a fixed label.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CarInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CarInfo>() {

    /**
     * The order here gives the indexes that selectName returns, so the when branches in fromJson
     * depend on it.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("brandId", "brandName", "modelId", "modelName", "regNum")

    /**
     * Reads and writes the two required ids; fromJson rejects a JSON null read through it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "brandId"
    )

    /**
     * Reads and writes the three optional fields, where a JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "brandName"
    )

    @Volatile
    private var constructorRef: Constructor<CarInfo>? = null

    override fun fromJson(reader: JsonReader): CarInfo {
        var brandId: String? = null
        var brandName: String? = null
        var modelId: String? = null
        var modelName: String? = null
        var regNum: String? = null
        // Starts with every bit set. Bit n stands for constructor parameter n and is cleared when
        // that defaulted parameter appears; brandName is parameter 1, so its bit value is 2.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the position of the matched name in options, or -1 for a name not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    brandId = stringAdapter.fromJson(reader)
                    // An explicit null for a required id fails here at once, while a missing key
                    // fails later through missingProperty.
                    if (brandId == null) {
                        throw Util.unexpectedNull("brandId", "brandId", reader)
                    }
                }

                1 -> {
                    brandName = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null, so an explicit null counts
                    // as supplied.
                    mask = mask and 2.inv()
                }

                2 -> {
                    modelId = stringAdapter.fromJson(reader)
                    if (modelId == null) {
                        throw Util.unexpectedNull("modelId", "modelId", reader)
                    }
                }

                3 -> {
                    modelName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    regNum = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE5 is -1 with bits 2, 8 and 16 cleared, meaning brandName, modelName and regNum
        // were all present. A payload without regNum leaves mask at 0xFFFFFFF5 and takes the else
        // branch.
        if (mask == 0xFFFFFFE5.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return CarInfo(
                brandId = brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
                modelId = modelId ?: throw Util.missingProperty("modelId", "modelId", reader),
                brandName = brandName,
                modelName = modelName,
                regNum = regNum
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: CarInfo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters were absent, and it uses the default
            // for each bit still set; both ids are checked for presence before the call.
            return localConstructor.newInstance(
                brandId ?: throw Util.missingProperty("brandId", "brandId", reader),
                brandName,
                modelId ?: throw Util.missingProperty("modelId", "modelId", reader),
                modelName,
                regNum,
                mask,
                /* DefaultConstructorMarker */null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CarInfo?) {
        // To write a null CarInfo, callers must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("brandId")
        stringAdapter.toJson(writer, value.brandId)
        writer.name("brandName")
        nullableStringAdapter.toJson(writer, value.brandName)
        writer.name("modelId")
        stringAdapter.toJson(writer, value.modelId)
        writer.name("modelName")
        nullableStringAdapter.toJson(writer, value.modelName)
        writer.name("regNum")
        nullableStringAdapter.toJson(writer, value.regNum)
        writer.endObject()
    }

    override fun toString(): String {
        // 29 is the exact label length: 21 characters for the prefix, 7 for CarInfo and 1 for the
        // closing parenthesis.
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("CarInfo").append(')')
        }
    }
}
