/*
 * Describes a car by required brand and model ids, with optional names and registration number.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CarInfo(
    val brandId: String,
    val brandName: String? = null,
    val modelId: String,
    val modelName: String? = null,
    val regNum: String? = null
)
