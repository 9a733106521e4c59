/*
 * JSON wrapper whose single orders key holds OrderItem entries.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.money.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Orders(
    val orders: List<OrderItem>
)
