package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * One payout of the withdrawal history; all five fields are required and non-null in JSON.
 */
@JsonClass(generateAdapter = true)
class PayoutResponseItem(
        val paymentId: String,
        val status: String,
        val amount: BigDecimal,
        val time: String,
        val pan: String
)
