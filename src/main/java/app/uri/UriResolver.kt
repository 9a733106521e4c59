/*
 * Converts image request data into another form chosen by the kind given at construction, using
 * the request options only for their context. Each branch casts data to the type its kind expects,
 * so mismatched data throws ClassCastException. A null result means the data is not handled.
 */
package app.uri

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import app.lifecycle.util.ImageUtils
import coil.request.Options as MoneyViewUpdater
import okhttp3.HttpUrl as UrlSource
import java.io.File
import java.nio.ByteBuffer

/**
 * Maps [data] by [kind]: 0 byte array, 1 file uri, 2 url source,
 * 3 resource id, 4 android.resource uri, any other a uri string.
 */
class UriResolver(
    val kind: Int
) {

    fun resolve(
        data: Any,
        updater: MoneyViewUpdater
    ): Any? {
        return when (kind) {

            // ByteBuffer.wrap shares the array rather than copying it.
            0 -> {
                ByteBuffer.wrap(
                    data as ByteArray
                )
            }

            1 -> {
                val uri = data as Uri

                val isExcluded =
                    ImageUtils.isAssetUri(uri)

                if (isExcluded) {
                    return null
                }

                val scheme = uri.scheme

                if (
                    scheme == null ||
                    scheme == "file"
                ) {
                    val path = uri.path ?: ""

                    val isSystemPath =
                        path.isNotEmpty() &&
                                path[0] == '/' &&
                                uri.pathSegments.firstOrNull() != null

                    if (isSystemPath) {
                        return if (scheme == "file") {
                            uri.path?.let(::File)
                        } else {
                            // Without a scheme the whole string is the path, so it is used as is.
                            uri.toString()
                                .let(::File)
                        }
                    }
                }

                null
            }

            2 -> {
                val source =
                    data as UrlSource

                source.toString()
            }

            3 -> {
                val context =
                    updater.context

                val resourceId =
                    (data as Number).toInt()

                // getResourceEntryName throws Resources.NotFoundException for an unknown id, which
                // becomes null, the same as a null name.
                try {
                    val resourceName =
                        context.resources
                            .getResourceEntryName(
                                resourceId
                            )

                    if (resourceName == null) {
                        return null
                    }
                } catch (
                    error:
                    Resources.NotFoundException
                ) {
                    return null
                }

                "android.resource://${context.packageName}/$resourceId".toUri()
            }

            4 -> {
                val uri = data as Uri

                val isAndroidResource =
                    uri.scheme ==
                            ContentResolver.SCHEME_ANDROID_RESOURCE

                if (!isAndroidResource) {
                    return null
                }

                val authority =
                    uri.authority

                if (
                    authority.isNullOrBlank() ||
                    uri.pathSegments.size != 2
                ) {
                    return null
                }

                val packageName =
                    uri.authority ?: ""

                val packageResources =
                    updater.context
                        .packageManager
                        .getResourcesForApplication(
                            packageName
                        )

                val resourceId =
                    packageResources.getIdentifier(
                        uri.pathSegments[1],
                        uri.pathSegments[0],
                        packageName
                    )

                // getIdentifier returns 0 when no resource matches, and check turns that into an
                // IllegalStateException rather than null.
                check(
                    resourceId != 0
                ) {
                    "Invalid android.resource URI: $uri"
                }

                "android.resource://$packageName/$resourceId".toUri()
            }

            else -> {
                (data as String).toUri()
            }
        }
    }
}
