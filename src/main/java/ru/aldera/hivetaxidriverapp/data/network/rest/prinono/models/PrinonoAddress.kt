/*
 * An address with an id, a name and an optional parent name, read and written by Moshi.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PrinonoAddress(
    val id: Long,
    val name: String,
    val parentName: String?)
