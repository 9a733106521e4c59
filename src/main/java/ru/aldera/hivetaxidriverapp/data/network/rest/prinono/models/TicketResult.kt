/*
 * Holds one ticket's fields; @JsonClass has Moshi generate TicketResultJsonAdapter for it, and
 * only comment and tags may be null.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
public class TicketResult(
    val id: Long,
    val originId: Long,
    val origin: String,
    val destinationId: Long,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val comment: String?,
    val tags: String?,
)
