package ru.aldera.hivetaxidriverapp.data.network.socket.chat

import com.squareup.moshi.JsonClass

/**
 * Failed chat message; only the "2.0" version is set, all other fields are null.
 * In Kotlin because Java can't extend the sealed WsChatMessage.
 */
@JsonClass(generateAdapter = true)
class WSFailed : WsChatMessage("2.0", null, null)
