package ru.aldera.hivetaxidriverapp.data.network.rest.inspection

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.UUID

class InspectionApiHelperImpl(private val inspectionApi: InspectionApi) : InspectionApiHelper {
    override suspend fun uploadPhotos(id: Long, list: List<String>) {
        // The upload address is fetched per call before any file is touched, so a failure here
        // sends nothing.
        val uploadLink = inspectionApi.getUploadLink(id)!!.uploadLink

        val boundary = UUID.randomUUID().toString()

        val parts = list.map { file ->
            val file = File(file)
            val fileName = file.name
            val mediaType = "multipart/form-data".toMediaType()
            // Every file goes under the same "files[]" field name, so the server receives them as
            // one array; an empty list builds a body with no parts.
            MultipartBody.Part.createFormData("files[]", fileName, file.asRequestBody(mediaType))
        }
        // The random boundary separates parts and must not occur inside any file's bytes. The body
        // is a form, so the server reads the files[] fields.
        val multipartBody = MultipartBody.Builder(boundary).setType(MultipartBody.FORM).apply { parts.forEach { addPart(it) } }.build()
        inspectionApi.uploadPhotos(uploadLink, multipartBody)
    }
}
