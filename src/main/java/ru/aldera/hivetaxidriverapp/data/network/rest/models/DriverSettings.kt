/*
 * Driver settings read from JSON: a nullable avatar link and bank phone number, plus a required
 * nested rating with a value and a ride count.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DriverSettings(
    val avatarLink: String?,
    val bankPhoneNumber: String?,
    val rating: RatingResponse
) {

    @JsonClass(generateAdapter = true)
    data class RatingResponse(
        val value: Float,
        val totalRides: Int
    )
}
