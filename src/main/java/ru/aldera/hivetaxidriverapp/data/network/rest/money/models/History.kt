/*
 * JSON model whose properties are all required except items, which may be null or absent, as
 * HistoryJsonAdapter enforces.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class History (
    val total: BigDecimal,
    val ordersTotal: BigDecimal,
    val ordersAmount: Int,
    val commissionTotal: BigDecimal,

    val mileage: Float,
    val items: List<HistoryItem>?
)
