/*
 * Resolves the app-specific external Pictures folder on each dir() call and names new files after
 * the current time. newFile is static and takes the folder as an argument, so a caller has to
 * check dir() for null first.
 */
package app.camera

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The folder the camera screen writes its photos to: the app's own pictures folder.
 */
class PhotoStorage(private val context: Context) {

    /** Null while the shared storage is not available. */
    fun dir(): File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

    companion object {
        /** A new file in dir named after the current time, with the given extension. */
        @JvmStatic
        fun newFile(dir: File, extension: String): File =
            File(dir, SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(System.currentTimeMillis()) + extension)
    }
}
