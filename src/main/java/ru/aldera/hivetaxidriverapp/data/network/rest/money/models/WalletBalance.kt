/*
 * Holds a wallet balance as an exact decimal, read through a generated JSON adapter.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
class WalletBalance(
        val balance: BigDecimal
)
