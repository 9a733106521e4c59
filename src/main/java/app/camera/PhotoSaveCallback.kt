/*
 * Post-processes a photo CameraX has just saved: it decodes the photo, bounds its size, may rotate
 * and mirror it, recompresses it as JPEG at quality 50 into the model's storage directory, and
 * deletes the saved file by name. The view's model, cast to CameraHolder, supplies the photo type,
 * the storage and the coroutine scope. Photo type 6 turns on both the display-based rotation and
 * the mirror. The new file's canonical path goes to the model on the main dispatcher, and capture
 * errors are only printed.
 */
package app.camera

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoView

class PhotoSaveCallback(
    val outputFile: File,
    val photoView: CameraPhotoView
) : ImageCapture.OnImageSavedCallback {

    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // When CameraX gives no URI, the path comes from outputFile. A URI without a path skips
        // all processing.
        val savedUri = output.savedUri ?: Uri.fromFile(outputFile)
        savedUri.path?.let { capturedImagePath ->
            val file = outputFile

            var rotation: Int? = null
            when ((photoView.viewModel as CameraHolder).photoType) {
                6.toByte() -> {
                    rotation = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                        photoView.context.display
                    else
                        photoView.activity.windowManager.defaultDisplay)?.rotation ?: 0
                }
                else -> {}
            }

            val model = photoView.viewModel as CameraHolder
            val fileName = file.name
            val isMirrored = model.photoType == 6.toByte()
            val store = model.storage

            var bitmap = BitmapFactory.decodeFile(capturedImagePath)
            val w = bitmap.width
            val h = bitmap.height
            val ar1 = w.toDouble().times(1.0).div(h.toDouble())
            val ar2 = h.toDouble().times(1.0).div(w.toDouble())

            val trnsX: Int
            val trnsY: Int
            // An image of exactly 1600x900 is neither scaled nor rotated. Otherwise a landscape
            // width becomes min(1600, 75% of width), so 4000x3000 gives 1600x1200. A portrait
            // height becomes min(900, 55% of height), so 3000x4000 gives 675x900. The other side
            // keeps the aspect ratio.
            if ((w != 1600) || (h != 900)) {
                if (w > h) {
                    trnsX = minOf(1600.0, w.toDouble().times(0.75)).toInt()
                    trnsY = trnsX.times(ar2).toInt()
                } else {
                    trnsY = minOf(900.0, h.toDouble().times(0.55)).toInt()
                    trnsX = trnsY.times(ar1).toInt()
                }

                // Display rotation 0 turns the image 270 degrees and 2 or 3 turn it 180. Null, 1
                // or any other value leaves it unturned.
                val degrees: Float? = when (rotation) {
                    null -> null
                    0 -> 270f
                    1 -> null
                    2 -> 180f
                    3 -> 180f
                    else -> null
                }

                val matrix = Matrix()
                val pw = bitmap.width
                val ph = bitmap.height
                if ((pw != trnsX) || (ph != trnsY)) {
                    val sx = trnsX.toFloat().div(pw)
                    val sy = trnsY.toFloat().div(ph)
                    matrix.setScale(sx, sy)
                }
                // Rotation is post-applied, so the image is scaled before it is turned.
                if (degrees != null) {
                    matrix.postRotate(degrees)
                }
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, pw, ph, matrix, true)
            }

            if (isMirrored) {
                val cx = bitmap.width.toFloat().div(2f)
                val cy = bitmap.height.toFloat().div(2f)
                val matrix = Matrix()
                matrix.postScale(-1f, 1f, cx, cy)
                bitmap = Bitmap.createBitmap(
                    bitmap, 0, 0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
            }

            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bos)
            // The directory is checked only after all the bitmap work, and a missing one throws
            // out of the callback.
            val photoDir = store.dir() ?: throw RuntimeException("Files directory not exist")

            val compressedFile = PhotoStorage.newFile(photoDir, ".jpg")
            compressedFile.createNewFile()
            val fos = FileOutputStream(compressedFile)
            fos.write(bos.toByteArray())
            fos.close()

            val oldfile = File(photoDir, fileName)
            oldfile.delete()

            val canonicalPath = compressedFile.canonicalPath
            // The path is captured as a plain string before the switch to the main dispatcher.
            model.scope().launch(Dispatchers.Main) {
                model.onPhotoSaved(canonicalPath)
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                photoView.activity.sendBroadcast(Intent("android.hardware.action.NEW_PICTURE", savedUri))
            }
        }
    }

    override fun onError(error: ImageCaptureException) {
        error.printStackTrace()
    }
}
