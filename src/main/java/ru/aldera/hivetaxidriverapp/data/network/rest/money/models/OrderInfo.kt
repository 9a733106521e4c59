/*
 * Holds one order's details as read from JSON; destination, comment and tariffShortName may be
 * null or absent, and every other property is required.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class OrderInfo(
    val dateTime: String,
    val distance: Int,
    val submission: String,
    val destination: String?,
    val comment: String?,
    val cost: CostInfo,
    val tariffShortName: String?,
    val paymentMethod: String
)
