package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

/**
 * The details of one payments history operation; each text may be absent.
 */
@JsonClass(generateAdapter = true)
class PaymentDetails(
    val operationPaymentTypeName: String?,
    val operationPaymentSubmission: String?,
    val operationPaymentComment: String?
)
