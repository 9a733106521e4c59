/*
 * JSON model with two required properties, both enforced by HistoryItemJsonAdapter.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class HistoryItem (
    val completedDt: String,
    val ordersCost: BigDecimal
)
