/*
 * Holds the data for a new ticket: both route points by id and name, the desired time, the cost
 * and the car, with comment and tags defaulting to null.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class NewTicket (
    val originId: Long,
    val origin: String,
    val destinationId: Long,
    val destination: String,
    val desiredDateTime: String,
    val cost: BigDecimal,
    val comment: String? = null,
    val car: CarInfo,
    val tags: String? = null)
