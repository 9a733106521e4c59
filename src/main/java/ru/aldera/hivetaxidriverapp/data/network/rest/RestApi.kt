/*
 * Declares Retrofit suspend endpoints that read and patch the driver's settings and upload an
 * avatar, plus helpers that turn a file path into a request body of the kind uploadAvatar accepts.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.UUID
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.PUT
import ru.aldera.hivetaxidriverapp.data.network.rest.models.DriverSettings
import ru.aldera.hivetaxidriverapp.data.network.rest.models.DriverSettingsUpdate

interface RestApi {
  @PUT("/api/driver-app/1.0/settings/avatar")
  suspend fun uploadAvatar(@Body avatarBody: RequestBody)

  @GET("/api/driver-app/1.0/settings")
  suspend fun getDriverSettings(): DriverSettings?

  @PATCH("/api/driver-app/1.0/settings")
  suspend fun updateDriverSettings(@Body driverSettingsUpdate: DriverSettingsUpdate)

  companion object {
    // Builds a form with a random UUID boundary and a single part named files[] that carries the
    // file under its own name. OkHttp reads the file only when the body is written, so a missing
    // file fails at send time.
    fun createMultipartBody(filePath: String): MultipartBody {
      val file = File(filePath)
      return MultipartBody.Builder(UUID.randomUUID().toString())
        .setType(MultipartBody.FORM)
        .addFormDataPart(
          "files[]",
          file.name,
          file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        )
        .build()
    }

    fun createOctetStreamBody(filePath: String): RequestBody =
      File(filePath).asRequestBody("application/octet-stream; charset=utf-8".toMediaType())
  }
}
