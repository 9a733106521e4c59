/*
 * Immutable JSON model holding a Long, a String and a BigDecimal, all of them required.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class Operation (
    val operationId: Long,
    val dateTime: String,
    val operationCost: BigDecimal
)
