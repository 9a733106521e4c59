/*
 * Carries a withdrawal request: an idempotency key, a decimal amount and a card identifier.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class WithdrawalParams(
        val idempotentKey: String,
        val amount: BigDecimal,
        val cardId: String
)
