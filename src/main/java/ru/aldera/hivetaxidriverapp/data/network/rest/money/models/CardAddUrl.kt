/*
 * Wraps a single url string, converted to and from JSON by CardAddUrlJsonAdapter.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CardAddUrl(
        val url: String
)
