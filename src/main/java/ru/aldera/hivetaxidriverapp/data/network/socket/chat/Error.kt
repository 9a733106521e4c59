/*
 * Holds a numeric error code and its message text, both required in JSON.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Error(
        val code: Int,
        val message: String
)
