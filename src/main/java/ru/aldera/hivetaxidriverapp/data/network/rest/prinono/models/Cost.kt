/*
 * Holds a single BigDecimal cost amount read from JSON by Moshi.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class Cost(
    val cost: BigDecimal
)
