/*
 * Past ticket entry with its own id plus the ticketId it refers to; only tags may be null.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class HistoryItem(
    val id: Long,
    val ticketId: Long,
    val origin: String,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val tags: String?
)
