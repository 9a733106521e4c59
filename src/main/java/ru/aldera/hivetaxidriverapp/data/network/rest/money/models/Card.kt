/*
 * Holds a card's id and pan strings, converted by CardJsonAdapter.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Card(
        val id: String,
        val pan: String
)
