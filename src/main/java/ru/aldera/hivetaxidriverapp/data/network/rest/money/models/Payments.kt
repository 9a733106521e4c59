package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

/**
 * One page of the payments history.
 */
@JsonClass(generateAdapter = true)
class Payments(
    val operations: List<Operation>
)
