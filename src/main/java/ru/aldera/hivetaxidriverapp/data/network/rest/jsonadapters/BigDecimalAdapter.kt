/*
 * Lets Moshi map BigDecimal to and from its decimal text through the @FromJson and @ToJson
 * methods.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.jsonadapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.math.BigDecimal

class BigDecimalAdapter {
    @FromJson
    fun fromJson(string: String): BigDecimal {
        // Malformed text throws NumberFormatException.
        return BigDecimal(string)
    }

    @ToJson
    fun toJson(bigDecimal: BigDecimal): String {
        return bigDecimal.toString()
    }
}
