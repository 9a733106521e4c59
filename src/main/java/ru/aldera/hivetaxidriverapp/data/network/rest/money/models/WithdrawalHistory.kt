/*
 * Wraps the list of payout records returned as one history object.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WithdrawalHistory(
        val history: List<PayoutResponseItem>
)
