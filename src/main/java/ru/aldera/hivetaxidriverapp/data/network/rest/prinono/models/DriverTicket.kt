/*
 * Ticket shown to a driver and read from JSON by DriverTicketJsonAdapter; only tags may be absent
 * or null.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class DriverTicket(
    val id: Long,
    val origin: String,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val tags: String?
)
