/*
 * Holds a single non-null bank phone number, serialized to JSON by its adapter.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DriverSettingsUpdate(val bankPhoneNumber: String)
