/*
 * Helpers for image loading: a default bitmap config chosen by SDK level, quiet closing of
 * streams, guessing a MIME type from a URL, spotting asset file URIs, and turning a size
 * precondition into a pixel count.
 */
package app.lifecycle.util

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.ImageView
import java.io.Closeable
import okhttp3.Headers
import ru.aldera.hivetaxidriverapp.beemsk.R
import ui.size.PixelDimension
import ui.size.Preconditions
import coil.size.Scale

object ImageUtils {

    val defaultConfig2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Bitmap.Config.HARDWARE
    } else {
        Bitmap.Config.ARGB_8888
    }

    val emptyHeaders = Headers.Builder().build()

    /**
     * RuntimeExceptions from close still propagate, and only checked exceptions are dropped.
     */
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (ignored: Exception) {}
    }

    fun getMimeType(mimeTypeMap: MimeTypeMap, url: String?): String? {
        if (url == null || url.isBlank()) {
            return null
        }
        val extension = url
            .substringBefore('#')
            .substringBefore('?')
            .substringAfterLast('/')
            .substringAfterLast('.', missingDelimiterValue = "")
        return mimeTypeMap.getMimeTypeFromExtension(extension)
    }

    fun isAssetUri(uri: Uri): Boolean {
        return uri.scheme == "file" &&
            uri.pathSegments.firstOrNull() == "android_asset"
    }

    fun toPixelSize(preconditions: Preconditions, scale: Scale): Int = when (preconditions) {
        is PixelDimension -> preconditions.pixels
        else -> when (scale.ordinal) {
            0 -> Integer.MIN_VALUE
            1 -> Integer.MAX_VALUE
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
