/*
 * Holds the single upload link string, serialized by UploadLinkJsonAdapter.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.inspection.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UploadLink(val uploadLink: String)
