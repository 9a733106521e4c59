/*
 * Holds the app list as one string, with a JSON adapter generated by Moshi.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.stoplist.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class StopList(
    val appList: String
)
